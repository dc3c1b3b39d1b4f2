/*
 * Backs the home screen. It reads the stored item list once, at construction, into
 * Compose-observable state. It turns each HomeScreenEvent into an API call launched in
 * screenModelScope. Results go out as one-shot UiEvents through a channel that the screen
 * collects, so snackbars and navigation are not replayed on recomposition.
 */
package com.tortarix.poefomo.feature_home.presentation.screens.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope

import com.tortarix.poefomo.core.data.local.storage.Storage
import com.tortarix.poefomo.core.data.remote.PoeApi
import com.tortarix.poefomo.core.presentation.util.UiEvent
import com.tortarix.poefomo.core.util.ApiResponse
import com.tortarix.poefomo.feature_home.presentation.screens.home.components.HomeScreenEvent
import com.tortarix.poefomo.feature_scan.presentation.screens.scan.ScanScreen

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class HomeScreenModel(
    private val api: PoeApi,
    private val storage: Storage
): ScreenModel {

    /**
     * Created with no capacity, so each send suspends until the screen's collector takes the
     * event, and receiveAsFlow hands each event to a single collector.
     */
    private val _channel = Channel<UiEvent>()
    val channel = _channel.receiveAsFlow()


    var state by mutableStateOf(HomeScreenState())
        private set

    init {

        // When nothing is stored under this key the result is null, and it becomes an empty list
        // below.
        val itemList = storage.getItemList("items")

        state = state.copy(items = itemList ?: emptyList())

    }

    override fun onDispose() {
        super.onDispose()
    }

    fun onEvent(event: HomeScreenEvent) {
        when (event) {
            HomeScreenEvent.OnLogoutClicked -> {
                screenModelScope.launch {
                    when(val response = api.removeDeviceId()) {
                        is ApiResponse.Error -> {
                            _channel.send(UiEvent.ShowSnackbar(response.message))
                        }
                        is ApiResponse.Success -> {
                            // Local data is wiped only after the server confirms the device id was
                            // removed. On an error it is kept and only a snackbar is shown.
                            storage.wipeAllData()
                            _channel.send(UiEvent.Navigate(ScanScreen))
                        }
                    }
                }
            }
            HomeScreenEvent.OnAntiAfkClicked -> {
                screenModelScope.launch {
                    when (val response = api.sendAntiAfkToClient()) {
                        is ApiResponse.Error -> {
                            _channel.send(UiEvent.ShowSnackbar(response.message))
                        }
                        is ApiResponse.Success -> {
                            _channel.send(UiEvent.ShowSnackbar("Anti-AFK command sent!"))
                        }
                    }
                }
            }
        }
    }

}
