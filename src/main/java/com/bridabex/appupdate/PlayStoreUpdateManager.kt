/*
 * Wraps the Play Core in-app update API for flexible updates and exposes progress as LiveData of
 * PlayStoreUpdateState. checkForUpdate requests update info from a coroutine on Dispatchers.IO.
 * When a flexible update is available, it stores the info and either starts the flow at once or
 * posts UpdateAvailable. startUpdateFlow registers the install-state listener, which turns
 * download progress into UpdateDownloading and then UpdateReadyToInstall, and stopUpdateFlow
 * completes the install. Snooze timestamps in the preference source let callers hold back prompts
 * through isUpdateSnoozed, and startUpdateFlow does nothing until a check has stored update info.
 */
package com.bridabex.appupdate

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.bridabex.appupdate.model.PlayStoreUpdateState
import providers.LogSink
import providers.PreferenceSource
import java.util.Date
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlayStoreUpdateManager(private val appContext: Context,private val loggingProvider: LogSink,private val sharedPrefsProvider: PreferenceSource,private val inAppUpdateEnabled:Boolean) {

    /**
     * Filled only when checkForUpdate finds an update that allows flexible mode; startUpdateFlow
     * does nothing while it is null.
     */
    private var appUpdateInfo: AppUpdateInfo? = null

    /**
     * Set before the query starts and cleared in every success and failure branch, so overlapping
     * checkForUpdate calls just return the shared state instead of starting another query.
     */
    @Volatile
    private var checkingForUpdate = false
    private val appUpdateManager = AppUpdateManagerFactory.create(appContext)
    /**
     * Starts as UpToDate, so observers see that value before any check completes.
     */
    private val updateState: MutableLiveData<PlayStoreUpdateState> = MutableLiveData(PlayStoreUpdateState.UpToDate)

    fun isInAppUpdateEnabled(): Boolean {
        return inAppUpdateEnabled
    }

    companion object {
        private const val PLAY_STORE_SNOOZE_UPDATE_UNTIL = "PLAY_STORE_SNOOZE_UPDATE_UNTIL"
        private const val PLAY_STORE_SNOOZE_UPDATE_BADGE_UNTIL =
            "PLAY_STORE_SNOOZE_UPDATE_BADGE_UNTIL"
        /**
         * 86400 seconds per day times 14 gives 1,209,600 seconds, a two-week snooze.
         */
        private const val SNOOZE_DURATION_IN_SECONDS:Long = 86400 * 14
        /**
         * One day, in seconds.
         */
        private const val BADGE_SNOOZE_DURATION_IN_SECONDS:Long = 86400
        /**
         * 300 seconds, or five minutes.
         */
        private const val IMPLICIT_SNOOZE_DURATION_IN_SECONDS:Long = 60 * 5
        private var mInstance: PlayStoreUpdateManager? = null

        @JvmStatic
        @Synchronized
        @Throws(IllegalStateException::class)
        fun initialize(appContext: Context,loggingProvider: LogSink,sharedPrefsPrefsProvider: PreferenceSource,inAppUpdateEnabled: Boolean) {
            loggingProvider.log("initializing PlayStore update manager")
            if (getInstance() != null) {
                throw IllegalStateException("PlayStore Update Manager already initialized")
            }
            mInstance = PlayStoreUpdateManager(appContext,loggingProvider,sharedPrefsPrefsProvider,inAppUpdateEnabled)
        }

        fun getInstance(): PlayStoreUpdateManager? {
            return mInstance
        }


        @JvmStatic
        fun isInitialized(): Boolean {
            return getInstance() != null
        }
    }

    /**
     * Reports flexible download progress as a fraction and switches to UpdateReadyToInstall when
     * the download finishes; it uses setValue, which LiveData requires to be called on the main
     * thread.
     */
    private val installStateListener: InstallStateUpdatedListener =
        InstallStateUpdatedListener { state ->
            if (state.installStatus() == InstallStatus.DOWNLOADING) {
                val bytesDownloaded = state.bytesDownloaded()
                val totalBytesToDownload = state.totalBytesToDownload()
                // For example, 512 of 1024 bytes gives 0.5; a non-positive total is replaced by 1
                // to avoid dividing by zero.
                updateState.setValue(
                    PlayStoreUpdateState.UpdateDownloading(
                        bytesDownloaded / (if (totalBytesToDownload > 0) totalBytesToDownload.toFloat() else 1.0f)
                    )
                )
                // Integer percentage for the log only: 512 * 100 / 1024 = 50.
                val progress = bytesDownloaded * 100 / if (totalBytesToDownload <= 0) 1 else totalBytesToDownload
                loggingProvider.log((("Update download progress: ") + progress + ("%")))
            }
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                updateState.setValue(PlayStoreUpdateState.UpdateReadyToInstall)
            }
        }

    /**
     * Pushes the snooze at least five minutes ahead and never shortens a longer one, since max
     * keeps the later timestamp; a 14-day snooze that is already stored stays as it is.
     */
    private fun applyImplicitSnooze() {
        val currentTimeInMillis = Date().time
        val snoozeUntil = currentTimeInMillis + IMPLICIT_SNOOZE_DURATION_IN_SECONDS * 1000
        val existingSnoozeUntil = sharedPrefsProvider.getLong(appContext,
            PLAY_STORE_SNOOZE_UPDATE_UNTIL, 0)
        val newSnoozeUntil = max(existingSnoozeUntil, snoozeUntil)
        sharedPrefsProvider.putLong(
            appContext,
            PLAY_STORE_SNOOZE_UPDATE_UNTIL,
            newSnoozeUntil
        )
    }

    /**
     * Returns the shared LiveData at once, and results arrive later through postValue. With
     * installNow true, an available flexible update goes straight into startUpdateFlow with the
     * given activity instead of posting UpdateAvailable.
     */
    fun checkForUpdate(activity: AppCompatActivity, installNow: Boolean = false): LiveData<PlayStoreUpdateState> {
        // Already checking for update
        if (checkingForUpdate) {
            return getState()
        }
        checkingForUpdate = true
        // Check for update
        CoroutineScope(Dispatchers.IO).launch {
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            appUpdateInfoTask.addOnSuccessListener{ info ->

                // Log
                var updateInfos = when (info.updateAvailability()) {
                    0 -> "App Update: Unknown State"
                    1 -> "App Update: Update not Available"
                    2 -> "App Update: Update Available"
                    3 -> "App Update: Developer Triggered Update In Progress"
                    else -> "App Update: Unknown State"
                }
                // The when above only labels the raw availability code for this log; the decisions
                // below use the named constants.
                loggingProvider.log(updateInfos)
                // An update started earlier is still in progress: if it is already downloaded,
                // report it ready; otherwise reattach the listener to follow its progress.
                if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    // If the update is downloaded but not installed,
                    // notify the user
                    if (info.installStatus() == InstallStatus.DOWNLOADED) {
                        updateState.postValue(PlayStoreUpdateState.UpdateReadyToInstall)
                    } else {
                        appUpdateManager.registerListener(installStateListener)
                    }
                    checkingForUpdate = false
                } else if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    // Reached only for an available update that allows flexible mode; one that
                    // allows only immediate mode falls through to UpToDate below.
                    appUpdateInfo = info
                    if (installNow) {
                        startUpdateFlow(activity)
                    } else {
                        // Tell subscribers an update is available
                        updateState.postValue(PlayStoreUpdateState.UpdateAvailable)
                    }
                    checkingForUpdate = false
                } else {
                    updateState.postValue(PlayStoreUpdateState.UpToDate)
                    checkingForUpdate = false
                }
            }
            appUpdateInfoTask.addOnFailureListener{ e ->
                loggingProvider.log(("Failed to check for update, " + e.localizedMessage))
                // There was an error checking for update
                updateState.postValue(PlayStoreUpdateState.UpdateCheckError)
                checkingForUpdate = false
            }
        }
        return getState()
    }

    /**
     * Sets both snooze timestamps to now, so isUpdateSnoozed, which needs a strictly later time,
     * returns false right away.
     */
    fun resetSnooze() {
        // Reset Play Store Update
        sharedPrefsProvider.putLong(
            appContext,
            PLAY_STORE_SNOOZE_UPDATE_UNTIL,
            Date().time
        )
        // Reset Badge Count
        sharedPrefsProvider.putLong(
            appContext,
            PLAY_STORE_SNOOZE_UPDATE_BADGE_UNTIL, Date().time
        )
    }

    /**
     * Detaches the progress listener, asks Play Core to install the downloaded update and clears
     * the snooze.
     */
    fun stopUpdateFlow() {
        appUpdateManager.unregisterListener(installStateListener)
        appUpdateManager.completeUpdate()
        resetSnooze()
    }

    fun getState(): LiveData<PlayStoreUpdateState> {
        return updateState
    }

    /**
     * True only while the stored timestamp lies in the future; the default of 0 means never
     * snoozed.
     */
    fun isUpdateSnoozed(): Boolean {
        val snoozeUntil = sharedPrefsProvider.getLong(appContext,
            PLAY_STORE_SNOOZE_UPDATE_UNTIL, 0)
        val currentTimeInMillis = Date().time
        val updateIsSnoozedUntilInMillis = snoozeUntil
        return updateIsSnoozedUntilInMillis > currentTimeInMillis
    }

    /**
     * The listener is unregistered before it is registered, so repeated calls do not leave it
     * registered twice; a successful start applies the five-minute implicit snooze.
     */
    fun startUpdateFlow(activity: AppCompatActivity) {
        appUpdateInfo?.let { info ->
            try {
                appUpdateManager.unregisterListener(installStateListener)
                appUpdateManager.registerListener(installStateListener)
                appUpdateManager.startUpdateFlowForResult(
                    info,
                    activity,
                    AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build(),
                    1545
                )
                // Snooze once the update flow has been started
                applyImplicitSnooze()
            } catch (e: Exception) {
                // The exception is logged and UpdateAvailable is posted, so observers still learn
                // an update exists; no snooze is applied.
                loggingProvider.log(("Failed to trigger app update, " + e.localizedMessage))
                updateState.postValue(PlayStoreUpdateState.UpdateAvailable)
            }
        }
    }

    /**
     * Stops progress updates and snoozes for 14 days: at time T ms the stored value becomes T +
     * 1,209,600,000. Unlike applyImplicitSnooze, this overwrites any existing snooze, even a later
     * one.
     */
    fun snoozeUpdatePrompt() {
        appUpdateManager.unregisterListener(installStateListener)
        val currentTimeInMillis = Date().time
        val updateIsSnoozedUntil = currentTimeInMillis + (SNOOZE_DURATION_IN_SECONDS * 1000)
        sharedPrefsProvider.putLong(
            appContext,
            PLAY_STORE_SNOOZE_UPDATE_UNTIL,
            updateIsSnoozedUntil
        )
    }

}
