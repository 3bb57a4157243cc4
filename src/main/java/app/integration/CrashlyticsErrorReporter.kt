/*
 * Sends checklist-module errors to Firebase Crashlytics and sends support emails for foreign-key
 * sync failures and general sync failures. A shared flag on SubWayApplication is set while a
 * foreign-key email is loading and cleared when it loads or fails, so overlapping calls do
 * nothing. On success, the serialized SyncWrapper is uploaded as a text file. Sync-error reports
 * depend on a setting and on the recorded sync version.
 */
package app.integration

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.integration.ErrorReportingProvider
import com.bridabex.checklist.persistence.database.viewmodels.Resource
import com.bridabex.checklist.persistence.preferences.ChecklistSharedPreferences
import com.bridabex.checklist.service.retrofit.SyncWrapper
import com.bridabex.goops.R
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.ConfigurationManager
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.services.SupportLogSender
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.LoadState
import com.bridabex.goops.utilities.Utilities
import app.account.DeviceIdentity

class CrashlyticsErrorReporter : ErrorReportingProvider {

    private val crashlytics = FirebaseCrashlytics.getInstance()

    override fun log(message: String) {
        crashlytics.log(message)
    }

    override fun logException(exception: Exception) {
        crashlytics.recordException(exception)
    }


    override fun sendForeignKeyErrorEmail(
        context: Context,
        isNome: Boolean,
        eTagResponse: String,
        extra: String,
        syncWrapper: SyncWrapper,
        onSuccess: () -> Unit,
        onException: (Exception) -> Unit
    ) {
        // Returns at once, calling neither callback, while an earlier email is still in progress.
        if (!SubWayApplication.isSendingChecklistEmailRunning) {
            val checklistSyncForeignKeyEmailSent =
                ChecklistSharedPreferences.getInstance(context).checklistSyncForeignKeyEmailSent

            val module = ChecklistModule.instance
            // This is null when there is no module or session provider, and then no email is sent
            // because the check below needs exactly false.
            val isSupportLogin = module?.sessionProvider?.isSupportLogin(context)
            // The source of the setting depends on the flavor, and a missing value means send.
            // toBoolean gives true only for "true" in any letter case.
            val shouldSendEmail =
                if (AppFlavor.hasStoredSubwayValue())
                    SettingsRepository.getSetting("AutoSendEmailOnException")?.toBoolean()
                        ?: true
                else
                    ConfigurationManager.Companion.getStoredConfiguration(
                        context
                    ).appSettings?.sendEmailOnForeignKeyFailure ?: true


            // An email also requires that the checklist preferences do not record one as already
            // sent.
            if (shouldSendEmail && !checklistSyncForeignKeyEmailSent && isSupportLogin == false) {
                try {

                    val gson = Gson()
                    val json = gson.toJson(syncWrapper)

                    Utilities.sendForeignKeyFailureEmail(
                        context = context,
                        tag = "${context.getString(R.string.app_name)} ${if (isNome) "Nome" else ""} Checklist Sync",
                        eTag = eTagResponse
                    ) { result ->
                        when (result) {
                            is LoadState.Loading -> SubWayApplication.isSendingChecklistEmailRunning =
                                true

                            is LoadState.Loaded -> {
                                // The flag is cleared before the log upload is prepared, so a new
                                // email request can begin during the upload.
                                SubWayApplication.isSendingChecklistEmailRunning = false

                                // The serial number is appended to the localized header, or
                                // nothing is appended when it resolves to null.
                                val serialNumberHeader =
                                    context.getString(R.string.fetch_logs_serial_number) + (DeviceIdentity.resolveSerialNumber(
                                        context
                                    ) ?: "")

                                // The archive file name is the temp file name followed by the
                                // eTag, and the file holds the JSON serialized above.
                                SupportLogSender.create(context).sendSupportMessage(
                                    from = "${context.getString(R.string.app_name)} Checklist Sync Foreign key issue",
                                    phone = "",
                                    email = "",
                                    subject = context.getString(R.string.fetch_logs_subject_field),
                                    message = serialNumberHeader,
                                    archiveFile = Utilities.writeTextFile(
                                        context, Utilities.getTmpFileName() + eTagResponse,
                                        json
                                    ),
                                    databaseType = 1
                                )
                                // Only the Loaded branch calls onSuccess. A Failed result clears
                                // the flag without calling either callback.
                                onSuccess.invoke()
                            }

                            is LoadState.Failed -> SubWayApplication.isSendingChecklistEmailRunning =
                                false
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions from serialization or from starting the request go to onException
                    // and are not rethrown.
                    onException.invoke(e)
                }
            }
        }
    }

    override fun sendSyncError(
        context: Context,
        resource: Resource<Unit>,
        onComplete: ((String) -> Unit)?
    ) {
        // When sending logs on sync failure is disabled, nothing is sent and onComplete is never
        // called.
        val sendEmailValue = AppSettings.getSendLogsOnSyncFailure()

        if (sendEmailValue) {
            // Example: version code "42" and suffix "3" give "42b3".
            val versionString = com.bridabex.goops.subventory.utilities.Utilities.getInstance().getVersionCode(context) +
                    "b" + com.bridabex.goops.subventory.utilities.Utilities.getInstance().getVersionSuffix(context)
            val prevVersion =
                ChecklistSharedPreferences.getInstance(context).lastCheckListSyncVersion


            // Report only when no sync version is recorded or it matches the running build.
            val shouldSkip = SubWayApplication.isDebugMode ||
                    prevVersion != null && prevVersion != versionString

            // Example: with "42b3" running, a recorded "41b2" skips the report, while a recorded
            // null or "42b3" sends it.
            if (!shouldSkip) {
                SupportLogSender.create(context).sendSupportMessage(
                    AppPreferences.getInstance(context).getUserName(), "", "",
                    String.format(
                        context.getString(R.string.sync_failed),
                        DemoModeManager.getStoreNumber(context) ?: ""
                    ), resource.message ?: ""
                ) {
                    // Passes the running version string to onComplete, if a callback was given.
                    onComplete?.invoke(versionString)
                }
            }
        }
    }
}
