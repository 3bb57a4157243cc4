/*
 * Sealed store base class; Gson maps tenantId to the JSON key brandId.
 */
package com.bridabex.goops.database.kiosk

import com.google.gson.annotations.SerializedName

sealed class StoreEntity constructor(
    var storeNumber: String? = null,
    @SerializedName("brandId")
    var tenantId: String? = null,
)
