/*
 * Maps one weekday's entry of the prepping calculation JSON from short keys into usage totals and
 * a list of per-time prep predictions.
 */
package com.bridabex.goops.database.entity.sync

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PreppingCalculationInfoDay {
    @Expose
    @SerializedName("d")
    var weekDay: Int = 0

    @Expose
    @SerializedName("dP")
    var dailyUsage: Double = 0.0

    @Expose
    @SerializedName("dPge")
    var dailyPercentage: Double = 0.0

    @Expose
    @SerializedName("pA")
    var preppingArray: List<PreppingCalculationInfoPrep> = ArrayList()

}
