/*
 * Item id and variant parent id pair read by the menu item foreign key queries, printed compactly
 * by toString.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.annotation.Keep

@Keep
data class NomeItemFKResult(
    val itemId: String,
    val variantParentId: String
) {
    override fun toString(): String {
        return "(itemId='$itemId', variantParentId='$variantParentId')"
    }
}
