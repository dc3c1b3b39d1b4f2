/*
 * Home-screen button that opens the community invite address through Compose's URI handler, with
 * an icon beside the label.
 */
package com.tortarix.poefomo.core.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import evvivia.composeapp.generated.resources.Res
import evvivia.composeapp.generated.resources.ic_discord
import io.github.alexzhirkevich.cupertino.adaptive.AdaptiveButton
import org.jetbrains.compose.resources.painterResource

/**
 * Placeholder: the community's real invite address is not part of this project.
 */
const val DISCORD_INVITE_URL = "https://discord.example/invite"

@Composable
fun DiscordInviteButton() {
    // Read during composition, because CompositionLocals are only available there; on Android the
    // handler starts a view intent, and AppJobsTest checks that intent's data.
    val uriHandler = LocalUriHandler.current
    AdaptiveButton(
        onClick = { uriHandler.openUri(DISCORD_INVITE_URL) },
        modifier = Modifier.fillMaxWidth(),
    ) {
        // No content description, since the text next to it already names the button.
        Image(
            painter = painterResource(Res.drawable.ic_discord),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        Spacer(Modifier.width(8.dp))
        Text("Join our Discord")
    }
}
