/*
 * Gson-mapped description of a widget: name, type, width, height, a flag for hiding precision on
 * whole numbers, and a list of LabelItemModel elements, all nullable. Only elements, the flag and
 * type have getters, while equals, hashCode and toString cover all six fields.
 */
package com.bridabex.zylabeling.portal.model

import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * This is a plain class, so the explicit overrides below are its only field-based equality and
 * text form.
 */
class WidgetModel(
    @SerializedName("name") @Expose private var name: String?,
    @SerializedName("type") @Expose private var type: String?,
    @SerializedName("width") @Expose private var width: Float?,
    @SerializedName("height") @Expose private var height: Float?,
    @SerializedName("hidePrecisionForWholeNumbers") @Expose private var hidePrecisionForWholeNumber: Boolean?,
    @SerializedName("elements") @Expose private var elements: ArrayList<LabelItemModel>?
) {
    fun getElements(): ArrayList<LabelItemModel>? {
        return elements
    }

    fun getHidePrecisionForWholeNumber(): Boolean? {
        return hidePrecisionForWholeNumber
    }

    fun getType(): String? {
        return type
    }

    /**
     * Two nulls count as equal, and elements are compared with list equality, so both order and
     * each element's equals matter.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WidgetModel) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (hidePrecisionForWholeNumber != other.hidePrecisionForWholeNumber) return false
        if (elements != other.elements) return false
        return true
    }

    /**
     * Null fields add 0, and each step multiplies by 31 in the order that equals compares.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (width?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + (hidePrecisionForWholeNumber?.hashCode() ?: 0)
        result = 31 * result + (elements?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WidgetModel(name=$name, type=$type, width=$width, height=$height, " +
            "hidePrecisionForWholeNumber=$hidePrecisionForWholeNumber, elements=$elements)"
    }
}
