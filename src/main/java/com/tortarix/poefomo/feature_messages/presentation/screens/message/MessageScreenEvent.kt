/*
 * The closed set of user actions the message screen can emit; each case carries only the data its
 * action needs, so a when over them can be exhaustive.
 */
package com.tortarix.poefomo.feature_messages.presentation.screens.message

import com.tortarix.poefomo.core.data.local.model.Message

sealed class MessageScreenEvent {
    data class OnSendClicked(val text: String) : MessageScreenEvent()
    data object OnMarkAsSoldClicked : MessageScreenEvent()
    data object OnInviteToPartyClicked : MessageScreenEvent()
    data object OnKickFromPartyClicked : MessageScreenEvent()
    data object OnRefresh : MessageScreenEvent()
    /**
     * Delete and reply carry the full Message rather than only its text.
     */
    data class OnDeleteTriggered(val message: Message) : MessageScreenEvent()
    data class OnReplyClicked(val message: Message) : MessageScreenEvent()
    data object OnReplyDismissed : MessageScreenEvent()
}
