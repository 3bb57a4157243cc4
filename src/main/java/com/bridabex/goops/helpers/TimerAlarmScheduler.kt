package com.bridabex.goops.helpers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import app.print.PrintCallback
import app.print.model.PrintAction
import app.print.model.PrintAction2
import app.print.model.PrintRequest
import com.bridabex.goops.StringResources2
import com.bridabex.goops.entity.TimerInfo
import com.bridabex.goops.entity.isPrintAtStart
import com.bridabex.goops.manager.AlarmScheduler
import com.bridabex.goops.printflow.activity.PrintActivity
import com.bridabex.goops.receivers.ExternalTimerRequestReceiver
import com.bridabex.goops.receivers.NotificationSnoozeExpiredReceiver
import com.bridabex.goops.receivers.TimerFireReceiver
import com.bridabex.goops.repository.TimerRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.add
import java.util.Calendar
import java.util.Date

/** The arming and cancelling of the system alarms that drive each timer's lifecycle. */
class TimerAlarmScheduler internal constructor(private val context: Context, private val repository: TimerRepository) {
    /**
     * Re-arms each non-finished timer through the companion armTimer, which uses the application
     * context rather than the context held here.
     */
    fun scheduleAllTimers() {
        for (timerInfo in repository.getNonFinishedTimers()) {
            armTimer(timerInfo, printTimer = false)
        }
    }

    /**
     * Only timers the repository reports as non-finished are cancelled, and cancellation uses this
     * instance's context.
     */
    fun cancelAllTimers() {
        for (timerInfo in repository.getNonFinishedTimers()) {
            cancelTimer(timerInfo, context)
        }
    }

