/*
 * Generic Room writes for DAOs: single and list inserts replace rows on a key conflict, but the
 * vararg insert keeps Room's default abort strategy and fails on a duplicate key.
 */
package com.bridabex.goops.nome.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BohaBaseDao<T> {
    @Insert
    fun insert(vararg obj: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(obj: List<T>)

    @Delete
    fun delete(obj: T)

    @Update
    fun update(obj: T)

    @Update()
    fun updateAll(obj: List<T>)


}
