/*
 * Rings the device's default alarm sound and shows an ongoing, full-screen foreground notification
 * when a timer fires. A start intent carries a timerId, which is used to load the timer from the
 * database. If no alarm is active, that timer becomes current, the sound starts and the service
 * goes to the foreground; otherwise the timer waits in a shared queue. The notification's
 * acknowledge and mute buttons send intents back to this service. Dismissing shows the next queued
 * alarm by reposting notification 1, or stops the sound and the service when the queue is empty.
 */
package com.bridabex.goops.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.IBinder
import androidx.core.app.NotificationCompat
import android.util.Log

import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.TimerWithTemplate
import com.bridabex.goops.utilities.formatToTimeDefault

import java.util.LinkedList

class TimerAlarmService: Service() {

    /**
     * Set by playAlarmSound for each new current alarm, and stopped by the mute action or by the
     * final dismiss.
     */
    var ringtone: Ringtone? = null

    companion object {
        /**
         * Kept in the companion object, so all service instances in the process see the same
         * current alarm and queue.
         */
        var currentAlarm: TimerWithTemplate? = null
        val nextAlarmQ: LinkedList<TimerWithTemplate> = LinkedList()
        val START_ALARM = "com.bridabex.goops.service.TimerAlarmService.ACTION_START"
        val DISMISS_AlARM = "com.bridabex.goops.service.TimerAlarmService.ACTION_DISMISS"
        val SNOOZE_AlARM = "com.bridabex.goops.service.TimerAlarmService.ACTION_SNOOZE"
        val MUTE_AlARM = "com.bridabex.goops.service.TimerAlarmService.ACTION_SNOOZE"
    }

    override fun onBind(intent: Intent?): IBinder? {
       throw UnsupportedOperationException("Not Yet Implemented")
    }

    /**
     * The intent's action picks the branch, and an intent with no matching action is ignored.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            it.action.let {
                Log.d("timer", "TimerAlarmService.onStartCommand, action: ${it}")
                if (it == START_ALARM) {
                    Log.d("timer", "TimerAlarmService.onStartCommand, START_ALARM")
                    // For example, data ending in "?timerId=5" gives "5". Missing data or a
                    // missing parameter gives null, which takes the logging branch below.
                    val timerId = intent.data?.getQueryParameter("timerId")
                    val timerDao = AppDatabase.getAppDatabase(this).timerDao()
                    timerId?.also {
                        // The database query runs synchronously on the thread that calls
                        // onStartCommand.
                        val timerToStart: TimerWithTemplate = timerDao.getInfo(timerId)
                        nextAlarmQ.let { nAV ->
                            synchronized(nAV) {
                                // dissmissAlarm locks the same queue, so the current alarm and the
                                // queue change together.
                                if (currentAlarm == null) {
                                    currentAlarm = timerToStart
                                    Log.d("timer", "TimerAlarmService.onStartCommand, NEW ALARM")
                                    playAlarmSound()
                                    startForegroundService()
                                } else {
                                    Log.d("timer",
                                            "TimerAlarmService.onStartCommand, QUEUING ALARM")
                                    // push inserts at the head, and dissmissAlarm pops from the
                                    // head, so the most recently queued alarm is shown next.
                                    nAV.push(timerToStart)
                                }
                            }
                        }

                    } ?: run {
                        Log.d("timer", "TimerAlarmService.onStartCommand, No TimerId ")
                    }

                } else if (it == DISMISS_AlARM) {
                    Log.d("timer", "Dismissing alarm")
                    dissmissAlarm()
                } else if (it == MUTE_AlARM) {
                    // MUTE_AlARM shares SNOOZE_AlARM's action string, so it has to be checked first
                    Log.d("timer", "Muting alarm")
                    ringtone?.stop()
                } else if (it == SNOOZE_AlARM) {

                }
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }

    private fun startForegroundService() {
        // Uses notification id 1, the same id dissmissAlarm passes to notify, so the next alarm's
        // text replaces this notification.
        startForeground(1, getNotification())
    }

    private fun getNotification(): Notification {
        val intent = Intent()
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, 0)
        val notificationBuilder = NotificationCompat.Builder(this, getString(R.string.alarm_notification_channel))
        val bigStyle = NotificationCompat.BigTextStyle().apply<NotificationCompat.BigTextStyle> {
            // Every field is read through null-safe calls, so a missing current alarm or template
            // yields the text "null" rather than a crash.
            val template = currentAlarm?.timerTemplate?.templateName
            val timeExpired = currentAlarm?.timer?.startDate?.formatToTimeDefault()
            val expiredString = "timer expired at $timeExpired"
            // A message set on the timer itself takes precedence over the template's message.
            val endTimerText = currentAlarm?.timer?.endActionMessage ?: currentAlarm?.timerTemplate?.endActionMessage
            setBigContentTitle("$expiredString. $endTimerText")
            setSummaryText(template)
        }
        notificationBuilder.setStyle(bigStyle)
        notificationBuilder.setSmallIcon(R.drawable.ic_timers)
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.ic_launcher_foreground))
        notificationBuilder.priority = Notification.PRIORITY_MAX
        notificationBuilder.setOngoing(true)
        notificationBuilder.setFullScreenIntent(pendingIntent, true)

        val dismissIntent = Intent(this, TimerAlarmService::class.java).apply {
            action = DISMISS_AlARM
        }
        // Both service PendingIntents use request code 0, but their actions differ, so they remain
        // two separate PendingIntents.
        val pendingDismiss =  PendingIntent.getService(this, 0, dismissIntent, 0)
        val dismissAction = NotificationCompat.Action(
                0, getString(R.string.acknowledge), pendingDismiss
        )
        notificationBuilder.addAction(dismissAction)

        val snoozeIntent = Intent(this, TimerAlarmService::class.java).apply {
            action = MUTE_AlARM
        }
        val pendingSnooze = PendingIntent.getService(this, 0, snoozeIntent, 0)
        val snoozeAction = NotificationCompat.Action(
                0, getString(R.string.mute), pendingSnooze
        )
        notificationBuilder.addAction(snoozeAction)
        return notificationBuilder.build()
    }

    private fun dissmissAlarm() {
        nextAlarmQ.let { naq ->
            synchronized(naq) {
                // The return inside run exits dissmissAlarm entirely, so the teardown below runs
                // only when the queue is empty. The ringtone and the foreground state are left as
                // they are.
                naq.peek()?.run {
                    currentAlarm = naq.pop()
                    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.notify(1, getNotification())
                    return
                }
            }
        }
        currentAlarm = null
        ringtone?.takeIf { it.isPlaying }?.stop()
        // Passing true also removes the ongoing notification.
        stopForeground(true)
        stopSelf()
    }

    private fun playAlarmSound() {
        // Any failure is only printed, so the notification still appears even without sound.
        try {
            val alarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
            ringtone = RingtoneManager.getRingtone(this, alarmUri)
            ringtone?.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
