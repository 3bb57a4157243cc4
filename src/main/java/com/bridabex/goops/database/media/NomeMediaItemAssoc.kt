/*
 * Room entity linking a media id, its primary key, to an item and a variant parent, with isRemoved
 * defaulting to false.
 */
package com.bridabex.goops.database.media

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class NomeMediaItemAssoc(@field:PrimaryKey var mediaId: String,
        var itemId: String,
        var variantParentId: String,
        @ColumnInfo(name = "isRemoved")
        var isRemoved: Boolean = false
)
