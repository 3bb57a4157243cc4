package com.bridabex.goops.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.bridabex.goops.repository.PreppingCalculationRepository
import java.util.Date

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
