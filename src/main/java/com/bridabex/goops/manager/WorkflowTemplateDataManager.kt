/*
 * Downloads the workflow versions recorded in the database as not yet downloaded, and stores their
 * JSON. getWorkflowVersions creates a PortalService and filters the pending versions. It then
 * requests each file in turn. On success, saveDownloadBody streams the body into a temporary file
 * named after the version key. readFileAndDelete then reads that file back, checks it parses as a
 * list of WorkflowTemplate, stores it on the WorkflowVersion and deletes the file. Network,
 * cancellation, generic and stream errors each increase numberOfAttempts and write the version
 * back through the same DAO insert.
 */
package com.bridabex.goops.manager

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.sync.portal.PortalService
import com.bridabex.goops.database.entity.sync.workflows.WorkflowTemplate
import com.bridabex.goops.database.entity.sync.workflows.WorkflowVersion
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.goops.utilities.AppStorage
import com.bridabex.goops.utilities.FileManager
import com.bridabex.goops.utilities.isVersionInRange
import com.bridabex.inventory.service.ApiUtils
import com.bridabex.inventory.service.ApiUtils.ApiResult
import app.account.DeviceIdentity
import app.download4.FileDeleter
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * allWorkflows chooses which DAO query supplies the pending versions in getWorkflowVersions.
 */
