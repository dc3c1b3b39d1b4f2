package com.tortarix.poefomo.core.util

/**
 * The result of a backend call: the data on success, or a message to show on error.
 */
sealed class ApiResponse<out T> {
    data class Success<out T>(val data: T) : ApiResponse<T>()
    data class Error(val message: String) : ApiResponse<Nothing>()
}
