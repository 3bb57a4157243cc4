/*
 * Describes one label entity that Gson reads and that can be passed around as Serializable. The
 * object picked for it is kept in selectedEntity, which is @Transient, so Java serialization and
 * Gson leave it out. The companion holds the entity-type and field-type strings.
 */
package com.bridabex.goops.entity.customlabel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LabelEntityModel(

    @Expose
    @SerializedName("id")
    var id: Int,

    @Expose
    @SerializedName("placeholder")
    var placeholder: String,

    @Expose
    @SerializedName("type")
    var type: String,

    @Expose
    @SerializedName("name")
    var name: String? = null,

    @Expose
    @SerializedName("selectedEntityKey")
    var selectedEntityKey: String? = null,

    @Expose
    @SerializedName("askLater")
    var askLater: Boolean? = null

) : Serializable {

    @Transient
    var selectedEntity: Any? = null

    /**
     * Uses name unless it is null or empty, then falls back to placeholder: name "" with
     * placeholder "Date" gives "Date".
     */
    fun getDisplayName(): String? {
        return if (!name.isNullOrEmpty()) name else placeholder
    }

    companion object {
        const val ENTITY_TYPE_TIMER = "timer"
        const val ENTITY_TYPE_PRODUCT = "product"
        const val ENTITY_TYPE_MENU_ITEM = "menuItem"

        const val ENTITY_FIELD_TYPE_PRODUCT_THAWING_TIME = "thawingTime"
        const val ENTITY_FIELD_TYPE_PRODUCT_PREPPING_TIME = "preppingTime"
        const val ENTITY_FIELD_TYPE_PRODUCT_NAME = "name"

        /**
         * These source-retention markers are dropped at compile time, so they can tag parameters
         * but can't be read at runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        @Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
        annotation class LabelEntityType

        @Retention(AnnotationRetention.SOURCE)
        @Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
        annotation class LabelEntityFieldType
    }
}
