// Stand-in for the notifier library (com.pellalix.kmpnotifier): the notification permission.
package com.pellalix.kmpnotifier.permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity

class PermissionUtil(private val activity: ComponentActivity) {
    /** Asks for POST_NOTIFICATIONS where the SDK needs it and it is not granted yet. */
    fun askNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            activity.requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
        }
    }
}

fun ComponentActivity.permissionUtil(): Lazy<PermissionUtil> = lazy { PermissionUtil(this) }
