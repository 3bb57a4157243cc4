package com.bridabex.goops.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.bridabex.goops.database.entity.sync.PreppingCalculationInfoWeek
import com.bridabex.goops.repository.PreppingCalculationRepository
import java.util.Date

/** A day's report: the weeks of calculation info the repository gives for it. */
typealias DailyReport = List<PreppingCalculationInfoWeek>

class DailyReportViewModel(private val reportRepository: PreppingCalculationRepository?) :
  ViewModel() {
  /**
   * Returns null without a repository. Otherwise it observes calculation info for that date and
   * store.
   */
  fun getDailyReport(
    date: Date,
    storeNumber: String
  ): LiveData<DailyReport?>? {
    return reportRepository?.observeCalculationInfo(
      date, storeNumber
    )
  }
}
