/*
 * Detects APK updates placed in a download folder on external storage, keeps only the newest valid
 * one and announces it. checkDownloadedFiles first drops a stored update record that matches the
 * installed version. It then scans the folder, deletes every file except the single newest APK
 * that is newer than the installed app and signed like it, and passes that candidate to
 * checkAppVersionDownloaded. That method fetches release notes over the network and, in the
 * callback, saves an AppUpdate as JSON under UPDATE_AVAILABLE in the preference source and
 * publishes it through LocalUpdateNotifier. A single instance is created once through initialize
 * and read back through getInstance.
 */
package com.bridabex.appupdate

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Environment
import android.util.Log
import com.google.gson.Gson
import com.bridabex.appupdate.model.ApiGenericMainResponse
import com.bridabex.appupdate.model.AppUpdate
import com.bridabex.appupdate.services.AppReleaseNoteApi
import providers.AppInfoProvider
import providers.LogSink
import providers.PreferenceSource
import java.io.File
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppUpdateManager(val context: Context,val loggingProvider: LogSink,val sharedPrefsProvider: PreferenceSource,val enabled:Boolean,private val contentProvider: AppInfoProvider) {
    companion object {
        /**
         * Set once by initialize and null until then, so callers of getInstance must handle null.
         */
        private var mInstance: AppUpdateManager? = null
        /**
         * Folder under the external storage root that checkDownloadedFiles scans;
         * moveToInstallFolder swaps this segment for INSTALL_PATH.
         */
        private const val OPS_PATH = "/Download/GoOps/"
        private const val INSTALL_PATH = "/Install/"
        /**
         * Preference key holding the pending update as AppUpdate JSON; an empty string means no
         * pending update.
         */
        const val UPDATE_AVAILABLE = "UPDATE_AVAILABLE"

        @JvmStatic
        @Synchronized
        @Throws(IllegalStateException::class)
        fun initialize(appContext: Context,loggingProvider: LogSink,sharedPrefsPrefsProvider: PreferenceSource,enabled:Boolean,contentProvider: AppInfoProvider) {
            loggingProvider.log("initializing app update manager")
            if (getInstance() != null) {
                throw IllegalStateException("App Update Manager already initialized")
            }
            mInstance = AppUpdateManager(appContext,loggingProvider,sharedPrefsPrefsProvider,enabled,contentProvider)
        }

        @JvmStatic
        fun getInstance(): AppUpdateManager? {
            return mInstance
        }


        @JvmStatic
        fun isInitialized(): Boolean {
            return getInstance() != null
        }
    }


    private val packageManager = context.packageManager

    /**
     * Removes the pending-update record once the installed versionName equals the recorded
     * appVersion, which means the update was applied; the record is kept if the package lookup
     * fails.
     */
    private fun clearStaleUpdateRecord() {
        val jsonString = sharedPrefsProvider.getString(context, UPDATE_AVAILABLE, "")
        if (jsonString.count() > 0) {
            val appUpdate = Gson().fromJson(jsonString, AppUpdate::class.java)
            try {
                val info: PackageInfo = context.packageManager.getPackageInfo(
                        context.packageName,
                        0
                )
                if (appUpdate.appVersion == info.versionName) {
                    sharedPrefsProvider.putString(context, UPDATE_AVAILABLE, "")
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Falls back to 0 on any failure, which makes any archive with a positive versionCode look
     * newer.
     */
    private fun getInstalledVersionCode():Int{
        return try {
            val info: PackageInfo = packageManager.getPackageInfo(context.packageName, 0)
            info.versionCode
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Accepts an archive only if it has the same package name and a non-empty signature set equal,
     * ignoring order and duplicates, to the installed app's signatures; a null archive, missing
     * signatures or a NameNotFoundException gives false.
     */
    private fun isSignedLikeInstalledApp(archiveInfo: PackageInfo?): Boolean {
        if (archiveInfo == null || archiveInfo.packageName != context.packageName) return false
        val archiveSignatures = archiveInfo.signatures ?: return false
        return try {
            val installedSignatures = packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures ?: return false
            archiveSignatures.isNotEmpty() && archiveSignatures.toSet() == installedSignatures.toSet()
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Asynchronous: the callback receives the release note template, or null when the request
     * fails or the response has no body or results, as with an HTTP error status.
     */
    private fun fetchReleaseNotes(versionName:String?,callback: (String?) -> Unit){
        val service = AppReleaseNoteApi.createService(context,contentProvider)
        val call = service.getAppReleaseNote(contentProvider.deviceSerialNumber,contentProvider.headerAppName,versionName)
        call.enqueue(object : Callback<ApiGenericMainResponse> {
            override fun onFailure(call: Call<ApiGenericMainResponse>, t: Throwable) {
                loggingProvider.log(("getReleaseNotes app update manager " + t.message + "]"))
                callback(null)
            }

            override fun onResponse(call: Call<ApiGenericMainResponse>, response: Response<ApiGenericMainResponse>) {
                val result = response.body()
                loggingProvider.log(("getReleaseNotes success, " + result?.results?.releaseNoteTemplate))
                callback(result?.results?.releaseNoteTemplate)
            }

        })
    }

    /**
     * A null path does nothing. A newer archive signed like the installed app is recorded and
     * published only after the release-note request finishes, even when the notes come back null;
     * any other archive is deleted.
     */
    fun checkAppVersionDownloaded(apkPath: String?) {
        loggingProvider.log("checkAppVersionDownloaded " + apkPath)
        if (apkPath != null) {
            val packageInfo: PackageInfo? = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES)
            loggingProvider.log("checkAppVersionDownloaded " + packageInfo?.versionCode.toString())
            // With installed code 10, an archive coded 12 proceeds, while one coded 10 or an
            // unparsable archive (treated as code 0) is deleted.
            if (isSignedLikeInstalledApp(packageInfo) && (packageInfo?.versionCode ?: 0) > getInstalledVersionCode()) {
                fetchReleaseNotes(packageInfo?.versionName){ releaseNotes ->
                    val appUpdate = AppUpdate(packageInfo?.versionName, apkPath, true, System.currentTimeMillis(),releaseNotes
                    )
                    val jsonString = Gson().toJson(appUpdate)
                    sharedPrefsProvider.putString(context, UPDATE_AVAILABLE, jsonString)
                    LocalUpdateNotifier.publishLocalUpdate(apkPath, packageInfo)
                }

            } else {
                deleteFiles(arrayListOf(File(apkPath)))
            }
        }
    }

    /**
     * Prunes the folder before checking, so at most one candidate APK reaches
     * checkAppVersionDownloaded.
     */
    fun checkDownloadedFiles() {
        clearStaleUpdateRecord()
        loggingProvider.log("checkDownloadedFiles")
        val path =
                Environment.getExternalStorageDirectory().path + OPS_PATH
        var newFileName: String = ""
        var newVersionCode: Int = 0
        val listFiles: ArrayList<File?> = ArrayList()
        val installedVersionCode = getInstalledVersionCode()
        val dir = File(path)
        // listFiles returns null when the folder is missing or unreadable; then nothing is deleted
        // and the record is cleared below.
        val files: Array<File>? = dir.listFiles()
        Log.d("Files", "Size: " + files?.size)
        if (files != null) {
            for (i in files.indices) {
                val filePath: String = files[i].path
                Log.d("Files", "FileName:" + files[i].name)
                val info: PackageInfo? = packageManager.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES or PackageManager.GET_SIGNATURES)
                if (info != null && isSignedLikeInstalledApp(info)) {
                    val fileVersionCode = info.versionCode
                    // Keeps the highest code above the installed one. With installed 10 and files
                    // coded 12, 11 and 15 in that order, 12 is kept, 11 is queued for deletion,
                    // then 15 replaces 12 and 12 is queued. A later file with the same code as the
                    // current best is deleted because the comparison is strict.
                    if (fileVersionCode > installedVersionCode && fileVersionCode > newVersionCode) {
                        loggingProvider.log("newVersionCode " + newVersionCode)
                        if (newFileName.isNotEmpty()) listFiles.add(File(newFileName))
                        newFileName = filePath
                        newVersionCode = fileVersionCode
                    } else {
                        listFiles.add(files[i])
                    }
                } else {
                    // Not a readable APK file
                    listFiles.add(files[i])
                }
            }
        }
        // Delete all files except the newest version
        deleteFiles(listFiles)
        if (newFileName.length > 0) {
            // The survivor is checked again, so it is recorded and published only through the
            // release-note callback.
            checkAppVersionDownloaded(newFileName)
        } else {
            // No newer APK was found, so any pending-update record is cleared.
            sharedPrefsProvider.putString(context, UPDATE_AVAILABLE, "")
        }
    }

    /**
     * Null entries are skipped and each delete result is ignored, so a file that cannot be deleted
     * stays without any report.
     */
    fun deleteFiles(filesToDelete: ArrayList<File?>) {
        for (file in filesToDelete) {
            file?.delete()
        }
    }

    fun moveToInstallFolder(apkPath: String?):Boolean{
        // Returns true only when the rename succeeds. The new path swaps /Download/GoOps/ for /Install/.
        if(apkPath!=null && apkPath.length>0) {
            val file = File(apkPath)
            return file.renameTo(File(apkPath.replace(OPS_PATH, INSTALL_PATH)))
        }
        return false
    }
}
