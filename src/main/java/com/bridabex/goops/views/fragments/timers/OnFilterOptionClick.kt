/*
 * Callback interface that passes a listener the set of selected option strings.
 */
package com.bridabex.goops.views.fragments.timers

interface OnFilterOptionClick {
    fun onChanged(selectedOptions: Set<String>)
}
