/*
 * Room data access for brand timer to menu item association rows: read them all, look up one row
 * by its brand timer stage id, or delete every row carrying that id.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Transaction
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.BrandTimerMenuItemAssoc

@Dao
abstract class BrandTimerMenuItemAssocDao : BaseDao<BrandTimerMenuItemAssoc> {
    @Query("SELECT * FROM $KIOSK_TABLE_BRAND_TIMER_MENU_ITEM_ASSOC")
    @RewriteQueriesToDropUnusedColumns
    @Transaction
    abstract fun findAll(): List<BrandTimerMenuItemAssoc>

    /**
     * Matches on the stage global id column; Room maps only the first row the query returns and
     * gives null when no row has this id.
     */
    @Query(
        "SELECT * FROM   $KIOSK_TABLE_BRAND_TIMER_MENU_ITEM_ASSOC " +
                "WHERE  $KIOSK_BRAND_TIMER_STAGE_GLOBAL_ID = :brandTimerTemplateId"
    )
    @RewriteQueriesToDropUnusedColumns
    abstract fun getBrandTimer(brandTimerTemplateId: String): BrandTimerMenuItemAssoc?

    @Query(
        "DELETE FROM $KIOSK_TABLE_BRAND_TIMER_MENU_ITEM_ASSOC WHERE $KIOSK_BRAND_TIMER_STAGE_GLOBAL_ID = :brandTimerTemplateId"
    )
    abstract fun deleteAllBrandTimers(brandTimerTemplateId: String)
}
