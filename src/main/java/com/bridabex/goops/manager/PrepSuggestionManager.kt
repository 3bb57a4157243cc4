/*
 * Decides whether the weekly prepping suggestions are stale and, if they are, refreshes them
 * through a chain of asynchronous prepping calls behind a progress dialog. refreshIfNeeded is the
 * entry point: it checks needsPredictionRefresh, shows the dialog and starts
 * startPredictionRefresh. Every exit from that chain passes through completeRefresh, which reports
 * the result and clears the shared refreshingPredictions flag. buildDateRanges is a separate
 * helper that produces twelve weekly date windows counted back from the current week.
 */
package com.bridabex.goops.manager

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.bridabex.goops.StringResources2
import com.bridabex.goops.subventory.utilities.ProgressDialogManager
import com.bridabex.goops.utilities.DateRangeHelper
import com.bridabex.goops.utilities.WeekStartCalculator
import com.bridabex.goops.utilities.plusDaysCopy
import com.bridabex.goops.viewmodel.startOfDay
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import org.json.JSONArray
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

object PrepSuggestionManager {

    /**
     * Set when a refresh chain starts and cleared only in completeRefresh, so refreshIfNeeded
     * ignores calls while a chain is in flight.
     */
    private var refreshingPredictions = false

    fun buildDateRanges(today: Date? = null): ArrayList<HashMap<String, String>> {
        val startDayOfWeek = WeekStartCalculator.getAltStartOffset()
        val timeRanges = ArrayList<HashMap<String, String>>()
        val calendar = Calendar.getInstance().apply {
            firstDayOfWeek = startDayOfWeek
            time = (today ?: Date()).startOfDay()
        }
        // Calendar day numbers run from 1 for Sunday to 7 for Saturday.
        val currentDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        // Moves back to the most recent week-start day on or before today. With a Monday start
        // (2): on Wednesday (4) the shift is -4+2 = -2; on Sunday (1) it is -1+2-7 = -6, reaching
        // the previous Monday.
        if (currentDayOfWeek != startDayOfWeek) {
            calendar.add(
                Calendar.DAY_OF_YEAR,
                -currentDayOfWeek + startDayOfWeek + if (currentDayOfWeek < startDayOfWeek) -7 else 0
            )
        }
        val weekStart = calendar.time
        val dateRange = ArrayList<Date>()
        // Only the first and last of these seven days are read below.
        for (day in 0 until 7) {
            dateRange.add(weekStart.plusDaysCopy(day))
        }
        val format: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // With the week starting on day W, the first window runs from W-8 to W-1, because the last
        // day is W+6 and 6-7 = -1.
        var from = dateRange[0].plusDaysCopy(-8)
        var to = dateRange[dateRange.size - 1].plusDaysCopy(-7)

        var timeRange = HashMap<String, String>()
        // The date comes from the pattern, and the time part is a fixed literal, so every entry is
        // midnight.
        timeRange["fromDate"] = "${format.format(from)}T00-00-00"
        timeRange["toDate"] = "${format.format(to)}T00-00-00"
        timeRanges.add(timeRange)

        // Runs 11 times, so the list holds 12 windows in all, each one 7 days earlier than the one
        // before.
        for (i in 0..10) {
            timeRange = HashMap()
            from = from.plusDaysCopy(-7)
            to = to.plusDaysCopy(-7)
            timeRange["fromDate"] = "${format.format(from)}T00-00-00"
            timeRange["toDate"] = "${format.format(to)}T00-00-00"
            timeRanges.add(timeRange)
        }

        return timeRanges
    }

    private fun completeRefresh(callback: (String?) -> Unit, error: String?) {
        // The callback runs before the flag is cleared, so a refreshIfNeeded call made from inside
        // it returns at once.
        callback(error)
        refreshingPredictions = false
        ProgressDialogManager.getInstance().dismiss()
    }

