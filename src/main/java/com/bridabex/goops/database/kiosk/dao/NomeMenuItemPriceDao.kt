/*
 * Room queries for menu item prices keyed by variant parent id and optionally narrowed by menu id
 * and price id, returned as PriceResult, plus scans of the currency and menu foreign key columns.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Transaction
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeMenuItemPrice
import com.bridabex.goops.database.kiosk.result.PriceResult

@Dao
abstract class NomeMenuItemPriceDao : BaseDao<NomeMenuItemPrice> {

    @Query("SELECT * FROM $KIOSK_TABLE_NOME_MENU_ITEM_PRICE WHERE $KIOSK_VARIANT_PARENT_ID = :variantParentId")
    @RewriteQueriesToDropUnusedColumns
    @Transaction
    abstract fun getPrices(variantParentId: String?): List<PriceResult>

    /**
     * Narrows the prices to one menu; if either argument is null the list is empty, since = NULL
     * never matches.
     */
    @Query("SELECT * FROM $KIOSK_TABLE_NOME_MENU_ITEM_PRICE WHERE $KIOSK_VARIANT_PARENT_ID = :variantParentId AND $KIOSK_MENU_ID = :menuId")
    @RewriteQueriesToDropUnusedColumns
    @Transaction
    abstract fun getPrices(variantParentId: String?, menuId: String?): List<PriceResult>

    /**
     * Variant parent id, price id and menu id must all match; null when no row does.
     */
    @Query("SELECT * FROM $KIOSK_TABLE_NOME_MENU_ITEM_PRICE WHERE $KIOSK_VARIANT_PARENT_ID = :variantParentId AND $KIOSK_PRICE_ID = :priceId AND $KIOSK_MENU_ID = :menuId")
    @RewriteQueriesToDropUnusedColumns
    @Transaction
    abstract fun getPriceById(variantParentId: String?, priceId: String?, menuId:String?): PriceResult?

    @Query("SELECT $KIOSK_CURRENCY_FK FROM $KIOSK_TABLE_NOME_MENU_ITEM_PRICE")
    abstract fun findCurrencyForeignKeys(): List<String>

    /**
     * One entry per price row, so the same menu id can repeat.
     */
    @Query("SELECT $KIOSK_MENU_ID FROM $KIOSK_TABLE_NOME_MENU_ITEM_PRICE")
    abstract fun findMenuForeignKeys(): List<String>

    @Query("SELECT * FROM $KIOSK_TABLE_NOME_MENU_ITEM_PRICE")
    abstract fun findAll(): List<NomeMenuItemPrice>
}
