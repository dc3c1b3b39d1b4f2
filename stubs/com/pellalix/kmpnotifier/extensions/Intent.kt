// Stand-in for the notifier library (com.pellalix.kmpnotifier): a tapped notification's data.
package com.pellalix.kmpnotifier.extensions

import android.content.Intent
import com.pellalix.kmpnotifier.notification.EXTRA_NOTIFICATION_TAP
import com.pellalix.kmpnotifier.notification.NotifierManager

/** Hands the data of a tapped notification, when the intent comes from one, to the listeners. */
fun NotifierManager.onCreateOrOnNewIntent(intent: Intent?) {
    val extras = intent?.extras ?: return
    if (!extras.getBoolean(EXTRA_NOTIFICATION_TAP)) return
    val data = extras.keySet().filter { it != EXTRA_NOTIFICATION_TAP }.associateWith { extras.getString(it) }
    listeners.forEach { it.onNotificationClicked(data) }
}
