// Stand-in for the notifier library (com.pellalix.kmpnotifier): its Android Koin module and the
// set-up that LibDependencyInitializer runs.
package com.pellalix.kmpnotifier.di

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import com.pellalix.kmpnotifier.notification.configuration.NotificationPlatformConfiguration
import org.koin.core.Koin
import org.koin.dsl.module
import org.koin.mp.KoinPlatform

/** The application's context, as the app's own Koin holds it (androidContext). */
val platformModule = module {
    single<Context> { KoinPlatform.getKoin().get() }
}

/** Creates the notification channel that the configuration describes. */
fun onLibraryInitialized(koin: Koin) {
    val channelData = (koin.get<NotificationPlatformConfiguration>() as NotificationPlatformConfiguration.Android)
        .notificationChannelData
    val channel = NotificationChannel(channelData.id, channelData.name, NotificationManager.IMPORTANCE_HIGH)
    channelData.soundFileUri?.let {
        channel.setSound(
            Uri.parse(it),
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
        )
    }
    koin.get<Context>().getSystemService(NotificationManager::class.java)!!.createNotificationChannel(channel)
}
