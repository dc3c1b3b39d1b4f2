/*
 * Drives the barcode pairing screen. onEvent turns each ScanScreenEvent into a new immutable
 * ScanScreenState, and sends one-off UiEvents through a channel for things the UI must act on
 * once. A scanned barcode goes to PoeApi.attemptPairing inside screenModelScope. An error shows
 * the returned message and clears loading, while success shows a snackbar and then navigates to
 * HomeScreen.
 */
package com.tortarix.poefomo.feature_scan.presentation.screens.scan

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.tortarix.poefomo.core.data.remote.PoeApi
import com.tortarix.poefomo.core.presentation.util.UiEvent
import com.tortarix.poefomo.core.util.ApiResponse
import com.tortarix.poefomo.feature_home.presentation.screens.home.HomeScreen
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ScanScreenModel(private val api: PoeApi) : ScreenModel {
    var state by mutableStateOf(ScanScreenState())
        private set

    /**
     * A Channel with default capacity is rendezvous, so each send suspends until the UI collector
     * takes the event. receiveAsFlow hands each event to a single collector, and events are never
     * replayed.
     */
    private val _channel = Channel<UiEvent>()
    val channel: Flow<UiEvent> = _channel.receiveAsFlow()

    override fun onDispose() {
        super.onDispose()
    }

    fun onEvent(event: ScanScreenEvent) {
        when (event) {
            is ScanScreenEvent.OnScanButtonClicked -> {
                state = state.copy(isScanning = true)
            }
            is ScanScreenEvent.OnCancelScanButtonClicked -> {
                state = state.copy(isScanning = false)
            }
            is ScanScreenEvent.OnScanned -> {
                // Both flags change in one copy, so the UI never sees scanning and loading set at
                // the same time.
                state = state.copy(
                    isScanning = false,
                    isLoading = true
                )

                screenModelScope.launch {
                    when (val response = api.attemptPairing(event.barcode, null)) {
                        is ApiResponse.Error -> {
                            _channel.send(UiEvent.ShowSnackbar(response.message))
                            state = state.copy(isLoading = false)
                        }
                        is ApiResponse.Success -> {
                            // The snackbar is sent before Navigate, so it is delivered first.
                            // Because the channel is rendezvous, Navigate waits until the snackbar
                            // event has been taken.
                            _channel.send(UiEvent.ShowSnackbar("Successfully paired!"))
                            _channel.send(UiEvent.Navigate(HomeScreen))
                        }
                    }
                }
            }
            is ScanScreenEvent.OnInvalidBarcode -> {
                // resetState restores both flags to false, so any scanning or loading state is
                // dropped before the retry message is sent.
                screenModelScope.launch {
                    resetState()
                    _channel.send(UiEvent.ShowSnackbar("Invalid barcode, please " +
                            "try again"))
                }
            }
        }
    }

    private fun resetState() {
        state = ScanScreenState()
    }
}
