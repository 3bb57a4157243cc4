/*
 * Checks that the inventory item repository saves, replaces, reads and deletes items scoped to one
 * inventory. It runs against an in-memory Room database through the item DAO implementation.
 */
package com.bridabex.inventory.repository

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.inventory.model.Inventory
import app.inventory.model.NomeInventoryItem
import app.inventory2.InventoryItemDaoImpl
import com.bridabex.goops.database.AppTablesDatabase
import kotlinx.coroutines.runBlocking
import model.ItemKind
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InventoryItemRepositoryTest {
    /**
     * Main-thread queries are allowed because runBlocking runs the DAO calls on the test thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext<Application>(), AppTablesDatabase::class.java
    ).allowMainThreadQueries().build()
    private val repository = InventoryItemRepository(InventoryItemDaoImpl(database))
    private val day = Date(1_709_323_200_000)

    /**
     * Closes the in-memory database after each test, which discards its data.
     */
    @After
    fun close() = database.close()

    /**
     * Inventories differ only by key; that key is what scopes the items.
     */
    private fun inventory(key: String) = Inventory(key = key, tenantId = "T", storeNumber = "123", deadlineDate = day,
        cutoffDate = day, productType = ItemKind.NomeItem, feature = "inventory", reportDate = day)

    /**
     * The count can be null, which the soup item uses to show that a missing count is kept.
     */
    private fun item(key: String, itemId: String, count: Int?) = NomeInventoryItem(key = key, itemId = itemId,
        variantParentId = null, subLocationKey = "L1", price = 2.5, count = count, dateCreated = day, dateUpdated = day)

    @Test
    fun itemsSavedForAnInventoryAreReadBackReplacedAndDeletedOnlyForThatInventory() = runBlocking {
        val monday = inventory("INV1")
        repository.saveInventoryItem(item("k1", "bread", 4), monday)
        repository.saveInventoryItem(item("k2", "soup", null), monday)
        // The same itemId "bread" under a different inventory, INV2, stays separate from INV1's
        // bread.
        repository.saveInventoryItem(item("k3", "bread", 9), inventory("INV2"))

        // Compared as sets, because the read order is not part of what is checked.
        assertEquals(setOf(item("k1", "bread", 4), item("k2", "soup", null)), repository.getNomeInventoryItemsForInventory(monday).toSet())

        // The same item key "k1" with a count of 6 takes the place of the count of 4.
        repository.replaceInventoryItem(item("k1", "bread", 6), monday)
        assertEquals(6, repository.getNomeInventoryItemsForInventory(monday).single { it.itemId == "bread" }.count)

        repository.deleteInventoryItems(monday)
        assertTrue(repository.getNomeInventoryItemsForInventory(monday).isEmpty())
        assertEquals(listOf(item("k3", "bread", 9)), repository.getNomeInventoryItemsForInventory(inventory("INV2")))
    }
}
