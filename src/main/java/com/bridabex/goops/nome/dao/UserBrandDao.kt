/*
 * Holds user to brand links: a full read, a bulk insert that replaces rows with an existing key,
 * and nukeTable, which deletes every row.
 */
package com.bridabex.goops.nome.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.bridabex.goops.nome.models.UserBrandAssoc

@Dao
abstract class UserBrandDao {
    @Query("SELECT * FROM UserBrandAssoc")
    abstract fun getAll(): List<UserBrandAssoc>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertBrandUsers(brandUsers: List<UserBrandAssoc?>?)

    @Query("DELETE FROM UserBrandAssoc")
    abstract fun nukeTable()
}
