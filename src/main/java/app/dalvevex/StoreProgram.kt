/*
 * Holds a program name with a normal temperature range and an optional secondary range. convertTo
 * returns a converted copy, or this object when no conversion is needed. applyValidRange
 * overwrites this object from a server ValidRange. formatLabel shows a localized name with the
 * normal range only.
 */
package app.dalvevex

import android.content.Context
import com.bridabex.goops.StringResources2
import java.text.DecimalFormat

class StoreProgram(
    var programName: String = "",
    private var normalRange: TemperatureRange = TemperatureRange(),
    private var secondaryRange: TemperatureRange? = null,
) {
    fun convertTo(otherUnit: TemperatureUnit2): StoreProgram {
        // A missing secondary range counts as already in the target unit, so an object needing no
        // change is returned as is.
        if (normalRange.minimum.unit == otherUnit && normalRange.maximum.unit == otherUnit &&
                secondaryRange.let { range ->
                    range == null || (range.minimum.unit == otherUnit && range.maximum.unit == otherUnit)
                }) {
            return this
        }
        val newNormalRange = normalRange.convertTo(otherUnit)
        val newSecondaryRange = secondaryRange?.let { range ->
            TemperatureRange(range.minimum.convertTo(otherUnit),
                range.maximum.convertTo(otherUnit))
        }
        return StoreProgram(programName, newNormalRange, newSecondaryRange)
    }

    // Returns the resulting instance or null if there was any error.
    fun applyValidRange(validRanges: ValidRange): StoreProgram? {
        // All checks run before any field changes, so on a null return the object is untouched.
        // The unit must be exactly "Celsius" or "Fahrenheit", and both min and max must be
        // present.
        val newUnit = TemperatureUnit2.fromString(validRanges.unitOfMeasure) ?: return null
        val newMin = validRanges.min ?: return null
        val newMax = validRanges.max ?: return null
        val newNormalRange = TemperatureRange(Temperature(newMin, newUnit),
            Temperature(newMax, newUnit))
        val newMinIdeal = validRanges.minIdeal
        val newMaxIdeal = validRanges.maxIdeal
        // Both ideal bounds are needed; with only one, for example minIdeal 35 and no maxIdeal,
        // the old secondary range is cleared to null.
        val newSecondaryRange = if (newMinIdeal != null && newMaxIdeal != null) {
            TemperatureRange(Temperature(newMinIdeal, newUnit), Temperature(newMaxIdeal, newUnit))
        } else null
        programName = validRanges.program
        normalRange = newNormalRange
        secondaryRange = newSecondaryRange
        return this
    }

    fun formatLabel(context: Context, numberFormatter: DecimalFormat): String {
        // Only these three names are localized; any other name is shown as it stands.
        val label = when (programName) {
            "Hot" -> context.getString(StringResources2.hot)
            "Cold" -> context.getString(StringResources2.cold)
            "Freezer" -> context.getString(StringResources2.freezer)
            else -> programName
        }
        val normalFormatted = normalRange.format(context, numberFormatter)
        return String.format("%s: %s", label, normalFormatted)
    }

}
