/*
 * Gson model mapping a JSON records array to NomeMediaCategory items; a missing key leaves records
 * null.
 */
package com.bridabex.goops.database.entity.sync.kiosk

import com.google.gson.annotations.SerializedName
import com.bridabex.goops.database.media.NomeMediaCategory

import java.util.ArrayList

data class NomeMediaCategoryWrapper (
    @SerializedName("records")
    var records: ArrayList<NomeMediaCategory>? = null
)
