/*
 * Writes the whole NomeMedia list in one insertAll call on KioskDataManager's media DAO.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.media.NomeMedia

internal class SaveKioskDataMediaInserter(
    private val thisInstance: KioskDataManager,
    private val medias: ArrayList<NomeMedia>) {

    fun insert() {
        thisInstance.mediaDao().insertAll(medias)
    }
}
