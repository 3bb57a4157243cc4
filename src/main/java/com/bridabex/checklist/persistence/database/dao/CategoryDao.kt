/*
 * Looks up categories within one location, either by key or by their display value.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.Category

@Dao
abstract class CategoryDao : BaseDao<Category> {
    @Query("SELECT * FROM Categories WHERE Category_Key = :categoryKey and Location_Key = :locationId")
    abstract fun get(categoryKey: String, locationId: String): Category

    /**
     * Value matches ignoring ASCII case, and LIMIT 1 returns a single row when several share the
     * same value.
     */
    @Query("SELECT * FROM Categories WHERE Value = :value COLLATE NOCASE and Location_Key = :locationId Limit 1")
    abstract fun getByValue(value: String, locationId: String): Category
}
