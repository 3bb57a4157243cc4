/*
 * Exercises timer alarms through their broadcast receivers under Robolectric. The shadow
 * AlarmManager holds every armed alarm, so a test can read the saved intent of its PendingIntent
 * and deliver it by hand. setUp sets the store numbers, allows exact alarms, installs the log
 * repository by reflection and inserts a 300-second fries template that the timers use. The tests
 * cover starting a timer from its template and re-arming alarms after boot through
 * RestartAlarmsService. They also cover a timer from another terminal ending without a dialog,
 * external timer requests gated by licensing, and a snoozed order being cleared when its snooze
 * alarm fires.
 */
package com.bridabex.goops.receivers

import android.app.AlarmManager
import android.app.Application
import android.app.job.JobScheduler
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.config.AppConstants
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.DeliveryOrderStatus
import com.bridabex.goops.database.entity.Timer
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.entity.TimerInfo
import com.bridabex.goops.helpers.TimerAlarmScheduler
import com.bridabex.goops.manager.OrderManager
import com.bridabex.goops.repository.ZYLogRepository
import com.bridabex.goops.service.RestartAlarmsService
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.ViewModelFactories
import com.bridabex.goops.views.activities.TimerDialogActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import providers.DatabaseModule
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimerAlarmsTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Lazy, so it is first built inside setUp, after appContext and the store numbers are set.
     */
    private val repository by lazy { ViewModelFactories.createRepository(context) }

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        SubWayApplication.setCurrentStoreNumbers("1234", "1234")
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // The log repository the app's start hands to AppLogger.
        SubWayApplication::class.java.getDeclaredField("zyLogRepository").apply { isAccessible = true }
            .set(null, ZYLogRepository(DatabaseModule.provideZyLogDatabase(context).ZYLogDao()))
        repository.insertTemplate(TimerTemplate(id = "fries", templateName = "Fries", duration = 300, tenantId = null, storeNumber = "1234"))
    }

    @After
    fun tearDown() {
        SubWayApplication.setCurrentStoreNumbers(null, null)
    }

    /**
     * Started 60 000 ms ago and ending 240 000 ms from now, 300 000 ms in all, matching the
     * template's 300 seconds. It has runningStatus 0 and is inserted before being returned.
     */
    private fun runningTimer(id: String) = Timer().apply {
        this.id = id
        templateId = "fries"
        storeNumber = "1234"
        runningStatus = 0
        startDate = Date(System.currentTimeMillis() - 60_000)
        endDate = Date(System.currentTimeMillis() + 240_000)
    }.also { repository.insertTimer(it) }

    /** The intent of the end alarm armed for a timer, as the alarm would deliver it. */
    private fun endAlarmOf(timerId: String): Intent =
        shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .map { shadowOf(it.operation).savedIntent }
            .single { it.action == TimerFireReceiver.TIMER_END && it.data?.getQueryParameter("timerId") == timerId }

    @Test
    fun aTimerStartedFromItsTemplateRunsFromItsStartAlarm() {
        repository.startTimer(TimerInfo(timerTemplate = repository.getTemplate("fries")!!))
        // Exactly one start alarm must be armed; its data URI carries the new timer's id as the
        // timerId query parameter.
        val start = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .map { shadowOf(it.operation).savedIntent }.single { it.action == TimerFireReceiver.TIMER_START }
        val timerId = start.data!!.getQueryParameter("timerId")!!

        TimerFireReceiver().onReceive(context, start)

        // Started (0), the status the running count counts; the timers not yet finished include it.
        assertEquals(0, repository.getTimer(timerId)!!.runningStatus)
        assertTrue(repository.getNonFinishedTimers().any { it.timer!!.id == timerId })
        // Called only for its check: single fails unless exactly one end alarm for this timer was
        // armed.
        endAlarmOf(timerId)
    }

    @Test
    fun afterABootTheRunningTimersAlarmIsArmedAgainAndItsEndOpensTheTimerDialog() {
        runningTimer("boot-fries")

        // The boot receiver queues the restart job; running that job's work below is what arms the
        // end alarm found afterwards.
        OnBootReceivers().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))
        val restart = context.getSystemService(JobScheduler::class.java).getPendingJob(AppConstants.RESTART_ALARMS_JOB_ID)!!
        assertEquals(RestartAlarmsService::class.java.name, restart.service.className)
        // The work JobIntentService hands to RestartAlarmsService for that job.
        val service = Robolectric.buildService(RestartAlarmsService::class.java).create()
        // onHandleWork is not public, so it is called by reflection, as the job service would run
        // it for the queued job.
        RestartAlarmsService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service.get(), Intent())
        service.destroy()

        TimerFireReceiver().onReceive(context, endAlarmOf("boot-fries"))

        // Status 1 together with a TimerDialogActivity start marks a timer ended on this device.
        assertEquals(1, repository.getTimer("boot-fries")!!.runningStatus)
        assertEquals(TimerDialogActivity::class.java.name, shadowOf(context).nextStartedActivity.component!!.className)
    }

    @Test
    fun aTimerStartedOnAnotherDeviceEndsThereWithoutADialogHere() {
        // A timer that the sync brought from the terminal that started it.
        val timer = runningTimer("other-device").apply { sourceId = "another-terminal" }.also { repository.saveTimer(it) }
        // The sourceId naming another terminal was stored by saveTimer above. Scheduling all
        // timers is what arms the end alarm this test delivers.
        ViewModelFactories.createHelper(context).scheduleAllTimers()

        TimerFireReceiver().onReceive(context, endAlarmOf(timer.id))

        // Status 2, unlike the 1 of a timer ended on this device, and no activity is started.
        assertEquals(2, repository.getTimer(timer.id)!!.runningStatus)
        assertNull(shadowOf(context).nextStartedActivity)
    }

    @Test
    fun anExternalTimerRequestStartsATimerOnlyWhileTimersAreLicensed() {
        val request = Intent(ExternalTimerRequestReceiver.ADD_EXTERNAL_TIMER_REQUEST)
            .putExtra(ExternalTimerRequestReceiver.EXTRA_TIMER_NAME, "Soup")
            .putExtra(ExternalTimerRequestReceiver.EXTRA_TIMER_DURATION, 600)
        val timers = AppDatabase.getAppDatabase(context).timerDao()
        // A local function, so each call queries the database afresh for the polling loop below.
        fun soups() = timers.getUnsyncedTimers().filter { it.displayName == "Soup" }

        // No LicensingInfo row exists yet, so this request must add no timer.
        ExternalTimerRequestReceiver().onReceive(context, request)
        assertTrue(soups().isEmpty())

        // Licensing for store 1234, the store set in setUp, with timers enabled.
        AppDatabase.getAppDatabase(context).licensingInfoDao().insert(LicensingInfo("1234", """{"timers":{"enabled":true}}"""))
        ExternalTimerRequestReceiver().onReceive(context, request)
        // The receiver adds the timer on a background coroutine.
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(30)
        // Idles the main looper in 20 ms steps until the timer appears, giving up after 30
        // seconds.
        while (soups().isEmpty() && System.nanoTime() < deadline) shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS)

        val soup = soups().single()
        // The duration extra of 600 becomes 600 000 ms between start and end.
        assertEquals(600_000L, soup.endDate.time - soup.startDate.time)
    }

    @Test
    fun aSnoozedOrderComesBackWhenItsSnoozeAlarmFires() {
        val database = AppDatabase.getAppDatabase(context)
        // A snoozed status row for store 1234 whose snooze expires at the given epoch
        // milliseconds.
        fun snoozed(id: String, expiry: Long) = DeliveryOrderStatus().apply {
            orderId = id; storeNumber = "1234"; status = OrderManager.ORDER_STATUS_SNOOZED; snoozeExpiryDate = expiry
        }
        // order-7's snooze expired a second ago; order-8's snooze runs for ten more minutes.
        database.agendaDao().insertOrUpdateDeliveryOrderStatus(snoozed("order-7", System.currentTimeMillis() - 1_000))
        database.agendaDao().insertOrUpdateDeliveryOrderStatus(snoozed("order-8", System.currentTimeMillis() + 600_000))

        // Arms the snooze alarm for order-7; its intent is then found by the orderId query
        // parameter.
        TimerAlarmScheduler.scheduleOrderSnooze(context, "order-7", 15)
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .map { shadowOf(it.operation).savedIntent }.single { it.data?.getQueryParameter("orderId") == "order-7" }
        NotificationSnoozeExpiredReceiver().onReceive(context, alarm)

        val left = database.openHelper.readableDatabase.query("SELECT orderId FROM DeliveryOrderStatus WHERE storeNumber = '1234'")
            .use { cursor -> generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList() }
        // Only order-7, whose snooze expired, is removed; order-8 stays.
        assertEquals(listOf("order-8"), left)
    }
}
