/*
 * Gets, stores and reads the server's weekly prepping calculation info, then works out a product's
 * usage and prediction figures from it. getPreppingCalculationInfoForTodayIfNeeded looks up the
 * store number and latest settings revision. It checks the database for a row keyed by revision
 * and day, and if there is none it calls the secondary API and saves the returned week as JSON.
 * getPreppingCalculationInfoFromDB and observeCalculationInfo find that row, and
 * getPreppingCalculationInfoWeekData parses it back into a week. getTotal, getImportantData and
 * buildSuggestionMap keep a product's entries and sum their usage and predictions. The database is
 * reached through the application context whenever no context is passed.
 */
package com.bridabex.goops.manager

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.database.entity.sync.PreppingCalculationInfo
import com.bridabex.goops.database.entity.sync.PreppingCalculationInfoItem
import com.bridabex.goops.database.entity.sync.PreppingCalculationInfoWeek
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.database.interfaces.MainDao
import com.bridabex.goops.database.interfaces.prepping.PreppingCalculationInfoDao
import com.bridabex.goops.entity.RetrofitResponse
import com.bridabex.goops.repository.PreppingCalculationInfoRepository
import com.bridabex.goops.repository.PreppingCalculationRepository
import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.RequestType
import com.bridabex.goops.utilities.formatToYYYYMMDD
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Date
import kotlin.math.ceil

/**
 * The usage history behind a product's prepping suggestion: the server's weekly calculation info
 * for the store's latest settings revision, kept in the database per revision and day.
 */
object PreppingCalculationInfoManager {

    /** One week of the calculation info. */
    class Week(val weekEndingDate: Date?, val items: List<PreppingCalculationInfoItem>)

    /**
     * The application context is used wherever no Context parameter is supplied.
     */
    private fun context(): Context = SubWayApplication.getAppContext()

    fun injectPreppingCalculationInfoRepository(): PreppingCalculationInfoRepository =
        PreppingCalculationInfoRepository(AppDatabase.getAppDatabase(context()).agendaDao())

    fun getRepository(): PreppingCalculationRepository {
        val database = AppDatabase.getAppDatabase(context())
        return PreppingCalculationRepository(database.preppingRevisionDao(), database.preppingCalculationInfoDao())
    }

    /**
     * The key is the revision key and the yyyy-MM-dd day joined by a hyphen. Insert, lookup and
     * observe must all build it this way to find the same row.
     */
    private fun infoKey(revisionKey: String, date: String) = "$revisionKey-$date"

    // the stored info of the revision for the day (yyyy-MM-dd), or null
    fun getPreppingCalculationInfoFromDB(mainDao: MainDao?, date: String, revisionKey: String, storeNumber: String): PreppingCalculationInfo? =
        AppDatabase.getAppDatabase(context()).preppingCalculationInfoDao()
            .fetchPreppingCalculationInfoByKeys(listOf(infoKey(revisionKey, date)))
            .firstOrNull { it.storeNumber == storeNumber }

