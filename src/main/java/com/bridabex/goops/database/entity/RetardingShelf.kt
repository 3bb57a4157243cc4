/*
 * Room entity for a shelf that holds a string key, a position index, the key of its content, and
 * creation and update times stored as Long through DateConverter.
 */
package com.bridabex.goops.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.bridabex.goops.typeconverters.DateConverter

import org.jetbrains.annotations.NotNull

@Entity
class RetardingShelf {

    @PrimaryKey
    @NotNull
    var key: String? = null

    /**
     * Column names use a shelf prefix, so SQL must refer to shelfIndex, shelfContentKey and the
     * other prefixed names.
     */
    @ColumnInfo(name = "shelfIndex")
    var index: Int? = null

    @ColumnInfo(name = "shelfContentKey")
    var contentKey: String? = null

    @TypeConverters(DateConverter::class)
    @ColumnInfo(name = "shelfCreatedDate")
    var createdDate: Long? = null

    @TypeConverters(DateConverter::class)
    @ColumnInfo(name = "shelfUpdatedDate")
    var updatedDate: Long? = null
}
