package com.bridabex.goops.views.activities

import app.camera.PermissionManager
import app.camera.SessionManager
import actions.PrinterActions
import android.app.AlertDialog
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import app.bus.MainBus
import app.callbacks.BatchPrintCallback
import app.callbacks.MenuDrawerListener
import app.callbacks.PriceCallback
import com.bridabex.goops.views.activities.ReportsCallback
import callbacks.SyncCallback
import com.google.android.gms.common.api.GoogleApiClient
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu
import com.bridabex.goops.R
import com.bridabex.goops.adapters.SideMenuAdapter
import com.bridabex.goops.configuration.ConfigurationModel
import com.bridabex.goops.epcgenerator.GS1CompanyPrefix
import com.bridabex.goops.helpers.PermissionType
import com.bridabex.goops.helpers.PrinterListenerSubscriber
import com.bridabex.goops.labelling.PriceDialogFragment
import com.bridabex.goops.labelling.RecipeFragment
import com.bridabex.goops.manager.UserRolesManager
import com.bridabex.goops.nome.batchPrinting.BatchPrintingCallbacks
import com.bridabex.goops.nome.batchPrinting.BatchPrintingManagerDialog
import com.bridabex.goops.nome.models.NomeUser
import com.bridabex.goops.nomeMediaModule.NomeMediaListener
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.reports.EmployeeHealthReportFragment
import com.bridabex.goops.scale.entities.Scale
import com.bridabex.goops.settings.fragments.SettingsFragment
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.ProgressDialogManager
import com.bridabex.goops.switchingUsers.SwitchUsersAction
import com.bridabex.goops.switchingUsers.SwitchUsersDialog
import com.bridabex.goops.switchingUsers.SwitchUsersListener
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.toolbar.menu.MenuUserSessionView
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.DeviceHelper
import com.bridabex.goops.viewmodel.SideMenuViewModel
import com.bridabex.goops.views.fragments.CustomLabelsFragment
import com.bridabex.goops.views.fragments.DataInsertionProgressDialog
import com.bridabex.goops.views.fragments.DateSelectionListener
import com.bridabex.goops.views.fragments.HomeFragment
import com.bridabex.goops.views.fragments.KioskFragment
import com.bridabex.goops.views.fragments.LabelExportDialog
import com.bridabex.goops.views.fragments.PdfViewerFragment
import com.bridabex.goops.views.fragments.PreppingBarcodeScanDialog
import com.bridabex.goops.views.fragments.PreppingFragment
import com.bridabex.goops.views.fragments.PreppingSettingsDialogFragment
import com.bridabex.goops.views.fragments.ScheduleDialogFragment
import com.bridabex.goops.views.fragments.SignOutDialogFragment
import com.bridabex.goops.views.fragments.TemperatureLogsFragment
import com.bridabex.goops.views.fragments.TimerView
import com.bridabex.goops.views.fragments.UnregisterDeviceDialogFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportPickerDialogFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportsFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportsMobileFragment
import com.bridabex.goops.views.fragments.newsettings.SettingsDetailsFragment
import com.bridabex.goops.views.fragments.timers.SelectTimerTemplateDialogFragment
import com.bridabex.goops.views.fragments.timers.TimerDialogFragment
import com.bridabex.inventory.ReportExporter
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.bridabex.zylabeling.portal.model.LabelTemplateModel
import app.compliance.ui.UsersComplianceDialogFragment
import app.events.ConfigurationLoadedEvent
import ui.state.ConnectionState
import app.printers.PrinterDeviceController
import app.email.EmailDialogFragment
import dialogs.MenuNavigator
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import printers.PrinterConnectionListener
import app.inventory.model.BriroBexReport
import app.scale.ble.SelectScaleDialogFragment
import listeners.ScaleChangeListener
import scalestate.ScaleViewModel
import app.trackinfo.SessionStartedEvent
import sidemenu.SideMenuListener

