/*
 * Builds the home screen, where the user picks a feature or logs out. The screen model is resolved
 * through Koin, and its event channel is collected for as long as the screen is in composition.
 * Each event either shows a snackbar or navigates. The layout is an app logo, a two-column grid of
 * four feature tiles, an invite button and a logout button. Some tile clicks push a screen
 * directly, while anti-AFK and logout are sent to the screen model, which can answer only through
 * that same channel.
 */
package com.tortarix.poefomo.feature_home.presentation.screens.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow

import com.tortarix.poefomo.core.presentation.components.DiscordInviteButton
import com.tortarix.poefomo.core.presentation.util.UiEvent
import com.tortarix.poefomo.feature_home.presentation.screens.home.components.HomeScreenEvent
import com.tortarix.poefomo.feature_home.presentation.screens.home.components.HomeScreenTile
import com.tortarix.poefomo.feature_home.presentation.util.GridItem
import com.tortarix.poefomo.feature_messages.presentation.screens.message.MessageScreen
import com.tortarix.poefomo.feature_scan.presentation.screens.scan.ScanScreen
import com.tortarix.poefomo.feature_trade_history.presentation.TradeHistoryScreen

import io.github.alexzhirkevich.cupertino.adaptive.AdaptiveButton
import io.github.alexzhirkevich.cupertino.adaptive.AdaptiveScaffold
import io.github.alexzhirkevich.cupertino.adaptive.AdaptiveSurface

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import evvivia.composeapp.generated.resources.Res
import evvivia.composeapp.generated.resources.anti_afk
import evvivia.composeapp.generated.resources.logout
import evvivia.composeapp.generated.resources.set_price_filters
import evvivia.composeapp.generated.resources.trade_history
import evvivia.composeapp.generated.resources.trade_logs
import evvivia.composeapp.generated.resources.ic_afk
import evvivia.composeapp.generated.resources.ic_coming_soon
import evvivia.composeapp.generated.resources.ic_evvivia
import evvivia.composeapp.generated.resources.ic_trade
import evvivia.composeapp.generated.resources.ic_trade_history

object HomeScreen : Screen {
    @Composable
    override fun Content() {
        // Voyager keeps the screen model per screen, so recomposition does not create a new one
        // and the channel being collected below stays the same.
        val screenModel = koinScreenModel<HomeScreenModel>()
        // Remembered so that recomposition keeps the same host, which the collector and the
        // SnackbarHost in the scaffold must share.
        val snackbarHostState = remember { SnackbarHostState() }
        // Throws if this content is not inside a Voyager Navigator, so the screen must always be
        // shown through one.
        val navigator: Navigator = LocalNavigator.currentOrThrow

        // With a Unit key the collector starts once when the screen enters composition, is not
        // restarted by recomposition, and is cancelled when the screen leaves.
        LaunchedEffect(key1 = Unit) {
            screenModel.channel.collect { event ->
                when (event) {
                    is UiEvent.ShowSnackbar -> {
                        // showSnackbar suspends until the snackbar is dismissed or times out, so
                        // events are handled one at a time and later ones wait in the channel.
                        snackbarHostState.showSnackbar(
                            message = event.message
                        )
                    }
                    is UiEvent.Navigate -> {
                        // A ScanScreen replaces the entire back stack, so [Home] becomes [Scan]
                        // and back cannot return here. Any other screen is pushed on top, so back
                        // returns to this screen.
                        if (event.screen is ScanScreen)
                            navigator.replaceAll(event.screen)
                         else navigator.push(event.screen)

                    }
                }
            }
        }

        // Rebuilt on each recomposition because stringResource must run in a composable. List
        // order sets grid placement: with two columns, trade logs and price filters fill the first
        // row, and anti-AFK and trade history fill the second.
        val gridItems = listOf(
            GridItem(
                GridItem.Identifier.TRADE_LOGS,
                stringResource(Res.string.trade_logs),
                Res.drawable.ic_trade
            ),
            GridItem(
                GridItem.Identifier.PRICE_FILTERS,
                stringResource(Res.string.set_price_filters),
                Res.drawable.ic_coming_soon
            ),
            GridItem(
                GridItem.Identifier.ANTI_AFK,
                stringResource(Res.string.anti_afk),
                Res.drawable.ic_afk
            ),
            GridItem(
                GridItem.Identifier.TRADE_HISTORY,
                stringResource(Res.string.trade_history),
                Res.drawable.ic_trade_history
            )
        )
        AdaptiveScaffold(
            snackbarHost = {
                SnackbarHost(snackbarHostState)
            }
        ) {
            AdaptiveSurface(
                modifier = Modifier
                    .fillMaxSize().padding(it)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Image(
                        painter = painterResource(Res.drawable.ic_evvivia),
                        contentDescription = "App Icon",
                        modifier = Modifier
                            .size(150.dp)
                            .padding(vertical = 8.dp)
                    )

                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier.padding(8.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // The localized title is the lazy-grid key, and grid keys must be unique,
                        // so no two tiles may share a title.
                        items(gridItems, key = { item -> item.title }) { item ->
                            HomeScreenTile(
                                item = item,
                                onClick = {
                                    when (item.identifier) {
                                        // Anti-AFK is handled by the screen model instead of by
                                        // navigation. The price filters tile reaches the empty
                                        // else branch, so clicking it does nothing.
                                        GridItem.Identifier.ANTI_AFK -> screenModel.onEvent(HomeScreenEvent.OnAntiAfkClicked)
                                        GridItem.Identifier.TRADE_LOGS -> navigator.push(MessageScreen)
                                        GridItem.Identifier.TRADE_HISTORY -> navigator.push(TradeHistoryScreen)
                                        else -> {}
                                    }
                                }
                            )
                        }
                    }
                    DiscordInviteButton()
                    Spacer(Modifier.height(30.dp))
                    // Logout is only reported to the screen model. Any resulting snackbar or
                    // navigation comes back through the channel collected above.
                    AdaptiveButton(
                        onClick = {
                            screenModel.onEvent(HomeScreenEvent.OnLogoutClicked)
                        },
                        modifier = Modifier.fillMaxWidth(),
                    ){
                        Text(stringResource(Res.string.logout))
                    }
                }
            }
        }
    }
}
