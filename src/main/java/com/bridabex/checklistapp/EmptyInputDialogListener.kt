/*
 * Dialog button listener that closes the dialog, whichever button was pressed.
 */
package com.bridabex.checklistapp

import android.content.DialogInterface

object EmptyInputDialogListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
