package com.bridabex.inventory.service.response

import com.google.gson.annotations.SerializedName

/**
 * The ZY service envelope: a status and the payload under "results".
 */
data class ZYServiceGenericResponse<T>(
    @SerializedName("status") val status: String?,
    @SerializedName("results") val result: T
)
