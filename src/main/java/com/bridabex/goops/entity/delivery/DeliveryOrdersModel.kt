/*
 * Pairs the fetched orders with raw POS config objects kept as Gson JsonObjects.
 */
package com.bridabex.goops.entity.delivery

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeliveryOrdersModel(
    @Expose @SerializedName("orders") val orders: ArrayList<DeliveryOrderModel>,
    @Expose @SerializedName("posConfigValues") val posConfigValues: ArrayList<JsonObject>
) {

    /**
     * Reads the first config object with this key, e.g. [{a:1},{orderNotificationURL:"x"}] gives
     * "x", and no match gives null.
     */
    val orderNotificationURL: String? get() =
        posConfigValues.firstOrNull { it.has("orderNotificationURL") }
            ?.get("orderNotificationURL")?.asString

}
