/*
 * Room entity for a category row keyed by a string id, with optional names, a parent id and a
 * removal flag.
 */
package com.bridabex.goops.database.kiosk

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.bridabex.goops.database.kiosk.result.CategoryResult

@Entity
data class NomeCategory(
    @PrimaryKey
    var id: String,
    var name: String? = null,
    var secName:String? = null,
    var menuStyleId:String? = null,
    var parentId:String? = null,
    var isRemoved: Boolean = false
) {
    /**
     * Room stores no column for this list, so a loaded row leaves it null until code sets it in
     * memory.
     */
    @Ignore
    var subCategory:ArrayList<CategoryResult>? = null
}
