/*
 * Room queries for tag execution records, grouped by task execution and location. Rows move
 * between sync states in bulk through update, and getSyncing reads the rows in state 1.
 * getLatestTaskTagsMetaExec picks the newest tag snapshot, and getUnsyncedTaskTagMetaExecs ignores
 * location altogether.
 */
package com.bridabex.checklistapp.database.dao

import androidx.room.Dao
import androidx.room.Query

import com.bridabex.checklistapp.database.TaskTagMetaExec

import org.threeten.bp.LocalDateTime

@Dao
abstract class TaskTagMetaExecDao: BaseDao<TaskTagMetaExec> {
    @Query("SELECT * FROM taskTagMetaExecs WHERE `key` = :taskTagMetaExecKey  AND locationId = :locationId")
    abstract fun get(taskTagMetaExecKey: String, locationId: String): TaskTagMetaExec?

    @Query(value = "SELECT * FROM tasktagmetaexecs WHERE syncState=:syncState AND locationId = :locationId")
    abstract fun getBy(syncState: Int,locationId: String): List<TaskTagMetaExec>?

    // 1 is the syncing state
    fun getSyncing(locationId: String) = getBy(
        1,
        locationId
    )

    /**
     * Every row of the location in fromSyncstate moves to toSyncState at once.
     */
    @Query("UPDATE tasktagmetaexecs set syncstate=:toSyncState WHERE syncstate=:fromSyncstate AND locationId = :locationId")
    abstract fun update(fromSyncstate: Int, toSyncState: Int,locationId: String)

    /**
     * The subquery takes the newest UpdatedDate over all dates, and the date bound is applied only
     * after the join. With rows at 10:00 and 10:20 and a date of 10:10, the maximum is 10:20,
     * which fails the bound, so the list is empty.
     */
    @Query(value = "select me.* from tasktagmetaexecs me\n" +
            "inner join (\n" +
            "    select taskMetaExecKey ID, LocationId LocId, Max(UpdatedDate) as maxdate\n" +
            "    from tasktagmetaexecs \n" +
            "    where LocationId = :locationId  AND taskMetaExecKey =:taskMetaExecKey\n" +
            "    group by taskMetaExecKey) gme\n" +
            "on me.taskMetaExecKey = gme.ID\n" +
            "and me.UpdatedDate = gme.maxdate and me.LocationId = gme.LocId\n" +
            "and me.UpdatedDate <= :date")
    abstract fun getLatestTaskTagsMetaExec(taskMetaExecKey:String,
                                             locationId: String,
                                             date: LocalDateTime): List<TaskTagMetaExec>?

    @Query (value = "SELECT * FROM tasktagmetaexecs WHERE taskMetaExecKey = :taskMetaExecKey AND locationId =:locationId")
    abstract fun getTaskTagMetaExecsByTask(taskMetaExecKey: String, locationId: String): List<TaskTagMetaExec>?

    @Query (value = "SELECT * FROM tasktagmetaexecs WHERE syncState=0")
    abstract fun getUnsyncedTaskTagMetaExecs(): List<TaskTagMetaExec>?
}
