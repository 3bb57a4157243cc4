/*
 * Writes the whole NomeMenuCategoryAssoc list in one insertAll call on the nomeMenuCategory DAO
 * that KioskDataManager supplies.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.kiosk.NomeMenuCategoryAssoc

internal class SaveKioskDataNomeMenuCategoryInserter(
    private val thisInstance: KioskDataManager,
    private val nomeMenuCategory: ArrayList<NomeMenuCategoryAssoc>) {

    fun insert() {
        thisInstance.nomeMenuCategoryDao().insertAll(nomeMenuCategory)
    }
}
