package com.bridabex.goops.views.activities

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.PopupWindow
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController.OnDestinationChangedListener
import androidx.navigation.fragment.NavHostFragment
import app.callbacks.BatchPrintCallback
import app.callbacks.MenuDrawerListener
import app.callbacks.PriceCallback
import app.callbacks.SessionDialogListener
import callbacks.SyncCallback
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu
import com.bridabex.checklist.businesslogic.model.LogsData
import com.bridabex.checklist.persistence.database.viewmodels.ReportViewModel
import com.bridabex.goops.R
import com.bridabex.goops.adapters.HaccpLogsAdapter
import com.bridabex.goops.configuration.ConfigurationModel
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.entity.StoreGoOps
import com.bridabex.goops.epcgenerator.GS1CompanyPrefix
import com.bridabex.goops.helpers.PrinterListenerSubscriber
import com.bridabex.goops.labelling.RecipeFragment
import com.bridabex.goops.labelling.ScaleDialogFragment
import com.bridabex.goops.manager.AppManager
import com.bridabex.goops.manager.ConfigurationManager
import com.bridabex.goops.manager.StoreManager
import com.bridabex.goops.nome.batchPrinting.BatchPrintingHandler
import com.bridabex.goops.nome.batchPrinting.BatchPrintingManagerDialog
import com.bridabex.goops.nomeMediaModule.MediaListCallback
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.printflow.viewmodel.ConnectionStatusViewModel
import com.bridabex.goops.reports.EmployeeHealthReportFragment
import com.bridabex.goops.scale.entities.Scale
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.LoadingDialogManager
import com.bridabex.goops.switchingUsers.SwitchUsersAction
import com.bridabex.goops.switchingUsers.SwitchUsersDialog
import com.bridabex.goops.switchingUsers.SwitchUsersDismissListener
import com.bridabex.goops.toolbar.menu.MenuUserSessionView
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.JsonFileManager
import com.bridabex.goops.utilities.isSameDay
import com.bridabex.goops.viewmodel.MainViewModel
import com.bridabex.goops.viewmodel.SessionViewModel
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
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportsFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportsMobileFragment
import com.bridabex.goops.views.fragments.brirobex.ProductionReportPickerDialog
import com.bridabex.goops.views.fragments.newsettings.SettingsDetailsFragment
import com.bridabex.goops.views.fragments.timers.SelectTimerTemplateDialogFragment
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import ui.state.ConnectionState
import app.printers.PrinterDeviceController
import app.scale.ble.SelectScaleDialogFragment
import app.bus.MainBus
import events.BackgroundSyncErrorEvent
import events.ConfigLoader
import app.events.ConfigurationLoadedEvent
import events.HomeRefreshEvent
import events.InternetCheckEvent
import app.events.LicensingState
import app.events.ModuleStatus
import events.ProgressMessageEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Date
import app.email.HomeNavigator
import printing.PrinterScanData
import listeners.ScaleChangeListener
import app.camera.SessionManager
import sidemenu.SideMenuListener
import ui.LayoutInflaterProvider
import users.UsersAdapter

