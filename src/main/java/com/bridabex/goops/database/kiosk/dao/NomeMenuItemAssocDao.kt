/*
 * Reads menu–item links, including partial rows that carry only a price or an index_value for one
 * menu, item and variant parent.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeMenuItemAssoc

@Dao
abstract class NomeMenuItemAssocDao : BaseDao<NomeMenuItemAssoc> {

    @Query("SELECT * FROM nome_menu_item_assoc")
    abstract fun findAll(): List<NomeMenuItemAssoc>

    @Query("SELECT menu_id FROM nome_menu_item_assoc")
    abstract fun findMenuForeignKeys(): List<String>

    @Query("SELECT recipe_size_id FROM nome_menu_item_assoc")
    abstract fun findRecipeSizeForeignKey(): List<String>

    /**
     * Fills NomeItemFKResult with the menu and item ids of every row, duplicates kept.
     */
    @Query("SELECT menu_id, item_id FROM nome_menu_item_assoc")
    abstract fun findMenuItemForeignKeys(): List<NomeItemFKResult>

    /**
     * Only price is selected, so the returned entity carries just that value; a null argument
     * matches no row and gives null.
     */
    @Query("SELECT price FROM nome_menu_item_assoc WHERE menu_id = :menuId AND item_id = :itemId AND variant_parent_id = :variantParentId")
    abstract fun getNomeItemPrice(menuId: String?, itemId: String?, variantParentId: String?): NomeMenuItemAssoc?

    @Query("SELECT index_value FROM nome_menu_item_assoc WHERE menu_id = :menuId AND item_id = :itemId AND variant_parent_id = :variantParentId LIMIT 1")
    abstract fun getNomeItemOrder(menuId: String?, itemId: String?, variantParentId: String?): NomeMenuItemAssoc?
}
