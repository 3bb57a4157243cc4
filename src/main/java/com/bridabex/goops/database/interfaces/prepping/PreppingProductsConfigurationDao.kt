/*
 * Room access to prepping_products_configuration rows, saved with REPLACE so a row with a clashing
 * primary key is overwritten. Reads return either the newest configuration for one store, picked
 * by the greatest id, or the rows for a list of ids. The id reads come as observable LiveData or
 * as a direct synchronous result. Rows are picked by need_sync and can have their flag rewritten
 * in bulk from one value to another.
 */
package com.bridabex.goops.database.interfaces.prepping

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.bridabex.goops.database.entity.sync.PreppingProductsConfiguration

@Dao
interface PreppingProductsConfigurationDao {

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPreppingProductsConfiguration(preppingProductsConfiguration: PreppingProductsConfiguration)

    /**
     * The whole list is written under one transaction, so a failure part way leaves none of it
     * saved.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPreppingProductsConfigurations(preppingProductsConfigurations: List<PreppingProductsConfiguration>)

    /**
     * max(id) is taken over this store's rows only, so the newest configuration
     * for this store number is returned.
     */
    @Transaction
    @Query("SELECT * FROM prepping_products_configuration WHERE id = (SELECT max(id) FROM prepping_products_configuration WHERE store_number IN (:storeNumber))")
    fun fetchLatestProductsConfiguration(storeNumber: String): LiveData<PreppingProductsConfiguration>?


    @Transaction
    @Query("SELECT * FROM prepping_products_configuration WHERE id IN (:keys)")
    fun fetchPreppingProductsConfigurationByKeys(keys: List<String>): LiveData<List<PreppingProductsConfiguration>>

    /**
     * Same query as the LiveData variant, but it runs at once on the calling thread, which Room
     * rejects on the main thread unless the database allows it.
     */
    @Transaction
    @Query("SELECT * FROM prepping_products_configuration WHERE id IN (:keys)")
    fun fetchPreppingProductsConfigurationByKeysSync(keys: List<String>): List<PreppingProductsConfiguration>

    /**
     * The default of 0 selects rows whose need_sync is 0, from every store.
     */
    @Transaction
    @Query("SELECT * FROM prepping_products_configuration WHERE  need_sync = :syncStatus")
    fun fetchUnSyncedPreppingProductsConfiguration(syncStatus: Int? = 0): List<PreppingProductsConfiguration>?

    @Transaction
    @Query("UPDATE prepping_products_configuration SET need_sync = :newSyncStatus WHERE need_sync = :oldSync")
    fun updatePreppingProductsConfigurationSync(oldSync: Int?, newSyncStatus: Int?): Int
}
