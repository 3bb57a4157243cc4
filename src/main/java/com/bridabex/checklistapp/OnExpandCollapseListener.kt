package com.bridabex.checklistapp

/**
 * The boolean returned, not the click alone, decides whether collapsing happens.
 */
interface OnExpandCollapseListener {
    /**
     * To decide whether it should collapse or not
     */
    fun onToggleClicked(): Boolean
}
