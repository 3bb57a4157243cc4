/*
 * Groups a label's identifier, title, size and element list, with an RFID flag that is false when
 * not given.
 */
package app.label3

data class LabelTemplate(

    val identifier: String,

    val title: String,

    val size: LabelSize, // dimensions

    val elements: List<LabelElement>,

    val isRFID: Boolean = false

) {

    override fun toString(): String =
        "Template(identifier=$identifier, title=$title, size=$size, elements=$elements, isRFID=$isRFID)"
}
