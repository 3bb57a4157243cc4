package startup

import android.content.Context
import com.bridabex.goops.manager.PurgeAlarmScheduler
import com.bridabex.goops.manager.SyncAlarmScheduler
import com.bridabex.goops.service.RestartAlarmsService

/**
 * Run by the application at every start: re-arms the alarms the app keeps (timers, the overdue
 * sync, the weekly purge), as the boot receiver does after a reboot.
 */
object StartupTasks {

    @JvmStatic
    fun run(context: Context) {
        RestartAlarmsService.enqueueWork(context)
        SyncAlarmScheduler.scheduleIfOverdue()
        PurgeAlarmScheduler.schedulePurgeAlarm()
    }
}
