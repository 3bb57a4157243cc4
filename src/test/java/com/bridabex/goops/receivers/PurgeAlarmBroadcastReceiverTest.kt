/*
 * Checks that the purge alarm deletes checklist task inputs older than a year once the store's
 * last checklist criteria sync is more than a year old, and that it records the purge. The
 * checklist database refuses main-thread access, so every direct use goes through onWorker.
 * onWorker runs on a single-thread executor that RxJava's new-thread scheduler is also pointed at,
 * while main-scheduler work runs at once in the calling thread. The executor runs tasks in
 * submission order, so the final read through onWorker waits for the purge's background work to
 * finish first.
 */
package com.bridabex.goops.receivers

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.bridabex.checklist.persistence.database.ChecklistDatabase
import com.bridabex.checklist.persistence.database.entity.TaskInputExecution
import com.bridabex.checklist.persistence.preferences.ChecklistSharedPreferences
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurgeAlarmBroadcastReceiverTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Taken when the test object is built, before the receiver runs, so the last-purge time it
     * records must be at least this value.
     */
    private val now = System.currentTimeMillis()
    private val worker = Executors.newSingleThreadExecutor()

    /** Runs block on the worker (the checklist database refuses the main thread) once earlier work there is done. */
    private fun <T> onWorker(block: () -> T): T = worker.submit(Callable { block() }).get()

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        Realm.init(context)
        SubWayApplication.setCurrentStoreNumbers("1234", "1234")
        // The purge's background work runs on a worker the test can wait for; its completion in the test's thread.
        RxJavaPlugins.setNewThreadSchedulerHandler { Schedulers.from(worker) }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        worker.shutdown()
        RxAndroidPlugins.reset()
        SubWayApplication.setCurrentStoreNumbers(null, null)
    }

    /**
     * Both inputs share one execution key, so a single getByExecution query lists what survives.
     * createdDate is the given number of days before now in UTC.
     */
    private fun inputDaysAgo(key: String, days: Long) = TaskInputExecution(key = key, taskExecutionKey = "purge-execution").apply {
        createdDate = LocalDateTime.now(ZoneOffset.UTC).minusDays(days)
        locationId = "1234"
    }

    @Test
    fun theAlarmPurgesChecklistInputsOlderThanAYearOnceTheStoreHasNotSyncedForAYear() {
        val database = ChecklistDatabase.getAppDatabase(context)
        val inputs = database.taskInputExecutionDao()
        // The inputs stand alone here, without the task executions they belong to.
        onWorker { database.openHelper.writableDatabase.execSQL("PRAGMA foreign_keys = OFF"); inputs.insert(inputDaysAgo("last-year", 400)); inputs.insert(inputDaysAgo("last-week", 7)) }
        // 370 days back puts the last sync more than a year ago, the condition the test name gives
        // for purging.
        ChecklistSharedPreferences.getInstance(context).setLastChecklistCriteriaSyncDate(Date(now - TimeUnit.DAYS.toMillis(370)), "1234")

        PurgeAlarmBroadcastReceiver().onReceive(context, Intent())

        // The 400-day-old input is gone and the 7-day-old one remains.
        assertEquals(listOf("last-week"), onWorker { inputs.getByExecution("purge-execution").map { it.key } })
        // The checklist purge is recorded where its weekly check reads it.
        assertNotNull(AppSharedPreferences.getInstance(context).getPurgeDateChecklist("1234"))
        assertTrue(AppSharedPreferences.getInstance(context).getLastPurgeFromAlarmManager() >= now)
    }
}
