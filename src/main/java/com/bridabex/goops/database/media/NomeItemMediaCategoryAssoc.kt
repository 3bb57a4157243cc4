/*
 * Links an item and its variant parent to a media category, with a removal flag.
 */
package com.bridabex.goops.database.media

data class NomeItemMediaCategoryAssoc(
    var mediaCategoryId: String,
    var itemId: String,
    var variantParentId: String,
    var isRemoved: Boolean = false
)
