/*
 * Queries files rows of one location: by syncState, by key as one row or a list, by url, plus a
 * bulk syncState change; BaseDao supplies inserts, updates and deletes.
 */
package com.bridabex.checklistapp.database.dao

import androidx.room.Dao
import androidx.room.Query

import com.bridabex.checklistapp.database.File

@Dao
abstract class FileDao : BaseDao<File> {

    /**
     * Shorthand for getBy with syncState 1 in that location.
     */
    fun getSyncing(locationId: String): List<File>? {
        return getBy(1, locationId)
    }

    /**
     * Returns every file in the given syncState and location; update(from, to, locationId) can
     * move them all to another state at once.
     */
    @Query("SELECT * FROM files WHERE syncState=:syncState AND  locationId = :locationId")
    abstract fun getBy(syncState: Int, locationId: String): List<File>?

    @Query("SELECT * FROM files WHERE key = :key  AND locationId = :locationId")
    abstract fun getFile(key: String, locationId : String ): File?

    @Query("SELECT * FROM files WHERE key = :key  AND locationId = :locationId")
    abstract fun getFileList(key: String, locationId : String ): List<File>?

    @Query("SELECT * FROM files WHERE locationId =:locationId AND url = :newInput ")
    abstract fun getByFilePath(newInput: String?, locationId: String): File?


    @Query("UPDATE files set syncstate=:toSyncState WHERE syncstate=:fromSyncstate AND locationId = :locationId")
    abstract fun update(fromSyncstate: Int, toSyncState: Int, locationId: String)

}
