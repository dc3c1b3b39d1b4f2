/*
 * Declares suspending remote calls for stats, pairing, removing the device ID, and sending text or
 * anti-AFK signals, each returning an ApiResponse.
 */
package com.tortarix.poefomo.core.data.remote

import com.tortarix.poefomo.core.util.ApiResponse

interface PoeApi {
    suspend fun getStats(): ApiResponse<String>
    suspend fun attemptPairing(tracerId: String, deviceToken: String?): ApiResponse<Boolean>
    suspend fun removeDeviceId(): ApiResponse<Boolean>
    suspend fun sendTextToTrader(text: String): ApiResponse<Boolean>
    suspend fun sendAntiAfkToClient(): ApiResponse<Boolean>
}
