/*
 * Color option for a timer ring. copy keeps the name and may change the selection.
 */
package com.bridabex.goops.entity

class TimerRingColorOption(
    val colorName: String,
    var isSelected: Boolean = false
) {
    fun copy(isSelected: Boolean = this.isSelected): TimerRingColorOption {
        return TimerRingColorOption(colorName, isSelected)
    }
}
