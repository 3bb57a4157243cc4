/*
 * Callback contract that hands over the selected days as a string array.
 */
package com.bridabex.goops.interfaces

interface OnDaysSelectListener {
    fun onDaysSelect (days: Array<String>)
}
