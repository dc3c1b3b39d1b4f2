package com.tortarix.poefomo.feature_messages.presentation.screens.message

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Set when a whisper arrives, so an open message screen refreshes its list.
 */
object MessageState {
    var hasNewMessages by mutableStateOf(false)
}
