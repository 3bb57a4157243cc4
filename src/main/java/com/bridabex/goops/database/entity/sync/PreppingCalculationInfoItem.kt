/*
 * Maps one item's weekly prepping calculation JSON from short keys into movement counts, two
 * weekly inventory counts and the weekly usage figure.
 */
package com.bridabex.goops.database.entity.sync

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PreppingCalculationInfoItem {
    @Expose
    @SerializedName("k")
    var key: String = ""

    @Expose
    @SerializedName("d")
    var deliveryCount: Int = 0

    @Expose
    @SerializedName("tI")
    var transferInCount: Int = 0

    @Expose
    @SerializedName("tO")
    var transferOutCount: Int = 0

    @Expose
    @SerializedName("w2")
    var withdrawalsCount: Int = 0

    @Expose
    @SerializedName("w1")
    var wasteCount: Int = 0

    @Expose
    @SerializedName("i1")
    var currentWeekInventoryCount: Int = 0

    @Expose
    @SerializedName("i2")
    var previousWeekInventoryCount: Int = 0

    @Expose
    @SerializedName("wP")
    var weeklyItemUsageCount: Int = 0

    /**
     * Holds the per-day breakdown; Gson replaces the empty default only when the JSON carries dA.
     */
    @Expose
    @SerializedName("dA")
    var dailyArray: List<PreppingCalculationInfoDay> = ArrayList()

}
