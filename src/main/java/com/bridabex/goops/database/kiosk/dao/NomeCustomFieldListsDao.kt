/*
 * Room reads of custom field lists: every row inside one transaction, or a single list by its
 * global id.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Transaction
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeCustomFieldLists

@Dao
abstract class NomeCustomFieldListsDao : BaseDao<NomeCustomFieldLists> {
    @Query("SELECT * FROM $KIOSK_TABLE_NOME_CUSTOM_FIELD_LISTS")
    @RewriteQueriesToDropUnusedColumns
    @Transaction
    abstract fun findAll(): List<NomeCustomFieldLists>

    /**
     * Null when no list has this id; if several rows share the id, only the first returned row is
     * mapped.
     */
    @Query(
        "SELECT  * " +
                "FROM    $KIOSK_TABLE_NOME_CUSTOM_FIELD_LISTS " +
                "WHERE   $KIOSK_GLOBAL_ID = :id"
    )
    @RewriteQueriesToDropUnusedColumns
    abstract fun getCustomFieldList(id: String): NomeCustomFieldLists?
}
