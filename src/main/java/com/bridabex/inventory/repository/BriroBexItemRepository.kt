package com.bridabex.inventory.repository

import app.inventory2.BriroBexItemDao
import app.inventory.model.BriroBexItem

class BriroBexItemRepository(private val briroBexItemDao: BriroBexItemDao) {

  /**
   * Suspends, so it must be called from a coroutine, unlike the other two methods.
   */
  suspend fun deleteByReportKey(briroBexReportKey: String) {
    briroBexItemDao.deleteByReportKey(briroBexReportKey)
  }

  fun getItemsForReport(briroBexReportKey: String): List<BriroBexItem> {
    return briroBexItemDao.getByReportKey(briroBexReportKey).map { it.toDomain() }
  }

  fun insertItem(
    briroBexItem: BriroBexItem,
    briroBexReportKey: String
  ) {
    briroBexItemDao.insert(
      briroBexItem.toBriroBexReportItem(
        briroBexReportKey
      )
    )
  }


}
