/*
 * Room reads of nutritional fact details: every row, one daily value by id, or whole rows for a
 * list of ids.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeNutritionalFactDetail

@Dao
abstract class NomeNutritionalFactDetailDao : BaseDao<NomeNutritionalFactDetail> {
    @Query("SELECT * FROM $KIOSK_TABLE_NOME_NUTRITIONAL_FACT_DETAIL")
    abstract fun findAll(): List<NomeNutritionalFactDetail>

    /**
     * Null when no row has this id or when that row's daily value column is NULL.
     */
    @Query("SELECT $KIOSK_DAILY_VALUE FROM $KIOSK_TABLE_NOME_NUTRITIONAL_FACT_DETAIL WHERE $KIOSK_GLOBAL_ID = :id")
    abstract fun getDailyValue(id: String): Int?

    @Query("SELECT * FROM $KIOSK_TABLE_NOME_NUTRITIONAL_FACT_DETAIL WHERE $KIOSK_GLOBAL_ID IN (:listOfIDs)")
    abstract fun getDailyValuesByIDs( listOfIDs : List<String>): List<NomeNutritionalFactDetail>
}
