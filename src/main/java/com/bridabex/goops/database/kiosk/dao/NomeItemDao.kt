/*
 * Room DAO over nome_items. It serves menu browsing (items by category and menu, variants, name
 * search in either language, barcode lookup), batch name resolution, image and foreign-key
 * harvesting, and the generic paging and insert contract of UpdatableDao. Browsing queries return
 * ItemResult rows built from joins to the category, to category_menu_assoc and to the item's image
 * custom field. Those inner joins drop any item whose category or image field is missing, and
 * removed items or categories are filtered by removedDateTime.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.entity.UpdatableEntity
import com.bridabex.goops.database.interfaces.UpdatableDao
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.result.BarcodeSearchResult
import com.bridabex.goops.database.kiosk.result.ImageResult
import com.bridabex.goops.database.kiosk.result.ItemResult
import com.bridabex.goops.database.kiosk.result.NomeItemNames

/**
 * The UpdatableDao overrides below route generic UpdatableEntity calls to the NomeItem queries in
 * this class.
 */
@Dao
abstract class NomeItemDao : BaseDao<NomeItem>, UpdatableDao {

    @Query("SELECT * FROM nome_items")
    abstract fun findAll(): List<NomeItem>

    /**
     * A page holds limit rows after skipping offset rows; for example, limit 100 and offset 200
     * returns rows 201 to 300.
     */
    @Query("SELECT * FROM nome_items LIMIT :limit OFFSET :offset")
    abstract fun findAllLimitOffset(limit: Int, offset: Int): List<NomeItem>

    @Query("SELECT id, nomeCategoryId FROM nome_items")
    abstract fun findCategoryForeignKey(): List<String>

    @Query("SELECT labelTemplateId from nome_items WHERE labelTemplateId != ''")
    abstract fun findLabelTemplateForeignKey(): List<String>

    @Query("SELECT nutritionalPanelId from nome_items")
    abstract fun findNutritionalPanelForeignKey(): List<String>

    @Query("SELECT menuStyleId FROM nome_items WHERE menuStyleId != ''")
    abstract fun findMenuStylesForeignKey(): List<String>

    /**
     * Satisfies UpdatableDao by delegating to getNomeItemsFromIds.
     */
    @Transaction
    override fun findInIds(ids: List<String>): List<UpdatableEntity> = getNomeItemsFromIds(ids)

    /**
     * Satisfies UpdatableDao by delegating to findAllLimitOffset.
     */
    @Transaction
    override fun findLimitOffset(limit: Int, offset: Int): List<UpdatableEntity> = findAllLimitOffset(limit, offset)

    /**
     * No menu filter is applied. The join to category_menu_assoc only requires the category to
     * belong to some menu, and DISTINCT removes the repeat rows a category gets when it sits in
     * several menus.
     */
    @Query(
        "SELECT DISTINCT ni.variantParentId,nc.id,nc.displayOrder,ni.name," +
                " ni.secondaryName,icf.nameOfficial AS imageName," +
                "icf.imageUrl,ni.surchargeOnly FROM nome_items ni " +
                "JOIN nome_categories nc ON ni.categoryId = nc.id " +
                "JOIN category_menu_assoc cma ON nc.id = cma.categoryId " +
                "JOIN nome_custom_fields icf ON ni.imageCustomField = icf.id " +
                "WHERE ni.removedDateTime IS NULL AND nc.removedDateTime IS NULL " +
                "ORDER BY displayOrder"
    )
    abstract fun getAllItems(): List<ItemResult>

    /**
     * Unlike the other browsing queries, imageName here is the category's name rather than the
     * image field's nameOfficial, and menu membership is not checked. Rows are sorted by
     * displayOrder and then by name.
     */
    @Query(
        "SELECT DISTINCT ni.variantParentId,nc.id,nc.displayOrder,ni.name,ni.secondaryName,nc.name AS imageName," +
                "icf.imageUrl,ni.surchargeOnly FROM nome_items ni " +
                "JOIN nome_categories nc ON ni.categoryId = nc.id " +
                "JOIN nome_custom_fields icf ON ni.imageCustomField = icf.id " +
                "WHERE ni.variantParentId = :variantParentId AND ni.removedDateTime IS NULL AND nc.removedDateTime IS NULL " +
                "ORDER BY displayOrder,name"
    )
    abstract fun getVariants(variantParentId: String?): List<ItemResult>

