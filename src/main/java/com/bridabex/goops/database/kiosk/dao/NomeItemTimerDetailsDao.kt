/*
 * Room queries for item timer alert details: a foreign key scan over menu items, and a suspending
 * lookup of one item's timer details.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeItemTimerDetails

@Dao
abstract class NomeItemTimerDetailsDao : BaseDao<NomeItemTimerDetails> {

    @Query("SELECT $KIOSK_ITEM_TIMER_ALERT_ITEM, $KIOSK_ITEM_ID FROM $KIOSK_TABLE_NOME_MENU_ITEM")
    abstract fun findMenuItemForeignKeys(): List<NomeItemFKResult>


    /**
     * Item id and variant parent id must both match; the result is null when no row does.
     */
    @Query("SELECT * FROM $KIOSK_TABLE_NOME_MENU_ITEM_TIMER_DETAILS_FOR_ALERT WHERE ($KIOSK_ITEM_ID = :itemId) AND ($KIOSK_VARIANT_PARENT_ID = :variantParentId)")
    abstract suspend fun getItemTimerDetails(itemId: String, variantParentId: String): NomeItemTimerDetails?

}
