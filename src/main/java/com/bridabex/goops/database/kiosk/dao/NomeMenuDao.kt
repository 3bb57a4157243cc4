/*
 * Reads menus: every row, a row count, one menu by id, or the ordered list for display.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeMenu

@Dao
abstract class NomeMenuDao : BaseDao<NomeMenu> {

    @Query("SELECT * FROM nome_menu")
    abstract fun findAll(): List<NomeMenu>

    /**
     * Only menus with created_date above 0 are returned, ordered by index_value with case ignored.
     */
    @Query("SELECT * FROM nome_menu WHERE created_date > 0 ORDER BY index_value COLLATE NOCASE")
    abstract fun getMenus(storeNumber: String): List<NomeMenu>

    @Query("SELECT COUNT(id) FROM nome_menu")
    abstract fun getRowCount(): Int

    /**
     * Matches one id exactly; LIMIT 1 stops at the first row.
     */
    @Query("SELECT * FROM nome_menu WHERE id = :menuId LIMIT 1")
    abstract fun getMenuById(menuId: String): NomeMenu
}
