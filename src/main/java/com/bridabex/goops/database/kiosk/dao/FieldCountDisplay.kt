/*
 * Row shape for the joined field count summary: its column names match the aliases that query
 * selects, and getStartMax parses the stored start-max text on each call.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bridabex.goops.database.kiosk.CustomFieldStartMax

@Entity
data class FieldCountDisplay(
    @PrimaryKey @ColumnInfo(name = KIOSK_GLOBAL_ID) var id: String,
    @ColumnInfo(name = KIOSK_NAME) var name: String?=null,
    @ColumnInfo(name = KIOSK_START_MAX) var value: String?=null,
    @ColumnInfo(name = KIOSK_COUNT_OF_FIELDS) var count: Long?=null
) {
    fun getStartMax(): CustomFieldStartMax? {
        return CustomFieldStartMax.getStartMax(value)
    }
}
