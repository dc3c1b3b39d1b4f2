/*
 * Renders a reply panel with canned replies, party and sale actions, and a free-text field with a
 * Send button. Every tap is passed to a caller-supplied callback. The composable keeps only two
 * pieces of state: the draft text and whether the canned list is visible. The list hides while the
 * text field has focus and comes back when focus leaves. Sending a typed draft clears it and hides
 * the soft keyboard, but a canned reply does neither.
 */
package com.tortarix.poefomo.feature_messages.presentation.screens.message.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.github.alexzhirkevich.cupertino.adaptive.AdaptiveIconButton

@Composable
fun MessageReplyBottomSheet(
    modifier: Modifier = Modifier,
    onSendMessage: (String) -> Unit,
    onInviteToParty: () -> Unit,
    onKickFromParty: () -> Unit,
    onMarkAsSold: () -> Unit,
) {
    // The draft starts empty and survives recomposition through remember. It is lost when this
    // composable leaves the composition.
    var message by remember { mutableStateOf("") }
    // This list is rebuilt on every recomposition, and its order is the order in which the rows
    // appear.
    val predefinedMessages = listOf(
        "I'll be with you in 2 mins",
        "This item is not for sale",
        "Price is firm",
        "Thanks!",
        "Already sold"
    )
    // Starts true, so the canned options show before the field is touched. Only the text field's
    // focus callback changes it afterwards.
    var showPredefined by remember { mutableStateOf(true) }
    // The controller can be null when no software keyboard controller is available. In that case
    // the safe call in sendDraft skips hiding, and the draft is still sent and cleared.
    val keyboardController =
        LocalSoftwareKeyboardController.current
    // The Send button and the keyboard's Send action both run this. Blank or whitespace-only drafts
    // are ignored, so the draft and keyboard stay as they are.
    val sendDraft = {
        if (message.isNotBlank()) {
            // The draft must be passed out before it is cleared. Clearing first would send an
            // empty string, because message is read at call time.
            onSendMessage(message)
            message = ""
            keyboardController?.hide()
        }
    }

    Column(
        modifier = modifier
            .padding(16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Text(
            "Select a predefined message or write your own:",
            modifier = Modifier.padding(bottom = 8.dp)
        )
        if (showPredefined) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // Tapping a row sends that exact text through onSendMessage straight away, with no
                // confirmation. The typed draft is left untouched and the keyboard stays as it is.
                predefinedMessages.forEach { msg ->
                    Text(
                        text = msg,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSendMessage(msg) }
                            .padding(8.dp),
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 14.sp
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    HorizontalDivider()
                }
                // These action rows only invoke their callbacks. They send no text and change
                // neither the draft nor the visibility flag.
                Text(
                    "Invite to party",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onInviteToParty() }
                        .padding(8.dp),
                    color = Color.Red,
                    fontSize = 16.sp
                )
                Spacer(modifier = Modifier.height(2.dp))
                HorizontalDivider()

                Text(
                    "Kick from party",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onKickFromParty() }
                        .padding(8.dp),
                    color = Color.Red,
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.height(2.dp))
                HorizontalDivider()
                Text(
                    "Mark as sold",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onMarkAsSold() }
                        .padding(8.dp),
                    color = Color.Green,
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.height(2.dp))
                HorizontalDivider()
            }
        }
        // This fixed gap stays even when the canned list is hidden. It keeps the text field 16dp
        // below the instruction text.
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Every edit is stored as typed, including whitespace-only text. Blank drafts are
            // filtered only when sending. For example, a draft of "   " is kept in the field but
            // sendDraft ignores it.
            TextField(
                value = message,
                onValueChange = { message = it },
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp)
                    .focusRequester(FocusRequester.Default)
                    .onFocusChanged { focusState ->
                        // Hide the predefined options while the text field has focus
                        showPredefined = !focusState.isFocused
                    },
                label = { Text("Type a message") },
                placeholder = { Text("Type a message") },
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Send),
                keyboardActions = KeyboardActions(onSend = { sendDraft() })
            )
            // This is the same lambda the keyboard's Send action calls, so both paths behave
            // identically. Both skip blank drafts and both clear the field after a successful
            // send.
            AdaptiveIconButton(
                onClick = sendDraft,
                modifier = Modifier.align(Alignment.CenterVertically)
            ) {
                Icon(Icons.AutoMirrored.Filled.Send, contentDescription = "Send")
            }
        }
    }
}
