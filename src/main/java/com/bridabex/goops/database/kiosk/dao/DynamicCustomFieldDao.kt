/*
 * Room queries for dynamic custom fields, including a joined summary that pairs each field with
 * how many count rows reference it, mapped onto FieldCountDisplay.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Transaction
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.DynamicCustomField

@Dao
abstract class DynamicCustomFieldDao : BaseDao<DynamicCustomField> {
    @Query("SELECT * FROM $KIOSK_TABLE_DYNAMIC_CUSTOM_FIELD")
    @RewriteQueriesToDropUnusedColumns
    @Transaction
    abstract fun findAll(): List<DynamicCustomField>

    /**
     * LEFT JOIN keeps every field even when it has no count rows, and GROUP BY on the field id
     * gives one result per field; COUNT of a column includes only its non-null values across that
     * field's joined rows, e.g. three matching rows with the column set give 3.
     */
    @Query(
        "SELECT  $KIOSK_TABLE_DYNAMIC_CUSTOM_FIELD.$KIOSK_GLOBAL_ID, $KIOSK_NAME, $KIOSK_START_MAX, COUNT($KIOSK_GlOBAL_PKS_STRING) AS $KIOSK_COUNT_OF_FIELDS" +
                "    FROM    $KIOSK_TABLE_DYNAMIC_CUSTOM_FIELD " +
                "LEFT JOIN  $KIOSK_TABLE_DYNAMIC_CUSTOM_FIELDS_COUNTS " +
                "    ON     $KIOSK_TABLE_DYNAMIC_CUSTOM_FIELD.$KIOSK_GLOBAL_ID=$KIOSK_TABLE_DYNAMIC_CUSTOM_FIELDS_COUNTS.$KIOSK_GLOBAL_ID " +
                "    GROUP BY $KIOSK_TABLE_DYNAMIC_CUSTOM_FIELD.$KIOSK_GLOBAL_ID "
    )
    @RewriteQueriesToDropUnusedColumns
    abstract fun findAllCounts(): List<FieldCountDisplay>

    /**
     * A null id binds as SQL NULL, and = NULL is never true, so the result is null.
     */
    @Query("SELECT * FROM $KIOSK_TABLE_DYNAMIC_CUSTOM_FIELD WHERE $KIOSK_GLOBAL_ID = :id")
    @RewriteQueriesToDropUnusedColumns
    abstract fun getDynamicCustomField(id: String?): DynamicCustomField?
}
