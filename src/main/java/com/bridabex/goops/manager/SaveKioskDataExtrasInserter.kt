/*
 * Writes the whole NomeExtra list in one insertAll call on KioskDataManager's extra DAO.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.kiosk.NomeExtra

internal class SaveKioskDataExtrasInserter(
    private val thisInstance: KioskDataManager,
    private val extras: ArrayList<NomeExtra>) {

    fun insert() {
        thisInstance.extraDao().insertAll(extras)
    }
}
