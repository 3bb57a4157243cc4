package com.bridabex.goops.views.activities

import actions.PrinterActions
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.location.LocationListener
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.x_2
import androidx.lifecycle.lifecycleScope
import app.bus.MainBus
import app.callbacks.BatchPrintCallback
import app.callbacks.MenuDrawerListener
import app.callbacks.PriceCallback
import app.callbacks.SessionDialogListener
import callbacks.SyncCallback
import com.google.android.gms.common.api.GoogleApiClient
import com.bridabex.checklist.businesslogic.model.LogsData
import com.bridabex.checklist.persistence.database.viewmodels.ChecklistViewModel
import com.bridabex.goops.R
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.entity.sync.LicensingModuleConfiguration
import com.bridabex.goops.database.entity.sync.LicensingModuleWrapper
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.helpers.DismissDialogListener
import com.bridabex.goops.labelling.RecipeFragment
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.manager.UserRolesManager
import com.bridabex.goops.nome.batchPrinting.BatchPrintingCallbacks
import com.bridabex.goops.nome.batchPrinting.BatchPrintingManagerDialog
import com.bridabex.goops.nomeMediaModule.MediaListCallback
import com.bridabex.goops.pricing.PricingLabelPreviewFragment
import com.bridabex.goops.pricing.PricingPrintModeDialogFragment
import com.bridabex.goops.reports.HealthReportFragment
import com.bridabex.goops.settings.fragments.SettingsFragment
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.switchingUsers.SwitchUserCallback
import com.bridabex.goops.switchingUsers.SwitchUsersDialog
import com.bridabex.goops.switchingUsers.UserSessionCallback
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.toolbar.menu.MenuUserSessionView
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.posixLocale
import com.bridabex.goops.viewmodel.SideMenuViewModel
import com.bridabex.goops.views.fragments.ColorPickerDialog
import com.bridabex.goops.views.fragments.CustomLabelsFragment
import com.bridabex.goops.views.fragments.FragmentInteractionListener
import com.bridabex.goops.views.fragments.HomeFragment
import com.bridabex.goops.views.fragments.KioskFragment
import com.bridabex.goops.views.fragments.LabelExportDialog
import com.bridabex.goops.views.fragments.ModuleNavigationListener
import com.bridabex.goops.views.fragments.PdfViewerFragment
import com.bridabex.goops.views.fragments.PreppingFragment
import com.bridabex.goops.views.fragments.PreppingThawingDailyScheduleFragment
import com.bridabex.goops.views.fragments.ReportOptionsFragment
import com.bridabex.goops.views.fragments.ScheduleDialog
import com.bridabex.goops.views.fragments.SignOutDialog
import com.bridabex.goops.views.fragments.TemperatureLogsFragment
import com.bridabex.goops.views.fragments.UnregisterDialog
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportDialog
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportsFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportsMobileFragment
import com.bridabex.goops.views.fragments.newsettings.SettingsDetailsFragment
import com.bridabex.goops.views.fragments.timers.SelectTimerTemplateDialogFragment
import compliance.UsersComplianceFragment
import diagnostics.flow.StringResources
import dialogs.InfoDialogFragment
import app.events.ConfigurationLoadedEvent
import events.LoadingSettingsCloudEvent
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.collections.u_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.labelprint.LabelPrintRequest
import app.email.HomeNavigator
import app.printers.PrinterDeviceController
import printing.PrintDialog
import app.scale.ble.ScaleSelectionListener
import app.camera.SessionManager
import sidemenu.SideMenuListener
import listeners.ScaleChangeListener

/**
 * Single host activity for the main flow. It implements the listener and callback interfaces of
 * its fragments and dialogs, so they report back here rather than to each other.
 */
