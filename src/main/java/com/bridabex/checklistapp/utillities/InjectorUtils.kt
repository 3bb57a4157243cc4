/*
 * Builds the repository and upload manager behind the checklist screens and hands the repository
 * to the view model factory. Each builder gets the database from ModuleDatabase.getAppDatabase, a
 * ChecklistService and the default shared preferences from the same context. It then passes them
 * with the session values to a getInstance call. Missing session values reach the instance as
 * empty strings, and a missing app instance id becomes "myinstance".
 */
package com.bridabex.checklistapp.utillities

import android.content.Context
import android.preference.PreferenceManager

import com.bridabex.checklistapp.database.ModuleDatabase
import com.bridabex.checklistapp.database.SingleRepository
import com.bridabex.checklistapp.manager.UploadManager
import com.bridabex.checklistapp.server.ChecklistService
import com.bridabex.checklistapp.viewmodels.ChecklistViewModelFactory

object InjectorUtils {
    /**
     * The service is built from the raw, possibly null values, while the repository gets the
     * defaulted ones. So with no arguments the service sees nulls where the repository sees empty
     * strings.
     */
    private fun getSingleRepository(
        context: Context,
        authToken: String? = null,
        storeId: String? = null,
        tenantID: String? = null,
        baseUrl: String? = null,
        appInstanceId: String? = null
    ): SingleRepository {
        val moduleDatabase = ModuleDatabase.getAppDatabase(context)
        val checklistService = ChecklistService.create(context, authToken, tenantID, baseUrl, appInstanceId)
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

        return SingleRepository.getInstance(
            context,
            moduleDatabase,
            checklistService,
            defaultSharedPreferences,
            storeId ?: "",
            authToken ?: "",
            tenantID ?: "",
            baseUrl ?: "",
            appInstanceId ?: "myinstance",
        )
    }

    /**
     * Works like getSingleRepository, but it uses the uploader variant of the service. It also
     * takes the file, execution and task-input-file DAOs, each fetched from the database.
     */
    private fun getUploadManager(
        context: Context,
        authToken: String? = null,
        storeId: String? = null,
        tenantID: String? = null,
        baseUrl: String?,
        appInstanceId: String?
    ): UploadManager {
        val moduleDatabase = ModuleDatabase.getAppDatabase(context)
        val checklistService =
            ChecklistService.createUploader(context, authToken, tenantID, baseUrl, appInstanceId)
        val executionDao = ModuleDatabase.getAppDatabase(context).executionDao()
        val taskInputExecutionFileDao =
            ModuleDatabase.getAppDatabase(context).taskInputExecutionFileDao()
        val fileDao =
            ModuleDatabase.getAppDatabase(context).fileDao()
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

        return UploadManager.getInstance(
            context,
            moduleDatabase,
            fileDao,
            executionDao,
            taskInputExecutionFileDao,
            checklistService,
            defaultSharedPreferences,
            storeId ?: "",
            authToken ?: "",
            tenantID ?: "",
            baseUrl ?: "",
            appInstanceId ?: "myinstance",
        )
    }


    /**
     * Passes no session values, so the repository gets empty strings and "myinstance" for every
     * one of them.
     */
    fun provideChecklistViewModelFactory(context: Context): ChecklistViewModelFactory {
        val singleRepository = getSingleRepository(context)
        return ChecklistViewModelFactory(singleRepository)
    }

    /**
     * The app instance id is not passed on. The service therefore gets null, and the repository
     * gets "myinstance".
     */
    fun provideChecklistViewModelFactory(
        context: Context,
        authToken: String?,
        storeId: String?,
        tenantID: String?,
        baseUrl: String?
    ): ChecklistViewModelFactory {
        val singleRepository = getSingleRepository(context, authToken, storeId, tenantID, baseUrl)
        return ChecklistViewModelFactory(singleRepository)
    }
}
