/*
 * Gson-mapped label widget holding a name, type, size, whole-number precision flag and element
 * list, all nullable.
 */
package com.bridabex.goops.entity.customlabel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class WidgetModel(
    @Expose
    @SerializedName("name")
    var name: String?,

    @Expose
    @SerializedName("type")
    var type: String?,

    @Expose
    @SerializedName("width")
    var width: Float?,

    @Expose
    @SerializedName("height")
    var height: Float?,

    @Expose
    @SerializedName("hidePrecisionForWholeNumbers")
    var hidePrecisionForWholeNumber: Boolean?,

    @Expose
    @SerializedName("elements")
    var elements: ArrayList<LabelItemModel>?
        ) {

    val WIDGET_TYPE_NUTRITIONAL_PANEL = "nutritionPanel"
    val WIDGET_TYPE_CUSTOM = "custom"
}
