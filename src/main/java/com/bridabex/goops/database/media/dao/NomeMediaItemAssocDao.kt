/*
 * Room DAO over NomeMediaAssociation rows that supports full reads and wiping, and lists the media
 * ids and menu item keys the rows reference.
 */
package com.bridabex.goops.database.media.dao

import com.bridabex.goops.database.interfaces.BaseDao
import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.kiosk.dao.NomeItemFKResult
import com.bridabex.goops.database.media.NomeMediaCategory
import com.bridabex.goops.database.media.NomeMediaItemAssoc

@Dao
abstract class NomeMediaItemAssocDao : BaseDao<NomeMediaItemAssoc> {

    @Query("SELECT * FROM NomeMediaAssociation")
    abstract fun findAll(): List<NomeMediaItemAssoc>

    @Query("SELECT mediaId FROM NomeMediaAssociation")
    abstract fun findMediaForeignKeys(): List<String>

    @Query("SELECT id, tenantId FROM NomeMenuItem")
    abstract fun findMenuItemForeignKeys(): List<NomeItemFKResult>

    @Query("DELETE FROM NomeMediaAssociation")
    abstract fun nukeTable()

    /**
     * Groups associations by category for one store and counts them as productCount. The inner
     * join drops categories that have no associations.
     */
    @Query("SELECT MC.*, COUNT(MI.id) AS productCount FROM NomeMediaCategory MC INNER JOIN NomeMediaAssociation MI ON MI.categoryId=MC.id WHERE MC.storeNumber=:storeNumber GROUP BY MC.id")
    abstract fun getCategoryBy(storeNumber: String): List<NomeMediaCategory>

}
