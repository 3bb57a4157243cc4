package com.bridabex.goops.entity

/**
 * One choice of a [FilterItem]. isDefault marks the choice that a fresh filter starts with.
 */
open class FilterOption(
    val name: String,
    var isSelected: Boolean = false,
    val isDefault: Boolean = false
)
