/*
 * Room DAO over nome_item_extra_assoc. Besides reading every association, it finds orphans:
 * extraIds with no row in nome_extras, and itemId and variantParentId pairs with no matching row
 * in nome_items.
 */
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

    /**
     * Returns one entry per orphaned association row, so an id repeats once for each row that uses
     * it.
     */
    @Transaction
    @Query("SELECT extraId FROM nome_item_extra_assoc a WHERE NOT EXISTS (SELECT 1 FROM nome_extras e WHERE e.id = a.extraId)")
    abstract fun findExtraForeignKeys(): List<String>

    /**
     * The columns are NomeItemFKResult's itemId and variantParentId, of associations whose item is
     * missing.
     */
    @Transaction
    @Query("SELECT itemId, variantParentId FROM nome_item_extra_assoc a WHERE NOT EXISTS (SELECT 1 FROM nome_items i WHERE i.id = a.itemId AND i.variantParentId = a.variantParentId)")
    abstract fun findMenuItemForeignKeys(): List<NomeItemFKResult>
}
