/*
 * Gson reads the JSON strings "0" and "1" as these two constants.
 */
package com.bridabex.goops.database.entity

import com.google.gson.annotations.SerializedName

enum class PrintingBehavior(val flag: Int) {
    @SerializedName("0")
    AtStart(0),
    @SerializedName("1")
    AtEnd(1)
}
