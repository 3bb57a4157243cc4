/*
 * Room entity for a log line whose timestamp column, held in the property named String, is the
 * primary key; message may be null.
 */
package com.bridabex.goops.database.settings

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ZYLog(

        @field:PrimaryKey
        @field:ColumnInfo(name = "timestamp")
        var String: String,
        @field:ColumnInfo(name = "message")
        var message: String? = null)
