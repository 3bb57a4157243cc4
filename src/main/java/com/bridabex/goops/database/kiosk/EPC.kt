package com.bridabex.goops.database.kiosk

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * Room table keyed by id. gtin and requestId are required, while syncStatus and deviceSyncStatus
 * start at 0 and atmaSyncStatus starts null.
 */
@Entity
data class EPC(

    @PrimaryKey
    @ColumnInfo
    var id : String,

    @ColumnInfo
    var reportId : String? = null,

    @ColumnInfo
    var date: Long? = null,

    @ColumnInfo
    var gtin : String,

    @ColumnInfo
    var requestId : String,

    @ColumnInfo
    var syncStatus : Int? = 0,

    @ColumnInfo
    var deviceSyncStatus : Int? = 0,

    @ColumnInfo
    var atmaSyncStatus : Int? = null,

    @ColumnInfo
    var isRemoved : Boolean = false,


    @ColumnInfo
    var lotNumber : String? = null,


    @ColumnInfo
    var packagingDate: String? = null,

    @ColumnInfo
    var commissionJson : String? = null,

    @ColumnInfo
    var epcDeviceStatus: Int? = null

) {
    // Kept with the row in memory only, not stored: the tag's TID, whether the tag was encoded,
    // and the upload mark the print flow gives a new EPC (1).
    @Ignore var tid: String? = null
    @Ignore var isEncoded: Boolean = false
    @Ignore var uploaded: Int = 0
}
