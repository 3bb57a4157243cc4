package com.bridabex.goops.views.activities

import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import app.bus.MainBus
import app.callbacks.BatchPrintCallback
import app.callbacks.MenuDrawerListener
import app.callbacks.PriceCallback
import app.callbacks.SessionDialogListener
import callbacks.SyncCallback
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.bridabex.checklist.persistence.database.viewmodels.ChecklistViewModel
import com.bridabex.goops.R
import com.bridabex.goops.database.entity.sync.LicensingModuleConfiguration
import com.bridabex.goops.database.kiosk.result.PriceResult
import com.bridabex.goops.helpers.PrinterListenerSubscriber
import com.bridabex.goops.labelling.RecipeFragment
import com.bridabex.goops.manager.FetchResult
import com.bridabex.goops.manager.PdfFileCache
import com.bridabex.goops.manager.UserRolesManager
import com.bridabex.goops.nome.batchPrinting.BatchPrintingCallbacks
import com.bridabex.goops.nome.batchPrinting.BatchPrintingManagerDialog
import com.bridabex.goops.nomeMediaModule.MediaListCallback
import com.bridabex.goops.pricing.PricingFormatDialogFragment
import com.bridabex.goops.reports.EmployeeHealthReportFragment
import com.bridabex.goops.reports.ReportFragment
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.switchingUsers.SwitchUsersAction
import com.bridabex.goops.switchingUsers.SwitchUsersDialog
import com.bridabex.goops.switchingUsers.SwitchUsersDismissListener
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.utilities.PreppingThawingState
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.ViewModelFactories
import com.bridabex.goops.views.fragments.ColorPickerFragment
import com.bridabex.goops.views.fragments.CustomLabelsFragment
import com.bridabex.goops.views.fragments.DateSelectionListener
import com.bridabex.goops.views.fragments.HomeFragment
import com.bridabex.goops.views.fragments.KioskFragment
import com.bridabex.goops.views.fragments.LabelExportFragment
import com.bridabex.goops.views.fragments.PdfViewerFragment
import com.bridabex.goops.views.fragments.PreppingBarcodeScanDialog
import com.bridabex.goops.views.fragments.PreppingCountsFragment
import com.bridabex.goops.views.fragments.PreppingFragment
import com.bridabex.goops.views.fragments.ScheduleFragment
import com.bridabex.goops.views.fragments.SignOutFragment
import com.bridabex.goops.views.fragments.TemperatureLogsFragment
import com.bridabex.goops.views.fragments.TimerView
import com.bridabex.goops.views.fragments.UnregisterDialog
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportsFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportsMobileFragment
import com.bridabex.goops.views.fragments.brirobex.ProductionReportPicker
import com.bridabex.goops.views.fragments.newsettings.SettingsDetailsFragment
import com.bridabex.goops.views.fragments.timers.TimerTemplatesFragment
import events.ConfigLoader
import io.reactivex.disposables.CompositeDisposable
import navigator.FragmentNavigator
import app.printers.PrinterDeviceController
import printerscan.PrinterScanData
import listeners.ScaleChangeListener
import app.scale.ble.SelectScaleDialogFragment
import app.camera.SessionManager
import sidemenu.SideMenuListener
import users.UsersDialog

/**
 * Hosts the main navigation and acts as the listener for the many fragments, dialogs and device
 * callbacks that report back to it.
 */
