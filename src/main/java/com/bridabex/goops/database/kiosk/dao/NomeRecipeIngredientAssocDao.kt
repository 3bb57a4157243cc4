/*
 * Reads recipe–ingredient links whole or as one key column per query; each key list holds one
 * entry per link, so an ingredient used in two recipes appears twice.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeRecipeIngredientAssoc

@Dao
abstract class NomeRecipeIngredientAssocDao : BaseDao<NomeRecipeIngredientAssoc> {

    @Query("SELECT * FROM nome_recipe_ingredient_assoc")
    abstract fun findAll(): List<NomeRecipeIngredientAssoc>

    @Query("SELECT ingredient_id FROM nome_recipe_ingredient_assoc")
    abstract fun findIngredientForeignKey(): List<String>

    @Query("SELECT recipe_id FROM nome_recipe_ingredient_assoc")
    abstract fun findRecipeForeignKey(): List<String>
}
