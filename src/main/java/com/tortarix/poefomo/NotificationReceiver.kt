/*
 * Sets the Compose-observed MessageState.hasNewMessages flag on every broadcast it receives,
 * without reading the intent's action or extras.
 */
package com.tortarix.poefomo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tortarix.poefomo.feature_messages.presentation.screens.message.MessageState

class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        MessageState.hasNewMessages = true
    }
}
