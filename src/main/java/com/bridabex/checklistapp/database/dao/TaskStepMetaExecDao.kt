/*
 * Room queries for step execution records that belong to one task execution and one location. Rows
 * move between sync states in bulk through update, and getSyncing fetches the rows in state 1.
 * getLatestTaskStepsMetaExec returns the step snapshot that was newest at a given time.
 */
package com.bridabex.checklistapp.database.dao

import androidx.room.Dao
import androidx.room.Query

import com.bridabex.checklistapp.database.TaskStepMetaExec

import org.threeten.bp.LocalDateTime

@Dao
abstract class TaskStepMetaExecDao: BaseDao<TaskStepMetaExec> {
    @Query("SELECT * FROM taskStepMetaExecs WHERE `key`=:taskStepMetaExecKey  AND locationId = :locationId")
    abstract fun get(taskStepMetaExecKey: String, locationId: String): TaskStepMetaExec?

    @Query(value = "SELECT * FROM taskstepmetaexecs WHERE syncState=:syncState AND  locationId = :locationId")
    abstract fun getBy(syncState: Int, locationId: String): List<TaskStepMetaExec>?

    // 1 is the syncing state
    fun getSyncing(locationId: String) = getBy(
        1,
        locationId
    )

    /**
     * The change applies in one statement to every row of the location in fromSyncstate.
     */
    @Query("UPDATE taskstepmetaexecs set syncstate=:toSyncState WHERE syncstate=:fromSyncstate AND locationId = :locationId")
    abstract fun update(fromSyncstate: Int, toSyncState: Int, locationId: String)

    /**
     * The filter fixes a single taskMetaExecKey, so the subquery yields one newest UpdatedDate at
     * or before date, and the join returns every step row with that exact timestamp. For example,
     * with rows at 10:00, two rows at 10:05 and one at 10:20, a date of 10:10 returns the two
     * 10:05 rows.
     */
    @Query(value = "select me.* from taskStepMetaExecs me\n" +
                   "inner join (\n" +
                   "    select taskMetaExecKey ID, Max(UpdatedDate) as maxdate\n" +
                   "    from taskStepMetaExecs \n" +
                   "    where LocationId = :locationId\n" +
                   " AND taskMetaExecKey = :taskMetaExecKey and UpdatedDate <= DateTime(:date)" +
                   "     group by taskMetaExecKey) gme\n" +
                   "on me.taskMetaExecKey = gme.ID\n" +
                   "and me.UpdatedDate = gme.maxdate\n" +
                   "where me.LocationId = :locationId\n")
    abstract fun getLatestTaskStepsMetaExec(taskMetaExecKey: String, locationId: String, date: LocalDateTime) : List<TaskStepMetaExec>?

    @Query (value = "SELECT * FROM taskStepMetaExecs WHERE taskMetaExecKey = :taskMetaExecKey AND locationId =:locationId")
    abstract fun getTaskStepMetaExecList(taskMetaExecKey: String, locationId: String): List<TaskStepMetaExec>?
}
