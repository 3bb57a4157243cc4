package com.bridabex.inventory.viewmodel

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.inventory.model.BriroBexReport
import app.inventory.model.StoreConfig
import app.repository.ListState
import com.bridabex.inventory.InventoryModule
import com.bridabex.inventory.addDays
import com.bridabex.inventory.addTime
import com.bridabex.inventory.parseIsoDate
import com.bridabex.inventory.repository.BriroBexReportRepository
import com.bridabex.inventory.toLocalDate
import com.bridabex.inventory.truncateToDate
import inventory.prefs.InventoryPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date

class BriroBexReportsViewModel(
    private val appContext: Context,
    private val briroBexReportRepository: BriroBexReportRepository,
    private val sessionProvider: ListState,
    val storeConfig: StoreConfig
) : ViewModel() {

    companion object {
        /**
         * Size of each loaded window in days. Ranges subtract 6 days from the end date, so both
         * end dates are included and each window covers 7 calendar days.
         */
        const val DAILY_PRODUCTION_REPORTS_LOADING_INTERVAL_DAYS = 7
    }

    /** Location name the reports are filtered by (null = all). */
    private var _searchQuery = MutableLiveData<String?>()
    val searchQuery: LiveData<String?> get() = _searchQuery

    /** Whether the filter is enabled. */
    private var _filterEnabled = MutableLiveData<Boolean>().apply { value = false }
    val filterEnabled: LiveData<Boolean> get() = _filterEnabled

    private var _loadingState = MutableLiveData(false)
    val loadingState: LiveData<Boolean> get() = _loadingState

    private var _fromDate = MutableLiveData<Date?>(null)
    val fromDate: LiveData<Date?> get() = _fromDate

    private var _reports = MediatorLiveData<List<BriroBexReportSummary>>()
    val reports: LiveData<List<BriroBexReportSummary>> get() = _reports

    var reportsByKey: MutableMap<String, BriroBexReportSummary> = HashMap()
        private set

    val storeConfigList: ArrayList<StoreConfig> = ArrayList<StoreConfig>().apply {
        add(sessionProvider.state)
        addAll(sessionProvider.items.sortedBy { it.locationName })
    }

    var toDate: Date? = null
        private set

    init {
        // Current store config first, followed by the others
        val storeConfig = sessionProvider.state
        // The current store config goes first in the list passed to the repository. The remaining
        // configs stay in provider order here, unlike the sorted public storeConfigList.
        val storeConfigList =
            sessionProvider.items.toMutableList().apply { add(0, storeConfig) }

        // Initialize the date range to load the most recent 7 days
        val toDate = InventoryModule.now().truncateToDate()
        // For example, if today is the 10th, the first window runs from the 4th through the 10th.
        val fromDate =
            InventoryModule.now().addDays(
                -(DAILY_PRODUCTION_REPORTS_LOADING_INTERVAL_DAYS - 1)
            ).truncateToDate()
        val repo =
            briroBexReportRepository.getReportSummariesBetweenDates(
                storeConfigList,
                fromDate,
                toDate
            )
        _fromDate.value = fromDate
        this.toDate = toDate

        // Add a source to the MediatorLiveData to listen for changes in the repository
        _reports.addSource(
            repo
        ) { newReports ->
            newReports.forEach {
                // Entries are keyed by report key, so a report emitted again by any source
                // replaces its earlier entry instead of being duplicated.
                reportsByKey[it.report.key] = it
            }

            // Use the complete set of reports rather than just the newly emitted ones.
            publishReports(reportsByKey.values.toList())
        }
    }

    fun hasStoreConfigs(): Boolean = sessionProvider.items.isNotEmpty()

    /**
     * Loads the range of report list items preceding the earliest loaded date.
     *
     * If the locally synced data doesn't cover that range, the repository is asked first
     * and the loading state is set until it answers.
     */
    fun loadMore() {
        // Only the server branch sets the loading flag. While that flag is set, repeated calls do
        // nothing until the server callback clears it.
        if (_loadingState.value != true) {
            // Step back one day from the earliest loaded date
            val previousToDate = _fromDate.value
                ?.toLocalDate()
                ?.addTime(Calendar.HOUR_OF_DAY, 5)
                ?.addDays(-1)
                ?.truncateToDate()
                ?: InventoryModule.now().truncateToDate()
            val previousFromDate =
                previousToDate.toLocalDate().addTime(Calendar.HOUR_OF_DAY, 5)
                    .addDays(-(DAILY_PRODUCTION_REPORTS_LOADING_INTERVAL_DAYS - 1))
                    .truncateToDate()
            val storeConfig = sessionProvider.state
            val storeConfigList = sessionProvider.items.toMutableList().apply { add(0, storeConfig) }
            // The locally synced range starts one day after the stored sync date. If that date is
            // missing or unparsable, the server branch is taken.
            val syncFromDate = InventoryPrefs.getOrCreate(appContext)
                .inventoriesFromSyncDate
                ?.parseIsoDate()
                ?.addDays(1)
                ?.truncateToDate()
            // Local data is used only when it starts strictly before the new window's first day.
            // Otherwise the repository must first confirm that earlier days exist on the server.
            if (syncFromDate != null && syncFromDate < previousFromDate) {
                viewModelScope.launch {
                    // fromDate moves back before any data arrives, so the next call continues from
                    // the new earliest date.
                    _fromDate.value = previousFromDate
                    val repo =
                        briroBexReportRepository.getReportSummariesBetweenDates(
                            storeConfigList,
                            previousFromDate,
                            previousToDate
                        )

                    // Each loaded window adds its own source, so all loaded windows keep feeding
                    // the shared map.
                    _reports.addSource(
                        repo,
                    ) { newReports ->
                        newReports.forEach {
                            reportsByKey[it.report.key] = it
                        }
                        publishReports(reportsByKey.values.toList())
                    }
                }
            } else {
                _loadingState.value = true
                viewModelScope.launch {
                    briroBexReportRepository.isPreviousDayAvailableOnServer(viewModelScope) {
                        viewModelScope.launch {
                            // LiveData setValue and MediatorLiveData.addSource must run on the
                            // main thread, and the availability callback may run elsewhere.
                            withContext(Dispatchers.Main) {
                                _fromDate.value = previousFromDate
                                _loadingState.value = false
                                _reports.addSource(
                                    briroBexReportRepository.getReportSummariesBetweenDates(
                                        storeConfigList,
                                        previousFromDate,
                                        previousToDate
                                    )
                                ) { newReports ->
                                    newReports.forEach {
                                        reportsByKey[it.report.key] = it
                                    }
                                    publishReports(reportsByKey.values.toList())
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun setFilterEnabled(enabled: Boolean) {
        _filterEnabled.value = enabled
    }

    fun setSearchQuery(query: String?) {
        _searchQuery.value = query
        // The current query is reapplied to the cached reports right away, without waiting for the
        // repository to emit again.
        reportsByKey.values.toList()
            .also { all -> publishReports(all) }
    }

    private fun publishReports(raw: List<BriroBexReportSummary>) {
        val q = _searchQuery.value
        // Matching is by exact location name, and a null query keeps every report.
        val filtered = if (q != null) raw.filter { it.locationName == q } else raw
        // postValue can be called from any thread. When several posts happen before the main
        // thread runs, only the last list is delivered.
        _reports.postValue(filtered)
    }

    /**
     * Data class representing a summary of a [BriroBexReport].
     *
     * This class provides a simplified representation of a [BriroBexReport]
     * for UI display.
     *
     * @property reportDate The date of the report
     * @property storeNumber Store number
     * @property locationName Name of the location/store
     * @property locationNumber Number of the location
     * @property submittedDate Timestamp when the report was submitted
     * @property submittedBy User who submitted the report
     * @property currency Currency used for monetary values
     * @property totalPackagesSold Total number of packages sold
     * @property totalSales Total sales value in currency
     * @property totalCarryOver Total number of packages carried over
     * @property totalThrowAway Total number of packages discarded
     * @property report The underlying BriroBexReport
     * @property expandedState Whether this summary is expanded in the UI (internal state, not in equals/hashCode/toString)
     * @property visibleState Whether this summary is visible in the UI (internal state, not in equals/hashCode/toString)
     */
    data class BriroBexReportSummary(
        val reportDate: java.util.Date,
        val storeNumber: String,
        val locationName: String,
        val locationNumber: String,
        val submittedDate: java.util.Date?,
        val submittedBy: String?,
        val currency: String?,
        val totalPackagesSold: Int?,
        val totalSales: Double?,
        val totalCarryOver: Int?,
        val totalThrowAway: Int?,
        val report: BriroBexReport,
    ) {
        var expandedState = mutableStateOf(false)
        var visibleState = mutableStateOf(true)

        fun toggleExpanded() {
            expandedState.value = !expandedState.value
        }
    }
}
