/*
 * Writes the whole NomeMediaCategory list in one insertAll call on the media-category DAO that
 * KioskDataManager supplies.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.media.NomeMediaCategory

internal class SaveKioskDataMediaCategoryInserter(
    private val thisInstance: KioskDataManager,
    private val mediaCategory: ArrayList<NomeMediaCategory>
) {

    fun insert() {
        thisInstance.mediaCategoryDao().insertAll(mediaCategory)
    }
}
