/*
 * Holds the back-arrow icon as a stored composable lambda that callers can pass straight into a
 * slot parameter.
 */
package com.tortarix.poefomo.feature_messages.presentation.screens.message

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

// Shared "Back" navigation icon used by the message screen's top bar
object MessageScreenIcons {

    /**
     * The tint is read from MaterialTheme at composition, and the arrow mirrors in right-to-left
     * layouts.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
            tint = MaterialTheme.colorScheme.primary
        )
    }
}
