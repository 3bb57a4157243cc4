/*
 * Drives the push receiver through to the job it schedules. An intent with an appCustom JSON extra
 * must schedule the push-notification job for NotificationJobScheduler. Running that job's extras
 * through NotificationConstants.handleNotification then decides whether an orders-update job is
 * queued. A push of updates for orders queues it; a push for timers and a payload that is not JSON
 * do not.
 */
package com.bridabex.goops.pushnotification

import android.app.Application
import android.app.job.JobScheduler
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.config.AppConstants
import com.bridabex.goops.manager.NotificationConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushyNotificationReceiverTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Robolectric keeps scheduled jobs here, so getPendingJob shows what the receiver and the
     * handler queued.
     */
    private val jobs = context.getSystemService(JobScheduler::class.java)

    private fun push(appCustom: String) = PushyNotificationReceiver().onReceive(context, Intent().putExtra("appCustom", appCustom))

    /** What NotificationJobScheduler.onStartJob does with the job that the receiver scheduled. */
    private fun runPushJob() {
        val job = jobs.getPendingJob(AppConstants.PUSH_NOTIFICATION_JOB_ID)!!
        assertEquals(NotificationJobScheduler::class.java.name, job.service.className)
        // The payload travels in the job's extras under extraDataKey; a missing bundle fails the
        // test at the !!.
        NotificationConstants.handleNotification(context, job.extras.getPersistableBundle(NotificationJobScheduler.extraDataKey)!!)
    }

    @Test
    fun aPushOfNewOrdersQueuesTheOrdersUpdate() {
        push("""{"notificationType":"updatesAvailable","entitiesToUpdate":"orders"}""")
        runPushJob()

        assertEquals(UpdateOrdersJobService::class.java.name, jobs.getPendingJob(AppConstants.UPDATE_ORDERS_JOB_ID)!!.service.className)
    }

    @Test
    fun timerUpdatesAndUnreadablePushesQueueNoOrdersUpdate() {
        push("""{"notificationType":"updatesAvailable","entitiesToUpdate":"timers"}""")
        runPushJob()
        // Each push schedules the job under the same id, which replaces the pending one, so
        // runPushJob handles the latest payload.
        push("not json")
        runPushJob()

        assertNull(jobs.getPendingJob(AppConstants.UPDATE_ORDERS_JOB_ID))
    }
}
