package com.bridabex.inventory.repository

import app.data.entity.InventoryEntity
import java.util.Date

// Newest upload first; a missing upload date counts as the epoch.
class DateComparator : Comparator<InventoryEntity> {

  /**
   * Passing second before first reverses the comparison, which gives newest first.
   */
  override fun compare(
    first: InventoryEntity,
    second: InventoryEntity
  ) = compareValues(second.uploadDate ?: Date(0), first.uploadDate ?: Date(0))

}
