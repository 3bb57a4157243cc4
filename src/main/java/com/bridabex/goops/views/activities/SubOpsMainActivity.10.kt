package com.bridabex.goops.views.activities

import android.content.BroadcastReceiver
import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import app.callbacks.BatchPrintCallback
import app.callbacks.MenuDrawerListener
import app.callbacks.PriceCallback
import app.callbacks.SessionDialogListener
import callbacks.SyncCallback
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.material.snackbar.Snackbar
import com.bridabex.appupdate.LocalUpdateNotifier
import com.bridabex.appupdate.PlayStoreUpdateManager
import com.bridabex.appupdate.model.PlayStoreUpdateState
import com.bridabex.goops.R
import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.helpers.LocationRequestListener
import com.bridabex.goops.labelling.RecipeFragment
import com.bridabex.goops.manager.ConfigSyncManager
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.SupportChatManager
import com.bridabex.goops.nome.batchPrinting.BatchPrintingManager
import com.bridabex.goops.nome.batchPrinting.BatchPrintingManagerDialog
import com.bridabex.goops.nomeMediaModule.MediaListCallback
import com.bridabex.goops.reports.EmployeeHealthReportFragment
import com.bridabex.goops.settings.fragments.SettingsFragment
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.switchingUsers.SwitchUsersAction
import com.bridabex.goops.switchingUsers.SwitchUsersDialog
import com.bridabex.goops.switchingUsers.SwitchUsersDismissListener
import com.bridabex.goops.viewmodel.OrderViewModel
import com.bridabex.goops.views.fragments.BaseFragment
import com.bridabex.goops.views.fragments.ChecklistFragment
import com.bridabex.goops.views.fragments.CustomLabelsFragment
import com.bridabex.goops.views.fragments.FragmentHostListener
import com.bridabex.goops.views.fragments.HomeFragment
import com.bridabex.goops.views.fragments.KioskFragment
import com.bridabex.goops.views.fragments.LabelExportFragment
import com.bridabex.goops.views.fragments.PdfViewerFragment
import com.bridabex.goops.views.fragments.PreppingFragment
import com.bridabex.goops.views.fragments.ScheduleFragment
import com.bridabex.goops.views.fragments.SignOutDialog
import com.bridabex.goops.views.fragments.TemperatureLogsFragment
import com.bridabex.goops.views.fragments.TimerView
import com.bridabex.goops.views.fragments.UnregisterDialog
import com.bridabex.goops.views.fragments.brirobex.BriroBexBatchDialog
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportsFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportsMobileFragment
import com.bridabex.goops.views.fragments.newsettings.SettingsDetailsFragment
import com.bridabex.goops.views.fragments.timers.CustomTimerDialogFragment
import com.bridabex.goops.views.fragments.timers.TimerDialogFragment
import com.bridabex.goops.views.fragments.timers.TimerTemplatesFragment
import com.bridabex.inventory.InventoryModule
import app.compliance.ui.UsersComplianceDialogFragment
import app.printers.PrinterDeviceController
import distribution.DistributionCenterDialog
import app.viewmodel.factory.BasicViewModelFactory
import app.inventory.model.BriroBexReport
import app.inventory.model.StoreConfig
import app.email.HomeNavigator
import printers.PrinterScanData
import printing.PrinterConnection
import listeners.ScaleChangeListener
import session.SessionHandler
import sidemenu.SideMenuListener
import java.util.Date
import com.bridabex.appupdate.R as AppUpdateR

/**
 * Activity that hosts fragments for SubOps app.
 *
 * Handles dialogs and observations.
 */
