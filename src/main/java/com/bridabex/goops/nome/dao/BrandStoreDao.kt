/*
 * Reads every brand store row and bulk-inserts brand stores, replacing any row whose primary key
 * already exists, so inserting the same stores again overwrites the stored copies.
 */
package com.bridabex.goops.nome.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.bridabex.goops.nome.models.BrandStoreModel

@Dao
abstract class BrandStoreDao {
    @Query("SELECT * FROM BrandStoreModel")
    abstract fun getAll(): List<BrandStoreModel>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertBrandStores(preppingThawingItem: List<BrandStoreModel?>?)
}
