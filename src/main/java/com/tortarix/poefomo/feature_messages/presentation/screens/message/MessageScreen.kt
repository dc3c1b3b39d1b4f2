/*
 * Shows one screen of messages with pull-to-refresh, a loading spinner, snackbars and a reply
 * bottom sheet. Each user action becomes a MessageScreenEvent passed to
 * MessageScreenModel.onEvent, and the screen redraws from the model's state fields isLoading,
 * isRefreshing, messages and isReplyBottomSheetVisible. One-off notices come back through the
 * model's channel and appear as snackbars. A refresh also starts when the shared
 * MessageState.hasNewMessages flag turns true, and the screen then clears that flag itself.
 */
package com.tortarix.poefomo.feature_messages.presentation.screens.message

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

import com.tortarix.poefomo.core.presentation.util.UiEvent
import com.tortarix.poefomo.feature_messages.presentation.screens.message.components.MessageItem
import com.tortarix.poefomo.feature_messages.presentation.screens.message.components.MessageReplyBottomSheet

import io.github.alexzhirkevich.cupertino.ExperimentalCupertinoApi
import io.github.alexzhirkevich.cupertino.adaptive.AdaptiveCircularProgressIndicator
import io.github.alexzhirkevich.cupertino.adaptive.AdaptiveIconButton
import io.github.alexzhirkevich.cupertino.adaptive.AdaptiveScaffold
import io.github.alexzhirkevich.cupertino.adaptive.ExperimentalAdaptiveApi

/**
 * Declared as an object, so every push of MessageScreen uses the same instance, and all per-visit
 * state lives in the screen model and remembered values.
 */
