/*
 * Dialog button handler whose only action is to dismiss the dialog; a null dialog is ignored.
 */
package com.bridabex.goops.views.fragments

import android.content.DialogInterface

object DismissDialogListener: DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        dialogInterface?.dismiss()
    }
}
