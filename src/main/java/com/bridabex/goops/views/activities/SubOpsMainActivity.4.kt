package com.bridabex.goops.views.activities

import app.scale.ble.SelectScaleDialogFragment
import app.camera.PermissionManager
import app.camera.SessionManager
import navigation.NavigationKt
import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.view.View
import android.widget.ExpandableListView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.callbacks.BatchPrintCallback
import app.callbacks.MenuDrawerListener
import app.callbacks.PriceCallback
import app.callbacks.SessionDialogListener
import callbacks.SyncCallback
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import com.bridabex.checklist.persistence.database.viewmodels.ChecklistRequiredEmployeesViewModel
import com.bridabex.goops.R
import com.bridabex.goops.adapters.SideMenuAdapter
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.entity.SideMenuItemModel
import com.bridabex.goops.helpers.PermissionType
import com.bridabex.goops.helpers.PrinterListenerSubscriber
import com.bridabex.goops.labelling.RecipeFragment
import com.bridabex.goops.manager.ConfigSyncManager
import com.bridabex.goops.manager.AppSettings2
import com.bridabex.goops.nome.batchPrinting.BatchPrintingManagerDialog
import com.bridabex.goops.nome.batchPrinting.BatchPrintingCallbacks
import com.bridabex.goops.nomeMediaModule.MediaModuleParentFragment
import com.bridabex.goops.nomeMediaModule.MediaListCallback
import com.bridabex.goops.reports.EmployeeHealthReportFragment
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.switchingUsers.SwitchUsersDialog
import com.bridabex.goops.switchingUsers.SwitchUsersAction
import com.bridabex.goops.switchingUsers.SwitchUsersDismissListener
import com.bridabex.goops.toolbar.menu.MenuUserSessionView
import com.bridabex.goops.utilities.posixLocale
import com.bridabex.goops.utilities.PreppingStatus
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.viewmodel.SideMenuViewModel
import com.bridabex.goops.views.fragments.ChecklistParentFragment
import com.bridabex.goops.views.fragments.CustomLabelsFragment
import com.bridabex.goops.views.fragments.HomeFragment
import com.bridabex.goops.views.fragments.KioskFragment
import com.bridabex.goops.views.fragments.PdfViewerFragment
import com.bridabex.goops.views.fragments.PreppingFragment
import com.bridabex.goops.views.fragments.PreppingBarcodeScanDialog
import com.bridabex.goops.views.fragments.TemperatureLogsFragment
import com.bridabex.goops.views.fragments.TimerView
import com.bridabex.goops.views.fragments.LabelExportDialog
import com.bridabex.goops.views.fragments.UnregisterDeviceDialogFragment
import com.bridabex.goops.views.fragments.DateSelectionListener
import com.bridabex.goops.views.fragments.BasePageDialogFragment
import com.bridabex.goops.views.fragments.PreppingSettingsDialogFragment
import com.bridabex.goops.views.fragments.SignOutDialogFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportMobileFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportsFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportsMobileFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportPickerDialogFragment
import com.bridabex.goops.views.fragments.newsettings.SettingsDetailsFragment
import com.bridabex.goops.views.fragments.timers.SelectTimerTemplateDialogFragment
import com.bridabex.goops.views.fragments.timers.TimerDialogFragment
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import constants.ActivityTypes
import eventbus.AppEventBus
import events.ConfigLoader
import app.events.ConfigurationLoadedEvent
import app.printers.PrinterDeviceController
import scanning.PrinterScanData
import sidemenu.SideMenuListener
import users.UsersDialog
import listeners.ScaleChangeListener
import java.util.Calendar
import java.util.Locale

