/*
 * Runs ReportSyncDao, as implemented by InventoryDaoImpl, on an in-memory Room database holding
 * four reports across two stores and several sync statuses. It checks which reports are picked for
 * posting and that lookups by key are limited to the given tenant and store. It also checks that
 * deleteOldReports(2, 0) moves every row at status 2 to status 0 and deletes none, and that delete
 * removes a row by its key.
 */
package app.inventory2

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.data.entity.InventoryEntity
import app.inventory.model.Inventory
import com.bridabex.goops.database.AppTablesDatabase
import kotlinx.coroutines.runBlocking
import model.ItemKind
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportSyncDaoTest {
    /**
     * Main-thread queries are allowed because runBlocking runs the suspend calls on the test
     * thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext<Application>(), AppTablesDatabase::class.java
    ).allowMainThreadQueries().build()
    private val dao: ReportSyncDao = InventoryDaoImpl(database)
    /**
     * One fixed instant for every date field; no query here depends on its value.
     */
    private val day = Date(1_709_323_200_000)

    @After
    fun close() = database.close()

    /**
     * Builds an entity the way the app stores one, through the domain model's toEntity.
     */
    private fun report(key: String, status: Int, store: String = "123") = Inventory(key = key, tenantId = "T", storeNumber = store,
        deadlineDate = day, cutoffDate = day, productType = ItemKind.NomeItem, feature = "inventory", reportDate = day,
        syncStatus = status).toEntity()

    @Test
    fun onlyAStoresReportsAtStatusTwoArePostedAndAStatusMoveTouchesOnlyRowsAtTheOldStatus() = runBlocking {
        // R1 is the only row at status 2 in store 123; R3 is at status 2 but in store 456.
        listOf(report("R1", 2), report("R2", 3), report("R3", 2, store = "456"), report("R4", 0)).forEach { dao.insert(it) }

        assertEquals(listOf("R1"), dao.getInventoriesToPost("T", "123").map(InventoryEntity::key))
        assertEquals("R2", dao.getByKey("T", "123", "R2")?.key)
        // R2 exists, but only under store 123, so a lookup with store 456 finds nothing.
        assertNull(dao.getByKey("T", "456", "R2"))

        // The move is not limited to one store: R3 in store 456 also changes.
        dao.deleteOldReports(2, 0)
        // R1 and R3 went from 2 to 0; R2 at 3 and R4 at 0 are unchanged, and all four rows still
        // exist.
        assertEquals(listOf(0, 3, 0, 0), listOf("R1", "R2").map { dao.getByKey("T", "123", it)!!.syncStatus } +
            listOf(dao.getByKey("T", "456", "R3")!!.syncStatus, dao.getByKey("T", "123", "R4")!!.syncStatus))

        // The row passed in has status 9, not the stored 3, and R2 is still removed.
        dao.delete(report("R2", 9))
        assertNull(dao.getByKey("T", "123", "R2"))
    }
}
