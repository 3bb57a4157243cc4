package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeItemExtraAssoc

@Dao
abstract class NomeItemExtraAssocDao : BaseDao<NomeItemExtraAssoc> {

    @Query("SELECT * FROM nome_item_extra_assoc")
    abstract fun findAll(): List<NomeItemExtraAssoc>

    @Transaction
    @Query("SELECT * FROM nome_item_extra_assoc")
    abstract fun findExtraForeignKeys(): List<String>

    /**
     * The columns are NomeItemFKResult's itemId and variantParentId.
     */
    @Transaction
    @Query("SELECT itemId, variantParentId FROM nome_item_extra_assoc")
    abstract fun findMenuItemForeignKeys(): List<NomeItemFKResult>
}
