/*
 * Holds the message screen's state and turns user events into state changes, storage writes and
 * chat commands sent through PoeApi. Messages are read from Storage under the key "messages",
 * newest timestamp first, at construction and on refresh, and deletions or sales save the trimmed
 * list back under that key. OnReplyClicked must come before send, invite or kick, because those
 * read the username from currentMessage, which only that event sets. Network calls run in
 * screenModelScope, clear isLoading on success or error, and report the outcome as a snackbar
 * event on channel.
 */
package com.tortarix.poefomo.feature_messages.presentation.screens.message

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.tortarix.poefomo.core.data.local.storage.Storage
import com.tortarix.poefomo.core.data.remote.PoeApi
import com.tortarix.poefomo.core.presentation.util.UiEvent
import com.tortarix.poefomo.core.util.ApiResponse
import com.tortarix.poefomo.feature_messages.presentation.util.Helper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class MessageScreenModel(
    private val api: PoeApi,
    private val storage: Storage
) : ScreenModel {

    /**
     * Compose observes this snapshot, and every change replaces it with a copy so the UI
     * recomposes; only this class may assign it.
     */
    var state by mutableStateOf(MessageScreenState())
        private set

    /**
     * The default capacity makes this a rendezvous channel, so each send suspends until the screen
     * collects it, and receiveAsFlow hands each event to one collector only.
     */
    private val _channel = Channel<UiEvent>()
    val channel = _channel.receiveAsFlow()

    init {
        // Initialize with stored messages if available
        val storedMessages = storage.getMessageList("messages")?.sortedByDescending { it.timestamp } ?: emptyList()
        state = state.copy(messages = storedMessages)
    }

    fun onEvent(event: MessageScreenEvent) {
        when (event) {
            is MessageScreenEvent.OnReplyClicked -> {
                // Keeps the full text of the chosen message, because later actions extract the
                // username, item and stash tab from it.
                state = state.copy(isReplyBottomSheetVisible = true, currentMessage = event.message.text)
            }

            is MessageScreenEvent.OnSendClicked -> {
                state = state.copy(isReplyBottomSheetVisible = false, isLoading = true)
                screenModelScope.launch {
                    val username = Helper.extractUsername(state.currentMessage)
                    // For example, if the extracted username is Bob and the typed text is ok, the
                    // text sent is "@Bob ok".
                    val textToSend = "@$username ${event.text}"
                    val response = api.sendTextToTrader(textToSend)
                    when (response) {
                        is ApiResponse.Success -> {
                            state = state.copy(isLoading = false)
                            _channel.send(UiEvent.ShowSnackbar("Message sent"))
                        }

                        is ApiResponse.Error -> {
                            state = state.copy(isLoading = false)
                            _channel.send(UiEvent.ShowSnackbar(response.message))
                        }
                    }
                }
            }

            is MessageScreenEvent.OnReplyDismissed -> {
                state = state.copy(isReplyBottomSheetVisible = false)
            }

            is MessageScreenEvent.OnInviteToPartyClicked -> {
                state = state.copy(isReplyBottomSheetVisible = false, isLoading = true)
                // Unlike the send branch, the username is read before launching, from
                // currentMessage as it is at the moment of the click.
                val username = Helper.extractUsername(state.currentMessage)
                val textToSend = "/invite $username"
                screenModelScope.launch {
                    val response = api.sendTextToTrader(textToSend)
                    when (response) {
                        is ApiResponse.Success -> {
                            state = state.copy(isLoading = false)
                            _channel.send(UiEvent.ShowSnackbar("Invite sent"))
                        }

                        is ApiResponse.Error -> {
                            state = state.copy(isLoading = false)
                            _channel.send(UiEvent.ShowSnackbar(response.message))
                        }
                    }
                }
            }

            is MessageScreenEvent.OnKickFromPartyClicked -> {
                state = state.copy(isReplyBottomSheetVisible = false, isLoading = true)
                val username = Helper.extractUsername(state.currentMessage)
                val textToSend = "/kick $username"
                screenModelScope.launch {
                    val response = api.sendTextToTrader(textToSend)
                    when (response) {
                        is ApiResponse.Success -> {
                            state = state.copy(isLoading = false)
                            _channel.send(UiEvent.ShowSnackbar("Kicked from party"))
                        }

                        is ApiResponse.Error -> {
                            state = state.copy(isLoading = false)
                            _channel.send(UiEvent.ShowSnackbar(response.message))
                        }
                    }
                }
            }

            is MessageScreenEvent.OnMarkAsSoldClicked -> {
                val item = Helper.extractItem(state.currentMessage)
                val stashTabInfo = Helper.extractStashTabInfo(state.currentMessage)

                // Marking as sold is skipped when no item can be parsed, but the pruning below
                // depends only on the stash tab info.
                item?.let { storage.markItemAsSold(it) }

                // Without stash tab info nothing is removed, saved or changed in state, so the
                // reply sheet stays open.
                if (stashTabInfo != null) {
                    val itemName = item?.name ?: ""
                    // Drops every message at the same stash tab that mentions the item name, not
                    // just the current one.
                    val newMessages = state.messages.filterNot {
                        Helper.extractStashTabInfo(it.text) == stashTabInfo && it.text.contains(itemName)
                    }
                    storage.save("messages", newMessages)
                    state = state.copy(messages = newMessages, isReplyBottomSheetVisible = false)
                }
            }

            is MessageScreenEvent.OnDeleteTriggered -> {
                val newMessages = state.messages.toMutableList()
                // Removes only the first element equal to the event's message, and the list keeps
                // its newest-first order when saved.
                newMessages.remove(event.message)
                storage.save("messages", newMessages)
                state = state.copy(messages = newMessages)
            }

            MessageScreenEvent.OnRefresh -> {
                // isRefreshing stays true until the reload inside the coroutine writes the new
                // list.
                state = state.copy(isRefreshing = true)
                screenModelScope.launch {
                    val newMessages =
                        storage.getMessageList("messages")?.sortedByDescending { it.timestamp }
                            ?: emptyList()
                    state = state.copy(messages = newMessages, isRefreshing = false)
                }
            }
        }
    }
}
