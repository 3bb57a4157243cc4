/*
 * Looks up label size rows and filters them by fixed type names to separate item, timer and addon
 * sizes. Most queries are scoped by store_number, but findAll and hasRFIDLabelSizes read rows from
 * every store.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeLabelSizes

@Dao
abstract class NomeLabelSizesDao : BaseDao<NomeLabelSizes> {

    @Query("SELECT * FROM nome_labelsizes")
    abstract fun findAll(): List<NomeLabelSizes>

    /**
     * Both id and store must match; returns null when no row does.
     */
    @Query("SELECT * FROM nome_labelsizes WHERE id == :id AND store_number = :storeNumber LIMIT 1")
    abstract fun getLabelSize(id: String, storeNumber: String): NomeLabelSizes?

    @Query("SELECT id, name, value, width, height, type, store_number FROM nome_labelsizes WHERE store_number = :storeNumber ORDER BY iid COLLATE NOCASE")
    abstract fun getLabelSizes(storeNumber: String): List<NomeLabelSizes>

    /**
     * Matches the four item type names exactly, case included; getLabelSizesForItemsWithDual runs
     * the same filter.
     */
    @Query("SELECT * FROM nome_labelsizes WHERE (type IN ('Large Item', 'Small Item', 'Large Item VS', 'Small Item VS'))  AND store_number = :storeNumber")
    abstract fun getLabelSizesForItems(storeNumber: String): List<NomeLabelSizes>

    @Query("SELECT * FROM nome_labelsizes WHERE (type IN ('Large Item', 'Small Item', 'Large Item VS', 'Small Item VS'))  AND store_number = :storeNumber")
    abstract fun getLabelSizesForItemsWithDual(storeNumber: String): List<NomeLabelSizes>

    /**
     * Only rows whose type is exactly 'Timer' are returned; the addon query below works the same
     * way with 'Addon'.
     */
    @Query("SELECT * FROM nome_labelsizes WHERE (type IN ('Timer'))  AND store_number = :storeNumber")
    abstract fun getLabelSizesForTimers(storeNumber: String): List<NomeLabelSizes>

    @Query("SELECT * FROM nome_labelsizes WHERE (type IN ('Addon'))  AND store_number = :storeNumber")
    abstract fun getLabelSizesForAddons(storeNumber: String): List<NomeLabelSizes>

    /**
     * Ignores store_number, so one matching row from any store makes this true; EXISTS yields 1 or
     * 0, read as a Boolean.
     */
    @Query("SELECT EXISTS(SELECT * FROM nome_labelsizes WHERE type IN ('Timer', 'Large Item VS', 'Small Item VS'))")
    abstract fun hasRFIDLabelSizes(): Boolean
}
