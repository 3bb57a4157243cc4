/*
 * Widget group read through Gson, where the JSON key "widgets" fills widgetModels; it is also Java
 * Serializable.
 */
package com.bridabex.goops.entity.customlabel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class CustomLabelWidgetGroupModel(
    @SerializedName("id")
    var id: Int,
    @SerializedName("name")
    var name: String?,
    @SerializedName("type")
    var type: String?,
    @SerializedName("widgets")
    var widgetModels: ArrayList<CustomLabelWidgetModel>? = null,
) : Serializable {

    /**
     * Transient, so Java serialization and Gson's default settings both skip it, and nested groups
     * never come from JSON or a serialized stream.
     */
    @Transient
    var widgetGroupModels: ArrayList<CustomLabelWidgetGroupModel>? = null

    override fun toString(): String {
        return "CustomLabelWidgetCategoryModel(id=$id, name=$name, type=$type, widgetModels=$widgetModels, widgetGroupModels=$widgetGroupModels)"
    }
}
