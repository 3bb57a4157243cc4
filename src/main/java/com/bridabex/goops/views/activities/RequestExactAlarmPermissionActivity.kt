/*
 * Asks the user to allow exact-alarm scheduling and reports the outcome to optional callbacks. The
 * static requestExactAlarmPermission checks the platform level, the current grant and
 * AppSettings.storedDate. When a prompt is needed, it registers a one-shot broadcast receiver and
 * starts this activity in a new task. The activity shows a non-cancelable dialog, and either
 * Cancel or the return from the system settings screen sends one of the two action broadcasts. The
 * receiver turns that broadcast into onEnabled or onNotEnabled and unregisters itself. Below
 * Android 12, or when exact alarms are already allowed, onEnabled runs at once.
 */
package com.bridabex.goops.views.activities

import android.app.AlarmManager
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bridabex.goops.R
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.utilities.isInSameDay
import java.util.Date

class RequestExactAlarmPermissionActivity : AppCompatActivity() {

    companion object {
        // Actions
        const val ACTION_EXACT_ALARM_ENABLED = "RequestExactAlarmPermissionActivity.exact_alarm_enabled"
        const val ACTION_EXACT_ALARM_DISABLED = "RequestExactAlarmPermissionActivity.exact_alarm_not_enabled"

        // Extras
        const val EXTRA_PROMPT_TEXT = "EXTRA_PROMPT_TEXT"

        fun requestExactAlarmPermission(appContext: Context, promptText: String, onEnabled: (() -> Unit)?, onNotEnabled: (() -> Unit)?) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val alarmManager: AlarmManager? = ContextCompat.getSystemService(appContext, AlarmManager::class.java)
                if (alarmManager != null && !alarmManager.canScheduleExactAlarms()) {
                    // A storedDate on the same day as now skips the prompt entirely and reports
                    // not enabled.
                    if (AppSettings.storedDate.isInSameDay(Date())) {
                        // Do not show permissions dialog, end by calling not enabled delegate.
                        onNotEnabled?.invoke()
                        return
                    }

                    // The receiver is registered before startActivity, so it is in place when the
                    // activity broadcasts. It unregisters on its first broadcast and runs
                    // onEnabled only for the enabled action, with onNotEnabled for anything else.
                    val receiver = object : BroadcastReceiver() {
                        override fun onReceive(context: Context?, intent: Intent?) {
                            context?.unregisterReceiver(this)

                            when (intent?.action) {
                                ACTION_EXACT_ALARM_ENABLED -> {
                                    onEnabled?.invoke()
                                }
                                else -> onNotEnabled?.invoke()
                            }
                        }
                    }

                    val intentFilter = IntentFilter().apply {
                        addAction(ACTION_EXACT_ALARM_ENABLED)
                        addAction(ACTION_EXACT_ALARM_DISABLED)
                    }

                    val intent = Intent(appContext, RequestExactAlarmPermissionActivity::class.java).apply {
                        putExtra(EXTRA_PROMPT_TEXT, promptText)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }

                    // From Android 13 the registration passes the export flag explicitly; older
                    // versions use the two-argument overload.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        appContext.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED)
                    } else {
                        appContext.registerReceiver(receiver, intentFilter)
                    }

                    appContext.startActivity(intent)
                } else {
                    onEnabled?.invoke()
                }
            } else {
                // Bypass checks
                onEnabled?.invoke()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transparent)

        // The prompt text serves as a format string with the app name as its argument; a missing
        // extra falls back to an empty string.
        val promptText = intent.getStringExtra(EXTRA_PROMPT_TEXT) ?: ""

        AlertDialog.Builder(this)
            .setTitle(R.string.exact_alarm_permission_title)
            .setMessage(promptText.format(getString(R.string.app_name_database)))
            .setCancelable(false)
            .setPositiveButton(R.string.settings) { _, _ ->
                // The result comes back in onActivityResult with request code 5
                val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                ActivityCompat.startActivityForResult(this, intent, 5, null)
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                sendBroadcast(Intent(ACTION_EXACT_ALARM_DISABLED))
                this.finish()
            }.show()
    }

    /**
     * The outcome is read from canScheduleExactAlarms rather than from resultCode. The current
     * date is saved through setLastSyncedDate before the broadcast, and the activity then
     * finishes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 5) {
            var action = ACTION_EXACT_ALARM_ENABLED
            val alarmManager: AlarmManager? = getSystemService(AlarmManager::class.java)
            if (alarmManager != null && !alarmManager.canScheduleExactAlarms()) {
                action = ACTION_EXACT_ALARM_DISABLED
            }

            AppSettings.setLastSyncedDate(Date())

            val intent = Intent(action)
            sendBroadcast(intent)
            this.finish()
        }
    }
}
