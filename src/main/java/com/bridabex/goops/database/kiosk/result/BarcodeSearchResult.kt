/*
 * Carries one barcode match: item and variant parent ids, plus an optional recipe-size association
 * id.
 */
package com.bridabex.goops.database.kiosk.result

data class BarcodeSearchResult (
    val itemId: String,
    val variantParentId: String,
    val itemRecipeSizeAssocId: String?
)
