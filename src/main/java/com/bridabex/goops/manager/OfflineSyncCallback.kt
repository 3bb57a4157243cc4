/*
 * Checks the etag returned by a finished request against the stored prep settings etag. When the
 * request succeeded and the etags differ, it starts a full offline sync whose result is ignored.
 */
package com.bridabex.goops.manager

import android.content.Context
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences

internal class OfflineSyncCallback(private val context: Context) : (String?, String?, ArrayList<*>?) -> Unit {

    override fun invoke(error: String?, lastEtag: String?, results: ArrayList<*>?) {
        // Errors end here without touching the stored etag, and so does a null lastEtag below.
        if (error != null) return
        
        if (lastEtag != null) {
            val prepSettingsEtag = AppSharedPreferences.getInstance(context).getPrepSettingsEtag()
            if (prepSettingsEtag != lastEtag) {
                OfflineDataManager.requestSyncWithOptions(context, callback = NoOpBiCallback)
            }
        }
    }

    /**
     * Discards the sync outcome, since nothing in this callback acts on it.
     */
    object NoOpBiCallback : (Boolean, Any?) -> Unit {
        override fun invoke(error: Boolean, message: Any?) { }
    }
}
