package com.bridabex.checklistapp

/**
 * The task key may be null, so implementations must handle that case.
 */
interface OnTaskSelectionListener {

    /**
     * Called with the key of the selected task item
     */
    fun onTaskSelected(taskKey: String?)
}
