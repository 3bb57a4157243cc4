/*
 * Gson model mapping a JSON records array to NomeMedia items; an absent key keeps records null.
 */
package com.bridabex.goops.database.entity.sync.kiosk

import com.google.gson.annotations.SerializedName
import com.bridabex.goops.database.media.NomeMedia

import java.util.ArrayList

data class NomeMediaWrapper (
    @SerializedName("records")
    var records: ArrayList<NomeMedia>? = null
)
