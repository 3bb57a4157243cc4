/*
 * Holds a label's uuid, type, position in inches, width, height, EPC value and text value as one
 * data record.
 */
package app.label7

data class LabelBasicInfo(
    private var uuid: String,
    private val type: Int,
    private val xInch: Double,
    private val yInch: Double,
    private val epcValue: String,
    private val value: String,
    private val width: Double,
    private val height: Double,
) {
    /**
     * Prints every field under the ZYLabelBasicInfo prefix.
     */
    override fun toString(): String {
        return "ZYLabelBasicInfo(uuid=" + uuid + ", type=" + type + ", xInch=" + xInch + ", yInch=" + yInch +
            ", epcValue=" + epcValue + ", value=" + value + ", width=" + width + ", height=" + height + ")"
    }
}