    /**
     * rawJson holds a single week, so the list has at most one element. A null info, a null JSON
     * value, a null parse result or a parse exception all give an empty list.
     */
    fun getPreppingCalculationInfoWeekData(info: PreppingCalculationInfo?): List<PreppingCalculationInfoWeek> {
        val json = info?.rawJson ?: return emptyList()
        return try {
            listOfNotNull(Gson().fromJson(json, PreppingCalculationInfoWeek::class.java))
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Same as getPreppingCalculationInfoWeekData, for a non-null info.
     */
    fun parseWeeks(info: PreppingCalculationInfo): List<PreppingCalculationInfoWeek> =
        getPreppingCalculationInfoWeekData(info)

    fun getPreppingCalculationInfoFromApi(storeNumber: String, callback: (PreppingCalculationInfoWeek?) -> Unit) {
        // Asks for today's info, with the date formatted as yyyy-MM-dd.
        val call = ApiUtils(context(), RequestType.DEFAULT).createSecondaryApi()
            ?.getPreppingCalculationInfo(storeNumber, Date().formatToYYYYMMDD())
        // With no secondary API, the callback gets null synchronously, before this returns.
        if (call == null) {
            callback(null)
            return
        }
        call.enqueue(object : Callback<RetrofitResponse<PreppingCalculationInfoWeek?>?> {
            override fun onResponse(
                call: Call<RetrofitResponse<PreppingCalculationInfoWeek?>?>,
                response: Response<RetrofitResponse<PreppingCalculationInfoWeek?>?>
            ) {
                // An HTTP error usually has no body, so the callback gets null, just as it does
                // for a failed request.
                callback(response.body()?.results)
            }

            override fun onFailure(call: Call<RetrofitResponse<PreppingCalculationInfoWeek?>?>, t: Throwable) {
                callback(null)
            }
        })
    }

    // stores the info (JSON of a week) of the revision for today
    fun insertPreppingCalculationInfoIntoDB(context: Context, json: String, revisionKey: String): PreppingCalculationInfo {
        // The row is keyed by today's date regardless of the week's contents, so the day lookups
        // in this object find it under today.
        val today = Date().formatToYYYYMMDD()
        val info = PreppingCalculationInfo()
        info.key = infoKey(revisionKey, today)
        info.activeDate = today
        info.rawJson = json
        // Without a demo-mode store number, the row is stored with an empty store number.
        info.storeNumber = DemoModeManager.getStoreNumber(context) ?: ""
        info.createdDateLong = System.currentTimeMillis()
        AppDatabase.getAppDatabase(context).preppingCalculationInfoDao().insertPreppingCalculationInfo(info)
        return info
    }

    // fetches and stores today's info for the latest revision unless it is stored (or force)
    fun getPreppingCalculationInfoForTodayIfNeeded(context: Context, force: Boolean) {
        // Nothing happens when there is no store number or no settings revision for the store.
        val storeNumber = DemoModeManager.getStoreNumber(context) ?: return
        val revisionKey = AppDatabase.getAppDatabase(context).preppingRevisionDao()
            .getLatestPreppingSettingsRevision(storeNumber)?.key ?: return
        // Without force, the network is skipped when today's row for this revision and store
        // already exists. With force, a new row is fetched and inserted under the same key.
        if (!force && getPreppingCalculationInfoFromDB(null, Date().formatToYYYYMMDD(), revisionKey, storeNumber) != null) return
        // This runs asynchronously and nothing reports back to the caller. A null week stores
        // nothing.
        getPreppingCalculationInfoFromApi(storeNumber) { week ->
            if (week != null) insertPreppingCalculationInfoIntoDB(context, Gson().toJson(week), revisionKey)
        }
    }

    /**
     * Always fetches, with no database check. The callback gets the stored row and runs only when
     * a week arrives; on a failure it is never called.
     */
    fun fetchWeeks(revisionKey: String, storeNumber: String, callback: (PreppingCalculationInfo) -> Unit) {
        getPreppingCalculationInfoFromApi(storeNumber) { week ->
            if (week != null) callback(insertPreppingCalculationInfoIntoDB(context(), Gson().toJson(week), revisionKey))
        }
    }

    // the stored info of the revision, null when it is not the one of date's day
    fun observeCalculationInfo(dao: PreppingCalculationInfoDao?, date: Date, revisionKey: String, storeNumber: String): LiveData<PreppingCalculationInfo?>? {
        // The DAO returns every row for the revision and store. The map keeps the one keyed to
        // date's day, or null. A null dao gives a null LiveData.
        val key = infoKey(revisionKey, date.formatToYYYYMMDD())
        return dao?.getPreppingCalculationInfo(revisionKey, storeNumber)?.map { infos -> infos.firstOrNull { it.key == key } }
    }

    /*
        Figures for one product
     */

    private fun itemsOf(item: PreppingItemData?, weeks: List<*>): List<PreppingCalculationInfoItem> {
        // Only the part of the inventory key before the first "@" is compared; for example "abc@2"
        // matches entries keyed "abc". Entries from all weeks of either week type are combined,
        // and other list elements are ignored.
        val key = item?.inventoryItemKey?.split("@")?.get(0) ?: return emptyList()
        return weeks.flatMap { week ->
            when (week) {
                is PreppingCalculationInfoWeek -> week.items
                is Week -> week.items
                else -> emptyList()
            }
        }.filter { it.key == key }
    }

    /**
     * Adds up the weekly usage count of every matching entry; with no match the total is 0.
     */
    fun getTotal(item: PreppingItemData?, weeks: List<*>): Int = itemsOf(item, weeks).sumOf { it.weeklyItemUsageCount }

    /**
     * Same as getTotal.
     */
    fun sumWeeklyUsage(item: PreppingItemData?, weeks: List<*>): Int = getTotal(item, weeks)

    // the predicted quantity for the schedule's day and time, summed over the weeks' entries
    private fun prediction(item: PreppingItemData?, weeks: List<*>, schedule: PreppingThawingScheduleModel?): Double {
        // A null or non-numeric schedule date drops the weekday filter, and a null schedule time
        // drops the time filter. For example, matching entries of 1.5 and 2.25 for that day and
        // time give 3.75.
        val day = schedule?.date?.toIntOrNull()
        return itemsOf(item, weeks).flatMap { it.dailyArray }
            .filter { day == null || it.weekDay == day }
            .flatMap { it.preppingArray }
            .filter { schedule?.time == null || it.prepTime == schedule.time }
            .sumOf { it.prepPrediction }
    }

    /** The footer of the history: total usage, and the prediction rounded up to whole units. */
    fun getImportantData(
        context: Context,
        item: PreppingItemData?,
        weeks: List<*>,
        schedule: PreppingThawingScheduleModel?
    ): LinkedHashMap<String, String> {
        // The LinkedHashMap keeps insertion order, so the total is shown above the rounded
        // prediction.
        val data = LinkedHashMap<String, String>()
        data[context.getString(R.string.total) + ":"] = getTotal(item, weeks).toString()
        // For example, a prediction of 3.75 is shown as 4.
        data[context.getString(R.string.rounded_up_nearest_quant) + ":"] = ceil(prediction(item, weeks, schedule)).toInt().toString()
        return data
    }

    /** The footer with the item's counted value taken off the prediction. */
    fun buildSuggestionMap(
        context: Context,
        item: PreppingItemData?,
        thawingItem: PreppingThawingItem?,
        weeks: List<*>,
        schedule: PreppingThawingScheduleModel?,
        partialsAllowed: Boolean
    ): LinkedHashMap<String, String> {
        val data = LinkedHashMap<String, String>()
        // The counted value (0 when there is no thawing item or count) is subtracted, and the
        // result never drops below 0. For example, 3.75 - 1.0 = 2.75 shows as "2.75" with partials
        // allowed and as "3" without, while a count of 5 shows as 0.
        val remaining = (prediction(item, weeks, schedule) - (thawingItem?.countValue ?: 0.0)).coerceAtLeast(0.0)
        data[context.getString(R.string.total) + ":"] = getTotal(item, weeks).toString()
        data[context.getString(R.string.rounded_up_nearest_quant) + ":"] =
            if (partialsAllowed) remaining.toString() else ceil(remaining).toInt().toString()
        return data
    }
}
