/*
 * Handles the result of an error-report email. Each outcome is logged with the subject, then the
 * callback gets a flag and a fixed text: true with success, false with fail.
 */
package com.bridabex.goops.utilities

import com.bridabex.goops.manager.PortalDataManager
import com.bridabex.goops.subventory.utilities.AppLogger

class ErrorReportCallback(
    private val subject: String,
    private val callback: ((Boolean, String) -> Unit)?
) : PortalDataManager.EmailCallback {
    override fun onSuccess(message: String) {
        AppLogger.logMessage("Sending Error Report with subject: $subject - response success:$message")
        // The server message goes only to the log; the callback always receives the fixed text
        // instead.
        callback?.invoke(true, "success")
    }

    override fun onFailure(t: Throwable) {
        AppLogger.logMessage("Sending Error Report with subject: $subject - response failure:${t.message}")
        callback?.invoke(false, "fail")
    }
}
