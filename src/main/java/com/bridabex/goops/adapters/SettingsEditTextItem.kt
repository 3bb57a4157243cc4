/*
 * Holds one editable setting whose current, start and maximum values are nullable Longs; only
 * value can change.
 */
package com.bridabex.goops.adapters

data class SettingsEditTextItem(
    val key: String,
    val name: String,
    var value: Long?,
    val startValue: Long?,
    val maxValue: Long?
)
