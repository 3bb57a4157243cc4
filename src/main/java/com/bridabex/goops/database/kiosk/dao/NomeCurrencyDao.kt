/*
 * Room DAO reading the currency table: either every row, or the single row with a given id.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeCurrency

@Dao
abstract class NomeCurrencyDao : BaseDao<NomeCurrency> {

    @Transaction
    @Query("SELECT * FROM currency")
    abstract fun findAll(): List<NomeCurrency>

    @Transaction
    @Query("SELECT * FROM currency WHERE id = :id")
    abstract fun getByID(id: String): NomeCurrency
}
