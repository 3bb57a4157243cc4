/*
 * Reads checklists scoped to one location: one by key, all of a location, or their count,
 * alongside the write methods inherited from BaseDao.
 */
package com.bridabex.checklistapp.database.dao

import androidx.room.Dao
import androidx.room.Query

import com.bridabex.checklistapp.database.Checklist

@Dao
abstract class ChecklistDao : BaseDao<Checklist> {
    /**
     * Both key and locationId must match, so the same key stored under another location yields
     * null.
     */
    @Query("SELECT * FROM checklists WHERE `key` = :checklistKey AND locationId = :locationId ")
    abstract operator fun get(checklistKey: String, locationId : String): Checklist?


    @Query("SELECT * FROM checklists WHERE `locationId` = :locationId")
    abstract fun getByLocationKey(locationId: String):  List<Checklist>?

    @Query("SELECT Count(*) FROM checklists WHERE `locationId` = :locationId")
    abstract fun getChecklistCount(locationId: String):  Int
}
