/*
 * Room entity for one retarder, an indexed and named record whose shelves and store are each
 * serialized into a single column by converters rather than kept as related rows.
 */
package com.bridabex.goops.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import androidx.annotation.NonNull

import com.bridabex.goops.typeconverters.DateConverter
import com.bridabex.goops.typeconverters.RetardingShelfSetConverter
import com.bridabex.goops.typeconverters.StoreConverter

import org.jetbrains.annotations.NotNull

@Entity
class RetardersItem {

    @PrimaryKey
    @NotNull
    var key: String? = null

    /**
     * Columns carry a retarder prefix, so queries must use retarderIndex rather than index.
     */
    @ColumnInfo(name = "retarderIndex")
    var index: Int? = null

    @TypeConverters(DateConverter::class)
    @ColumnInfo(name = "retarderCreatedDate")
    var createdDate: Long? = null

    @TypeConverters(DateConverter::class)
    @ColumnInfo(name = "retarderUpdatedDate")
    var updatedDate: Long? = null

    @ColumnInfo(name = "retarderName")
    var name: String? = null

    /**
     * Stored as a raw integer; no mapping to a type is applied here.
     */
    @ColumnInfo(name = "retarderType")
    var typeRawValue: Int? = null

    /**
     * The whole set goes into retarderShelves through RetardingShelfSetConverter, so the shelves
     * are read and written together with the retarder.
     */
    @ColumnInfo(name = "retarderShelves")
    @TypeConverters(RetardingShelfSetConverter::class)
    var shelves: Set<RetardingShelf>? = null

    @ColumnInfo(name = "retarderStore")
    @TypeConverters(StoreConverter::class)
    var store: Store? = null

    /**
     * Has no ColumnInfo, so the column is named dbStoreId; new instances start with an empty
     * string.
     */
    @NonNull
    var dbStoreId: String? = ""

    @ColumnInfo(name = "isDeleted")
    var isDeleted: Boolean? = false
}
