/*
 * Reads and updates file metadata tied to a task meta execution, per location: the full set, the
 * set current at a given moment, single rows by key, and rows by sync state.
 */
package com.bridabex.checklistapp.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklistapp.database.TaskFileMetaExec
import org.threeten.bp.LocalDateTime

@Dao
abstract class TaskFileMetaExecDao: BaseDao<TaskFileMetaExec> {
    @Query("SELECT * FROM taskFileMetaExecs WHERE  taskMetaExecKey = :taskMetaExecKey AND locationId = :locationId")
    abstract fun getFiles(taskMetaExecKey: String, locationId: String): List<TaskFileMetaExec?>?

    @Query("select me.* from taskFileMetaExecs me\n" +
            "inner join (\n" +
            "    select taskMetaExecKey ID, Max(UpdatedDate) as maxdate\n" +
            "    from taskFileMetaExecs \n" +
            "    where LocationId = :locationId AND taskMetaExecKey =:taskMetaExecKey  and UpdatedDate <= DateTime(:date)\n" +
            "    group by taskMetaExecKey) gme\n" +
            "on me.taskMetaExecKey = gme.ID\n" +
            "and me.UpdatedDate = gme.maxdate\n" +
            "and me.LocationId = :locationId\n")
    /**
     * The inner query finds the newest UpdatedDate at or before date for this key and location;
     * the outer join returns every row with exactly that time, so ties give several rows and no
     * earlier update gives an empty list. Example: updates at 09:00 and 11:00 with date 10:00
     * return the 09:00 row.
     */
    abstract fun getLatestTaskFilesMetaExec(
        taskMetaExecKey: String,
        locationId: String,
        date: LocalDateTime
    ):List<TaskFileMetaExec?>?


    @Query("SELECT * FROM taskFileMetaExecs WHERE key = :taskMetaExecKey AND locationId = :locationId")
    abstract operator fun get(taskMetaExecKey: String, locationId: String): TaskFileMetaExec?

    @Query("SELECT * FROM taskFileMetaExecs WHERE syncState=:syncState AND locationId = :locationId")
    abstract fun getBy(syncState: Int, locationId : String): List<TaskFileMetaExec?>?
    fun getSyncing(locationId: String): List<TaskFileMetaExec?>? {
        return getBy(1,locationId)
    }

    @Query("UPDATE taskFileMetaExecs set syncstate=:toSyncState WHERE syncstate=:fromSyncstate AND locationId = :locationId")
    abstract fun update(fromSyncstate: Int, toSyncState: Int,locationId: String)

}
