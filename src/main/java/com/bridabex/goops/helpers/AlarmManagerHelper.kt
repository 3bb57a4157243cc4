/*
 * Schedules and cancels AlarmManager broadcasts to TimerFireReceiver for a timer's start and end,
 * plus a one-off snooze broadcast for orders. The instance methods load timers from
 * TimerRepository and pass each TimerInfo to the companion import, which cancels the timer's
 * alarms, arms them or skips the timer. Every timer PendingIntent is rebuilt through
 * getAlarmIntent with the same request code. Cancelling therefore works only because the rebuilt
 * intent matches the armed one by action and data URI.
 */
package com.bridabex.goops.helpers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.bridabex.goops.database.entity.Timer
import com.bridabex.goops.entity.TimerInfo
import com.bridabex.goops.receivers.NotificationSnoozeExpiredReceiver
import com.bridabex.goops.receivers.TimerFireReceiver
import com.bridabex.goops.repository.TimerRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.add
import java.util.Calendar
import java.util.Date

class AlarmManagerHelper(private val context: Context, private val repository: TimerRepository) {

    /**
     * Cancels both the start and end alarms of every unfinished timer; resumeUnfinished goes
     * through the same set again.
     */
    fun suspendUnfinished() {
        for (timerInfo in repository.getNonFinishedTimers())
            cancel(timerInfo, context)
    }

    /**
     * Each unfinished timer may be armed, cancelled or skipped, depending on its state.
     */
    fun resumeUnfinished() {
        for (timerInfo in repository.getNonFinishedTimers())
            import(timerInfo)
    }

    /**
     * Timers whose id has no stored TimerInfo are skipped.
     */
    fun import(timers: List<Timer>) {
        for (id in timers.map { it.id }){
            val timerInfo = repository.getTimerInfo(id)
            if (timerInfo != null) import(timerInfo)
        }
    }

    companion object {
        /**
         * Start and end alarms share this code, so their PendingIntents differ only by intent
         * action and data URI.
         */
        const val TIMER_REQUEST_CODE = 100
        const val ORDER_SNOOZE_REQUEST_CODE = 200

        private fun cancel(timerInfo: TimerInfo, context: Context) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            // AlarmManager.cancel only removes an alarm whose PendingIntent matches this one by
            // receiver, action, data and request code.
            val intentEndAlarm = PendingIntent.getBroadcast(context.applicationContext, TIMER_REQUEST_CODE, getAlarmIntent(context, timerInfo, AlarmTime.End), PendingIntent.FLAG_UPDATE_CURRENT)
            val intentStartAlarm = PendingIntent.getBroadcast(context.applicationContext, TIMER_REQUEST_CODE, getAlarmIntent(context, timerInfo, AlarmTime.Start), PendingIntent.FLAG_UPDATE_CURRENT)

            alarmManager?.cancel(intentEndAlarm)
            alarmManager?.cancel(intentStartAlarm)
        }

        /**
         * Removed or cancelled timers lose both alarms. Otherwise the end alarm is armed when the
         * end date is still ahead or the running status is 0, and the start alarm is armed too
         * unless the status is 0. A timer that has ended with a nonzero status is left alone. If
         * no AlarmManager is available, every call does nothing.
         */
        fun import(timerInfo: TimerInfo) {
            val context = SubWayApplication.getAppContext()
            val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            val timer = timerInfo.timer
            if (timer != null) {
                if (timer.isRemoved || timer.cancelledDate != null) {
                    Log.d("timer", "alarm with id:\${timerInfo.timerId was cancelled at : ${timer.cancelledDate}")
                    val intentEndAlarm = PendingIntent.getBroadcast(context?.applicationContext, TIMER_REQUEST_CODE, getAlarmIntent(context, timerInfo, AlarmTime.End), PendingIntent.FLAG_UPDATE_CURRENT)
                    val intentStartAlarm = PendingIntent.getBroadcast(context.applicationContext, TIMER_REQUEST_CODE, getAlarmIntent(context, timerInfo, AlarmTime.Start), PendingIntent.FLAG_UPDATE_CURRENT)

                    alarmManager?.cancel(intentEndAlarm)
                    alarmManager?.cancel(intentStartAlarm)
                } else if (timer.endDate >= Date() || timer.runningStatus == 0) {// a timer that already ended is only armed when its running status is 0
                    if (timer.runningStatus != 0) {
                        val intent = PendingIntent.getBroadcast(context?.applicationContext, TIMER_REQUEST_CODE, getAlarmIntent(context, timerInfo, AlarmTime.Start), PendingIntent.FLAG_UPDATE_CURRENT)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) alarmManager?.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timer.startDate.time, intent)
                        else alarmManager?.setExact(AlarmManager.RTC_WAKEUP, timer.startDate.time, intent)
                    }
                    Log.d("timer", "alarm armed to fire at ${timer.endDate}")
                    // If the end date has already passed (the status 0 case), AlarmManager
                    // delivers this broadcast right away.
                    val intent = PendingIntent.getBroadcast(context?.applicationContext, TIMER_REQUEST_CODE, getAlarmIntent(context, timerInfo, AlarmTime.End), PendingIntent.FLAG_UPDATE_CURRENT)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) alarmManager?.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timer.endDate.time, intent)
                    else alarmManager?.setExact(AlarmManager.RTC_WAKEUP, timer.endDate.time, intent)
                }
            }
        }

        /**
         * The data URI carries the template and timer ids, so each timer gets its own
         * PendingIntents. The action tells TimerFireReceiver whether it is the start or the end.
         */
        private fun getAlarmIntent(context: Context, timerInfo: TimerInfo, timing: AlarmTime): Intent {

            val intent = Intent(context, TimerFireReceiver::class.java)
            if (timerInfo.timer != null)
                intent.data = android.net.Uri.parse("timer://" + timerInfo.timerTemplate.id + "?timerId=" + timerInfo.timer!!.id)
            val action = when (timing) {
                AlarmTime.Start -> TimerFireReceiver.TIMER_START
                AlarmTime.End -> TimerFireReceiver.TIMER_END
            }
            intent.action = action

            return intent
        }
        /**
         * Fires snoozeMinutes from now, e.g. 10 at 14:00 gives 14:10. The order id in the URI
         * keeps orders apart, so snoozing the same order again replaces its earlier alarm.
         */
        fun armOrderSnoozeAlarm(context: Context?, orderId: String, snoozeMinutes: Int) {
            val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            val time = Date().add(Calendar.MINUTE, snoozeMinutes)
            Log.d("Order Snooze", "Order with id $orderId snoozed until $time")
            val intent = Intent(context, NotificationSnoozeExpiredReceiver::class.java)
            intent.data = android.net.Uri.parse("timer://$orderId?orderId=$orderId")

            val pi = PendingIntent.getBroadcast(context?.applicationContext, ORDER_SNOOZE_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) alarmManager?.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time.time, pi)
            else alarmManager?.setExact(AlarmManager.RTC_WAKEUP, time.time, pi)
        }

    }
}
