/*
 * Models a label's width and height as BigDecimal values in a unit string, "in" or "mm"; Gson
 * serializes the fields marked @Expose. The companion parses text such as "2x1 in" through the
 * string constructors and builds the default sizes. Instance methods turn the size into whole
 * pixel, point or millimeter counts: they divide millimeters by 25.4, multiply by a per-inch
 * factor, truncate, and return 0 for any other unit. equals and hashCode cover the dimensions,
 * thickness, unit and printable box, but not id or isContinuous.
 */
package com.bridabex.goops.entity.customlabel

import com.bridabex.goops.printer.PrintableBox

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import vm.LabelDisplayDensity

/**
 * Holder for the label sizes of different label sizes.
 *
 * @property id The unique id of the label
 * @property width The width of the label in unit
 * @property height The height of the label in unit
 * @property unit The unit that can be either in inches or millimeters
 * @property lineThickness The suggested thickness of the outline in the unit
 * @property printableBox The definition of printable box
 */
data class LabelSizeModel(
    @Expose
    @SerializedName("width")
    var width: BigDecimal,
    @Expose
    @SerializedName("height")
    var height: BigDecimal,
    @Expose
    @SerializedName("lineThickness")
    var lineThickness: BigDecimal? = null,
    @Expose
    @SerializedName("unit")
    val unit: String,
    var printableBox: PrintableBox? = null
) : Serializable {

    /**
     * Only toString reads this flag, where it hides the height; equals and hashCode ignore it.
     */
    var isContinuous: Boolean = false
    /**
     * Stays -1 unless the id-taking constructor sets it; equality ignores it.
     */
    var id = -1

    companion object {

        @Retention(AnnotationRetention.SOURCE)
        annotation class LabelSizeUnit

        const val LABEL_SIZE_INCH = "in"
        const val LABEL_SIZE_MILLIMETER = "mm"

        const val LABEL_SIZE_ID_2X2 = 1
        const val LABEL_SIZE_ID_2X1 = 2
        const val LABEL_SIZE_ID_2X0_8 = 3
        const val LABEL_SIZE_ID_1X1 = 4
        const val LABEL_SIZE_ID_51X55 = 5
        const val LABEL_SIZE_ID_55X22 = 6
        const val LABEL_SIZE_ID_1_2X1_1 = 7

        // System default line thickness.
        const val DEFAULT_LINE_THICKNESS = 0.005

        const val MILLIMETERS_PER_INCH = 25.4

        /**
         * Values go through their string form so each BigDecimal holds the exact short decimal,
         * here 2 by 2 inches with the default thickness.
         */
        fun defaultSmallLabelSize() = LabelSizeModel(
            BigDecimal(2.0.toString()), BigDecimal(2.0.toString()), BigDecimal(DEFAULT_LINE_THICKNESS.toString()), LABEL_SIZE_INCH
        )

        fun defaultLargeLabelSize() = LabelSizeModel(
            BigDecimal(2.0.toString()), BigDecimal(6.0.toString()), BigDecimal(DEFAULT_LINE_THICKNESS.toString()), LABEL_SIZE_INCH
        )

        /**
         * Parse a string in format of eg. "2.2x2.3 in" to [LabelSizeModel]. The unit part must be
         * one of in or mm and the sizes can not be omitted.
         *
         * @param sizeString The string to parse.
         * @param printerSide The printable side of the label. Default as null.
         * @return The label or null
         */
        fun fromString(sizeString: String, printerSide: PrintableBox? = null): LabelSizeModel? {
            // Each dimension is digits plus at most one fractional digit after '.' or ','; a
            // single whitespace separates the unit. "2.5x1,5 mm" matches, but "2.25x1 in" does
            // not, so the result is null.
            val regex = Regex("^([0-9]+[.,]?[0-9]?)x([0-9]+[.,]?[0-9]?)\\s($LABEL_SIZE_INCH|$LABEL_SIZE_MILLIMETER)$")
            return regex.matchEntire(sizeString)?.destructured?.let {
                // A comma becomes a dot because BigDecimal parsing accepts only '.', so "1,5"
                // becomes "1.5".
                val width = (it.match.groupValues[1] as String).replace(',', '.')
                val height = (it.match.groupValues[2] as String).replace(',', '.')
                val unit = it.match.groupValues[3] as String
                LabelSizeModel(width, height, unit, printerSide)
            }
        }

        //display representation.
        private const val DPS_PER_INCH_REPRESENTATION = 175
        private const val POINTS_PER_INCH_REPRESENTATION = 200
    }


    fun widthString(): String {
        // US symbols keep '.' as the separator in every locale; "#.##" rounds to two decimals and
        // drops trailing zeros, so 2.0 prints as "2".
        val decimalFormat = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
        return decimalFormat.format(width)
    }

    fun heightString(): String {
        val decimalFormat = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
        return decimalFormat.format(height)
    }

    /**
     * Only inch sizes convert; a millimeter width yields 0. The product with the display density
     * is truncated toward zero.
     */
    fun widthInDp(): Int  = if (unit == LABEL_SIZE_INCH) (width.toDouble()*LabelDisplayDensity.dotsPerInch()).toInt() else 0

    /**
     * The tray type is passed to the density lookup, so the same height can give different counts
     * per tray.
     */
    fun heightInDp(trayType: String):Int{
        return if (unit == LABEL_SIZE_INCH) {
            (height.toDouble()* LabelDisplayDensity.dotsPerInch(trayType)).toInt()
        } else 0
    }

    /**
     * Uses 175 units per inch: 2 in gives 350, and 50 mm gives 50 / 25.4 * 175 = 344.49, truncated
     * to 344.
     */
    fun transactDpWidth(): Int = when(unit) {
        LABEL_SIZE_INCH -> (width.toDouble()* DPS_PER_INCH_REPRESENTATION).toInt()
        LABEL_SIZE_MILLIMETER -> (width.toDouble().div(MILLIMETERS_PER_INCH)*(DPS_PER_INCH_REPRESENTATION)).toInt()
        else -> 0
    }

    fun transactDpHeight(): Int = when(unit) {
        LABEL_SIZE_INCH -> (height.toDouble()* DPS_PER_INCH_REPRESENTATION).toInt()
        LABEL_SIZE_MILLIMETER -> (height.toDouble().div(MILLIMETERS_PER_INCH)*(DPS_PER_INCH_REPRESENTATION)).toInt()
        else -> 0
    }

    /**
     * Same scheme at 200 per inch: 2 in gives 400, and 51 mm gives 401.57, truncated to 401.
     */
    fun ptWidth(): Int = when(unit) {
        LABEL_SIZE_INCH -> (width.toDouble()* POINTS_PER_INCH_REPRESENTATION).toInt()
        LABEL_SIZE_MILLIMETER -> (width.toDouble().div(MILLIMETERS_PER_INCH)*(POINTS_PER_INCH_REPRESENTATION)).toInt()
        else -> 0
    }

    fun ptHeight(): Int = when(unit) {
        LABEL_SIZE_INCH -> (height.toDouble()* POINTS_PER_INCH_REPRESENTATION).toInt()
        LABEL_SIZE_MILLIMETER -> (height.toDouble().div(MILLIMETERS_PER_INCH)*(POINTS_PER_INCH_REPRESENTATION)).toInt()
        else -> 0
    }

    /**
     * Inches are multiplied by 25.4 and truncated, so 2 in gives 50. Millimeter values only drop
     * their fraction.
     */
    fun mmWidth(): Int = when(unit) {
        LABEL_SIZE_INCH -> (width.toDouble()*MILLIMETERS_PER_INCH).toInt()
        LABEL_SIZE_MILLIMETER -> width.toInt()
        else -> 0
    }

    fun mmHeight(): Int = when(unit) {
        LABEL_SIZE_INCH -> (height.toDouble()*MILLIMETERS_PER_INCH).toInt()
        LABEL_SIZE_MILLIMETER -> height.toInt()
        else -> 0
    }

    /**
     * Produces text such as "2x1 in" in fromString's format. It parses back only while each
     * dimension keeps at most one fractional digit.
     */
    fun toNonLocalizedString(): String {
        val decimalFormat = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
        return String.format("%sx%s %s", decimalFormat.format(width), decimalFormat.format(height), unit)

    }

    /**
     * Continuous labels show only the width, others show width and height.
     */
    override fun toString(): String {
        // Unlike the other formatters this one uses the default locale, so the separator may be a
        // comma.
        val decimalFormat = DecimalFormat("#.##")
        val formattedWidth = decimalFormat.format(width)
        val formattedHeight = decimalFormat.format(height)
        // This local shadows the unit property. Inches are shown with a double-quote mark, e.g. 2"
        // x 1".
        val unit = when (unit) {
            LABEL_SIZE_INCH -> "\""
            LABEL_SIZE_MILLIMETER -> "mm"
            else -> ""
        }
        return if(isContinuous) "$formattedWidth$unit" else "$formattedWidth$unit x $formattedHeight$unit"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LabelSizeModel) return false

        // BigDecimal equality also compares scale, so 2.0 and 2.00 count as different sizes.
        if (width != other.width) return false
        if (height != other.height) return false
        if (lineThickness != other.lineThickness) return false
        if (unit != other.unit) return false
        if (printableBox != other.printableBox) return false

        return true
    }

    /**
     * The primary constructor is given zero placeholders, which are then replaced by the parsed
     * values. Text that BigDecimal cannot read throws NumberFormatException.
     */
    constructor(width: String, height: String, unit: String) : this(BigDecimal.ZERO, BigDecimal.ZERO, null, unit){
        this.width = BigDecimal(width)
        this.height = BigDecimal(height)
    }

    /**
     * Same parsing as above, but also records the id that equality ignores.
     */
    constructor(id: Int, width: String, height: String, unit: String) : this(BigDecimal.ZERO, BigDecimal.ZERO, null, unit){
        this.id = id
        this.width = BigDecimal(width)
        this.height = BigDecimal(height)
    }

    /**
     * Constructor that parses width and height from strings.
     */

    constructor(width: String, height: String, unit: String, printerSide: PrintableBox?) : this(
        BigDecimal.ZERO, BigDecimal.ZERO, null, unit, printerSide) {
        // Keeps the given printable box while parsing the sizes; fromString uses this constructor.
        this.width = BigDecimal(width)
        this.height = BigDecimal(height)
    }

    /**
     * Hashes exactly the fields equals compares, with 0 for null thickness or box, so equal models
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + (lineThickness?.hashCode() ?: 0)
        result = 31 * result + unit.hashCode()
        result = 31 * result + (printableBox?.hashCode() ?: 0)
        return result
    }
}
