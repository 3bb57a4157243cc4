/*
 * Room DAO that reads and wipes the NomeMediaAssociation table and lists the keys its rows may
 * reference: category ids, and menu item ids with their tenants.
 */
package com.bridabex.goops.database.media.dao

import com.bridabex.goops.database.interfaces.BaseDao
import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.kiosk.dao.NomeItemFKResult
import com.bridabex.goops.database.media.NomeItemMediaCategoryAssoc

@Dao
abstract class NomeItemMediaCategoryAssocDao : BaseDao<NomeItemMediaCategoryAssoc> {

    @Query("SELECT * FROM NomeMediaAssociation")
    abstract fun findAll(): List<NomeItemMediaCategoryAssoc>

    @Query("SELECT id FROM NomeMediaCategory")
    abstract fun findMediaCategoryForeignKeys(): List<String>

    /**
     * Returns every menu item's id and tenant as NomeItemFKResult rows, with no filter.
     */
    @Query("SELECT id, tenantId FROM NomeMenuItem")
    abstract fun findMenuItemForeignKeys(): List<NomeItemFKResult>

    @Query("DELETE FROM NomeMediaAssociation")
    abstract fun nukeTable()

}
