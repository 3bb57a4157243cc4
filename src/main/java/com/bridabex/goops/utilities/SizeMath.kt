package com.bridabex.goops.utilities

import format.RoundingUtils

/**
 * Label sizes in millimetres compare after rounding to the whole millimetre.
 */
object SizeMath {
    fun roundSize(value: Float?): Int? = value?.let { RoundingUtils.round(it) }
}
