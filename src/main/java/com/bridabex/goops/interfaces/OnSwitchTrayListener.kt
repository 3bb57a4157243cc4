/*
 * Callback contract that receives a print-error DialogFragment when switching trays is clicked.
 */
package com.bridabex.goops.interfaces

import androidx.fragment.app.DialogFragment

interface OnSwitchTrayListener {
    fun onSwitchTrayClicked (printErrorDialog: DialogFragment)
}
