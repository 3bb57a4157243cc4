/*
 * Describes a media category that Gson fills from JSON, with brandId mapped to tenantId, and that
 * can hold nested child categories.
 */
package com.bridabex.goops.database.media

import com.google.gson.annotations.SerializedName
import app.layout.LayoutItem
import java.util.ArrayList

data class NomeMediaCategory(
    var id: String,
    var name: String? = null,
    var description: String? = null,
    var isRemoved: Boolean = false,
    var isExpanded: Boolean? = false,
    var parentId: String? = null,
    var storeNumber: String? = null,
    @SerializedName("brandId")
    var tenantId: String? = null,
) : LayoutItem(id, name) {
    /**
     * Declared outside the constructor, so the data class's equals, hashCode and copy ignore it.
     */
    var subCategory: ArrayList<NomeMediaCategory>? = null
    override fun getText(): String {
        return name ?: ""
    }
}
