/*
 * Holds one label template parsed by Gson: its name, key, category, height and width in inches,
 * and the LabelItemModel elements placed on it. Every field is nullable and defaults to null, so
 * entries missing from the JSON stay null.
 */
package com.bridabex.goops.entity.customlabel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bridabex.goops.entity.customlabel.LabelItemModel

class LabelTemplateModelEntity(
    @field:Expose
    @field:SerializedName("name")
    var name: String? = null,

    @field:Expose
    @field:SerializedName("key")
    var key: String? = null,

    @field:Expose
    @field:SerializedName("elements")
    var elements: List<LabelItemModel>? = null,

    @field:Expose
    @field:SerializedName("category")
    var category: String? = null,

    @field:Expose
    @field:SerializedName("heightInInches")
    var heightInInches: Double? = null,

    @field:Expose
    @field:SerializedName("widthInInches")
    var widthInInches: Double? = null
)
