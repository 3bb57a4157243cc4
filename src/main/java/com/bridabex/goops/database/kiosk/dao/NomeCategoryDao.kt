/*
 * Room DAO over nome_categories. Menu lookups reach a category through category_menu_assoc, keep
 * only rows whose removedDateTime is NULL, and sort by displayOrder. The filter variants add joins
 * to nome_items and their name custom fields, config presets or POS values, so that a category is
 * kept only when it holds a matching item. Search text goes into LIKE '%' || :query || '%'
 * patterns. Each search is therefore a substring match that SQLite compares without case for ASCII
 * letters, and an empty query matches every non-null value.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeCategory
import com.bridabex.goops.database.kiosk.result.CategoryResult

@Dao
abstract class NomeCategoryDao : BaseDao<NomeCategory> {

    /**
     * Returns removed categories too, unlike getAllNotRemoved.
     */
    @Transaction
    @Query("SELECT * FROM nome_categories")
    abstract fun findAll(): List<NomeCategory>

    /**
     * Removal is a soft flag: a set removedDateTime hides the category while its row stays in the
     * table.
     */
    @Transaction
    @Query("SELECT * FROM nome_categories WHERE removedDateTime IS NULL")
    abstract fun getAllNotRemoved(): List<NomeCategory>

    /**
     * Rows with an empty menuStyleId are left out, and so are NULL ones, because NULL != '' is not
     * true in SQL.
     */
    @Query("SELECT menuStyleId FROM nome_categories WHERE menuStyleId != ''")
    abstract fun findMenuStylesForeignKey(): List<String>

    /**
     * A category must be linked to the menu and must not be removed.
     */
    @Query(
        "SELECT nc.* FROM category_menu_assoc cma JOIN nome_categories nc ON cma.categoryId = nc.id " +
                " WHERE cma.menuId = :menuId AND nc.removedDateTime IS NULL ORDER BY nc.displayOrder"
    )
    abstract fun getCategories(menuId: String): List<CategoryResult>

    /**
     * Looks up by id alone, with no menu link or removal check, and returns null when no row has
     * that id.
     */
    @Query("SELECT * FROM nome_categories WHERE id = :categoryId")
    abstract fun getCategoryEntityById(categoryId: String): NomeCategory?

    @Query(
        "SELECT nc.* FROM category_menu_assoc cma JOIN nome_categories nc ON cma.categoryId = nc.id " +
                " WHERE cma.menuId = :menuId AND nc.removedDateTime IS NULL AND nc.id = :categoryId"
    )
    /**
     * Returns null when the category is removed or is not linked to menuId.
     */
    abstract fun getCategoryById(categoryId: String, menuId: String): CategoryResult?

    @Query(
        "SELECT nc.* FROM category_menu_assoc cma JOIN nome_categories nc ON cma.categoryId = nc.id " +
                " JOIN nome_items ni ON ni.categoryId = nc.Id" +
                " JOIN nome_custom_fields primaryLanguage ON ni.nameCustomField = primaryLanguage.id" +
                " JOIN nome_custom_fields secondaryLanguage ON ni.secondaryNameCustomField = secondaryLanguage.id " +
                " WHERE cma.menuId = :menuId AND nc.removedDateTime IS NULL" +
                " AND (primaryLanguage.`value` LIKE '%' || :query || '%' OR secondaryLanguage.`value` LIKE '%' || :query || '%')" +
                " ORDER BY nc.displayOrder"
    )
    /**
     * Because the joins are inner joins, an item counts only when both its nameCustomField and its
     * secondaryNameCustomField resolve to rows. A match in either language keeps the category.
     */
    abstract fun filterCategoriesByItems(menuId: String, query: String): List<CategoryResult>

    @Query(
        "SELECT nc.* FROM category_menu_assoc cma JOIN nome_categories nc ON cma.categoryId = nc.id " +
                " JOIN nome_items ni ON ni.categoryId = nc.Id" +
                " JOIN nome_custom_fields primaryLanguage ON ni.nameCustomField = primaryLanguage.id" +
                " JOIN nome_custom_fields secondaryLanguage ON ni.secondaryNameCustomField = secondaryLanguage.id " +
                " WHERE cma.menuId = :menuId AND nc.removedDateTime IS NULL" +
                " AND (primaryLanguage.`value` LIKE '%' || :query || '%' OR secondaryLanguage.`value` LIKE '%' || :query || '%')" +
                " ORDER BY nc.displayOrder"
    )
    /**
     * Runs the same SQL as filterCategoriesByItems, so the match still covers both the primary and
     * the secondary name.
     */
    abstract fun filterCategoriesByItemsSecLanguage(menuId: String, query: String): List<CategoryResult>

    @Query(
        "SELECT nc.* FROM category_menu_assoc cma JOIN nome_categories nc ON cma.categoryId = nc.id " +
                " JOIN nome_items ni ON ni.categoryId = nc.Id" +
                " JOIN nome_custom_fields cf ON ni.nameCustomField = cf.id " +
                " WHERE cma.menuId = :menuId AND nc.removedDateTime IS NULL AND cf.`value` LIKE '%' || :query || '%' ORDER BY nc.displayOrder"
    )
    /**
     * Matches only the primary name field of each item in the category.
     */
    abstract fun filterCategoriesByQuery(menuId: String, query: String): List<CategoryResult>

    @Query(
        "SELECT nc.* FROM category_menu_assoc cma JOIN nome_categories nc ON cma.categoryId = nc.id " +
                " JOIN nome_items ni ON ni.categoryId = nc.Id" +
                " JOIN nome_custom_fields cf ON ni.secondaryNameCustomField = cf.id " +
                " WHERE cma.menuId = :menuId AND nc.removedDateTime IS NULL AND cf.`value` LIKE '%' || :query || '%' ORDER BY nc.displayOrder"
    )
    /**
     * Same shape as filterCategoriesByQuery, but compares the item's secondaryNameCustomField
     * value instead.
     */
    abstract fun filterCategoriesByQuerySecLanguage(menuId: String, query: String): List<CategoryResult>

    /**
     * A category is kept when any of its items has a preset for storeNumber whose reference
     * contains the query. DISTINCT turns the one row per matching preset into one row per
     * category.
     */
    @Query(
        "SELECT DISTINCT nc.* FROM category_menu_assoc cma " +
                "JOIN nome_categories nc ON cma.categoryId = nc.id " +
                "JOIN nome_items ni ON ni.categoryId = nc.Id " +
                "JOIN config_presets cp ON cp.nomeItemId = ni.id " +
                "WHERE cma.menuId = :menuId " +
                "AND nc.removedDateTime IS NULL " +
                "AND cp.storeNumber = :storeNumber " +
                "AND cp.reference LIKE '%' || :query || '%' " +
                "ORDER BY nc.displayOrder"
    )
    abstract fun filterCategoriesByConfigPresets(menuId: String, query: String, storeNumber: String): List<CategoryResult>

    /**
     * There are two ways to match. The first needs an item in the category, or in a category
     * listed against it in items_categories_secondary, whose name, sku or barcode contains the
     * query, or whose POS value under the name :plu equals the query exactly. The second needs a
     * config preset whose basket holds such an item and whose reference or item name contains the
     * query. For example, with query "12" an item with sku "A123" matches, but its PLU must be
     * exactly "12". nc.Id and nc.id refer to the same column, because SQLite column names ignore
     * case.
     */
    @Query(
        "SELECT DISTINCT nc.* FROM category_menu_assoc cma " +
                "JOIN nome_categories nc ON cma.categoryId = nc.id " +
                "WHERE cma.menuId = :menuId " +
                "AND nc.removedDateTime IS NULL " +
                "AND ( " +
                "   EXISTS ( " +
                "       SELECT 1 FROM nome_items ni " +
                "       JOIN nome_custom_fields cf ON ni.nameCustomField = cf.id " +
                "       WHERE (ni.categoryId = nc.Id OR ni.categoryId IN (SELECT ics2.secondaryCustomFieldId FROM items_categories_secondary ics2 WHERE ics2.primaryCategoryId = nc.Id)) " +
                "       AND ( " +
                "           cf.value LIKE '%' || :query || '%' " +
                "           OR ni.sku LIKE '%' || :query || '%' " +
                "           OR ni.barcode LIKE '%' || :query || '%' " +
                "           OR :query IN ( " +
                "               SELECT pv.value FROM nome_item_pos_values pv " +
                "               WHERE pv.nomeItemId = ni.id " +
                "               AND pv.name = :plu " +
                "           ) " +
                "       ) " +
                "   ) " +
                "   OR EXISTS ( " +
                "       SELECT 1 FROM config_presets cp " +
                "       JOIN config_basket cb ON cb.configPresetId = cp.id " +
                "       JOIN nome_items ni2 ON ni2.id = cb.nomeItemId " +
                "       JOIN nome_custom_fields cf2 ON ni2.nameCustomField = cf2.id " +
                "       WHERE (ni2.categoryId = nc.Id OR ni2.categoryId IN (SELECT ics2.secondaryCustomFieldId FROM items_categories_secondary ics2 WHERE ics2.primaryCategoryId = nc.Id)) " +
                "       AND (cp.reference LIKE '%' || :query || '%' OR cf2.value LIKE '%' || :query || '%') " +
                "   )) " +
                "ORDER BY nc.displayOrder"
    )
    /**
     * plu defaults to "PLU", the POS value name that is compared exactly.
     */
    abstract fun filterCategoriesBySearchQuery(menuId: String, query: String, plu: String = "PLU"): List<CategoryResult>
}
