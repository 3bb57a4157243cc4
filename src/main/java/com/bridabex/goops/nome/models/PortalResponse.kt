/*
 * Generic Gson envelope pairing a typed results payload with optional metadata, message and status
 * fields.
 */
package com.bridabex.goops.nome.models

import com.google.gson.annotations.SerializedName

class PortalResponse<T>(
    @SerializedName("results"    ) var results    : T
) {
    @SerializedName("metadata"   ) var metadata   : PortalMetadata? = null
        /**
         * Outside code can read metadata but not replace it.
         */
        private set
    @SerializedName("message"    ) var message    : String? = null
    @SerializedName("statusCode" ) var statusCode : Int?    = null
    @SerializedName("status"     ) var status     : String? = null
    /**
     * Without SerializedName, Gson matches this by its field name errorCode.
     */
    var errorCode: Int? = null
}
