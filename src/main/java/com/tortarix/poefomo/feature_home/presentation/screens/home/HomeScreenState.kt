/*
 * Immutable snapshot of the home screen, which HomeScreenModel replaces through copy.
 */
package com.tortarix.poefomo.feature_home.presentation.screens.home

import com.tortarix.poefomo.core.data.local.model.Item

data class HomeScreenState(
    val items: List<Item> = emptyList(),
)
