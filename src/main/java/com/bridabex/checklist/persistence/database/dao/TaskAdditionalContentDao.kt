/*
 * Fetches the additional content of one task in a location, or null when the task has none;
 * location comes first in the arguments.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.NomeTaskAdditionalContent

@Dao
abstract class TaskAdditionalContentDao: BaseDao<NomeTaskAdditionalContent> {
    @Query("Select * from TaskAdditionalContents where Nome_Task_Key = :taskKey and Location_Key = :locationId")
    abstract fun getByTaskKey(locationId: String, taskKey: String): NomeTaskAdditionalContent?
}
