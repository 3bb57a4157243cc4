/*
 * Checks that an inventory read back from its database entity equals the original, without the
 * items it carried. The compared value has an empty item list, while the stored copy had one item,
 * so items are not part of the entity.
 */
package app.inventory.model

import android.app.Application
import com.bridabex.inventory.parseIsoDate
import model.ItemKind
import model.StockMovement
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InventoryTest {

    private val deadline = parseIsoDate("2024-03-01T20:00:00.000Z")!!

    @Test
    fun anInventoryReadsBackFromItsStoredRowWithoutItsItemsAndTemplate() {
        // Every scalar field is set, including a transfer target store, so any field the entity
        // drops would fail the equality.
        val inventory = Inventory(
            key = "INV", tenantId = "T", storeNumber = "123", type = StockMovement.Transfer,
            deadlineDate = deadline, cutoffDate = deadline, productType = ItemKind.NomeItem, feature = "inventory",
            reportDate = deadline, transferToStoreNumber = "456", syncStatus = 1
        )
        // A copy that differs from the expected value only by its one item.
        val stored = inventory.copy(inventoryItems = mutableListOf(NomeInventoryItem(itemId = "A", variantParentId = null, subLocationKey = "L1", dateCreated = deadline, dateUpdated = deadline)))
        // The equality passes only because the entity round trip leaves the items out.
        assertEquals(inventory, stored.toEntity().toDomain())
    }
}