    companion object {
        /**
         * Each kind of alarm has its own request code, and the request code is part of a
         * PendingIntent's identity. Start and end alarms of all timers share TIMER_REQUEST_CODE
         * and rely on action and data to stay apart.
         */
        private const val TIMER_REQUEST_CODE = 100
        private const val ORDER_SNOOZE_REQUEST_CODE = 200
        private const val EXTERNAL_TIMER_REQUEST_CODE = 300

        /**
         * Looks up the end and start PendingIntents with the same request code, action and data
         * used when arming and cancels whichever are found; if the AlarmManager is missing, the
         * safe calls skip the cancel.
         */
        private fun cancelTimer(timerInfo: TimerInfo, context: Context) {
            val timer = timerInfo.timer
            AppLogger.logMessage("Cancelling Timer with id " + timer?.logDescription)
            val am = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            // With FLAG_NO_CREATE, getBroadcast returns null instead of creating a PendingIntent
            // when no matching end intent exists, and the null check below relies on that.
            // FLAG_IMMUTABLE is added only from API 23, the level where it first exists.
            val endTimerIntent: PendingIntent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.getBroadcast(
                context.applicationContext, TIMER_REQUEST_CODE, buildTimerIntent(context, timerInfo, RangeBound.End),
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_UPDATE_CURRENT or
                        PendingIntent.FLAG_IMMUTABLE
            ) else PendingIntent.getBroadcast(
                context.applicationContext, TIMER_REQUEST_CODE, buildTimerIntent(context, timerInfo, RangeBound.End),
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            val startTimerIntent: PendingIntent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.getBroadcast(
                context.applicationContext,
                TIMER_REQUEST_CODE,
                buildTimerIntent(context, timerInfo, RangeBound.Start),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            ) else PendingIntent.getBroadcast(
                context.applicationContext,
                TIMER_REQUEST_CODE,
                buildTimerIntent(context, timerInfo, RangeBound.Start),
                PendingIntent.FLAG_UPDATE_CURRENT
            )

            if (endTimerIntent != null) {
                AppLogger.logMessage(
                    "Cancelling end intent for id " +
                            timerInfo.timer?.logDescription
                )
                am?.cancel(endTimerIntent)
            }
            if (startTimerIntent != null) {
                AppLogger.logMessage(
                    "Cancelling start intent for id " +
                            timerInfo.timer?.logDescription
                )
                am?.cancel(startTimerIntent)
            }

        }

        private fun buildTimerIntent(context: Context, timerInfo: TimerInfo, rangeBound: RangeBound): Intent {
            val intent = Intent(context, TimerFireReceiver::class.java)
            // Without a timer no data is set, so every timer-less intent for the same bound
            // matches the same PendingIntent.
            if (timerInfo.timer != null) {
                val uri = "timer://" + timerInfo.timerTemplate.id +
                        "?timerId=" + timerInfo.timer!!.id
                intent.data = Uri.parse(uri)
            }
            val action: String = when (rangeBound) {
                RangeBound.Start -> "com.bridabex.goops.receivers.timer.TimerFireReceiver.start"
                RangeBound.End -> "com.bridabex.goops.receivers.timer.TimerFireReceiver.end"
            }
            intent.setAction(action)
            return intent
        }

        /**
         * Chooses from the timer's state whether to cancel its alarms, skip it or arm it. A null
         * timer does nothing, and a removed or cancelled timer has both alarms cancelled the same
         * way cancelTimer does. Otherwise a timer with a nonzero runningStatus gets a start alarm
         * at startDate and possibly a label print, and every timer not returned early gets an end
         * alarm at endDate.
         */
        fun armTimer(timerInfo: TimerInfo, printTimer: Boolean = true) {
            val context = SubWayApplication.getAppContext()
            // The context comes from SubWayApplication, not from a parameter. The !! below throws
            // if it is null once an intent has to be built.
            val am = context?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            val timer = timerInfo.timer
            if (timer != null) {
                if (timer.isRemoved || timer.cancelledDate != null) {
                    Log.d(
                        "timer", "alarm with id:\${timerInfo.timerId" +
                                " was cancelled at : " + timer.cancelledDate
                    )
                    AppLogger.logMessage("In import(), Cancelling Timer with id " + timer.logDescription)
                    // As in cancelTimer, FLAG_NO_CREATE yields null when no end alarm was
                    // registered, so only an existing one is cancelled.
                    val endTimerIntent: PendingIntent? =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.getBroadcast(
                            context?.applicationContext,
                            TIMER_REQUEST_CODE,
                            buildTimerIntent(context!!, timerInfo, RangeBound.End),
                            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_UPDATE_CURRENT or
                                    PendingIntent.FLAG_IMMUTABLE
                        ) else PendingIntent.getBroadcast(
                            context?.applicationContext,
                            TIMER_REQUEST_CODE,
                            buildTimerIntent(context!!, timerInfo, RangeBound.End),
                            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    val startTimerIntent: PendingIntent? =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.getBroadcast(
                            context.applicationContext,
                            TIMER_REQUEST_CODE,
                            buildTimerIntent(context, timerInfo, RangeBound.Start),
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        ) else PendingIntent.getBroadcast(
                            context.applicationContext,
                            TIMER_REQUEST_CODE,
                            buildTimerIntent(context, timerInfo, RangeBound.Start),
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    if (endTimerIntent != null) {
                        AppLogger.logMessage("In import(), Cancelling end intent for id " + timer.logDescription)
                        am?.cancel(endTimerIntent)
                    }
                    if (startTimerIntent != null) {
                        AppLogger.logMessage("In import(), Cancelling start intent for id " + timer.logDescription)
                        am?.cancel(startTimerIntent)
                    }
                } else {
                    // An expired timer is only armed again while it is still active
                    if (timer.endDate.compareTo(Date()) < 0 &&
                        timer.runningStatus != 0
                    ) {
                        // Example: an endDate one minute in the past with runningStatus 1 returns
                        // here, so no alarm is armed. With runningStatus 0 the code falls through
                        // and arms the end alarm at that past time.
                        return
                    }
                    // With runningStatus 0 no start alarm is armed, only the end alarm below.
                    if (timer.runningStatus != 0) {
                        val startTimerIntent: PendingIntent? =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.getBroadcast(
                                context?.applicationContext,
                                TIMER_REQUEST_CODE,
                                buildTimerIntent(context!!, timerInfo, RangeBound.Start),
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            ) else PendingIntent.getBroadcast(
                                context?.applicationContext,
                                TIMER_REQUEST_CODE,
                                buildTimerIntent(context!!, timerInfo, RangeBound.Start),
                                PendingIntent.FLAG_UPDATE_CURRENT
                            )
                        // The !! relies on getBroadcast without FLAG_NO_CREATE, which creates or
                        // reuses a PendingIntent rather than returning null. FLAG_UPDATE_CURRENT
                        // makes a reused one take this intent's extras.
                        AlarmScheduler.scheduleExactAlarm(startTimerIntent!!, timer.startDate.time)
                        // The label prints when the timer is armed, not when the start alarm
                        // fires. scheduleAllTimers therefore passes printTimer as false, so
                        // rescheduling prints no label.
                        if (timerInfo.printLabelByDefault && timerInfo.isPrintAtStart() && printTimer) {
                            // printTimer defaults to true, so callers other than scheduleAllTimers
                            // print unless they pass false.
                            printTimerLabel(timerInfo)
                        }
                    }
                    Log.d("timer", "alarm armed to fire at " + timer.endDate)
                    // The end alarm is built for every timer that reaches here, whatever its
                    // runningStatus, and it matches the same PendingIntent as any earlier end
                    // alarm for that timer.
                    val endTimerIntent: PendingIntent? =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.getBroadcast(
                            context?.applicationContext,
                            TIMER_REQUEST_CODE,
                            buildTimerIntent(context!!, timerInfo, RangeBound.End),
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        ) else PendingIntent.getBroadcast(
                            context?.applicationContext,
                            TIMER_REQUEST_CODE,
                            buildTimerIntent(context!!, timerInfo, RangeBound.End),
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    AlarmScheduler.scheduleExactAlarm(endTimerIntent!!, timer.endDate.time)
                }
            }
        }

        /**
         * The timer's name, end message, duration and employee fields travel as extras, and the
         * intent carries no data. So every such intent matches the same PendingIntent, and
         * FLAG_UPDATE_CURRENT lets the latest call's extras replace those of one still pending.
         */
        private fun buildExternalTimerIntent(
            context: Context, timerName: String,
            timerEndActionMessage: String, duration: Int,
            timerEmployeeName: String?, timerEmployeeId: String?
        ): Intent {
            val intent = Intent(context, ExternalTimerRequestReceiver::class.java)
            intent.setAction(ExternalTimerRequestReceiver.ADD_EXTERNAL_TIMER_REQUEST)
            intent.putExtra(ExternalTimerRequestReceiver.EXTRA_TIMER_NAME, timerName)
            intent.putExtra(
                ExternalTimerRequestReceiver.EXTRA_TIMER_END_ACTION_MESSAGE,
                timerEndActionMessage
            )
            intent.putExtra(ExternalTimerRequestReceiver.EXTRA_TIMER_DURATION, duration)
            intent.putExtra(ExternalTimerRequestReceiver.EXTRA_TIMER_EMPLOYEE_NAME, timerEmployeeName)
            intent.putExtra(ExternalTimerRequestReceiver.EXTRA_TIMER_EMPLOYEE_ID, timerEmployeeId)
            return intent
        }

        /**
         * Launches PrintActivity with a Timers-origin print request built from the printable box
         * the print manager returns for this timer info. The callback's onCancel is empty, so a
         * cancelled print changes nothing here.
         */
        private fun printTimerLabel(timerInfo: TimerInfo) {
            val labelName = timerInfo.timerTemplate.templateName
            val timer = timerInfo.timer
            AppLogger.logMessage(
                ("Printing Timer label for " + labelName + " " +
                        timer?.logDescription)
            )
            val box = SubWayApplication.printManager.getPrintableBox(timerInfo, false)
            val context = SubWayApplication.getAppContext()
            val printFlowCallback = object : PrintCallback { override fun onCancel() {} }
            PrintActivity.launch(
                appContext = context, printRequest = PrintRequest(
                    printAction = PrintAction(),
                    printableBox = box,
                    requestOrigin = PrintRequest.RequestOrigin.Timers,
                    printFlowRequestType = PrintAction2.Print,
                ), printCallback = printFlowCallback
            )
        }

        fun scheduleOrderSnooze(
            context: Context?, orderId: String,
            minutes: Int
        ) {
            val hideOrderAlarmManagerAvailable = context?.getSystemService(Context.ALARM_SERVICE) is AlarmManager
            var startTimerIntent: PendingIntent? = null
            // The date is computed once and serves both the log line and, through date.time in
            // epoch milliseconds, the alarm's trigger time.
            val date = Date().add(Calendar.MINUTE, minutes)
            Log.d("Order Snooze", "Order with id $orderId snoozed until $date")
            val snoozeNotificationReceiverIntent = Intent(
                context,
                NotificationSnoozeExpiredReceiver::class.java
            )
            snoozeNotificationReceiverIntent.setAction("NotificationSnoozeExpiredReceiver_INTENT_ACTION")
            snoozeNotificationReceiverIntent
                .setData(Uri.parse("timer://" + orderId + "?orderId=" + orderId))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                startTimerIntent =
                    PendingIntent.getBroadcast(
                        context?.applicationContext,
                        ORDER_SNOOZE_REQUEST_CODE, snoozeNotificationReceiverIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
            } else {
                startTimerIntent =
                    PendingIntent.getBroadcast(
                        context?.applicationContext,
                        ORDER_SNOOZE_REQUEST_CODE, snoozeNotificationReceiverIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
            }
            AlarmScheduler.scheduleExactAlarm(startTimerIntent!!, date.time)
        }

        /**
         * Turns an item into an external timer request: the name and end message come from format
         * strings filled with itemName. The broadcast to ExternalTimerRequestReceiver is scheduled
         * at the current time, so the alarm is due at once, and the duration reaches the receiver
         * only as an extra.
         */
        fun scheduleExternalTimer(
            context: Context, itemName: String, duration: Int,
            timerEmployeeName: String?, timerEmployeeId: String?
        ) {
            val alarmManagerAvailable = context.getSystemService(Context.ALARM_SERVICE) is AlarmManager
            val timerName = context.getString(StringResources2.external_timer_name_format, itemName)
            val endMessage = context.getString(
                StringResources2.external_timer_end_action_message_format,
                itemName
            )
            var startTimerIntent: PendingIntent? = null
            val intent = buildExternalTimerIntent(
                context,
                timerName,
                endMessage,
                duration,
                timerEmployeeName, timerEmployeeId
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                startTimerIntent = PendingIntent.getBroadcast(
                    context.applicationContext,
                    EXTERNAL_TIMER_REQUEST_CODE,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                startTimerIntent = PendingIntent.getBroadcast(
                    context.applicationContext,
                    EXTERNAL_TIMER_REQUEST_CODE,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
            AlarmScheduler.scheduleExactAlarm(startTimerIntent!!, Date().time)
        }
    }
}
