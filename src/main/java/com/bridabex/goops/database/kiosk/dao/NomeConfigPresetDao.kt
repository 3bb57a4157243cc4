/*
 * Room DAO over config_presets. Reads select presets by store and by the category and menu of
 * their nome_items. Edits and removals write syncStatus 0 along with a new updatedDateTime, and
 * the sync helpers read or move rows by status. Judging by the parameter names, 0 means not synced
 * and 2 means syncing. hasUnsyncedData reports whether any row is in either state.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeConfigPreset
import com.bridabex.goops.database.kiosk.NomeConfigPresetResult

@Dao
abstract class NomeConfigPresetDao : BaseDao<NomeConfigPreset> {

    @Transaction
    @Query("SELECT * FROM config_presets")
    abstract fun getAll(): List<NomeConfigPreset>

    /**
     * A preset qualifies when its store matches and its nomeItemId belongs to an item in both
     * categoryId and menuId.
     */
    @Query(
        "SELECT * FROM config_presets " +
                "WHERE storeNumber = :storeNumber " +
                "AND nomeItemId IN (SELECT id FROM nome_items WHERE categoryId = :categoryId AND menuTemplateId = :menuId)"
    )
    abstract fun getAllConfigPresets(storeNumber: String, menuId: String, categoryId: String): List<NomeConfigPresetResult>

    /**
     * Returns null when no row has the id.
     */
    @Query("SELECT * FROM config_presets WHERE id = :id")
    abstract fun getConfigPresetById(id: String?): NomeConfigPreset?

    @Query(
        "SELECT * FROM config_presets WHERE reference = :name " +
                "AND nomeItemId IN (SELECT id FROM nome_items WHERE categoryId = :categoryId AND menuTemplateId = :menuId)"
    )
    /**
     * If several presets share the reference, Room returns the first row it reads.
     */
    abstract fun getConfigPresetByName(name: String?, menuId: String?, categoryId: String?): NomeConfigPreset?

    @Query(
        "SELECT * FROM config_presets " +
                "WHERE (storeNumber = :storeNumber AND reference LIKE '%' || :query || '%') " +
                "OR (storeNumber = :storeNumber AND nomeItemId IN (SELECT id FROM nome_items WHERE variantParentId IN (SELECT variantParentId FROM nome_items WHERE categoryId = :categoryId AND menuTemplateId = :menuId AND variantParentId IN (SELECT variantParentId FROM nome_items WHERE nameCustomField IN (SELECT id FROM nome_custom_fields WHERE value LIKE '%' || :query || '%')))))"
    )
    abstract fun searchConfigPresets(query: String, storeNumber: String, menuId: String, categoryId: String): List<NomeConfigPresetResult>

    /**
     * Returns true as soon as one row has status 0 or 2.
     */
    @Query("SELECT EXISTS(SELECT * FROM config_presets WHERE syncStatus = :notSyncedStatus OR syncStatus = :syncingStatus)")
    abstract fun hasUnsyncedData(notSyncedStatus: Int = 0, syncingStatus: Int = 2): Boolean

    @Transaction
    @Query(
        "UPDATE config_presets SET isRemoved = 1, syncStatus = :notSyncedStatus, " +
                "updatedDateTime = :updatedDate " +
                "WHERE id = :configPresetId"
    )
    /**
     * The row is not deleted; it is flagged isRemoved and set back to syncStatus 0 with a new
     * updatedDateTime.
     */
    abstract fun removeConfigPreset(
        configPresetId: String?,
        notSyncedStatus: Int? = 0,
        updatedDate: Long?
    )

    /**
     * Any edit also resets syncStatus to 0, so the edited row counts as unsynced again.
     */
    @Transaction
    @Query(
        "UPDATE config_presets SET reference = :name, price = :price, " +
                "syncStatus = :notSyncedStatus, updatedDateTime = :updatedDate " +
                "WHERE id = :configPresetId"
    )
    abstract fun updateConfigPreset(
        configPresetId: String?,
        name: String?,
        price: String?,
        notSyncedStatus: Int? = 0,
        updatedDate: Long?
    )

    /**
     * Returns only rows whose status is currently syncing.
     */
    @Transaction
    @Query("SELECT * FROM config_presets WHERE syncStatus = :syncingStatus")
    abstract fun fetchSyncingConfigPresets(syncingStatus: Int? = 2): List<NomeConfigPreset>?

    @Transaction
    @Query("UPDATE config_presets SET syncStatus = :newSyncStatus WHERE syncStatus = :oldSync")
    abstract fun updateConfigPresetSyncState(oldSync: Int?, newSyncStatus: Int?)
}
