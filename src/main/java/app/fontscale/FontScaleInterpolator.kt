/*
 * Converts sp to dp and back by piecewise linear interpolation over two parallel tables. One
 * routine serves both directions by swapping which table is the input. Arrays.binarySearch expects
 * each table sorted ascending, which is not checked. Negative inputs are mirrored. Inputs past the
 * last entry are extrapolated along the line from the origin through that entry. equals and
 * hashCode compare array contents, so two converters built from equal tables are equal.
 */
package app.fontscale

import androidx.compose.ui.unit.fontscaling.FontScaleConverter
import java.util.Arrays
import kotlin.math.abs
import kotlin.math.sign

/**
 * A [FontScaleConverter] that uses linear interpolation between given from-sp -> to-dp values.
 *
 * This is little more than a bounds-checked wrapper around [LinearInterpolator.interpolate].
 */
class FontScaleInterpolator(private val fromSpValues: FloatArray, private val toDpValues: FloatArray) : FontScaleConverter {

    init {
        // Only the lengths are checked, not the ordering.
        require(!(fromSpValues.size != toDpValues.size || fromSpValues.size == 0)) { "Array lengths must match and be nonzero" }
    }

    override fun convertSpToDp(sp: Float): Float {
        return interpolateSegment(sp, fromSpValues, toDpValues)
    }

    override fun convertDpToSp(dp: Float): Float {
        return interpolateSegment(dp, toDpValues, fromSpValues)
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null) return false
        if (o !is FontScaleInterpolator) return false
        return Arrays.equals(fromSpValues, o.fromSpValues) &&
                Arrays.equals(toDpValues, o.toDpValues)
    }

    /**
     * Hashes the same contents that equals compares, which keeps the two consistent.
     */
    override fun hashCode(): Int {
        return 31 * Arrays.hashCode(fromSpValues) +
                Arrays.hashCode(toDpValues)
    }

    override fun toString(): String {
        return "FontScaleConverter{fromSpValues=" + Arrays.toString(fromSpValues) +
                ", toDpValues=" + Arrays.toString(toDpValues) + '}'
    }

    companion object {
        /**
         * Interpolates on the domain [0, infinity].
         * Negative values are treated symmetrically using [0, -infinity]
         */
        private fun interpolateSegment(x: Float, xVals: FloatArray, yVals: FloatArray): Float {
            var X = x
            // sign(0f) is 0, so an input of zero always returns zero.
            val sign = sign(X)
            X = abs(X)
            // A miss returns -(insertionPoint) - 1, so tweenIndex below is the position of the
            // last entry smaller than X.
            val index = Arrays.binarySearch(xVals, X)
            val `val`: Float
            if (index >= 0) {
                `val` = yVals[index]
            } else {
                val tweenIndex = -(index + 1) - 1
                // With xVals [1, 2], yVals [1.5, 3] and X = 3, index is -3 and tweenIndex is 1, so
                // the result is 3 * (3 / 2) = 4.5.
                if (tweenIndex >= xVals.size - 1) {
                    // Determine `val` by linear extrapolation.
                    val x0 = xVals[xVals.size - 1]
                    val y0 = yVals[xVals.size - 1]
                    // This guards against dividing by a zero last entry.
                    if (x0 == 0f) {
                        return 0f
                    } else {
                        return X * (y0 / x0) * sign
                    }
                } else {
                    var x0: Float
                    var y0: Float
                    var x1: Float
                    var y1: Float
                    // Below the first entry, the segment runs from the origin (0, 0) to the first
                    // pair.
                    if (tweenIndex == -1) {
                        x0 = 0f
                        y0 = 0f
                        x1 = xVals[0]
                        y1 = yVals[0]
                    } else {
                        x0 = xVals[tweenIndex]
                        y0 = yVals[tweenIndex]
                        x1 = xVals[tweenIndex + 1]
                        y1 = yVals[tweenIndex + 1]
                    }
                    `val` = LinearInterpolator.interpolate(y0, y1, x0, x1, X)
                }
            }
            // Restores the input's sign, mirroring negative inputs.
            return `val` * sign
        }
    }
}
