/*
 * Robolectric tests for the trade-log screen: incoming pushes, ordering and refresh, reply
 * commands, party invites, marking items sold and swipe deletion. Each test pairs, seeds messages
 * into storage and opens Trade logs from home. It then checks the screen, the storage and the
 * commands BackendStandIn recorded.
 */
package com.tortarix.poefomo

import android.app.NotificationManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeRight
import backend.BackendStandIn.ChatCommand
import com.pellalix.kmpnotifier.notification.PushServerStandIn
import com.tortarix.poefomo.core.data.local.model.Item
import com.tortarix.poefomo.core.data.local.model.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessageJobsTest {
    @get:Rule
    val app = AppRule()

    private fun openTradeLogs(vararg messages: Message) {
        app.pair()
        app.saveMessages(*messages)
        app.launch()
        app.click("Trade logs")
        // The header counts stored messages; for example, two seeded messages give "2 new
        // messages".
        app.waitForText("${messages.size} new messages")
    }

    /**
     * Top edge in root coordinates; a smaller value means higher on screen.
     */
    private fun top(text: String) = app.compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    @Test
    fun aWhisperPushIsStoredNotifiedBroadcastAndRefreshesTheOpenTradeLogs() {
        openTradeLogs()
        // This push has a body but no title, and the assertions below expect it to leave no
        // message, item or notification.
        PushServerStandIn.deliverDataMessage(mapOf("body" to whisper("Ann")))
        PushServerStandIn.deliverDataMessage(mapOf("title" to "New whisper", "body" to whisper()))
        app.waitForText("1 new messages")
        app.compose.onNodeWithText("Bob").assertIsDisplayed()

        // The stored username and the item below come from parsing the whisper text: Iron Ring, 5
        // chaos, Bob, stash tab Sale.
        assertEquals(listOf(whisper() to "Bob"), app.storage.getMessageList("messages")!!.map { it.text to it.username })
        assertEquals(listOf(Item("Iron Ring", "5 chaos", "Bob", "Sale")), app.storage.getItemList("items"))
        val manager = App.instance.getSystemService(NotificationManager::class.java)!!
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("New whisper", notification.extras.getString("android.title"))
        assertEquals(whisper(), notification.extras.getString("android.text"))
        assertEquals("evvivia", notification.channelId)
        assertEquals(R.drawable.ic_evvivia, notification.smallIcon.resId)
        assertEquals("android.resource://com.tortarix.poefomo/${R.raw.poe_whisper}", manager.getNotificationChannel("evvivia").sound.toString())
        // This is the same action that Platform's sendBroadcast sends.
        assertTrue(shadowOf(App.instance).broadcastIntents.any { it.action == "com.tortarix.poefomo.NOTIFICATION_RECEIVED" })
    }

    @Test
    fun tradeLogsListNewestFirstRefreshOnPullAndClose() {
        openTradeLogs(Message(whisper("Ann"), 1_000, "Ann"), Message(whisper("Bob"), 2_000, "Bob"))
        // Bob's 2_000 timestamp is newer than Ann's 1_000, so Bob is listed first.
        assertTrue(top("Bob") < top("Ann"))
        // Added to storage directly; the pull-down swipe that follows brings the count to three.
        app.storage.addMessageToList("messages", Message(whisper("Cid"), 3_000, "Cid"))
        app.compose.onNodeWithText("Ann").performTouchInput { swipeDown(endY = 800f) }
        app.waitForText("3 new messages")
        // The back arrow's content description is "Back"; pressing it returns to home, where
        // Anti-AFK shows.
        app.compose.onNodeWithContentDescription("Back").performClick()
        app.waitForText("Anti-AFK")
    }

    @Test
    fun replySendsAPredefinedOrTypedLineToTheSenderAndIgnoresABlankDraft() {
        openTradeLogs(Message(whisper(), 1_000, "Bob"))
        app.click("Reply")
        app.click("Thanks!")
        app.waitForText("Message sent")
        app.click("Reply")
        // Sending with an empty draft is expected to send nothing: only two commands are recorded
        // in all.
        app.compose.onNodeWithContentDescription("Send").performClick()
        app.compose.onNodeWithText("Type a message").performTextInput("On my way")
        app.compose.onNodeWithContentDescription("Send").performClick()
        app.compose.waitUntil(10_000) { app.backend.commands.size == 2 }
        // Both lines go to the sender as "@Bob " followed by the text.
        assertEquals(
            listOf(ChatCommand(TRACER_ID, "@Bob Thanks!"), ChatCommand(TRACER_ID, "@Bob On my way")),
            app.backend.commands
        )
    }

    @Test
    fun inviteAndKickTheSender() {
        openTradeLogs(Message(whisper(), 1_000, "Bob"))
        app.click("Reply")
        app.click("Invite to party")
        app.waitForText("Invite sent")
        app.click("Reply")
        app.click("Kick from party")
        app.waitForText("Kicked from party")
        assertEquals(listOf("/invite Bob", "/kick Bob"), app.backend.commands.map { it.text })
    }

    @Test
    fun markAsSoldRecordsTheItemAndRemovesItsWhispersButNeedsAStashPlace() {
        val sameSlot = Message(whisper("Ann"), 1_000, "Ann")
        val other = Message(whisper("Cid", "Gold Amulet", " (stash tab \"Sale\"; position: left 1, top 1)"), 2_000, "Cid")
        val noStash = Message(whisper("Dee", "Jade Belt", ""), 3_000, "Dee")
        // The list is newest first, so the first Reply belongs to Bob's 4_000 whisper.
        openTradeLogs(sameSlot, other, noStash, Message(whisper(), 4_000, "Bob"))
        app.compose.onAllNodesWithText("Reply")[0].performClick()
        app.click("Mark as sold")
        // Bob's whisper and Ann's, which share the same item and stash position, are removed;
        // Cid's and Dee's stay.
        app.waitForText("2 new messages")
        assertEquals(listOf(other, noStash), app.storage.getMessageList("messages")!!.sortedBy { it.timestamp })
        assertEquals(listOf("Iron Ring"), app.storage.getTradeHistory().map { it.name })

        // Now the first Reply is Dee's, whose whisper has no stash part, so marking it sold does
        // nothing and the option stays on screen.
        app.compose.onAllNodesWithText("Reply")[0].performClick()
        app.click("Mark as sold")
        app.compose.onNodeWithText("Mark as sold").assertIsDisplayed()
        assertEquals(2, app.storage.getMessageList("messages")!!.size)
    }

    @Test
    fun swipingAWhisperAwayDeletesIt() {
        val ann = Message(whisper("Ann"), 1_000, "Ann")
        openTradeLogs(ann, Message(whisper("Bob"), 2_000, "Bob"))
        // Swipes from the row's left edge far to the right.
        app.compose.onNodeWithText("Bob").performTouchInput { swipeRight(startX = left, endX = 1000f) }
        app.waitForText("1 new messages")
        assertEquals(listOf(ann), app.storage.getMessageList("messages"))
    }

    @Test
    fun swipingOneOfTwoWhispersWithTheSameTimestampDeletesOnlyOne() {
        val bob = Message(whisper(), 1_000, "Bob")
        // The same Message twice, equal in every field.
        openTradeLogs(bob, bob)
        // A slow drag, one frame a step, so the swipe's progress passes several values above 0.6.
        val y = app.compose.onAllNodesWithText("Bob")[0].fetchSemanticsNode().boundsInRoot.center.y
        val screen = app.compose.onRoot()
        screen.performTouchInput { down(Offset(20f, y)) }
        // Ten separate 100-pixel moves carry the pointer from x 20 to 1020.
        repeat(10) { screen.performTouchInput { moveBy(Offset(100f, 0f)) } }
        screen.performTouchInput { up() }
        app.waitForText("1 new messages")
        // One copy is left, so the swipe removed a single entry rather than every equal one.
        assertEquals(listOf(bob), app.storage.getMessageList("messages"))
    }
}
