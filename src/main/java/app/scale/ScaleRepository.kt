/*
 * Wraps the DAOs of the AppDatabase given to the constructor, and most methods forward a single
 * DAO call and its result. The grouped reads fetch rows that join a scale with one unit of
 * measure. They fold those rows per device address into ScaleWithProperties, whose properties map
 * is keyed by lowercased unit symbol. Apart from the database reference the class holds no state,
 * and the shown methods need no call order.
 */
package app.scale

import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.scale.entities.Scale
import com.bridabex.goops.scale.entities.ScaleModel
import com.bridabex.goops.scale.entities.ScaleModelType

class ScaleRepository(appDatabase: AppDatabase) {

    private val database: AppDatabase = appDatabase

    /**
     * Groups keep the order in which each address first appears, because groupBy preserves
     * encounter order, and null input gives an empty list. Example: rows (A, KG), (A, g), (B, kg)
     * give A with keys kg and g, then B with key kg.
     */
    private fun groupScalesByDevice(results: List<ScaleWithUom>?): ArrayList<ScaleWithProperties> {
        val groupedScales = ArrayList<ScaleWithProperties>()
        if (results == null)
            return groupedScales

        // group ScaleWithUom rows by scale address

        val scalesByDevice = results.groupBy { it.scale.deviceAddress }
        scalesByDevice.forEach {
            // The first row's scale stands for the whole device, and later rows only add
            // properties.
            val thisScale = it.value.firstOrNull()
            val properties = mutableListOf<ScaleProperty>()
            it.value.forEach {
                val scaleProperty =
                    ScaleProperty(it.uomSymbol?.lowercase(), it.division, it.minCapacity, it.maxCapacity)
                properties.add(scaleProperty)
            }
            // key the properties by unit symbol, as readers look them up; a later property replaces an
            // earlier one with the same key
            val unique = properties.associateBy { p -> p.uomSymbol.orEmpty() }
            if (thisScale != null)
                groupedScales.add(ScaleWithProperties(thisScale.scale, unique))
        }

        return groupedScales
    }


    fun getGroupedScales(): List<ScaleWithProperties> {
        val allResults = database.scaleDao().getScalesWithUom(null)
        // process the results
        return groupScalesByDevice(allResults)
    }

    fun getScale(deviceAddress: String): Scale? {
        return database.scaleDao().getScale(deviceAddress)
    }




    /**
     * Runs the same query and grouping as getGroupedScales, so devices come in the order their
     * addresses first appear in the DAO rows.
     */
    fun getGroupedScalesOrdered(): List<ScaleWithProperties> {
        val allResults = database.scaleDao().getScalesWithUom(null)
        // process the results
        return groupScalesByDevice(allResults)
    }

    /**
     * Passes the address to the DAO query, then searches the grouped list again for an exact
     * address match and returns null when no row matches.
     */
    fun getGroupedScale(deviceAddress: String): ScaleWithProperties? {
        val results =
            groupScalesByDevice(
                database.scaleDao().getScalesWithUom(deviceAddress),
            )
        return results.find { it.scale.deviceAddress == deviceAddress }
    }

    fun insertScale(scale: Scale) {
        database.scaleDao().insert(scale)
    }

    fun getAllScalesList(): List<Scale> = database.scaleDao().getAllScales()

    // Get all raw scale rows (not grouped)
    fun getAllScalesRaw(): List<Scale> = database.scaleDao().getAllScales() ?: emptyList()

    // Get all scale models
    fun getScaleModels(): List<ScaleModel> = database.scaleModelDao().getAllScaleModels() ?: emptyList()







    /**
     * A null shortName returns null without querying the database.
     */
    fun getScaleModel(shortName: String?): ScaleModel? {
        if (shortName != null) {
            return database.scaleModelDao().getScaleModel(shortName)
        }
        return null
    }

    fun getScaleModelType(shortName: String?): ScaleModelType? {
        if (shortName != null) {
            return database.scaleModelTypeDao().findById(shortName)
        }
        return null
    }

    /**
     * Fetches the stored scales matching [scaleAddress].
     */
    fun findScales(scaleAddress: String?): MutableList<Scale> {
        return database.scaleDao().getScalesByState(scaleAddress)
    }

    fun getAllScales(): List<Scale> {
        return database.scaleDao().getAllScales()
    }



    fun updateScaleState(address: String?, state: String?) {
        database.scaleDao().updateScaleStatus(address, state)
    }

    fun resetScales(){
        database.scaleDao().updateConnectedScales("WAS_CONNECTED", "CONNECTED")
    }

    fun saveScale(scale: Scale) {
        database.scaleDao().insert(scale)
    }

    fun deleteScale(deviceAddress: String) {
        database.scaleDao().deleteScale(deviceAddress)
    }

    fun deleteScaleById(scaleAddress: String?){
        database.scaleDao().deleteByState(scaleAddress)
    }

    fun clearScales(){
        database.scaleDao().clearAll()
    }

    fun addScales(scales: List<Scale>){
        database.scaleDao().insertAll(scales)
    }



}
