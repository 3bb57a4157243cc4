/*
 * Room DAO that fetches a timer_file row by id, with insert, update and delete from BaseDao.
 */
package com.bridabex.goops.database.interfaces

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.entity.TimerFile

@Dao
abstract class TimerFileDao : BaseDao<TimerFile> {

    @Query("SELECT * FROM timer_file WHERE id = :id")
    abstract fun get(id: String): TimerFile
}
