/*
 * Room entity for one remote-printing log row, keyed by a string id, with an index on createdDate,
 * the epoch-millisecond time the DAO groups by local day.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "remote_printing_log",
    indices = [Index(value = ["createdDate"])]
)
data class RemotePrintingLog constructor(
    @PrimaryKey
    var id: String,
    var createdDate: Long,
    var type: Int,
    var param: String? = null,
    var message: String? = null,
    var ip: String? = null)
