/*
 * Maps one prep-time slot from the JSON keys pT, pP and pPge into its time text, prediction and
 * percentage.
 */
package com.bridabex.goops.database.entity.sync

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PreppingCalculationInfoPrep {
    @Expose
    @SerializedName("pT")
    var prepTime: String = ""

    @Expose
    @SerializedName("pP")
    var prepPrediction: Double = 0.0

    @Expose
    @SerializedName("pPge")
    var prepPercentage: Double = 0.0

}
