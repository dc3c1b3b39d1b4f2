/*
 * Payload pairing a message text with a tracer identifier, serializable through
 * kotlinx.serialization.
 */
package com.tortarix.poefomo.core.data.remote.request

import kotlinx.serialization.Serializable

@Serializable
data class ChatRequest(val text: String, val tracerId: String)
