/*
 * Sends chat commands, pairing requests, stats fetches and device-id removal to a backend through
 * a Ktor HttpClient, and wraps every result in ApiResponse. Each method catches exceptions and
 * returns ApiResponse.Error with the exception's message, or with a fixed fallback text when that
 * message is null. Pairing writes the tracerId to Storage only when the server answers with a
 * success status. The chat and anti-afk calls read that stored id back, so those calls carry a
 * real id only after one pairing has succeeded.
 */
package com.tortarix.poefomo.core.data.remote

import com.pellalix.kmpnotifier.notification.NotifierManager
import com.tortarix.poefomo.core.data.local.storage.Storage
import com.tortarix.poefomo.core.data.remote.request.ChatRequest
import com.tortarix.poefomo.core.data.remote.request.PairingRequest
import com.tortarix.poefomo.core.util.ApiResponse
import com.tortarix.poefomo.getDeviceId
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess

class PoeApiImpl(
    private val client: HttpClient,
    private val storage: Storage
) : PoeApi {

    companion object {
        /**
         * The getter reads the system property again on every access, so a property set at runtime
         * applies to the next request; if it is unset, the built-in default URL is used.
         */
        val BASE_ENDPOINT: String get() = System.getProperty("poefomo.endpoint", "https://backend.example/api")
    }

    override suspend fun sendTextToTrader(text: String): ApiResponse<Boolean> {
        return try {
            // A missing tracerId is sent as an empty string, not rejected; sendAntiAfkToClient
            // instead stops early in this case.
            val tracerId = storage.getString("tracerId") ?: ""
            val response = client.post("$BASE_ENDPOINT/trading/chatcommand") {
                contentType(ContentType.Application.Json)
                setBody(ChatRequest(text = text, tracerId = tracerId))
            }
            if (response.status.isSuccess()) {
                ApiResponse.Success(true)
            } else {
                ApiResponse.Error("An error occurred while sending the text to the trader.")
            }
        } catch (e: Exception) {
            ApiResponse.Error(e.message ?: "An error occurred while sending the text to the trader.")
        }
    }

    override suspend fun attemptPairing(tracerId: String, deviceToken: String?): ApiResponse<Boolean> {
        return try {
            // The token is chosen in order: the passed deviceToken, then the push notifier's
            // token, then an empty string if both are null.
            val pushToken = deviceToken ?: NotifierManager.getPushNotifier().getToken() ?: ""
            val deviceId = getDeviceId()
            val response = client.post("$BASE_ENDPOINT/trading/pair") {
                contentType(ContentType.Application.Json)
                setBody(
                    PairingRequest(
                        InstanceId = tracerId,
                        DeviceToken = pushToken,
                        UniqueDeviceId = deviceId
                    )
                )
            }
            if (response.status.isSuccess()) {
                // Saving happens only on a success status, so a failed attempt leaves any earlier
                // stored tracerId in place.
                storage.save("tracerId", tracerId) // Save tracerId for later use
                ApiResponse.Success(true)
            } else {
                ApiResponse.Error("An error occurred while attempting to pair.")
            }
        } catch (e: Exception) {
            ApiResponse.Error(e.message ?: "An error occurred while attempting to pair.")
        }
    }

    override suspend fun sendAntiAfkToClient(): ApiResponse<Boolean> {
        return try {
            val tracerId = storage.getString("tracerId") ?: ""
            // isBlank also catches whitespace-only ids, and this return happens before any request
            // is made.
            if (tracerId.isBlank()) return ApiResponse.Error("TracerId is missing, please scan a QR code again.")
            val response = client.post("$BASE_ENDPOINT/trading/chatcommand") {
                contentType(ContentType.Application.Json)
                // Uses the same chatcommand endpoint as sendTextToTrader, with the fixed text
                // "/kills".
                setBody(ChatRequest(text = "/kills", tracerId = tracerId))
            }
            if (response.status.isSuccess()) {
                ApiResponse.Success(true)
            } else {
                ApiResponse.Error("An error occurred while sending the anti-afk command.")
            }
        } catch (e: Exception) {
            ApiResponse.Error(e.message ?: "An error occurred while sending the anti-afk command.")
        }
    }

    override suspend fun getStats(): ApiResponse<String> {
        return try {
            // The response status is not checked here, so whatever body arrives is returned as
            // Success; only thrown exceptions become Error.
            val response = client.get("$BASE_ENDPOINT/trading/stats")
            val text = response.bodyAsText()
            ApiResponse.Success(text)
        } catch (e: Exception) {
            ApiResponse.Error(e.message ?: "An error occurred while fetching the stats.")
        }
    }

    override suspend fun removeDeviceId(): ApiResponse<Boolean> {
        return try {
            // The device id goes into the URL path unencoded, and this call uses GET rather than
            // POST.
            val response = client.get("$BASE_ENDPOINT/trading/removedeviceid/${getDeviceId()}")
            if (response.status.isSuccess()) {
                ApiResponse.Success(true)
            } else {
                ApiResponse.Error("An error occurred while removing the device id.")
            }
        } catch (e: Exception) {
            ApiResponse.Error(e.message ?: "An error occurred while removing the device id.")
        }
    }
}
