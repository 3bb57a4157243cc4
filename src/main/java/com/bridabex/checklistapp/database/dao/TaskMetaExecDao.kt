/*
 * Room queries for task execution records, each filtered by location. The update method moves rows
 * between sync states in bulk, and getSyncing reads back the rows in state 1.
 * getLatestTasksMetaExec rebuilds a checklist run as it stood at a given moment, taking each
 * task's newest record.
 */
package com.bridabex.checklistapp.database.dao

import androidx.room.Dao
import androidx.room.Query

import com.bridabex.checklistapp.database.TaskMetaExec

import org.threeten.bp.LocalDateTime

@Dao
abstract class TaskMetaExecDao: BaseDao<TaskMetaExec>{
    @Query("SELECT * FROM taskmetaexecs WHERE `key`=:taskMetaExecKey  AND locationId = :locationId")
    abstract fun get(taskMetaExecKey: String, locationId: String): TaskMetaExec?

    @Query(value = "SELECT * FROM taskmetaexecs WHERE syncState=:syncState AND locationId = :locationId")
    abstract fun getBy(syncState: Int,locationId: String): List<TaskMetaExec>?

    // 1 is the syncing state
    fun getSyncing(locationId: String) = getBy(
        1,
        locationId
    )

    /**
     * Every row of the location in fromSyncstate moves to toSyncState in one statement; rows in
     * other states are left unchanged.
     */
    @Query("UPDATE taskmetaexecs set syncstate=:toSyncState WHERE syncstate=:fromSyncstate AND locationId = :locationId")
    abstract fun update(fromSyncstate: Int, toSyncState: Int,locationId: String)

    /**
     * The subquery finds, for each taskKey, the newest UpdatedDate at or before date. The join
     * keeps only rows with that exact timestamp, so a task with no earlier record is dropped, and
     * a tie returns several rows.
     */
    @Query(value = "select me.* from taskmetaexecs me\n" +
            "inner join (\n" +
            "    select taskKey ID, Max(UpdatedDate) as maxdate\n" +
            "    from taskmetaexecs \n" +
            "    where LocationId = :locationId\n" +
            " AND checklistMetaExecKey =:checklistMetaExecKey and UpdatedDate <= DateTime(:date)" +
            "     group by taskKey) gme\n" +
            "    on me.taskKey = gme.ID\n" +
            "    and me.UpdatedDate = gme.maxdate\n" +
            "    where me.LocationId = :locationId\n" +
            "    and me.checklistMetaExecKey = :checklistMetaExecKey\n")
    abstract fun getLatestTasksMetaExec(checklistMetaExecKey:String, locationId: String, date: LocalDateTime): List<TaskMetaExec>?

    @Query(value = "SELECT * FROM taskmetaexecs WHERE checklistMetaExecKey = :checklistMetaExecKey AND locationId = :locationId")
    abstract fun getTaskMetaExecs(checklistMetaExecKey: String, locationId: String) : List<TaskMetaExec>?

}
