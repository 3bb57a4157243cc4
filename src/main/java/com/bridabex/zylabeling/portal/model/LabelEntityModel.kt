/*
 * Describes one entity placeholder on a label, mapped to JSON by Gson and passable as Java
 * Serializable; selectedEntityKey and askLater are mutable, unlike the identifying fields.
 */
package com.bridabex.zylabeling.portal.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LabelEntityModel(
    @Expose @SerializedName("id")
    val id: Int,
    @Expose @SerializedName("placeholder")
    val placeholder: String,
    @Expose @SerializedName("type")
    val type: String,
    @Expose @SerializedName("name")
    val name: String? = null,
    @Expose @SerializedName("selectedEntityKey")
    var selectedEntityKey: String? = null,
    @Expose @SerializedName("askLater")
    var askLater: Boolean? = null
): Serializable {
    companion object {
        const val ENTITY_TYPE_PRODUCT = "product"
        const val ENTITY_TYPE_MENU_ITEM = "menuItem"
        const val ENTITY_TYPE_TIMER = "timer"
        const val ENTITY_FIELD_TYPE_PRODUCT_NAME = "name"
        const val ENTITY_FIELD_TYPE_PRODUCT_THAWING_TIME = "thawingTime"
        const val ENTITY_FIELD_TYPE_PRODUCT_PREPPING_TIME = "preppingTime"
    }

    @Transient
    var tag: Any? = null

    /**
     * Falls back to placeholder when name is null or empty; for example, name "" with placeholder
     * "Item" gives "Item".
     */
    val displayName: String
        get() {
            return if (name.isNullOrEmpty()) placeholder else name
        }
}
