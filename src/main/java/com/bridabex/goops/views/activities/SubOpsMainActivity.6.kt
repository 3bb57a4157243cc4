package com.bridabex.goops.views.activities

import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.callbacks.BatchPrintCallback
import app.callbacks.MenuDrawerListener
import app.callbacks.PriceCallback
import app.callbacks.SessionDialogListener
import callbacks.SyncCallback
import app.camera.SessionManager
import app.compliance.ui.UsersComplianceDialogFragment
import app.email.HomeNavigator
import app.print.model.PrintAction
import app.print.model.PrintAction2
import app.print.model.PrintRequest
import app.printers.PrinterDeviceController
import printers.PrinterScanData
import app.scale.ble.SelectScaleDialogFragment
import listeners.ScaleChangeListener
import navigation.NavigationKt
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.adapters.SideMenuAdapter
import com.bridabex.goops.helpers.PrinterListenerSubscriber
import com.bridabex.goops.labelling.RecipeFragment
import com.bridabex.goops.manager.ConfigurationManager
import com.bridabex.goops.manager.PdfFileCache
import com.bridabex.goops.manager.UserRolesManager
import com.bridabex.goops.nome.batchPrinting.BatchPrintingCallbacks
import com.bridabex.goops.nome.batchPrinting.BatchPrintingManagerDialog
import com.bridabex.goops.nomeMediaModule.MediaListCallback
import com.bridabex.goops.pricing.PricingFragment
import com.bridabex.goops.printer.PrintDocumentActivity
import com.bridabex.goops.printflow.activity.PrintActivity
import com.bridabex.goops.reports.EmployeeHealthReportFragment
import com.bridabex.goops.reports.ReportFragment
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.switchingUsers.SwitchUsersAction
import com.bridabex.goops.switchingUsers.SwitchUsersDialog
import com.bridabex.goops.switchingUsers.SwitchUsersDismissListener
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.toolbar.menu.MenuUserSessionView
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.views.fragments.BaseFragment
import com.bridabex.goops.views.fragments.CustomLabelsFragment
import com.bridabex.goops.views.fragments.DateSelectionListener
import com.bridabex.goops.views.fragments.HomeFragment
import com.bridabex.goops.views.fragments.KioskFragment
import com.bridabex.goops.views.fragments.LabelExportDialog
import com.bridabex.goops.views.fragments.PdfViewerFragment
import com.bridabex.goops.views.fragments.PreppingBarcodeScanDialog
import com.bridabex.goops.views.fragments.PreppingFragment
import com.bridabex.goops.views.fragments.PreppingSettingsDialogFragment
import com.bridabex.goops.views.fragments.SignOutDialogFragment
import com.bridabex.goops.views.fragments.TemperatureLogsFragment
import com.bridabex.goops.views.fragments.TimerView
import com.bridabex.goops.views.fragments.UnregisterDeviceDialogFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportPickerDialogFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportsFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportsMobileFragment
import com.bridabex.goops.views.fragments.newsettings.SettingsDetailsFragment
import com.bridabex.goops.views.fragments.timers.SelectTimerTemplateDialogFragment
import com.bridabex.goops.views.fragments.timers.TimersParentFragment
import com.bridabex.support.ui.diagnostics.DiagnosticToolFlow
import diagnostics.flow.DiagnosticFlowLauncher
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import java.util.Date
import sidemenu.SideMenuListener

