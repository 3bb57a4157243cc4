/*
 * Turns an incoming push broadcast into a PersistableBundle and hands it on for handling. The JSON
 * in the appCustom extra is parsed by Gson into PushNotificationDataModel, and each non-null field
 * is copied into the bundle under its own key. The bundle is handled either directly or inside a
 * job. In the job case it is nested under NotificationJobScheduler's extras key and uses the push
 * job id, which that service checks before handling.
 */
package com.bridabex.goops.pushnotification

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PersistableBundle
import android.util.Log
import app.config.AppConstants
import com.google.gson.Gson
import com.bridabex.goops.manager.NotificationConstants

class PushyNotificationReceiver: BroadcastReceiver() {

    companion object {
        private val TAG: String = PushyNotificationReceiver::class.java.simpleName
    }

    override fun onReceive(context: Context, intent: Intent) {
        val extra = intent.extras
        Log.d(TAG, "Intent = ${extra?.getSerializable("notificationType")}")
        val bundle = PersistableBundle()
        if (intent.hasExtra("appCustom")) {
            var data : PushNotificationDataModel? = null
            try {
                // Malformed JSON is only logged and leaves data null. The receiver then carries on
                // with an empty bundle.
                data = Gson().fromJson(intent.getStringExtra("appCustom"), PushNotificationDataModel::class.java)
            } catch (e: Exception) {
                e.message?.let { Log.e(TAG, it) }
            }

            if (data?.getNotificationType() != null) {
                bundle.putString("notificationType", data.getNotificationType())
            }
            if (data?.getEntitiesToUpdate() != null) {
                bundle.putString("entitiesToUpdate", data.getEntitiesToUpdate())
            }
        }

        // Below Android O the data is handled directly, otherwise through a scheduled job
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            NotificationConstants.handleNotification(context, bundle)
        } else {
            val component = ComponentName(context, NotificationJobScheduler::class.java)
            val builder = JobInfo.Builder(AppConstants.PUSH_NOTIFICATION_JOB_ID, component)
            val extras = PersistableBundle()
            extras.putPersistableBundle(NotificationJobScheduler.extraDataKey, bundle)
            builder.setExtras(extras)
            // A latency of 0 lets the job run as soon as the scheduler allows.
            builder.setMinimumLatency(0)
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler?
            jobScheduler?.schedule(builder.build())
        }
    }
}
