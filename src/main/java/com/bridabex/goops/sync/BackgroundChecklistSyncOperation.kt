/*
 * Runs the checklist sync as one step of the sync sequence. It first initializes ChecklistModule
 * when needed, wiring in the current server environment, the app's session, logging, error, user,
 * report and utility providers, and the stored account id. On qualifying tablets it then updates
 * the progress dialog message. Finally it hands control to SyncManager.executeOperation, passing
 * postDataOnly through.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.service.retrofit.SyncManager
import com.bridabex.goops.R
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.ProgressDialogManager
import com.bridabex.goops.utilities.AppFlavor
import app.integration.ChecklistLoggingProvider
import app.integration.ChecklistReportProvider
import app.integration.ChecklistSessionProvider
import app.integration.CrashlyticsErrorReporter
import app.integration.SdCardUtilitiesProvider
import app.integration.UserStubProvider
import kotlinx.coroutines.CoroutineScope

/**
 * postDataOnly is used twice: it goes to SyncManager, and its negation becomes the base oneShot
 * flag, so the default full sync is constructed with oneShot = true.
 */
class BackgroundChecklistSyncOperation(
    context: Context,
    fullResponse: SyncState,
    coroutineScope: CoroutineScope,
    private var postDataOnly: Boolean = false
) : SyncOperation(context, fullResponse, coroutineScope, false, oneShot = !postDataOnly) {

    override suspend fun executeOperation() {
        // make sure the checklist app has been initialized
        if (!ChecklistModule.isInitialized) {
            val appContext = SubWayApplication.getAppContext()
            // This runs only while isInitialized is false. The account id falls back to 0 when the
            // "accountId" setting is missing or not an integer, so "12" gives 12 and "abc" gives
            // 0.
            ChecklistModule.initialize(
                appContext = appContext,
                environment = ServerEnvironments.currentEnvironment.toChecklistEnvironment(),
                sessionProvider = ChecklistSessionProvider(appContext),
                loggingProvider = ChecklistLoggingProvider(),
                errorReportingProvider = CrashlyticsErrorReporter(),
                usersProvider = UserStubProvider(),
                reportProvider = ChecklistReportProvider(),
                utilitiesProvider = SdCardUtilitiesProvider(),
                accountID = SettingsRepository.getSetting("accountId")?.toIntOrNull() ?: 0
            )
        }

        // Set progress bar message while syncing checklist data for tablets only
        if (SubWayApplication.isTablet && (AppFlavor.isSubOps() || !AppFlavor.hasStoredSubwayValue())) {
            // The message shows only on tablets, and only when the flavor is SubOps or no Subway
            // value is stored.
            ProgressDialogManager.getInstance().updateMessage(context.getString(R.string.syncing_checklist_data))
        }

        SyncManager.executeOperation(postDataOnly)
    }
}
