package com.bridabex.goops.views.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationListener
import android.net.Uri
import android.os.Looper
import android.os.StrictMode
import android.util.Log
import android.widget.ExpandableListView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.bridabex.checklist.ChecklistSingleton
import com.bridabex.checklist.persistence.database.entity.ChecklistEditModeCancelClicked
import com.bridabex.checklist.utilities.bus.ChecklistMainBus
import com.bridabex.goops.StringResources2
import com.bridabex.goops.adapters.SideMenuAdapter
import com.bridabex.goops.configuration.ConfigurationModel
import com.bridabex.goops.entity.MenuHomeModel
import com.bridabex.goops.helpers.PrinterListenerSubscriber
import com.bridabex.goops.labelling.RecipeFragment
import com.bridabex.goops.manager.AppSettings2
import com.bridabex.goops.manager.ConfigSyncManager
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.nome.batchPrinting.BatchPrinting
import com.bridabex.goops.nome.batchPrinting.BatchPrintingManagerDialog
import com.bridabex.goops.nomeMediaModule.MediaListCallback
import com.bridabex.goops.printflow.viewmodel.ConnectionStatusViewModel
import com.bridabex.goops.reports.EmployeeHealthReportFragment
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.switchingUsers.SwitchUsersAction
import com.bridabex.goops.switchingUsers.SwitchUsersDialog
import com.bridabex.goops.switchingUsers.SwitchUsersDismissListener
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.viewmodel.SideMenuViewModel
import com.bridabex.goops.views.fragments.ActionFragment
import com.bridabex.goops.views.fragments.BaseFragment
import com.bridabex.goops.views.fragments.CustomLabelsFragment
import com.bridabex.goops.views.fragments.FragmentHostListener
import com.bridabex.goops.views.fragments.HomeFragment
import com.bridabex.goops.views.fragments.KioskFragment
import com.bridabex.goops.views.fragments.LabelExportDialog
import com.bridabex.goops.views.fragments.PdfViewerFragment
import com.bridabex.goops.views.fragments.PreppingCountsFragment
import com.bridabex.goops.views.fragments.PreppingFragment
import com.bridabex.goops.views.fragments.PreppingSettingsDialogFragment
import com.bridabex.goops.views.fragments.SignOutDialogFragment
import com.bridabex.goops.views.fragments.TemperatureLogsFragment
import com.bridabex.goops.views.fragments.TimerView
import com.bridabex.goops.views.fragments.UnregisterDeviceDialogFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportsFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportsMobileFragment
import com.bridabex.goops.views.fragments.brirobex.ProductionReportPicker
import com.bridabex.goops.views.fragments.newsettings.SettingsDetailsFragment
import com.bridabex.goops.views.fragments.timers.TimerTemplatesFragment
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import app.callbacks.BatchPrintCallback
import app.callbacks.MenuDrawerListener
import app.callbacks.PriceCallback
import app.callbacks.SessionDialogListener
import callbacks.SyncCallback
import app.compliance.ui.UsersComplianceDialogFragment
import connection.ConnectionState
import dateselection.DateSelectionDialog
import app.email.EmailDialogFragment
import app.email.EmailDialogFragment.EmailType
import app.email.HomeNavigator
import app.viewmodel.factory.ConfigurationViewModelFactory
import printerscan.PrinterScanData
import app.printers.PrinterDeviceController
import app.printflow.factory.PrinterConnectionStatusViewModelFactory
import listeners.ScaleChangeListener
import app.camera.SessionManager
import sidemenu.SideMenuListener
import updates.UpdateChecker
import weather.dialog.WeatherDialogFragment
import java.io.File

