/*
 * Room queries over stores sharing one L2 id: the row with KIOSK_IS_HAS_MAIN_L3PARENT set to 1 and
 * the rows with it at 0, plus lookup by id and a full table wipe.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.entity.sync.kiosk.NomeStore

@Dao
abstract class NomeStoreDao : BaseDao<NomeStore> {

    @Query("SELECT * FROM $KIOSK_TABLE_NOME_STORE")
    abstract fun findAll(): List<NomeStore>

    @Query("SELECT * FROM $KIOSK_TABLE_NOME_STORE WHERE $KIOSK_GLOBAL_ID = :storeId")
    abstract fun getStoreById(storeId: String): NomeStore?

    @Query("SELECT * FROM $KIOSK_TABLE_NOME_STORE WHERE ($KIOSK_L2_ID = :storeNumber) AND ($KIOSK_IS_HAS_MAIN_L3PARENT = 1)")
    abstract fun getMainStore(storeNumber: String): NomeStore?

    @Query("SELECT * FROM $KIOSK_TABLE_NOME_STORE WHERE ($KIOSK_L2_ID = :storeNumber) AND ($KIOSK_IS_HAS_MAIN_L3PARENT = 0)")
    abstract fun getSubLocations(storeNumber: String): List<NomeStore>

    /**
     * Returns the flagged row and the sub rows together, because this query does not filter on the
     * flag.
     */
    @Query("SELECT * FROM $KIOSK_TABLE_NOME_STORE WHERE $KIOSK_L2_ID = :storeNumber")
    abstract fun getStores(storeNumber: String): List<NomeStore>

    /**
     * Deletes every store row, with no condition.
     */
    @Query("DELETE FROM $KIOSK_TABLE_NOME_STORE")
    abstract fun nukeTable()
}