class SubOpsMainActivity : BluetoothPrinterActivity(), MenuDrawerListener,
    RecipeFragment.PrintDialogListener, KioskFragment.KioskFragmentListener,
    PreppingFragment.PreppingListener, HomeFragment.HomeFragmentListener,
    BaseFragment.ColorChangeListener, ScheduleFragment.ScheduleSavedListener,
    SignOutDialog.SignOutListener, UnregisterDialog.UnregisterConfirmListener, SwitchUsersAction,
    SessionDialogListener, SettingsDetailsFragment.SettingsDetailsListener,
    BatchPrintCallback, BatchPrintingManager.BatchPrintingCallbacks,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    TimerView, SessionHandler.SessionListener,
    LocationListener, ChecklistFragment.Listener, TemperatureLogsFragment.TemperatureLogsFragmentListener,
    PdfViewerFragment.PdfViewerFragmentListener, SwitchUsersDialog.SwitchUserDialogListener,
    EmployeeHealthReportFragment.OnHealthReportListener, SyncCallback, PriceCallback,
    PrinterScanData, BriroBexBatchDialog.BatchDialogListener,
    BriroBexReportsFragment.ProductionReportsListener,
    BriroBexReportsMobileFragment.ProductionReportsListener, UsersComplianceDialogFragment.UsersDialogListener,
    CustomLabelsFragment.LabelTemplateListener, LabelExportFragment.LabelExportListener, LocationRequestListener,
    BatchPrintingManagerDialog.BatchPrintListener, DistributionCenterDialog.DistributionCenterListener,
    FragmentHostListener, SwitchUsersDismissListener, ScaleChangeListener,
    TimerTemplatesFragment.TimerTemplateListener, PrinterDeviceController, PrinterConnection.PrinterCallbacks,
    MediaListCallback, SideMenuListener {

    private var active = false

    /**
     * Manages navigation and interactions of the side menu.
     */
    private var fragmentNavigator: HomeNavigator? = null

    // Location services and tracking
    private var googleApiClient: GoogleApiClient? = null
    private var lastLocation: Location? = null
    private var floatValue: Float? = null

    private val broadcastReceiver: BroadcastReceiver

    // Other manager classes
    private var appManager: ConfigSyncManager? = null
    private var popupWindow: PopupWindow? = null
    private var summaryTextView: TextView? = null
    private var popupAnchorView: View? = null
    private var settingsFragment: SettingsFragment? = null
    private var customTimerDialog: CustomTimerDialogFragment? = null
    private var regularTimerDialog: TimerDialogFragment? = null
    private var selectedDate: Date? = null


    /**
     * Opens the daily production reports for the store config of the current session.
     */
    override fun onReportsPicked() {
        val module = InventoryModule.getInstance()
        // With no InventoryModule instance nothing happens: no navigation and the destination
        // stays enabled.
        if (module != null) {
            val storeConfig = module.getSessionProvider().getStoreConfig()
            // The reports destination is disabled before navigating, on both branches.
            fragmentNavigator?.setDestinationEnabled(R.id.briroBexReportsFragment, false)
            val bundle = Bundle()
            bundle.putSerializable("ARG_DAILY_PRODUCTION_REPORT_STORE_CONFIG", storeConfig)
            // The `active` flag picks which pair of position and destination ids is used. Both
            // calls receive or follow the same bundle carrying the store config.
            if (active) {
                fragmentNavigator?.onPositionClicked(2101, bundle)
                navigateTo(21)
            } else {
                fragmentNavigator?.onPositionClicked(2102, bundle)
                navigateTo(3002)
            }
        }
    }

    /**
     * Observes completed orders, support chat messages and app updates
     * and refreshes the side menu badges.
     */
    fun observeViewModels() {
        val orderViewModel = ViewModelProviders.of(this,
            BasicViewModelFactory(SubWayApplication.getDeliveryRepository())).get(OrderViewModel::class.java)
        val location = DemoModeManager.getStoreNumber(SubWayApplication.getAppContext())
        // Without a store number the completed-orders badge is never observed, so
        // completedOrdersCount keeps its previous value.
        if (location != null) {
            // A null count is stored as 0 so the badge sum never sees null.
            orderViewModel.getCompletedOrders(location)?.observe(this) { count ->
                completedOrdersCount = count ?: 0
                refreshNotificationBadges()
            }
        }
        SupportChatManager.getUnreadCountLiveData().observe(this) { unreadCount ->
            supportChatUnreadCount = unreadCount
            // Badge counts are changed in place on the existing items. The list is not replaced,
            // so the adapter must be told by notifyDataSetChanged below. If the list value is
            // null, no item changes but badges are still refreshed.
            sideMenuViewModel?.getSideMenuItems()?.value?.forEach { item ->
                if (item.id == 17) {
                    // Item 17's badge is the sum of unread chat and Play Store update counts. The
                    // update observer below recomputes the same sum, so whichever fires last keeps
                    // it consistent. For example, 3 unread plus an available update gives 4.
                    item.badgeCount = supportChatUnreadCount + playStoreUpdateCount
                    for (subItem in item.subMenuItems) {
                        if (subItem.id == 25) {
                            subItem.badgeCount = supportChatUnreadCount
                        }
                    }
                }
            }
            refreshNotificationBadges()
            sideMenuAdapter?.notifyDataSetChanged()
        }
        LocalUpdateNotifier.getLocalUpdateAvailable().observe(this) {
            // Any emission sets the count to 1, whatever value was emitted. Nothing here resets it
            // to 0.
            localUpdateCount = 1
            sideMenuViewModel?.getSideMenuItems()?.value?.forEach { item ->
                if (item.id == 19) {
                    item.badgeCount = localUpdateCount
                }
            }
            refreshNotificationBadges()
            sideMenuAdapter?.notifyDataSetChanged()
        }

        // AppUpdate Flow Logic
        val playStoreUpdateManager = PlayStoreUpdateManager.getInstance()
        if (playStoreUpdateManager != null) {
            // A null state means no observer is attached, so the update badge and sub-item keep
            // their current state.
            val updateState = playStoreUpdateManager.checkForUpdate(this)
            updateState?.observe(this) { state ->
                if (state is PlayStoreUpdateState.UpdateReadyToInstall) {
                    // The indefinite snackbar stays until its restart action or an explicit
                    // dismissal.
                    Snackbar.make(findViewById<View>(R.id.drawer_layout),
                        AppUpdateR.string.new_app_update_ready, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.restart) {
                            // The manager is looked up again at click time rather than reusing the
                            // instance captured above.
                            PlayStoreUpdateManager.getInstance()?.completeUpdate()
                        }.show()
                } else if (state is PlayStoreUpdateState.UpdateAvailable) {
                    val manager = PlayStoreUpdateManager.getInstance()
                    // A postponed update skips only the dialog. The badge and sub-item below are
                    // still updated.
                    if (manager != null && !manager.isUpdatePostponed()) {
                        val appName = getString(R.string.app_name_database)
                        // Any earlier dialog is dismissed first, so repeated UpdateAvailable
                        // emissions do not stack dialogs.
                        updateDialog?.dismiss()
                        val builder = AlertDialog.Builder(this, R.style.MaterialAlertDialogStyle)
                            .setTitle(AppUpdateR.string.update_available)
                        val message = String.format(getString(AppUpdateR.string.update_info), appName)
                        updateDialog = builder.setMessage(message)
                            .setNegativeButton(getString(AppUpdateR.string.later)) { _, _ ->
                                PlayStoreUpdateManager.getInstance()?.dismissUpdatePrompt()
                            }
                            .setNeutralButton(getString(R.string.action_details)) { _, _ ->
                                PlayStoreUpdateManager.getInstance()?.dismissUpdatePrompt()
                                // "Details" dismisses the prompt and then starts the update.
                                // "Later" only dismisses, and "Update now" only starts.
                                PlayStoreUpdateManager.getInstance()?.startUpdate(this@SubOpsMainActivity)
                            }
                            .setPositiveButton(getString(R.string.update_now)) { _, _ ->
                                PlayStoreUpdateManager.getInstance()?.startUpdate(this@SubOpsMainActivity)
                            }
                            .create()
                        updateDialog?.show()
                    }
                }
                // Only UpdateAvailable counts. UpdateReadyToInstall, which shows the snackbar,
                // sets the count to 0 and hides sub-item 32.
                val isUpdateAvailable = state is PlayStoreUpdateState.UpdateAvailable
                playStoreUpdateCount = if (isUpdateAvailable) 1 else 0
                sideMenuViewModel?.getSideMenuItems()?.value?.forEach { item ->
                    if (item.id == 17) {
                        item.badgeCount = supportChatUnreadCount + playStoreUpdateCount
                        for (subItem in item.subMenuItems) {
                            if (subItem.id == 32) {
                                subItem.badgeCount = playStoreUpdateCount
                                subItem.isHidden = !isUpdateAvailable
                            }
                        }
                    }
                }
                refreshNotificationBadges()
                sideMenuAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Shows the timer dialog for the selected template,
     * custom timer or regular timer.
     *
     * @param timerTemplate Timer template
     */
    override fun onTemplateSelected(timerTemplate: TimerTemplate) {
        // Custom templates open CustomTimerDialogFragment and all others open TimerDialogFragment.
        // Each keeps its own field, and the other field is left untouched.
        if (!timerTemplate.isCustomTimerTemplate) {
            val timerDialog = TimerDialogFragment.newInstance(timerTemplate)
            regularTimerDialog = timerDialog
            // If newInstance returns null, no dialog is shown but the field is still overwritten
            // with null.
            timerDialog?.show(supportFragmentManager, TimerDialogFragment::class.simpleName)
        } else {
            val timerDialog = CustomTimerDialogFragment.newInstance(timerTemplate)
            customTimerDialog = timerDialog
            timerDialog?.show(supportFragmentManager, CustomTimerDialogFragment::class.simpleName)
        }
    }

    /**
     * Opens the missing daily production report chosen from the batch dialog.
     */
    override fun goToMissingReportFromBatchDialog(storeConfig: StoreConfig, briroBexReport: BriroBexReport) {
        lifecycleScope.b {
            openBriroBexReport(storeConfig, briroBexReport)
        }
    }

    companion object
}
