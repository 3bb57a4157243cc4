/*
 * Drives a screen listing EPC records for one selected day. The selected date, search text and
 * filter type are held in state flows and combined with a refresh trigger into a paged flow that
 * is rebuilt whenever any of them changes. Day navigation shifts the date and clears the local
 * selection. Export fetches the day's records from the repository and writes them to a CSV file in
 * the external cache directory, then returns the file, or null when nothing was found, to the
 * caller. A separate sync path switches the export flags and refreshes the list when it succeeds.
 */
package com.bridabex.goops.viewmodel

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.helpers.CSVWriterHelper
import com.bridabex.goops.manager.OfflineDataManager
import com.bridabex.goops.repository.EpcDisplayRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.endOfDayOfDate
import com.bridabex.goops.utilities.formatToEEEEMMMMdd
import com.bridabex.goops.utilities.formatToMMMMdd
import com.bridabex.goops.utilities.startOfDayOfDate
import com.bridabex.inventory.formatDate
import app.model2.EpcExport
import app.portal.events.EpcPagingSource
import java.io.File
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

class EPCDataViewModel(
    val appDatabase: AppDatabase,
    private val epcRepository: EpcDisplayRepository,
) : ViewModel() {
    /**
     * exportIdle and exporting are always set as opposites, and only by startExport.
     */
    val exportIdle: MutableState<Boolean> = mutableStateOf(true)
    val exporting: MutableState<Boolean> = mutableStateOf(false)

    private val expandedGroups = mutableStateListOf<Any>()
    private val selectedItems = mutableListOf<Any>()

    private var cacheDir: File? = null

    /**
     * Holds the already mapped filter type; -1 is the value mapFilterType gives for any unknown
     * selection.
     */
    private val _filterTypeFlow: MutableStateFlow<Int> = MutableStateFlow(-1)
    val filterTypeFlow: StateFlow<Int> = _filterTypeFlow

    /**
     * Starts at the current moment, not at midnight; createPager widens any date to its full day.
     */
    private val _selectedDateFlow: MutableStateFlow<Date> =
        MutableStateFlow(Date())
    val selectedDateFlow: StateFlow<Date> = _selectedDateFlow

    private val _searchQueryFlow: MutableStateFlow<String> = MutableStateFlow("")
    val searchQueryFlow: StateFlow<String> = _searchQueryFlow

    // Shared flow to trigger refresh
    private val refreshTrigger = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1
    )

    /**
     * combine emits only after every source has emitted once. refreshTrigger keeps no replay, so
     * onStart supplies the first Unit. The lambda keeps only the date, and the query and filter
     * are read from .value at rebuild time. transformLatest cancels the previous pager when new
     * inputs arrive, and cachedIn keeps loaded pages for the life of viewModelScope.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val groupedEpcDataFlow =
        combine(
            _selectedDateFlow,
            refreshTrigger.onStart { emit(Unit) },
            _searchQueryFlow,
            _filterTypeFlow
        ) { date, _, _,_ -> date }
            .transformLatest { date ->
                emitAll(createPager(date, _searchQueryFlow.value, _filterTypeFlow.value))
            }.cachedIn(viewModelScope)

    init {
        startOfToday()
    }


    /**
     * Adds dayOffset days through Calendar, so month and year boundaries roll over; for example,
     * 31 March plus 1 gives 1 April.
     */
    private fun shiftSelectedDate(context: Context, dayOffset: Int) {
        val cal = Calendar.getInstance()
        cal.time = selectedDateFlow.value
        cal.add(Calendar.DAY_OF_YEAR, dayOffset)
        val mNewDate = cal.time
        _selectedDateFlow.value = mNewDate
        // Drops expanded groups and selected items so state from the previous day does not carry
        // over.
        clearSelection()
        // The date is already set, and StateFlow ignores an equal value, so this call causes no
        // second emission.
        setSelectedDate(
            date = selectedDateFlow.value
        )
    }

    private fun clearSelection() {
        expandedGroups.clear()
        selectedItems.clear()
    }


    /**
     * Does nothing until exportEPCReport has set cacheDir.
     */
    fun clearExportCache() {
        cacheDir?.let { CSVWriterHelper.clearDirectory(it) }
    }

    fun exportEPCReport(callback: (File?, Date) -> Unit) {
        val mContext = SubWayApplication.appContext
        cacheDir = mContext.externalCacheDir
        viewModelScope.launch {
            // The fetch uses the selected date and filter type but not the search query.
            val mEPCData =
                epcRepository.fetchEpcDisplays(
                    _selectedDateFlow.value,
                    _filterTypeFlow.value
                )
            // Logging and the callback run on the main thread.
            withContext(Dispatchers.Main) {
                AppLogger.logScreenEvent(
                    "Found ${mEPCData.size} EPC data to export on ${selectedDateFlow.value}",
                    "EPC History screen",
                    ""
                )
                // With no records, no file is written and the callback gets null together with the
                // date.
                if (mEPCData.isEmpty()) {
                    callback.invoke(null, selectedDateFlow.value)
                    return@withContext
                }
                writeCsvReport(mContext, selectedDateFlow.value, mEPCData) { mFile ->
                    AppLogger.logScreenEvent(
                        "File is ${if (mFile != null) "not null" else "null"}",
                        "EPC History screen",
                        if (mFile != null) "File in ${mFile.absolutePath}" else ""
                    )
                    callback.invoke(mFile, selectedDateFlow.value)
                }
            }
        }
    }

    /**
     * The file name carries formatDate(date), so exports of different days get different names.
     * Each EpcExport becomes one row through toArray.
     */
    private fun writeCsvReport(
        mContext: Context,
        date: Date,
        mCommissionedItems: List<EpcExport>,
        mOnComplete: (File?) -> Unit,
    ) {
        val mFile =
            File(
                cacheDir,
                "EPC_Details_Report_${formatDate(date)}.csv"
            )
        val mHeaders = buildCsvHeaders(mContext)
        val rows = mCommissionedItems.map { it.toArray() }
        // clearDirectoryBeforeJob is true, and onComplete forwards whatever File or null the
        // helper reports.
        CSVWriterHelper.writeCSVFile(outputFile = mFile,
            headerData = mHeaders, rowData = rows, clearDirectoryBeforeJob = true, scope = viewModelScope, onComplete = {
                mOnComplete.invoke(it)
            })
    }


    // Converts the 1-based filter selection to a 0-based filter type, -1 otherwise
    private fun mapFilterType(mType: Int): Int {
        // For example, setFilterType(3) stores 2, while setFilterType(0) or setFilterType(5)
        // stores -1.
        return when (mType) {
            1 -> 0
            2 -> 1
            3 -> 2
            4 -> 3
            else -> -1
        }
    }

    /**
     * Gives the six header cells written above the rows, in this order.
     */
    private fun buildCsvHeaders(context: Context): Array<String> =
        arrayOf(
            context.getString(StringResources2.GTIN),
            context.getString(StringResources2.product_name),
            context.getString(StringResources2.commissioned_fields),
            context.getString(StringResources2.epc_print_date),
            context.getString(StringResources2.epc),
            context.getString(StringResources2.commission_status)
        )


    /**
     * isSameDay compares only year and day of year, so the cleared time fields do not affect which
     * label is chosen.
     */
    fun formatDateLabel(context: Context, date: Date): String {
        val cal = Calendar.getInstance()

        cal.clear(Calendar.HOUR_OF_DAY)
        cal.clear(Calendar.AM_PM)
        cal.clear(Calendar.MINUTE)
        cal.clear(Calendar.SECOND)
        cal.clear(Calendar.MILLISECOND)
        val today = cal.time

        // set to yesterday
        cal.add(Calendar.DAY_OF_YEAR, -1)
        val yesterday = cal.time

        // set to tomorrow
        cal.time = today
        cal.add(Calendar.DAY_OF_YEAR, 1)
        val tomorrow = cal.time

        // The cases are checked in order; a date two days ahead falls through to the weekday
        // format. For example, a date equal to yesterday gets the localized yesterday text passed
        // to formatToMMMMdd.
        return when {
            isSameDay(date, today) -> {
                val n: String = context.getString(StringResources2.today)
                date.formatToMMMMdd(n)
            }

            isSameDay(date, yesterday) -> {
                val n: String = context.getString(StringResources2.yesterday)
                date.formatToMMMMdd(n)
            }

            isSameDay(date, tomorrow) -> {
                val n: String = context.getString(StringResources2.tomorrow)
                date.formatToMMMMdd(n)
            }

            else -> {
                date.formatToEEEEMMMMdd()
            }
        }
    }

    /**
     * Compares calendar days in the default time zone; for example, 31 December and 1 January
     * differ by year even though they are adjacent.
     */
    private fun isSameDay(date1: Date, date2: Date): Boolean {
        val cal1 = Calendar.getInstance().apply { time = date1 }
        val cal2 = Calendar.getInstance().apply { time = date2 }
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
    }

    private fun startOfToday(): Date {
        val calendar = Calendar.getInstance()
        calendar.clear(Calendar.HOUR_OF_DAY)
        calendar.clear(Calendar.AM_PM)
        calendar.clear(Calendar.MINUTE)
        calendar.clear(Calendar.SECOND)
        calendar.clear(Calendar.MILLISECOND)
        return calendar.time
    }

    /**
     * Pages hold 20 items with no placeholders. The factory builds a new EpcPagingSource each time
     * the pager asks for one, bounded by the start and end of the given day.
     */
    fun createPager(
        date: Date,
        searchQuery: String,
        filterType: Int,
    ) = Pager(config = PagingConfig(pageSize = 20, enablePlaceholders = false),
        pagingSourceFactory = {
            val mStartOfDate = startOfDayOfDate(date)
            val mEndOfDate = endOfDayOfDate(date)
            EpcPagingSource(appDatabase.epcDao(), mStartOfDate, mEndOfDate, searchQuery, filterType)
        }).flow


    fun nextDay(context: Context) {
        shiftSelectedDate(context, +1)
    }

    /**
     * With the one-slot extra buffer, tryEmit does not suspend. Each emission makes
     * groupedEpcDataFlow build a new pager with unchanged inputs.
     */
    fun refresh() {
        refreshTrigger.tryEmit(Unit)
    }

    fun previousDay(context: Context) {
        shiftSelectedDate(context, -1)
    }


    /**
     * Both flags flip before the sync starts and are restored in its callback whatever the
     * outcome.
     */
    fun startExport(context: Context) {
        exportIdle.value =false
        exporting.value=true
        OfflineDataManager.syncOfflineData(
            ctx = context,
            showProgress = true,
            uploadInventory = false,
            uploadOrders = false,
            exportEpcData = true) { success, _ ->
            if (success == true) {
                exporting.value = false
                exportIdle.value=true
                refresh()
            } else {
                exporting.value = false
                exportIdle.value=true
            }
        }
    }

    fun setSearchQuery(mQuery: String) {
        _searchQueryFlow.value=mQuery
    }

    /**
     * Stores the mapped value, not the raw selection.
     */
    fun setFilterType(mType: Int) {
        _filterTypeFlow.value= mapFilterType(mType)
    }

    fun setSelectedDate(date: Date) {
        _selectedDateFlow.value= date
    }

}
