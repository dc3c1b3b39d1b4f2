/*
 * Robolectric tests of push handling through AppRule and PushServerStandIn. A token issued after
 * pairing must reach the backend. A delivered data message must post a notification whose tap
 * opens MainActivity and hands its data to click listeners.
 */
package com.tortarix.poefomo

import android.Manifest
import android.app.NotificationManager
import com.pellalix.kmpnotifier.notification.NotifierManager
import com.pellalix.kmpnotifier.notification.PushServerStandIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushJobsTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun aNewPushTokenPairsAgainWhenPaired() {
        app.pair()
        app.launch()
        val token = PushServerStandIn.issueNewToken()
        // Waits up to 10,000 ms. single() also requires that the re-pair replaced the earlier
        // entry rather than adding a second one.
        app.compose.waitUntil(10_000) { app.backend.pairings.single().deviceToken == token }
    }

    @Test
    fun tappingANotificationHandsItsDataToTheListenerOnCreateAndOnNewIntent() {
        val clicked = mutableListOf<Map<String, Any?>>()
        app.launch()
        NotifierManager.addListener(object : NotifierManager.Listener {
            override fun onNotificationClicked(data: Map<String, Any?>) { clicked += data }
        })
        val data = mapOf("title" to "New whisper", "body" to whisper())
        PushServerStandIn.deliverDataMessage(data)
        val manager = App.instance.getSystemService(NotificationManager::class.java)!!
        // This takes two shadow steps: first the posted notification's PendingIntent, then the
        // Intent saved inside it.
        val tap = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)

        val activity = Robolectric.buildActivity(MainActivity::class.java, tap).setup()
        activity.newIntent(tap)
        // The same map arrives twice: once from the intent the activity is created with, and once
        // from newIntent.
        assertEquals(listOf(data, data), clicked)
        assertEquals(
            listOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(activity.get()).lastRequestedPermission.requestedPermissions.toList()
        )
        activity.pause().stop().destroy()
    }
}
