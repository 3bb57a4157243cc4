package com.bridabex.goops.sync

import android.content.Context
import app.account.DeviceIdentity
import com.bridabex.goops.R
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.services.SupportLogSender
import com.bridabex.goops.utilities.LoadState
import com.bridabex.goops.utilities.Utilities
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences

internal class SyncResultEmailHandler(
    private val context: Context,
    private val suffix: String,
    private val folder: String?
) : (LoadState) -> Unit {
    override fun invoke(state: LoadState) {
        // Other LoadState values leave the running flag as it is.
        if (state is LoadState.Loading) {
            // Mark the email as being sent
            SubWayApplication.isSendingSubOpsEmailRunning = true
        } else if (state is LoadState.Loaded) {
            // If the request is sending an email, stop the circular progress
            SubWayApplication.isSendingSubOpsEmailRunning = false

            // Update the flag for sent the email status
            AppSharedPreferences.get(context).setSyncForeignEmailEtagSent(true)

            // Sending the email using Support Log Sender
            val base = context.getString(R.string.fetch_logs_serial_number)
            // A null serial number becomes an empty string, so the payload then holds only the
            // label text.
            val text = DeviceIdentity.resolveSerialNumber(context).orEmpty()
            val fullPayload = base + text
            // The sent flag is set before this send runs, so it stays true even if sending fails.
            val sender = SupportLogSender.create(context)
            val subject = context.getString(R.string.app_name) + " Acme Sync Foreign key issue"
            val body = context.getString(R.string.fetch_logs_subject_field)
            val tmpFileNameValue = Utilities.getTmpFileName() + suffix
            // The file is written under the temp name with the suffix appended; a null folder is
            // passed as an empty string.
            val filePath = Utilities.writeTextFile(context, tmpFileNameValue, folder.orEmpty())
            sender.sendSupportMessage(subject, "", "", body, fullPayload, filePath)
        } else if (state is LoadState.Failed) {
            // If the request is sending an email, stop the circular progress
            SubWayApplication.isSendingSubOpsEmailRunning = false
        }
    }
}
