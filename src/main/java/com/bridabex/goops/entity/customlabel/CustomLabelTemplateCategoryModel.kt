/*
 * Holds a category id, a name and a nullable template list; toString nests each template's own
 * toString output.
 */
package com.bridabex.goops.entity.customlabel

class CustomLabelTemplateCategoryModel(
    var id: Int,
    var name: String?,
    var templates: ArrayList<CustomLabelTemplateModel>?
) {

    override fun toString(): String {
        return "CustomLabelTemplateCategoryModel(id=$id, name=$name, templates=$templates)"
    }
}