class SubOpsMainActivity : BluetoothPrinterActivity(),
        MenuDrawerListener,
        RecipeFragment.PrintDialogListener,
        KioskFragment.KioskFragmentListener,
        PreppingFragment.PreppingListener,
        HomeFragment.HomeFragmentListener,
        BaseFragment.ColorChangeListener,
        PreppingSettingsDialogFragment.ScheduleSavedListener,
    SignOutDialogFragment.SignOutListener,
    UnregisterDeviceDialogFragment.UnregisterConfirmListener,
        SwitchUsersAction,
    SessionDialogListener,
    SettingsDetailsFragment.SettingsDetailsListener,
        BatchPrintCallback,
        BatchPrintingCallbacks.BatchPrintingListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        TimerView,
        SessionManager.SessionListener,
        LocationListener,
        PreppingBarcodeScanDialog.Listener,
        TemperatureLogsFragment.TemperatureLogsFragmentListener,
        PdfViewerFragment.PdfViewerFragmentListener,
        SwitchUsersDialog.SwitchUserDialogListener,
        EmployeeHealthReportFragment.OnHealthReportListener,
        SyncCallback,
        PriceCallback,
        PrinterScanData,
        BriroBexReportPickerDialogFragment.ProductionReportPickerListener,
        BriroBexReportsFragment.ProductionReportsListener,
        BriroBexReportsMobileFragment.ProductionReportsListener,
        UsersComplianceDialogFragment.UsersDialogListener,
    CustomLabelsFragment.LabelTemplateListener,
    LabelExportDialog.LabelExportListener,
        PrinterListenerSubscriber,
        BatchPrintingManagerDialog.DialogListener,
        SelectScaleDialogFragment.ScaleSelectionListener,
        DateSelectionListener,
    SwitchUsersDismissListener,
        ScaleChangeListener,
    SelectTimerTemplateDialogFragment.TimerTemplateListener, PrinterDeviceController,
    NavigationKt.NavigationListener,
    MediaListCallback,
    SideMenuListener {
    private var fragmentNavigator: HomeNavigator? = null
    private var navHostFragment: NavHostFragment? = null
    private var bottomLayout: LinearLayout? = null

    private var currentIndex = 0
    private var pendingPosition = 0
    private var navigationLocked: Boolean = false

    private var menuUserSessionView: MenuUserSessionView? = null
    private var appToolbar: AppToolbar? = null
    private var reportFragment: ReportFragment? = null
    private var customLabelsFragment: CustomLabelsFragment? = null
    private var homeFragment: HomeFragment? = null


    private var disposables = CompositeDisposable()
    private var dialogController: SelectScaleDialogFragment? = null

    private var lastLocation: Location? = null
    private var locationRequest: LocationRequest? = null
    private var latitude: Double? = null
    private var longitude: Double? = null
    private var isRefreshing: Boolean = false

    private var adapter: SideMenuAdapter? = null
    private var slidingMenu: SlidingMenu? = null

    private var overlayView: View? = null

    private fun hasFullScreenFragment(list: List<Fragment>?): Boolean {
        // A null fragment list counts as having no full-screen fragment.
        return list?.any { fragment ->
            fragment is KioskFragment ||
                fragment is PreppingFragment ||
                fragment is TimersParentFragment ||
                fragment is CustomLabelsFragment ||
                fragment is PricingFragment
        } ?: false
    }
    private fun onDialogConfirm(dialog: DialogInterface?, whichButton: Int) {
        // Both the dialog and the button are ignored, so any button wired to this handler restarts
        // the app.
        Utilities.restartApp(this)
    }
    private fun navigateToDate(myDate: Date?) {
        fragmentNavigator?.onPositionClicked(
            position = 1,
            args = Bundle().apply {
                // With a null date the bundle is empty, so the destination at position 1 receives
                // no ARGUMENT_DATE key rather than a null value.
                myDate?.let { putSerializable("ARGUMENT_DATE", it) }
            }
        )
    }
    private fun subscribeToDiagnosticFlow(callback: (() -> Unit)?) {
        DiagnosticFlowLauncher.launchDiagnostic(this, "", isBohaOps = AppFlavor.isBohaOps())
            .subscribeBy(
                onNext = { output ->
                    when (output) {
                        // A completed diagnostic needs no follow-up. Only a repair shows the info
                        // dialog.
                        DiagnosticToolFlow.DiagnosticOutput.DiagnosticCompleted -> {
                        }
                        DiagnosticToolFlow.DiagnosticOutput.DiagnosticRepaired -> {
                            showInfoDialog()
                        }
                    }
                },
                onError = DiagnosticsErrorLogger
            )
            .addTo(disposables)
    }

    // This clears the lock at once, the same as unlockNavigation.
    private fun unlockNavigationLater() {
        navigationLocked = false
    }

    private fun showNoHaccpReportsDialog() {

        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(StringResources2.no_haccp_reports))
        builder.setPositiveButton(getString(StringResources2.ok)) { dialog, _ ->
            dialog.dismiss()

        }
        // The refresh is hooked to dismissal, not to OK, so it also runs when the dialog is closed
        // by back or an outside tap.
        builder.setOnDismissListener {
            refreshHomeFragment()
        }
        builder.show()
    }

    private fun lockNavigation() {
        navigationLocked = true
    }

    private fun unlockNavigation() {
        navigationLocked = false
    }

    /**
     * Handle back press
     */
    private fun handleBackPress() {
        AppLogger.d("SubOpsMainActivity onBackPressed")

        Utilities.hideKeyboard(this)
        // This count is logged before updateFragmentContainerVisibility runs. The history check
        // below reads the count again afterwards.
        val backStackEntry = navHostFragment?.childFragmentManager?.backStackEntryCount
        Log.i("backStackEntry","" + backStackEntry)
        updateFragmentContainerVisibility()

        // Back stack not empty: update the toolbar for the current destination
        val hasHistory = navHostFragment
            ?.childFragmentManager
            ?.backStackEntryCount
            ?.let { it > 0 } ?: false

        // The history check is false when there is no nav host or its back stack is empty, and
        // that path restores the home view.
        if (hasHistory) {
            val currentDestinationId =
                fragmentNavigator?.currentDestinationId()

            // When home content is visible, the back button shows only for a top-level
            // destination. When it is hidden, the button always shows. With no home fragment, it
            // never shows.
            val showToolbarBack = when {
                homeFragment?.isHomeContentVisible() == true -> {
                    fragmentNavigator?.getTopLevelDestinations()
                        ?.let { top ->
                            currentDestinationId in top
                        } ?: false
                }

                homeFragment?.isHomeContentVisible() == false -> true
                else ->  false
            }
            if (showToolbarBack) {
                appToolbar?.showBackButton(BackPressedAction(this))
            } else {
                appToolbar?.hideBackButton()
            }
            if (SubWayApplication.isTablet){
                appToolbar?.applyThemedStyle()
                // On tablets, the Reports left button is shown only on the daily production report
                // destination and is hidden everywhere else.
                if (currentDestinationId == ResourceIds.briroBexReportFragment ){
                    appToolbar?.showLeftButton(getString(StringResources2.reports), ReloadAction(this))
                } else {
                    appToolbar?.hideLeftButton()
                }
            } else {
                appToolbar?.applyLightStyle()
            }
        } else {
            // Back stack empty: restore the home view
            updateToolbarVisibility()
            appToolbar?.hideBackButton()
            homeFragment?.resetHomeView()

        }
        // This runs after both branches, so the menu mode check happens whether or not there was
        // history.
        resetMenuModeIfEmpty()
    }

    private fun showConfirmExitDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(StringResources2.confirm_exit_app))
        builder.setNegativeButton(getString(StringResources2.no)) { dialog, _ ->
            dialog.dismiss() }
        builder.setPositiveButton(getString(StringResources2.yes)) { dialog, _ ->
            dialog?.dismiss()
            // The activity finishes only on Yes. No just closes the dialog.
            finish()
        }
        builder.show()
    }

    private fun handleReportPrint() {
        val currentDestination = fragmentNavigator?.currentDestinationId()
        // Printing acts only on the report destination, and only for temperature logs or employee
        // health content. Any other content fragment is ignored.
        if (currentDestination == ResourceIds.reportFragment) {
            val fragment = reportFragment?.getContentFragment()
            if (fragment is TemperatureLogsFragment) {
                val ids = fragment.getDocumentIds()
                printLinkedDocuments(ids)
            } else if (fragment is EmployeeHealthReportFragment) {
                // Exporting employee health reports requires the timer permission ids with the "1"
                // argument. Without it, the user gets a message instead.
                if (UserRolesManager.hasPermissions(
                        this,
                        UserRolesManager.getTimerPermissionIds(),
                        "1"
                    )) {
                    fragment.exportSelectedReports(true)
                } else {
                    showMessage(getString(StringResources2.employee_health_permission))
                }
            }
        }
    }
    private fun printLinkedDocuments(ids: ArrayList<Number>?) {
        ids?.let { documentIds ->
            overlayView?.visibility = View.VISIBLE
            PdfFileCache.fetchFiles(this, documentIds) {
                overlayView?.visibility = View.GONE
                startActivity(Intent(this, PrintDocumentActivity::class.java).apply {
                    // Only file names are sent to the print screen, so PdfFileCache.pdfFileName
                    // must produce the same names the cache used when fetching. Each Number is
                    // truncated with toInt(), so an id of 12.7 is looked up as 12.
                    putExtra("ARG_LINKS", documentIds.map { PdfFileCache.pdfFileName(it.toInt()) } as ArrayList<String>)
                })
            }
        }
    }
    private fun printFiles(files: ArrayList<File>?) {
        startActivity(Intent(this, PrintDocumentActivity::class.java).apply {
            // Only each file's name is sent, not its path.
            putExtra("ARG_LINKS", files?.map { it.name } as ArrayList<String>)
        })
    }
    private fun dismissDialogOnCancel(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }
    private fun startPrintActivity() {
        // The print flow is launched with the application context rather than this activity, and
        // it starts by connecting to a printer.
        val context = SubWayApplication.getAppContext()
        PrintActivity.launch(
            context = context,
            request = PrintRequest(
                type = PrintAction(),
                startAction = PrintAction2.ConnectToPrinter
            ),
           SubOpsMainActivityCallback()
        )
    }
    private fun showGs1UpdateResult(success: Boolean){
        val alertDialog: AlertDialog = AlertDialog.Builder(this).create()
        if (success) {
            alertDialog.setMessage(getString(StringResources2.gs1_company_prefixes_updated))
        } else {
            alertDialog.setMessage(getString(StringResources2.update_gs1_error))
        }
        // The dialog is cancelable, so back dismisses it without the OK button.
        alertDialog.setCancelable(true)
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(StringResources2.ok)) { dialog, _ ->
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    private fun closeSlidingMenu() {
        // The keyboard is hidden before the menu call in every case.
        Utilities.hideKeyboard(this)
        val storedConfig = ConfigurationManager.getStoredConfiguration(this)
        if (storedConfig.isAuthenticationRequiredForMenuButton != null) {
            if (storedConfig.isAuthenticationRequiredForMenuButton == false) {
                // Every branch calls l() on the sliding menu. The stored configuration and the PIN
                // and active-user checks only decide which branch runs, not the result.
                slidingMenu?.l()
            } else {
                if (AppPreferences.getInstance(this).getIsPinRequired() &&
                    AppPreferences.getInstance(this).hasActiveUser()) {
                    slidingMenu?.l()
                } else {
                    slidingMenu?.l()
                }
            }
        } else {
            slidingMenu?.l()
        }
    }
    companion object {

    }
}
