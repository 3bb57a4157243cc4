/*
 * Gson model of a brand timer template; the extension functions in PortalBrandTimerTemplateKt turn
 * it into a BrandTimerTemplate entity.
 */
package com.bridabex.goops.nome.models

import com.google.gson.annotations.SerializedName

/**
 * Only id is required; the nullable Boolean flags let map tell an absent value from an explicit
 * false.
 */
data class PortalBrandTimerTemplate(
    @SerializedName("id"                          ) var id                          : String,
    @SerializedName("brandId"                     ) var brandId                     : String? = null,
    @SerializedName("brandName"                   ) var brandName                   : String? = null,
    @SerializedName("name"                        ) var name                        : String? = null,
    @SerializedName("duration"                    ) var duration                    : Int = 0,
    @SerializedName("completionMessage"           ) var completionMessage           : String? = null,
    @SerializedName("allowDurationIncrease"       ) var allowDurationIncrease       : Boolean? = null,
    @SerializedName("allowDurationDecrease"       ) var allowDurationDecrease       : Boolean? = null,
    @SerializedName("printAtStart"                ) var printAtStart                : Boolean? = null,
    @SerializedName("printAtEnd"                  ) var printAtEnd                  : Boolean? = null,
    @SerializedName("notifyOnAllDevices"          ) var notifyOnAllDevices          : Boolean? = null,
    @SerializedName("labelId"                     ) var labelId                     : String? = null,
    @SerializedName("isRemoved"                   ) var isRemoved                   : Boolean = false,
    @SerializedName("iconUrl"                     ) var iconUrl                     : String? = null,
    @SerializedName("allowEditingNotifyOnAllDevices"                     ) var allowEditingNotifyOnAllDevices                     : Boolean = false

)
