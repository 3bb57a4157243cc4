/*
 * Stores files attached to input executions and moves them between sync states, either all at once
 * per location or one by key. Lookups by fileKey ignore location, while getByFilePath matches the
 * exact path under one input execution; a null key or path compares equal to nothing in SQL, so it
 * returns no rows.
 */
package com.bridabex.checklistapp.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklistapp.database.TaskInputExecutionFile

@Dao
abstract class TaskInputExecutionFileDao: BaseDao<TaskInputExecutionFile> {

    /**
     * Ordered by displayOrder ascending, unlike the other getBy queries.
     */
    @Query("SELECT * FROM taskInputExecutionFiles WHERE syncState=:syncState AND locationId = :locationId ORDER BY displayOrder ASC")
    abstract fun getBy(syncState: Int, locationId: String): List<TaskInputExecutionFile?>?

    @Query("SELECT * FROM taskInputExecutionFiles WHERE fileKey =:fileKey")
    abstract fun getByFileKey(fileKey: String): TaskInputExecutionFile?

    @Query("UPDATE taskInputExecutionFiles set syncstate=:toSyncState WHERE syncstate=:fromSyncstate AND locationId = :locationId")
    abstract fun update(
        fromSyncstate: Int,
        toSyncState: Int,
        locationId: String
    )

    /**
     * Changes the row only if it is still in fromSyncstate; otherwise nothing happens.
     */
    @Query("UPDATE taskInputExecutionFiles set syncstate=:toSyncState WHERE syncstate=:fromSyncstate AND locationId = :locationId AND key = :key")
    abstract fun updateSingle(
        key: String,
        fromSyncstate: Int,
        toSyncState: Int,
        locationId: String
    )

    /**
     * Returns null when no row has this key in the location.
     */
    @Query("SELECT * FROM taskInputExecutionFiles WHERE `key`=:key AND locationId =:locationId")
    abstract operator fun get(key: String, locationId: String): TaskInputExecutionFile?

    @Query("SELECT * FROM taskInputExecutionFiles WHERE taskInputExecutionKey=:taskInputExecutionKey AND locationId =:locationId")
    abstract fun getExecutionOfInput(taskInputExecutionKey: String,locationId: String): MutableList<TaskInputExecutionFile?>?

    @Query("SELECT * FROM taskInputExecutionFiles WHERE taskInputExecutionKey =:taskInputExecutionKey AND locationId =:locationId AND filePath =:newInput ")
    abstract fun getByFilePath(taskInputExecutionKey: String?,newInput: String?, locationId: String): MutableList<TaskInputExecutionFile?>?
}
