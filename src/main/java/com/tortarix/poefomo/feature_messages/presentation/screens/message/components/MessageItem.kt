/*
 * Renders one chat message as a swipeable entry showing the sender, the message text with parts
 * highlighted, a local timestamp and a Reply button. Helper.extractItem parses the text into an
 * optional item, and that item's name, price and stash tab are searched for in the text and styled
 * where they occur. A start-to-end swipe past 0.6 of the way calls onDelete, and any shorter swipe
 * is snapped back. The same item decides whether Reply does anything.
 */
package com.tortarix.poefomo.feature_messages.presentation.screens.message.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tortarix.poefomo.core.data.local.model.Item
import com.tortarix.poefomo.core.data.local.model.Message
import com.tortarix.poefomo.feature_messages.presentation.util.Helper

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.Padding
import kotlinx.datetime.format.char
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.Instant

/**
 * Callers get the message back through onDelete and onReplyClick. The caller's modifier goes to
 * the inner Row, not to the swipe container.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MessageItem(
    message: Message,
    onReplyClick: (Message) -> Unit,
    onDelete: (Message) -> Unit,
    modifier: Modifier = Modifier
) {
    // Days below 10 are padded with a space, not a zero, so the date column keeps its width. The
    // hour, minute and second fields are zero-padded.
    val format = LocalDateTime.Format {
        dayOfMonth(Padding.SPACE)
        char('/')
        monthNumber()
        char('/')
        year()
        char(' ')
        hour()
        char(':')
        minute()
        char(':')
        second()
    }
    // The timestamp is in epoch milliseconds and is shown in the device's current time zone. It is
    // recomputed on every recomposition.
    val dateTime = Instant
        .fromEpochMilliseconds(message.timestamp)
        .toLocalDateTime(TimeZone.currentSystemDefault())
    val formatted = dateTime.format(format)
    // This off-white is used for both the message body and the timestamp line.
    val customColor = Color(0xFFFAF9F6)
    // A null result turns off all highlighting and makes the Reply button do nothing.
    val item = Helper.extractItem(message.text)
    val state = rememberSwipeToDismissBoxState()
    // Remembered across recompositions, so a later progress update in the same swipe cannot call
    // onDelete a second time.
    var deleted by remember { mutableStateOf(false) }

    // Handle swipe to dismiss
    LaunchedEffect(state.progress) {
        // Progress exactly 1 is left alone. Any other value below 0.6, including 0 at rest, calls
        // reset(), so a partial swipe never stays half open.
        when {
            // Each new progress value restarts this effect, so the flag keeps onDelete to one run
            // once progress is between 0.6 and 1.
            state.progress >= 0.6f && state.progress != 1f -> {
                if (!deleted) {
                    deleted = true
                    onDelete(message)
                }
            }
            state.progress == 1f -> {}
            else -> {
                // reset() suspends, which is safe here because the call runs inside the effect's
                // coroutine.
                state.reset()
            }
        }
    }

    // Only start-to-end dismissal is enabled. The background is empty, so nothing is drawn behind
    // the content as it slides.
    SwipeToDismissBox(
        state = state,
        backgroundContent = {},
        modifier = Modifier.padding(8.dp),
        enableDismissFromStartToEnd = true,
        enableDismissFromEndToStart = false,
        content = {
            Column{
                // Background is applied after padding, so the 8 dp padding sits outside the
                // surface-coloured area.
                Row(
                    modifier = modifier
                        .padding(8.dp)
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.surface), // Color de fondo
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight 1 lets the text column take all remaining width, which keeps the
                    // Reply button at the end of the row.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = message.username,
                            color = MaterialTheme.colorScheme.primary,
                            style = LocalTextStyle.current.copy(
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        // The whole text is appended once in the base colour, then addStyle
                        // overlays ranges on it. This works because the builder's offsets match
                        // offsets in message.text, which is its only content.
                        Text(
                            text = buildAnnotatedString {
                                withStyle(style = SpanStyle(color = customColor)) {
                                    append(message.text)
                                    // Blank values are skipped. The name is escaped so characters
                                    // such as "(" or "." match literally. Every occurrence is
                                    // styled: a name found twice gets two spans.
                                    item?.name
                                        ?.takeIf { it.isNotBlank() }
                                        ?.let { name ->
                                            Regex(Regex.escape(name))
                                                .findAll(message.text)
                                                .forEach { match ->
                                                    addStyle(
                                                        style = SpanStyle(
                                                            color = MaterialTheme.colorScheme.primary,
                                                            fontWeight = FontWeight.Bold
                                                        ),
                                                        start = match.range.first,
                                                        end = match.range.last + 1
                                                    )
                                                }
                                        }
                                    // The price uses the same primary-bold style as the name.
                                    // Because addStyle takes an exclusive end, it uses
                                    // match.range.last + 1. For a match covering indices 10..13,
                                    // that gives end 14.
                                    item?.price
                                        ?.takeIf { it.isNotBlank() }
                                        ?.let { price ->
                                            Regex(Regex.escape(price))
                                                .findAll(message.text)
                                                .forEach { match ->
                                                    addStyle(
                                                        style = SpanStyle(
                                                            color = MaterialTheme.colorScheme.primary,
                                                            fontWeight = FontWeight.Bold
                                                        ),
                                                        start = match.range.first,
                                                        end = match.range.last + 1
                                                    )
                                                }
                                        }
                                    // The stash tab spans are added last. Where they overlap a
                                    // name or price span, the later yellow colour is the one
                                    // shown.
                                    item?.stashTab
                                        ?.takeIf { it.isNotBlank() }
                                        ?.let { stashTab ->
                                            Regex(Regex.escape(stashTab))
                                                .findAll(message.text)
                                                .forEach { match ->
                                                    addStyle(
                                                        style = SpanStyle(
                                                            color = Color.Yellow,
                                                            fontWeight = FontWeight.Bold
                                                        ),
                                                        start = match.range.first,
                                                        end = match.range.last + 1
                                                    )
                                                }
                                        }
                                }

                            },
                            fontSize = 14.sp
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        // This shows the string built with the format above, in the device's time
                        // zone.
                        Text(
                            text = formatted,
                            style = LocalTextStyle.current.copy(
                                color = customColor,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Light
                            )
                        )
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    // The click lambda is keyed on item, onReplyClick and message, so it is
                    // rebuilt whenever any of them changes instead of holding stale values.
                    val onClickAction = remember(item, onReplyClick, message) {
                        {
                            // When no item was extracted, the button stays enabled, but clicking
                            // it has no effect.
                            if (item != null) onReplyClick(message)
                        }
                    }

                    Button(
                        onClick = onClickAction,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        content = { Text("Reply") }
                    )
                }
                // The divider is inside the swipe content, so it slides away together with the
                // entry.
                HorizontalDivider()
            }

        }
    )
}
