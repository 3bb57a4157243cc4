/*
 * Gathers diagnostic files into one zip in an external-cache folder, attaches the zip to a support
 * notification and uploads it, reporting a SendResult to an optional callback. create() supplies
 * the Context, and sendSupportMessage builds the message and starts LogUploadTask from the lambda
 * passed to Utilities.confirm. The task builds the zip in doInBackground, then onPostExecute hands
 * off to uploadLogs. uploadLogs resends on failure until the instance-wide retryCount reaches
 * maxRetries, and clears the cache folder after success or after the final failure.
 */
package com.bridabex.goops.subventory.services

import android.content.Context
import android.os.AsyncTask
import com.bridabex.checklist.persistence.database.ChecklistDatabase
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.FileZipper
import com.bridabex.goops.subventory.utilities.JsonHelper
import com.bridabex.goops.subventory.utilities.ServiceException
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.capitalizeFirstLetter
import app.configcheck.LogFileManager
import app.crash.CrashReporter
import fileops.DirectoryCleaner
import app.database.migration.RealmManager
import app.database.migration.RealmService
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.CompressionLevel
import net.lingala.zip4j.model.enums.CompressionMethod
import providers.DatabaseModule
import session.SessionIds
import java.io.File
import java.io.IOException
import java.util.Date

class SupportLogSender {

    /**
     * Outcome passed to the callback: Success when the server answers with status 0, Error only
     * once retries are used up.
     */
    sealed class SendResult {
        /**
         * Holds either the service error code or the server status code, never both. A
         * non-ServiceException error leaves all three fields null.
         */
        data class Error(val message: String?, val code: Int?, val statusCode: Int?) : SendResult()

        object Success : SendResult()
    }

    /**
     * Counts resends after the first attempt. A run that keeps failing goes through retryCount 0,
     * 1 and 2, so it sends four times before the Error is reported.
     */
    private val maxRetries = 3
    private val cacheDirName = "supportNotificationCache"
    /**
     * Stays null when the plain constructor is used. sendSupportMessage then starts nothing,
     * because its let block is skipped.
     */
    private var appContext: Context? = null
    /**
     * Shared by every upload from this instance. It is raised once per failed attempt and only
     * compared against maxRetries.
     */
    private var retryCount: Int = 0

    /**
     * Builds the zip on a background thread and starts the upload when that finishes.
     * includeLogFiles adds the exported realms, and includeReport adds the zipped notification
     * logs.
     */
    inner class LogUploadTask(private var includeLogFiles: Boolean,
                              private var includeReport: Boolean,
                              private var supportNotification: NotificationService.NotificationMessage,
                              private val archiveFile: File?,
                              private var databaseType: Int,
                              private var callback: ((SendResult) -> Unit)?) : AsyncTask<Void, Void, Void>() {
        /**
         * The same service instance is passed to every retry of this task's upload.
         */
        private var requestService: NotificationService = NotificationService()

        /**
         * Exceptions and OutOfMemoryError are only printed. onPostExecute still uploads, with
         * whatever attachment was set before the failure.
         */
        override fun doInBackground(vararg voids: Void): Void? {
            // The same tag is used to close the realm in finally, so it is released even when
            // zipping fails.
            val tag = SessionIds.newId()

            try {
                RealmManager.getInstance().openRealm(tag)

                val cacheDir = File(appContext?.externalCacheDir, cacheDirName)
                // mkdir creates only the last path level, and its result is not checked.
                if (!cacheDir.exists()) {
                    cacheDir.mkdir()
                }

                // Falls back to "accuops", which capitalizeFirstLetter turns into "Accuops", when
                // neither flavor matches. The name then prefixes the zip, e.g.
                // "BOHAOpsAndroid_<store>_<timestamp>.zip".
                val appName = "accuops".run {
                    if (AppFlavor.isBohaOps()) "BOHAOps" else
                        if (AppFlavor.isGoOps()) "ADOps" else
                            this
                }.capitalizeFirstLetter()

                // The store number falls back to "NoStoreNumber" when DemoModeManager returns
                // null.
                val fileName = String.format("${appName}Android_%s_%s.zip", getStoreNumber(), LogFileManager.formatTimestamp(Date()))
                val zipper = ZipFile("${cacheDir.absolutePath}/$fileName")

                val p = ZipParameters()
                p.compressionMethod = CompressionMethod.DEFLATE
                p.compressionLevel = CompressionLevel.NORMAL

                // The attachment points at the zip path before any file is added. If a later step
                // throws, the message still names that path.
                supportNotification.attachmentFile = zipper.file
                supportNotification.attachmentName = fileName

                val filesToZip = mutableListOf<File>()

                if (this.includeLogFiles) {
                    filesToZip.addAll(RealmService.exportAllRealms(appContext))
                }

                if (this.includeReport) {
                    // zipLogs returns null when there are no notifications, and then nothing is
                    // added.
                    zipLogs(cacheDir, 1)?.let {
                        filesToZip.add(File(it))
                    }
                }

                // export must run before getOutputFile is added, so the file holds the current
                // preferences.
                PreferencesExporter.export(appContext)
                filesToZip.add(PreferencesExporter.getOutputFile())

                // Crash reports are added only when a path comes back.
                CrashReporter.zipCrashReports(cacheDir)?.let {
                    filesToZip.add(File(it))
                }

                // Unknown database types fall back to the ops database
                val dbPath: String? = when (databaseType) {
                    OpsDb -> AppDatabase.getAppDatabase(SubWayApplication.getAppContext()).openHelper.writableDatabase.path
                    ChecklistDb -> ChecklistDatabase.getAppDatabase(SubWayApplication.getAppContext()).openHelper.writableDatabase.path
                    // None attaches no app database, but the ZyLog database below is still
                    // considered.
                    None -> null
                    else -> AppDatabase.getAppDatabase(SubWayApplication.getAppContext()).openHelper.writableDatabase.path
                }

                // Added whatever databaseType is, provided the database has a path and the file
                // exists.
                val zyLogDb = DatabaseModule.provideZyLogDatabase(SubWayApplication.subWayApplication).openHelper.writableDatabase
                zyLogDb.path?.let {
                    val f = File(it)
                    if (f.exists()) {
                        filesToZip.add(f)
                    }
                }

                dbPath?.let {
                    val f = File(it)
                    if (f.exists()) {
                        filesToZip.add(f)
                    }
                }

                archiveFile?.let {
                    if (it.exists()) {
                        filesToZip.add(it)
                    }
                }

                // Every gathered file is written in this one call, with DEFLATE at NORMAL level.
                zipper.addFiles(filesToZip, p)

                // The caller's archive is deleted only when zipping got this far without an
                // exception.
                archiveFile?.delete()

            } catch(e: Exception) {
                e.printStackTrace()
            } catch(e: OutOfMemoryError) {
                e.printStackTrace()
            }
            finally {
                RealmManager.getInstance().closeRealm(tag)
            }

            return null
        }

        /**
         * Runs on the main thread after doInBackground and uploads whether or not the zip was
         * built.
         */
        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)

