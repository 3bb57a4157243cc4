/*
 * Writes the whole NomeItemExtraAssoc list in one insertAll call on the item-extra DAO that
 * KioskDataManager supplies.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.kiosk.NomeItemExtraAssoc

internal class SaveKioskDataItemExtraInserter(
    private val thisInstance: KioskDataManager,
    private val itemExtra: ArrayList<NomeItemExtraAssoc>) {

    fun insert() {
        val itemExtraDao = thisInstance.itemExtraDao()
        itemExtraDao.insertAll(itemExtra)
    }
}
