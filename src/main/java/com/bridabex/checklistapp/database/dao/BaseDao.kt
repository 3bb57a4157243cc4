package com.bridabex.checklistapp.database.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

/**
 * The vararg insert uses Room's default abort strategy, so a duplicate key fails, while the
 * single-object insert and insertAll replace existing rows.
 */
interface BaseDao<T> {
    /**
     * Insert an object in the database.
     *
     * @param obj the object to be inserted.
     */
    @Insert
    fun insert(vararg obj: T)

    /**
     * Insert an object in the database.
     *
     * @param obj the object to be inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<T>?)

    @Update
    fun update(obj: T)

    @Update
    fun updateAll(list: List<T>)

    @Delete
    fun delete(obj: T)
}
