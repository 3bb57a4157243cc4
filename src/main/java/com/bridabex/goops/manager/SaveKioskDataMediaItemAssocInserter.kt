/*
 * Writes the whole NomeMediaItemAssoc list in one insertAll call on the media-item-association DAO
 * that KioskDataManager supplies.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.media.NomeMediaItemAssoc

internal class SaveKioskDataMediaItemAssocInserter(
    private val thisInstance: KioskDataManager,
    private val mediaItemAssoc: ArrayList<NomeMediaItemAssoc>) {

    fun insert() {
        thisInstance.mediaItemAssocDao().insertAll(mediaItemAssoc)
    }
}
