/*
 * Room DAO for file rows, always scoped by locationId. It supports bulk syncstate transitions and
 * lookups by syncstate. getFile orders by deleted ascending, then newest created_date, and keeps
 * one row, so a row with a lower deleted value beats a newer one with a higher value. getFileList
 * returns every version of a key, ordered by deleted and then oldest first.
 */
package com.bridabex.goops.checklist.database.dao

import com.bridabex.checklist.persistence.database.dao.BaseDao
import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.checklist.database.File
import com.bridabex.goops.checklist.database.SYNCING

@Dao
abstract class FileDao : BaseDao<File> {

    /**
     * Moves every file row in the location from one syncstate code to another in a single
     * statement. For example, update(SYNCING, SYNCED, id) flips all rows that are currently 1 to
     * 2.
     */
    @Query("UPDATE file SET syncstate = :toSyncState WHERE syncstate = :fromSyncstate and locationId = :locationId")
    abstract fun update(fromSyncstate: Int, toSyncState: Int,locationId:String)

    /**
     * Shortcut for getBy with the SYNCING code (1).
     */
    fun getSyncing(locationId:String) = getBy(SYNCING,locationId)

    @Query("SELECT * FROM file WHERE syncstate = :syncState and locationId=:locationId")
    abstract fun getBy(syncState: Int,locationId:String): List<File>?

    @Query("SELECT * FROM file WHERE file_key = :key and locationId = :locationId ORDER BY deleted, created_date DESC LIMIT 1")
    abstract fun getFile(key: String,locationId:String): File?

    @Query("SELECT * FROM file WHERE file_key = :key and locationId =:locationId ORDER BY deleted, created_date")
    abstract fun getFileList(key: String,locationId:String): List<File>?

}