    /**
     * Both id and variantParentId must match. A null argument matches nothing.
     */
    @Query(
        "SELECT * FROM nome_items " +
                "WHERE variantParentId = :variantParentId " +
                "AND id = :id"
    )
    abstract fun getItemById(id: String?, variantParentId: String?): NomeItem?

    @Query(
        "SELECT ni.* FROM nome_items ni " +
                "JOIN nome_custom_fields cf ON ni.nameCustomField = cf.id " +
                "WHERE cf.value = :itemName " +
                "AND ni.categoryId = :categoryName"
    )
    abstract fun getItemByNameCategory(itemName: String, categoryName: String): NomeItem?

    @Query(
        "SELECT DISTINCT ni.variantParentId,nc.id,nc.displayOrder,ni.name,ni.secondaryName,icf.nameOfficial as imageName,icf.imageUrl,ni.surchargeOnly FROM nome_items ni " +
                "JOIN nome_categories nc ON ni.categoryId = nc.id " +
                "JOIN category_menu_assoc cma ON nc.id = cma.categoryId " +
                "JOIN nome_custom_fields icf ON ni.imageCustomField = icf.id " +
                "WHERE ni.categoryId = :categoryId AND cma.menuId = :menuId AND ni.removedDateTime IS NULL AND nc.removedDateTime IS NULL " +
                "ORDER BY displayOrder"
    )
    abstract fun getItems(categoryId: String, menuId: String): List<ItemResult>

    @Query("SELECT * FROM nome_items WHERE imageURL != ''")
    abstract fun getItemWithImages(): List<ItemResult>

    /**
     * Returns id, imageCustomField and salesPromotionImageURL for soft-removed items.
     */
    @Query("SELECT id,imageCustomField,salesPromotionImageURL FROM nome_items WHERE removedDateTime IS NOT NULL")
    abstract fun getRemovedItems(): List<ImageResult>

    /**
     * LIMIT 1 caps the list at one element. The list is empty when no live item in the menu has
     * the barcode, or when menuId is null.
     */
    @Query(
        "SELECT DISTINCT ni.* from nome_items ni " +
                "JOIN nome_categories nc ON ni.categoryId = nc.id " +
                "WHERE ni.barcode = :barcode AND ni.menuTemplateId = :menuId " +
                "AND ni.removedDateTime IS NULL AND nc.removedDateTime IS NULL LIMIT 1"
    )
    abstract fun findItemByBarcode(barcode: String, menuId: String?): List<BarcodeSearchResult>

    /**
     * Every variant of the group, cheapest first by posPrice. Removed items are not filtered out.
     */
    @Query(
        "SELECT * FROM nome_items " +
                "WHERE variantParentId = :variantParentId " +
                "ORDER BY posPrice"
    )
    abstract fun getVariantList(variantParentId: String): List<NomeItem>

    /**
     * Unlike the browsing queries, this takes images of removed items too.
     */
    @Query(
        "SELECT DISTINCT cf.imageUrl FROM nome_items ni JOIN nome_custom_fields cf ON ni.imageCustomField = cf.id " +
                "WHERE cf.imageUrl IS NOT NULL AND cf.imageUrl IS NOT ''"
    )
    abstract fun getImages(): List<ImageResult>

    /**
     * Same as getItems, plus a substring match on the primary name field.
     */
    @Query(
        "SELECT DISTINCT ni.variantParentId,nc.id,nc.displayOrder,ni.name,ni.secondaryName,icf.nameOfficial as imageName,icf.imageUrl,ni.surchargeOnly FROM nome_items ni " +
                "JOIN nome_categories nc ON ni.categoryId = nc.id " +
                "JOIN category_menu_assoc cma ON nc.id = cma.categoryId " +
                "JOIN nome_custom_fields icf ON ni.imageCustomField = icf.id " +
                "JOIN nome_custom_fields ncf ON ni.nameCustomField = ncf.id " +
                "WHERE ni.categoryId = :categoryId AND cma.menuId = :menuId AND ncf.value LIKE '%' || :query || '%' " +
                "AND ni.removedDateTime IS NULL AND nc.removedDateTime IS NULL " +
                "ORDER BY displayOrder"
    )
    abstract fun searchItem(categoryId: String, query: String, menuId: String): List<ItemResult>

