/*
 * Writes the whole NomeMenu list in one insertAll call on KioskDataManager's menu DAO.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.kiosk.NomeMenu

internal class SaveKioskDataMenuInserter(
    private val thisInstance: KioskDataManager,
    private val menus: ArrayList<NomeMenu>) {

    fun insert() {
        thisInstance.menuDao().insertAll(menus)
    }
}
