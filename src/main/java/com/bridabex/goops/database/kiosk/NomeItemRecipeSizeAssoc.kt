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

    // When both names contain a number, order by that number; names with a number come before
    // names without one; otherwise order by name.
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
        val hasNumber1 = matcher1.find()
        val hasNumber2 = matcher2.find()
        if (hasNumber1 && hasNumber2) {
            val number1 = matcher1.group(0)?.toFloat() ?: 0f
            val number2 = matcher2.group(0)?.toFloat() ?: 0f
            return number1.compareTo(number2)
        }

        if (hasNumber1 != hasNumber2) return if (hasNumber1) -1 else 1

        // Used when neither name has a number; plain case-sensitive string order.
        return str1.compareTo(str2)
    }
}
