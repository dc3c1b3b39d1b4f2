// Stand-in for the notifier library (com.pellalix.kmpnotifier): listeners, local notifications on
// Android, and the push service, whose server (Google's) is not rebuilt: see PushServerStandIn.
package com.pellalix.kmpnotifier.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.pellalix.kmpnotifier.di.LibDependencyInitializer
import com.pellalix.kmpnotifier.notification.configuration.NotificationPlatformConfiguration
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

object NotifierManager {
    internal val listeners = CopyOnWriteArrayList<Listener>()

    fun initialize(configuration: NotificationPlatformConfiguration) {
        LibDependencyInitializer.initialize(configuration)
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun getLocalNotifier(): Notifier = LocalNotifier

    fun getPushNotifier(): PushNotifier = PushServerStandIn

    interface Listener {
        fun onNotificationClicked(data: Map<String, Any?>) {}
        fun onPushNotification(title: String?, body: String?) {}
        fun onNewToken(token: String) {}
        fun onPayloadData(data: Map<String, Any?>) {}
    }
}

interface Notifier {
    fun notify(id: Int, title: String, body: String)
}

interface PushNotifier {
    suspend fun getToken(): String?
}

/** Marks a launch intent that comes from tapping one of these notifications. */
internal const val EXTRA_NOTIFICATION_TAP = "com.pellalix.kmpnotifier.NOTIFICATION_TAP"

internal fun libraryContext(): Context = LibDependencyInitializer.koinApp!!.koin.get()

private object LocalNotifier : Notifier {
    override fun notify(id: Int, title: String, body: String) {
        val context = libraryContext()
        val configuration = LibDependencyInitializer.koinApp!!.koin
            .get<NotificationPlatformConfiguration>() as NotificationPlatformConfiguration.Android
        val tap = (context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent())
            .putExtra(EXTRA_NOTIFICATION_TAP, true)
            .putExtra("title", title)
            .putExtra("body", body)
        val notification = Notification.Builder(context, configuration.notificationChannelData.id)
            .setSmallIcon(configuration.notificationIconResId)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setContentIntent(
                PendingIntent.getActivity(
                    context, id, tap, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            .build()
        context.getSystemService(NotificationManager::class.java)!!.notify(id, notification)
    }
}

/**
 * The push service's client side, with the two calls its server would make: a run or a test
 * makes them in the server's place. The token is made once per install and kept.
 */
object PushServerStandIn : PushNotifier {
    private fun preferences() = libraryContext().getSharedPreferences("push_stand_in", Context.MODE_PRIVATE)

    override suspend fun getToken(): String =
        preferences().getString("token", null) ?: newToken()

    private fun newToken(): String =
        UUID.randomUUID().toString().also { preferences().edit().putString("token", it).commit() }

    /** Delivers a data message to every listener. */
    fun deliverDataMessage(data: Map<String, Any?>) {
        NotifierManager.listeners.forEach { it.onPayloadData(data) }
    }

    /** Replaces the current token with a new one and hands it to every listener. */
    fun issueNewToken(): String {
        val token = newToken()
        NotifierManager.listeners.forEach { it.onNewToken(token) }
        return token
    }
}
