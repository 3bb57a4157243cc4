/*
 * Carries an optional show-progress flag; toString prints its own fixed label with that value.
 */
package com.bridabex.goops.labelling.viewmodels

data class SyncEventMetaData(val showProgress :Boolean?) : LabelUiBase() {
    override fun toString(): String {
        return "SyncEventMedaData(showProgress=$showProgress)"
    }
}
