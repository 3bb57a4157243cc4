/*
 * Loads the current reports for each store config and publishes them through LiveData three times:
 * as fetched, after each report is passed to the repository's DB-entity call, and after an older
 * report is added for each store. selectPriorityReport separately picks which report in a list
 * comes first.
 */
package com.bridabex.inventory.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.inventory.model.BriroBexReport
import app.inventory.model.StoreConfig
import com.bridabex.inventory.repository.BriroBexReportRepository
import kotlinx.coroutines.launch
import model.DueStatus
import model.Status2

class BriroBexReportPickerViewModel(
    private val briroBexReportRepository: BriroBexReportRepository,
): ViewModel() {
    /**
     * Starts as an empty map, so observers get a non-null value before loading ends.
     */
    private val reports: MutableLiveData<Map<StoreConfig, List<BriroBexReport>>> =
        MutableLiveData<Map<StoreConfig, List<BriroBexReport>>>().apply {
            value = emptyMap()
        }

    val reportsLiveData: LiveData<Map<StoreConfig, List<BriroBexReport>>> get() = reports

    init {
        viewModelScope.launch {
            val defaultVal = briroBexReportRepository.getOrCreateCurrentReports()
            reports.value = defaultVal.toMap()
            defaultVal.keys.forEach { storeConfig ->
                defaultVal[storeConfig]?.forEach {
                    briroBexReportRepository.callGetBriroBexReportFromDBEntity(it, storeConfig)
                }
            }
            reports.value = defaultVal.toMap()
            // Uses a copy so the loop can replace lists while it still reads the original lists
            // from defaultVal.
            val defaultValMutable: MutableMap<StoreConfig, List<BriroBexReport>> = defaultVal.toMutableMap()
            defaultVal.keys.forEach { storeConfig ->
                val olderReport = briroBexReportRepository.getOlderReport(storeConfig, true)
                if (olderReport != null) {
                    // The older report takes the fourth slot, or is appended
                    defaultVal[storeConfig]?.toMutableList()?.let { list ->
                        if (list.size > 3) list.set(3, olderReport) else list.add(olderReport)
                        // With five reports, the fourth is replaced and the fifth stays. With two
                        // reports, the older one becomes the third entry.
                        defaultValMutable[storeConfig] = list
                    }
                }
            }
            reports.value = defaultValMutable.toMap()
        }
    }

    fun selectPriorityReport(reports: List<BriroBexReport>): BriroBexReport {
        // Picks the first report that is not Submitted, PendingUpload or Empty and is Overdue,
        // then one that is Due, then any such report. Failing those, it takes the last non-Empty
        // report, and finally the last report, which throws on an empty list.
        return reports.firstOrNull { it.status != Status2.Submitted && it.status != Status2.PendingUpload && it.status != Status2.Empty && it.dueState == DueStatus.Overdue } ?: reports.firstOrNull { it.status != Status2.Submitted && it.status != Status2.PendingUpload && it.status != Status2.Empty && it.dueState == DueStatus.Due } ?: reports.firstOrNull { it.status != Status2.Submitted && it.status != Status2.PendingUpload && it.status != Status2.Empty} ?: reports.lastOrNull { it.status != Status2.Empty } ?: reports.last()
    }

    companion object {
        const val DAILY_PRODUCTION_REPORT_PICKER_COLUMN_COUNT = 3
    }
}
