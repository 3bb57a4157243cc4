/*
 * Tracks foreign key problems reported by ForeignKeyReport across sync runs, using a counter kept
 * in shared preferences. Each run with problems increments the counter until it reaches 3. The
 * next run with problems resets the kiosk and timers etags to "0", may email the results, and
 * zeroes the counter. A run with no problems zeroes the counter at once, so only consecutive
 * detections build up.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.PortalDataManager
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.utilities.ForeignKeyReport
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import kotlinx.coroutines.CoroutineScope

class CheckForForeignKeyIssues(context: Context, fullResponse: SyncState, coroutineScope: CoroutineScope) : SyncOperation(context, fullResponse, coroutineScope, false, showCancelDialog = true, oneShot = false) {

    override suspend fun executeOperation() {
        // report foreign key errors if they exist
        val manager = PortalDataManager(context, AppDatabase.getAppDatabase(context))
        val appPrefs = AppSharedPreferences.getInstance(context)
        val foreignKeyResults = ForeignKeyReport.checkForeignKeys(context)
        if (foreignKeyResults.isNotEmpty()) {
            // Trace: the counter goes 0→1→2→3 over three runs with problems, and the fourth
            // consecutive run takes the reset branch.
            val foreignKeyCounter = appPrefs.getForeignKeyEmailLabelingTimersCounter()
            // count consecutive detections of foreign key errors
            if (foreignKeyCounter >= 3) {

                // reset the kiosk menu and timers etags
                appPrefs.setKioskEtag("0")
                appPrefs.setTimersEtag("0")

                // send an error email if automatic sending is enabled
                val autoSendEmail = SettingsRepository.getSetting("AutoSendEmailOnException")?.toBoolean() ?: true
                // The email is also withheld when the labeling-timers email flag in preferences is
                // true.
                if (autoSendEmail && !appPrefs.getForeignKeyEmailLabelingTimers()) {
                    manager.sendErrorEmail(foreignKeyResults)
                }

                // The counter is reset whether or not the email went out, so the next cycle needs
                // another run of consecutive detections.
                appPrefs.setForeignKeyEmailLabelingTimersCounter(0)
            } else {
                appPrefs.setForeignKeyEmailLabelingTimersCounter(foreignKeyCounter + 1)
            }
        } else {
            // reset the counter to 0
            appPrefs.setForeignKeyEmailLabelingTimersCounter(0)
        }
    }
}
