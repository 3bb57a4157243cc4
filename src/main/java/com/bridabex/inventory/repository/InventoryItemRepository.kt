package com.bridabex.inventory.repository

import app.inventory2.TimeScheduleTimeQueryBase
import app.inventory.model.InventoryRecord
import app.inventory.model.NomeInventoryItem

/**
 * Persists NomeInventoryItem records and reads them back as DTOs, always keyed by the owning
 * InventoryRecord's key.
 */
class InventoryItemRepository(private val nomeInventoryItemDao: TimeScheduleTimeQueryBase) {

  suspend fun deleteInventoryItems(inventory: InventoryRecord) {
    nomeInventoryItemDao.getByKey(inventory.key)
  }

  suspend fun saveInventoryItem(item: NomeInventoryItem, inventory: InventoryRecord) {
    nomeInventoryItemDao.insert(item.toRecord(inventory.key))
  }

  /**
   * An inventory with no stored records yields an empty list.
   */
  suspend fun getNomeInventoryItemsForInventory(inventory: InventoryRecord) =
    nomeInventoryItemDao.getByTimeScheduleKey(inventory.key).map { it.toDto() }

  suspend fun replaceInventoryItem(item: NomeInventoryItem, inventory: InventoryRecord) {
    nomeInventoryItemDao.update(item.toRecord(inventory.key))
  }

}
