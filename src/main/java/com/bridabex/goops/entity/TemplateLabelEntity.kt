/*
 * Maps a JSON label template's name, key and elements onto nullable properties for Gson.
 */
package com.bridabex.goops.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TemplateLabelEntity {

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("key")
    @Expose
    var key: String? = null

    /**
     * Declared as a read-only List, unlike the ArrayList in CustomLabelSpecs, so elements cannot
     * be added through this type.
     */
    @SerializedName("elements")
    @Expose
    var elements: List<LabelModel>? = null


    override fun toString(): String {
        return "TemplateLabelEntity(name=$name, key=$key, elements=$elements)"
    }
}
