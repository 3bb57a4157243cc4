/*
 * Immutable value holder of flags, an optional factor and a serving name; only showAbout has no
 * default.
 */
package com.bridabex.goops.entity.nutritionInfo

data class RaccData(
    val isDual: Boolean = false,

    val factor: Int? = null,

    val servingDisplayName: String? = null,

    val showAbout: Boolean,

    val hideNetWeightValue:Boolean = false,

    val shouldComputeSecondValues: Boolean = false
)
