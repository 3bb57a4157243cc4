/*
 * Error body envelope; status and results are both required when decoding.
 */
package com.bridabex.networking

import kotlinx.serialization.Serializable

@Serializable
data class ZYApiErrorResponse (
    val status: String,
    val results: ZYApiErrorResults
)
