/*
 * Describes a label size as a BigDecimal width and height with a unit string, "in" or "mm", and
 * converts it to inches, millimeters and dot counts. Gson reads the annotated fields, while the
 * string constructors, parse and the two factory methods build sizes in code. Every conversion
 * checks the unit first and yields 0 for any other unit. The formatting methods produce a display
 * form, a parseable "WxH unit" form and a raw BigDecimal form.
 */
package com.bridabex.zylabeling.portal.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

data class LabelSizeModel(
    @SerializedName("width") @Expose private var width: BigDecimal,
    @SerializedName("height") @Expose private var height: BigDecimal,
    @SerializedName("lineThickness") @Expose private var lineThickness: BigDecimal? = null,
    @SerializedName("unit") @Expose private val unit: String
) : Serializable {

    /**
     * Converts to inches, multiplies by 175 and truncates: 2 in gives 350, and 51 mm gives 51 /
     * 25.4 ≈ 2.008 in and so 351.
     */
    val widthDots: Int
        get() {
            val value: Double = when (unit) {
                LABEL_SIZE_MILLIMETER -> width.toDouble() / MILLIMETERS_PER_INCH
                LABEL_SIZE_INCH -> width.toDouble()
                else -> return 0
            }

            return (value * DPS_PER_INCH_REPRESENTATION).toInt()
        }

    val heightDots: Int
        get() {
            val value: Double = when (unit) {
                LABEL_SIZE_MILLIMETER -> height.toDouble() / MILLIMETERS_PER_INCH
                LABEL_SIZE_INCH -> height.toDouble()
                else -> return 0
            }

            return (value * DPS_PER_INCH_REPRESENTATION).toInt()
        }

    /**
     * Unlike the dot getters this keeps the fraction, so 50.8 mm gives 2.0.
     */
    val heightInches: Double
        get() = if (unit == LABEL_SIZE_INCH) {
            height.toDouble()
        } else if (unit == LABEL_SIZE_MILLIMETER) {
            height.toDouble() / MILLIMETERS_PER_INCH
        } else {
            0.0
        }

    val widthInches: Double
        get() = if (unit == LABEL_SIZE_INCH) {
            width.toDouble()
        } else if (unit == LABEL_SIZE_MILLIMETER) {
            width.toDouble() / MILLIMETERS_PER_INCH
        } else {
            0.0
        }

    /**
     * Truncates: 2 in gives 50.8 and then 50, and a millimeter value such as 55.9 drops to 55.
     */
    val heightMillimeters: Int
        get() = if (unit == LABEL_SIZE_INCH) {
            (height.toDouble() * MILLIMETERS_PER_INCH).toInt()
        } else if (unit == LABEL_SIZE_MILLIMETER) {
            height.toInt()
        } else {
            0
        }

    val widthMillimeters: Int
        get() = if (unit == LABEL_SIZE_INCH) {
            (width.toDouble() * MILLIMETERS_PER_INCH).toInt()
        } else if (unit == LABEL_SIZE_MILLIMETER) {
            width.toInt()
        } else {
            0
        }

    /**
     * When true, toString prints only the width.
     */
    @SerializedName("isContinuous")
    private var isContinuous: Boolean = false

    /**
     * Starts at -1, and the four-argument constructor is the only constructor that sets it; equals
     * and hashCode ignore it, as they ignore isContinuous.
     */
    @SerializedName("id")
    var id: Int = -1
        private set

    /**
     * Takes the sizes as decimal strings with a dot, such as "2.25", and BigDecimal throws
     * NumberFormatException on anything else; lineThickness stays null.
     */
    constructor(width: String, height: String, unit: String) : this(
        BigDecimal.ZERO,
        BigDecimal.ZERO,
        null,
        unit
    ) {
        this.width = BigDecimal(width)
        this.height = BigDecimal(height)
    }

    constructor(id: Int, width: String, height: String, unit: String) : this(
        BigDecimal.ZERO,
        BigDecimal.ZERO,
        null,
        unit
    ) {
        this.id = id
        this.width = BigDecimal(width)
        this.height = BigDecimal(height)
    }

    // Inch sizes scale with 200 dots per inch, millimeter sizes with 175.
    val heightScaledDots: Int
        get() {
            // An inch height of 2 gives 2 * 200 = 400 dots, while a millimeter height of 50.8
            // gives 2.0 in * 175 = 350.
            val value: Double = when (unit) {
                LABEL_SIZE_MILLIMETER -> height.toDouble() / MILLIMETERS_PER_INCH
                LABEL_SIZE_INCH -> {
                    val v = height.toDouble()
                    return (v * POINTS_PER_INCH_REPRESENTATION).toInt()
                }
                else -> return 0
            }

            return (value * DPS_PER_INCH_REPRESENTATION).toInt()
        }

    // Inch sizes scale with 200 dots per inch, millimeter sizes with 175.
    val widthScaledDots: Int
        get() {
            val value: Double = when (unit) {
                LABEL_SIZE_MILLIMETER -> width.toDouble() / MILLIMETERS_PER_INCH
                LABEL_SIZE_INCH -> {
                    val v = width.toDouble()
                    return (v * POINTS_PER_INCH_REPRESENTATION).toInt()
                }
                else -> return 0
            }

            return (value * DPS_PER_INCH_REPRESENTATION).toInt()
        }

    /**
     * Shows at most two fraction digits and drops trailing zeros, so 2.50 gives "2.5" and 2.0
     * gives "2"; the US symbols keep a dot as the separator whatever the device locale.
     */
    fun formatHeight(): String {
        // Format uses the US locale.
        val format = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
        return format.format(height)
    }

    fun formatWidth(): String {
        val format = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
        return format.format(width)
    }

    fun getWidth(): BigDecimal {
        return width
    }

    fun getHeight(): BigDecimal {
        return height
    }

    fun getUnit(): String {
        return unit
    }

    /**
     * BigDecimal equality counts scale, so a width built from "2" differs from one built from
     * "2.0"; id and isContinuous are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LabelSizeModel) return false

        if (width != other.width) return false
        if (height != other.height) return false
        if (lineThickness != other.lineThickness) return false
        if (unit != other.unit) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + (lineThickness?.hashCode() ?: 0)
        result = 31 * result + unit.hashCode()
        return result
    }

    /**
     * Uses the default locale's symbols, unlike the other formatters, and a quote mark as the inch
     * sign: 2 by 6 inches gives 2" x 6", and 51 by 55 mm gives 51mm x 55mm.
     */
    override fun toString(): String {
        val format = DecimalFormat("#.##")
        val formattedWidth = format.format(width)
        val formattedHeight = format.format(height)
        val unitString = if (unit == LABEL_SIZE_INCH) {
            "\""
        } else if (unit == LABEL_SIZE_MILLIMETER) {
            LABEL_SIZE_MILLIMETER
        } else {
            ""
        }
        return if (isContinuous) {
            String.format("%s%s", formattedWidth, unitString)
        } else {
            String.format("%s%s x %s%s", formattedWidth, unitString, formattedHeight, unitString)
        }
    }

    /**
     * Produces the form parse accepts, with at most two fraction digits, for example "2x6 in" for
     * 2.0 by 6.0 inches.
     */
    fun toSizeString(): String {
        val format = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
        val formattedWidth = format.format(width)
        val formattedHeight = format.format(height)
        return String.format("%sx%s %s", formattedWidth, formattedHeight, unit)
    }

    /**
     * Uses BigDecimal.toString, so the scale shows: createTwoBySix gives "2.0 x 6.0 in".
     */
    fun toDisplayString(): String {
        return "$width x $height $unit"
    }

    companion object {
        const val LABEL_SIZE_INCH = "in"
        const val LABEL_SIZE_MILLIMETER = "mm"
        const val LABEL_SIZE_ID_1X1 = 4
        const val LABEL_SIZE_ID_1_2X1_1 = 7
        const val LABEL_SIZE_ID_51X55 = 5
        const val LABEL_SIZE_ID_2X2 = 1
        const val LABEL_SIZE_ID_2X1 = 2
        const val LABEL_SIZE_ID_2X0_8 = 3
        const val LABEL_SIZE_ID_55X22 = 6

        /**
         * Returns null when the string does not match; otherwise "2.5x1 in" gives width 2.5,
         * height 1 and unit "in", with id left at -1 and lineThickness null.
         */
        fun parse(sizeString: String): LabelSizeModel? {
            // At most two fractional digits, exactly one whitespace character and a lowercase unit.
            // "2.255x1 in" does not match.
            val pattern = "^([0-9]+[.,]?[0-9]{0,2})x([0-9]+[.,]?[0-9]{0,2})\\s(in|mm)\$"
            val regex = Regex(pattern)
            val matchResult = regex.matchEntire(sizeString)
            val (widthValue, heightValue, unit) = matchResult?.destructured ?: return null
            // The pattern accepts a comma as decimal separator, BigDecimal needs a dot.
            return LabelSizeModel(widthValue.replace(',', '.'), heightValue.replace(',', '.'), unit)
        }

        /**
         * Sets lineThickness to 0.005, which the string constructors and parse leave null, so a
         * parsed "2x6 in" never equals this size.
         */
        fun createTwoBySix(): LabelSizeModel {
            return LabelSizeModel(
                width = BigDecimal(2.0.toString()),
                height = BigDecimal(6.0.toString()),
                lineThickness = BigDecimal(DEFAULT_LINE_THICKNESS.toString()),
                unit = LABEL_SIZE_INCH
            )
        }

        fun createTwoByTwo(): LabelSizeModel {
            return LabelSizeModel(
                width = BigDecimal(2.0.toString()),
                height = BigDecimal(2.0.toString()),
                lineThickness = BigDecimal(DEFAULT_LINE_THICKNESS.toString()),
                unit = LABEL_SIZE_INCH
            )
        }

        const val DEFAULT_LINE_THICKNESS = 0.005

        /**
         * Dots per inch for every dot conversion, except inch sizes in the scaled getters, which
         * use 200.
         */
        private const val DPS_PER_INCH_REPRESENTATION = 175

        private const val POINTS_PER_INCH_REPRESENTATION = 200

        /**
         * Our simple conversion from inches to mm
         */
        const val MILLIMETERS_PER_INCH = 25.4
    }
}