object MessageScreen : Screen {
    @OptIn(
        ExperimentalMaterialApi::class,
        ExperimentalCupertinoApi::class,
        ExperimentalMaterial3Api::class,
        ExperimentalAdaptiveApi::class
    )
    @Composable
    override fun Content() {
        // Reads the shared MessageState.hasNewMessages flag so that the refresh effect below can
        // be keyed on its current value.
        val shouldRefresh by
        derivedStateOf {
            MessageState.hasNewMessages
        }
        // With partial expansion skipped, the sheet opens straight to full height, which matches
        // the fillMaxHeight modifier on the sheet.
        val sheetState =
            rememberModalBottomSheetState(
                skipPartiallyExpanded = true
            )
        val snackbarHostState = remember {
            SnackbarHostState()
        }
        // koinScreenModel ties the model to this screen through Voyager, so the same model
        // survives recomposition while the screen is in the navigator.
        val screenModel = koinScreenModel<MessageScreenModel>()
        val state = screenModel.state
        // currentOrThrow throws if no Voyager navigator is provided above this screen.
        val navigator =
            LocalNavigator.currentOrThrow
        // The refreshing flag comes from the model, so the indicator spins until the model sets
        // isRefreshing back to false. A pull gesture sends the same OnRefresh event as the
        // new-messages path below.
        val pullRefreshState =
            rememberPullRefreshState(
                refreshing = state.isRefreshing,
                onRefresh = {
                    screenModel.onEvent(MessageScreenEvent.OnRefresh)
                }
            )

        // The effect restarts whenever shouldRefresh changes. For example, if the flag becomes
        // true, the effect sends OnRefresh and sets the flag to false. That change restarts the
        // effect with false, and the if skips it. Without the reset, a later true would not change
        // the key, so no further refresh would start.
        LaunchedEffect(shouldRefresh) {
            if (shouldRefresh) {
                screenModel.onEvent(MessageScreenEvent.OnRefresh)
                // The flag is cleared only after the event is sent, so the refresh request is
                // issued before the next true can be seen.
                MessageState.hasNewMessages =
                    false
            }
        }

        // The constant key starts this collector once when the screen enters composition and
        // cancels it when the screen leaves composition.
        LaunchedEffect(true) {
            screenModel.channel.collect { event ->
                when (event) {
                    is UiEvent.ShowSnackbar -> {
                        // showSnackbar suspends until the snackbar is dismissed or times out.
                        // Because of that, the next channel event is not collected until the
                        // current snackbar ends.
                        snackbarHostState.showSnackbar(event.message)
                    }
                }
            }
        }


        // The sheet is composed only while the model's flag is true. Swiping it away or tapping
        // outside only sends OnReplyDismissed, and the sheet stays up until the model clears the
        // flag.
        if (state.isReplyBottomSheetVisible) {
            ModalBottomSheet(
                onDismissRequest = {
                    screenModel.onEvent(
                        MessageScreenEvent.OnReplyDismissed
                    )
                },
                modifier =
                    Modifier.fillMaxHeight(),
                sheetState = sheetState
            ) {
                // None of these four callbacks carries a message. The only event that names a
                // message is OnReplyClicked, which is sent from a list row.
                MessageReplyBottomSheet(
                    onSendMessage = { text ->
                        screenModel.onEvent(MessageScreenEvent.OnSendClicked(text))
                    },
                    onInviteToParty = {
                        screenModel.onEvent(MessageScreenEvent.OnInviteToPartyClicked)
                    },
                    onKickFromParty = {
                        screenModel.onEvent(MessageScreenEvent.OnKickFromPartyClicked)
                    },
                    onMarkAsSold = {
                        screenModel.onEvent(MessageScreenEvent.OnMarkAsSoldClicked)
                    }
                )
            }
        }

        AdaptiveScaffold(
            snackbarHost = {
                SnackbarHost(snackbarHostState)
            }
        ) { padding ->
            Box(
                modifier =
                    Modifier.pullRefresh(
                        state = pullRefreshState
                    )
            ) {
                // While loading, the whole list, including its header, is replaced by a centred
                // spinner. The pullRefresh modifier on the outer Box still wraps the spinner.
                if (state.isLoading) {
                    Box(
                        modifier =
                            Modifier.fillMaxSize(),
                        contentAlignment =
                            Alignment.Center
                    ) {
                        AdaptiveCircularProgressIndicator()
                    }
                } else {
                    // The scaffold's content padding is applied only to the list, not to the
                    // loading box.
                    LazyColumn(
                        modifier =
                            Modifier.fillMaxSize()
                                .padding(padding)
                    ) {
                        // The header is the first lazy item, so it scrolls away together with the
                        // messages instead of staying pinned.
                        item {
                            Row(
                                modifier =
                                    Modifier.fillMaxWidth(),
                                horizontalArrangement =
                                    Arrangement.Start,
                                verticalAlignment =
                                    Alignment.CenterVertically
                            ) {
                                // Closing pops this screen off the Voyager navigator stack. The
                                // icon is a cross even though its description says Back.
                                AdaptiveIconButton(
                                    onClick = {
                                        navigator.pop()
                                    }
                                ) {
                                    Icon(
                                        Icons.Default
                                            .Close,
                                        contentDescription =
                                            "Back"
                                    )
                                }

                                Spacer(
                                    Modifier.weight(
                                        1f
                                    )
                                )

                                // The count is the size of the whole messages list, with no
                                // singular form. Three messages give "3 new messages", one message
                                // gives "1 new messages", and an empty list gives "0 new
                                // messages".
                                Text(
                                    text =
                                        "${state.messages.size} new messages",
                                    color =
                                        MaterialTheme
                                            .colorScheme
                                            .primary,
                                    fontSize =
                                        16.sp,
                                    modifier =
                                        Modifier.padding(
                                            end =
                                                16.dp
                                        )
                                )
                            }

                            // The divider is part of the header item, so it sits under the header
                            // row and above the first message.
                            HorizontalDivider()
                        }

                        // LazyColumn requires unique keys, so the key is the whole message plus
                        // how many equal messages come before it. Keying by content keeps each
                        // row's state attached to its message when others are deleted or inserted.
                        itemsIndexed(
                            items =
                            state.messages,
                            key = { index, message ->
                                "$message#${state.messages.take(index).count { it == message }}"
                            }
                        ) { _, message ->
                            MessageItem(
                                message =
                                message,
                                onReplyClick = {
                                    screenModel.onEvent(
                                        MessageScreenEvent.OnReplyClicked(
                                            it
                                        )
                                    )
                                },
                                onDelete = {
                                    screenModel.onEvent(
                                        MessageScreenEvent.OnDeleteTriggered(
                                            it
                                        )
                                    )
                                }
                            )
                        }
                    }
                }

                // The indicator is placed after the content inside the same Box, so it draws on
                // top at the top centre. It is shown whether or not the list is loading.
                PullRefreshIndicator(
                    state.isRefreshing,
                    pullRefreshState,
                    modifier =
                        Modifier.align(
                            Alignment.TopCenter
                        )
                )
            }
        }
    }
}
