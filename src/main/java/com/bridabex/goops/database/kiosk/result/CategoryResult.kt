/*
 * Holds a category with its display colours, text style flags and order, and picks which of the
 * category's two names to show.
 */
package com.bridabex.goops.database.kiosk.result

import app.layout.LayoutItem
import com.bridabex.goops.database.kiosk.NomeCategory
import com.bridabex.goops.subventory.SubWayApplication

/**
 * The category's id and name go to LayoutItem, and both are null when category is null.
 */
data class CategoryResult(
    var category: NomeCategory? = null,
    var bgColor: String? = null,
    var txtColor: String? = null,
    var isBold: Boolean? = null,
    var isItalic: Boolean? = null,
    var isUnderline: Boolean? = null,
    var order: Int = 1
) : LayoutItem(category?.id, category?.name) {

    /**
     * Gives name when the primary language is selected or secName is null or empty, otherwise
     * secName, and an empty string when the category is absent.
     */
    override fun getText(): String {
        return if (SubWayApplication.primaryLanguageSelected || category?.secName.isNullOrEmpty()) category?.name
            ?: "" else category?.secName ?: ""
    }


}