class SubOpsMainActivity : BluetoothPrinterActivity(), MenuDrawerListener,
    RecipeFragment.PrintDialogListener,
    KioskFragment.KioskFragmentListener,
    PreppingFragment.PreppingListener,
    HomeFragment.HomeFragmentListener,
    ColorPickerDialog.ColorChangeListener,
    ScheduleDialog.ScheduleSavedListener,
    SignOutDialog.SignOutListener,
    UnregisterDialog.UnregisterConfirmListener,
    SwitchUserCallback,
    SessionDialogListener,
    SettingsDetailsFragment.OnSettingClickListener,
    BatchPrintCallback,
    BatchPrintingCallbacks.Listener,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    FragmentInteractionListener,
    SessionManager.SessionListener,
    LocationListener,
    ReportOptionsFragment.Listener,
    TemperatureLogsFragment.TemperatureLogsFragmentListener,
    PdfViewerFragment.PdfViewerFragmentListener,
    SwitchUsersDialog.SwitchUserDialogListener,
    HealthReportFragment.OnHealthReportListener,
    SyncCallback,
    PriceCallback,
    ScaleSelectionListener,
    BriroBexReportDialog.Listener,
    BriroBexReportsFragment.ProductionReportsListener,
    BriroBexReportsMobileFragment.ProductionReportsListener,
    UsersComplianceFragment.UsersComplianceListener,
    CustomLabelsFragment.LabelTemplateListener,
    LabelExportDialog.LabelExportListener,
    DismissDialogListener,
    BatchPrintingManagerDialog.Listener,
    PrintDialog.Listener,
    ModuleNavigationListener,
    UserSessionCallback,
    ScaleChangeListener,
    SelectTimerTemplateDialogFragment.TimerTemplateListener,
    PrinterDeviceController,
    PrinterActions.Callback,
    MediaListCallback,
    SideMenuListener {

    private var menuButton: ImageButton? = null
    private var closeButton: ImageButton? = null
    private var dailyScheduleFragment: PreppingThawingDailyScheduleFragment? = null
    private var menuHost: x_2? = null
    private var summaryTextView: TextView? = null
    private var expandableListView: ExpandableListView? = null
    private var appToolbar: AppToolbar? = null
    private var preppingFragment: PreppingFragment? = null
    private var settingsFragment: SettingsFragment? = null
    private var homeFragment: HomeFragment? = null
    private var briroBexReportFragment: BriroBexReportFragment? = null
    private var sessionViewModel: SideMenuViewModel? = null
    private var fragmentNavigator: HomeNavigator? = null
    private var popupWindow2: PopupWindow? = null
    private var googleApiClient: GoogleApiClient? = null
    private var menuUserSessionView: MenuUserSessionView? = null
    private var batchPrintingDialog: BatchPrintingManagerDialog? = null
    // Class simple name, used as the log tag.
    private val tag = SubOpsMainActivity::class.java.simpleName
    private var selectedDate: Date? = null
    private var currentIndex = 0
    private var checklistViewModel: ChecklistViewModel? = null
    // Read through isSyncing in the companion object.
    private var isRefreshing = false

    private fun checkLabelSizeConfigurationForTerminals() {
        lifecycleScope.launch {
            // shouldShowDialog runs on the IO dispatcher. lifecycleScope resumes on the main
            // thread, so refreshReports touches the UI from the main thread. The coroutine is
            // cancelled with the activity's lifecycle, in which case refreshReports is skipped.
            val shouldShowDialog = withContext(Dispatchers.IO) { shouldShowDialog() }
            if (shouldShowDialog) {
                refreshReports(this@SubOpsMainActivity)
            }
        }
    }

    private fun setToolbarTitle(title: String) {
        appToolbar?.setTitle(title)
    }

    private fun enforceLicensing(licensingModuleWrapper: LicensingModuleWrapper) {
        // Without licensing info nothing happens: no navigation and no home refresh.
        val licensingInfo = licensingModuleWrapper.licensingInfo ?: return
        // Only the current destination is checked. A disabled module sends the user home, while
        // other modules stay reachable until the user enters them. A null navigator or an unlisted
        // destination does nothing.
        val currentDestId = fragmentNavigator?.currentDestinationId()
        if (currentDestId == ResourceIds.preppingThawingDailyScheduleFragment) {
            if (licensingInfo.shouldLeaveModule(LicensingModuleConfiguration.Modules.PREPPING)) {
                fragmentNavigator?.navigateHome()
            } else {
                Log.d("Licensing Info", "PREPPING module is enabled")
            }
        } else if (currentDestId == ResourceIds.kioskFragment) {
            if (licensingInfo.shouldLeaveModule(LicensingModuleConfiguration.Modules.LABELING)) {
                fragmentNavigator?.navigateHome()
            } else {
                Log.d("Licensing Info", "LABELING module is enabled")
            }
        } else if (currentDestId == ResourceIds.checklistParentFragment) {
            if (licensingInfo.shouldLeaveModule(LicensingModuleConfiguration.Modules.CHECKLIST)) {
                fragmentNavigator?.navigateHome()
            } else {
                Log.d("Licensing Info", "CHECKLIST module is enabled")
            }
        } else if (currentDestId == ResourceIds.mediaModuleParentFragment) {
            if (licensingInfo.shouldLeaveModule(LicensingModuleConfiguration.Modules.MEDIA)) {
                fragmentNavigator?.navigateHome()
            } else {
                Log.d("Licensing Info", "MEDIA module is enabled")
            }
        } else if (currentDestId == ResourceIds.timersParentFragment) {
            if (licensingInfo.shouldLeaveModule(LicensingModuleConfiguration.Modules.TIMERS)) {
                fragmentNavigator?.navigateHome()
            } else {
                Log.d("Licensing Info", "TIMERS module is enabled")
            }
        } else if (currentDestId == ResourceIds.formsProceduresFragment) {
            if (licensingInfo.shouldLeaveModule(LicensingModuleConfiguration.Modules.FORMS_AND_PROCEDURES)) {
                fragmentNavigator?.navigateHome()
            } else {
                Log.d("Licensing Info", "FORMS_AND_PROCEDURES module is enabled")
            }
        } else if (currentDestId == ResourceIds.notificationsFragment) {
            if (licensingInfo.shouldLeaveModule(LicensingModuleConfiguration.Modules.NOTIFICATIONS)) {
                fragmentNavigator?.navigateHome()
            } else {
                Log.d("Licensing Info", "NOTIFICATIONS module is enabled")
            }
        } else if (currentDestId == ResourceIds.customLabelsFragment) {
            if (licensingInfo.shouldLeaveModule(LicensingModuleConfiguration.Modules.CUSTOM_LABELS)) {
                fragmentNavigator?.navigateHome()
            } else {
                Log.d("Licensing Info", "CUSTOM_LABELS module is enabled")
            }
        } else if (currentDestId == ResourceIds.homeFragment) {
            // Home is never left for licensing reasons; its data is refreshed instead so it
            // reflects the new module set.
            homeFragment?.refreshData()
        }
    }

    // The date b is used only when prepping is active; otherwise the callback branches on whether
    // a user is logged in.
    private fun loadSettings(b: Date) {
        val mainBus = MainBus.getMainBus()
        // A missing bus skips only the loading message. The sync below still runs.
        if (mainBus != null) {
            val loadingMessage = getString(StringResources2.loading_settings_cloud)
            mainBus.post(LoadingSettingsCloudEvent(loadingMessage))
        }
        // Both callback arguments are ignored, so ConfigurationLoadedEvent is posted whatever the
        // sync outcome was.
        DemoModeManager.syncPrepData(this@SubOpsMainActivity) { _, _ ->
            val finishedBus = MainBus.getMainBus()
            finishedBus?.post(ConfigurationLoadedEvent())
            // Prepping takes precedence over login state. When it is active, neither
            // settings-loaded callback runs.
            if (PreppingThawingManager.isActive(this@SubOpsMainActivity)) {
                onDateSelected(b)
            } else {
                if (!Utilities.isAnyUserLoggedIn(this@SubOpsMainActivity)) {
                    onSettingsLoadedWithoutUser()
                } else {
                    onSettingsLoadedWithUser()
                }
            }
        }
    }

    // Every dismissal refreshes the home fragment, whichever dialog it came from.
    private fun onDialogDismissedWithDismiss(dialog: DialogInterface) {
        refreshHomeFragment()
    }

    private fun showInfoDialog() {
        val dialogFragment = InfoDialogFragment.newInstance()
        dialogFragment.show(
            supportFragmentManager,
            InfoDialogFragment::class.java.simpleName
        )
    }

    private fun setupLicensedStartup() {
        nomeSession = SessionManager(this@SubOpsMainActivity, this@SubOpsMainActivity)
        if (nomeSession == null) {
            return
        }
        // An unlicensed session blocks startup. A licensed session without access starts nothing.
        if (!nomeSession!!.isLicensed) {
            onBlockedLicense()
        } else if (UserRolesManager.hasAccess(this@SubOpsMainActivity)) {
            // When V0() is true, startMainScreen is deferred by a post to this thread's looper
            // instead of running now. When false it runs immediately.
            if (!supportFragmentManager.V0()) {
                startMainScreen(false)
            } else {
                Handler().post(
                    Runnable {
                        startMainScreen(false)
                    }
                )
            }
        }
    }

    private fun showSyncFailedDialog() {
        // This is declared before the builder so the button lambda can capture it. It is assigned
        // before show(), so a click always sees the created dialog.
        var syncErrorAlertDialog: Dialog? = null
        val builder = AlertDialog.Builder(this, R.style.MaterialAlertDialogStyle)
            .setMessage(getString(StringResources2.sync_failed_please_check_your_network_connection_and_try_again))
            .setNegativeButton(
                getString(StringResources.support_diagnostics_tool_title),
                { di: DialogInterface, i: Int ->
                    onSupportDiagnosticsClicked(this, syncErrorAlertDialog, di, i)
                })
            .setPositiveButton(android.R.string.ok, null)
        syncErrorAlertDialog = builder.create()
        syncErrorAlertDialog?.show()
    }

    override fun onCancel2() {
        val dialog = PricingPrintModeDialogFragment.newInstance()
        dialog.show(
            supportFragmentManager,
            PricingPrintModeDialogFragment::class.java.simpleName
        )
    }

    override fun onBatchPrint(menuId: String?) {
        // Only the most recent dialog instance is kept. An earlier one loses its reference here.
        batchPrintingDialog = BatchPrintingManagerDialog.newInstance(menuId, this@SubOpsMainActivity)
        batchPrintingDialog?.show(
            supportFragmentManager,
            BatchPrintingManagerDialog::class.simpleName
        )
        val tag2 = SubOpsMainActivity::class.java.simpleName
        AppLogger.logScreenEvent(
            "Click on Batch Print [batchPrintButton]",
            tag2,
            ""
        )
    }

    override fun onItemSelected2(
        nomeItem: NomeItem?,
        categoryId: String?,
        menuId: String?,
        tenantId: String?,
        showContent: Boolean,
        items: List<Parcelable>?
    ) {
        Utilities.dismissKeyboard(this@SubOpsMainActivity)
        // An existing RecipeFragment triggers onDialogDismissed before the new one is created, so
        // that handling runs first.
        findRecipeFragment()?.let { onDialogDismissed() }
        val fragment = RecipeFragment()
        val args = Bundle()
        args.putParcelable("nome_item", nomeItem)
        args.putString("nome_menu_id", menuId)
        args.putString("tenant_id", tenantId)
        args.putString("nome_category_id", categoryId)
        // A null item counts as not variable weight. For a variable-weight item the content is
        // shown even when showContent is false; for example, true with false gives true.
        val isVariableWeightItem: Boolean = nomeItem?.variableWeightProduct ?: false
        args.putBoolean(
            "show_dialog_content",
            isVariableWeightItem || showContent
        )
        // A null list becomes an empty list, so the argument is never null. The result is put into
        // a fresh ArrayList before bundling.
        args.putParcelableArrayList(
            "nome_item_list",
            ArrayList<Parcelable>(
                items?.let { u_2.n1(it) } ?: ArrayList<Parcelable>()
            )
        )
        fragment.arguments = args
        fragment.show(
            supportFragmentManager,
            RecipeFragment::class.simpleName
        )
    }

    override fun showPricingLabelPreviewFragment(pricingPreviewData: LabelPrintRequest) {
        lifecycleScope.b {
            PricingLabelPreviewFragment.newInstance(pricingPreviewData)
                .show(supportFragmentManager, PricingLabelPreviewFragment::class.java.simpleName)
        }
    }

    // Nothing happens while the view model is not set.
    fun selectItem(itemPosition: Int) {
        sessionViewModel?.selectMenuItem(itemPosition)
    }

    override fun onLoginSucceeded() {
        super.onLoginSucceeded()
    }

    companion object {

        private fun getTag(activity: SubOpsMainActivity): String = activity.tag

        private fun getSummaryTextView(activity: SubOpsMainActivity): TextView? = activity.summaryTextView

        private fun getCurrentIndex(activity: SubOpsMainActivity): Int = activity.currentIndex

        private fun isSyncing(activity: SubOpsMainActivity): Boolean = activity.isRefreshing

        private fun updateCurrentDate(activity: SubOpsMainActivity) {
            // Calendar.getInstance gives the current moment in the default time zone. The locale
            // only affects calendar conventions.
            val calendar = Calendar.getInstance(posixLocale(Locale.getDefault()))
            val selectedDate = calendar.time
            // Stored before onDateSelected2 runs, so anything that reads selectedDate during that
            // call sees the new value.
            activity.selectedDate = selectedDate
            activity.onDateSelected2(selectedDate)
        }

        private fun dismissPopup(activity: SubOpsMainActivity, view: View) {
            activity.popupWindow2?.dismiss()
        }

        private fun onLogItemClicked(
            activity: SubOpsMainActivity,
            logsList: ArrayList<LogsData>,
            dialog: DialogInterface,
            which: Int
        ) {
            // which is an index into logsList and must match the order the dialog listed the items
            // in. An out-of-range index throws before the dialog is dismissed.
            activity.openReport(logsList[which].id)
            dialog.dismiss()
        }

        // Releases the cached fragments that do not belong to the selected item.
        private fun clearFragmentReferences(id: Int, activity: SubOpsMainActivity) {
            // Only the reference that matches id is kept. Any other id, including an unknown one,
            // clears all three. For example, id 1 keeps preppingFragment and dailyScheduleFragment
            // but clears settingsFragment and briroBexReportFragment.
            if (id != 19) activity.settingsFragment = null
            if (id != 1) {
                activity.preppingFragment = null
                activity.dailyScheduleFragment = null
            }
            if (id != 21) activity.briroBexReportFragment = null
        }
    }
}