class WorkflowTemplateDataManager(
    private val context: Context,
    private val appDatabase: AppDatabase,
    private val allWorkflows: Boolean
) {

    private val workflowVersionDao = appDatabase.workflowVersionDao()

    /**
     * Returns null when the device serial number cannot be resolved. The later
     * portalService?.downloadFiles call then evaluates to null inside safeApiCall instead of
     * throwing.
     */
    private fun createPortalService(isTabletTest: Boolean? = false): PortalService? {
        AppLogger.logScreenEvent(
            "Getting portal service...",
            WorkflowTemplateDataManager::class.java.simpleName,
            ""
        )
        val serialNumber =
            DeviceIdentity.resolveSerialNumber(context)
         return if (serialNumber != null) PortalService.create(
             context,
             TokenStore.loadToken(context).tokenValue,
             serialNumber,
             TenantProvider.loadTenant(context)?.key,
            isTabletTest
        ) else null
    }

    /**
     * A JsonSyntaxException deletes the file but leaves numberOfAttempts unchanged. Other
     * exceptions propagate to saveDownloadBody's catch, which does count an attempt.
     */
    private fun readFileAndDelete(path: String?, workflowVersion: WorkflowVersion) {
        AppLogger.logMessage("read file and take json in readFileAndDelete Function")
        val json = if (path != null) FileManager(context).readFile(path) else null
        val file = if (path != null) FileManager(context).getFile(path) else null
        try {
            // The parsed list is discarded; only success or failure of parsing matters.
            val gson = Gson()
            // parsing only validates the json
            gson.fromJson<List<WorkflowTemplate>>(
                json,
                object : TypeToken<List<WorkflowTemplate>>() {}.type
            )

            // The database row is written before the file is deleted, so if insert throws, the
            // temporary file stays on disk.
            workflowVersion.json = json
            workflowVersion.isWorkflowDownloaded = true
            workflowVersionDao.insert(workflowVersion)
            if (file!=null) FileDeleter.deleteFile(file)
            AppLogger.logMessage("Download Complete for Workflow: ${workflowVersion.key}")
        } catch (ex: JsonSyntaxException) {
            if (file!=null) FileDeleter.deleteFile(file)
            ex.printStackTrace()
            AppLogger.logMessage("The json is invalid " + ex.printStackTrace())
        }
    }

    private fun saveDownloadBody(
        body: ResponseBody?,
        workflowVersion: WorkflowVersion
    ) {
        // The boolean argument is true only when AppSettings.mediaFilesLocation equals 1.
        val directory =
            AppStorage.getTempWorkflowDirectory(
                context,
                AppSettings.mediaFilesLocation == 1
            )
        // Because the file is named by key alone, downloading the same key again overwrites the
        // earlier file.
        val finalFilePath = directory + File.separator + workflowVersion.key

        AppLogger.logMessage("workflow download path: $finalFilePath")
        // A null body only logs: nothing is stored and numberOfAttempts is not increased.
        if (body == null) {
            AppLogger.logMessage("workflow download body: Body is null failed to download from stream")
        } else {
            var inputStream: InputStream? = null
            try {
                inputStream = body.byteStream()

                FileOutputStream(finalFilePath).use { outputStream ->
                    val buffer = ByteArray(4096)
                    var bytesRead: Int
                    // read returns -1 at end of stream. For example, a 10000-byte body is written
                    // as chunks of 4096, 4096 and 1808 bytes.
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                    outputStream.flush()
                }
                AppLogger.logMessage("workflow downloaded to be stored in file")
                // Runs after use has closed the output stream, so the file is complete when it is
                // read back.
                readFileAndDelete(finalFilePath, workflowVersion)
            } catch (e: Exception) {
                // A null count is treated as 0, so the first failure stores 1.
                workflowVersion.numberOfAttempts = (workflowVersion.numberOfAttempts ?: 0) + 1
                workflowVersionDao.insert(workflowVersion)
                AppLogger.logMessage("Error downloading stream for workflow " + e.printStackTrace())
            } finally {
                // Closes the body stream whether copying succeeded or failed.
                inputStream?.close()
            }
        }
    }

    suspend fun getWorkflowVersions() {
        AppLogger.logMessage("getWorkflows: in function getWorkflowVersions in WorkflowTemplateDataManager")
        val portalService = createPortalService()
        val workflowsToDownload =
            if (allWorkflows) workflowVersionDao.getAllWorkflowsNotDownloaded() else workflowVersionDao.getAllWorkflowsNotDownloadedFiveTimes()
        // Keeps only versions for which isVersionInRange returns true, given the fixed "0.13.0",
        // no second bound and the version's maxVersion.
        val filteredWorkflowsToDownload = workflowsToDownload?.filter {
            isVersionInRange(
                "0.13.0",
                null,
                it.maxVersion
            )
        }

        // Logs the count before filtering, so it can exceed the number actually requested.
        AppLogger.logMessage("workflows to download: ${workflowsToDownload?.size}")
        // Versions are processed one after another, because safeApiCall suspends until each
        // download result is known.
        filteredWorkflowsToDownload?.forEachIndexed { _, workflowVersion ->
            AppLogger.logMessage("workflow version to download key is: ${workflowVersion.key}")

            when (val downloadResponse =
                ApiUtils.safeApiCall(Dispatchers.IO) { portalService?.downloadFiles(workflowVersion.link!!)?.execute() }) {
                is ApiResult.NetworkError -> {
                    AppLogger.logMessage("workflow version download response: Network error")
                    workflowVersion.numberOfAttempts = (workflowVersion.numberOfAttempts ?: 0) + 1
                    workflowVersionDao.insert(workflowVersion)
                }

                is ApiResult.CancellationError -> {
                    AppLogger.logMessage("workflow version download response: Cancellation error")
                    workflowVersion.numberOfAttempts = (workflowVersion.numberOfAttempts ?: 0) + 1
                    workflowVersionDao.insert(workflowVersion)
                }

                is ApiResult.GenericError ->
                {
                    AppLogger.logMessage("workflow version download response: Generic error - ${downloadResponse.exception.localizedMessage}")
                    workflowVersion.numberOfAttempts = (workflowVersion.numberOfAttempts ?: 0) + 1
                    workflowVersionDao.insert(workflowVersion)
                }

                is ApiResult.Success -> {
                    AppLogger.logMessage("workflow version download response: Success")
                    // A null Response passes a null body, which saveDownloadBody only logs.
                    val body = downloadResponse.value as Response<ResponseBody>?
                    saveDownloadBody(body?.body(), workflowVersion)
                }
            }
        }
    }
}
