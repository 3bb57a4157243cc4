/*
 * Room entity for one template row in which dates and store are plain strings, removed is an
 * integer and json may be null.
 */
package com.bridabex.goops.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.annotation.NonNull

/**
 * The string key alone is the primary key.
 */
@Entity(primaryKeys = arrayOf("key"))
class CustomLabelTemplate (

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

        @ColumnInfo(name = "json")
        var json: String?

)