    private fun needsPredictionRefresh(context: Context): Boolean {
        val storeNumber = DemoModeManager.getStoreNumber(context) ?: return false
        val licenseInfo = LicensingInfo.getLicenses(context)
        // A null comingSoon counts as not false, so it also blocks the refresh.
        if (!PreppingThawingManager.hasLocalSettings(context)
            || licenseInfo?.prepping?.enabled != true
            || licenseInfo.prepping?.comingSoon != false
        ) return false
        if (licenseInfo.prepOnlyLicense == true && AppSettings.isDefaultFontEnabled()) return false
        // A store with no stored prediction date always needs a refresh.
        val currentPredictionDate =
            AppSharedPreferences.get(context).getCurrentPredictionDate(storeNumber) ?: return true
        // Otherwise a refresh is needed only when the stored date falls outside the window built
        // from the two week-start offsets.
        if (!DateRangeHelper.isBetween(
                currentPredictionDate,
                DateRangeHelper.getPreviousDayOfWeek(WeekStartCalculator.getAltStartOffset()),
                DateRangeHelper.getNextDayOfWeek(WeekStartCalculator.getHaccpStartOffset())
            )
        ) return true
        return false
    }

    private fun startPredictionRefresh(
        activity: FragmentActivity,
        context: Context,
        callback: (String?) -> Unit
    ) {
        refreshingPredictions = true
        PreppingThawingManager.requestPreppingSync(false, null, true, context) { error, etag, _ ->
            if (error != null) {
                completeRefresh(callback, error)
                return@requestPreppingSync
            }
            // If the server etag differs from the saved one, the chain stops here. The error is
            // null at this point, so the callback gets null.
            if (etag != null && etag != AppSharedPreferences.get(context).getPrepSettingsEtag()) {
                completeRefresh(callback, error)
                return@requestPreppingSync
            }
            PreppingThawingManager.uploadPreppingSettings(context, null, null) {
                // An upload failure ends the chain without passing an error on.
                if (it == "Error") {
                    completeRefresh(callback, null)
                    return@uploadPreppingSettings
                }

                // This second sync is the one whose items and etag are used to build the
                // schedules.
                PreppingThawingManager.requestPreppingSync(false, null, false, context) { error, etag, items ->
                    if (error != null) {
                        completeRefresh(callback, error)
                        return@requestPreppingSync
                    }
                    PreppingThawingManager.loadStoreItems(context) { error, data ->
                        if (error == null && (data != null || items != null)) {
                            if (etag != null) {
                                AppSharedPreferences.get(context).setPrepSettingsEtag(etag)
                            }
                            AppSharedPreferences.get(context).setPrepSettingsEtagLastCheck(System.currentTimeMillis())

                            val jsonArray = JSONArray(data)
                            val schedules = PreppingThawingManager.buildPreppingSchedules(
                                items,
                                jsonArray,
                                context
                            )
                            PreppingThawingManager.updateFlags(context, schedules)

                            AppSettings.setPredictionsLoaded(true)

                            completeRefresh(callback, null)
                        } else {
                            completeRefresh(callback, "Error in predictions")
                        }
                    }

                }
            }
        }
    }

    fun refreshIfNeeded(activity: FragmentActivity, context: Context) {
        if (refreshingPredictions) return
        if (needsPredictionRefresh(context)) {
            ProgressDialogManager.getInstance().show(
                activity.supportFragmentManager,
                context.getString(StringResources2.refreshing_prepping_suggestions)
            )
            // The result passed to the callback is ignored. The prediction date is stamped and the
            // templates are synced whether or not the refresh succeeded.
            startPredictionRefresh(activity, context) { _ ->
                ProgressDialogManager.getInstance().dismiss()
                DemoModeManager.getStoreNumber(context)?.let { number ->
                    if (PreppingThawingManager.hasLocalSettings(context)) {
                        // Stamping the current date here is what lets needsPredictionRefresh
                        // return false on later calls within the same window.
                        AppSharedPreferences.get(context)
                            .setCurrentPredictionDatePrep(Date(), number)
                    }
                    if (UserRolesManager.isAccessAllowed(false)) {
                        // The sync result is stored per store number as a loaded flag, so a
                        // failure is recorded as false.
                        PreppingThawingManager.syncPreppingSettings(context) { error ->
                            if (error == null) {
                                PreppingThawingManager.setStoreTemplatesLoaded(context, number, true)
                            } else {
                                PreppingThawingManager.setStoreTemplatesLoaded(context, number, false)
                                Log.d("", "Error creating Inventory Templates: $error")
                            }
                        }
                    }
                }
            }
        }
    }
}
