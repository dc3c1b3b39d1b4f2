/*
 * First-run screen with hard-coded English steps for pairing a PC tracer; its only action pushes
 * the scan screen onto the navigator. It is a stateless object, so each visit composes it anew and
 * nothing carries over between visits. Tests reach it by launching with no stored tracer id and
 * leave it by pressing "Continue".
 */
package com.tortarix.poefomo.feature_scan.presentation.screens.instruction

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.tortarix.poefomo.feature_scan.presentation.screens.scan.ScanScreen
import evvivia.composeapp.generated.resources.Res
import evvivia.composeapp.generated.resources.ic_evvivia
import io.github.alexzhirkevich.cupertino.adaptive.AdaptiveButton
import io.github.alexzhirkevich.cupertino.adaptive.AdaptiveScaffold
import io.github.alexzhirkevich.cupertino.adaptive.AdaptiveSurface
import org.jetbrains.compose.resources.painterResource

/**
 * Shown while no tracer is paired: how to connect, then on to the scan screen.
 */
object InstructionScreen : Screen {
    @Composable
    override fun Content() {
        // currentOrThrow throws when the screen is composed outside a Voyager Navigator.
        val navigator = LocalNavigator.currentOrThrow
        AdaptiveScaffold {
            // The scaffold's inner padding is applied first, so the centered column stays clear of
            // any bars the scaffold reserves.
            AdaptiveSurface(modifier = Modifier.fillMaxSize().padding(it)) {
                Column(
                    modifier = Modifier.padding(24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(
                        painter = painterResource(Res.drawable.ic_evvivia),
                        contentDescription = "App Icon",
                        modifier = Modifier.size(150.dp)
                    )
                    Spacer(Modifier.height(24.dp))
                    // These strings are literal, not resource lookups, and AppJobsTest matches
                    // "How to connect" exactly.
                    Text("How to connect", fontSize = 22.sp)
                    Spacer(Modifier.height(16.dp))
                    Text("1. Start the tracer on your PC.")
                    Text("2. Open its QR code.")
                    Text("3. Press Scan and scan the code with this phone.")
                    Spacer(Modifier.height(24.dp))
                    AdaptiveButton(
                        onClick = { navigator.push(ScanScreen) },
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text("Continue")
                    }
                }
            }
        }
    }
}
