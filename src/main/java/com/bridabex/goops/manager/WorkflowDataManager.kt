/*
 * Persists the workflow part of a portal sync response through the template and version DAOs, then
 * records how the sync ended. saveWorkflowData posts a busy status on MainBus and writes
 * templates, then versions, on ioDispatcher. It stores the header etag and posts a finished
 * status. Stored versions that are already downloaded keep their JSON while their link is
 * unchanged.
 */
package com.bridabex.goops.manager

import android.content.Context
import app.bus.MainBus
import app.events.MessageHolder
import app.events.ModuleStatus
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.sync.workflows.WorkflowData
import com.bridabex.goops.database.entity.sync.workflows.WorkflowTemplate
import com.bridabex.goops.database.entity.sync.workflows.WorkflowVersion
import com.bridabex.goops.database.kiosk.dao.WorkflowTemplateDao
import com.bridabex.goops.database.kiosk.dao.WorkflowVersionDao
import com.bridabex.goops.nome.models.PortalResponse
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class WorkflowDataManager(context: Context, appDatabase: AppDatabase) :
    PortalDataManager(context, appDatabase) {

    private val workflowTemplateDao: WorkflowTemplateDao = appDatabase.workflowTemplateDao()
    private val workflowVersionDao: WorkflowVersionDao = appDatabase.workflowVersionDao()

    /**
     * Starts the insert in the inherited scope and returns at once; awaiting the Deferred waits
     * for the write and rethrows any DAO exception.
     */
    private fun saveWorkflowTemplates(workflowTemplates: ArrayList<WorkflowTemplate>): Deferred<Unit> {
        AppLogger.logMessage("Saving list of workflow templates - it contains ${workflowTemplates.size} version(s)")

        return scope.async(ioDispatcher) {
            workflowTemplateDao.insertAll(workflowTemplates)
        }
    }

    private fun saveWorkflowVersions(workflowVersions: ArrayList<WorkflowVersion>): Deferred<Unit> {
        AppLogger.logMessage("Saving list of workflow version - it contains ${workflowVersions.size} version(s)")

        return scope.async(ioDispatcher) {
            // Existing rows are read once; a null result counts as an empty table, so every
            // incoming version is inserted as sent.
            val currentWorkflows = workflowVersionDao.findAll() ?: listOf()

            for (version in workflowVersions) {
                val currentWorkflow = currentWorkflows.find { it.key == version.key }

                // workflow already exists and is the same version
                if (currentWorkflow != null &&
                    currentWorkflow.link == version.link &&
                    currentWorkflow.isWorkflowDownloaded == true) {
                    // Copying the stored JSON and flag onto the incoming object lets the insert
                    // below keep them; a changed link inserts the version as the response sent it.
                    version.json = currentWorkflow.json
                    version.isWorkflowDownloaded = true
                }

                workflowVersionDao.insert(version)
            }
        }
    }

    suspend fun saveWorkflowData(response: PortalResponse<*>, etagFromHeader: String?): Boolean {
        val error = WorkflowDataManager::class.java.simpleName
        AppLogger.logScreenEvent("Saving Workflow data", error, "")

        MainBus.instance?.post(ModuleStatus(true, SyncType.Workflows, AppSharedPreferences.get(context).getWorkflowsEtag()))

        return try {
            // Templates are awaited before versions start. The casts throw if the payload has
            // other types, and the catch below handles that.
            if (response.results != null) {
                val workflowData = response.results as WorkflowData
                workflowData.workflowTemplates?.let {
                    saveWorkflowTemplates(it as ArrayList<WorkflowTemplate>).await()
                }

                workflowData.workflowVersions?.let {
                    saveWorkflowVersions(it as ArrayList<WorkflowVersion>).await()
                }
            }

            // The etag is saved only after the writes succeed, so a failed save keeps the previous
            // etag.
            etagFromHeader?.let {
                AppLogger.logMessage("Updating etag for workflows from the Portal")
                sharedPreferences.setWorkflowsEtag(etagFromHeader)
            }

            sharedPreferences.setSyncDbErrorMessage(0)
            MainBus.instance?.post(MessageHolder("Workflow Sync - Data inserted successfully"))
            MainBus.instance?.post(ModuleStatus(false, SyncType.Workflows))
            // Returns false on success and true when an exception was caught.
            false
        } catch (e: Exception) {
            val errorMessage =
                "Error while trying to save workflow sync data exception: ${e.message}"
            crashlytics.log(errorMessage)
            crashlytics.recordException(e)
            e.printStackTrace()
            AppLogger.logMessage(errorMessage)
            sharedPreferences.setSyncDbErrorMessage(1)
            e.printStackTrace()
            logoutIfNoUsers()
            MainBus.instance?.post(ModuleStatus(false, SyncType.Workflows))
            true
        }
    }
}
