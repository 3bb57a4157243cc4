/*
 * Room queries over recipe structure. Item-to-recipe, recipe-to-child-recipe and
 * recipe-to-ingredient links each sit in their own table and are read one level at a time in
 * sequence order, so a full tree takes repeated calls. The rest list image links and foreign key
 * columns.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeRecipe
import com.bridabex.goops.database.kiosk.result.Hissho
import com.bridabex.goops.database.kiosk.result.ImageResult
import com.bridabex.goops.database.kiosk.result.ItemRecipeResult
import com.bridabex.goops.database.kiosk.result.RecipeIngredientResult
import com.bridabex.goops.database.kiosk.result.RecipeRecipeResult

@Dao
abstract class NomeRecipeDao : BaseDao<NomeRecipe> {
    /**
     * One value per recipe row, so the same panel id can repeat.
     */
    @Query("SELECT $KIOSK_FK_NUTRITIONAL_PANEL FROM $KIOSK_TABLE_NOME_RECIPE")
    abstract fun findNutritionalPanelForeignKey(): List<String>

    @Query("SELECT * FROM $KIOSK_TABLE_NOME_RECIPE")
    abstract fun findAll(): List<NomeRecipe>

    @Query(
        "SELECT  * " +
                "FROM    $KIOSK_TABLE_NOME_RECIPE " +
                "WHERE   $KIOSK_GLOBAL_ID = :recipeId"
    )
    /**
     * Null when the id is null or no recipe has it.
     */
    @RewriteQueriesToDropUnusedColumns
    abstract fun getRecipeById(recipeId: String?): NomeRecipe?

    @Query("SELECT $KIOSK_FK_ITEM, $KIOSK_FK_RECIPE_ID FROM $KIOSK_TABLE_NOME_RECIPE_ITEM WHERE $KIOSK_FK_ITEM = :variantParentId ORDER BY $KIOSK_SEQUENCE")
    @RewriteQueriesToDropUnusedColumns
    abstract fun getRecipeForItem(variantParentId: String?): List<ItemRecipeResult>

    /**
     * Child recipe links of one recipe, ordered by sequence; only the link ids are read, not the
     * child recipe rows.
     */
    @Query("SELECT $KIOSK_FK_RECIPE_ID, $KIOSK_FK_RECIPE_CHILD FROM $KIOSK_TABLE_NOME_RECIPE_RECIPE WHERE $KIOSK_FK_RECIPE_ID = :recipeId ORDER BY $KIOSK_SEQUENCE")
    @RewriteQueriesToDropUnusedColumns
    abstract fun getRecipeRecipe(recipeId: String?): List<RecipeRecipeResult>

    /**
     * Ingredient links for one recipe in sequence order, carrying weight range and custom
     * definition label along with both the ingredient and the new ingredient foreign keys.
     */
    @Query(
        "SELECT $KIOSK_FK_INGREDIENT, $KIOSK_FK_RECIPE, $KIOSK_WEIGHT_RANGE, $KIOSK_SEQUENCE, $KIOSK_CUSTOM_DEFINITION_LABEL, $KIOSK_FK_NEW_INGREDIENT " +
                "FROM $KIOSK_TABLE_NOME_RECIPE_INGREDIENT " +
                "WHERE $KIOSK_FK_RECIPE = :recipeId " +
                "ORDER BY $KIOSK_SEQUENCE"
    )
    @RewriteQueriesToDropUnusedColumns
    abstract fun getRecipeIngredients(recipeId: String?): List<RecipeIngredientResult>

    @Query(
        "SELECT DISTINCT  $KIOSK_HISSHO_IMAGE, $KIOSK_REMOVED " +
                "FROM     $KIOSK_TABLE_NOME_HISSHO " +
                "WHERE  ($KIOSK_REMOVED = 0 AND $KIOSK_FK_RECIPE_HISSHO = :recipeId ) "
    )
    /**
     * DISTINCT collapses repeated image and removed pairs; since removed is fixed to 0 here, that
     * leaves one row per distinct image.
     */
    @RewriteQueriesToDropUnusedColumns
    abstract fun getAllAssignedRecipes(recipeId: String): List<Hissho>

    /**
     * Reads only the link column of every image asset row.
     */
    @Query("SELECT $KIOSK_LINK FROM $KIOSK_TABLE_NOME_IMAGE_ASSET")
    abstract fun getImages(): List<ImageResult>

    /**
     * Returns the ingredient foreign key of every recipe ingredient row, duplicates included.
     */
    @Query("SELECT $KIOSK_FK_INGREDIENT FROM $KIOSK_TABLE_NOME_RECIPE_INGREDIENT")
    abstract fun getRemovedItems(): List<String>
}
