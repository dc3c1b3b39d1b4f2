/*
 * Defines the root composable, the app theme and the handling of push notification events.
 * PoeFomoApp takes PoeApi and Storage from the global Koin context and registers one
 * NotifierManager listener per process. It then picks the first screen by whether a tracerId is
 * stored and shows it in a Voyager Navigator inside AppTheme. The listener sends new device tokens
 * to PoeApi for pairing. A payload with a title and a body becomes a stored message, an optional
 * stored item, a local notification and a sendBroadcast call.
 */
@file:JvmName("AppKt")

package com.tortarix.poefomo

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import com.pellalix.kmpnotifier.notification.NotifierManager
import com.tortarix.poefomo.core.data.local.model.Item
import com.tortarix.poefomo.core.data.local.model.Message
import com.tortarix.poefomo.core.data.local.storage.Storage
import com.tortarix.poefomo.core.data.remote.PoeApi
import com.tortarix.poefomo.feature_home.presentation.screens.home.HomeScreen
import com.tortarix.poefomo.feature_messages.presentation.screens.message.MessageState
import com.tortarix.poefomo.feature_messages.presentation.util.Helper
import com.tortarix.poefomo.feature_scan.presentation.screens.instruction.InstructionScreen
import io.github.alexzhirkevich.cupertino.adaptive.AdaptiveTheme
import io.github.alexzhirkevich.cupertino.adaptive.CupertinoThemeSpec
import io.github.alexzhirkevich.cupertino.adaptive.MaterialThemeSpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlin.random.Random
import org.koin.mp.KoinPlatform

@Composable
fun PoeFomoApp() {
    // Runs on every composition; Koin's get throws if PoeApi or Storage is not yet registered in
    // the global context.
    val poeApi = KoinPlatform.getKoin().get<PoeApi>()
    val storage = KoinPlatform.getKoin().get<Storage>()

    // Called on every composition, but the notifierListenerAdded flag lets only the first call
    // register a listener.
    setupNotifier(poeApi, storage)

    // Any stored tracerId, even an empty one, opens HomeScreen; only a missing key leads to
    // InstructionScreen.
    val startScreen: Screen = if (storage.getString("tracerId") != null) {
        HomeScreen
    } else {
        InstructionScreen
    }

    AppTheme {
        Navigator(
            screen = startScreen
        )
    }
}

/**
 * One process-wide scope serves all token uploads; SupervisorJob keeps a failed child from
 * cancelling the others, and nothing here ever cancels the scope.
 */
private val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
/**
 * The flag is top-level and never reset, so it lives as long as the process and a recreated
 * activity skips registration.
 */
private var notifierListenerAdded = false

private fun setupNotifier(
    poeApi: PoeApi,
    storage: Storage,
) {
    if (notifierListenerAdded) return

    notifierListenerAdded = true

    NotifierManager.addListener(object : NotifierManager.Listener {
        override fun onNotificationClicked(data: Map<String, Any?>) {
            super.onNotificationClicked(data)
        }

        override fun onPushNotification(title: String?, body: String?) {
            super.onPushNotification(title, body)
        }

        override fun onNewToken(token: String) {
            super.onNewToken(token)

            // orEmpty turns a missing tracerId into an empty string, so the blank check covers
            // both cases; then the token is not sent anywhere.
            val tracerId = storage.getString("tracerId").orEmpty()

            if (tracerId.isNotBlank()) {
                // The callback returns at once; the pairing request runs later on Dispatchers.IO
                // in the shared scope.
                coroutineScope.launch(Dispatchers.IO) {
                    try {
                        poeApi.attemptPairing(tracerId = tracerId, deviceToken = token)
                    } catch (e: Exception) {
                        // Failures are only printed and there is no retry.
                        e.printStackTrace()
                    }
                }
            }
        }

        override fun onPayloadData(data: Map<String, Any?>) {
            super.onPayloadData(data)

            // An absent key reads as null, and a non-string value fails the cast. A message is
            // handled only when both are present and non-null.
            val title = data["title"] as String?
            val body = data["body"] as String?

            if (title != null && body != null) {
                handleMessage(title, body, storage)
            }
        }

        private fun handleMessage(title: String, body: String, storage: Storage) {
            // The timestamp is epoch milliseconds at receipt, not a time from the payload; the
            // username is parsed from the body text.
            val message = Message(
                text = body,
                timestamp = Clock.System.now().toEpochMilliseconds(),
                username = Helper.extractUsername(body)
            )
            // This is null when no item is found in the body, and then only the message is stored.
            val item: Item? = Helper.extractItem(body)

            MessageState.hasNewMessages = true

            item?.let { storage.addItemToList("items", it) }
            storage.addMessageToList("messages", message)

            // Each message gets a new random id rather than a fixed one, so it is posted under its
            // own id.
            NotifierManager.getLocalNotifier().notify(Random.nextInt(), title, body)

            sendBroadcast()
        }
    })
}

