/*
 * Immutable snapshot of the message screen; the model replaces it with copies, and the defaults
 * give an empty, idle screen.
 */
package com.tortarix.poefomo.feature_messages.presentation.screens.message

import com.tortarix.poefomo.core.data.local.model.Message

data class MessageScreenState(
    val messages: List<Message> = emptyList(),
    val isReplyBottomSheetVisible: Boolean = false,
    val isLoading: Boolean = false,
    val currentMessage: String = "",
    val isRefreshing: Boolean = false
)
