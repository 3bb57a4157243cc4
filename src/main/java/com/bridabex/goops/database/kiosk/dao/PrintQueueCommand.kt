/*
 * Print queue row: a string id key, an integer status, and optional JSON text, stored in columns
 * named status and json.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class PrintQueueCommand(
    @PrimaryKey @ColumnInfo(name = KIOSK_GLOBAL_ID) var id:String,
    @ColumnInfo(name = "status") var status:Int,
    @ColumnInfo(name = "json") var json:String? = null
)
