/*
 * Stores selection rows tied to a roll by roll_id, each with a synced status number. Rows can be
 * fetched by status, moved between statuses in bulk, and deleted, per roll or per selection id,
 * only when their status differs from the protected one.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeSelectionModule

@Dao
abstract class NomeSelectionModuleDao : BaseDao<NomeSelectionModule> {

    /**
     * Returns every selection whose roll_id equals the given id; an unknown id gives an empty
     * list.
     */
    @Query("SELECT * FROM nome_selection_module WHERE roll_id = :rollId")
    abstract fun getSelections(rollId: String): List<NomeSelectionModule>

    @Query("SELECT * FROM nome_selection_module")
    abstract fun getAll(): List<NomeSelectionModule>

    /**
     * Defaults to status 2; passing null matches no row.
     */
    @Query("SELECT * FROM nome_selection_module WHERE synced = :syncingStatus")
    abstract fun fetchSyncingSelections(syncingStatus: Int? = 2): List<NomeSelectionModule>

    /**
     * Every row at oldSync moves to newSyncStatus at once; a null oldSync changes nothing.
     */
    @Query("UPDATE nome_selection_module SET synced = :newSyncStatus WHERE synced = :oldSync")
    abstract fun updateSelectionSyncState(oldSync: Int?, newSyncStatus: Int?)

    /**
     * Selections whose synced equals notSyncedStatus, or is null, survive; the others go when
     * updated_date is after updatedDate or missing. With updatedDate 100, a status-1 selection
     * updated at 150 is deleted and one updated at 50 stays.
     */
    @Query("DELETE FROM nome_selection_module WHERE roll_id = :rollId AND NOT synced = :notSyncedStatus AND (updated_date > :updatedDate OR updated_date IS NULL)")
    abstract fun removeSelectionForRoll(rollId: String, updatedDate: Long?, notSyncedStatus: Int? = 0)

    /**
     * Same guards as removeSelectionForRoll, applied to a single selection id.
     */
    @Query("DELETE FROM nome_selection_module WHERE id = :selectionId AND NOT synced = :notSyncedStatus AND (updated_date > :updatedDate OR updated_date IS NULL)")
    abstract fun removeSelectionBy(selectionId: String, updatedDate: Long?, notSyncedStatus: Int? = 0)

    /**
     * True if any selection's status is either argument; a NULL synced value never counts.
     */
    @Query("SELECT EXISTS(SELECT * FROM nome_selection_module WHERE synced = :notSyncedStatus OR synced = :syncingStatus)")
    abstract fun hasUnsyncedData(notSyncedStatus: Int = 0, syncingStatus: Int = 2): Boolean
}
