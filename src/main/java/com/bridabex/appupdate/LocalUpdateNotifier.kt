/*
 * Process-wide LiveData channel for local APK updates. publishLocalUpdate builds a LocalAppUpdate
 * stamped with the current time and posts it, so it may be called off the main thread; observers
 * see only the latest value.
 */
package com.bridabex.appupdate

import android.content.pm.PackageInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object LocalUpdateNotifier {
    private val localUpdateAvailable: MutableLiveData<LocalAppUpdate> = MutableLiveData<LocalAppUpdate>()

    fun getLocalUpdateAvailable(): LiveData<LocalAppUpdate>? {
        return localUpdateAvailable
    }

    fun publishLocalUpdate(apkPath:String,packageInfo:PackageInfo?) {
        val localAppUpdate = LocalAppUpdate(apkPath, packageInfo?.versionName, true,System.currentTimeMillis())
        localUpdateAvailable.postValue(localAppUpdate)
    }
}
