/*
 * Holds the list of paired scales and the weighing state of one item for a label. A screen first
 * calls initialize with the item, its scale values and its container; this sets the tare and picks
 * the default connected scale. Readings from ScaleManager then pass through updateWeight into the
 * shared ScaleWeightValues, which its checkError updates. The text getters format that state for
 * the scale row. Changes to the scale list go to ScaleRepository and connections go to
 * ScaleManager. A Bluetooth state receiver, which a screen registers and onCleared removes,
 * disconnects every scale when Bluetooth turns off and reconnects the last used scale when it
 * turns on.
 */
package scale

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.AndroidViewModel
import app.connection.ScaleManager
import app.connection.ValueHolder
import app.connection.WeightResult
import app.scale.ScaleProperty
import app.scale.ScaleRepository
import app.scale.ScaleWithProperties
import app.scale.UnitConverter
import app.scale.UnitOfMeasure
import app.scale.WeightPrice
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.ScaleContainer
import com.bridabex.goops.database.kiosk.result.RecipeRoll
import com.bridabex.goops.database.kiosk.result.ScaleValues
import com.bridabex.goops.entity.customlabel.ScaleData
import com.bridabex.goops.scale.entities.Scale
import com.bridabex.goops.scale.entities.ScaleModel
import com.bridabex.goops.scale.entities.ScaleWeightValues
import com.bridabex.goops.scale.entities.WeightValues
import java.util.Locale

/**
 * The scales paired with this device (kept by ScaleRepository), their connections (ScaleManager)
 * and the weight, tare and price of the item being weighed for a label.
 */
