/*
 * Lists checklistTags rows whose checklistKey and locationId both match, on top of the insert,
 * update and delete methods inherited from BaseDao.
 */
package com.bridabex.checklistapp.database.dao

import androidx.room.Dao
import androidx.room.Query

import com.bridabex.checklistapp.database.ChecklistTag

@Dao
abstract class ChecklistTagDao : BaseDao<ChecklistTag> {
    @Query("SELECT * FROM checklisttags WHERE checklistKey=:checklistKey AND locationId = :locationId")
    abstract fun getByChecklist(checklistKey: String, locationId: String): List<ChecklistTag>?


}
