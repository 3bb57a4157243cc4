/*
 * Round-trips the inventory models through their stored rows and their server objects and checks
 * that nothing is lost. An item keeps the inventory key it is stored under, and reads back with
 * the same fields from both its row and the server. A location status and a schedule are checked
 * the same way. The schedule's intervals are kept in rows of their own, and its mask is rebuilt
 * from the days sent to the server.
 */
package app.inventory.model

import android.app.Application
import com.bridabex.inventory.parseIsoDate
import model.Recurrence
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InventoryRecordMappingTest {

    /**
     * The date carries milliseconds, so the equality checks below also prove that both paths keep
     * them.
     */
    private val created = parseIsoDate("2024-03-01T13:05:07.250Z")!!
    private val updated = parseIsoDate("2024-03-02T08:00:00.000Z")!!

    /**
     * Every field is set, so any field dropped by a mapping shows up as a failed equality.
     */
    private val item = NomeInventoryItem(
        itemId = "A", menuId = "M", variantParentId = "V", subLocationKey = "L1", itemName = "Bagel",
        shelfLife = 90, made = 4, carriedOverFromPreviousDay = 1, badLabels = 2, price = 2.5, currency = "USD",
        count = 5, userBadLabels = 3, dateCreated = created, dateUpdated = updated, itemCode = "C",
        categoryKey = "K", categoryName = "Bread", eveningLeftDate = updated
    )

    @Test
    fun anItemKeepsItsKeyAndFieldsThroughItsStoredRow() {
        // The inventory key is passed in, since the item itself does not carry it.
        val row = item.toRecord("INV")
        assertEquals("INV", row.inventoryKey)
        assertEquals(item, row.toDto())
    }

    @Test
    fun anItemSentToTheServerReadsBackWithTheSameFields() {
        // The server mapping returns a nullable item; here it must succeed.
        val back = item.toDto().toInventoryItem()!!
        // Only the local key is not sent
        assertEquals(item.toRecord("INV").copy(key = ""), back.toRecord("INV").copy(key = ""))
    }

    @Test
    fun aLocationStatusKeepsItsKeyThroughItsRowAndItsFieldsThroughTheServer() {
        val status = NomeLocationStatus(
            locationNumber = "7", reportDate = parseIsoDate("2024-03-01")!!, reportKey = "R",
            submittedBy = "ann", submittedAt = updated, firstSubmittedAt = created
        )
        // The stored row keeps the status's own key.
        assertEquals(status, status.toInventory("INV").toLocationStatus())
        // The key is copied back before comparing, so only the fields that go to the server are
        // compared.
        assertEquals(status, status.toDto().toStatusReport()!!.copy(key = status.key))
    }

    @Test
    fun aScheduleKeepsItsFieldsThroughItsRowAndTheServer() {
        val schedule = InventoryTimeSchedule(
            key = "S", repetitionType = Recurrence.Weekly, dailyRepetitionMask = 4 + 16, daysOfWeek = "2,4",
            notifyMinutesBeforeEnd = 15, cutOff = 30, notifyBeforeStart = true,
            inventoryTimeIntervals = listOf(InventoryTimeInterval("I", InventoryTimeScheduleTime("T", hour = 14)))
        )
        // Intervals are stored as rows of their own
        assertEquals(schedule.copy(inventoryTimeIntervals = emptyList()), schedule.toRecord().toDto())
        // The server gets the days, and the mask is made again from them
        assertEquals(schedule, schedule.toDto().toSchedule())
    }
}
