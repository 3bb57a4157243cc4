/*
 * Room DAO for the nomeUsers table that reads all rows and bulk-inserts users, replacing any row
 * whose primary key already exists.
 */
package com.bridabex.goops.nome

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bridabex.goops.nome.models.NomeUser

@Dao
abstract class UsersDao {

    @Query("SELECT * FROM nomeUsers")
    abstract fun getAll(): List<NomeUser>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAllUsers(usersList: List<NomeUser>?)

}
