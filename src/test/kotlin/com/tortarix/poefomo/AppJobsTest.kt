/*
 * Robolectric tests that drive MainActivity through AppRule for the pairing, home, logout, Discord
 * and trade history flows. Each test seeds state through the rule's storage or a direct pairing
 * call, clicks by visible text, then checks both the screen and what BackendStandIn recorded.
 */
package com.tortarix.poefomo

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.pellalix.kmpnotifier.notification.NotifierManager
import com.tortarix.poefomo.core.data.local.model.Item
import com.tortarix.poefomo.core.presentation.components.DISCORD_INVITE_URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppJobsTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun startShowsInstructionsUntilATracerIdIsStoredThenHome() {
        // The first activity is closed before the id is saved, so the second launch picks its
        // start screen from the stored id.
        val unpaired = app.launch()
        app.compose.onNodeWithText("How to connect").assertIsDisplayed()
        unpaired.close()
        app.storage.save("tracerId", TRACER_ID)
        app.launch()
        app.waitForText("Trade logs")
    }

    @Test
    fun instructionsLeadToTheScanScreen() {
        app.launch()
        app.click("Continue")
        app.compose.onNodeWithText("Press scan to connect your account").assertIsDisplayed()
        app.compose.onNodeWithText("Scan").assertIsDisplayed()
    }

    @Test
    fun aScannedTracerCodePairsAndOpensHome() {
        app.launch()
        app.click("Continue")
        app.click("Scan")
        // The scan screen accepts the code through a text field labelled "Scanned code" and a
        // Submit button.
        app.compose.onNodeWithText("Scanned code").performTextInput(TRACER_ID)
        app.click("Submit")
        app.waitForText("Successfully paired!")
        app.waitForText("Trade logs")
        val token = runBlocking { NotifierManager.getPushNotifier().getToken() }!!
        // Exactly one pairing is expected, carrying the tracer id, the notifier's push token and
        // DEVICE_ID, the ANDROID_ID that AppRule writes.
        assertEquals(listOf(BackendStandIn.Pairing(TRACER_ID, token, DEVICE_ID)), app.backend.pairings)
        assertEquals(TRACER_ID, app.storage.getString("tracerId"))
    }

    @Test
    fun scanCancelsRejectsInvalidCodesAndShowsRefusedPairings() {
        app.launch()
        app.click("Continue")
        app.click("Scan")
        app.click("Cancel")
        app.compose.onNodeWithText("Press scan to connect your account").assertIsDisplayed()
        app.click("Scan")
        // Text that is not in UUID form gets the invalid-barcode message.
        app.compose.onNodeWithText("Scanned code").performTextInput("not a tracer code")
        app.click("Submit")
        app.waitForText("Invalid barcode, please try again")
        app.click("Scan")
        // This code is well-formed but is not TRACER_ID, the only id the backend was started with,
        // so the backend refuses it and nothing is stored.
        app.compose.onNodeWithText("Scanned code").performTextInput("00000000-0000-0000-0000-000000000000")
        app.click("Submit")
        app.waitForText("An error occurred while attempting to pair.")
        app.waitForText("Scan")
        assertNull(app.storage.getString("tracerId"))
    }

    @Test
    fun homeShowsIconTilesDiscordAndLogoutAndPriceFiltersIsInert() {
        app.storage.save("tracerId", TRACER_ID)
        app.launch()
        listOf("Trade logs", "Set price filters", "Anti-AFK", "Trade history", "Join our Discord", "Logout")
            .forEach { app.waitForText(it) }
        app.compose.onNodeWithContentDescription("App Icon").assertIsDisplayed()
        // The price filter tile does nothing visible: home stays on screen.
        app.click("Set price filters")
        app.compose.onNodeWithText("Trade logs").assertIsDisplayed()
    }

    @Test
    fun antiAfkSendsKillsForThePairedTracer() {
        // Pairs through the API before launch, so the backend knows TRACER_ID when the command is
        // sent.
        app.pair()
        app.launch()
        app.click("Anti-AFK")
        app.waitForText("Anti-AFK command sent!")
        assertEquals(listOf(BackendStandIn.ChatCommand(TRACER_ID, "/kills")), app.backend.commands)
    }

    @Test
    fun logoutWipesDataOnlyWhenTheBackendRemovesTheDevice() {
        // Only local storage holds the id here; the backend has no pairing for this device, so
        // removal fails and the id stays.
        app.storage.save("tracerId", TRACER_ID)
        app.launch()
        app.click("Logout")
        app.waitForText("An error occurred while removing the device id.")
        assertEquals(TRACER_ID, app.storage.getString("tracerId"))

        // After a real pairing, removal succeeds, storage is wiped and the app returns to the scan
        // screen's prompt.
        app.pair()
        app.click("Logout")
        app.waitForText("Press scan to connect your account")
        assertEquals(listOf(DEVICE_ID), app.backend.removedDeviceIds)
        assertNull(app.storage.getString("tracerId"))
    }

    @Test
    fun discordButtonOpensTheInvite() {
        app.storage.save("tracerId", TRACER_ID)
        app.launch()
        app.click("Join our Discord")
        val shadow = shadowOf(ApplicationProvider.getApplicationContext<App>())
        // generateSequence stops at the first null, so first throws if no view intent was started.
        val started = generateSequence { shadow.nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals(DISCORD_INVITE_URL, started.dataString)
    }

    @Test
    fun tradeHistoryListsSoldItemsLatestFirstOrSaysNoData() {
        app.storage.save("tracerId", TRACER_ID)
        app.launch()
        app.click("Trade history")
        app.waitForText("No data available")
        app.click("Back")
        // Saved while the history screen is closed, since that screen reads storage only once per
        // visit.
        app.storage.save("items", listOf(
            Item("Iron Ring", "5 chaos", "Bob", "Sale", soldAt = 1_000, isSold = true),
            Item("Unsold Belt", "1 chaos", "Ann", null),
            Item("Gold Amulet", "2 divine", "Cid", "Sale", soldAt = 2_000, isSold = true),
        ))
        app.click("Trade history")
        app.waitForText("Iron Ring")
        val ring = app.compose.onNodeWithText("Iron Ring").fetchSemanticsNode().boundsInRoot.top
        val amulet = app.compose.onNodeWithText("Gold Amulet").fetchSemanticsNode().boundsInRoot.top
        // A smaller top is higher on screen: the amulet, sold at 2_000, sits above the ring, sold
        // at 1_000.
        assert(amulet < ring)
        // The item with neither isSold nor soldAt is left out.
        app.compose.onNodeWithText("Unsold Belt").assertDoesNotExist()
    }
}
