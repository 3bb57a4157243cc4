/*
 * Checks that the in-memory inventory database's report DAO finds stored reports by tenant, store,
 * location and a list of dates. It also checks that inserting a report with an existing key
 * replaces the earlier row.
 */
package com.bridabex.inventory.persistence.database

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.data.entity.BriroBexReportEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InventoryDatabaseTest {
    /**
     * Both dates are whole milliseconds, exactly 86,400,000 ms (one day) apart.
     */
    private val day = Date(1_709_323_200_000)
    private val nextDay = Date(1_709_409_600_000)

    /**
     * Only the key, the date and the status vary; the tenant "T", the store "123" and the location
     * "L1" form the lookup fields.
     */
    private fun report(key: String, date: Date, status: Int) = BriroBexReportEntity(key, null, null, null, null,
        "T", "123", "L1", date, date, status, null, null, 0, date, date)

    @Test
    fun aStoredReportIsFoundByItsDateAndTheSameKeyReplacesIt() = runBlocking {
        val dao = InventoryDatabase.getInMemoryInstance(ApplicationProvider.getApplicationContext<Application>()).briroBexDao
        dao.insertReport(report("R1", day, 1))
        dao.insertReport(report("R2", nextDay, 1))
        // Same key "R1" with status 2: the insert replaces the first R1 row instead of adding a
        // row.
        dao.insertReport(report("R1", day, 2))

        // Both dates match, R1 comes back with status 2, and the expected order puts R2 first.
        assertEquals(listOf("R2" to 1, "R1" to 2),
            dao.getBriroBexReportsForDates("T", "123", "L1", listOf(day, nextDay)).map { it.key to it.status })
        assertEquals(listOf("R1"), dao.getBriroBexReportsForDates("T", "123", "L1", listOf(day)).map { it.key })
        // A different store number returns an empty list even though the date matches.
        assertEquals(emptyList<String>(), dao.getBriroBexReportsForDates("T", "456", "L1", listOf(day)).map { it.key })
    }
}
