/*
 * When either update manager is active, resets the stored update flag and relaunches the app's
 * launcher activity.
 */
package com.bridabex.appupdate.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bridabex.appupdate.AppUpdateManager
import com.bridabex.appupdate.PlayStoreUpdateManager

class PackageUpdateReceiver : BroadcastReceiver(){

    override fun onReceive(context: Context, intent: Intent){

        // Either flag is enough: AppUpdateManager being enabled, or in-app updates being enabled
        // on PlayStoreUpdateManager.
        if(AppUpdateManager.getInstance()?.enabled == true ||
            PlayStoreUpdateManager.getInstance()?.isInAppUpdateEnabled() == true){

            // An empty string clears the UPDATE_AVAILABLE preference rather than removing the key.
            AppUpdateManager.getInstance()?.sharedPrefsProvider?.putString(context, "UPDATE_AVAILABLE", "")
            val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            launchIntent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // NEW_TASK is required because a receiver's context is not an Activity.
            launchIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(launchIntent)
        }
    }
}
