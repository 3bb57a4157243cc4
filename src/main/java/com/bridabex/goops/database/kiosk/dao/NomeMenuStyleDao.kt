/*
 * Reads menu styles, either all of them or the one attached to a menu id, where LIMIT 1 keeps a
 * single style if several share that menu.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeMenuStyle

@Dao
abstract class NomeMenuStyleDao : BaseDao<NomeMenuStyle> {

    @Query("SELECT * FROM nome_menu_styles")
    abstract fun findAll(): List<NomeMenuStyle>

    @Query("SELECT * FROM nome_menu_styles WHERE menu_id == :menuId LIMIT 1")
    abstract fun getStyle(menuId: String): NomeMenuStyle
}
