/*
 * Decides whether the current store's prepping predictions are out of date and, if so, posts the
 * locally saved prep settings, fetches settings and predictions again, and writes a rebuilt local
 * schedule. triggerRefreshPredictions is the entry point: it checks staleness, shows a progress
 * dialog and passes a completion callback to refreshPredictions. That method chains postSettings,
 * getSettings and getPredictions through nested callbacks. The refreshingPredictions flag is
 * shared by these steps and is reset on each branch that ends the chain. generateRefreshDates is
 * separate and builds weekly from/to date strings aligned to weeks that start on Wednesday.
 */
package com.bridabex.goops.manager

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.bridabex.goops.R
import com.bridabex.goops.subventory.manager.StoreManager
import com.bridabex.goops.subventory.utilities.ProgressDialogManager
import com.bridabex.goops.utilities.AppSharedPreferences
import com.bridabex.goops.utilities.JsonFileManager
import com.bridabex.goops.utilities.TimeDateUtils
import com.bridabex.goops.utilities.copyAndAddDays
import com.bridabex.goops.viewmodel.startOfDay
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONArray

object RefreshPredictionsManager {

    /**
     * Set just before postSettings is called; while it is true, triggerRefreshPredictions returns
     * at once.
     */
    private var refreshingPredictions = false

    fun isRefreshingPredictions() = refreshingPredictions

    /**
     * Returns twelve maps, each holding fromDate and toDate as "yyyy-MM-dd" plus a literal
     * "T00-00-00" suffix. Each pair spans eight calendar days, and each pair is one week earlier
     * than the one before it. A null argument means the current date.
     */
    fun generateRefreshDates(startingAtDate: Date? = null):  ArrayList<HashMap<String, Any?>> {

        var refreshDates =  ArrayList<HashMap<String, Any?>>()
        val calendar = Calendar.getInstance()
        val date = startingAtDate ?: Date()
        calendar.firstDayOfWeek = Calendar.WEDNESDAY
        calendar.time = date.startOfDay()

        // get start of the week for the calendar
        val fullCalendarWeekDay = calendar.get(Calendar.DAY_OF_WEEK)
        // Moves back to the latest Wednesday on or before the date. Monday (2) gives 4 - 2 = 2,
        // and subtracting 7 gives -5. Friday (6) gives 4 - 6 = -2, with nothing subtracted.
        if (fullCalendarWeekDay != Calendar.WEDNESDAY) {
            val offsetDays = Calendar.WEDNESDAY - fullCalendarWeekDay
            calendar.add(Calendar.DAY_OF_YEAR, offsetDays - if (fullCalendarWeekDay < Calendar.WEDNESDAY) 7 else 0)
        }
        val firstDay = calendar.time

        val shiftWeekDays = ArrayList<Date>()
        for (i in 0 until 7) {
            shiftWeekDays.add(firstDay.copyAndAddDays(i))
        }

        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        // With week start W, the first pair runs from W-8 to W+6-7 = W-1, which is the Tuesday
        // just before the week.
        var fromDate = shiftWeekDays[0].copyAndAddDays(-8)
        var toDate = shiftWeekDays[shiftWeekDays.size-1].copyAndAddDays(-7)

        val firstRefreshDate = HashMap<String, Any?>()
        firstRefreshDate["fromDate"] = formatter.format(fromDate)+"T00-00-00"
        firstRefreshDate["toDate"] = formatter.format(toDate)+"T00-00-00"
        refreshDates.add(firstRefreshDate)

        // Adds eleven more pairs, each shifted back seven days, so the last pair covers W-85 to
        // W-78.
        for (i in 0 until 11) {
            val refreshDate = HashMap<String, Any?>()
            fromDate = fromDate.copyAndAddDays(-7)
            toDate = toDate.copyAndAddDays(-7)
            refreshDate["fromDate"] = formatter.format(fromDate)+"T00-00-00"
            refreshDate["toDate"] = formatter.format(toDate)+"T00-00-00"
            refreshDates.add(refreshDate)
        }

        return refreshDates
    }


    /**
     * True only when a store is selected, the prep settings file exists, and the stored prediction
     * date for that store is either missing or outside the inclusive window from
     * TimeDateUtils.previousDayOfWeek(WEDNESDAY) to nextDayOfWeek(TUESDAY).
     */
    private fun needsPredictionsRefresh(context: Context) : Boolean {

        var needsRefresh = false

        val store = StoreManager.currentStore(context)
        if (store != null) {
            if (PreppingThawingManager.prepSettingsFileExists(context)) {

                val currentPredictionDatePrep =
                    AppSharedPreferences.getInstance(context).currentPredictionDatePrep(store.number)

                if (currentPredictionDatePrep == null || !TimeDateUtils.dateInBetweenInclusive(
                        currentPredictionDatePrep,
                        TimeDateUtils.previousDayOfWeek(Calendar.WEDNESDAY), TimeDateUtils.nextDayOfWeek(Calendar.TUESDAY))
                    ) {

                    needsRefresh = true
                }
            }
        }
        return needsRefresh
    }


