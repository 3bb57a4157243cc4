/*
 * Immutable record of one label element: uuid, epc, an Int type, x and y position in inches, a
 * text value, and width and height. Getters expose every field, and equality, hashing and the text
 * form all cover all eight of them.
 */
package com.bridabex.zylabeling.portal.model

data class LabelBasicInfo(
    private val uuid: String,
    private val epc: String,
    private val type: Int,
    private val xInch: Double,
    private val yInch: Double,
    private val value: String,
    private val width: Double,
    private val height: Double
) {

    fun getUuid(): String {
        return uuid
    }

    fun getEpc(): String {
        return epc
    }

    fun getType(): Int {
        return type
    }

    fun getXInch(): Double {
        return xInch
    }

    fun getYInch(): Double {
        return yInch
    }

    fun getValue(): String {
        return value
    }

    fun getWidth(): Double {
        return width
    }

    fun getHeight(): Double {
        return height
    }

    /**
     * Each Double is compared through compareTo, where a zero result counts as equal, and is
     * hashed with its own hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LabelBasicInfo) return false

        if (uuid != other.uuid) return false
        if (epc != other.epc) return false
        if (type != other.type) return false
        if (xInch.compareTo(other.xInch) != 0) return false
        if (yInch.compareTo(other.yInch) != 0) return false
        if (value != other.value) return false
        if (width.compareTo(other.width) != 0) return false
        if (height.compareTo(other.height) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + epc.hashCode()
        // type is an Int, so it is added directly without a hashCode call.
        result = 31 * result + type
        result = 31 * result + xInch.hashCode()
        result = 31 * result + yInch.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "LabelBasicInfo(uuid=$uuid, epc=$epc, type=$type, xInch=$xInch, " +
             "yInch=$yInch, value=$value, width=$width, height=$height)"
    }
}
