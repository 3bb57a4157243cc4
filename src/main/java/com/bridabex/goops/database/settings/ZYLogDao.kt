/*
 * Reads ZYLog entries newest first by rowid, counts them and clears the table.
 */
package com.bridabex.goops.database.settings

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao

@Dao
abstract class ZYLogDao : BaseDao<ZYLog> {

    /**
     * LIMIT :offset,100 skips offset rows and returns up to the next 100, e.g. offset 200 gives
     * the 201st to 300th newest entries.
     */
    @Query("SELECT * FROM ZYLog " +
            "ORDER BY rowid DESC LIMIT :offset,100")
    abstract fun getItems(offset: Int): List<String>

    @Query("SELECT * FROM ZYLog " +
            "ORDER BY rowid DESC ")
    abstract fun getAll(): List<ZYLog>

    @Query("SELECT COUNT(*) FROM ZYLog")
    abstract fun getCount(): Int

    @Query("DELETE FROM ZYLog")
    abstract fun nukeTable()
}
