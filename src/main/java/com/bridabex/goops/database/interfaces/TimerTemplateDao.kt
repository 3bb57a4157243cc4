/*
 * Room queries on timer_template, most of them limited to a store number whose default is read
 * from DemoModeManager on each call. A template belongs to a brand template through either
 * group_template_id or brand_template_id. The pinned, non-pinned and startable lists are LiveData
 * that show enabled rows only. need_sync marks rows still to be sent: getUnsyncedTimerTemplates
 * reads rows by flag, and updateTimerTemplateArraySync rewrites one flag value to another.
 */
package com.bridabex.goops.database.interfaces

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.booleanToInt
import java.util.Date

@Dao
abstract class TimerTemplateDao : BaseDao<TimerTemplate> {

    /**
     * Touches only disabled templates linked through either id column; each one gets isEnabled 1
     * and last_used set to date.
     */
    @Query("UPDATE timer_template SET last_used = :date, isEnabled = 1 WHERE (group_template_id = :brandTemplateId OR brand_template_id = :brandTemplateId) AND isEnabled = 0")
    abstract fun updateTimerTemplatesIsEnabled(isEnabled: Int, brandTemplateId: String, date: Date)

    /**
     * Matches templates linked to the id as either group or brand template, within the given store
     * only.
     */
    @Query("SELECT * FROM timer_template WHERE (group_template_id = :brandTemplateId OR brand_template_id = :brandTemplateId) AND store_number = :storeNumber")
    abstract fun getTemplateForBrandTemplate(brandTemplateId: String, storeNumber: String = DemoModeManager.getStoreNumber(SubWayApplication.getAppContext()) ?: ""): List<TimerTemplate>

    /**
     * Looks rows up by id alone and returns null when no row has that id.
     */
    @Query("SELECT * FROM timer_template WHERE id = :id")
    abstract operator fun get(id: String, storeNumber: String = DemoModeManager.getStoreNumber(SubWayApplication.getAppContext()) ?: ""): TimerTemplate?

    @Query("SELECT * FROM timer_template WHERE id = '88de34ef-9696-4da7-b502-828c9dc01c6e' AND brand_template_id = '88de34ef-9696-4da7-b502-828c9dc01c6e' AND store_number = :storeNumber")
    abstract fun getCustomTimerTemplate(storeNumber: String = DemoModeManager.getStoreNumber(SubWayApplication.getAppContext()) ?: "", customTimerTemplateId: String =
                              TimerTemplate.customTimerTemplateId): TimerTemplate?

    @Query("SELECT * FROM timer_template WHERE pinned = 1 AND isEnabled = 1 AND store_number = :storeNumber ORDER BY length(brand_title) ASC, brand_title ASC")
    abstract fun getPinnedTimerTemplates(storeNumber: String = DemoModeManager.getStoreNumber(SubWayApplication.getAppContext()) ?: "", readTimersFromPortal: Int =  AppSettings.readTimersFromPortal().booleanToInt()): LiveData<List<TimerTemplate>>

    /**
     * Sorting by title length first puts shorter titles ahead, for example "BLT" (3) before "Apple
     * Pie" (9). Titles of equal length are then sorted alphabetically, and the LiveData emits
     * again when the table changes.
     */
    @Query("SELECT * FROM timer_template WHERE pinned = 0 AND isEnabled = 1 AND store_number = :storeNumber ORDER BY length(brand_title) ASC, brand_title ASC")
    abstract fun getNonPinnedTimerTemplates(storeNumber: String = DemoModeManager.getStoreNumber(SubWayApplication.getAppContext()) ?: "", readTimersFromPortal: Int =  AppSettings.readTimersFromPortal().booleanToInt()): LiveData<List<TimerTemplate>>

    /**
     * readTimersFromPortal reaches SQL as an int via booleanToInt. IS NOT keeps rows whose
     * revision is NULL or any other value, so with 1 it keeps revisions 0 and NULL, where != would
     * drop the NULLs.
     */
    @Query("SELECT * FROM timer_template WHERE isEnabled = 1 AND store_number = :storeNumber AND revision IS NOT :readTimersFromPortal")
    abstract fun getStartableTimerTemplates(storeNumber: String = DemoModeManager.getStoreNumber(SubWayApplication.getAppContext()) ?: "", readTimersFromPortal: Int =  AppSettings.readTimersFromPortal().booleanToInt()): LiveData<List<TimerTemplate>>

    /**
     * syncStatus defaults to 0; a null argument makes need_sync = NULL, which never holds, so no
     * rows come back.
     */
    @Query("SELECT * FROM timer_template WHERE need_sync = :syncStatus AND store_number = :storeNumber")
    abstract fun getUnsyncedTimerTemplates(syncStatus: Int? = 0, storeNumber: String = DemoModeManager.getStoreNumber(SubWayApplication.getAppContext()) ?: ""): List<TimerTemplate>

    /**
     * Rewrites the flag on every row holding oldSync, in any store, and returns how many rows
     * changed; a null oldSync changes none.
     */
    @Query("UPDATE timer_template SET need_sync = :newSyncStatus WHERE need_sync = :oldSync")
    abstract fun updateTimerTemplateArraySync(oldSync: Int?, newSyncStatus: Int?): Int
}