    /**
     * Does nothing while a refresh is in progress or when needsPredictionsRefresh reports current
     * data. Otherwise it shows the refreshing dialog, and refreshPredictions then calls show again
     * with its saving message.
     */
    fun triggerRefreshPredictions(activity: FragmentActivity, context: Context) {

        if (refreshingPredictions) {
            return
        }

        if (needsPredictionsRefresh(context)) {

            ProgressDialogManager.getInstance().show(
                activity.supportFragmentManager, "",
                context.getString(R.string.refreshing_prepping_suggestions)
            )
            // The callback is invoked on every branch of refreshPredictions, and it does not read
            // the error argument. It hides the dialog and, for a selected store, stamps today as
            // the prediction date when the settings file exists. It then applies inventory
            // template changes and records whether they loaded.
            refreshPredictions(activity, context) { error ->

                ProgressDialogManager.getInstance().hide()

                val store = StoreManager.currentStore(context)

                if (store != null) {

                    if (PreppingThawingManager.prepSettingsFileExists(context)) {

                        // This stamp is the date that needsPredictionsRefresh later checks against
                        // its window.
                        AppSharedPreferences.getInstance(context).setCurrentPredictionDatePrep(Date(),store.number)
                    }

                    PreppingThawingManager.applyInventoryTemplateChanges(context) { formError ->

                        if (formError != null) {
                            PreppingThawingManager.setInventoryTemplatesLoaded(context, store.number,false)
                            val msg = "Error creating Inventory Templates: $formError"
                            Log.d("", msg)
                        } else {
                            PreppingThawingManager.setInventoryTemplatesLoaded(context,store.number,true)
                        }

                    }

                }

            }
        }

    }

    /**
     * The callback receives null on success and also when postSettings returns "Error". It
     * receives a message string when there are no local settings or when a fetch fails.
     */
    private fun refreshPredictions(activity: FragmentActivity, context: Context, callback: (error : String?) -> Unit) {


        val settings = PreppingThawingManager.readLocalSettings(context)
        val dataSetTuples = PreppingThawingManager.getPreppingSettingsFromRawData(context, settings)
        ProgressDialogManager.getInstance().show(
            activity.supportFragmentManager, "",
            context.getString(R.string.saving_settings_)
        )

        // With no settings tuples nothing is posted, and the caller receives the
        // error_saving_settings string.
        if (dataSetTuples.isNotEmpty()) {

            // The etag is cleared before posting, and a new one is saved only after predictions
            // arrive, so a failed fetch leaves it empty.
            AppSharedPreferences.getInstance(context).setPreppingSettingsEtag("")
            PreppingThawingManager.savePreppingSettings(context, dataSetTuples)
            refreshingPredictions = true

            PreppingThawingManager.postSettings(context, null, null) { postSettingsRes ->

                val shouldRefresh = postSettingsRes != "Error"
                if (shouldRefresh) {

                    // Template changes are started without waiting; getSettings below begins right
                    // away and doesn't depend on their result.
                    PreppingThawingManager.applyInventoryTemplateChanges(context) { formError ->

                        val store = StoreManager.currentStore(context)

                        if (store != null) {

                            if (formError != null) {
                                PreppingThawingManager.setInventoryTemplatesLoaded(context, store.number,false)
                                val msg = "Error creating Inventory Templates: $formError"
                                Log.d("", msg)
                            } else {
                                PreppingThawingManager.setInventoryTemplatesLoaded(context,store.number,true)
                            }

                        }

                    }
                    // refresh predictions
                    PreppingThawingManager.getSettings(
                        false,
                        null,
                        false, context
                    ) { err, etag, result ->

                        if (err != null) {

                            // The settings error is passed on unchanged, and the flag is cleared
                            // before the callback on this branch.
                            refreshingPredictions = false
                            callback.invoke(err)
                            ProgressDialogManager.getInstance().hide()
                        } else {

                            // Predictions are requested only after settings succeed, because the
                            // schedule built below needs both results.
                            PreppingThawingManager.getPredictions(context) { err, predictionResult ->

                                if (err != null) {

                                    callback.invoke("Error in predictions")
                                    refreshingPredictions = false
                                    ProgressDialogManager.getInstance().hide()
                                } else {

                                    //save etag
                                    etag?.let { etag ->
                                        AppSharedPreferences.getInstance(context).setPreppingSettingsEtag(etag)
                                    }
                                    AppSharedPreferences.getInstance(context).setPreppingSettingsEtagLastCheck(System.currentTimeMillis())


                                    //build local version of the setting
                                    val prepSettings = PreppingThawingManager.buildLocalPreppingSchedule(result, JSONArray(predictionResult), context)
                                    val gson = Gson()
                                    PreppingThawingManager.saveSettings(context,gson.toJson(prepSettings))
                                    // saveSettings always stores the schedule, but the sub-ops
                                    // file is written only when the schedule is non-empty, so an
                                    // empty result leaves any earlier file untouched.
                                    if (prepSettings.isNotEmpty()){
                                        JsonFileManager.saveSubOpsFile(gson.toJson(prepSettings),context,PreppingThawingManager.prepSettingsFile(context))
                                    }

                                    AppSettings.setManualPredictionsLogicChange(true)

                                    // The callback runs while the flag is still true, so a trigger
                                    // made from inside it returns early.
                                    callback.invoke(null)
                                    refreshingPredictions = false
                                    ProgressDialogManager.getInstance().hide()
                                }
                            }
                        }
                    }
                } else {

                    callback.invoke(null)
                    refreshingPredictions = false
                    ProgressDialogManager.getInstance().hide()
                }

            }
        } else {

            refreshingPredictions = false
            callback.invoke(context.getString(R.string.error_saving_settings))
            ProgressDialogManager.getInstance().hide()
        }
    }

}
