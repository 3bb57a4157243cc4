/*
 * Exercises AppDatabase DAOs and TimerRepository against an in-memory Room database. openDatabase
 * sets SubWayApplication's context and store numbers, which the store-filtered queries rely on,
 * and closeDatabase clears them again. The tests cover replace-or-ignore on conflicting keys, soft
 * removal, store filtering, timer status changes, purging of print reports, and the sync status
 * moves 0 to 2 to 1 used for scan and schedule rows.
 */
package com.bridabex.goops.database

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.database.entity.Timer
import com.bridabex.goops.database.entity.TimerFile
import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.database.entity.sync.PreppingThawingSchedule
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.entity.TimerInfo
import com.bridabex.goops.nome.models.PrintReportEntity
import com.bridabex.goops.nome.models.ScanReport
import com.bridabex.goops.repository.TimerRepository
import com.bridabex.goops.subventory.SubWayApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {

    private lateinit var database: AppDatabase

    @Before
    fun openDatabase() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The store number "1234" must be set before the queries run, because the timer tests
        // expect only rows of store "1234" to come back.
        SubWayApplication.appContext = context
        SubWayApplication.setCurrentStoreNumbers("1234", "1234")
        // allowMainThreadQueries lets each DAO call run directly on the test thread.
        database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun closeDatabase() {
        database.close()
        SubWayApplication.setCurrentStoreNumbers(null, null)
        SubWayApplication.appContext = null
    }

    @Test
    fun menuItemsAreStoredAndRemovedOnesAreHidden() {
        val items = database.nomeItemDao()
        items.insertAll(listOf(
            NomeItem("small", "sub", printName = "Small sub", price = 5.5f),
            NomeItem("large", "sub", printName = "Large sub", price = 8f),
            NomeItem("old", "sub", printName = "Old sub", isRemoved = true)))
        // Same id and variant as an earlier row, so this insert replaces "small" in place rather
        // than adding a row.
        items.insertAll(listOf(NomeItem("small", "sub", printName = "Small sub (new)", price = 6f)))

        assertEquals("Small sub (new)", items.getItemById("small", "sub")!!.printName)
        assertEquals(6f, items.getItemById("small", "sub")!!.price)
        // getItemById hides a removed item, yet findAll below still counts it, for 3 rows.
        assertNull(items.getItemById("old", "sub"))
        // The lookup needs both the id and the variant to match.
        assertNull(items.getItemById("small", "other"))
        assertEquals(setOf("small", "large"), items.getVariantList("sub").map { it.id }.toSet())
        assertEquals(3, items.findAll().size)
    }

    @Test
    fun prepScheduleKeepsItsFirstInsertAndMovesThroughSyncStates() {
        val schedules = database.preppingThawingScheduleDao()
        schedules.insertPreppingThawingSchedule(schedule("monday", "MONDAY"))
        // A second insert under the key "monday" is ignored, so the day stays MONDAY.
        schedules.insertPreppingThawingSchedule(schedule("monday", "TUESDAY"))
        schedules.insertPreppingThawingSchedule(schedule("friday", "FRIDAY"))

        assertEquals("MONDAY", schedules.fetchPreppingThawingScheduleByKey("monday")!!.day)

        // The assertions that follow show the order of the values: 500 is the updated date, 100
        // the start and 400 the end.
        schedules.updatePreppingThawingScheduleWithEndTime("monday", 500L, 100L, 400L, 0)
        val started = schedules.fetchPreppingThawingScheduleByKey("monday")!!
        assertEquals(100L, started.startTimeLong)
        assertEquals(400L, started.endTimeLong)
        assertEquals(500L, started.updatedDateLong)

        // Both stored keys are still in status 0, unsynced.
        assertEquals(2, schedules.fetchUnsyncedPreppingThawingSchedule(0).size)
        // Moving status 0 to 2 reports 2 rows changed, after which none are left in 0.
        assertEquals(2, schedules.updatePreppingThawingScheduleSync(0, 2))
        assertTrue(schedules.fetchUnsyncedPreppingThawingSchedule(0).isEmpty())
        assertEquals(setOf("monday", "friday"), schedules.fetchUnsyncedPreppingThawingSchedule(2).map { it.key }.toSet())

        // Only "friday" exists, so 1 row is deleted; the unknown key is skipped.
        assertEquals(1, schedules.deleteSchedulesByKeys(listOf("friday", "unknown")))
        assertEquals(listOf("monday"), schedules.fetchPreppingThawingSchedulesByKeys(listOf("monday", "friday")).map { it.key })
    }

    private fun schedule(key: String, day: String) = PreppingThawingSchedule().apply {
        this.key = key
        this.day = day
        storeNumber = "1234"
        syncStatus = 0
    }

    @Test
    fun timersOfTheCurrentStoreRunUntilFinishedOrCancelled() {
        // The last constructor argument is passed as null in these tests.
        val repository = TimerRepository(database.timerTemplateDao(), database.timerFileDao(), database.timerDao(),
            database.nomeLabelTemplateDao(), database.timerAssignedItemAssocDao(), null)
        val template = TimerTemplate(id = "fries", templateName = "Fries", duration = 300, tenantId = null, storeNumber = "1234")
        repository.insertTemplate(template)
        val fries = timer("t1", "1234")
        // A timer of another store; the queries below return only store "1234", which leaves out
        // t2.
        val otherStore = timer("t2", "9999")
        repository.insertTimer(fries)
        repository.insertTimer(otherStore)

        assertEquals(listOf("t1"), repository.getRunningTimers().map { it.timer!!.id })
        assertEquals(listOf("t1"), repository.getNonFinishedTimers().map { it.timer!!.id })
        assertEquals("Fries", repository.getTimerInfo("t1")!!.timerTemplate.templateName)
        assertNull(repository.getTimerInfo("t2"))

        repository.finishTimerInfo(repository.getTimerInfo("t1")!!)
        assertTrue(repository.getNonFinishedTimers().isEmpty())
        // Finishing sets runningStatus to 2 and takes the timer off the non-finished list.
        assertEquals(2, repository.getTimer("t1")!!.runningStatus)

        // Cancelling then takes it off the running list as well.
        repository.cancelTimerInfo(repository.getTimerInfo("t1")!!)
        assertTrue(repository.getRunningTimers().isEmpty())
    }

    @Test
    fun aTemplateWithoutItsOwnImageUrlShowsItsImageFile() {
        val repository = TimerRepository(database.timerTemplateDao(), database.timerFileDao(), database.timerDao(),
            database.nomeLabelTemplateDao(), database.timerAssignedItemAssocDao(), null)
        repository.insertTemplate(TimerTemplate(id = "fries", templateName = "Fries", duration = 300, tenantId = null,
            storeNumber = "1234", imageId = "img"))
        // The template gives no URL of its own, so its imageId "img" is resolved through this
        // TimerFile.
        database.timerFileDao().insert(TimerFile().apply { id = "img"; url = "https://images.test/fries.png" })

        assertEquals("https://images.test/fries.png", repository.getTemplateWithFiles("fries")!!.imageUrl)
    }

    /**
     * Started 60 000 ms (1 minute) ago and ending in 240 000 ms (4 minutes), a 5-minute span that
     * matches the template's duration of 300.
     */
    private fun timer(id: String, store: String) = Timer().apply {
        this.id = id
        templateId = "fries"
        storeNumber = store
        runningStatus = 0
        startDate = Date(System.currentTimeMillis() - 60_000)
        endDate = Date(System.currentTimeMillis() + 240_000)
        syncStatus = 2
    }

    @Test
    fun printReportPurgeDeletesOnlySyncedReportsPastBothDates() {
        val reports = database.printReportDao()
        val now = System.currentTimeMillis()
        // Of the four reports, only "expired" is both synced (status 1) and past its expiry date.
        reports.insert(PrintReportEntity("expired", date = now - 10_000, expiryDate = now - 5_000, syncStatus = 1))
        reports.insert(PrintReportEntity("still-valid", date = now - 10_000, expiryDate = now + 5_000, syncStatus = 1))
        reports.insert(PrintReportEntity("not-sent", date = now - 10_000, expiryDate = now - 5_000, syncStatus = 0))
        // This report has no expiry date, and the purge keeps it.
        reports.insert(PrintReportEntity("no-expiry", date = now - 10_000, syncStatus = 1))

        // runBlocking makes the test wait for the purge to finish before the checks below.
        runBlocking { reports.deleteOlderThan(Date(now)) }

        // Called with -1, fetchAllNotSynced returns all three reports the purge kept.
        assertEquals(setOf("still-valid", "not-sent", "no-expiry"), reports.fetchAllNotSynced(-1).map { it.id }.toSet())
        // fetchAllSyncing(0) returns only the report still in status 0.
        assertEquals(listOf("not-sent"), reports.fetchAllSyncing(0).map { it.id })
    }

    @Test
    fun scanReportsAreReplacedByIdAndMarkedSyncedByIdOnly() {
        val scans = database.scanReportDao()
        scans.insertAll(listOf(scan("a", "found"), scan("b", "found")))
        // A second insert with id "a" replaces the first one, so its status becomes "not found".
        scans.insertAll(listOf(scan("a", "not found")))
        assertTrue(scans.hasUnsyncedData(0, 2))

        // The reporting sync moves unsent rows (0) to sending (2), then the accepted ids to sent (1).
        assertEquals(2, scans.updateSyncStatus(0, 2))
        val sending = scans.fetchAllSyncing(2) as List<ScanReport>
        assertEquals(mapOf("a" to "not found", "b" to "found"), sending.associate { it.getId() to it.getStatus() })
        // Only "b" moves from 2 to 1; "a" stays in sending.
        assertEquals(1, scans.updateSyncStatusForIds(listOf("b"), 2, 1))
        assertEquals(listOf("a"), (scans.fetchAllSyncing(2) as List<ScanReport>).map { it.getId() })

        // Moving the rest from 2 to 1 leaves no row in either 0 or 2.
        scans.updateSyncStatus(2, 1)
        assertFalse(scans.hasUnsyncedData(0, 2))
    }

    /**
     * All scans share one timestamp and product fields and start in sync status 0.
     */
    private fun scan(id: String, status: String) = ScanReport(id, status, 1_700_000_000_000L, "0123", "Sub", "p1", 0)
}
