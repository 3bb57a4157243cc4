/*
 * Holds a label template's name, key and element list, mapped to the JSON fields "name", "key" and
 * "elements" by Gson; each field is null until set.
 */
package com.bridabex.goops.entity.customlabel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bridabex.goops.entity.customlabel.LabelItemModel

class TemplateLabelEntity {
    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("key")
    var key: String? = null

    @Expose
    @SerializedName("elements")
    var elements: List<LabelItemModel>? = null

    /**
     * The elements part of this string comes from each LabelItemModel's own toString.
     */
    override fun toString(): String {
        return "TemplateLabelEntity(name=$name, key=$key, elements=$elements)"
    }
}
