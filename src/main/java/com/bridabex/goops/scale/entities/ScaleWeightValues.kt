/*
 * Holds the state of one scale reading and checks it before use. checkError takes a WeightPrice
 * response and the ScaleViewModel's unit and tare settings and runs them through a fixed order of
 * tests. It then either stores weight, price and decimals or records an error key and clears the
 * values. getScaleError later turns that key into localized text. scaleZeroAtStart carries over
 * between calls, so the same object must be reused across successive readings.
 */
package com.bridabex.goops.scale.entities

import android.content.Context
import scale.ScaleViewModel
import app.scale.ScaleProperty
import app.scale.ScaleWithProperties
import app.scale.UnitConverter
import app.scale.UnitOfMeasure
import app.scale.WeightPrice
import com.bridabex.goops.R
import com.bridabex.goops.StringResources2
import com.bridabex.goops.utilities.formatWithDecimals
import java.util.Locale

class ScaleWeightValues {

    var weight: Double = 0.0
    var tareWeight: Double = 0.0
    var tareWeightUom: UnitOfMeasure? = null
    var weightUom: UnitOfMeasure? = null
    var priceValue:Double = 0.0
    /**
     * Holds one of the ERROR_ keys below, or whatever message the caller passed to checkError;
     * getScaleError maps it to text.
     */
    @ScaleError
    var scaleErrorMessage: String? = null
    var scaleWeightResolved = false
    var numberOfDecimals = 2
    var connectedScaleWithProperties: ScaleWithProperties? = null
    /**
     * Set only when checkError sees a reading of exactly zero, and nothing in this class sets it
     * back to false, so after one zero reading positive readings are no longer flagged
     * ERROR_ZERO_THE_SCALE.
     */
    var scaleZeroAtStart = false

    companion object {
        const val ERROR_MAXIMUM_WEIGHT_EXCEEDED = "maximumWeightExceeded"
        const val ERROR_NO_SCALE_CONNECTED = "noScaleConnected"
        const val ERROR_PLACE_PRODUCT_SCALE = "placeProductScale"
        const val ERROR_PRODUCT_MATCH_SCALE_UOM = "productMatchScaleUom"
        const val ERROR_TARE_DIVISIBILITY = "tareDivisibility"
        const val ERROR_TARE_MATCH_SCALE_UOM = "tareMatchScaleUom"
        const val ERROR_VERIFY_CONTAINER = "verifyContainer"
        const val ERROR_ZERO_THE_SCALE = "zeroTheScale"

        @Retention(AnnotationRetention.SOURCE)
        annotation class ScaleError

        /**
         * Converts the tare into the weight's unit before formatting, assuming grams for either
         * unit when it is null.
         */
        fun displayTareWeight(tareWeight: Double, tareWeightUom: UnitOfMeasure?, weightUom: UnitOfMeasure?, numberOfDecimals: Int): String {
            val newTareWeight = UnitConverter.convert(tareWeight, tareWeightUom ?: UnitConverter.Gram, weightUom ?: UnitConverter.Gram)
            return "$newTareWeight".formatWithDecimals(numberOfDecimals)
        }
        fun displayWeight(weight: Double, numberOfDecimals: Int): String {
            return "$weight".formatWithDecimals(numberOfDecimals)
        }
    }

    /**
     * Copies only the display fields; price, error state and the connected scale are left behind.
     */
    fun minimize(): WeightValues{
        val weightValues = WeightValues()
        weightValues.numberOfDecimals = this.numberOfDecimals
        weightValues.weight = this.weight
        weightValues.weightUom = this.weightUom
        weightValues.tareWeight = this.tareWeight
        weightValues.tareWeightUom =this.tareWeightUom
        return weightValues
    }