class ScaleViewModel(
    application: Application,
    private val repository: ScaleRepository,
    private val scaleManager: ScaleManager?
) : AndroidViewModel(application) {

    /**
     * This is the single state that every reading, reset and text getter works on. getScaleState
     * hands out this same instance.
     */
    private val scaleState = ScaleWeightValues()
    private var nomeItem: NomeItem? = null
    /**
     * Holds the item's unit, price per unit and currency. It is set by initialize, setScaleValues
     * or setScaleData. While it is null, totalPrice is null and the unit texts fall back.
     */
    private var scaleValues: ScaleValues? = null
    private var scaleData: ScaleData? = null
    private var recipeRoll: RecipeRoll? = null
    /**
     * Set by initialize from whether a default connected scale was found; setConnected overrides
     * it.
     */
    private var connected = false
    /**
     * Holds addresses with a connection attempt under way. connectScale adds one and removeScale
     * drops the first copy, so an address connected twice needs two removals.
     */
    private val connectingAddresses = ArrayList<String>()

    /**
     * Null when there is no container or its weight is not a number. A null tare turns a negative
     * reading into a zero-the-scale error rather than a verify-container error.
     */
    var tareWeight: Double? = null
    var tareWeightUom: UnitOfMeasure? = null

    /** The unit the item is priced and weighed in. */
    val scaleUom: String?
        get() = scaleValues?.scaleUoM

    /** The weight times the item's price per unit, both in the item's unit. */
    val totalPrice: Double?
        get() {
            // Without a price per unit there is no total. For example, 500 g converted to 0.5 kg
            // at 10.0 per kg gives 5.0. If either unit is unknown, the raw weight is multiplied
            // unconverted.
            val pricePerUom = scaleValues?.scalePricePerUoM ?: return null
            val weight = scaleState.weight
            val itemUom = findUnit(scaleUom)
            val weightUom = scaleState.weightUom
            val weightInItemUom = if (itemUom != null && weightUom != null) UnitConverter.convert(weight, weightUom, itemUom) else weight
            return weightInItemUom * pricePerUom
        }

    // Scales and their connections (ScaleActivity)

    val scaleStatus get() = scaleManager?.connectionEvents
    val scaleEvents get() = scaleManager?.discoveredDevices

    fun allScales(): List<Scale> = repository.getAllScales()

    fun pairedScales(): List<Scale> = repository.getAllScalesList()

    fun sortedScaleModels(): List<ScaleModel> = repository.getScaleModels().sortedBy { it.modelName }

    /**
     * Looks up each stored scale's model one by one. A scale with no model matches only when
     * modelName is null.
     */
    fun getScalesByModel(modelName: String?): List<Scale> =
        repository.getAllScalesRaw().filter { repository.getScaleModel(it.scaleTypeId)?.modelName == modelName }

    fun findScale(address: String): Scale? = repository.getScale(address)

    fun getScaleModel(id: String?) = repository.getScaleModel(id)

    fun getScaleModelType(id: String?) = repository.getScaleModelType(id)

    /** A new scale is stored; an edited one replaces its stored row. */
    fun addScale(scale: Scale) = saveScales(listOf(scale))

    /** The list the connection screen read back, with its new statuses, replaces those scales' stored rows. */
    fun saveScales(scales: List<Scale>) {
        // Deleting by address first makes saving an already stored scale replace its row instead
        // of adding a second one.
        scales.forEach { repository.deleteScale(it.deviceAddress) }
        repository.addScales(scales)
    }

    fun connectScale(scale: Scale?) {
        // A null scale starts no connection and records no address.
        scale ?: return
        connectingAddresses.add(scale.deviceAddress)
        scaleManager?.connect(scale.getScaleDevice())
    }

    /** The connection attempt for this address is over. */
    fun removeScale(address: String) {
        connectingAddresses.remove(address)
    }

    /** Starts looking for scales again. */
    fun refreshScale() {
        // Stopping before starting makes the call restart a discovery that is already running.
        scaleManager?.stopDiscovery()
        scaleManager?.startDiscovery()
    }

    fun zeroScale() {
        scaleManager?.startDiscovery()
    }

    /** Disconnects the scale, and with deleteDevice also forgets it. */
    fun updateConnectionState(address: String?, deleteDevice: Boolean) {
        // A null address does nothing. Otherwise the scale is disconnected and then either deleted
        // or stored as DISCONNECTED.
        address ?: return
        scaleManager?.disconnect(address)
        if (deleteDevice) repository.deleteScale(address) else repository.updateScaleState(address, "DISCONNECTED")
    }

    fun getConnectedScales(): List<Scale> = repository.getAllScales().filter { it.isConnected() }

    fun findDefaultConnectedScale(): ScaleWithProperties? {
        // Picks the connected scale marked default, else the first connected one; null when none
        // is connected, which initialize reads as not connected.
        val connectedScales = repository.getGroupedScales().filter { it.scale.isConnected() }
        return connectedScales.firstOrNull { it.scale.isDefault == true } ?: connectedScales.firstOrNull()
    }

    fun getLastUsedScale(): Scale? {
        val scales = repository.getAllScales()
        // Ignores connection state: returns the default scale, else the first stored scale, else
        // null.
        return scales.firstOrNull { it.isDefault == true } ?: scales.firstOrNull()
    }

    fun connect(scale: Scale) = connectScale(scale)

    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent matches neither branch and does nothing.
            when (intent?.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                BluetoothAdapter.STATE_OFF -> {
                    // All connections are dropped before the stored scale states are reset.
                    scaleManager?.disconnectAll()
                    repository.resetScales()
                }
                BluetoothAdapter.STATE_ON -> getLastUsedScale()?.let { connectScale(it) }
            }
        }
    }

    fun registerBluetoothReceiver() {
        // The receiver is registered on the application context, so it stays active until
        // unregisterBluetoothReceiver runs, either directly or from onCleared.
        getApplication<Application>().registerReceiver(bluetoothReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    fun unregisterBluetoothReceiver() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException. The
        // exception is swallowed so that onCleared can call this after a screen already has.
        try {
            getApplication<Application>().unregisterReceiver(bluetoothReceiver)
        } catch (_: IllegalArgumentException) {
            // not registered
        }
    }

    // The item being weighed (RecipeFragment)

    fun initialize(item: NomeItem?, values: ScaleValues?, container: ScaleContainer?) {
        nomeItem = item
        scaleValues = values
        // A container weight of "0.25" becomes 0.25. A missing or non-numeric weight leaves the
        // tare null and the state's tare at 0.0.
        tareWeight = container?.weight?.toDoubleOrNull()
        tareWeightUom = findUnit(container?.uom)
        scaleState.tareWeight = tareWeight ?: 0.0
        scaleState.tareWeightUom = tareWeightUom
        // The scale whose division getDivisionText shows.
        scaleState.connectedScaleWithProperties = findDefaultConnectedScale()
        connected = scaleState.connectedScaleWithProperties != null
    }

    fun getScaleState(): ScaleWeightValues = scaleState

    fun isScaleEnabled(): Boolean? = scaleValues?.enableForScale

    fun setScaleValues(values: ScaleValues?) {
        scaleValues = values
    }

    fun setRecipeRoll(roll: RecipeRoll) {
        recipeRoll = roll
    }

    fun setScaleData(data: ScaleData?) {
        scaleData = data
        // Values inside the data replace the current ones only when present; null data keeps the
        // old values.
        data?.scaleValues?.let { scaleValues = it }
    }

    fun getConnectionStatus() = scaleManager?.connectionEvents

    fun getWeightReading() = scaleManager?.weightResults

    fun setConnected(isConnected: Boolean) {
        connected = isConnected
    }

    fun isScaleConnected(): Boolean = connected

    fun resetScale() {
        // Clears the reading, price and errors but keeps the tare and units, then picks the
        // default connected scale again.
        scaleState.weight = 0.0
        scaleState.priceValue = 0.0
        scaleState.scaleErrorMessage = null
        scaleState.scaleWeightResolved = false
        scaleState.scaleZeroAtStart = false
        scaleState.connectedScaleWithProperties = findDefaultConnectedScale()
    }

    /**
     * Checks a reading from the scale (or only the error given) and keeps the result in the scale
     * state: a stable weight is converted to the item's unit, an invalid one counts as over the
     * maximum, an unstable one asks to place the product.
     */
    fun updateWeight(reading: ValueHolder<*>? = null, errorKey: String? = null) {
        // No reading, or a value that is not a WeightResult, gives a null WeightPrice, so
        // checkError works from errorKey alone.
        val weightPrice = when (val result = reading?.value as? WeightResult) {
            is WeightResult.Success -> {
                val scaleWeight = result.weight
                val fromUom = findUnit(scaleWeight.unit)
                // Converts to the item's unit. If that unit is missing or unknown, the scale's own
                // unit is kept. For example, 250 g becomes 0.25 when the item is priced in kg, and
                // weightUom becomes kg.
                val toUom = findUnit(scaleUom) ?: fromUom
                val converted = if (fromUom != null && toUom != null) UnitConverter.convert(scaleWeight.weight, fromUom, toUom) else scaleWeight.weight
                scaleState.weightUom = toUom
                // A zero reading is no overflow: it arms the scale (checkError's zero at start); below zero, the scale or the container is off.
                val amountError = if (converted < 0) (if (tareWeight != null) WeightPrice.ERROR_VERIFY_CONTAINER else WeightPrice.ERROR_ZERO_THE_SCALE) else null
                // Keeps the raw reading with its unit and decimals next to the converted weight.
                WeightPrice(scaleWeight.weight, scaleWeight.unit, scaleWeight.numberOfDecimalPlaces, converted, null, amountError)
            }
            is WeightResult.Invalid -> WeightPrice(0.0, scaleUom, null, 0.0, null, WeightPrice.ERROR_SCALE_OVERFLOW)
            is WeightResult.Unstable -> WeightPrice(0.0, scaleUom, null, null, null, null)
            else -> null
        }
        scaleState.checkError(this, weightPrice, errorKey)
    }

    /**
     * Price and net weight are given only after checkError has marked the weight resolved; until
     * then they are null.
     */
    fun getCalculatedPrice(): Double? = if (scaleState.scaleWeightResolved) scaleState.priceValue else null

    fun getCurrency(): String? = scaleValues?.scaleCurrency

    fun getNetWeight(): Double? = if (scaleState.scaleWeightResolved) scaleState.weight else null

    fun getNetWeightUnit(): UnitOfMeasure? = scaleState.weightUom

    fun getTareWeightUnit(): UnitOfMeasure? = tareWeightUom

    /** The scale's division for this unit, or the unit's own divisibility. */
    fun getFirstDivision(uom: UnitOfMeasure, scaleWithProperties: ScaleWithProperties?): Double? {
        // Looks up the property by the unit's lowercase symbol, such as "kg". A missing scale,
        // property or division falls back to the unit's own divisibility.
        val property = scaleWithProperties?.properties?.get(uom.getSymbol().lowercase()) as? ScaleProperty
        return property?.division ?: uom.getDivisibility()
    }

    // What the scale row shows (RecipeMobileHeader)

    fun getVariableWeight(): Boolean? = nomeItem?.variableWeightProduct

    /**
     * True when any node of the recipe roll is a scale item. With no roll set, the item's
     * variable-weight flag answers.
     */
    fun isCounterHidden(): Boolean? = recipeRoll?.getAllTheNodes()?.any { it.isScaleItem } ?: getVariableWeight()

    fun getWeightValues(): WeightValues = scaleState.minimize()

    fun isConnected(): Boolean = connected

    /**
     * A null tare counts the same as zero.
     */
    fun getHasTare(): Boolean = (tareWeight ?: 0.0) > 0.0

    fun getNeedsVerification(): Boolean = scaleState.scaleErrorMessage == ScaleWeightValues.ERROR_VERIFY_CONTAINER

    fun getTareText(): String = ScaleWeightValues.displayTareWeight(
        scaleState.tareWeight, scaleState.tareWeightUom, scaleState.weightUom, scaleState.numberOfDecimals)

    /**
     * Uses the weight unit, else the tare unit, else an empty string.
     */
    fun getUomText(): String = (scaleState.weightUom ?: tareWeightUom)?.getSymbol()?.lowercase() ?: ""

    fun getWeightText(): String = ScaleWeightValues.displayWeight(scaleState.weight, scaleState.numberOfDecimals)

    fun getWeightUomText(): String = (scaleState.weightUom ?: findUnit(scaleUom))?.getSymbol()?.lowercase() ?: ""

    /**
     * For example, currency "$", price 3.5 and unit "KG" give "$ 3.50/kg". trim drops the leading
     * space when there is no currency.
     */
    fun getUnitPriceText(): String =
        "${getCurrency().orEmpty()} ${formatPrice(scaleValues?.scalePricePerUoM ?: 0.0)}/${scaleUom?.lowercase().orEmpty()}".trim()

    fun getPriceText(): String = getCurrency().orEmpty()

    fun getPriceValueText(): String = formatPrice(scaleState.priceValue)

    fun getErrorText(): String? = scaleState.getScaleError(getApplication(), this)

    fun getDivisionText(): String {
        val uom = scaleState.weightUom ?: findUnit(scaleUom) ?: return ""
        // Returns empty when no unit is known or no division is found; otherwise gives text such
        // as "0.005 kg".
        val division = getFirstDivision(uom, scaleState.connectedScaleWithProperties) ?: return ""
        return "$division ${uom.getSymbol().lowercase()}"
    }

    /**
     * Uses the device locale, so the decimal separator may be a comma, as in "3,50".
     */
    private fun formatPrice(price: Double): String = String.format(Locale.getDefault(), "%.2f", price)

    /**
     * A null code gives null; otherwise UnitConverter's findUnit extension resolves the code.
     */
    private fun findUnit(code: String?): UnitOfMeasure? = code?.let { with(UnitConverter) { it.findUnit } }

    override fun onCleared() {
        // Removes the Bluetooth receiver with the view model, so it does not outlive the screen.
        unregisterBluetoothReceiver()
        super.onCleared()
    }
}
