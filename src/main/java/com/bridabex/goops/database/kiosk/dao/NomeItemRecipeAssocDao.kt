/*
 * Reads rows of nome_item_recipe_assoc, which tie a variant parent id to a recipe_id, and exposes
 * them through the generic UpdatableDao contract as well as typed queries. findInIds,
 * findLimitOffset and insertAllEntities wrap the typed queries and the BaseDao insertAll for lists
 * of UpdatableEntity. A caller holding only UpdatableDao can therefore fetch by id, page through
 * the table and write rows back without knowing this entity type.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.entity.UpdatableEntity
import com.bridabex.goops.database.interfaces.UpdatableDao
import com.bridabex.goops.database.kiosk.NomeItemRecipeAssoc
import com.bridabex.goops.database.kiosk.result.ItemRecipeCount

@Dao
abstract class NomeItemRecipeAssocDao : BaseDao<NomeItemRecipeAssoc>, UpdatableDao {

    /**
     * An empty id list matches no row and returns an empty list.
     */
    @Query("SELECT * FROM nome_item_recipe_assoc WHERE id IN (:listOfIDs)")
    abstract fun getNomeItemRecipeAssocFromIds(listOfIDs: List<String>): List<NomeItemRecipeAssoc>

    @Query("SELECT * FROM nome_item_recipe_assoc")
    abstract fun findAll(): List<NomeItemRecipeAssoc>

    /**
     * Rows are ordered by updated_date, so successive offsets walk the table from oldest to newest
     * update; limit 50 with offset 100 returns rows 101 to 150 of that order.
     */
    @Query("SELECT * FROM nome_item_recipe_assoc ORDER BY updated_date LIMIT :limit  OFFSET :offset")
    abstract fun findAllLimitOffset(limit: Int, offset: Int): List<NomeItemRecipeAssoc>

    @Query("SELECT recipe_id FROM nome_item_recipe_assoc")
    abstract fun findRecipeForeignKey(): List<String>

    /**
     * The single id bound inside IN acts as plain equality; a null id matches no row.
     */
    @Query("SELECT * FROM nome_item_recipe_assoc WHERE variant_parent_id IN (:variantParentId) LIMIT 1")
    abstract fun getItemRecipe(variantParentId: String?): NomeItemRecipeAssoc

    /**
     * COUNT(*) yields exactly one row, so LIMIT 1 does not cap the count: three matching rows give
     * 3.
     */
    @Query("SELECT COUNT(*) FROM nome_item_recipe_assoc WHERE variant_parent_id IN (:variantParentId) LIMIT 1")
    abstract fun getItemRecipeCount(variantParentId: String?): Int?

    /**
     * Get recipe assignment counts for multiple items in a single query.
     * Returns item IDs and their associated recipe counts.
     */
    @Query(
        """
        SELECT variant_parent_id as itemId, COUNT(*) as recipeCount
        FROM nome_item_recipe_assoc
        WHERE variant_parent_id IN (:itemIds)
        GROUP BY variant_parent_id
    """
    )
    /**
     * An id with no matching rows gets no entry at all rather than a count of 0, so callers must
     * treat absent ids as zero.
     */
    abstract fun getItemRecipeCounts(itemIds: List<String>): List<ItemRecipeCount>

    /**
     * Both overrides return the typed lists as they are, widened to UpdatableEntity.
     */
    override fun findInIds(ids: List<String>): List<UpdatableEntity> = getNomeItemRecipeAssocFromIds(ids)

    override fun findLimitOffset(limit: Int, offset: Int): List<UpdatableEntity> =
        findAllLimitOffset(limit, offset)

    /**
     * Inserts only when the list is non-null and every element is a NomeItemRecipeAssoc; a null
     * list, or one holding any other entity type, inserts nothing. An empty list passes the all
     * check and reaches insertAll with no rows.
     */
    override fun insertAllEntities(allEntities: List<UpdatableEntity>?) {
        if (allEntities?.all { it is NomeItemRecipeAssoc } == true) {
            // The unchecked cast rests on the all check just above.
            insertAll(allEntities as List<NomeItemRecipeAssoc>)
        }
    }
}
