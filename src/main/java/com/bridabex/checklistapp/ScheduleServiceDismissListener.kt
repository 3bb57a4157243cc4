/*
 * Dialog button listener that only dismisses the dialog and accepts a null dialog.
 */
package com.bridabex.checklistapp

import android.content.DialogInterface

object ScheduleServiceDismissListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        di?.dismiss()
    }
}
