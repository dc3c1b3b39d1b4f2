/*
 * Hosts the Compose UI. At creation it initializes Firebase, registers a non-exported receiver for
 * the app's notification action and hands the launch intent to NotifierManager. It then asks for
 * notification permission and shows PoeFomoApp.
 */
package com.tortarix.poefomo

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.google.firebase.FirebaseApp
import com.pellalix.kmpnotifier.extensions.onCreateOrOnNewIntent
import com.pellalix.kmpnotifier.notification.NotifierManager
import com.pellalix.kmpnotifier.permission.permissionUtil

class MainActivity : ComponentActivity() {
    private lateinit var receiver: NotificationReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FirebaseApp.initializeApp(this)

        receiver = NotificationReceiver()
        val filter = IntentFilter("com.tortarix.poefomo.NOTIFICATION_RECEIVED")
        registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)

        val permissionUtil by permissionUtil()

        // Both onCreate and onNewIntent forward their intent, so intents that reach a new or an
        // already running activity both go to NotifierManager.
        NotifierManager.onCreateOrOnNewIntent(intent = intent)
        permissionUtil.askNotificationPermission()

        setContent {
            PoeFomoApp()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        NotifierManager.onCreateOrOnNewIntent(intent = intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so the receiver lives only as long as this
        // activity.
        unregisterReceiver(receiver)
    }
}
