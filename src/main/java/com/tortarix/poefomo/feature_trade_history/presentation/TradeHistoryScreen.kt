/*
 * Lists sold trades from storage. The list is read once when the screen enters composition, and
 * each row shows name, price and buyer, plus an optional stash tab and sale time. The screen keeps
 * getTradeHistory's order and does no sorting or filtering of its own.
 */
package com.tortarix.poefomo.feature_trade_history.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.tortarix.poefomo.core.data.local.storage.Storage
import evvivia.composeapp.generated.resources.Res
import evvivia.composeapp.generated.resources.back
import evvivia.composeapp.generated.resources.no_data_available
import io.github.alexzhirkevich.cupertino.adaptive.AdaptiveButton
import io.github.alexzhirkevich.cupertino.adaptive.AdaptiveScaffold
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

/**
 * Items marked as sold, latest first.
 */
object TradeHistoryScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val storage = koinInject<Storage>()
        // remember without keys reads storage only on first composition, so items saved while the
        // screen is open appear only after leaving and reopening it, as the trade history test
        // does with Back.
        val history = remember { storage.getTradeHistory() }
        AdaptiveScaffold { padding ->
            Column(modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp)) {
                AdaptiveButton(onClick = { navigator.pop() }) {
                    Text(stringResource(Res.string.back))
                }
                // An empty list shows the no-data line above an empty LazyColumn.
                if (history.isEmpty()) {
                    Text(stringResource(Res.string.no_data_available), modifier = Modifier.padding(16.dp))
                }
                LazyColumn {
                    items(history) { item ->
                        Column(modifier = Modifier.padding(vertical = 8.dp)) {
                            Text(item.name, color = MaterialTheme.colorScheme.primary)
                            // For example, price "5 chaos" and buyer "Bob" give "5 chaos - Bob".
                            Text("${item.price} - ${item.buyer}")
                            item.stashTab?.let { Text("Stash tab: $it") }
                            item.soldAt?.let {
                                // soldAt is in epoch milliseconds and is shown in the device's
                                // zone: 1_000 in UTC prints as 1970-01-01T00:00:01.
                                Text("Sold " + Instant.fromEpochMilliseconds(it)
                                    .toLocalDateTime(TimeZone.currentSystemDefault()))
                            }
                        }
                        HorizontalDivider()
                    }
                }
            }
        }
    }
}
