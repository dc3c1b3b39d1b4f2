/*
 * Holds one home-grid entry: a display title and an icon for the tile, plus an Identifier telling
 * entries apart.
 */
package com.tortarix.poefomo.feature_home.presentation.util

import org.jetbrains.compose.resources.DrawableResource

data class GridItem(
    val identifier: Identifier,
    val title: String,
    val iconRes: DrawableResource
) {
    enum class Identifier {
        TRADE_LOGS,
        PRICE_FILTERS,
        TRADE_HISTORY,
        ANTI_AFK
    }
}
