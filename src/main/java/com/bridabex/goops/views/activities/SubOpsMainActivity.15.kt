package com.bridabex.goops.views.activities

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationListener
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.gson.Gson
import com.bridabex.checklist.persistence.database.entity.ChecklistLocationEntity
import com.bridabex.checklist.persistence.database.factory.ChecklistRequiredEmployeesViewModelFactory
import com.bridabex.checklist.persistence.database.factory.ManagerReviewsViewModelFactory
import com.bridabex.checklist.persistence.database.viewmodels.ChecklistRequiredEmployeesViewModel
import com.bridabex.checklist.persistence.database.viewmodels.ChecklistViewModel
import com.bridabex.checklist.persistence.database.viewmodels.ManagerReviewsViewModel
import com.bridabex.checklist.persistence.database.viewmodels.ReportViewModel
import com.bridabex.checklist.utilities.bus.ChecklistMainBus
import com.bridabex.goops.R
import com.bridabex.goops.adapters.SideMenuAdapter
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModelEntity
import com.bridabex.goops.helpers.PrinterListenerSubscriber
import com.bridabex.goops.labelling.RecipeFragment
import com.bridabex.goops.manager.ConfigSyncManager
import com.bridabex.goops.manager.UserRolesManager
import com.bridabex.goops.nome.batchPrinting.BatchPrintingCallbacks
import com.bridabex.goops.nome.batchPrinting.BatchPrintingManagerDialog
import com.bridabex.goops.nomeMediaModule.MediaListCallback
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.printer.ad.PrinterSDKFactory
import com.bridabex.goops.reports.EmployeeHealthReportFragment
import com.bridabex.goops.reports.ReportFragment
import com.bridabex.goops.settings.fragments.SettingsFragment
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.switchingUsers.SwitchUsersAction
import com.bridabex.goops.switchingUsers.SwitchUsersDialog
import com.bridabex.goops.switchingUsers.SwitchUsersDismissListener
import com.bridabex.goops.toolbar.menu.MenuUserSessionView
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.JsonFileManager
import com.bridabex.goops.utilities.PreppingStatus
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.ViewModelFactories
import com.bridabex.goops.utilities.posixLocale
import com.bridabex.goops.utilities.truncateWithEllipsis
import com.bridabex.goops.viewmodel.EmailViewModel
import com.bridabex.goops.viewmodel.PortalSettingsViewModel
import com.bridabex.goops.viewmodel.StoreConfigViewModel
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
import com.bridabex.goops.views.fragments.PreppingThawingDailyScheduleFragment
import com.bridabex.goops.views.fragments.SignOutDialogFragment
import com.bridabex.goops.views.fragments.TemperatureLogsFragment
import com.bridabex.goops.views.fragments.TimerView
import com.bridabex.goops.views.fragments.UnregisterDeviceDialogFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportMobileFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportPickerDialogFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportsFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportsMobileFragment
import com.bridabex.goops.views.fragments.newsettings.SettingsDetailsFragment
import com.bridabex.goops.views.fragments.timers.SelectTimerTemplateDialogFragment
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.bridabex.zylabeling.portal.model.LabelTemplateModel
import io.reactivex.disposables.CompositeDisposable
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import app.bus.MainBus
import app.callbacks.BatchPrintCallback
import app.callbacks.MenuDrawerListener
import app.callbacks.PriceCallback
import app.callbacks.SessionDialogListener
import callbacks.SyncCallback
import app.compliance.ui.UsersComplianceDialogFragment
import app.config.AppConstants
import app.trackinfo.TrackInfo
import app.email.HomeNavigator
import app.printers.PrinterDeviceController
import printing.PrinterActions
import app.scale.ble.SelectScaleDialogFragment
import scanning.PrinterScanData
import app.camera.SessionManager
import sidemenu.SideMenuListener
import subtext.SubTextScannerViewModel
import listeners.ScaleChangeListener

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
    BatchPrintingCallbacks.Listener,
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
    BatchPrintingManagerDialog.BatchPrintingListener,
    SelectScaleDialogFragment.ScaleSelectionListener,
    DateSelectionListener,
    SwitchUsersDismissListener,
    ScaleChangeListener,
    SelectTimerTemplateDialogFragment.TimerTemplateListener,
    PrinterDeviceController,
    PrinterActions.PrinterCallback,
    MediaListCallback,
    SideMenuListener {

    private var googleApiClient: GoogleApiClient? = null
    private var locationRequest: LocationRequest? = null

    private var deviceListener: SubTextScannerViewModel? = null
    private var customLabelsFragment: CustomLabelsFragment? = null
    private var labelTemplate: LabelTemplateModel? = null

    private val tag: String
    private var preppingScheduleFragment: PreppingThawingDailyScheduleFragment? = null
    private var mainViewModel: EmailViewModel? = null
    private var batchPrintingDialog: BatchPrintingManagerDialog? = null
    private var batchPrintingDialog2: BatchPrintingCallbacks? = null
    private val backStackListener: FragmentManager.FragmentLifecycleCallbacks
    private var homeFragment: HomeFragment? = null
    private var appManager: ConfigSyncManager? = null

    private var fragmentNavigator: HomeNavigator? = null

    private var closeButton: ImageButton? = null
    private var expandableListView: ExpandableListView? = null
    private var adapter: SideMenuAdapter? = null
    private var reportFragment: ReportFragment? = null
    private var pdfViewerFragment: PdfViewerFragment? = null
    private val broadcastReceiver: BroadcastReceiver
    private var drawerLayout3: DrawerLayout? = null
    private var menuButton: ImageButton? = null
    private var popupWindow: PopupWindow? = null
    private var contentLayout: LinearLayout? = null
    private var densityChanged = false
    private var bottomLayout: LinearLayout? = null
    private var preppingFragment: PreppingFragment? = null

    private var currentIndex: Int = 0
    private var menuHost: androidx.core.view.x_2? = null
    private var settingsFragment: SettingsFragment? = null
    private var checklistEmployeesViewModel: ChecklistRequiredEmployeesViewModel? = null
    private var managerReviewsViewModel: ManagerReviewsViewModel? = null
    private var checklistViewModel: ChecklistViewModel? = null
    private var portalSettingsViewModel: PortalSettingsViewModel? = null
    private var storeConfigViewModel: StoreConfigViewModel? = null
    private var activityResultCallback: ((Uri?) -> Unit)? = null
    private var briroBexMobileFragment: BriroBexReportMobileFragment? = null
    private var reportViewModel: ReportViewModel? = null
    private var briroBexReportsMobileFragment: BriroBexReportsMobileFragment? = null
    private var navHostFragment: NavHostFragment? = null
    private var titleTextView: TextView? = null
    private var menuUserSessionView: MenuUserSessionView? = null
    private var overlayView: View? = null
    private var disposables: CompositeDisposable = CompositeDisposable()

    private var popupAnchorView: View? = null
    private var briroBexReportFragment: BriroBexReportFragment? = null

    override fun onDestroy() {
        super.onDestroy()
        titleTextView = null
        // Once a CompositeDisposable is disposed, it disposes anything added to it later at once.
        // It is not reused after this point.
        disposables.dispose()
        sessionTimer?.cancel()
        expandableListView = null
        drawerLayout3 = null
        menuButton = null
        bottomLayout = null
        preppingFragment = null
        closeButton = null
        contentLayout = null
        popupAnchorView = null
        popupWindow = null
        mainViewModel = null
        homeFragment = null
        customLabelsFragment = null
        briroBexReportFragment = null
        settingsFragment = null
        reportFragment = null
        pdfViewerFragment = null
        reportViewModel = null
        checklistEmployeesViewModel = null
        checklistViewModel = null
        batchPrintingDialog = null
        batchPrintingDialog2 = null
        preppingScheduleFragment = null
        deviceListener = null
        briroBexMobileFragment = null
        briroBexReportsMobileFragment = null
        menuUserSessionView = null
        // A pending media download is marked finished so its service does not wait on an activity
        // that is going away.
        if (SubWayApplication.downloadMediaFilesService?.hasPending() == true) {
            SubWayApplication.downloadMediaFilesService?.onDownloadFinished()
        }
        stopLocationUpdates()

        // Printer helper and SDK teardown runs only for this flavor on a normal device, and the
        // SDK is unregistered only when a printer device is configured.
        if (AppFlavor.isBohaOps() && DeviceIdHelper.isNormalDevice()) {
            SubWayApplication.helper?.unsubscribe(this)

            when {
                Utilities.getPrinterDevice(this) != null -> {
                    PrinterSDKFactory().getTBPrinterSDK().unregister(this)
                }
            }
        }
        val mainBus = MainBus.getMainBus()
        // The shared bus is shut down together with this activity.
        mainBus?.shutdown()

        AppLogger.logMessage("onDestroy - SubOpsMainActivity")
        menuHost = null
    }

    override fun onLocationChanged(location: Location) {
        val isAuthenticated = isWithinStoreRadius(location.latitude, location.longitude)
        // Only the in-radius flag is sent; the other location fields are left null.
        ChecklistMainBus.getInstance()?.send(
            ChecklistLocationEntity(null, null, null, isAuthenticated)
        )
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar Up button behaves like Back and reports the event as consumed.
            android.R.id.home -> {
                onBackPressed()

                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The countdown timer stops while the activity is not in the foreground.
        cancelCountDownTimer()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Without access, onClose2 is called, but the rest of this method still runs afterwards.
        if (UserRolesManager.checkAccess(this)) {
            setupLicensedStartup()
        } else {
            onClose2()
        }

        startTimerDialog()
        // Only local broadcasts inside this process with exactly this action reach the receiver.
        val intentFilter = IntentFilter("com.bridabex.goops.FOREIGN_KEY_INTENT_FILTER")
        // The receiver is registered on every resume and unregistered in onPause. The two calls
        // must stay paired so the receiver is never registered twice.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter)
        // This is checked on every resume, so the dialog shows again as long as the flag stays
        // true.
        if (densityChanged) {
            showDisplaySizeChangedDialog()
        }
        // On phones, any print job is stopped each time the activity resumes.
        if (!Utilities.isTabletDevice(this)) {
            stopPrintJob()
        }

    }


    override fun onStart() {
        super.onStart()

        googleApiClient?.connect()
        navHostFragment?.let {
            it.childFragmentManager.apply {
                // With recursive set to false, only fragments directly in the nav host's child
                // manager are reported, not fragments nested inside them.
                registerFragmentLifecycleCallbacks(backStackListener, false)
            }
        }
    }


    override fun onStop() {
        super.onStop()
        // Disconnect is called only on a connected client, matching the connect in onStart.
        if (googleApiClient?.isConnected == true) {
            googleApiClient?.disconnect()
        }

        navHostFragment?.let {
            it.childFragmentManager.run {
                // Unregistration is skipped once the child manager has saved its state, so the
                // callbacks then stay attached.
                if (!isStateSaved)
                    unregisterFragmentLifecycleCallbacks(backStackListener)
            }
        }
    }

    override fun onUsersSelected(
        requiredEmployeeKeys: List<String>,
        nonRequiredEmployeeKeys: List<String>,
        checklistKey: String?,
        selectedNomeUserKey: String?,
        date: String?
    ) {
        // Each view model is created once and then reused. ViewModelProvider scoped to this
        // activity also returns the same instance after a configuration change.
        if (checklistEmployeesViewModel == null) {
            val factory: ChecklistRequiredEmployeesViewModelFactory =
                ViewModelFactories.createRequiredEmployeesViewModelFactory()
            checklistEmployeesViewModel =
                ViewModelProvider(this, factory)[ChecklistRequiredEmployeesViewModel::class.java]
        }

        if (managerReviewsViewModel == null) {
            val factory: ManagerReviewsViewModelFactory = ViewModelFactories.createManagerReviewsViewModelFactory()
            managerReviewsViewModel =
                ViewModelProvider(this, factory)[ManagerReviewsViewModel::class.java]
        }

        // Required keys come first, then non-required ones, with no de-duplication. A key passed
        // in both lists appears twice here.
        val allEmployees = buildList {
            addAll(requiredEmployeeKeys)
            addAll(nonRequiredEmployeeKeys)
        }

        // Required employees map to false and non-required to true. The putAll below runs second,
        // so a key in both lists ends up true.
        val requiredEmployees = HashMap(requiredEmployeeKeys.associateWith { false })
        val nonRequiredEmployees = HashMap(nonRequiredEmployeeKeys.associateWith { true })

        val employeeStatusMap = HashMap(requiredEmployees).apply {
            putAll(nonRequiredEmployees)
        }

        val dateFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")
        // The date must be two-digit month, two-digit day and four-digit year separated by
        // slashes. Any other shape throws DateTimeParseException, and a null date throws before
        // anything is saved.
        val parsedDate = LocalDate.parse(date, dateFormatter)

        checklistKey?.let {
            checklistEmployeesViewModel?.addUpdateEmployeesForDate(
                this@SubOpsMainActivity,
                allEmployees,
                it,
                tag,
                parsedDate,
                employeeStatusMap
            )
        }

        // A manager review needs both a checklist and a selected user. The employee update above
        // needs only the checklist key.
        if (checklistKey != null && selectedNomeUserKey != null) {
            managerReviewsViewModel?.addManagerReview(
                this@SubOpsMainActivity,
                selectedNomeUserKey,
                checklistKey,
                parsedDate,
                tag
            )
        }
    }

    override fun pickCsvFile(callback: (Uri?) -> Unit) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            // A wildcard type is needed for EXTRA_MIME_TYPES to apply. The extra then narrows the
            // picker to the two CSV types.
            type = "*/*"
            putExtra(
                Intent.EXTRA_MIME_TYPES, arrayOf(
                    "text/comma-separated-values",
                    "text/csv"
                )
            )
        }
        // Only one callback is held. A second pick before the first result arrives replaces it.
        activityResultCallback = callback
        // request code 2: CSV file pick
        startActivityForResult(intent, 2)
    }

    override fun updateSessionTime(time: String, msOfTime: Long) {
        val displayName = nomeSession?.userName?.truncateWithEllipsis()
        val sessionDisplay = buildString {
            append(displayName)
            // A zero remaining time shows only the user name, without the time suffix.
            if (msOfTime != 0L) append(" - $time")
        }
        menuUserSessionView?.setUserText(sessionDisplay)
        MainBus.getMainBus()?.post(
            TrackInfo(
                displayName.orEmpty(),
                time,
                msOfTime,
            )
        )
    }


    override fun onScheduleSaved(preppingModel: PreppingThawingScheduleModel?) {
        preppingModel?.let {
            val schStatus =
                if (preppingModel.activity == AppConstants.preppingActivityType) "Prepping" else "Thawing"
            val locale = Locale.getDefault()
            // The calendar uses a POSIX form of the default locale rather than the locale as is.
            val calendar = Calendar.getInstance(posixLocale(locale))
            showPreppingSchedule(schStatus, it, PreppingStatus.Start, calendar)
        }
    }

    override fun onSyncRequested() {
        showLicensedMenuIfNeeded()
    }

    fun handleFragmentChange() {
        when (fragmentNavigator?.currentDestinationId()) {
            R.id.reportFragment -> handleReportPrint()
            // A pdf id of 0 means nothing is loaded, so nothing is printed. Other destinations are
            // ignored.
            R.id.pdfViewerFragment -> pdfViewerFragment?.pdfId?.takeIf { it != 0 }?.let {
                printLinkedDocuments(arrayListOf(it))
            }
        }
    }

    override fun onPickerClosed() {
        refreshHomeFragment()
    }

    override fun onExportRequested() {
        // Inside apply, `this` is the template, so the activity is named explicitly. Nothing
        // happens when no template is set.
        labelTemplate?.apply {
            // The template is changed in place and gets a fresh UUID on every export, so two
            // exports of the same template carry different ids.
            id = UUID.randomUUID().toString()
            operatorId = AppSharedPreferences.get(this@SubOpsMainActivity).exportLastSavedLabelName
            category = AppSharedPreferences.get(this@SubOpsMainActivity).exportLastSavedLabelCategory
                ?: getString(R.string.uncategorized)
            // Only name, category, height and width go into the exported JSON. Other template
            // fields are left out of the file.
            val labelTemplateModel2 = LabelTemplateModelEntity(name, category, heightInInches, widthInInches)
            val json = Gson().toJson(labelTemplateModel2)
            JsonFileManager.saveSubOpsFileWithCallback(json, this@SubOpsMainActivity, JsonFileManager.getTemplateFileName()){ success ->
                if (success){
                    val file = JsonFileManager.getSubOpsFile(this@SubOpsMainActivity, JsonFileManager.getTemplateFileName())
                    if (file != null) {
                        // An email is sent only when the save succeeded, the file can be read back
                        // and a last-used address is stored. Otherwise the export just stays on
                        // disk.
                        AppSharedPreferences.get(this@SubOpsMainActivity).exportLastSavedEmail?.let {
                            mainViewModel?.sendEmail(
                                listOf(it),
                                "$name ${getString(R.string.export)}",
                                getString(R.string.attached),
                                emptyList(),
                                listOf(file)
                            )
                        }
                    }
                }
            }

        }
    }

    companion object
}
