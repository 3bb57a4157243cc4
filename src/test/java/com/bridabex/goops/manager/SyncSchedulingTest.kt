/*
 * Tests how syncs are scheduled: the overdue-sync alarm through SyncAlarmScheduler and
 * AlarmManager, and the sync data job through ScheduleJobManager and JobScheduler, both read
 * through Robolectric's shadows. setUp sets the application context, initialises Realm and allows
 * exact alarms before any scheduling code runs. The last test also checks that a push received
 * beforehand keeps its own job when a sync is requested.
 */
package com.bridabex.goops.manager

import android.app.AlarmManager
import android.app.Application
import android.app.job.JobScheduler
import android.content.Intent
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.config.AppConstants
import com.bridabex.goops.pushnotification.PushyNotificationReceiver
import com.bridabex.goops.receivers.SyncAlarmBroadcastReceiver
import com.bridabex.goops.service.SyncDataJobService
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncSchedulingTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        Realm.init(context)
        // Without this, the shadow AlarmManager reports that exact alarms cannot be scheduled.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    @Test
    fun anOverdueSyncAlarmIsArmedForTheSyncReceiverAfterTheSyncInterval() {
        // Taken before scheduling, so the trigger time can be compared with the configured sync
        // interval.
        val before = System.currentTimeMillis()

        SyncAlarmScheduler.scheduleIfOverdue()

        // Picks the single alarm whose PendingIntent targets the sync receiver, ignoring any other
        // alarms.
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .single { shadowOf(it.operation).savedIntent.component?.className == SyncAlarmBroadcastReceiver::class.java.name }
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals(SyncAlarmBroadcastReceiver.SyncAlarmBroadcastReceiver_INTENT_ACTION, intent.action)
        assertEquals(SyncAlarmBroadcastReceiver.SYNC_IN_BACKGROUND, intent.getIntExtra(SyncAlarmBroadcastReceiver.SYNC_PARAM_GO_HOME, -1))
        // The alarm fires no earlier than the sync interval, counted from before the call.
        assertTrue(alarm.triggerAtTime >= before + AppSharedPreferences.get(context).getSyncAlarmTime())
    }

    @Test
    fun aSyncRequestLeavesOneSyncJobThatRunsFifteenMinutesLater() {
        // Automatic time is switched on before the sync is requested.
        Settings.Global.putInt(context.contentResolver, Settings.Global.AUTO_TIME, 1)

        // Two requests, with false and then true, still leave one pending job with the sync id.
        ScheduleJobManager.startSyncDataJob(context, false)
        ScheduleJobManager.startSyncDataJob(context, true)

        val job = context.getSystemService(JobScheduler::class.java).allPendingJobs.single { it.id == ScheduleJobManager.SYNC_DATA_JOB_ID }
        assertEquals(SyncDataJobService::class.java.name, job.service.className)
        // The job waits fifteen minutes before it may run, and carries SYNC_GO_HOME in its extras.
        assertEquals(ScheduleJobManager.fifteenMinutes, job.minLatencyMillis)
        assertEquals(ScheduleJobManager.SYNC_GO_HOME, job.extras.getInt(ScheduleJobManager.SYNC_PARAM_GO_HOME))
    }

    @Test
    fun aSyncRequestLeavesThePushJustReceivedPendingForItsJob() {
        Settings.Global.putInt(context.contentResolver, Settings.Global.AUTO_TIME, 1)

        // An updatesAvailable push schedules its own job under PUSH_NOTIFICATION_JOB_ID.
        PushyNotificationReceiver().onReceive(context, Intent().putExtra("appCustom", """{"notificationType":"updatesAvailable","entitiesToUpdate":"orders"}"""))
        ScheduleJobManager.startSyncDataJob(context, false)

        // The sync request does not cancel the push job, so both ids are pending.
        assertEquals(setOf(AppConstants.PUSH_NOTIFICATION_JOB_ID, ScheduleJobManager.SYNC_DATA_JOB_ID),
            context.getSystemService(JobScheduler::class.java).allPendingJobs.map { it.id }.toSet())
    }
}
