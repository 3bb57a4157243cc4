/*
 * Looks up one category by key within a location, returning null when no row matches both;
 * inserts, updates and deletes come from BaseDao.
 */
package com.bridabex.checklistapp.database.dao

import androidx.room.Dao
import androidx.room.Query

import com.bridabex.checklistapp.database.Category

@Dao
abstract class CategoryDao : BaseDao<Category> {
    @Query("SELECT * FROM categories WHERE `key` = :categoryKey AND locationId = :locationId")
    abstract operator fun get(categoryKey: String, locationId : String): Category?

}
