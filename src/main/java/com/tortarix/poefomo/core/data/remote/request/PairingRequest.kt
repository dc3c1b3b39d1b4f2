/*
 * Serializable payload of instance, device-token and device identifiers, whose capitalized
 * property names become the encoded keys.
 */
package com.tortarix.poefomo.core.data.remote.request

import kotlinx.serialization.Serializable

@Serializable
data class PairingRequest(
    val InstanceId: String,
    val DeviceToken: String,
    val UniqueDeviceId: String
)