    /**
     * Same as searchItem, but matches the secondaryNameCustomField value instead.
     */
    @Query(
        "SELECT DISTINCT ni.variantParentId,nc.id,nc.displayOrder,ni.name,ni.secondaryName,icf.nameOfficial as imageName,icf.imageUrl,ni.surchargeOnly FROM nome_items ni " +
                "JOIN nome_categories nc ON ni.categoryId = nc.id " +
                "JOIN category_menu_assoc cma ON nc.id = cma.categoryId " +
                "JOIN nome_custom_fields icf ON ni.imageCustomField = icf.id " +
                "JOIN nome_custom_fields scf ON ni.secondaryNameCustomField = scf.id " +
                "WHERE ni.categoryId = :categoryId AND cma.menuId = :menuId AND scf.value LIKE '%' || :query || '%' " +
                "AND ni.removedDateTime IS NULL AND nc.removedDateTime IS NULL " +
                "ORDER BY displayOrder"
    )
    abstract fun searchItemSecLanguage(categoryId: String, query: String, menuId: String): List<ItemResult>

    /**
     * An empty id list gives an empty result.
     */
    @Transaction
    @Query("SELECT * FROM nome_items WHERE id IN (:listOfIDs)")
    abstract fun getNomeItemsFromIds(listOfIDs: List<String>): List<NomeItem>

    // The batch dialog shows an item's name in the primary or the second language.
    fun getItemsName(itemId: String?): String? = getNomeItemsFromIds(listOfNotNull(itemId)).firstOrNull()?.displayName

    /**
     * A null itemId becomes an empty id list, so the query returns nothing and the result is null.
     */
    fun getItemsSecName(itemId: String?): String? = getNomeItemsFromIds(listOfNotNull(itemId)).firstOrNull()?.secDisplayName

    /**
     * Returns the union: rows whose id is listed, plus every row in the listed variant groups.
     */
    @Transaction
    @Query("SELECT * FROM nome_items WHERE id IN (:itemIds) OR variantParentId IN (:variantParentIds)")
    abstract fun getItemsByIds(itemIds: List<String>, variantParentIds: List<String>): List<NomeItem>

    @Transaction
    @Query("SELECT * FROM nome_items WHERE variantParentId IN (:variantParentIds)")
    abstract fun getItemsByVariantParents(variantParentIds: List<String>): List<NomeItem>

    /**
     * Produces one row per variant group. MAX ignores NULLs, and '' sorts lowest, so primaryName
     * is a non-empty name whenever the group has one. For example, NULL, '' and 'Latte' give
     * 'Latte' for both columns, while a group holding only '' gives primaryName '' and
     * primaryNamePopulated NULL. When several names exist, the lexicographically largest wins, so
     * 'Mocha' beats 'Latte'.
     */
    @Query(
        """
        SELECT
            ni.variantParentId,
            MAX(CASE WHEN ni.primaryName IS NOT NULL AND ni.primaryName != '' THEN ni.primaryName END) AS primaryNamePopulated,
            MAX(ni.primaryName) AS primaryName,
            MAX(ni.secondaryName) AS secondaryName
        FROM nome_items ni
        WHERE ni.menuTemplateId = :menuId
            AND ni.variantParentId IN (:variantParentIds)
            AND ni.removedDateTime IS NULL
        GROUP BY ni.variantParentId
    """
    )
    abstract fun getPrimarySecondaryNamesForBatch(variantParentIds: List<String>, menuId: String): List<NomeItemNames>

    /**
     * A null list does nothing. A list holding any element that is not a NomeItem is skipped
     * entirely, with no insert and no error. An empty list passes all() and reaches insertAll with
     * nothing to insert.
     */
    override fun insertAllEntities(allEntities: List<UpdatableEntity>?) {
        allEntities?.let {
            if (allEntities.all { it is NomeItem })
                @Suppress("UNCHECKED_CAST")
                insertAll(allEntities as List<NomeItem>)
        }
    }
}
