/*
 * Home screen user actions, each sent to HomeScreenModel.onEvent to launch an API call.
 */
package com.tortarix.poefomo.feature_home.presentation.screens.home.components

import androidx.compose.runtime.Immutable

@Immutable
sealed class HomeScreenEvent {

    data object OnLogoutClicked : HomeScreenEvent()
    data object OnAntiAfkClicked : HomeScreenEvent()

}
