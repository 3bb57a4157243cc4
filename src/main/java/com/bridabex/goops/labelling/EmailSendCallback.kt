/*
 * Handles the result of the foreign-key report email. Both outcomes log the response and dismiss
 * the shared progress dialog, and failure also shows a short error toast.
 */
package com.bridabex.goops.labelling

import android.content.Context
import android.widget.Toast
import com.bridabex.goops.manager.PortalDataManager
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.ProgressDialogManager

class EmailSendCallback internal constructor(
    private val context: Context
) : PortalDataManager.EmailCallback {

    override fun onSuccess(message: String) {
        AppLogger.logMessage("Sending foreign key email - response success:$message")
        // This closes the progress dialog that FailureReportDialogFragment shows before starting
        // the send.
        ProgressDialogManager.getInstance().dismiss()

    }

    override fun onFailure(throwable: Throwable) {
        ProgressDialogManager.getInstance().dismiss()
        Toast.makeText(context, "error while sending email", Toast.LENGTH_SHORT).show()
        AppLogger.logMessage("Sending foreign key email - response failure:${throwable.message}")
    }
}
