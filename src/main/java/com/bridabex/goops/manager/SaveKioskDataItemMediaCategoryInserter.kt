/*
 * Writes the whole NomeItemMediaCategoryAssoc list in one insertAll call on the
 * item-media-category DAO that KioskDataManager supplies.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.media.NomeItemMediaCategoryAssoc

internal class SaveKioskDataItemMediaCategoryInserter(
    private val thisInstance: KioskDataManager,
    private val itemMediaCategory: ArrayList<NomeItemMediaCategoryAssoc>
) {

    fun insert() {
        thisInstance.itemMediaCategoryDao().insertAll(itemMediaCategory)
    }
}
