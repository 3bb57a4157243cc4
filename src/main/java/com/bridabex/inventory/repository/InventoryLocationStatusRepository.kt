/*
 * Deletes and reads location statuses for one Inventory through an InventoryItemDaoBase, keyed by
 * inventory.key; reads convert each row with toLocationStatus.
 */
package com.bridabex.inventory.repository

import app.inventory2.InventoryItemDaoBase
import app.inventory.model.Inventory

class InventoryLocationStatusRepository(
  private val locationStatusDao: InventoryItemDaoBase
) {

  suspend fun deleteLocationStatuses(inventory: Inventory) {
    locationStatusDao.deleteByInventoryKey(inventory.key)
  }

  suspend fun getLocationStatusesForInventory(inventory: Inventory) =
    locationStatusDao.getByInventoryKey(inventory.key).map { it.toLocationStatus() }

}
