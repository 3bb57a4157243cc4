/*
 * Generic Room DAO contract that gives each entity DAO shared insert, batch insert, update and
 * delete, each annotated to run inside a transaction.
 */
package com.bridabex.goops.database.interfaces

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface BaseDao<T> {
    @Transaction
    @Insert
    fun insert(obj: T)

    @Transaction
    @Insert
    fun insert(vararg obj: T)

    @Transaction
    @Insert
    fun insertAll(list: List<T>)

    @Transaction
    @Update
    fun update(obj: T)

    @Transaction
    @Delete
    fun delete(obj: T)
}
