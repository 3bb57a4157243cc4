/*
 * Groups an optional list of label templates under a numeric category id and an optional name.
 */
package com.bridabex.goops.entity

class CustomLabelCategoryModel(
    var id: Int,
    var name: String?,
    var templates: ArrayList<CustomLabelTemplateModel>?
) {
    override fun toString(): String {
        return "CustomLabelCategoryModel(id=$id, name=$name, templates=$templates)"
    }
}
