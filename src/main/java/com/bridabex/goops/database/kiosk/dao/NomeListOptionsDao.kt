/*
 * Room reads of the options for one custom list key, either all of them in sequence order or a
 * single default option.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeListOptions

@Dao
abstract class NomeListOptionsDao : BaseDao<NomeListOptions> {
    @Query(
        "SELECT  * " +
                "FROM    $KIOSK_TABLE_NOME_LIST_OPTIONS " +
                "WHERE   $KIOSK_LIST_OPTIONS_KEY = :keyValue " +
                "ORDER BY $KIOSK_SEQUENCE"
    )
    @RewriteQueriesToDropUnusedColumns
    abstract fun getAllOptionsOfCustomList(keyValue: String): List<NomeListOptions>

    @Query("SELECT * FROM $KIOSK_TABLE_NOME_LIST_OPTIONS")
    abstract fun findAll(): List<NomeListOptions>

    /**
     * The CASE ranks rows whose is default value is -1 ahead of all others, then breaks ties by
     * ascending option id, and LIMIT 1 keeps the top row. E.g. options 7 (is default 0) and 9 (-1)
     * give 9; with no -1 row, the lowest id wins.
     */
    @Query("SELECT * FROM $KIOSK_TABLE_NOME_LIST_OPTIONS WHERE $KIOSK_LIST_OPTIONS_KEY = :keyValue ORDER BY CASE WHEN $KIOSK_IS_DEFAULT = -1 THEN 1 ELSE 2 END, $KIOSK_LIST_OPTIONS_ID ASC LIMIT 1")
    abstract fun getDefaultOptionOfCustomList(keyValue: String): NomeListOptions?
}
