/*
 * Reads the links between recipes and group tags in nome_item_recipe_group_tag_assoc, either whole
 * or as a single key column; each key list has one entry per row, so repeated ids are kept.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeRecipeGroupTagAssoc

@Dao
abstract class NomeRecipeGroupTagAssocDao : BaseDao<NomeRecipeGroupTagAssoc> {

    @Query("SELECT * FROM nome_item_recipe_group_tag_assoc")
    abstract fun findAll(): List<NomeRecipeGroupTagAssoc>

    @Query("SELECT group_tag_id FROM nome_item_recipe_group_tag_assoc")
    abstract fun findGroupTagForeignKey(): List<String>

    @Query("SELECT recipe_id FROM nome_item_recipe_group_tag_assoc")
    abstract fun findRecipeForeignKey(): List<String>
}
