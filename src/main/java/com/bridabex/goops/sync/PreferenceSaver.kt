/*
 * Acts as a callback for a support-log send result and stores the constructor's version as the
 * last sync version error in shared preferences.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.subventory.services.SupportLogSender
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences

class PreferenceSaver(
    private val context: Context,
    private val version: String
) : (SupportLogSender.SendResult) -> Unit {
    fun saveToPreferences(it: SupportLogSender.SendResult) {
        // The result is never read, so every call stores the same version.
        AppSharedPreferences.getInstance(context).setLastSyncVersionError(version)
    }

    override fun invoke(it: SupportLogSender.SendResult) {
        saveToPreferences(it)
    }
}
