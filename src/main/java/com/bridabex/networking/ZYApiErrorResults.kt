/*
 * Wraps the error list, which stays null when the field is absent.
 */
package com.bridabex.networking

import kotlinx.serialization.Serializable

@Serializable
data class ZYApiErrorResults (
    val errors: List<ZYApiError>? = null
)
