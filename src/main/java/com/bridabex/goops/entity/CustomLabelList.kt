/*
 * Describes a custom label list as a Room row keyed by key. Its values are kept in a single column
 * through CustomLabelSourceConverter.
 */
package com.bridabex.goops.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.TypeConverters
import androidx.annotation.NonNull
import com.bridabex.goops.typeconverters.CustomLabelSourceConverter

/**
 * primaryKeys names the key column here, so the field needs no PrimaryKey annotation. The dates
 * are stored as plain strings without a converter.
 */
@Entity(primaryKeys = ["key"])
class CustomLabelList (
        @NonNull
        var key: String,
        @ColumnInfo(name = "createdDate")
        var createdDate: String,
        @ColumnInfo(name = "name")
        var name: String,
        @ColumnInfo(name = "updatedDate")
        var updatedDate: String,
        @ColumnInfo(name = "store")
        var store: String,
        @ColumnInfo(name = "removed")
        var removed: Int,
        @TypeConverters(CustomLabelSourceConverter::class)
        @ColumnInfo(name = "value")
        var value: ArrayList<String>?
)
