package com.tortarix.poefomo

import android.content.Intent
import android.provider.Settings

fun getDeviceId(): String =
    Settings.Secure.getString(App.instance.contentResolver, Settings.Secure.ANDROID_ID)

/**
 * Tells MainActivity's NotificationReceiver, within this app only, that a whisper was stored.
 */
fun sendBroadcast() {
    App.instance.sendBroadcast(Intent("com.tortarix.poefomo.NOTIFICATION_RECEIVED").setPackage(App.instance.packageName))
}
