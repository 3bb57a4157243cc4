/*
 * Reads nutritional fact rows that belong to panels, with each panel's facts sorted by index_value
 * in ascending order.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeNutritionalFact

@Dao
abstract class NomeNutritionalFactDao : BaseDao<NomeNutritionalFact> {

    @Query("SELECT * FROM nome_nutritionalfacts")
    abstract fun findAll(): List<NomeNutritionalFact>

    @Query("SELECT * FROM nome_nutritionalfacts WHERE nutritional_fact_panel_id == :nutritionalPanelId ORDER BY index_value ASC")
    abstract fun getNutritionalFacts(nutritionalPanelId: String): List<NomeNutritionalFact>

    /**
     * Selects only name, units and percentage, so the other fields of each returned fact stay
     * unset.
     */
    @Query("SELECT name, units, percentage FROM nome_nutritionalfacts WHERE nutritional_fact_panel_id == :nutritionalPanelId ORDER BY index_value ASC")
    abstract fun getSimplifiedNutritionalFacts(nutritionalPanelId: String): List<NomeNutritionalFact>

    /**
     * Returns the panel id of each fact, one per row, so a panel with five facts appears five
     * times.
     */
    @Query("SELECT nutritional_fact_panel_id FROM nome_nutritionalfacts")
    abstract fun findNutritionalPanelForeignKey(): List<String>
}
