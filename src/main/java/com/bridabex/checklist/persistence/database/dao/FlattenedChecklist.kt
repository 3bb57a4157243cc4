/*
 * Room result row holding the checklist's own columns plus one extra category column.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Embedded
import com.bridabex.checklist.persistence.database.entity.Checklist

class FlattenedChecklist {
    @Embedded
    lateinit var checklist: Checklist

    var category: String? = null
}