public class SubOpsMainActivity : BluetoothPrinterActivity(),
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
    BatchPrintingHandler.BatchPrintingCallbacks,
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
    ProductionReportPickerDialog.ProductionReportPickerListener,
    BriroBexReportsFragment.ProductionReportsListener,
    BriroBexReportsMobileFragment.ProductionReportsListener,
    UsersAdapter.UsersListener,
    CustomLabelsFragment.LabelTemplateListener,
    LabelExportDialog.LabelExportListener,
    PrinterListenerSubscriber,
    BatchPrintingManagerDialog.BatchListener,
    SelectScaleDialogFragment.ScaleSelectionListener,
    DateSelectionListener,
    SwitchUsersDismissListener,
    ScaleChangeListener,
    SelectTimerTemplateDialogFragment.TimerTemplateListener,
    PrinterDeviceController,
    OnDestinationChangedListener,
    MediaListCallback,
    SideMenuListener {

    private lateinit var appManager: AppManager

    private lateinit var disposables: CompositeDisposable
    private var configurationModel: ConfigurationModel? = null

    private var active: Boolean = false

    private var navHostFragment: NavHostFragment? = null

    private var fragmentNavigator: HomeNavigator? = null
    private var homeFragment: HomeFragment? = null
    private var currentMenuPosition: Int = 0

    private var mainViewModel: MainViewModel? = null
    private var printFlowViewModel: ConnectionStatusViewModel? = null

    private var menuUserSessionView: MenuUserSessionView? = null

    private var reportViewModel: ReportViewModel? = null

    private var sessionViewModel: SessionViewModel? = null
    private var actionBarMode: ConnectionState? = null

    private var slidingMenu: SlidingMenu? = null

    private var drawerLayout2: DrawerLayout? = null
    private var popupWindow2: PopupWindow? = null

    private var alertDialog: AlertDialog? = null

    companion object

    private fun refreshHomeFragment() {
        // Only refreshes when home is the current navigation destination, so a home fragment kept
        // behind another screen is left alone.
        val nav_host = navHostFragment
        if (nav_host != null) {
            val controller = nav_host.navController
            val currentDestination = controller.currentDestination
            if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
                homeFragment?.refresh()
            }
        }
    }

    private fun startTimerDialog() {
        // Nothing happens unless active is set.
        if (!active) {
            return
        }
        val mDb: AppDatabase = AppDatabase.getAppDatabase(this)
        // Reads the timer table on the calling thread. The timer dialog opens only when
        // getHasDismissed returns true.
        if (mDb.timerDao().getHasDismissed()) {
            startActivity(Intent(this, TimerDialogActivity::class.java))
        }
    }

    private fun subscribeToSyncEvents() {
        val bus = MainBus.getMainBus()
        if (bus != null) {
            // The subscription is held in disposables, so it ends when they are cleared. If the
            // bus is null, nothing is subscribed.
            disposables.add(
                bus.observeEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(
                        AndroidSchedulers.mainThread()
                    )
                    .doOnError({th -> th.printStackTrace()})
                    .subscribe({
                        when (it) {
                            is ConfigLoader -> {
                                LoadingDialogManager.getInstance().showDialog(supportFragmentManager,
                                    getString(R.string.syncing_data))
                            }
                            is ProgressMessageEvent -> {
                                LoadingDialogManager.getInstance().showDialog(
                                    supportFragmentManager,
                                    it.message
                                )
                            }
                            is ConfigurationLoadedEvent -> {
                                LoadingDialogManager.getInstance().dismiss()
                            }
                            is LicensingState -> {
                                // Licensing is enforced before the connectivity check runs.
                                enforceLicensing(it.licensingModuleWrapper)
                                checkInternetConnection()
                            }
                            is HomeRefreshEvent -> homeFragment?.refreshHomeData()

                            is InternetCheckEvent -> checkInternetConnection()

                            is ModuleStatus -> {
                                if (it.isEnabled) {
                                    showDataInsertionDialog(it.module, it.note)
                                } else {
                                    dismissDataInsertionDialog()
                                }
                            }

                            is BackgroundSyncErrorEvent -> {
                                // Show the sync error popup at most once a day, and only if no sync succeeded today
                                val today: Date = Date()
                                val preferences = AppSharedPreferences.get(this)

                                val lastSyncDate: Date =
                                    Date(preferences.settingsLastDataSync)
                                // A sync that succeeded today suppresses the popup.
                                // return@subscribe only ends the handling of this event; the
                                // subscription stays alive.
                                if (lastSyncDate.isSameDay(today)) {
                                    return@subscribe
                                }

                                val lastShownPopupForDate: Date =
                                    Date(preferences.settingsLastShownSyncErrorPopup)
                                if (!lastShownPopupForDate.isSameDay(today)) {
                                    // The timestamp is written before the dialog is shown, so any
                                    // further error events later today fall through without
                                    // another popup.
                                    preferences.settingsLastShownSyncErrorPopup = System.currentTimeMillis()
                                    showSyncFailedDialog()

                                    AppLogger.logMessage(
                                        "Error Sync from background - Showing sync error popup - Last Successful Data Sync at " +
                                                Date(AppSharedPreferences.get(SubWayApplication.getAppContext()).settingsLastDataSync)
                                    )
                                }
                            }

                        }
                    }, { error -> error.printStackTrace() })
            )
        }
    }

    private fun updateGs1CompanyPrefixes() {
        // Skipped for standalone ops builds, for AD terminals, and when no store value is stored.
        if (!AppFlavor.isStandaloneOps() && !DeviceIdHelper.isAdTerminal(this)) {
            if (AppFlavor.hasStoredStoreValue()) {
                // The callback drives the shared loading dialog through the bus. True posts a
                // progress message that shows the dialog; false posts ConfigurationLoadedEvent,
                // which the handler in subscribeToSyncEvents turns into a dismiss.
                GS1CompanyPrefix.fillBuiltInJsonFileInDb(this) { isUpdating ->
                    if (isUpdating) {
                        val bus = MainBus.getMainBus()
                        bus?.post(ProgressMessageEvent(getString(R.string.updating_gs1_company_prefixes)))
                    } else {
                        val bus = MainBus.getMainBus()
                        bus?.post(ConfigurationLoadedEvent())
                    }
                }
            }
        }
    }

    // When active is false, the logs appear in a full-screen popup anchored on drawerLayout2.
    // Otherwise they appear in a dialog whose dismissal refreshes the home screen.
    private fun showHaccpLogs(logsList: ArrayList<LogsData>) {
        if (!active) {
            val inflater = LayoutInflaterProvider.from(this)
            val layout = inflater.inflate(R.layout.popup_window_haccp, null)
            val btnClose = layout.findViewById<Button>(R.id.button_done)
            val lvHaccp = layout.findViewById<ListView>(R.id.list_haccp)
            popupWindow2 = PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val arrayAdapter: ArrayAdapter<LogsData> = ArrayAdapter(this, R.layout.simple_list_item, logsList)
            lvHaccp?.adapter = arrayAdapter
            lvHaccp?.setOnItemClickListener { _, _, position, _ ->
                if (position != -1) {
                    openReport(logsList[position].id)
                    popupWindow2?.dismiss()
                }
            }
            btnClose.setOnClickListener { popupWindow2?.dismiss() }
            popupWindow2?.showAtLocation(drawerLayout2, Gravity.CENTER, 0, 0)
        } else {
            val builder = AlertDialog.Builder(this)
            val adapter = HaccpLogsAdapter(this, logsList)
            builder.setCancelable(true)
            builder.setAdapter(adapter) { _, which -> openReport(logsList[which].id) }
            val alert = builder.create()
            alert.show()
            // The listener also fires after a row is chosen, because picking an adapter item
            // closes the dialog. The home screen is therefore refreshed either way.
            alert.setOnDismissListener { refreshHomeFragment() }
        }
    }

    private fun registerGeofence(geofencingRequest: GeofencingRequest) {
        Log.d("GEOFENCE", "addGeofence")

        // Without Google Play services, no geofence is registered.
        if (!checkGooglePlayServices()) {
            return
        }

        val context = applicationContext
        if (context != null) {
            // Both fine and coarse location must be granted. If either is missing, the geofence is
            // not added and nothing is reported.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            // The outcome of adding the geofence is not acted on; both listeners are empty.
            LocationServices.getGeofencingClient(context).addGeofences(
                geofencingRequest,
                getPendingIntent()
            )
                .addOnSuccessListener {
                }
                .addOnFailureListener { }
        }
    }

    private fun cancelCountDownTimer() {
        if (sessionTimer != null) {
            // Clearing the field lets a null check mean that no timer is running, and makes a
            // second call a no-op.
            sessionTimer?.cancel()
            sessionTimer = null
        }
    }

    private fun showDialogFragment() {
        // Any sign-out dialog already showing under the same tag is dismissed first, so at most
        // one is on screen.
        val prev = supportFragmentManager.findFragmentByTag(SignOutDialogFragment::class.simpleName)
        if (prev is SignOutDialogFragment) {
            (prev as DialogFragment).dismiss()
        }
        val dialogFragment = SignOutDialogFragment.newInstance()
        dialogFragment.show(
            supportFragmentManager,
            SignOutDialogFragment::class.simpleName
        )
    }

    private fun loadConfiguration() {
        // If there is neither a configuration file nor non-empty file content, configurationModel
        // keeps its previous value, which starts as null.
        if (JsonFileManager.hasConfigurationFile(this) ||
                !TextUtils.isEmpty(JsonFileManager.readConfigurationFile(this))) {
            configurationModel = ConfigurationManager.getStoredConfiguration(this)
        }
    }

    private fun openReport(reportId: String) {
        refreshToolbar()
        val bundle = Bundle()
        // The report id travels in the bundle under "REPORT_ID" for the screen opened at position
        // 4.
        bundle.putString("REPORT_ID", reportId)
        fragmentNavigator?.onPositionClicked(4, bundle)
        navigateTo(-9651)
        resetMenuModeIfEmpty()
    }

    private fun resetMenuModeIfEmpty() {
        val fragments = getChildFragments()
        // With no full-screen fragment present, the action bar mode drops to NONE, and
        // invalidateMenu rebuilds the options menu to match.
        if (!hasFullScreenFragment(fragments)) {
            actionBarMode = ConnectionState.NONE
            invalidateMenu()
        }
    }

    private fun showScaleDialog(scale: Scale) {
        val dialogFragment: DialogFragment = ScaleDialogFragment.newInstance(scale)
        // Tagged with the class simple name, so the fragment can later be found by that tag.
        dialogFragment.show(supportFragmentManager, ScaleDialogFragment::class.simpleName)
    }

    // Returns null when either coordinate is exactly 0.0, which is treated as no location fix, or
    // when the stored store has no latitude or longitude. Otherwise it returns true only when the
    // distance is strictly below storeGeofenceRadius.
    private fun isWithinStoreRadius(locLat: Double, locLont: Double): Boolean? {
        var isInRadius: Boolean? = null

        if (locLat != 0.0 && locLont != 0.0) {
            val storeGoOps: StoreGoOps? = StoreManager.getStoreGoOps(this)
            if (storeGoOps?.latitude != null && storeGoOps?.longitude != null) {
                val subWayLocLat: Double = storeGoOps!!.latitude!!
                val subWayLocLon: Double = storeGoOps!!.longitude!!
                val results = FloatArray(1)
                // results[0] receives the distance in meters. With a radius of 100, a distance of
                // 120 m gives false, and exactly 100 m also gives false.
                Location.distanceBetween(subWayLocLat, subWayLocLon, locLat, locLont, results)
                val distanceInMeters = results[0]
                isInRadius = distanceInMeters < AppSharedPreferences.get(this).storeGeofenceRadius
            }
        } else {
            AppLogger.logScreenEvent("Current location returned empty (from location tracking)", "Checklist", "")

        }

        return isInRadius
    }

    private fun showPreppingFetchError() {
        val builder = AlertDialog.Builder(this)
        val alert = builder.create()
        alert.setMessage(getString(R.string.unable_to_fetch_prepping_internet))
        alert.setCancelable(true)
        alert.setButton(
                DialogInterface.BUTTON_POSITIVE,
                getString(R.string.close)
        ) {    _, _ -> alert.cancel() }
        alert.show()
        alert.setOnDismissListener { refreshHomeFragment() }
    }

}
