/*
 * Tracks which stage of a sign-in flow the app is in and keeps one progress dialog in step with
 * it. Callers pass each new stage to applyLoginStep, which stores it in currentStep and then
 * shows, relabels or dismisses the dialog held by the ProgressDialogManager singleton. Two private
 * flags carry state between calls: ready records whether the previous stage left no dialog in use,
 * and progressShown records whether a dialog was opened during the device-registration or LoginZY
 * stages. All callers share one instance through sharedInstance.
 */
package app.analytics

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.bridabex.goops.StringResources2
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.ProgressDialogManager

/**
 * The private constructor leaves sharedInstance as the only way to obtain an instance.
 */
class LoginManager private constructor() {

    /**
     * Written on every call to applyLoginStep before any dialog work, so it holds the latest stage
     * even for stages that change nothing else.
     */
    var currentStep = LoginStep.Idle
    /**
     * True only after Idle, NavigatingToLicenseAgreementPage, LoginFailed or LoginSuccess.
     * GettingConfiguration reads it to choose between opening a new dialog and relabelling the
     * current one.
     */
    private var ready: Boolean = false
    /**
     * Set true by RegisteringDevice and by LoginZY when no dialog is up yet. Reset to false by
     * Idle, LoginFailed and LoginSuccess.
     */
    private var progressShown: Boolean = false

    /**
     * Read once when the singleton is built and then used for every string lookup.
     */
    private val context: Context = SubWayApplication.getAppContext()

    enum class LoginStep {
        Idle,
        RegisteringDevice,
        LoginNome,
        LoginZY,
        UpdatingListOfStores,
        StoreSelected,
        CheckingLicenseAgreement,
        NavigatingToLicenseAgreementPage,
        LicenseAgreementAccepted,
        GettingConfiguration,
        SavingStoreConfiguration,
        VerifyingSettings,
        FinishingConfigurationUpdate,
        UpdatingConfiguration,
        Syncing,
        CheckingOfflineLogin,
        LoginFailed,
        LoginSuccess
    }

    /**
     * fragmentManager matters only to the stages that call show. Each branch ends with return, and
     * the when covers every LoginStep value.
     */
    fun applyLoginStep(loginStep: LoginStep, fragmentManager: FragmentManager? = null) {
        currentStep = loginStep
        when (loginStep) {
            LoginStep.Idle -> {
                setProgressShown(false)
                ready = true
                return
            }
            // Opens the dialog rather than relabelling it, so this stage is expected to start a
            // sign-in.
            LoginStep.RegisteringDevice -> {
                setProgressShown(true)
                ProgressDialogManager.getInstance().show(
                    fragmentManager,
                    context.getString(StringResources2.signing_in_)
                )
                ready = false
                return
            }
            // Only relabels, so a dialog from an earlier stage should already be on screen.
            LoginStep.LoginNome -> {
                ProgressDialogManager.getInstance().updateMessage(context.getString(StringResources2.signing_in_))
                ready = false
                return
            }
            // Opens a dialog if none was opened by an earlier stage and relabels it otherwise.
            LoginStep.LoginZY -> {
                if (!progressShown) {
                    setProgressShown(true)
                    ProgressDialogManager.getInstance().show(
                        fragmentManager,
                        context.getString(StringResources2.loading_)
                    )
                } else {
                    ProgressDialogManager.getInstance().updateMessage(
                        context.getString(StringResources2.loading_)
                    )
                }
                ready = false
                return
            }
            LoginStep.UpdatingListOfStores -> {
                ProgressDialogManager.getInstance().show(
                    fragmentManager,
                    context.getString(StringResources2.loading_)
                )
                ready = false
                return
            }
            LoginStep.StoreSelected -> {
                ProgressDialogManager.getInstance().show(
                    fragmentManager,
                    context.getString(StringResources2.loading_)
                )

                ready = false
                return
            }
            LoginStep.CheckingLicenseAgreement -> {
                ProgressDialogManager.getInstance().updateMessage(
                    context.getString(StringResources2.loading_))
                ready = false
                return
            }
            // Removes the dialog while the agreement page is visible. LicenseAgreementAccepted
            // then opens a new one.
            LoginStep.NavigatingToLicenseAgreementPage -> {
                ProgressDialogManager.getInstance().dismiss()
                ready = true
                return
            }
            LoginStep.LicenseAgreementAccepted -> {
                ProgressDialogManager.getInstance().show(
                    fragmentManager,
                    context.getString(StringResources2.loading_)
                )

                ready = false
                return
            }
            // Example: Idle sets ready to true, so the first GettingConfiguration opens a "syncing
            // data" dialog and sets ready to false. A second GettingConfiguration only updates
            // that dialog's message.
            LoginStep.GettingConfiguration -> {
                if (ready) {
                    ProgressDialogManager.getInstance().show(
                        fragmentManager,
                        context.getString(StringResources2.syncing_data)
                    )

                } else {
                    ProgressDialogManager.getInstance().updateMessage(
                        context.getString(StringResources2.syncing_data))
                }
                ready = false
                return
            }
            LoginStep.SavingStoreConfiguration -> {
                ProgressDialogManager.getInstance().updateMessage(context.getString(StringResources2.syncing_database))
                ready = false
                return
            }
            LoginStep.VerifyingSettings -> {
                ProgressDialogManager.getInstance().updateMessage(context.getString(StringResources2.verifying_settings_))
                ready = false
                return
            }
            LoginStep.FinishingConfigurationUpdate -> {
                ProgressDialogManager.getInstance().updateMessage(context.getString(StringResources2.loading_))
                ready = false
                return
            }
            LoginStep.UpdatingConfiguration -> {
                ProgressDialogManager.getInstance().updateMessage(context.getString(StringResources2.updating_configuration_))
                ready = false
                return
            }
            LoginStep.Syncing -> {
                ProgressDialogManager.getInstance().updateMessage(context.getString(StringResources2.syncing_data))
                ready = false
                return
            }
            // Leaves the dialog exactly as the previous stage left it.
            LoginStep.CheckingOfflineLogin -> {
                ready = false
                return
            }
            // LoginFailed and LoginSuccess behave the same: they close the dialog and reset both
            // flags so a new attempt can start.
            LoginStep.LoginFailed -> {
                setProgressShown(false)
                ProgressDialogManager.getInstance().dismiss()
                ready = true
                return
            }
            LoginStep.LoginSuccess -> {
                setProgressShown(false)
                ProgressDialogManager.getInstance().dismiss()
                ready = true
                return
            }
        }
    }

    private fun setProgressShown(value: Boolean) {
        progressShown = value
    }

    companion object {
        /**
         * Built on first access and then kept for the life of the process.
         */
        private var instance: LoginManager? = null

        /**
         * The synchronized getter stops two threads that read at the same time from each building
         * their own instance.
         */
        @JvmStatic
        @get:Synchronized
        val sharedInstance: LoginManager
            get() {
                if (instance == null) {
                    instance = LoginManager()
                }
                return instance!!
            }
    }
}
