/*
 * Gson model pairing two optional record wrappers, read from the NomeMediaCategory and NomeMedia
 * JSON keys.
 */
package com.bridabex.goops.database.entity.sync.kiosk

import com.google.gson.annotations.SerializedName

data class MediaModuleWrapper (
    @SerializedName("NomeMediaCategory")
    var nomeMediaCategory : NomeMediaCategoryWrapper? = null,
    @SerializedName("NomeMedia")
    var nomeMedia : NomeMediaWrapper? = null
)