    /**
     * Each failing test returns at once, so the first match wins; unit and tare failures keep the
     * previous weight, while the other failures clear it.
     */
    fun checkError(scaleViewModel: ScaleViewModel, value: WeightPrice? , message:String? = null): Boolean{

        scaleErrorMessage = message
        if (message == ERROR_NO_SCALE_CONNECTED) {
            scaleErrorMessage = message
            clearValuesAndError(this)
            return false
        }

        val scaleWeightConversion = value?.scaleWeightConversion
        // The two comparisons together mean the reading is exactly zero; a zero with amountError 2
        // is treated as over the maximum.
        val maximumWeightExceeded = scaleWeightConversion != null && scaleWeightConversion <= 0.0 &&
                scaleWeightConversion >= 0.0 && value?.amountError == 2
        if (maximumWeightExceeded) {
            scaleErrorMessage = ERROR_MAXIMUM_WEIGHT_EXCEEDED
            clearValuesAndError(this)
            return false
        }

        val weightUom = value?.unit?.let {  UnitConverter.findUnit(it) }
        // True only when both the response unit and the view model's scale unit resolve and
        // differ; an unresolvable unit on either side passes.
        val productMatchScaleUom = weightUom != null  &&
                scaleViewModel.scaleUom?.let {  UnitConverter.findUnit(it) }?.let { it != weightUom } == true
        if (productMatchScaleUom) {
            scaleErrorMessage = ERROR_PRODUCT_MATCH_SCALE_UOM
            scaleWeightResolved = false
            return false
        }

        val weightResponseUom = value?.unit?.let {  UnitConverter.findUnit(it) }
        // Compares the view model's tare unit with the unit the scale reported; a missing tare
        // unit skips the check.
        val tareMetScaleUom = (weightResponseUom != null &&
                            scaleViewModel.tareWeightUom != null  &&
                            scaleViewModel.tareWeightUom != UnitConverter.findUnit(value?.unit))
        if (tareMetScaleUom) {
            scaleErrorMessage = ERROR_TARE_MATCH_SCALE_UOM
            scaleWeightResolved = false
            return false
        }

        if (scaleViewModel.tareWeight != null) {
            // The scale's properties are keyed by the lowercase tare unit symbol; a missing entry
            // leaves the division null, which passes this test.
            val scaleSymbol = (connectedScaleWithProperties?.properties?.get(scaleViewModel.tareWeightUom?.getSymbol()?.lowercase()) as? ScaleProperty)?.division
            if (scaleSymbol == 0.0) {
                scaleErrorMessage = ERROR_TARE_DIVISIBILITY
                scaleWeightResolved = false
                return false
            }
            val tare = scaleViewModel.tareWeight
            val divisionFactor = scaleViewModel.tareWeightUom?.let { scaleViewModel.getFirstDivision(it, connectedScaleWithProperties) }
            // Both values are scaled by 1000 before the remainder is taken
            val myfactor = (divisionFactor ?: 0.0) * 1000
            // Example: tare 0.75 with a division of 0.5 gives 750 rem 500 = 250, which fails; a
            // tare of 1.0 gives 1000 rem 500 = 0 and passes.
            val myTare = tare?.times(1000)
            var actualTare = myTare?.rem((myfactor))
            if (actualTare != 0.0) {
                if (actualTare != null) {
                    // Bring the remainder to the sign of the division factor
                    if (Math.signum(actualTare) != Math.signum(myfactor)) {
                        actualTare = actualTare + myfactor
                    }
                }
            }

            // A null division factor makes myfactor 0, whose remainder is NaN, so it also fails
            // here.
            if (actualTare != 0.0) {
                scaleErrorMessage = ERROR_TARE_DIVISIBILITY
                scaleWeightResolved = false
                return false
            }
        }

        // A positive reading is stored even without a prior zero, but is then flagged
        // ERROR_ZERO_THE_SCALE and left unresolved.
        if (scaleWeightConversion != null && scaleWeightConversion > 0) {
            if(!scaleZeroAtStart) {
                scaleErrorMessage =  ERROR_ZERO_THE_SCALE
            } else {
                scaleErrorMessage =  null
            }
            weight = scaleWeightConversion
            priceValue = scaleViewModel.totalPrice ?: 0.0
            numberOfDecimals = value?.numberOfDecimalPlaces ?: 2
            scaleWeightResolved = scaleZeroAtStart
            return scaleZeroAtStart
        } else if (scaleWeightConversion != null) {
            clearValuesAndError(this)
            if(scaleWeightConversion == 0.0) {
                this.scaleZeroAtStart=true;
            }
        }
        if (scaleWeightConversion != null && scaleWeightConversion < 0.0 && value?.amountError == 0) {
            scaleErrorMessage = ERROR_ZERO_THE_SCALE
            return false
        }
        if (scaleWeightConversion != null && scaleWeightConversion < 0.0 && value?.amountError == 1) {
            scaleErrorMessage = ERROR_VERIFY_CONTAINER
            clearValuesAndError(this)
            return false
        }

        // A null reading skips both of these checks and returns true, keeping the caller's
        // message.
        if (scaleWeightConversion != null && (value == null  || value.amountError == null  )) {
            scaleErrorMessage = ERROR_PLACE_PRODUCT_SCALE
            clearValuesAndError(this)
            return false
        }
        if (scaleWeightConversion != null && (value == null  || value.amountError == null || value.amountError != 2)) {
            scaleErrorMessage = ERROR_PLACE_PRODUCT_SCALE
            clearValuesAndError(this)
            return false
        }
        return true
    }
    private fun clearValuesAndError(values: ScaleWeightValues) {
        values.weight = 0.0
        values.priceValue = 0.0
        values.scaleWeightResolved = false
    }

    /**
     * Returns null when there is no context, no error or an unknown key; ERROR_TARE_DIVISIBILITY
     * reads from R.string while the others use StringResources2.
     */
    fun getScaleError(context: Context?, scaleViewModel: ScaleViewModel): String? {
        return when (scaleErrorMessage) {
            null -> {null}
            ERROR_ZERO_THE_SCALE  ->{if(context != null) context.getString(StringResources2.zero_the_scale) else null}
            ERROR_MAXIMUM_WEIGHT_EXCEEDED  ->{if(context != null) context.getString(StringResources2.maximum_weight_exceeded)  else null}
            ERROR_PLACE_PRODUCT_SCALE  -> {if(context != null) context.getString(StringResources2.place_product_scale) else null}
            ERROR_PRODUCT_MATCH_SCALE_UOM  -> {if(context != null) context.getString(StringResources2.scale_error_product_match_scale_uom, scaleViewModel.scaleUom?.let { UnitConverter.findUnit(it)?.getSymbol()?.lowercase(Locale.US) }) else null}
            ERROR_TARE_MATCH_SCALE_UOM  -> {if(context != null) context.getString(StringResources2.scale_error_tare_match_scale_uom) else null}
            ERROR_TARE_DIVISIBILITY  -> {if(context != null) context.getString(R.string.scale_error_tare_divisibility) else null}
            ERROR_VERIFY_CONTAINER  -> {if(context != null) context.getString(StringResources2.verify_container) else null}
            ERROR_NO_SCALE_CONNECTED  -> {if(context != null) context.getString(StringResources2.no_scale_connected) else null}
            else -> null
        }
    }
}
