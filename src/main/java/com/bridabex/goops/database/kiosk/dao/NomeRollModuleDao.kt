/*
 * Stores roll rows per config preset, each with a synced status number. Rows can be fetched by
 * status, moved between statuses in bulk, and deleted only when their status differs from the
 * protected one, which defaults to 0.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeRollModule

@Dao
abstract class NomeRollModuleDao : BaseDao<NomeRollModule> {

    @Query("SELECT * FROM nome_roll_module WHERE config_preset_id = :configPresetId")
    abstract fun getRolls(configPresetId: String?): List<NomeRollModule>

    @Query("SELECT * FROM nome_roll_module")
    abstract fun getAll(): List<NomeRollModule>

    /**
     * Defaults to status 2; a null status matches no row, because synced = NULL is never true.
     */
    @Query("SELECT * FROM nome_roll_module WHERE synced = :syncingStatus")
    abstract fun fetchSyncingRolls(syncingStatus: Int? = 2): List<NomeRollModule>

    /**
     * Moves every row at oldSync to newSyncStatus in one statement; a null oldSync changes
     * nothing.
     */
    @Query("UPDATE nome_roll_module SET synced = :newSyncStatus WHERE synced = :oldSync")
    abstract fun updateRollSyncState(oldSync: Int?, newSyncStatus: Int?)

    /**
     * Deletes the preset's rows whose synced differs from notSyncedStatus and whose updated_date
     * is later than updatedDate or null. Rows with a null synced are kept, and a null updatedDate
     * limits the delete to rows with no updated_date. With updatedDate 100, a status-1 row updated
     * at 150 is removed and one at 50 stays.
     */
    @Query("DELETE FROM nome_roll_module WHERE config_preset_id = :configPresetId AND NOT synced = :notSyncedStatus AND (updated_date > :updatedDate OR updated_date IS NULL)")
    abstract fun removeRolls(configPresetId: String?, updatedDate: Long?, notSyncedStatus: Int? = 0)

    /**
     * Same guards as removeRolls, applied to one roll id instead of a whole preset.
     */
    @Query("DELETE FROM nome_roll_module WHERE id = :rollId AND NOT synced = :notSyncedStatus AND (updated_date > :updatedDate OR updated_date IS NULL)")
    abstract fun removeRollById(rollId: String, updatedDate: Long?, notSyncedStatus: Int? = 0)

    /**
     * True only when some row has a synced value equal to neither argument; with the defaults a
     * row at status 1 makes it true, while rows at 0, 2 or null do not.
     */
    @Query("SELECT EXISTS(SELECT * FROM nome_roll_module WHERE NOT synced = :notSyncedStatus and NOT synced = :syncingStatus)")
    abstract fun hasUnsyncedData(notSyncedStatus: Int = 0, syncingStatus: Int = 2): Boolean
}
