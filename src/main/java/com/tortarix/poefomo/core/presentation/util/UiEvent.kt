package com.tortarix.poefomo.core.presentation.util

import cafe.adriel.voyager.core.screen.Screen

/**
 * One-off events a screen model sends to its screen. Not sealed, so a screen may handle only the
 * events it expects.
 */
interface UiEvent {
    data class ShowSnackbar(val message: String) : UiEvent
    data class Navigate(val screen: Screen) : UiEvent
}
