package com.bridabex.goops.views.activities

import android.content.Intent
import android.location.LocationListener
import android.os.Bundle
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import banner.BannerView
import app.callbacks.BatchPrintCallback
import app.callbacks.MenuDrawerListener
import app.callbacks.PriceCallback
import app.callbacks.SessionDialogListener
import callbacks.SyncCallback
import app.compliance.ui.UsersComplianceDialogFragment
import app.config.AppConstants
import app.email.HomeNavigator
import navigation.NavigationKt
import app.printers.PrinterDeviceController
import production.DailyProductionReport
import app.inventory.model.StoreConfig
import listeners.ScaleChangeListener
import scanning.PrinterScanData
import session.SessionTracker
import sidemenu.SideMenuContract
import app.support2.ZendeskHelper
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu
import com.bridabex.appupdate.PlayStoreUpdateManager
import com.bridabex.checklist.ChecklistSingleton
import com.bridabex.checklist.persistence.database.entity.ChecklistEditModeCancelClicked
import com.bridabex.checklist.persistence.database.viewmodels.ChecklistRequiredEmployeesViewModel
import com.bridabex.checklist.persistence.database.viewmodels.ChecklistViewModel
import com.bridabex.checklist.utilities.bus.ChecklistMainBus
import com.bridabex.goops.R
import com.bridabex.goops.database.entity.sync.LicensingModuleConfiguration
import com.bridabex.goops.helpers.PrinterListenerSubscriber
import com.bridabex.goops.labelling.LabelPreviewDialogFragment
import com.bridabex.goops.labelling.RecipeFragment
import com.bridabex.goops.manager.AppSettings2
import com.bridabex.goops.manager.ConfigSyncManager
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.SyncAlarmScheduler
import com.bridabex.goops.manager.UserRolesManager
import com.bridabex.goops.nome.batchPrinting.BatchPrintingCallbacks
import com.bridabex.goops.nome.batchPrinting.BatchPrintingManagerDialog
import com.bridabex.goops.nomeMediaModule.MediaListCallback
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.reports.EmployeeHealthReportFragment
import com.bridabex.goops.reports.ReportFragment
import com.bridabex.goops.settings.fragments.SettingsFragment
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.leftMenu.StoreActivity
import com.bridabex.goops.switchingUsers.SwitchUsersAction
import com.bridabex.goops.switchingUsers.SwitchUsersDialog
import com.bridabex.goops.switchingUsers.SwitchUsersDismissListener
import com.bridabex.goops.toolbar.menu.MenuUserSessionView
import com.bridabex.goops.utilities.PreppingThawingState
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.viewmodel.PortalSettingsViewModel
import com.bridabex.goops.viewmodel.SideMenuViewModel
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
import com.bridabex.inventory.InventoryModule
import java.util.Date

