/*
 * Checks DataPurger.purgeOldData for each store. Data more than a year old is deleted only when
 * the store's last criteria sync is more than a year back and it was not already purged in the
 * current week. A successful purge saves a purge date. setUp starts the app's pieces and sends
 * RxJava's new-thread and Android main-thread schedulers to the trampoline, so the purge finishes
 * before purgeOldData returns. tearDown resets those hooks. Store numbers differ between tests
 * (1234, 5678, 4321), so their rows and preferences do not collide.
 */
package com.bridabex.goops.manager

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.sync.PreppingSettingsRevision
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.database.entity.sync.PreppingThawingSchedule
import com.bridabex.goops.database.entity.sync.UnscheduledPrepping
import com.bridabex.goops.entity.TenantGoOps
import com.bridabex.goops.startAppPieces
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.formatForPreppingPredictions
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataPurgerTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Read once so all daysAgo values and the date checks in one test share the same instant.
     */
    private val now = System.currentTimeMillis()

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        startAppPieces(context)
        // Trampoline runs scheduled work on the calling thread, so the assertions see the finished
        // purge.
        RxJavaPlugins.setNewThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        SubWayApplication.appContext = null
    }

    /**
     * For example daysAgo(7) is now minus 604,800,000 ms.
     */
    private fun daysAgo(days: Long) = now - TimeUnit.DAYS.toMillis(days)

    @Test
    fun preppingDataOlderThanAYearIsPurgedOnceTheStoreHasNotSyncedForAYear() {
        val database = AppDatabase.getAppDatabase(context)
        // One schedule starts 400 days ago and one 7 days ago; only the old one is past a year.
        database.preppingThawingScheduleDao().insertPreppingThawingSchedules(listOf(
            PreppingThawingSchedule().apply { key = "old-schedule"; storeNumber = "1234"; scheduledStartDate = Date(daysAgo(400)).formatForPreppingPredictions() },
            PreppingThawingSchedule().apply { key = "new-schedule"; storeNumber = "1234"; scheduledStartDate = Date(daysAgo(7)).formatForPreppingPredictions() }))
        database.unscheduledPreppingDao().saveUnscheduledInStorage(UnscheduledPrepping().apply {
            key = "old-adhoc"; storeNumber = "1234"; updatedDateLong = daysAgo(400) })
        // old-item points at both the old schedule and the old ad hoc prepping, and new-item
        // points only at the new schedule.
        database.preppingThawingItemDao().insertPreppingThawingItems(listOf(
            PreppingThawingItem().apply { key = "old-item"; storeNumber = "1234"; scheduleKey = "old-schedule"; unscheduledPreppingKey = "old-adhoc" },
            PreppingThawingItem().apply { key = "new-item"; storeNumber = "1234"; scheduleKey = "new-schedule" }))
        database.preppingRevisionDao().saveRevisions(listOf(
            PreppingSettingsRevision().apply { key = "old-revision"; storeNumber = "1234"; updatedDateLong = daysAgo(400) },
            PreppingSettingsRevision().apply { key = "new-revision"; storeNumber = "1234"; updatedDateLong = daysAgo(7) }))
        // The last sync was 370 days ago, more than a year, and no purge date is set, so a purge
        // is expected.
        AppSharedPreferences.getInstance(context).setSubopsLastCriteriaSyncDate(Date(daysAgo(370)), "1234")

        DataPurger.purgeOldData(context, "1234")

        // Of the schedules starting before now, only the 7-day-old one should remain.
        assertEquals(listOf("new-schedule"), database.preppingThawingScheduleDao().getSchedulesBeforeDate(Date(now).formatForPreppingPredictions()))
        assertEquals(listOf("new-item"), database.preppingThawingItemDao().getAllPreppingThawingItems(listOf("old-schedule", "new-schedule"), "1234").map { it.key })
        assertEquals(listOf("new-revision"), database.preppingRevisionDao().fetchPreppingSettingsRevisions(listOf("old-revision", "new-revision")).map { it.key })
        // The purge records a date, which the week check in the other tests reads.
        assertNotNull(AppSharedPreferences.getInstance(context).getPurgeDateOps("1234"))
    }

    @Test
    fun aStoreThatSyncedWithinTheYearOrWasPurgedThisWeekKeepsItsOldData() {
        val revisions = AppDatabase.getAppDatabase(context).preppingRevisionDao()
        revisions.saveRevisions(listOf(PreppingSettingsRevision().apply { key = "kept"; storeNumber = "5678"; updatedDateLong = daysAgo(400) }))
        val preferences = AppSharedPreferences.getInstance(context)
        // Synced 300 days ago is within the year, so the first call must keep the 400-day-old
        // revision.
        preferences.setSubopsLastCriteriaSyncDate(Date(daysAgo(300)), "5678")

        DataPurger.purgeOldData(context, "5678")

        preferences.setSubopsLastCriteriaSyncDate(Date(daysAgo(370)), "5678")
        // Now the sync is past a year, but the purge date is today, so the second call must keep
        // the revision too.
        preferences.setPurgeDateOps(Date(now), "5678")
        DataPurger.purgeOldData(context, "5678")

        assertEquals(listOf("kept"), revisions.fetchPreppingSettingsRevisions(listOf("kept")).map { it.key })
    }

    @Test
    fun anotherTenantsConfiguredWeekStartDecidesWhetherItWasPurgedThisWeek() {
        // The configuration is saved under tenant 1, and it sets the week to start on Sunday.
        AppSharedPreferences.get(context).setCurrentTenant(Utilities.serializeTenant(TenantGoOps(1, "tenant1")))
        ConfigurationManager.saveConfiguration(context, """{"appSettings":{"tempLogWeekStartDate":"Sunday"}}""")
        val revisions = AppDatabase.getAppDatabase(context).preppingRevisionDao()
        revisions.saveRevisions(listOf(PreppingSettingsRevision().apply { key = "old"; storeNumber = "4321"; updatedDateLong = daysAgo(400) }))
        val preferences = AppSharedPreferences.getInstance(context)
        preferences.setSubopsLastCriteriaSyncDate(Date(daysAgo(370)), "4321")
        // The last purge was on this week's Sunday, or on Saturday when today is Sunday: a week
        // from Sunday and one from Monday disagree on whether that was this week.
        val daysSinceSunday = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY).toLong()
        // With a Sunday week start, a purge date on this week's Sunday (on Wednesday that is 3
        // days ago) is in this week, so "old" is kept. When today is Sunday, yesterday's Saturday
        // falls in the previous week, so the data is purged. A Monday week start would give the
        // opposite result in both cases.
        preferences.setPurgeDateOps(Date(daysAgo(if (daysSinceSunday == 0L) 1 else daysSinceSunday)), "4321")

        DataPurger.purgeOldData(context, "4321")

        // An empty list means "old" was purged (the Sunday case); otherwise it must still be
        // there.
        assertEquals(if (daysSinceSunday == 0L) emptyList() else listOf("old"), revisions.fetchPreppingSettingsRevisions(listOf("old")).map { it.key })
    }
}
