package model2

import java.io.Serializable

/**
 * Holder for a default value and a valid value range
 */
class NumberHolder : Serializable {
    /**
     * Default value
     */
    var defaultValue: Int? = null

    /**
     * Minimum value
     */
    var minValue: Int? = null

    /**
     * Maximum value
     */
    var maxValue: Int? = null

    companion object
}