class SubOpsMainActivity : BluetoothPrinterActivity(),
    MenuDrawerListener, RecipeFragment.PrintDialogListener,
    KioskFragment.KioskFragmentListener, PreppingFragment.PreppingListener,
    HomeFragment.HomeFragmentListener,
    BaseFragment.ColorChangeListener,
    PreppingSettingsDialogFragment.ScheduleSavedListener, SignOutDialogFragment.SignOutListener,
    UnregisterDeviceDialogFragment.UnregisterConfirmListener, SwitchUsersAction,
    SessionDialogListener, SettingsDetailsFragment.SettingsDetailsListener, BatchPrintCallback,
    BatchPrinting.BatchPrintingCallbacks,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    TimerView,
    SessionManager.SessionListener, LocationListener, ActionFragment.Listener,
    TemperatureLogsFragment.TemperatureLogsFragmentListener,
    PdfViewerFragment.PdfViewerFragmentListener,
    SwitchUsersDialog.SwitchUserDialogListener,
EmployeeHealthReportFragment.OnHealthReportListener,
SyncCallback,
PriceCallback,
PrinterScanData,
ProductionReportPicker.ProductionReportPickerListener,
BriroBexReportsFragment.ProductionReportsListener,
BriroBexReportsMobileFragment.ProductionReportsListener,
UsersComplianceDialogFragment.UsersDialogListener,
CustomLabelsFragment.LabelTemplateListener,
LabelExportDialog.LabelExportListener,
PrinterListenerSubscriber,
BatchPrintingManagerDialog.BatchPrintingDialogListener,
DateSelectionDialog.DateSelectionListener,
FragmentHostListener,
SwitchUsersDismissListener,
ScaleChangeListener,
    TimerTemplatesFragment.TimerTemplateListener, PrinterDeviceController, UpdateChecker.UpdateCallback,
    MediaListCallback,
    SideMenuListener{

    companion object

    private var menuItems: ArrayList<MenuHomeModel> = ArrayList()
    private val machineName: String = ""
    private var expandableListView: ExpandableListView? = null
    private var adapter: SideMenuAdapter? = null
    private var sessionViewModel: SideMenuViewModel? = null
    private var briroBexReportsMobileFragment: BriroBexReportsMobileFragment? = null
    private var printFlowViewModel: ConnectionStatusViewModel? = null
    private var configurationModel: ConfigurationModel? = null
    private var currentMenuPosition: Int = 0
    private var appManager: ConfigSyncManager? = null
    private var fragmentNavigator: HomeNavigator? = null
    private var floatValue: Float? = null
    private var geofence: Geofence? = null
    private var googleApiClient: GoogleApiClient? = null
    private var locationRequest: LocationRequest? = null
    private var latitude: Double? = null
    private var longitude: Double? = null
    // Gates the licensed-menu action in showLicensedMenuIfNeeded.
    private var active: Boolean = false

    // Keeps the licensed-menu action from firing again once it has run.
    private var isSyncing: Boolean = false

    private fun createGeofenceRequest(geofence: Geofence): GeofencingRequest {
        Log.d("GEOFENCE", "createGeofenceRequest")
        return GeofencingRequest.Builder()
            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
            .addGeofence(geofence)
            .build()
    }

    private fun initPrintFlowViewModel() {
        val repository = SubWayApplication.injectPrinterConnectionStatusRepository()
        val factory = PrinterConnectionStatusViewModelFactory(applicationContext, repository)
        printFlowViewModel = ViewModelProvider(this, factory)[ConnectionStatusViewModel::class.java]
        printFlowViewModel?.connectionStatusLiveData?.observe(this) {
            if (it.isDeviceCreated) {
                onSuccess()
            } else {
                // A null view model yields null here, which isn't equal to false, so it falls
                // through to the connected branch.
                if (printFlowViewModel?.isConnected== false) {
                    setDeviceConfig(ConnectionState.NONE)
                } else {
                    // Connected, supported and with deferred files maps to DISCONNECTED on failure
                    // and CONNECTED otherwise; every other case maps to NONE.
                    if (hasFragmentsInList(deferredFiles) && !it.isNotSupported) {
                        if (it.isFailure) {
                            setDeviceConfig(ConnectionState.DISCONNECTED)
                        } else {
                            setDeviceConfig(ConnectionState.CONNECTED)
                        }
                    } else {
                        setDeviceConfig(ConnectionState.NONE)
                    }
                }
                // Redraws the options menu so it reflects the state just set; the device-created
                // branch never reaches this.
                invalidateOptionsMenu()
            }
        }

    }

    private fun applyTopMargin(marginTop: Int) {
        // Shows the weather dialog, passing marginTop into its constructor.
        WeatherDialogFragment(marginTop).show(supportFragmentManager, WeatherDialogFragment::class.simpleName)
    }

    private fun createGoogleApi2() {
        Log.d("GEOFENCE", "createGoogleApi()")
        // Built once; later calls keep the existing client and its callbacks.
        if (googleApiClient == null) {
            googleApiClient = applicationContext?.let {
                GoogleApiClient.Builder(it)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build()
            }
        }
    }

    private fun cancelEditMode() {
        Utilities.prepareForNavigation(this)
        val singleton = ChecklistSingleton.getInstance()
        // In edit mode, navigation waits inside the cancel event's callback, so the checklist
        // handles the cancel first; a null bus means no navigation happens at all.
        if (singleton?.isEditMode == true) {
            ChecklistMainBus.getInstance()
                ?.send(ChecklistEditModeCancelClicked {
                    fragmentNavigator?.navigateHome()
                    navigateTo(0)
                })
        } else {
            fragmentNavigator?.navigateHome()
            navigateTo(0)
        }
    }

    private fun startGeofence2() {
        Log.i("GEOFENCE", "startGeofence()")
        // A request is built only while no geofence is held; if createGeofence returns null,
        // nothing is registered.
        if (geofence == null) {
            val storeGeofence =
                createGeofence(
                    latitude, longitude, AppSharedPreferences[this].storeGeofenceRadius,
                    "Store-Geofence"
                )
            val geofenceRequest = storeGeofence?.let {
                createGeofenceRequest(it)
            }
            if (geofenceRequest != null) {
                registerGeofence(geofenceRequest)
            }
        } else {
            Log.e("GEOFENCE", "Store Geofence exists")
        }
    }

    private fun removePreppingCounts() {
        val preppingCounts = supportFragmentManager.findFragmentByTag("VISIBLE_FRAGMENT")
        // Only a PreppingCountsFragment under this tag is removed; any other fragment holding the
        // tag stays. commit() applies the removal asynchronously.
        if (preppingCounts is PreppingCountsFragment) {
            supportFragmentManager.beginTransaction().remove(preppingCounts)
                .commit()
        }
    }

    private fun startLocationUpdates() {
        AppLogger.logScreenEvent("Starting location updates", "Checklist", "")

        locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            // 2 * 60 * 1000 = 120000 ms asks for an update about every two minutes, while updates
            // can still arrive as often as every 30000 ms.
            interval = (2 * 60 * 1000).toLong()
            fastestInterval = (30 * 1000).toLong()
        }
        val callback = locationCallback
        // Both fine and coarse permission must be granted; if either is missing no updates are
        // requested and nothing is logged.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            if (locationRequest != null) {
                val mFusedLocationClient = LocationServices.getFusedLocationProviderClient(applicationContext)
                mFusedLocationClient.requestLocationUpdates(
                    locationRequest!!, callback,
                    Looper.myLooper()
                )
                    .addOnSuccessListener { }
                    .addOnFailureListener { Log.d("GEOFENCE", "Location Failure") }
            }
        }
    }


    private fun showLicensedMenuIfNeeded() {
        if (!AppFlavor.hasStoredSubwayValue()) {
            // The value is stored before the checks below, so it is written even when the menu
            // action is skipped.
            AppSharedPreferences[this].setSubwayValue(AppSettings2.subwayValue())

            if (!DemoModeManager.isSetupRequired(this) && !isSyncing) {
                // Licensed entries at menu position 13
                val licensedMenus = menuItems
                    .filter { it.menuPosition == 13 && it.licensed == true }

                // Needs at least one licensed item at position 13 and an active activity;
                // otherwise nothing opens and isSyncing stays false.
                if (licensedMenus.isNotEmpty() && active) {
                    handleMenuAction(13, false)
                    // Set only after the action fires, so the isSyncing check above skips the
                    // action from then on.
                    isSyncing = true
                }
            }
        }
    }
    private fun sharePdfs(files: List<File>?, isTemperatureLogs: Boolean) {

            val context: Context = SubWayApplication.getAppContext()
            // When the device's own mail client isn't used, the paths go to the in-app email
            // dialog instead; a null list sends an empty one.
            if (!AppSharedPreferences[context].isSendEmailFromDeviceClient) {
                val fileNames = ArrayList<String>()
                if (files != null) {
                    for (file in files) {
                        fileNames.add(file.absolutePath)
                    }
                }
                val emailType = if (isTemperatureLogs) {
                    EmailType.TemperatureLog
                } else {
                    EmailType.EmployeeHealthReport
                }
                val dialogFragment = EmailDialogFragment.newInstance(fileNames, emailType)
                dialogFragment.show(
                    supportFragmentManager,
                    EmailDialogFragment::class.simpleName
                )
            } else {
                val builder: StrictMode.VmPolicy.Builder = StrictMode.VmPolicy.Builder()
                StrictMode.setVmPolicy(builder.build())
                val emailIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
                emailIntent.type = "application/pdf"
                // With a null or empty list no EXTRA_STREAM is attached, and the chooser still
                // opens with only the subject set.
                if (files?.isNotEmpty() == true) {
                    val uris = ArrayList<Uri>()
                    for (file in files) {
                        uris.add(Uri.parse("file://$file"))
                    }
                    emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                }
                if (isTemperatureLogs) {
                    emailIntent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        getString(StringResources2.temperature_logs_pdfs)
                    )
                } else {
                    emailIntent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        getString(StringResources2.employee_health_pdfs)
                    )
                }
                startActivity(
                    Intent.createChooser(
                        emailIntent,
                        getString(StringResources2.send_email)
                    )
                )
            }

    }

    private fun setupExpandableList() {
        val modelFactory = ConfigurationViewModelFactory(
            applicationContext,
            true,
            configurationModel,
            SubWayApplication.injectPortalSettingsRepository()
        )
        sessionViewModel = ViewModelProvider(this, modelFactory)[SideMenuViewModel::class.java]
        // The adapter starts empty; groups arrive through the menuItems observer once buildMenu
        // runs.
        adapter = SideMenuAdapter(this, ArrayList())
        expandableListView?.setAdapter(adapter)

        expandableListView?.setOnGroupClickListener { view5, v, i2, l ->
            onSideMenuGroupClick(view5, v, i2, l)
        }
        expandableListView?.setOnGroupExpandListener { position ->
            expandSideMenuItem(position)
        }
        expandableListView?.setOnGroupCollapseListener { position ->
            collapseSideMenuItem(position)
        }
        expandableListView?.setOnChildClickListener { view5, v, i2, i3, l ->
            onSideMenuChildClick(view5, v, i2, i3, l)
        }
        sessionViewModel?.menuItems?.observe(this) {

            adapter?.setGroups(it)
            adapter?.notifyDataSetChanged()
        }
        sessionViewModel?.selectedMenuPosition?.observe(this) {
            // Side-menu selections pass true here, while the licensed-menu path passes false.
            handleMenuAction(it, true)
        }
       sessionViewModel?.buildMenu()
    }

    private fun cancelTimer() {
        if (sessionTimer != null) {
            sessionTimer?.cancel()
            // Cleared so the null check above treats the timer as already cancelled on a later
            // call.
            sessionTimer = null
        }
    }
}