class SubOpsMainActivity : BluetoothPrinterActivity(),
    MenuDrawerListener, RecipeFragment.PrintDialogListener,
    KioskFragment.KioskFragmentListener,
    PreppingFragment.PreppingListener,
    HomeFragment.HomeFragmentListener,
    BaseFragment.ColorChangeListener,
    PreppingSettingsDialogFragment.ScheduleSavedListener,
    SignOutDialogFragment.SignOutListener,
    UnregisterDeviceDialogFragment.UnregisterConfirmListener,
    SwitchUsersAction, SessionDialogListener,
    SettingsDetailsFragment.SettingsDetailsListener,
    BatchPrintCallback,
    BatchPrintingCallbacks.Listener,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    TimerView,
    SessionTracker.SessionListener,
    LocationListener,
    PreppingBarcodeScanDialog.BarcodeScanListener,
    TemperatureLogsFragment.TemperatureLogsFragmentListener,
    PdfViewerFragment.PdfViewerFragmentListener,
    SwitchUsersDialog.SwitchUserDialogListener,
    EmployeeHealthReportFragment.OnHealthReportListener,
    SyncCallback,
    PriceCallback,
    PrinterScanData,
    BriroBexReportPickerDialogFragment.ProductionReportPickerListener,
    BriroBexReportsFragment.ProductionReportsListener,
    BriroBexReportsMobileFragment.ProductionReportsMobileListener,
    UsersComplianceDialogFragment.UsersDialogListener,
    CustomLabelsFragment.LabelTemplateListener,
    LabelExportDialog.LabelExportListener,
    PrinterListenerSubscriber,
    BatchPrintingManagerDialog.PrintingListener,
    BannerView.BannerCallback,
    DateSelectionListener,
    SwitchUsersDismissListener,
    ScaleChangeListener,
    SelectTimerTemplateDialogFragment.TimerTemplateListener,
    PrinterDeviceController,
    NavigationKt.NavigationListener,
    MediaListCallback,
    SideMenuContract {

    private var selectedDate: Date? = null
    private var pendingMenuAction: PreppingThawingState? = null
    private var showSectionTitles = false

    private var licensingConfiguration: LicensingModuleConfiguration? = null
    private lateinit var tag: String

    private var portalSettingsViewModel: PortalSettingsViewModel? = null
    private lateinit var checklistViewModel: ChecklistViewModel
    private lateinit var checklistEmployeesViewModel: ChecklistRequiredEmployeesViewModel

    private var titleTextView: TextView? = null
    private var appManager: ConfigSyncManager? = null
    private var settingsFragment: SettingsFragment? = null
    private var menuUserSessionView: MenuUserSessionView? = null
    private var sessionViewModel: SideMenuViewModel? = null
    private var batchPrintingDialog: BatchPrintingManagerDialog? = null
    private var batchPrintingDialog2: BatchPrintingCallbacks? = null
    private var active = false
    private var paused = false
    private var popupWindow: PopupWindow? = null
    private var googleApiClient: GoogleApiClient? = null
    private var locationRequest: LocationRequest? = null
    private var accuracy: Float? = null
    private var latitude: Double? = null

    private var slidingMenu: SlidingMenu? = null

    private var reportFragment: ReportFragment? = null
    private var pdfViewerFragment: PdfViewerFragment? = null
    private var fragmentNavigator: HomeNavigator? = null
    private var briroBexDialog: BriroBexReportPickerDialogFragment? = null

    override fun showLabelPreview(
        mode: LabelPreviewDialogFragment.PrintMode,
        printableBox: PrintableBox?,
        itemName: String,
        printAddonsOnASeparateLabel: Boolean?,
        onPreviewDismiss: (() -> Unit)?
    ) {
        // The dialog is shown with a fixed tag, so it can be found later through
        // supportFragmentManager by that name.
        lifecycleScope.b {
            LabelPreviewDialogFragment.newInstance(
                mode, printableBox, itemName, printAddonsOnASeparateLabel, onPreviewDismiss
            ).show(supportFragmentManager, "LabelPreviewDialogFragment")
        }
    }

    override fun onDialogDismissed() {
        // Nothing happens when no recipe fragment is found. Allowing state loss lets the dismissal
        // go through even after the activity state has been saved, where a plain dismiss would
        // throw.
        val recipeFragment = findRecipeFragment()
        recipeFragment?.dismissAllowingStateLoss()
    }

    override fun setBarVisible(toShow: Boolean) {}
    override fun onCancelRequested() {}
    override fun resumeMediaDownloads() {
        // Both calls are skipped when the service reference is null.
        SubWayApplication.downloadMediaFilesService?.setPaused(true)
        SubWayApplication.downloadMediaFilesService?.onDownloadFinished()
    }

    override fun onDismiss2() {
        batchPrintingDialog2?.dismiss()
    }

    // The store config key is the same one that action 21 in handleMenuAction fills, so the
    // destination reads one key whichever path opened it.
    override fun onBriroBexReportClicked(storeConfig: StoreConfig, report: DailyProductionReport) {
        val bundle = Bundle()
        bundle.putSerializable("ARG_DAILY_PRODUCTION_REPORT_STORE_CONFIG", storeConfig)
        bundle.putParcelable("ARG_DAILY_PRODUCTION_REPORT_KEY", report)

        // The navigator gets the report bundle first, then navigateTo switches to position 21.
        fragmentNavigator?.onPositionClicked(21, bundle)
        navigateTo(21)
    }

    override fun onReloadRequested() {
        onAddNewScaleRequested()
    }

    // Actions that leave menuAction early skip the shared navigation call but still run the
    // cleanup after the block. Any action not matched in the when, and any case that doesn't
    // return, navigates to its own number with the bundle.
    fun handleMenuAction(action: Int, fromDrawer: Boolean) {
        // -9651 marks an entry that triggers nothing
        if (action == -9651) return
        setSelectedMenuItem(action)
        // Action 14 skips this hook, but 15 runs it, though both share a branch below.
        if (action != 14) onEmptyHook()
        // Only actions 21 and 27 put anything in this bundle before the shared navigation. Every
        // other action navigates with it empty.
        val bundle = bundleOf()
        run menuAction@{
            when (action) {
                1 -> {
                    // Copying the property into a local val lets the `is` check smart-cast to
                    // Scheduled. A mutable property can't be smart-cast.
                    val state = pendingMenuAction
                    if (state is PreppingThawingState.Scheduled && AppSettings2.isPreppingScheduleEnabled()) {
                        handlePreppingThawingSchedule(state.scheduleModel, state.status)
                    } else {
                        updateCurrentDate(this)
                    }
                    return@menuAction
                }
                4 -> {
                    loadReports()
                    return@menuAction
                }
                6 -> refreshToolbar()
                14, 15 -> {
                    val showUsersList = sessionViewModel?.isUnregisteringAllowed() ?: false
                    // Order matters here. A listed terminal with unregistering allowed never
                    // reaches the demo-mode sign-out. When sessionViewModel is null, unregistering
                    // counts as not allowed.
                    val isDevice = DeviceIdHelper.isBohaTerminal(this) ||
                            DeviceIdHelper.isAdTerminal(this) ||
                            DeviceIdHelper.isBohaUsbTerminal(this)
                    if (isDevice && showUsersList) {
                        refreshAfterSetup()
                    } else if (DemoModeManager.isDemoModeActive(this)) {
                        onSignOut()
                    } else {
                        showDialogFragment()
                    }
                    return@menuAction
                }
                16 -> {
                    startActivity(Intent(this, StoreActivity::class.java))
                    return@menuAction
                }
                17 -> {
                    refreshToolbar()
                    setToolbarTitle(if (showSectionTitles) getString(R.string.help_support) else "")
                }
                21 -> {
                    // Any picker left from an earlier tap is dismissed before a new one may be
                    // shown.
                    briroBexDialog?.dismissDialog()
                    val dili = InventoryModule.getInstance()
                    if (dili != null) {
                        // When there are reports or daily production is on, a tablet gets the
                        // picker dialog and a phone goes to position 3003. Neither path navigates
                        // to 21.
                        if (dili.getSessionProvider().getReports().isNotEmpty() || AppSettings2.isBriroBexEnabled()) {
                            if (SubWayApplication.isTablet) {
                                val dialog = BriroBexReportPickerDialogFragment.newInstance()
                                briroBexDialog = dialog
                                dialog?.show(supportFragmentManager, "VISIBLE_FRAGMENT")
                                return@menuAction
                            }
                            fragmentNavigator?.onPositionClicked(3003)
                            return@menuAction
                        }
                        // With no reports and the feature off, this falls through to navigation at
                        // 21 with the store config in the bundle. A null InventoryModule also
                        // navigates to 21, but with an empty bundle.
                        briroBexDialog = null
                        bundle.putSerializable(
                            "ARG_DAILY_PRODUCTION_REPORT_STORE_CONFIG",
                            dili.getSessionProvider().getStoreConfig()
                        )
                    }
                }
                23 -> {
                    showConfirmExitDialog()
                    return@menuAction
                }
                24 -> {
                    refreshToolbar()
                    setToolbarTitle(if (showSectionTitles) getString(R.string.help_center) else "")
                }
                25 -> {
                    // support chat / portal dispatch
                    val usePortal = portalSettingsViewModel?.isPortalEnabled() == true
                    val portalKey = portalSettingsViewModel?.getPortalUrl() ?: ""
                    // When the portal is enabled it takes precedence over the Zendesk help center.
                    // Neither path navigates.
                    if (usePortal) {
                        showSupportDialog(portalKey)
                        return@menuAction
                    }
                    ZendeskHelper.openHelpCenter(
                        this,
                        AppConstants.getZendeskAppId(),
                        com.bridabex.goops.subventory.utilities.Utilities.getInstance().getAppSupportId(this),
                        null, null, null, null,
                        HashMap<String, Any>()
                    )
                    return@menuAction
                }
                26 -> {
                    refreshToolbar()
                    setToolbarTitle(if (showSectionTitles) getString(R.string.report_an_issue) else "")
                }
                27 -> {
                    refreshToolbar()
                    setToolbarTitle(if (showSectionTitles) getString(R.string.support_tools) else "")
                    bundle.putBoolean("ARG_SETTING_DETAILS_SUPPORT_TOOLS", true)
                }
                // Opening the URL doesn't end the action. Navigation to position 31 still follows.
                31 -> Utilities.openUrl(this, portalSettingsViewModel?.getSupportUrl() ?: "")
                32 -> {
                    PlayStoreUpdateManager.getInstance()?.checkForUpdate(this, true)
                    return@menuAction
                }
                // 3002 is matched only so that it skips the shared navigation.
                3002 -> return@menuAction
            }
            // while a checklist is in edit mode, the navigation runs through its cancel event
            val checklist = ChecklistSingleton.getInstance()
            if (checklist != null && checklist.isEditMode) {
                // Navigation is deferred into the cancel event. The action and bundle are
                // captured, so they are used when the event is handled, not now.
                ChecklistMainBus.getInstance()?.send(ChecklistEditModeCancelClicked {
                    fragmentNavigator?.onPositionClicked(action, bundle)
                })
            } else {
                fragmentNavigator?.onPositionClicked(action, bundle)
            }
        }
        // This runs for every action past the -9651 check, including those that returned from
        // menuAction early. The report and PDF viewer references are dropped each time.
        clearFragmentReferences(action, this)
        reportFragment = null
        pdfViewerFragment = null
        // Only actions that came from the drawer touch the sliding menu here. A null slidingMenu
        // makes the check false.
        if (fromDrawer) {
            if (slidingMenu?.g() == true) {
                slidingMenu?.l()
            }
        }
        slidingMenu?.setOnClosedListener { resetSyncFlag(this) }
        // Session visibility and the sync alarm are refreshed after every handled action,
        // whichever branch it took.
        updateUserSessionVisibility()
        SyncAlarmScheduler.schedule()
    }

    override fun onMediaListLoaded(howTos: ArrayList<*>?) {
        findMediaModuleFragment()?.showMediaViewer(howTos)
    }

    override fun onPopupClosed() {
        popupWindow?.dismiss()
        // The session dialog dismissal runs only when UserRolesManager denies the user. Session
        // data is cleared in both cases.
        if (!UserRolesManager.isAllowed(this)) onSessionDialogDismissed()
        clearSessionData()
    }

    // Provider enable, disable and status changes are ignored.
    override fun onProviderDisabled(provider: String) {}

    override fun onProviderEnabled(provider: String) {}

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    companion object
}
