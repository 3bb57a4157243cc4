/*
 * Top-level wrapper of the calculation response: the week under "results" and the response's
 * status text.
 */
package com.bridabex.goops.database.entity.sync

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PreppingCalculationInfoResult {

    @Expose
    @SerializedName("results")
    var result: PreppingCalculationInfoWeek? = null

    @Expose
    @SerializedName("status")
    var status: String? = null

}
