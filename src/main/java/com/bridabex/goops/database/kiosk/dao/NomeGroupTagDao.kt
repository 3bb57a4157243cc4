/*
 * Room DAO over nome_group_tags, always scoped to one storeNumber. It resolves the tags that
 * belong to an item's variant group, to an ingredient through its association table, or to a
 * recipe through its itempool items.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeGroupTag

@Dao
abstract class NomeGroupTagDao : BaseDao<NomeGroupTag> {

    @Query("SELECT * FROM nome_group_tags")
    abstract fun findAll(): List<NomeGroupTag>

    /**
     * DISTINCT compares every column, so two rows that differ in any column are both returned.
     */
    @Query("SELECT DISTINCT * FROM nome_group_tags WHERE variantParentId = :variantParentId AND storeNumber = :storeNumber")
    abstract fun getItemGroupTag(variantParentId: String?, storeNumber: String?): List<NomeGroupTag>

    /**
     * The tag's groupTag must appear among the ingredient's links in
     * nome_ingredient_group_tag_assoc.
     */
    @Query(
        "SELECT * FROM nome_group_tags WHERE storeNumber = :storeNumber AND groupTag IN " +
                "(SELECT groupTag FROM nome_ingredient_group_tag_assoc WHERE ingredient = :ingredientId)"
    )
    abstract fun getIngredientGroupTag(ingredientId: String?, storeNumber: String?): List<NomeGroupTag>

    /**
     * Follows recipe to itempool items, then to variantParentId, then to item group tags. Every
     * variantParentId of the recipe's items is followed.
     */
    @Query(
        "SELECT * from nome_group_tags where storeNumber = :storeNumber AND groupTag IN" +
                " (SELECT groupTag FROM nome_item_group_tag_assoc WHERE variantParentId IN" +
                " (SELECT variantParentId FROM menu_itempool_item_assoc WHERE itemId IN" +
                " (SELECT itempoolItemId FROM nome_itempool_recipe_items_assoc WHERE" +
                " itempoolRecipeId = :recipeId)))"
    )
    abstract fun getRecipeGroupTag(recipeId: String?, storeNumber: String?): List<NomeGroupTag>
}
