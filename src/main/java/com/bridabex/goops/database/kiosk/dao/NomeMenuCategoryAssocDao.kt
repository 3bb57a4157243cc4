/*
 * Reads menu–category links in full or as bare key columns. Each key query returns the column from
 * every row with duplicates kept, so a menu with three categories appears three times in
 * findMenuForeignKeys.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeMenuCategoryAssoc

@Dao
abstract class NomeMenuCategoryAssocDao : BaseDao<NomeMenuCategoryAssoc> {

    @Query("SELECT * FROM nome_menu_category_assoc")
    abstract fun findAll(): List<NomeMenuCategoryAssoc>

    @Query("SELECT category_id FROM nome_menu_category_assoc")
    abstract fun findCategoryForeignKey(): List<String>

    @Query("SELECT menu_id FROM nome_menu_category_assoc")
    abstract fun findMenuForeignKeys(): List<String>
}
