/*
 * Room entity for one prepping or thawing record, with most columns renamed under a preppingItem
 * prefix. Time fields are Long values passed through DateConverter, and counts and container
 * amounts are Doubles. Every field except the key defaults to zero or null. The record holds its
 * whole PreppingThawingSchedule inline rather than by reference.
 */
package com.bridabex.goops.database.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.bridabex.goops.typeconverters.DateConverter

/**
 * Embedding schedule with the schedule_ prefix puts its fields into this table as schedule_-named
 * columns, including those of its embedded Status and Store, so they cannot clash with the item's
 * own columns. A null schedule leaves all of those columns null.
 */
@Entity
class PreppingThawingItem (

        @TypeConverters(DateConverter::class)
        @ColumnInfo(name = "preppingItemCompletedTime")
        var completedTime: Long? = 0,

        @ColumnInfo(name = "preppingItemContainersValue")
        var containersValue: Double? = 0.0,

        @TypeConverters(DateConverter::class)
        @ColumnInfo(name = "preppingItemCountedDate")
        var countedDate: Long? = 0,

        @ColumnInfo(name = "preppingItemCountingUser")
        var countingUser: String? = null,

        @ColumnInfo(name = "preppingItemCountValue")
        var countValue: Double? = 0.0,

        @TypeConverters(DateConverter::class)
        @ColumnInfo(name = "preppingItemCreatedDate")
        var createdDate: Long? = 0,

        @ColumnInfo(name = "preppingItemInventoryKey")
        var inventoryKey: String? = null,

        @PrimaryKey
        var preppingThawingItemKey: String,

        @ColumnInfo(name = "preppingItemPrintedValue")
        var printedValue: Int? = 0,

        @ColumnInfo(name = "preppingItemSyncStatus")
        var syncStatus: Int? = 0,

        @TypeConverters(DateConverter::class)
        @ColumnInfo(name = "preppingItemUpdatedDate")
        var updatedDate: Long? = 0,

        @ColumnInfo(name = "preppingItemUser")
        var user: String? = null,

        @ColumnInfo(name = "preppingItemUserContainersValue")
        var userContainersValue: Double? = 0.0,

        @ColumnInfo(name = "preppingItemValueChangedBy")
        var valueChangedBy: String? = null,

        @Embedded(prefix = "schedule_")
        var schedule: PreppingThawingSchedule? = null

)
