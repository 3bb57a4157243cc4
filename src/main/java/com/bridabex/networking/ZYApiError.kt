/*
 * One server error entry; absent fields decode to zero or an empty message.
 */
package com.bridabex.networking

import kotlinx.serialization.Serializable

@Serializable
data class ZYApiError(val code: Int = 0, val message: String = "", val externalCode: Int = 0) {
    companion object {
        val defaultError = ZYApiError(0, "Error Not Specified", 0)
    }
}