@Composable
fun AppTheme(
    content: @Composable () -> Unit,
) {
    // Copies the default Material scheme and overrides the listed color roles with fixed values;
    // nothing here checks the system light or dark mode.
    val customMaterialColorScheme: ColorScheme = MaterialThemeSpec.Default()
        .colorScheme
        .copy(
            primary = Color(0xFFF7BC70),
            onPrimary = Color(0xFF462A00),
            primaryContainer = Color(0xFF643F00),
            onPrimaryContainer = Color(0xFFFFDDB6),
            secondary = Color(0xFFDEC2A2),
            onSecondary = Color(0xFF3F2D17),
            secondaryContainer = Color(0xFF57432B),
            onSecondaryContainer = Color(0xFFFCDEBC),
            tertiary = Color(0xFFBACD9F),
            onTertiary = Color(0xFF263514),
            tertiaryContainer = Color(0xFF3C4C28),
            onTertiaryContainer = Color(0xFFD6E9B9),
            error = Color(0xFFFFB4AB),
            onError = Color(0xFF690005),
            errorContainer = Color(0xFF93000A),
            onErrorContainer = Color(0xFFFFDAD6),
            background = Color(0xFF18120C),
            onBackground = Color(0xFFEDE0D4),
            surface = Color(0xFF18120C),
            onSurface = Color(0xFFEDE0D4),
            surfaceVariant = Color(0xFF504539),
            onSurfaceVariant = Color(0xFFD4C4B4),
            outline = Color(0xFF9C8E80),
            outlineVariant = Color(0xFF504539),
            scrim = Color(0xFF000000),
            inverseSurface = Color(0xFFEDE0D4),
            inverseOnSurface = Color(0xFF362F27),
            inversePrimary = Color(0xFF815512),
            surfaceDim = Color(0xFF18120C),
            surfaceBright = Color(0xFF403830),
            surfaceContainerLowest = Color(0xFF130D07),
            surfaceContainerLow = Color(0xFF211A13),
            surfaceContainer = Color(0xFF251E17),
            surfaceContainerHigh = Color(0xFF302921),
            surfaceContainerHighest = Color(0xFF3B332B),
        )

    // Several of these values repeat entries from the Material scheme above, so a palette change
    // may need the matching entries here too.
    val customCupertinoColorScheme: io.github.alexzhirkevich.cupertino.theme.ColorScheme =
        CupertinoThemeSpec.Default()
            .colorScheme
            .copy(
                accent = Color(0xFF643F00),
                label = Color(0xFF462A00),
                secondaryLabel = Color(0xFF3F2D17),
                tertiaryLabel = Color(0xFF263514),
                quaternaryLabel = Color(0xFFD6E9B9),
                placeholderText = Color(0xFFD6E9B9),
                separator = Color(0xFF9C8E80),
                opaqueSeparator = Color(0xFF9C8E80),
                link = Color(0xFFF7BC70),
                systemBackground = Color(0xFF18120C),
                secondarySystemBackground = Color(0xFF504539),
                tertiarySystemBackground = Color(0xFF504539),
                systemGroupedBackground = Color(0xFF18120C),
                secondarySystemGroupedBackground = Color(0xFF18120C),
                tertiarySystemGroupedBackground = Color(0xFF504539),
            )

    // AdaptiveTheme gets both specs and applies the one for the current platform style around
    // content.
    AdaptiveTheme(
        materialTheme = MaterialThemeSpec.Default(customMaterialColorScheme),
        cupertinoTheme = CupertinoThemeSpec.Default(customCupertinoColorScheme),
        content = content
    )
}
