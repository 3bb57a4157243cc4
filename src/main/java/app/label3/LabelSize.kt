/*
 * Describes a label's width and height in a length unit, with a display title; the companion keeps
 * a private two-by-two-inch fallback size.
 */
package app.label3

import java.math.BigDecimal

data class LabelSize(

    val width: BigDecimal,

    val height: BigDecimal,

    val unit: LengthUnit,

    val title: String,

)  {

    override fun toString(): String =
        "Size(width=$width, height=$height, unit=$unit, title=$title)"

    companion object {

        private val defaultLabelSize: LabelSize = LabelSize(BigDecimal(2.0), BigDecimal(2.0), LengthUnit.Inches, "Default Label Size")
    }

}
