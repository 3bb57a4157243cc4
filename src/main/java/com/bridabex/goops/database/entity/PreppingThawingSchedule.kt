/*
 * Room entity for a schedule keyed by a string. Its times are Long fields passed through
 * DateConverter, and status and store are flattened in as embedded columns.
 */
package com.bridabex.goops.database.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.bridabex.goops.typeconverters.DateConverter

/**
 * No ColumnInfo names are given, so columns take the property names; PreppingThawingItem also
 * embeds this class under a schedule_ prefix.
 */
@Entity
class PreppingThawingSchedule (

        @TypeConverters(DateConverter::class)
        var createdDate: Long? = 0,

        var day: String? = null,

        @TypeConverters(DateConverter::class)
        var endTime: Long? = 0,

        @PrimaryKey
        var key: String,

        @TypeConverters(DateConverter::class)
        var scheduledDate: Long? = 0,

        @TypeConverters(DateConverter::class)
        var startTime: Long? = 0,

        var syncStatus: Int? = 0,

        @TypeConverters(DateConverter::class)
        var updatedDate: Long? = 0,

        @Embedded
        var status: Status? = null,

        @Embedded
        var store: Store? = null

)
