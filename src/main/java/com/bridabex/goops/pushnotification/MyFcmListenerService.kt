/*
 * Receives Firebase Cloud Messaging pushes and token changes for the app. A message that
 * PushNotificationHelper says should be displayed refreshes the unread support chat count and is
 * shown at once. Any other message has its data copied into a PersistableBundle, then is handled
 * inline before Android O or handed to a JobScheduler job from O on. A token change goes through
 * getTokens, which only on some devices fetches the current token asynchronously, stores it in
 * AppPreferences and, outside the SubOps flavor, passes it to PushNotificationHelper.
 */
package com.bridabex.goops.pushnotification

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.PersistableBundle
import android.util.Log
import app.config.AppConstants
import app.support2.PushNotificationHelper
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.bridabex.goops.R
import com.bridabex.goops.manager.NotificationConstants
import com.bridabex.goops.manager.SupportChatManager
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.utilities.AppFlavor
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class MyFcmListenerService : FirebaseMessagingService() {

    companion object {
        private val tag: String = MyFcmListenerService::class.java.simpleName
        private val ioScope = CoroutineScope(Dispatchers.IO)
        private val bgDispatcher = Dispatchers.IO

        /**
         * Fetches the token only when one of the two DeviceIdHelper checks passes. The result
         * arrives later through the Task listener, so this returns before any token is stored.
         */
        fun getTokens(applicationContext: Context) {
            if(DeviceIdHelper.isNormalDevice() ||
               DeviceIdHelper.isBohaUsbTerminal(applicationContext)) {
                ioScope.launch {
                    async(bgDispatcher) {
                        try {
                            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                                handleTokenResult(applicationContext, task)
                            }
                        } catch (e: IOException) { }
                    }
                }
            }
        }

        /**
         * A failed task is logged and nothing is saved. On success the token is saved locally
         * first and only then sent on.
         */
        private fun handleTokenResult(context: Context, task: Task<String>) {
            if (!task.isSuccessful) {
                Log.d(tag, "Fetching FCM token failed for app", task.exception)
                return
            }

            // The result is read only after the success check above.
            val token = task.result as String
            AppPreferences.getInstance(context).setPushDeviceToken(context, token)

            if (!AppFlavor.isSubOps())
                PushNotificationHelper.updatePushToken(token)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(tag, "RemoteMessage = ${remoteMessage}")

        // Displayed pushes stop here, so their data never reaches the handler or the job below.
        if (PushNotificationHelper.shouldDisplayPush(remoteMessage)) {
            SupportChatManager.refreshUnreadChatMessageCount(this)
            PushNotificationHelper.displayPushNotification(this, remoteMessage, R.drawable.ic_notifications_icon)
            return
        }

        // Each data entry is copied as a string, because job extras accept only a
        // PersistableBundle.
        val messageData = PersistableBundle()
        for ((key, value) in remoteMessage.data) {
            messageData.putString(key, value)
        }

        // Below O the message is handled at once on the calling thread. From O on it is deferred
        // to NotificationJobScheduler.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            NotificationConstants.handleNotification(applicationContext, messageData)
        }
        else {
            val componentName = ComponentName(this, NotificationJobScheduler::class.java)
            // The job ID is fixed, and scheduling with an ID still pending replaces that job.
            // Pushes in quick succession can therefore collapse into the last one.
            val jobInfoBuilder = JobInfo.Builder(AppConstants.PUSH_NOTIFICATION_JOB_ID, componentName)
            val extras = PersistableBundle()
            // The message bundle is nested under NotificationJobScheduler.extraDataKey rather than
            // placed at the top level of the extras.
            extras.putPersistableBundle(NotificationJobScheduler.extraDataKey, messageData)
            jobInfoBuilder.setExtras(extras)
            // Zero latency lets the job run as soon as the system allows.
            jobInfoBuilder.setMinimumLatency(0)
            (getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler?)?.schedule(jobInfoBuilder.build())
        }
    }

    /**
     * The given token is not stored directly. getTokens fetches it again, so the same device check
     * and storage steps apply.
     */
    override fun onNewToken(token: String) {
        Log.d(tag, "FCM token = $token")
        getTokens(applicationContext)
    }
}
