package com.bridabex.goops.entity

/**
 * Holds a menu entry's numeric id, optional name and optional list of widget label subcategories.
 */
class MenuItemLabelModel(
    var id: Int,
    var name: String?,
    var subCategory: ArrayList<WidgetLabelSubCategoryModel>?

) {
    override fun toString(): String {
        return "MenuItemLabelModel(id=$id, name=$name, templates=$subCategory)"
    }
}
