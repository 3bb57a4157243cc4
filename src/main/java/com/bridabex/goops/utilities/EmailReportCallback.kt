/*
 * Reports the outcome of a portal email send. Each result is logged with the subject as a prefix,
 * then the optional callback gets LoadState.Loaded("success") or LoadState.Failed("fail").
 */
package com.bridabex.goops.utilities

import com.bridabex.goops.manager.PortalDataManager
import com.bridabex.goops.subventory.utilities.AppLogger

class EmailReportCallback(
    private val subject: String,
    private val callback: ((LoadState) -> Unit)?
) : PortalDataManager.EmailCallback {
    override fun onSuccess(message: String) {
        AppLogger.logMessage("$subject Sending foreign key email - response success:$message")
        callback?.invoke(LoadState.Loaded("success"))
    }

    override fun onFailure(t: Throwable) {
        // Only the throwable's message is logged, not its stack trace; a null message shows as the
        // text null.
        AppLogger.logMessage("$subject Sending foreign key email - response failure:${t.message}")
        callback?.invoke(LoadState.Failed("fail"))
    }
}
