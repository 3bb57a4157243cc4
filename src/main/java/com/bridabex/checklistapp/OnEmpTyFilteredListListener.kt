/*
 * Callback that tells a listener whether a filtered list came back empty, along with a message.
 */
package com.bridabex.checklistapp

interface OnEmpTyFilteredListListener {
    fun onEmptyListReturned(isEmptyList: Boolean, message: String)
}
