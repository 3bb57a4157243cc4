/*
 * Converts between NomeInventoryItem models and DAO records. Writes build a record with toRecord,
 * stamping the owning inventory's key, and reads map each record back with toDto.
 */
package com.bridabex.inventory.repository

import app.inventory2.NomeInventoryItemDao
import app.inventory.model.Inventory
import app.inventory.model.NomeInventoryItem

/**
 * Persists NomeInventoryItem records and reads them back as DTOs, always keyed by the owning
 * Inventory's key.
 */
class InventoryItemRepository(private val nomeInventoryItemDao: NomeInventoryItemDao) {

  suspend fun deleteInventoryItems(inventory: Inventory) {
    nomeInventoryItemDao.deleteByInventoryKey(inventory.key)
  }

  /**
   * Goes through the DAO's insert; replaceInventoryItem uses update for the same record shape
   * instead.
   */
  suspend fun saveInventoryItem(inventoryItem: NomeInventoryItem, inventory: Inventory) {
    nomeInventoryItemDao.insert(inventoryItem.toRecord(inventory.key))
  }

  suspend fun getNomeInventoryItemsForInventory(inventory: Inventory) =
    nomeInventoryItemDao.getByInventoryKey(inventory.key).map { it.toDto() }

  /**
   * Builds the record the same way as saveInventoryItem, so both write the same inventory key.
   */
  suspend fun replaceInventoryItem(inventoryItem: NomeInventoryItem, inventory: Inventory) {
    nomeInventoryItemDao.update(inventoryItem.toRecord(inventory.key))
  }

}
