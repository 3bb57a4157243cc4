/*
 * Room lookup of print queue commands by their integer status.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao

@Dao
abstract class PrintQueueCommandDao: BaseDao<PrintQueueCommand> {

        /**
         * Filters on the literal status column; when several rows match, Room maps only the first
         * one returned, and null when none match.
         */
        @Query("SELECT * FROM $KIOSK_TABLE_PRINT_QUEUE WHERE status = :status")
        abstract fun getFirstCommandWithStatus(status: Int): PrintQueueCommand?

}
