package com.bridabex.goops.views.activities

import android.content.DialogInterface
import android.content.Intent
import android.location.LocationListener
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import alerts.AlertsManager
import checklist.ChecklistCallback
import com.google.android.gms.common.api.GoogleApiClient
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.persistence.database.viewmodels.ChecklistViewModel
import com.bridabex.checklist.persistence.database.viewmodels.ReportViewModel
import com.bridabex.goops.R
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.helpers.LocationRequestHandler
import com.bridabex.goops.labelling.RecipeFragment
import com.bridabex.goops.manager.OfflineDataManager
import com.bridabex.goops.manager.PendingLogsManager
import com.bridabex.goops.manager.PendingUploadManager
import com.bridabex.goops.manager.PortalDataManager
import com.bridabex.goops.manager.StoreManager
import com.bridabex.goops.nome.batchPrinting.BatchPrintingAdapter
import com.bridabex.goops.nome.batchPrinting.BatchPrintingManagerDialog
import com.bridabex.goops.nomeMediaModule.MediaListener
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.reports.ReportFragment
import com.bridabex.goops.reports.ReportsAdapter
import com.bridabex.goops.settings.fragments.SettingsFragment
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.LogUtils
import com.bridabex.goops.subventory.utilities.ProgressDialogHelper
import com.bridabex.goops.switchingUsers.SwitchUsersDialog
import com.bridabex.goops.switchingUsers.UserSessionListener
import com.bridabex.goops.switchingUsers.UserSwitchListener
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.toolbar.menu.MenuUserSessionView
import com.bridabex.goops.viewmodel.PortalSettingsViewModel
import com.bridabex.goops.views.fragments.ChecklistFragment
import com.bridabex.goops.views.fragments.ChecklistListener
import com.bridabex.goops.views.fragments.CustomLabelsFragment
import com.bridabex.goops.views.fragments.DataInsertionDialog
import com.bridabex.goops.views.fragments.EmployeeSelectionFragment
import com.bridabex.goops.views.fragments.HomeFragment
import com.bridabex.goops.views.fragments.HowToFragment
import com.bridabex.goops.views.fragments.KioskFragment
import com.bridabex.goops.views.fragments.LabelTemplatesFragment
import com.bridabex.goops.views.fragments.NavigationListener
import com.bridabex.goops.views.fragments.PdfViewerFragment
import com.bridabex.goops.views.fragments.PreppingCountsFragment
import com.bridabex.goops.views.fragments.PreppingFragment
import com.bridabex.goops.views.fragments.PreppingThawingDailyScheduleFragment
import com.bridabex.goops.views.fragments.PrintableBoxFragment
import com.bridabex.goops.views.fragments.ScaleListFragment
import com.bridabex.goops.views.fragments.SupportFragment
import com.bridabex.goops.views.fragments.TemperatureLogsFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportAdapter
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportsFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportsMobileFragment
import com.bridabex.goops.views.fragments.newsettings.SettingsDetailsFragment
import com.bridabex.goops.views.fragments.timers.TimerDialogFragment
import com.bridabex.goops.views.fragments.timers.TimersFragment
import eventbus.AppEventBus
import events.OpenPreppingScheduleEvent
import howto.HowToAdapter
import kiosk.KioskModeListener
import labels.LabelPrintCallback
import listeners.LabelPrintListener
import listeners.PrinterListener
import listeners.ScaleListener
import listeners.SyncListener
import listeners.ToolbarListener
import location.LocationDialog
import media.MediaPlayerDialog
import printing.PrintServiceHelper
import scale.ScaleManager
import scanner.ScannerListener
import utils.findActivity

