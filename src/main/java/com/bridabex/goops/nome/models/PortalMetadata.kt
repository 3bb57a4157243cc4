/*
 * Gson model of response metadata: an optional next number and currency.
 */
package com.bridabex.goops.nome.models

import com.google.gson.annotations.SerializedName

data class PortalMetadata (

    @SerializedName("next"     ) val next     : Int?    = null,
    @SerializedName("currency" ) val currency : String? = null

)