class SubOpsMainActivity : BluetoothPrinterActivity(), MenuDrawerListener, RecipeFragment.Listener,
    KioskFragment.Listener, PreppingFragment.Listener, HomeFragment.Listener,
    PreppingSettingsDialogFragment.Listener, ScheduleDialogFragment.Listener, SignOutDialogFragment.Listener,
    UnregisterDeviceDialogFragment.Listener, SwitchUsersAction, SyncCallback,
    SettingsDetailsFragment.Listener, PriceCallback, BatchPrintingCallbacks.Listener,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, TimerView,
    SessionManager.SessionListener, LocationListener, PreppingBarcodeScanDialog.Listener,
    TemperatureLogsFragment.Listener, PdfViewerFragment.Listener, SwitchUsersDialog.Listener,
    EmployeeHealthReportFragment.Listener, BatchPrintCallback, ReportsCallback, PrinterConnectionListener,
    BriroBexReportPickerDialogFragment.Listener, BriroBexReportsFragment.Listener,
    BriroBexReportsMobileFragment.Listener, UsersComplianceDialogFragment.Listener,
    CustomLabelsFragment.Listener, LabelExportDialog.Listener, PrinterListenerSubscriber,
    BatchPrintingManagerDialog.Listener, SelectScaleDialogFragment.Listener, DateSelectionListener,
    SwitchUsersListener, ScaleChangeListener, SelectTimerTemplateDialogFragment.TimerTemplateListener,
    PrinterDeviceController, PrinterActions.Callback, NomeMediaListener, SideMenuListener {

    private var appToolbar: AppToolbar? = null
    private var locationManager: LocationManager? = null
    private var selectedMenuPosition = 0
    private var settingsFragment: SettingsFragment? = null
    private var labelTemplate: LabelTemplateModel? = null
    private var timerDialog: TimerDialogFragment? = null
    private var slidingMenu: SlidingMenu? = null
    private var navigationLocked = false
    private var sideMenuAdapter: SideMenuAdapter? = null
    private var scaleViewModel: ScaleViewModel? = null
    private var sideMenuViewModel: SideMenuViewModel? = null
    private var dataInsertionDialog: DataInsertionProgressDialog? = null
    private var drawerLayout: DrawerLayout? = null
    private var hasResumed = false
    private var scaleDialog: SelectScaleDialogFragment? = null
    private var menuNavigator: MenuNavigator? = null
    private var configurationModel: ConfigurationModel? = null
    private var menuUserSessionView: MenuUserSessionView? = null
    private var batchPrintingDialog: BatchPrintingManagerDialog? = null
    private var actionBarMode: ConnectionState? = null

    companion object

    fun updateToolbarVisibility() {
        // The toolbar is hidden on GoOps and phablet devices. The log records whether the toolbar
        // view is null at that point.
        if (DeviceHelper.isGoOps() || DeviceHelper.isPhablet()) {
            appToolbar?.hideToolbar()
            AppLogger.logMessage("hide toolbar - is toolbar null? ${appToolbar?.toolbar == null}")
        } else {
            appToolbar?.showToolbar()
            AppLogger.logMessage("show toolbar - is toolbar null? ${appToolbar?.toolbar == null}")
        }
    }

    /**
     * Any dialog already attached under the same tag is removed first, so only one dialog per tag
     * is shown. The removal and the add are committed as two separate transactions.
     */
    override fun showSwitchUsersDialog(dialog: SwitchUsersDialog, tag: String) {
        val supportFragmentManager = supportFragmentManager
        val existingDialog = supportFragmentManager.findFragmentByTag(tag)
        if (existingDialog != null) {
            supportFragmentManager.beginTransaction().remove(existingDialog).commit()
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(dialog, tag)
        transaction.commit()
    }

    /**
     * A session starts only when both the user and its id are present. Missing first or last names
     * become empty strings.
     */
    override fun onPinVerified(pin: String?, nomeUser: NomeUser?, serialNumber: String?, showManagersOnly: Boolean) {
        val id = nomeUser?.id
        if (nomeUser != null && id != null) {
            getNomeSession()?.startSession(
                nomeUser.firstName ?: "",
                nomeUser.lastName ?: "",
                id,
                nomeUser.role,
                nomeUser.employeeId
            )
            settingsFragment?.reopenUserSessionSettings()
            AppLogger.logEvent(
                "Starting nomeSession ${nomeUser.firstName} ${nomeUser.lastName}",
                SubOpsMainActivity::class.java.simpleName,
                "ID = ${nomeUser.id} | Employee ID = ${nomeUser.employeeId}"
            )
        }
        // This runs whether or not a user was verified. It restarts the timeout handling when no
        // session is pending.
        if (!hasPendingSession()) {
            onSessionTimeout()
        }
        // The managers-only filter is applied even when no user was verified.
        if (showManagersOnly) {
            findRecipeFragment()?.showManagersOnly()
        }
    }

    override fun onReportsSelectedForExport(reports: List<BriroBexReport>) {
        CoroutineScope(Dispatchers.Main).launch {
            val supportFragmentManager = this@SubOpsMainActivity.supportFragmentManager

            ProgressDialogManager.getInstance().showDialog(supportFragmentManager, "Generating Report")

            val formatter = DateTimeFormatter.ofPattern(ReportExporter.reportDateFormatPattern)
            // Duplicate rows are dropped before sorting. Rows are ordered by the parsed date, so
            // they sort by calendar date rather than by text. Ties go to the raw date string, then
            // to the item name.
            val rows = ReportExporter.buildReportRows(reports)
                .asSequence()
                .distinct()
                .sortedWith(
                    compareBy<ReportExporter.ReportExportRow> { row ->
                        LocalDate.parse(row.lastLabeledAt, formatter)
                    }.thenBy {
                        it.lastLabeledAt
                    }.thenBy {
                        it.itemName
                    }
                ).joinToString("\n") { it.toString() }

            // The header always comes first. With no reports the output is just the header
            // followed by a newline.
            val report = "${ReportExporter.ReportExportRow.getHeader()}\n$rows"
            EmailDialogFragment.newInstance(
                emptyList(),
                EmailDialogFragment.EmailType.BriroBexReport,
                csvContents = listOf(report)
            ).show(supportFragmentManager, EmailDialogFragment::class.simpleName)

            // This runs right after the email dialog is shown, not after it closes.
            ProgressDialogManager.getInstance().dismiss()
        }
    }

    override fun onEnabledChanged(enabled: Boolean) {
    }

    override fun getStatusBarColor(): Int? {
        return super.getStatusBarColor()
    }

    override fun onCancelRequested() {
        batchPrintingDialog?.dismissLoading()
    }

    /**
     * This reports only whether the location printing permission is granted.
     */
    override fun isRunning(): Boolean {
        val hasBatchPrintingPermission = PermissionManager.isGranted(
            this, PermissionType.LOCATION_PRINTING.permission
        )

        return hasBatchPrintingPermission
    }

    override fun stop() {
        if (!hasPendingSession()) {
            onSessionTimeout()
        }
    }

    /**
     * When g() is true on the sliding menu, l() is called and navigation stays unlocked. Otherwise
     * touch input is locked before the menu closes.
     */
    override fun onClose2() {
        slidingMenu?.apply {
            if (g()) {
                l()
                return
            }
        }

        navigationLocked = true
        closeSlidingMenu()
    }

    override fun onScaleButtonClicked() {
        // Only the first connected scale is offered. With none connected, a notice is shown
        // instead.
        val scale = scaleViewModel?.getConnectedScales()?.firstOrNull()
        if (scale != null) {
            scaleDialog = SelectScaleDialogFragment.newInstance(!AppFlavor.isBohaOps(), scale)
            scaleDialog?.show(supportFragmentManager, SelectScaleDialogFragment::class.java.simpleName)
        } else {
            showScaleNotConnectedDialog()
        }
    }

    override fun onAutomaticTimeError() {
        showAutomaticTimeError()
    }

    override fun checkScaleConnection() {
        // Once the GS1 prefix result arrives, show it and announce the loaded configuration
        GS1CompanyPrefix.findProduct { gs1Result ->
            invokeShowGs1UpdateResult(this, gs1Result)
            MainBus.getMainBus()?.post(ConfigurationLoadedEvent())
        }
    }

    // Touch input is ignored while navigation is locked
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true marks the event as consumed, so no view receives it.
        return if (navigationLocked) true else super.dispatchTouchEvent(ev)
    }

    override fun onSessionTimeout() {
        // The previous timer is cancelled first so that two timers never count down at once.
        sessionTimer?.cancel()
        val timeLeft = getNomeSession()?.timeLeft
        if (timeLeft != null) {
            if (timeLeft > 0L) {
                updateUserIcon()
            } else {
                // Time is used up (zero or negative), so the session is cleared. With locked
                // access, the session flow starts again.
                clearSessionData()
                if (UserRolesManager.hasLockedAccess(this)) {
                    startSessionFlow(false)
                }
            }
        }

        updateUserSessionVisibility()

        if (AppFlavor.isBohaOps()) {
            menuUserSessionView?.setUserTextColor(ContextCompat.getColor(this, R.color.menuGreen))
        } else if (AppFlavor.isSubOps()) {
            menuUserSessionView?.setUserTextColor(ContextCompat.getColor(this, R.color.toolbar_buttons_and_text_color))
        }

        // The recorded session start is what syncSessionTime later compares against.
        remainingTime = getNomeSession()?.sessionStart

        // A null time left starts the timer with zero.
        sessionTimer = SessionCountDownTimer(1000L, this, timeLeft ?: 0L)

        updateUserIcon()
        sessionTimer?.start()

        // The session-started event is posted only when an operator public id is stored.
        if (AppSharedPreferences.getInstance(this).operatorPublicId.isNotEmpty()) {
            MainBus.getMainBus()?.post(SessionStartedEvent())
        }
    }

    override fun onSessionTimeoutOnce() {
    }

    override fun onConfigurationLoaded(mConf: ConfigurationModel?) {
        configurationModel = mConf
    }

    override fun onLoadingChanged(show: Boolean) {
        if (show) {
            ProgressDialogManager.getInstance().showDialog(
                supportFragmentManager,
                getString(R.string.refreshing_counts),
                true
            ) {}
        } else {
            ProgressDialogManager.getInstance().dismiss()
        }
    }

    override fun onDismissed() {
        // The superclass handling runs before the recipe fragment and session settings are
        // refreshed.
        super.onDismissed()
        val fragment = findRecipeFragment()

        fragment?.updateLabelInfoFromDialog()
        settingsFragment?.reopenUserSessionSettings()
    }

    /**
     * Nothing happens until onSessionTimeout has recorded a session start.
     */
    override fun syncSessionTime() {
        // A differing stored session start means the session changed while the timer was not running
        val sessionTimerIs = getNomeSession()?.sessionStart ?: -1L
        remainingTime?.let {
            if (sessionTimerIs != it.toLong()) {
                // A stored start later than the recorded one clears the session. An earlier one,
                // including -1, reruns the timeout handling. For example, with a recorded start of
                // 5000, a stored 6000 clears the session, while a stored 4000 or -1 calls
                // onSessionTimeout.
                if (sessionTimerIs > it) {
                    clearSessionData()
                } else {
                    onSessionTimeout()
                }
            }
        }
    }

    override fun showPriceDialog(
        priceCurrency: List<Parcelable>,
        priceId: String?,
        itemName: String?,
        selectedMenuId: String?
    ) {
        val priceDialog = PriceDialogFragment()
        val bundle = Bundle()
        bundle.putString("price_id", priceId)
        bundle.putString("nome_item", itemName)
        // putParcelableArrayList requires an ArrayList, so the list is copied into one.
        bundle.putParcelableArrayList("price_list", ArrayList(priceCurrency))
        bundle.putString("menu_id", selectedMenuId)
        priceDialog.arguments = bundle
        priceDialog.show(supportFragmentManager, PriceDialogFragment::class.java.simpleName)
    }

    override fun unsubscribePrinterListener() {
        super.unsubscribePrinterListener()
        // The BohaOps flavor always resets to no connection state and redraws the menu. It skips
        // resetMenuModeIfEmpty.
        if (AppFlavor.isBohaOps()) {
            actionBarMode = ConnectionState.NONE
            invalidateMenu()
            return
        }
        resetMenuModeIfEmpty()
    }

    override fun connectDevice(
        printer: OpsPrinterDevice,
        refreshDisconnectedBluetoothConnections: (Any?, Any?) -> Unit
    ) {
        // The dialog cannot be dismissed by tapping outside, so the user must choose either cancel
        // or reconnect. Only reconnect receives the refresh callback.
        AlertDialog.Builder(this, R.style.MaterialAlertDialogStyle)
            .setMessage(getString(R.string.printer_disconnected_error_message, printer.friendlyName))
            .setNegativeButton(getString(R.string.cancel)) { dialog, id -> dismissDialog(dialog, id) }
            .setPositiveButton(getString(R.string.reconnect)) { dialog, id ->
                onReconnectConfirmed(this, refreshDisconnectedBluetoothConnections, printer, dialog, id)
            }
            .setCancelable(false)
            .create()
            .show()
    }

    override fun onPrintFiles(files: ArrayList<File>) {
        printFiles(files)
    }

    override fun openPrinterSettings() {
        val bundle = bundleOf()
        bundle.putBoolean("goToPrinterSettingsKey", true)
        // The arguments are stored before navigating, and both calls use the same index, so
        // destination 19 receives them.
        menuNavigator?.putArguments(19, bundle)
        navigateTo(19)
    }

    override fun onTemplateSelected(labelTemplate: LabelTemplateModel?) {
        this.labelTemplate = labelTemplate
    }

    override fun showTimer(firstTimeRequestLocation: Boolean, completionBlock: () -> Unit) {
        // Without the permission only a toast is shown, and the completion block is never invoked.
        if (!PermissionManager.isGranted(this, PermissionType.LOCATION_PRINTING.permission)) {
            Toast.makeText(applicationContext, R.string.location_permission, Toast.LENGTH_SHORT).show()
        } else {
            // On the first request only the last known location is fetched. Updates are not
            // started and the completion block is not invoked.
            if (firstTimeRequestLocation) {
                getLastKnownLocation()
            } else {
                getLastKnownLocation()
                startLocationUpdates()

                // If no location manager is set, the home screen is opened, but the completion
                // block still runs.
                if (locationManager == null) {
                    goToHomeScreen()
                }

                completionBlock.invoke()
            }
        }
    }

    override fun onShareFiles(files: ArrayList<File>) {
        sharePdfs(files, false)
    }

    override fun onPrintableBoxSelected(printableBox: PrintableBox?) {
        findRecipeFragment()?.printBox(printableBox)
    }
}