class SubOpsMainActivity : BluetoothPrinterActivity(),
    ScaleListener,
    RecipeFragment.Listener,
    KioskFragment.Listener,
    PreppingFragment.Listener,
    HomeFragment.Listener,
    ScaleListFragment.Listener,
    HowToFragment.Listener,
    PrintableBoxFragment.Listener,
    LabelTemplatesFragment.Listener,
    UserSwitchListener,
    PrinterListener,
    SettingsDetailsFragment.Listener,
    LabelPrintListener,
    BatchPrintingAdapter.Listener,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    ChecklistListener,
    LocationDialog.Listener,
    LocationListener,
    ChecklistFragment.Listener,
    TemperatureLogsFragment.Listener,
    PdfViewerFragment.Listener,
    SwitchUsersDialog.Listener,
    ReportsAdapter.Listener,
    SyncListener,
    ToolbarListener,
    ChecklistCallback,
    BriroBexReportAdapter.Listener,
    BriroBexReportsFragment.Listener,
    BriroBexReportsMobileFragment.Listener,
    HowToAdapter.Listener,
    CustomLabelsFragment.Listener,
    EmployeeSelectionFragment.Listener,
    LocationRequestHandler,
    BatchPrintingManagerDialog.Listener,
    MediaPlayerDialog.Listener,
    NavigationListener,
    UserSessionListener,
    ScannerListener,
    TimersFragment.Listener,
    LabelPrintCallback,
    PrintServiceHelper.Listener,
    MediaListener,
    KioskModeListener {

    private var appToolbar: AppToolbar? = null
    private var contentLayout: LinearLayout? = null
    private var preppingFragment: PreppingFragment? = null
    private var reportFragment: ReportFragment? = null
    private var preppingScheduleFragment: PreppingThawingDailyScheduleFragment? = null
    private var pdfViewerFragment: PdfViewerFragment? = null
    private var preppingCountsFragment: PreppingCountsFragment? = null
    private var firstPanelHeight = 0
    private var currentIndex = 0
    private var pendingPosition = 0
    private var currentMenuPosition = 0
    private var alertDialog: AlertDialog? = null
    private var settingsFragment: SettingsFragment? = null
    private var checklistViewModel: ChecklistViewModel? = null
    private var supportFragment: SupportFragment? = null
    private var reportViewModel: ReportViewModel? = null
    private var timerDialogFragment: TimerDialogFragment? = null
    private var dataInsertionDialog: DataInsertionDialog? = null
    private var mediaPlayerDialog: MediaPlayerDialog? = null
    private var scaleManager: ScaleManager? = null
    private var headerView: View? = null
    private var portalSettingsViewModel: PortalSettingsViewModel? = null
    private var menuUserSessionView: MenuUserSessionView? = null
    private var isSyncRequested = false
    private var lastScaleWeight: Double? = null
    private var active = false
    private var alertsManager: AlertsManager? = null

    // Skipped right after a sign-in sync unless forced or requested
    private fun startSync(
        forceSync: Boolean = false,
        isManualSync: Boolean = false,
        postDataOnly: Boolean = false,
        onComplete: ((Boolean) -> Unit)? = null
    ) {
        if (!intent.getBooleanExtra("SIGN_IN_SYNC", false) || forceSync || isSyncRequested) {
            val activity = findActivity(this)
            // forceFullSync is always true here; forceSync only decides whether the sync runs at
            // all.
            OfflineDataManager.sync(
                activity,
                forceFullSync = true,
                isManualSync = isManualSync,
                postDataOnly = postDataOnly
            ) { _, _ ->
                val simpleName = SubOpsMainActivity::class.java.simpleName
                LogUtils.d("Sync callback", simpleName, "")
                syncManager?.refresh {
                    // onComplete receives forceSync, not a sync result. It runs only after the
                    // sync callback and the refresh, so if syncManager is null it is never called.
                    onComplete?.invoke(forceSync)
                }
            }
        }
        // Pending uploads and logs are pushed on every call, even when the sync itself is skipped.
        PendingUploadManager.upload()
        PendingLogsManager.upload()
    }

    private fun findRecipeFragment(): RecipeFragment? {
        return supportFragmentManager
            .findFragmentByTag(RecipeFragment::class.simpleName) as? RecipeFragment
    }

    private fun showUpdatePrintServiceDialog() {
        val dialog = AlertDialog.Builder(this).create()
        dialog.setTitle(getString(R.string.update_print_service_sdk_required_title))
        dialog.setMessage(getString(R.string.update_print_service_sdk_required_message))
        // Back and outside taps are ignored; the user must pick a button.
        dialog.setCancelable(false)
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.update_now)) { _, _ ->
            openPrintServiceLink()
            // The link opens first; the dialog is dismissed afterwards.
            dialog.dismiss()
        }
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.close)) { _, _ ->
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun updateUserSessionVisibility() {
        // When active, user switching follows the current setting and the content layout is forced
        // visible. Otherwise visibility is left to the fragment container logic.
        if (active) {
            if (!isUserSwitchingEnabled()) {
                menuUserSessionView?.hideUserSwitching()
            } else {
                menuUserSessionView?.showUserSwitching()
            }
            contentLayout?.visibility = View.VISIBLE
        } else {
            updateFragmentContainerVisibility()
        }
    }

    private fun disconnectScale() {
        scaleManager?.disconnect()
    }

    private fun updateToolbarOffset() {
        // The offset is the plain sum of the four values, e.g. 120 + 2 + 0 + 3 = 125.
        val offsetY = firstPanelHeight + currentIndex + pendingPosition + currentMenuPosition
        appToolbar?.updateOffset(offsetY)
    }

    private fun setInternetConnected(hasInternet: Boolean) {
        // With no toolbar, the connection state is not shown.
        appToolbar?.let { toolbar ->
            if (hasInternet) {
                toolbar.setInternetStatus(R.drawable.ic_internet_online)
            } else {
                toolbar.setInternetStatus(R.drawable.ic_internet_offline)
            }
        }
    }

    // The link part of the message opens the print service download page
    private fun showMissingSdkServiceDialog() {
        val message = getString(R.string.missing_sdk_service_error_with_link)
        val linkPart = getString(R.string.missing_sdk_service_error_google_link_part)
        val spannable = SpannableString(message)
        // The link text must occur inside the full message; otherwise indexOf returns -1 and
        // setSpan throws. Only the first occurrence becomes clickable.
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openPrintServiceLink()
                }
            },
            message.indexOf(linkPart),
            message.indexOf(linkPart) + linkPart.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        val dialog = AlertDialog.Builder(this).create()
        dialog.setMessage(spannable)
        dialog.setCancelable(false)
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.close)) { _, _ ->
            dialog.dismiss()
        }
        dialog.show()
        // The message view exists only once the dialog has been shown, so the movement method is
        // set after show(). Without LinkMovementMethod the ClickableSpan never receives taps.
        dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun updateStoreNumber() {
        appToolbar?.let { toolbar ->
            val storeNumber = StoreManager.getStoreNumber(this) ?: ""
            toolbar.setStoreNumber(storeNumber)
            toolbar.setSubTitle(storeNumber)
        }
    }

    private fun loadReports() {
        val licenses = LicensingInfo.getLicenses(SubWayApplication.getAppContext())
        reportViewModel?.getReports(
            licenses?.temp == true,
            ChecklistModule.getInstance()?.repository
        )
        reportViewModel?.reportsLiveData?.observe(this) { list ->
            reportViewModel?.clearReportsLiveData()
            // No reports shows a message, exactly one opens directly, and more than one asks the
            // user to pick.
            if (list.isEmpty()) {
                showNoReports()
            } else if (list.size == 1) {
                openReport(list.first().id)
            } else {
                showReportPicker(list)
            }
        }
    }

    private fun openPreppingSchedule() {
        // With quick start configured, the schedule is opened through the event bus. Otherwise the
        // nested settings screen opens at the prepping schedule setting with an explanatory
        // message.
        if (OfflineDataManager.isQuickStartConfigured()) {
            AppEventBus.getInstance()?.post(OpenPreppingScheduleEvent())
        } else {
            val intent = Intent(this, SettingsNestedActivity::class.java)
            intent.putExtra(
                "EXTRA_NESTED_SETTING_MESSAGE_DIALOG",
                getString(R.string.you_need_to_configure)
            )
            intent.putExtra("EXTRA_NESTED_SETTING", "USER_DEFAULTS_QUICK_START_STARTUP_PREPPING_SCHEDULE")
            startActivity(intent)
            // The drawer is closed only on the settings path.
            closeDrawer()
        }
    }

    private fun onEmptyHook() {}

    private fun showConnectingDialog() {
        ProgressDialogHelper.getInstance().show(
            supportFragmentManager,
            getString(R.string.str_connecting),
            false
        )
    }

    private fun dismissDataInsertionDialog() {
        val helper = DeviceIdHelper
        // Only Boha or Ad terminals ever show this dialog, so only they need to hide it.
        if (helper.isBohaTerminal(this) || helper.isAdTerminal(this)) {
            LogUtils.d("hiding data insertion dialog", SubOpsMainActivity::class.simpleName ?: "", "")
            if (dataInsertionDialog != null) {
                dataInsertionDialog?.dismiss()
                // Clearing the reference lets the next show create a fresh instance.
                dataInsertionDialog = null
            }
        }
    }

    private fun showContactSupportDialog(supportMessage: String) {
        android.app.AlertDialog.Builder(this, R.style.MaterialAlertDialogStyle)
            .setTitle(getString(R.string.contact_support))
            .setMessage(supportMessage)
            .setPositiveButton(getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
            .setCancelable(false)
            .create()
            .show()
    }

    private fun openPrintServiceLink() {
        val uri = Uri.parse(getString(R.string.missing_sdk_service_error_google_actual_link))
        // startActivity throws ActivityNotFoundException when no app can open the link.
        startActivity(Intent("android.intent.action.VIEW", uri))
    }

    // Not shown while the progress dialog is visible
    private fun showDataInsertionDialog(module: PortalDataManager.Module, previousEtag: String) {
        val helper = DeviceIdHelper
        // Other devices never get the data insertion dialog.
        if (helper.isBohaTerminal(this) || helper.isAdTerminal(this)) {
            LogUtils.d("showing data insertion dialog", SubOpsMainActivity::class.simpleName ?: "", "")
            val progressDialog = ProgressDialogHelper.getInstance().getCurrentDialog()
            if (progressDialog == null || !progressDialog.isVisible) {
                // Each show replaces the stored reference, so dismiss acts only on the most recent
                // dialog.
                dataInsertionDialog = DataInsertionDialog.newInstance(module, previousEtag)
                dataInsertionDialog?.show(supportFragmentManager, DataInsertionDialog::class.simpleName)
            }
        }
    }

    private fun isHomeFragmentVisible(): Boolean {
        // The cast assumes the layout holds a NavHostFragment under nav_host_fragment; a missing
        // or different fragment throws here.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The primary navigation fragment is the current destination, so this is true only while
        // HomeFragment is on screen.
        return navHostFragment.childFragmentManager.primaryNavigationFragment is HomeFragment
    }

    private fun showDisplaySizeChangedDialog() {
        val builder = AlertDialog.Builder(this, R.style.MaterialAlertDialogStyle)
        builder.setMessage(getString(R.string.on_display_size_changed))
        builder.setCancelable(false)
        // Recreating the activity rebuilds its layouts for the new display size. The dialog cannot
        // be cancelled, so this is the only way out.
        builder.setPositiveButton(getString(R.string.ok)) { _, _ -> recreate() }
        val dialog = builder.create()
        dialog.show()
    }

    companion object
}