class SubOpsMainActivity : BluetoothPrinterActivity(), MenuDrawerListener, RecipeFragment.PrintDialogListener,
    KioskFragment.KioskFragmentListener, PreppingFragment.PreppingListener, HomeFragment.HomeFragmentListener,
    ColorPickerFragment.ColorChangeListener, ScheduleFragment.ScheduleSavedListener,
    SignOutFragment.SignOutListener, UnregisterDialog.UnregisterConfirmListener,
    SwitchUsersAction,
    SessionDialogListener,
    SettingsDetailsFragment.SettingsDetailsListener, BatchPrintCallback,
    BatchPrintingCallbacks.Listener,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    TimerView, SessionManager.SessionListener, LocationListener, PreppingBarcodeScanDialog.Listener,
    TemperatureLogsFragment.TemperatureLogsFragmentListener, PdfViewerFragment.PdfViewerFragmentListener,
    SwitchUsersDialog.SwitchUserDialogListener,
    EmployeeHealthReportFragment.OnHealthReportListener, SyncCallback, PriceCallback, PrinterScanData,
    ProductionReportPicker.ProductionReportPickerListener,
    BriroBexReportsFragment.ProductionReportsListener,
    BriroBexReportsMobileFragment.ProductionReportsListener, UsersDialog.UsersDialogListener,
    CustomLabelsFragment.LabelTemplateListener, LabelExportFragment.LabelExportListener,
    PrinterListenerSubscriber, BatchPrintingManagerDialog.BatchPrintingListener,
    SelectScaleDialogFragment.ScaleSelectionListener, DateSelectionListener, SwitchUsersDismissListener,
    ScaleChangeListener, TimerTemplatesFragment.TimerTemplateListener, PrinterDeviceController,
    NavController.OnDestinationChangedListener, MediaListCallback, SideMenuListener {

    private var appToolbar: AppToolbar? = null
    private var locationManager: LocationManager? = null
    private var reportFragment: ReportFragment? = null
    private var pdfViewerFragment: PdfViewerFragment? = null
    private var preppingCountsFragment: PreppingCountsFragment? = null
    private var menuPosition: Int = 0
    private var previousMenuPosition: Int = 0
    private var retryCount: Int = 0
    private var pendingCount: Int = 0
    private var licensingModuleConfiguration: LicensingModuleConfiguration? = null
    private var bottomLayout: LinearLayout? = null
    private var popupWindow: PopupWindow? = null
    private var navHostFragment: NavHostFragment? = null
    private var checklistViewModel: ChecklistViewModel? = null
    private var homeFragment: HomeFragment? = null
    private var dialogController: SelectScaleDialogFragment? = null
    private var fragmentNavigator: FragmentNavigator? = null
    private var overlayView: View? = null
    private var googleApiClient: GoogleApiClient? = null
    private var batchPrintingDialog: BatchPrintingManagerDialog? = null
    private var batchProgressDialog: BatchPrintingCallbacks? = null
    private val startTime: Long
    private val logTag: String
    private var pendingMenuAction: PreppingThawingState? = null
    private var active: Boolean = false
    private var disposables = CompositeDisposable()
    private var menuItems: ArrayList<*>? = null

    override fun clearBatchPrintingDialog() {
        // Only the reference is dropped. The dialog itself is not dismissed here.
        batchPrintingDialog = null
    }

    override fun onScaleDeleteRequested(deviceAddress: String?) {
        popupConnectToBluetoothScale(deviceAddress)
    }


    override fun onComplete() {
        // The pricing format dialog is shown under its class name as the fragment tag.
        PricingFormatDialogFragment.create().show(supportFragmentManager, PricingFormatDialogFragment::class.java.simpleName)
    }

    fun hideDimmedView() {
        updateToolbarVisibility()
        Utilities.hideKeyboard(this)
        // The navigator's destination and the navigation call both receive the same value, so the
        // two stay in step.
        fragmentNavigator?.openDestination(8)
        navigateTo(8)
    }

    override fun connectGoogleClient() {
        googleApiClient?.connect()
    }

    override fun onFragmentVisibilityChanged(visible: Boolean) {
        // The visible flag is not used. The container's visibility is worked out again from the
        // current state.
        updateFragmentContainerVisibility()
    }

    fun onReportsActionClicked() {
        when (fragmentNavigator?.currentDestinationId()) {
            R.id.reportFragment -> {
                // Does nothing when the report screen has no content fragment yet.
                val currentFragment = reportFragment?.getContentFragment() ?: return
                when (currentFragment) {
                    is TemperatureLogsFragment -> {
                        if (currentFragment.canExport()) {
                            val files = currentFragment.getExportableLogs()
                            // Returns before the overlay is shown, so an empty export never leaves
                            // the screen dimmed.
                            if (files.isNullOrEmpty()) return
                            val dimmedView = currentFragment.view?.findViewById<View>(R.id.dimmedView)
                            // Kept in a field so the fetch callback hides this view after the
                            // method has returned. A second export started before the first
                            // finishes replaces it, and both callbacks then hide the newer view.
                            overlayView = dimmedView
                            dimmedView?.visibility = View.VISIBLE
                            // the dimmed overlay stays visible until the files are ready
                            PdfFileCache.fetchFiles(this, files) { result ->
                                overlayView?.visibility = View.GONE
                                shareFiles(result, true)
                            }
                        }
                    }

                    is EmployeeHealthReportFragment -> {
                        // Select mode is turned off only when the user holds these permissions.
                        // Otherwise a toast explains why nothing happened.
                        if (UserRolesManager.hasPermissions(
                                this,
                                UserRolesManager.getTimerPermissionIds(),
                                "1"
                            )
                        ) {
                            currentFragment.setSelectMode(false)
                        } else {
                            showMessage(getString(R.string.employee_health_permission))
                        }
                    }
                }
            }
            R.id.pdfViewerFragment -> {
                val pdfId = pdfViewerFragment?.getPdfId()
                // A null or zero id means no document is open, so there is nothing to share.
                if(pdfId==null || pdfId==0) return
                PdfFileCache.fetchFile(this, pdfId){
                    when(it){
                        is FetchResult.CachedFile->{
                            val file = it.file
                            // Returns from the callback only, not from onReportsActionClicked,
                            // which has already returned.
                            if(file==null) return@fetchFile
                            shareFiles(listOf(file), true)
                        }
                    }
                }

            }
        }
    }

    override fun onPriceResult(priceResult: PriceResult) {
        findRecipeFragment()?.applyPriceResult(priceResult)
    }

    override fun onBatchItemsUpdated(message: String?, progress: Int?, batchItems: List<*>?) {
        // Every progress update builds and shows a new dialog. The field holds only the most
        // recent one.
        batchProgressDialog = BatchPrintingCallbacks(message, progress, batchItems)
        batchProgressDialog?.show(supportFragmentManager, BatchPrintingCallbacks::class.simpleName)
    }

    override fun onReset() {
        showCameraPricingDialog()
    }

    override fun reset() {
        goToHomeScreen()
    }

    override fun setPreppingRunningStatus(preppingRunningStatus: PreppingThawingState) {
        // Only stored here. The state is held for a later menu action and is not applied straight
        // away.
        this.pendingMenuAction = preppingRunningStatus
    }

    override fun onAddNewScaleRequested() {
        // The old scale dialog is dismissed and the reference dropped before a new connection
        // starts, so a later dismiss cannot hit a stale dialog.
        dialogController?.dismiss()
        dialogController = null

        startScaleConnection()
    }

    override fun onUserRemoved(userID: String) {
        // Created on first use. ViewModelProvider returns the instance scoped to this activity, so
        // later calls share it.
        if (checklistViewModel == null) {
            checklistViewModel = ViewModelProvider(
                this,
                ViewModelFactories.createChecklistViewModelFactory()
            )[ChecklistViewModel::class.java]
        }

        checklistViewModel?.unAssignUserOnDelete(userID)
    }

    override fun showMessage(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onMessage(orderId: String) {
        val data = Bundle()
        data.putString("param1", orderId)
        // The order id is passed to the navigator under the key "param1".
        fragmentNavigator?.onPositionClicked(2001, data)
    }

    // Removes both location sources: the fused provider callback and this activity as a
    // LocationManager listener.
    override fun stopLocationUpdates() {
        val fusedLocationProviderClient: FusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(applicationContext)
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
        locationManager?.removeUpdates(this)
        // Dropping the manager makes a second call skip removeUpdates. Location updates must set
        // it again before they can be stopped.
        locationManager = null
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        when (destination.id) {
            R.id.homeFragment -> {
                // The primary navigation fragment can still be the previous screen while the
                // destination changes. The cache and toolbar are only updated once it really is a
                // HomeFragment.
                val fragment = navHostFragment?.childFragmentManager?.primaryNavigationFragment
                if (fragment is HomeFragment) {
                    homeFragment = fragment
                    updateToolbarVisibility()
                    homeFragment?.updateContent()
                }
            }

            // Most destinations change the toolbar only on tablets. On phones the toolbar keeps
            // what it showed before.
            R.id.mediaModuleParentFragment -> {
                if (SubWayApplication.isTablet) {
                    appToolbar?.setTitle(resources.getString(R.string.media_center_module))
                    appToolbar?.setImage(R.drawable.ic_forms_toolbar)
                }
            }

            R.id.checklistParentFragment -> {
                if (SubWayApplication.isTablet) {
                    appToolbar?.setTitle(resources.getString(R.string.opening_closing_checklist))
                    appToolbar?.setImage(R.drawable.ic_checklist_toolbar)
                }
            }

            R.id.timersParentFragment -> {
                if (SubWayApplication.isTablet) {
                    appToolbar?.setTitle(resources.getString(R.string.timers))
                    appToolbar?.setImage(R.drawable.ic_timers_toolbar)
                }
            }

            R.id.briroBexReportsFragment -> {
                if (SubWayApplication.isTablet) {
                    appToolbar?.setTitle(resources.getString(R.string.inventory_management_module_name))
                    appToolbar?.setImage(R.drawable.ic_daily_production)
                }
            }

            R.id.briroBexReportFragment -> {
                if (SubWayApplication.isTablet) {
                    appToolbar?.setTitle(resources.getString(R.string.inventory_management_module_name))
                    appToolbar?.setImage(R.drawable.ic_daily_production)
                }
            }

            R.id.preppingFragment -> {
                // Prepping and About depend on the active flag instead of the tablet check.
                if (active) {
                    // The title depends on whether the Nome flow is enabled. The icon is the same
                    // in both cases.
                    appToolbar?.setTitle(if (!Utilities.isNomeFlowEnabled()) resources.getString(R.string.prepping_scheduler) else resources.getString(
                        R.string.prepping_scheduler_and_printing_labels
                    ))
                    appToolbar?.setImage(R.drawable.ic_scheduler_toolbar)
                }
            }

            R.id.settingsFragment -> {
                if (SubWayApplication.isTablet) {
                    appToolbar?.setTitle(resources.getString(R.string.settings))
                    appToolbar?.setImage(R.drawable.ic_settings_black)
                }
            }

            R.id.preppingThawingDailyScheduleFragment -> {
                if (SubWayApplication.isTablet) {
                    appToolbar?.setTitle(resources.getString(R.string.prepping_printing_labels))
                    appToolbar?.setImage(R.drawable.ic_scheduler_toolbar)
                }
            }

            R.id.kioskFragment -> {
                if (SubWayApplication.isTablet) {
                    appToolbar?.setTitle(resources.getString(R.string.menu))
                    appToolbar?.setImage(R.drawable.ic_custom_labels_toolbar)
                }
            }

            R.id.pricingFragment -> {
                if (SubWayApplication.isTablet) {
                    appToolbar?.setTitle(resources.getString(R.string.pricing))
                    appToolbar?.setImage(R.drawable.ic_pricing)
                }
            }

            R.id.reportFragment -> {
                if (SubWayApplication.isTablet) {
                    appToolbar?.setTitle(resources.getString(R.string.temp_logs_module_name))
                    appToolbar?.setImage(R.drawable.ic_temp_logs_toolbar)
                }
            }

            R.id.aboutFragment -> {
                if (active) {
                    appToolbar?.setTitle(resources.getString(R.string.about))
                    appToolbar?.setImage(R.drawable.ic_about_black)
                }
            } else -> appToolbar?.setTitle(getString(R.string.app_name))
        }
    }

    override fun onSignOut() {
        AppLogger.logMessage("Logout clicked by USER")
        // The config event is posted on the bus before the user is signed out.
        MainBus.getMainBus()?.post(ConfigLoader())
        Utilities.signOutUser(this)
    }

    companion object
}