class SubOpsMainActivity :
    BluetoothPrinterActivity(),
    MenuDrawerListener,
    RecipeFragment.PrintDialogListener,
    KioskFragment.KioskFragmentListener,
    PreppingFragment.PreppingListener,
    HomeFragment.HomeFragmentListener,
    BasePageDialogFragment.PageListener,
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
    BriroBexReportsMobileFragment.ProductionReportsMobileListener,
    UsersDialog.UsersDialogListener,
    CustomLabelsFragment.LabelTemplateListener,
    LabelExportDialog.LabelExportListener,
    PrinterListenerSubscriber,
    BatchPrintingManagerDialog.BatchPrintingManagerListener,
    SelectScaleDialogFragment.DistributionCenterListener,
    DateSelectionListener,
    SwitchUsersDismissListener,
    ScaleChangeListener,
    SelectTimerTemplateDialogFragment.TimerTemplateListener,
    PrinterDeviceController,
    NavigationKt.NavigationCallback,
    MediaListCallback,
    SideMenuListener
{

    private var locationManager: LocationManager? = null
    private var appManager: ConfigSyncManager? = null
    private var navHostFragment: NavHostFragment? = null

    private var homeFragment: HomeFragment? = null
    private var briroBexReportFragment: BriroBexReportFragment? = null
    private var briroBexMobileFragment: BriroBexReportMobileFragment? = null
    private var briroBexReportsMobileFragment: BriroBexReportsMobileFragment? = null
    private var customLabelsFragment: CustomLabelsFragment? = null
    private var regularTimerDialog: TimerDialogFragment? = null

    private var contentLayout: LinearLayout? = null
    private var adapter: SideMenuAdapter? = null
    private var sessionViewModel: SideMenuViewModel? = null
    private var checklistEmployeesViewModel: ChecklistRequiredEmployeesViewModel? = null
    // Built on first access, so the Context is ready by then, and reused after that. A fixed
    // request code of 0 with FLAG_UPDATE_CURRENT means registering and removing geofences always
    // refer to the same PendingIntent. FLAG_MUTABLE lets Location Services add the geofence event
    // data to the broadcast.
    private val geofencePendingIntent: PendingIntent by lazy {
        PendingIntent.getBroadcast(this, 0,
            Intent(this, GeofenceBroadcastReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
    }
    private var menuUserSessionView: MenuUserSessionView? = null
    // Null until a fix arrives; the fused provider can report null when it has no cached location.
    private var lastLocation: Location? = null
    private var isRefreshing = false
    // While true, updateFragmentContainerVisibility returns without touching the views.
    private var active = false

    // Location updates start only when the device has GPS hardware and the GPS provider is
    // switched on. Failures are logged and never rethrown.
    private fun goToHomeScreen() {
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS) ) {
            try {
                locationManager = getSystemService(LOCATION_SERVICE) as? LocationManager
                if (locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true) {
                    // This requestLocationUpdates overload delivers callbacks on the calling
                    // thread's Looper, so it is posted to the main thread.
                    runOnUiThread { startLocationUpdates(this) }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                AppLogger.logScreenEvent(
                    "Exception occurred when starting the location monitor service.", "main", "")
                // Null here if the system service could not be cast to LocationManager.
                if (locationManager != null) {
                    val hasGpsProvider =
                        locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    AppLogger.logScreenEvent(
                        "Location exception: Has GPS provider? $hasGpsProvider.", "main", "")
                }
            }
        }
    }

    private fun findMediaModuleFragment(): MediaModuleParentFragment? {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Null when the current destination is not the media module.
        return navHostFragment.childFragmentManager.primaryNavigationFragment as? MediaModuleParentFragment
    }

    // Fragment.getChildFragmentManager throws IllegalStateException before the fragment is
    // attached, so a detached host gives an empty list instead.
    private fun getChildFragments(): List<Fragment>? {
        return if (navHostFragment?.isAdded == true) {
            navHostFragment?.childFragmentManager?.fragments
        } else {
            emptyList()
        }
    }

    private fun handlePreppingThawingSchedule(
        preppingThawingScheduleModel: PreppingThawingScheduleModel,
        preppingScheduleStatus: PreppingStatus
    ) {
        // The action and the callback share this one Calendar, so both work from the same time
        // reference.
        val calendar = Calendar.getInstance(Locale.getDefault().posixLocale())
        // Entries with unscheduled == null go through the database on a background task. The rest
        // are shown directly.
        if (preppingThawingScheduleModel.unscheduled == null) {
            val db = AppDatabase.getAppDatabase(this)
            Utilities.executeAsync(
                PreppingThawingScheduleAction(preppingThawingScheduleModel, this,
                    db.preppingRevisionDao(), db.preppingThawingScheduleDao(), calendar),
                PreppingThawingScheduleCallback(preppingThawingScheduleModel, this,
                    preppingScheduleStatus, calendar)
            )
        } else {
            // Any activity type other than preppingType is labelled "Thawing".
            val activityType = if (preppingThawingScheduleModel.activity == ActivityTypes.preppingType) "Prepping" else "Thawing"
            showPreppingSchedule(activityType, preppingThawingScheduleModel, preppingScheduleStatus, calendar)
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun getPendingIntent(): PendingIntent {
        // Always returns the one lazily built instance, never a new PendingIntent.
        return geofencePendingIntent
    }

    private fun loadConfiguration() {
        appManager?.fetchConfiguration(ConfigurationCallback())
    }

    // Reselecting the stored position does nothing. Only positions in the list below are
    // persisted.
    private fun setSelectedMenuItem(itemPosition: Int) {
        val sharedPreferences = AppSharedPreferences.get(this)
        val sharedPreferencesModulePosition = sharedPreferences.currentModulePosition
        if (sharedPreferencesModulePosition != itemPosition) {

            // Module positions that are remembered as the current module
            val arr = listOf(1, 8, 5, 12, 4, 18, 3, 6, 20, 21, 3002, 30)
            if (arr.contains(itemPosition) ) {
                // -1 means no module has been stored yet, so the first selection never clears
                // session data. Otherwise the session is cleared only when user switching is on
                // and no session is pending.
                if (sharedPreferencesModulePosition != -1 && AppSettings2.isSwitchingUsersEnabled() ) {
                    if (!hasPendingSession() ) {
                        clearSessionData()
                    }
                }
                AppSharedPreferences.get(this).setCurrentModulePosition(itemPosition)
            }
        }
    }

    // Needs both fine and coarse location permission; without them nothing is read or stored.
    @SuppressLint("MissingPermission")
    private fun getLastKnownLocation() {
        AppLogger.logScreenEvent("Getting last known location", "Checklist", "")

        val context = applicationContext
        if (context != null
            && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            val locationClient = LocationServices.getFusedLocationProviderClient(context)
            val getLastLocationTask = locationClient.lastLocation
            // Runs asynchronously on the main thread once the fused provider answers. The location
            // may be null.
            getLastLocationTask.addOnSuccessListener { lastLocation2: Location? ->
                this.lastLocation = lastLocation2

                val locationEntity = getLastLocation2(this)
                locationEntity?.let { onLocationChanged(it) }

                // A null location passes null accuracy rather than skipping the radius update.
                setGeofenceRadius(this, if (lastLocation2 != null) lastLocation2.accuracy else null)
                if (lastLocation2 != null) {
                    // Coordinates are stored as strings, e.g. 51.5 becomes "51.5". They are
                    // written only for a real fix, but the timestamp below is written every time.
                    AppSharedPreferences.get(context).setLastKnownLatitudeLocation(lastLocation2.latitude.toString())
                    AppSharedPreferences.get(context).setLastKnownLongitudeLocation(lastLocation2.longitude.toString())
                }
                AppSharedPreferences.get(context).setLastKnownTimeLocation(System.currentTimeMillis())
            }
        }
    }

    // Only hides contentLayout. It never shows it, and an unlisted top fragment leaves the
    // visibility as it was.
    private fun updateFragmentContainerVisibility() {
        if (active) {
            return
        }
        menuUserSessionView?.hideUserText()
        // childFragmentManager throws IllegalStateException when the host is not attached; that
        // case is treated like an empty manager.
        val fragmentManager = try {
            navHostFragment?.childFragmentManager
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
            null
        }
        if (fragmentManager != null && fragmentManager.fragments.isNotEmpty()) {
            // The last fragment in the list is the most recently added one.
            val currentFragment = fragmentManager.fragments.last()
            when {
                // Glide's headless request fragment can be the last one added, so it is treated
                // like a content screen.
                currentFragment is SupportRequestManagerFragment -> {
                    contentLayout?.visibility = View.GONE
                }
                currentFragment is ChecklistParentFragment || currentFragment is SwitchUsersDialog -> {
                    contentLayout?.visibility = View.GONE
                }
                currentFragment is HomeFragment -> {
                    contentLayout?.visibility = View.GONE
                }
            }
        } else {
            contentLayout?.visibility = View.GONE
        }
    }

    // ConfigLoader is posted before the sync starts. When it finishes, the reload flag is cleared
    // and ConfigurationLoadedEvent is posted before the success result is handled. isRefreshing is
    // not reset here.
    private fun refreshAfterSetup() {
        AppEventBus.getInstance()?.post(ConfigLoader())
        isRefreshing = true
        syncOfflineData(false, true, true) { success ->
            setReloadPending(this@SubOpsMainActivity, false)
            AppEventBus.getInstance()?.post(ConfigurationLoadedEvent())
            handleSuccessChange(this@SubOpsMainActivity, success)
        }
    }

    private fun showAutomaticTimeError() {
        val alertDialog = AlertDialog.Builder(this).create()
        alertDialog.setTitle(getString(R.string.error_automatic_time_title))
        alertDialog.setMessage(getString(R.string.error_automatic_time_message))
        // Back press and outside taps are ignored; only the Close button dismisses the dialog.
        alertDialog.setCancelable(false)
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.close)) { di, id ->
            dismissAlertDialog(alertDialog, di, id)
        }
        alertDialog.show()
    }

    companion object {
        /**
         * Returning true consumes the click, so the list does not expand the group. That happens
         * only for leaf items, whose submenu list is non-null and empty; those are selected. A
         * null submenu list falls through to the default expand or collapse.
         */
        private fun onMenuGroupClick(
            activity: SubOpsMainActivity,
            parent: ExpandableListView,
            v: View,
            groupPosition: Int,
            id: Long
        ): Boolean {
            val menuItemModel: SideMenuItemModel? = activity.sessionViewModel?.getMenuItem(groupPosition)
            if (menuItemModel?.subMenuItems != null && menuItemModel.subMenuItems.isEmpty()) {
                menuItemModel.id?.let {
                    activity.sessionViewModel?.selectMenuItem(it.toInt())
                }
            }
            return menuItemModel != null && menuItemModel.subMenuItems != null && menuItemModel.subMenuItems.isEmpty()
        }

        private fun onMenuGroupExpanded(activity: SubOpsMainActivity, groupPosition: Int) {
            val adapter = activity.adapter
            if (adapter != null) {
                val menuItemModel: SideMenuItemModel? = activity.sessionViewModel?.getMenuItem(groupPosition)
                // Expansion state is keyed by menu item id, not position. The id is null when no
                // item exists at that position.
                adapter.setGroupExpanded(menuItemModel?.id, true)
            }
        }

        private fun onMenuGroupCollapsed(activity: SubOpsMainActivity, groupPosition: Int) {
            val adapter = activity.adapter
            if (adapter != null) {
                val menuItemModel: SideMenuItemModel? = activity.sessionViewModel?.getMenuItem(groupPosition)
                adapter.setGroupExpanded(menuItemModel?.id, false)
            }
        }

        /**
         * Always returns false, so the list's default child-click handling still runs.
         * childPosition must be within subMenuItems or get throws.
         */
        private fun onMenuChildClick(
            activity: SubOpsMainActivity,
            parent: ExpandableListView?,
            v: View?,
            groupPosition: Int,
            childPosition: Int,
            id: Long
        ): Boolean {
            val menuItemModel: SideMenuItemModel? = activity.sessionViewModel?.getMenuItem(groupPosition)
            if (menuItemModel?.subMenuItems != null) {
                val subMenuItemModel = menuItemModel.subMenuItems?.get(childPosition)
                subMenuItemModel?.id?.let {
                    activity.sessionViewModel?.selectMenuItem(it.toInt())
                }
            }
            return false
        }

        /**
         * These setters let fragments register themselves with the activity; passing null clears
         * the reference.
         */
        fun setCustomLabelsFragment(activity: SubOpsMainActivity, fragment: CustomLabelsFragment?) {
            activity.customLabelsFragment = fragment
        }

        fun setBriroBexReportFragment(activity: SubOpsMainActivity, fragment: BriroBexReportFragment?) {
            activity.briroBexReportFragment = fragment
        }

        fun setBriroBexMobileFragment(activity: SubOpsMainActivity, fragment: BriroBexReportMobileFragment?) {
            activity.briroBexMobileFragment = fragment
        }

        fun setBriroBexReportsMobileFragment(activity: SubOpsMainActivity, fragment: BriroBexReportsMobileFragment?) {
            activity.briroBexReportsMobileFragment = fragment
        }

        fun setHomeFragment(activity: SubOpsMainActivity, fragment: HomeFragment?) {
            activity.homeFragment = fragment
        }

        fun setLastLocation(activity: SubOpsMainActivity, location: Location?) {
            activity.lastLocation = location
        }

        /**
         * Returns silently without the location permission. It uses the GPS provider only, and the
         * activity itself is the listener.
         */
        @SuppressLint("MissingPermission")
        private fun startLocationUpdates(
            activity: SubOpsMainActivity
        ) {
            val permission: String = PermissionType.LOCATION_PRINTING.permission
            if (!PermissionManager.hasPermission(activity, permission)) {
                return
            }
            // Updates come at most every 5000 ms and only after moving at least 10 m.
            activity.locationManager?.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 10f, activity)
        }
    }

}
