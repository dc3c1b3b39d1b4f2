/*
 * Serializable message record holding its text, sender username and a timestamp.
 */
package com.tortarix.poefomo.core.data.local.model

import kotlinx.serialization.Serializable

@Serializable
data class Message(
    val text: String,
    val timestamp: Long,
    val username: String
)
