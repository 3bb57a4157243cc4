/*
 * Reads and updates input metadata of task meta executions per location: by sync state, by key,
 * the full list for a task meta execution, and the list current at a given moment.
 */
package com.bridabex.checklistapp.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklistapp.database.TaskInputMetaExec
import org.threeten.bp.LocalDateTime

@Dao
abstract class TaskInputMetaExecDao: BaseDao<TaskInputMetaExec> {
    @Query("SELECT * FROM taskinputmetaexecs WHERE syncState=:syncState AND locationId = :locationId")
    abstract fun getBy(syncState: Int, locationId : String): List<TaskInputMetaExec?>?
    fun getSyncing(locationId: String): List<TaskInputMetaExec?>? {
        // Fixes the sync state at 1.
        return getBy(1,locationId)
    }

    @Query("UPDATE taskinputmetaexecs set syncstate=:toSyncState WHERE syncstate=:fromSyncstate AND locationId = :locationId")
    abstract fun update(fromSyncstate: Int, toSyncState: Int,locationId: String)

    /**
     * The subquery takes the latest UpdatedDate not after date for this key and location, and the
     * join returns every row stamped with that time, so rows sharing it all come back together.
     * Example: saves at 08:00 and 12:00 with date 10:00 return the 08:00 rows; date 07:00 returns
     * none.
     */
    @Query("select me.* from taskinputmetaexecs me\n" +
            "inner join (\n" +
            "    select taskMetaExecKey ID, Max(UpdatedDate) as maxdate\n" +
            "    from taskinputmetaexecs \n" +
            "    where LocationId = :locationId AND taskMetaExecKey =:taskMetaExecKey  and UpdatedDate <= DateTime(:date)\n" +
            "    group by taskMetaExecKey) gme\n" +
            "on me.taskMetaExecKey = gme.ID\n" +
            "and me.UpdatedDate = gme.maxdate\n" +
            "and me.LocationId = :locationId\n")
    abstract fun getLatestTaskInputsMetaExec(
        taskMetaExecKey: String,
        locationId: String,
        date: LocalDateTime
    ):List<TaskInputMetaExec?>?

    @Query("SELECT * FROM taskinputmetaexecs WHERE taskMetaExecKey = :taskMetaExecKey AND locationId =:locationId")
    abstract fun getTaskInputMetaExecList(taskMetaExecKey: String, locationId: String): List<TaskInputMetaExec?>?


    @Query("SELECT * FROM taskinputmetaexecs WHERE `key`=:taskInputMetaExecKey  AND locationId = :locationId")
    abstract fun get(taskInputMetaExecKey: String, locationId: String): TaskInputMetaExec?
}
