/*
 * Final step of the settings chain. On success it saves the etag and the check time, builds
 * schedules from the fetched items and the posted result, updates flags, marks settings synced and
 * signals DefaultAction. Any error signals Failure instead.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.manager.AppSettings
import android.content.Context
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import org.json.JSONArray

internal class SettingsPostedCallback(
    private val callback: ((Any) -> Unit)?,
    private val etag: String?,
    private val context: Context,
    private val items: ArrayList<Any>,
) : Function2<String?, ArrayList<Any>, Unit> {
    fun onSettingsPosted(error: String?, schedulesFromServerJsonStr: ArrayList<Any>) {
        if (error != null) {
            callback?.invoke(PreppingThawingManager.Failure())
            return
        }

        // Store tag & time
        etag?.let { AppSharedPreferences.getInstance(context).setPrepSettingsEtag(it) }
        // The check time is stamped even when no etag arrived, and a null etag leaves the stored
        // etag untouched.
        AppSharedPreferences.getInstance(context)
            .setPrepSettingsEtagLastCheck(System.currentTimeMillis())

        // Wraps the posted result list as a JSON array for schedule building.
        val itemsFromLocal = JSONArray(schedulesFromServerJsonStr)
        val newlySavedSchedule = PreppingThawingManager.buildPreppingSchedules(
            items,
            itemsFromLocal,
            context
        )

        PreppingThawingManager.updateFlags(context, newlySavedSchedule)

        AppSettings.setSettingsSynced(true)

        callback?.invoke(PreppingThawingManager.DefaultAction())
    }

    override fun invoke(p1: String?, p2: ArrayList<Any>) {
        return onSettingsPosted(p1, p2)
    }
}
