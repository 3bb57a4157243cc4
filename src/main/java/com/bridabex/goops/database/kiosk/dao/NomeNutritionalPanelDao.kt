/*
 * Reads nutritional fact panels, either all of them or one by id; getNutritionalPanel returns null
 * when the id is null or has no row.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeNutritionalPanel

@Dao
abstract class NomeNutritionalPanelDao : BaseDao<NomeNutritionalPanel> {

    @Query("SELECT * FROM nome_nutritionalfactspanel WHERE id == :nutritionalPanelId LIMIT 1")
    abstract fun getNutritionalPanel(nutritionalPanelId: String?): NomeNutritionalPanel?

    @Query("SELECT * FROM nome_nutritionalfactspanel")
    abstract fun findAll(): List<NomeNutritionalPanel>
}
