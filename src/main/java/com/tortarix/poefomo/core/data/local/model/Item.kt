/*
 * Serializable record of one traded item; new instances default to unsold with no soldAt time.
 */
package com.tortarix.poefomo.core.data.local.model

import kotlinx.serialization.Serializable

@Serializable
data class Item(
    val name: String,
    val price: String,
    val buyer: String,
    val stashTab: String?,
    val soldAt: Long? = null,
    val isSold: Boolean = false
)
