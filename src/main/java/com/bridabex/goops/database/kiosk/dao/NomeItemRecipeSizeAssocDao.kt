/*
 * Queries nome_item_recipe_size_assoc, the per-size rows under an item–recipe link, for key lists,
 * size lists, prices and a barcode lookup. getSizes and getSizesForItemIds share one join that
 * resolves each size's display name and value: the first for one variant parent, the second for
 * many in one pass. The price queries join a size row to its recipe size, its recipe and a
 * currency row. getItemByRecipeBarcode starts from menu items and reaches the size rows through
 * the same item–recipe link.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeItemRecipeSizeAssoc
import com.bridabex.goops.database.kiosk.result.BarcodeSearchResult
import com.bridabex.goops.database.kiosk.result.PriceResult

@Dao
abstract class NomeItemRecipeSizeAssocDao : BaseDao<NomeItemRecipeSizeAssoc> {

    @Query("SELECT * FROM nome_item_recipe_size_assoc")
    abstract fun findAll(): List<NomeItemRecipeSizeAssoc>

    /**
     * Returns the column from every row, duplicates included, so two sizes under one link give
     * that link id twice.
     */
    @Query("SELECT item_recipe_assoc_id FROM nome_item_recipe_size_assoc")
    abstract fun findItemRecipeAssocForeignKey(): List<String>

    @Query("SELECT recipe_size_id FROM nome_item_recipe_size_assoc")
    abstract fun findRecipeForeignKey(): List<String>

    /**
     * Matches on item_recipe_assoc_id, not on this table's own id, so it returns every size under
     * each given link.
     */
    @Query("SELECT * FROM nome_item_recipe_size_assoc WHERE item_recipe_assoc_id IN (:assocIds)")
    abstract fun getItemRecipeSizeAssocsByIds(assocIds: List<String>): List<NomeItemRecipeSizeAssoc>

    /**
     * display_name and value come from the joined nome_size row when it has them and otherwise
     * from the row's own columns; for example a nome_size value of 'Large' replaces a stored 'L'.
     * The inner join to nome_recipe drops sizes whose recipe row is absent, while the left join
     * keeps sizes with no nome_size row. Sorting uses the resolved value with case ignored, and a
     * null variantParentId matches nothing, giving an empty list.
     */
    @Query(
        "SELECT nris.label_template_id, nris.size_delta, nris.size_id, nris.id, " +
                " CASE WHEN ns.display_name IS NULL THEN nris.display_name ELSE ns.display_name END AS display_name, " +
                " nris.updated_date, " +
                " CASE WHEN ns.value IS NULL THEN nris.value ELSE ns.value END AS value " +
                " FROM nome_item_recipe_size_assoc nris" +
                " INNER JOIN nome_item_recipe_assoc niris " +
                " ON nris.item_recipe_assoc_id = niris.id " +
                " INNER JOIN nome_recipe nr " +
                " ON niris.recipe_id = nr.id " +
                " LEFT OUTER JOIN nome_size ns " +
                " ON ns.id = nris.size_id " +
                " WHERE niris.variant_parent_id == :variantParentId ORDER by value COLLATE NOCASE "
    )
    abstract fun getSizes(variantParentId: String?): List<NomeItemRecipeSizeAssoc>

    /**
     * IN with a single id acts as equality; returns null when no row matches.
     */
    @Query("SELECT * FROM nome_item_recipe_size_assoc WHERE id IN (:itemRecipeSizeAssocId) LIMIT 1")
    abstract fun getItemRecipeSizeAssocById(itemRecipeSizeAssocId: String?): NomeItemRecipeSizeAssoc?

    @Query(
        "SELECT v.price, c.rate, r.is_taxable AS taxable " +
                "FROM nome_item_recipe_size_assoc a, nome_recipe_size v, nome_recipe r, nome_currency c " +
                "WHERE c.id IN (:menuId) AND v.id == a.recipe_size_id AND a.id == :itemRecipeSizeAssocId AND r.id IN (SELECT recipe_id FROM nome_item_recipe_assoc WHERE id == a.item_recipe_assoc_id) LIMIT 1"
    )
    /**
     * Joins the size row to its nome_recipe_size by recipe_size_id for the price, to its recipe
     * through the item_recipe_assoc_id link for is_taxable, and to the nome_currency row whose id
     * equals menuId for the rate. The tables are listed without JOIN, so if any piece is missing
     * no row results, and LIMIT 1 keeps a single row.
     */
    abstract fun getPriceForRecipeSize(itemRecipeSizeAssocId: String?, menuId: String?): PriceResult

    /**
     * Same lookup as getPriceForRecipeSize, except that the rate comes from a currency row flagged
     * isDefault instead of one picked by id.
     */
    @Query(
        "SELECT v.price, c.rate, r.is_taxable AS taxable " +
                "FROM nome_item_recipe_size_assoc a, nome_recipe_size v, nome_recipe r, nome_currency c " +
                "WHERE c.isDefault AND v.id == a.recipe_size_id AND a.id == :itemRecipeSizeAssocId AND r.id IN (SELECT recipe_id FROM nome_item_recipe_assoc WHERE id == a.item_recipe_assoc_id) LIMIT 1"
    )
    abstract fun getPriceForRecipeSizeNoMenu(itemRecipeSizeAssocId: String?): PriceResult

    /**
     * Batch query to get all recipe sizes for multiple items in a single query.
     * Returns a flat list that can be grouped by variant_parent_id.
     */
    @Query(
        """
        SELECT nris.label_template_id, nris.size_delta, nris.size_id, nris.id,
            CASE WHEN ns.display_name IS NULL THEN nris.display_name ELSE ns.display_name END AS display_name,
            nris.updated_date,
            CASE WHEN ns.value IS NULL THEN nris.value ELSE ns.value END AS value,
            niris.variant_parent_id
        FROM nome_item_recipe_size_assoc nris
        INNER JOIN nome_item_recipe_assoc niris ON nris.item_recipe_assoc_id = niris.id
        INNER JOIN nome_recipe nr ON niris.recipe_id = nr.id
        LEFT OUTER JOIN nome_size ns ON ns.id = nris.size_id
        WHERE niris.variant_parent_id IN (:itemIds)
        ORDER BY niris.variant_parent_id, value COLLATE NOCASE
    """
    )
    /**
     * Ordering by variant_parent_id first keeps each item's sizes together and, within an item,
     * sorted by resolved value, the same order getSizes gives for one item. An empty itemIds list
     * yields no rows.
     */
    abstract fun getSizesForItemIds(itemIds: List<String>): List<NomeItemRecipeSizeAssoc>

    /**
     * Get menu items of the given menu whose recipe name contains the barcode (case-insensitive).
     */
    @Query(
        """
        SELECT 
            mi.menu_id,
            mi.id as item_id,
            mi.item_id as item_variant_id,
            mi.cat_id as category_id,
            mi.display_name as item_display_name,
            mi.display_image as item_display_image,
            mi.descriptor_message as item_subtitle,
            mi.price as item_price,
            mi.display_price as item_display_price,
            CASE WHEN mi._variant IS NULL OR mi._variant = '' THEN 0 ELSE 1 END AS item_has_variants,
            CASE WHEN mi._recipe_size IS NULL OR mi._recipe_size = '' THEN 0 ELSE 1 END AS item_has_sizes,
            CASE WHEN mi._addon IS NULL OR mi._addon = '' THEN 0 ELSE 1 END AS item_has_addons,
            CASE WHEN mi.repeatable = 1 THEN 1 ELSE 0 END AS item_allow_duplicates,
            mi.index_value as item_index_value,
            '' as category_name,
            '' as category_description,
            mi.calorie_info as item_calorie_info,
            1 as category_index,
            '' as category_display_name,
            '' as category_display_image
        FROM nome_menu_item_assoc mi
        INNER JOIN nome_item_recipe_assoc niris ON niris.variant_parent_id = mi.item_id
        INNER JOIN nome_item_recipe_size_assoc nris ON nris.item_recipe_assoc_id = niris.id
        INNER JOIN nome_recipe nr ON niris.recipe_id = nr.id
        WHERE mi.price > 0
            AND instr(lower(nr.name), lower(:barcode)) > 0
            AND mi._deleted = 0
            AND mi.menu_id = :menuId
        ORDER BY nr.name COLLATE NOCASE
        LIMIT 1
    """
    )
    /**
     * The category columns are constants because no category table is joined. Each item_has_* flag
     * is 1 when its source column holds non-empty text and 0 when that column is null or empty.
     * Matching is a case-insensitive substring test of the barcode within the recipe name, limited
     * to priced, non-deleted items of the given menu; a null barcode or menuId matches nothing.
     * Sorting by recipe name with LIMIT 1 leaves at most one row, the first match by name. Items
     * whose recipe has no size rows are never found because of the inner join.
     */
    abstract fun getItemByRecipeBarcode(barcode: String?, menuId: String?): List<BarcodeSearchResult>
}