            uploadLogs(requestService, supportNotification, callback)
        }
    }

    /**
     * Removes the whole cache folder, including the zip just sent.
     */
    private fun deleteCacheDir() {
        val cacheDir = File(appContext?.externalCacheDir, cacheDirName)

        if (cacheDir.exists()) {
            try {
                DirectoryCleaner.deleteDirectory(cacheDir)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun getStoreNumber(): String {
        return DemoModeManager.getStoreNumber(appContext) ?: "NoStoreNumber"
    }

    private fun uploadLogs(
        requestService: NotificationService,
        supportNotification: NotificationService.NotificationMessage,
        callback: ((SendResult) -> Unit)?
    ) {
        AppLogger.logScreenEvent("Sending logs...", "From Sync", "")

        // Retries call this method again from inside the response callback, so each attempt starts
        // only after the previous one has answered.
        requestService.sendNotificationTokenless(appContext, supportNotification, object : ResponseCallback() {
            override fun onResult(body: Any?, error: Any?) {
                fun handleFailure(errorMsg: String?, statusCode: Int?, errorCode: Int?) {
                    AppLogger.logScreenEvent(
                        "Sending logs failed",
                        "From Sync",
                        "Error: $errorMsg (${errorCode ?: statusCode})"
                    )

                    // For example, with retryCount at 3, the check fails, so the cache is deleted
                    // and the Error reaches the callback.
                    if (retryCount < maxRetries) {
                        AppLogger.logScreenEvent("Retrying...", "From Sync", "")
                        retryCount++
                        uploadLogs(requestService, supportNotification, callback)
                    } else {
                        deleteCacheDir()
                        // The status code is only reported when there is no service error code
                        callback?.invoke(SendResult.Error(errorMsg, errorCode, if (errorCode != null) null else statusCode))
                    }
                }

                // The body is cast to String. optInt gives -1 when "status" is missing, and a
                // failed parse gives null. Both differ from 0, so they count as failures.
                if (error == null) {
                    val jsonObject = JsonHelper.parseObject(body as String)
                    val status = jsonObject?.optInt("status", -1)
                    val statusMessage = jsonObject?.optString("statusMessage")

                    if (status == 0) {
                        // The callback runs before the cache folder is deleted.
                        callback?.invoke(SendResult.Success)
                        deleteCacheDir()
                    } else {
                        handleFailure(statusMessage, status, null)
                    }
                } else {
                    // Any other error type turns into a null description and a null code.
                    val exception = error as? ServiceException
                    handleFailure(exception?.description, null, exception?.code)
                }
            }
        })
    }

    /**
     * Zips the notification log files returned for the given number and returns the zip's path, or
     * null when there are none.
     */
    private fun zipLogs(cacheDir: File?, integer: Int?): String? {
        val files: List<String> = NotificationService().getNotifications(appContext, integer)
        if (files.size == 0) {
            return null
        }

        // Produces, e.g., "LogFiles_<store>_<timestamp>.zip" in cacheDir.
        val fileName: String = java.lang.String.format("LogFiles_%s_%s.zip", getStoreNumber(), LogFileManager.formatTimestamp(Date()))
        val zipFile = File(cacheDir, fileName)

        val logZipper = FileZipper(files.toTypedArray(), zipFile.absolutePath)
        logZipper.zip()

        return zipFile.absolutePath
    }

    /**
     * Builds the message and starts the task with realm exports off and the report on.
     */
    fun sendSupportMessage(from: String, phone: String, email: String, subject: String, message: String, archiveFile: File? = null, databaseType: Int = OpsDb, includeReport: Boolean = true, callback: ((SendResult) -> Unit)? = null) {
        val svc = NotificationService()
        // An empty or whitespace-only message is sent as "(none)".
        val m = if (message.trim().length == 0) "(none)" else message

        val supportNotification = svc.createSupportNotification(appContext, from, phone, email, subject, m)

        appContext?.let { Utilities.confirm(it) { LogUploadTask(false, true, supportNotification, archiveFile, databaseType, callback).execute() } }
    }

    companion object {
        /**
         * Values for databaseType. They select which database file, if any, goes into the zip.
         */
        const val OpsDb = 0
        const val ChecklistDb = 1
        const val None = 2

        /**
         * The only path shown here that sets appContext.
         */
        fun create(mContext: Context): SupportLogSender = SupportLogSender().apply { appContext = mContext }
    }
}
