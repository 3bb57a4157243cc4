/*
 * Takes a broadcast carrying an APK path and hands that path to
 * AppUpdateManager.checkAppVersionDownloaded.
 */
package com.bridabex.appupdate.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bridabex.appupdate.AppUpdateManager

class AppUpdateBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent)
    {
        // Every manager call uses safe calls, so nothing happens if getInstance returns null.
        AppUpdateManager.getInstance()?.loggingProvider?.log("App update Broadcast with app update received")

        // This is null when the extra is absent, and it is passed on unchanged.
        val apkPath = intent.getStringExtra("apkPath")

        AppUpdateManager.getInstance()?.loggingProvider?.log("App update Data received:  $apkPath")
        AppUpdateManager.getInstance()?.checkAppVersionDownloaded(apkPath)
    }
}
