/*
 * Reads links between a recipe and an assigned recipe, either whole or as a single key column;
 * each key list has one entry per row, with duplicates kept.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeRecipeRecipeAssoc

@Dao
abstract class NomeRecipeRecipeAssocDao : BaseDao<NomeRecipeRecipeAssoc> {

    @Query("SELECT * FROM nome_recipe_recipe_assoc")
    abstract fun findAll(): List<NomeRecipeRecipeAssoc>

    @Query("SELECT assigned_recipe_id FROM nome_recipe_recipe_assoc")
    abstract fun findAssignedRecipeForeignKey(): List<String>

    @Query("SELECT recipe_id FROM nome_recipe_recipe_assoc")
    abstract fun findRecipeForeignKey(): List<String>
}
