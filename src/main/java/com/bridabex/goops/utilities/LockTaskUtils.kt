/*
 * Puts the calling app into Android lock task mode and takes it out again. startLockTask makes
 * sure the OTA package and the caller's own package are permitted for lock task by
 * DevicePolicyManager, and asks SystemManagerClient to add any that are missing. Once the caller
 * is permitted, it enables HomeActivity and starts lock task, both on the activity and through
 * SystemManagerClient, but only when no lock task mode is active. stopLockTask reverses this only
 * when some mode is active. Both do nothing for a null activity, and they print exceptions from
 * the switch rather than rethrow them.
 */
package com.bridabex.goops.utilities

import android.app.Activity
import android.app.ActivityManager
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.bridabex.goops.views.activities.HomeActivity

abstract class LockTaskUtils {
    companion object {
        fun startLockTask(activity: Activity?) {
            val activityContext = activity?.applicationContext
            if (activity != null && activityContext != null) {
                val dpm = activityContext.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
                val activityPackageName = activity.packageName

                // update whitelisted OTA application in lock task mode
                if (!dpm.isLockTaskPermitted("com.ad.ota")) {
                    SystemManagerClient(activityContext).addLockTaskPackage("com.ad.ota")
                }

                // add this application to the lock task whitelist
                if (!dpm.isLockTaskPermitted(activityPackageName)) {
                    SystemManagerClient(activityContext).addLockTaskPackage(activityPackageName)
                    // Blocks the calling thread for one second after the request, before
                    // permission is checked again below; if the package is still not permitted
                    // then, the method ends without locking.
                    Thread.sleep(1000)
                }

                if (dpm.isLockTaskPermitted(activityPackageName)) {
                    val homeActivity = ComponentName(activityContext, HomeActivity::class.java)
                    val pm = activityContext.packageManager
                    pm.setComponentEnabledSetting(homeActivity, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0)

                    // activate lock task mode if it is not active yet
                    val am = activityContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    // Skipped when a mode is already active, so a repeated call does not start
                    // lock task a second time.
                    if (am.lockTaskModeState == ActivityManager.LOCK_TASK_MODE_NONE) {
                        try {
                            activity.startLockTask()
                            SystemManagerClient(activityContext).startLockTaskMode(activityPackageName)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        fun stopLockTask(activity: Activity?) {
            if (activity != null) {
                val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                // The as? cast means a missing ActivityManager skips the stop rather than
                // throwing.
                if (am != null && am.lockTaskModeState != ActivityManager.LOCK_TASK_MODE_NONE) {
                    try {
                        activity.stopLockTask()
                        activity.applicationContext?.let { SystemManagerClient(it).stopLockTaskMode(true) }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
