package com.bridabex.goops.database.kiosk

import java.util.regex.Pattern

data class NomeItemRecipeSizeAssoc(
    var id: String,

    var recipeId: String,

    var itemId: String,

    var itemAssignedRecipeId: String,

    var name: String? = null,

    var caption: String? = null,

    var secCaption: String? = null,

    var value: Float? = null,

    var price: Float? = null,

    var currencyId: String? = null,

    var barcode: String? = null,

    var displayOrder: Int? = 0,

    var uom: String? = null
) : BaseEntity(), Comparable<NomeItemRecipeSizeAssoc> {

    // When both names contain a number, order by that number; otherwise order by name.
    override fun compareTo(other: NomeItemRecipeSizeAssoc): Int {
        val regex = "\\d+(?:\\.\\d+)?"
        val pattern = Pattern.compile(regex)

        // A null name compares as an empty string.
        val str1: String = this.name ?: ""
        val str2: String = other.name ?: ""

        val matcher1 = pattern.matcher(str1)
        val matcher2 = pattern.matcher(str2)

        // Only the first number in each name counts, so "Cup 8.5 oz" sorts before "Cup 12 oz",
        // unlike plain string order.
        if (matcher1.find() && matcher2.find()) {
            val number1 = matcher1.group(0)?.toFloat() ?: 0f
            val number2 = matcher2.group(0)?.toFloat() ?: 0f
            return number1.compareTo(number2)
        }

        // Used when either name has no number; plain case-sensitive string order.
        return str1.compareTo(str2)
    }
}
