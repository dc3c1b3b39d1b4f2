// Stand-in for the notifier library (com.pellalix.kmpnotifier): the configuration App hands to it.
package com.pellalix.kmpnotifier.notification.configuration

sealed interface NotificationPlatformConfiguration {
    class Android(
        val notificationIconResId: Int,
        val showPushNotification: Boolean = true,
        val notificationChannelData: NotificationChannelData,
    ) : NotificationPlatformConfiguration {
        class NotificationChannelData(
            val id: String,
            val name: String,
            val soundFileUri: String? = null,
        )
    }
}
