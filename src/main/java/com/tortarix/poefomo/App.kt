/*
 * Sets up the Android process at startup: stores the Application in a static field, runs the app's
 * Koin setup, and then initializes the notifier library with an Android channel, an icon and a
 * custom sound.
 */
package com.tortarix.poefomo

import android.app.Application
import android.net.Uri
import com.pellalix.kmpnotifier.notification.NotifierManager
import com.pellalix.kmpnotifier.notification.configuration.NotificationPlatformConfiguration
import com.tortarix.poefomo.di.initKoin

class App : Application() {
    companion object {
        lateinit var instance: App
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        initKoin()

        initializeNotifier()
    }

    private fun initializeNotifier() {
        // Builds an android.resource URI from the package name and the raw resource id; the
        // channel receives it as a string.
        val soundUri = Uri.parse("android.resource://$packageName/${R.raw.poe_whisper}")

        NotifierManager.initialize(
            configuration = NotificationPlatformConfiguration.Android(
                notificationIconResId = R.drawable.ic_evvivia,
                showPushNotification = true,
                notificationChannelData = NotificationPlatformConfiguration.Android.NotificationChannelData(
                    id = "evvivia",
                    name = "PoE FOMO",
                    soundFileUri = soundUri.toString()
                ),
            ),
        )
    }
}
