/*
 * Room queries over the dynamic custom field counts table: list every row, or read just the count
 * column for one global id.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Transaction
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.DynamicCustomFieldCount

@Dao
abstract class DynamicCustomFieldCountDao : BaseDao<DynamicCustomFieldCount> {
    @Query("SELECT * FROM $KIOSK_TABLE_DYNAMIC_CUSTOM_FIELDS_COUNTS")
    @RewriteQueriesToDropUnusedColumns
    @Transaction
    abstract fun findAll(): List<DynamicCustomFieldCount>

    /**
     * Null when no row has this id; if several rows share it, only the first returned count is
     * used.
     */
    @Query("SELECT $KIOSK_COUNT FROM $KIOSK_TABLE_DYNAMIC_CUSTOM_FIELDS_COUNTS WHERE $KIOSK_GLOBAL_ID = :id ")
    @RewriteQueriesToDropUnusedColumns
    abstract fun getCount(id: String): Long?
}
