package com.bridabex.goops.views.activities

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.x_2
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu
import com.bridabex.checklist.persistence.database.viewmodels.ChecklistRequiredEmployeesViewModel
import com.bridabex.checklist.persistence.database.viewmodels.ChecklistViewModel
import com.bridabex.checklist.persistence.database.viewmodels.ManagerReviewsViewModel
import com.bridabex.checklist.persistence.database.viewmodels.ReportViewModel
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.adapters.SideMenuAdapter
import com.bridabex.goops.configuration.ConfigurationModel
import com.bridabex.goops.database.entity.sync.LicensingModuleConfiguration
import com.bridabex.goops.helpers.PrinterListenerSubscriber
import com.bridabex.goops.labelling.RecipeFragment
import com.bridabex.goops.manager.ConfigSyncManager
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.AppSettings2
import com.bridabex.goops.nome.batchPrinting.BatchPrintingCallbacks
import com.bridabex.goops.nome.batchPrinting.BatchPrintingManagerDialog
import com.bridabex.goops.nomeMediaModule.MediaListCallback
import com.bridabex.goops.receivers.GeofenceBroadcastReceiver
import com.bridabex.goops.reports.EmployeeHealthReportFragment
import com.bridabex.goops.reports.ReportFragment
import com.bridabex.goops.settings.fragments.SettingsFragment
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.logScreenEvent
import com.bridabex.goops.switchingUsers.SwitchUsersAction
import com.bridabex.goops.switchingUsers.SwitchUsersDialog
import com.bridabex.goops.switchingUsers.SwitchUsersDismissListener
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.toolbar.menu.MenuUserSessionView
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.PreppingThawingState
import com.bridabex.goops.utilities.posixLocale
import com.bridabex.goops.viewmodel.EmailViewModel
import com.bridabex.goops.viewmodel.PortalSettingsViewModel
import com.bridabex.goops.viewmodel.SideMenuViewModel
import com.bridabex.goops.views.fragments.BaseFragment
import com.bridabex.goops.views.fragments.CustomLabelsFragment
import com.bridabex.goops.views.fragments.DataInsertionProgressDialog
import com.bridabex.goops.views.fragments.DateSelectionListener
import com.bridabex.goops.views.fragments.HomeFragment
import com.bridabex.goops.views.fragments.KioskFragment
import com.bridabex.goops.views.fragments.LabelExportDialog
import com.bridabex.goops.views.fragments.PdfViewerFragment
import com.bridabex.goops.views.fragments.PreppingBarcodeScanDialog
import com.bridabex.goops.views.fragments.PreppingCountsFragment
import com.bridabex.goops.views.fragments.PreppingFragment
import com.bridabex.goops.views.fragments.PreppingSettingsDialogFragment
import com.bridabex.goops.views.fragments.PreppingThawingDailyScheduleFragment
import com.bridabex.goops.views.fragments.SignOutDialogFragment
import com.bridabex.goops.views.fragments.SupportFragment
import com.bridabex.goops.views.fragments.TemperatureLogsFragment
import com.bridabex.goops.views.fragments.TimerView
import com.bridabex.goops.views.fragments.UnregisterDeviceDialogFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportMobileFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportPickerDialogFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportsFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportsMobileFragment
import com.bridabex.goops.views.fragments.newsettings.SettingsDetailsFragment
import com.bridabex.goops.views.fragments.timers.CustomTimerDialogFragment
import com.bridabex.goops.views.fragments.timers.TimerDialogFragment
import com.bridabex.goops.views.fragments.timers.TimerTemplateDialog
import com.bridabex.goops.printflow.viewmodel.ConnectionStatusViewModel
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.bridabex.zylabeling.portal.model.LabelTemplateModel
import app.compliance.ui.UsersComplianceDialogFragment
import ui.state.ConnectionState
import app.email.HomeNavigator
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.callbacks.BatchPrintCallback
import app.callbacks.MenuDrawerListener
import app.callbacks.PriceCallback
import app.callbacks.SessionDialogListener
import listeners.SyncCallback
import navigation.NavigationKt
import app.printers.PrinterDeviceController
import printerscan.PrinterScanData
import scale.ScaleViewModel
import listeners.ScaleChangeListener
import app.scale.ble.SelectScaleDialogFragment
import app.camera.SessionManager
import app.resources.ColorIds
import sidemenu.SideMenuListener

class SubOpsMainActivity :
    BluetoothPrinterActivity(),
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
    BriroBexReportPickerDialogFragment.ProductionReportPickerListener, BriroBexReportsFragment.ProductionReportsListener,
    BriroBexReportsMobileFragment.ProductionReportsListener,
    UsersComplianceDialogFragment.UsersDialogListener, CustomLabelsFragment.LabelTemplateListener,
    LabelExportDialog.LabelExportListener,
    PrinterListenerSubscriber,
    BatchPrintingManagerDialog.Listener,
    SelectScaleDialogFragment.ScaleSelectionListener,
    DateSelectionListener, SwitchUsersDismissListener,
    ScaleChangeListener,
    TimerTemplateDialog.TimerTemplateListener,
    PrinterDeviceController,
    NavigationKt.PrinterActionsListener, MediaListCallback, SideMenuListener {

    private var appToolbar: AppToolbar? = null
    private lateinit var expandableListView: ExpandableListView
    private var menuHost: x_2? = null
    private var menuButton: ImageButton? = null
    private var closeButton: ImageButton? = null
    private var locationManager: LocationManager? = null
    private var contentLayout: LinearLayout? = null
    private var preppingFragment: PreppingFragment? = null
    private var reportFragment: ReportFragment? = null
    private var preppingScheduleFragment: PreppingThawingDailyScheduleFragment? = null
    private var pdfViewerFragment: PdfViewerFragment? = null
    private var preppingCountsFragment: PreppingCountsFragment? = null

    private var firstPanelHeight = 0
    private var currentIndex = 0
    private var pendingPosition = 0
    private var licensingConfiguration: LicensingModuleConfiguration? = null

    private var currentMenuPosition = 0

    private var bottomLayout: LinearLayout? = null
    private var alertDialog: androidx.appcompat.app.c_2? = null
    private var popupWindow: PopupWindow? = null
    private var popupAnchorView: View? = null
    private var appManager: ConfigSyncManager? = null
    private lateinit var summaryTextView: TextView
    private var settingsFragment: SettingsFragment? = null
    private var drawerLayout: DrawerLayout? = null
    private var briroBexMobileFragment: BriroBexReportMobileFragment? = null
    private var navHostFragment: NavHostFragment? = null
    private var briroBexReportsMobileFragment: BriroBexReportsMobileFragment? = null
    private var checklistViewModel: ChecklistViewModel? = null
    private var checklistEmployeesViewModel: ChecklistRequiredEmployeesViewModel? = null
    private var homeFragment: HomeFragment? = null
    private var managerReviewsViewModel: ManagerReviewsViewModel? = null
    private var supportFragment: SupportFragment? = null
    private var reportViewModel: ReportViewModel? = null
    private var customLabelsFragment: CustomLabelsFragment? = null
    private var mainViewModel: EmailViewModel? = null
    private var briroBexReportFragment: BriroBexReportFragment? = null
    private var labelTemplate: LabelTemplateModel? = null
    private var regularTimerDialog: TimerDialogFragment? = null
    private var customTimerDialog: CustomTimerDialogFragment? = null
    private var slidingMenu: SlidingMenu? = null
    private var navigationLocked = false

    private var adapter: SideMenuAdapter? = null
    private var deviceListener: ScaleViewModel? = null
    private var sessionViewModel: SideMenuViewModel? = null
    private var dataInsertionDialog: DataInsertionProgressDialog? = null
    private var drawerLayout2: DrawerLayout? = null
    private var densityChanged = false
    private var dialogController: SelectScaleDialogFragment? = null
    private var fragmentNavigator: HomeNavigator? = null
    private var briroBexDialog: BriroBexReportPickerDialogFragment? = null
    private var printFlowViewModel: ConnectionStatusViewModel? = null
    // The connection state starts as DISCONNECTED until a status update arrives.
    private var actionBarMode: ConnectionState = ConnectionState.DISCONNECTED
    private var popupWindow2: PopupWindow? = null
    private var configurationModel: ConfigurationModel? = null
    private var overlayView: View? = null
    private var portalSettingsViewModel: PortalSettingsViewModel? = null
    private var activityResultCallback: ((Any?) -> Unit)? = null
    private var menuUserSessionView: MenuUserSessionView? = null
    private var batchPrintingDialog: BatchPrintingManagerDialog? = null
    private var batchPrintingDialog2: BatchPrintingCallbacks? = null
    private var isSyncing = false
    private var isRefreshing = false
    private var titleTextView: TextView? = null
    private var drawerLayout3: DrawerLayout? = null
    private var googleApiClient: GoogleApiClient? = null
    private var locationRequest: LocationRequest? = null
    private var floatValue: Float? = null
    private var lastLocation: Location? = null
    private var geofence: Geofence? = null
    private var latitude: Double? = null
    private var longitude: Double? = null
    private var licensingInfo: LicensingModuleConfiguration? = null
    // Runs for every location result delivered to this activity. A non-null fix is forwarded to
    // onLocationChanged, its accuracy is kept, and its coordinates are stored as strings in shared
    // preferences.
    private var locationCallback =
        object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                lastLocation = locationResult.lastLocation

                lastLocation?.let {
                    onLocationChanged(it)
                }

                // This becomes null when the result carries no location, so a stale accuracy is
                // never kept beside a missing fix.
                floatValue = lastLocation?.accuracy

                lastLocation?.let {
                    AppSharedPreferences.get(this@SubOpsMainActivity)
                        .setLastKnownLatitudeLocation(it.latitude.toString())
                    AppSharedPreferences.get(this@SubOpsMainActivity)
                        .setLastKnownLongitudeLocation(it.longitude.toString())
                }
                // The timestamp is written on every callback, even one without a location, so it
                // marks the last callback rather than the last stored coordinates.
                AppSharedPreferences.get(this@SubOpsMainActivity)
                    .setLastKnownTimeLocation(System.currentTimeMillis())
            }
        }
    private val startTime: Long = 1500L
    private val tag: String = AppSettings2.getTag()
    private var thawingState: PreppingThawingState = PreppingThawingState.Idle()
    // Defaults to the moment the activity is constructed, read through the POSIX form of the
    // default locale.
    private var selectedDate: Date = Calendar.getInstance(Locale.getDefault().posixLocale()).time
    private var active: Boolean = SubWayApplication.isTablet
    private var disposables: CompositeDisposable = CompositeDisposable()
    private var menuItems: ArrayList<Any> = ArrayList()
    // Built once, on first use, so every caller gets the same PendingIntent. It uses request code
    // 0 and FLAG_UPDATE_CURRENT, so any existing matching intent keeps its identity and only has
    // its extras replaced. FLAG_IMMUTABLE exists only from API 23, so older devices get the update
    // flag alone.
    private val geofencePendingIntent: PendingIntent by lazy {
        val intent =
            Intent(this.applicationContext, GeofenceBroadcastReceiver::class.java).apply {
                action = "GeofenceBroadcastReceiver_INTENT_ACTION"
            }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getBroadcast(
                applicationContext,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getBroadcast(
                applicationContext,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    // Keeps references to the main fragments as they get attached.
    private val backStackListener =
        object : FragmentManager.FragmentLifecycleCallbacks() {
            // Each matching type overwrites its field, so the field always holds the most recently
            // attached instance. The base call runs first.
            override fun b(fm: FragmentManager, fragment: Fragment, context: Context) {
                super.b(fm, fragment, context)

                when (fragment) {
                    is HomeFragment -> homeFragment = fragment
                    is SupportFragment -> supportFragment = fragment
                    is SettingsFragment -> settingsFragment = fragment
                    is ReportFragment -> reportFragment = fragment
                    is PreppingThawingDailyScheduleFragment -> preppingScheduleFragment =
                        fragment

                    is PreppingFragment -> preppingFragment = fragment
                    is PreppingCountsFragment -> preppingCountsFragment = fragment
                    is PdfViewerFragment -> pdfViewerFragment = fragment
                    is BriroBexReportMobileFragment -> briroBexMobileFragment =
                        fragment

                    is BriroBexReportsMobileFragment -> briroBexReportsMobileFragment =
                        fragment

                    is CustomLabelsFragment -> customLabelsFragment = fragment
                    is BriroBexReportFragment -> briroBexReportFragment = fragment
                }
                // This runs for every attached fragment, including types not matched above.
                handleFragmentAttached()
            }
        }

    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // getStringExtra returns null when the extra is absent, so showMessage may receive
            // null.
            val receivedMessage = intent.getStringExtra("broadcastMessage")
            showMessage(receivedMessage)
        }
    }

    // Returns true only when Play Services reports SUCCESS. Any other result returns false, and an
    // error dialog is shown only when the user can resolve the error.
    private fun checkGooglePlayServices(): Boolean {
        // Google Play Services APK Availability Checker
        val apiAvailabilityInstance: GoogleApiAvailability = GoogleApiAvailability.getInstance()
        val errorCode =
            apiAvailabilityInstance.isGooglePlayServicesAvailable(this.applicationContext)

        return if (errorCode != ConnectionResult.SUCCESS) {
            if (apiAvailabilityInstance.isUserResolvableError(errorCode)) {
                // Google Play Services is not available but recoverable
                apiAvailabilityInstance.getErrorDialog(this, errorCode, 9000)?.show()
            }
            false
        } else {
            true
        }
    }

    // Blue and green flavors get their own icon, and every other flavor falls back to the red one.
    // The default toolbar color is applied first so the green override below can replace it. The
    // icon itself is set last.
    private fun updateUserIcon() {
        var userIcon = when {
            AppFlavor.isBlueFlavor() ->
                ContextCompat.getDrawable(this, DrawableResources.prepping_user_icon_blue)

            AppFlavor.isGreenFlavor() ->
                ContextCompat.getDrawable(this, DrawableResources.prepping_user_icon_green)

            else ->
                ContextCompat.getDrawable(this, DrawableResources.prepping_user_icon_red)
        }
        menuUserSessionView?.let {
            it.setUserImageTint(
                ColorStateList.valueOf(ContextCompat.getColor(this, ColorResourceIds.toolbar_buttons_and_text_color))
            )
        }
        menuUserSessionView?.let {
            it.setUserTextColor(ContextCompat.getColor(this, ColorResourceIds.toolbar_buttons_and_text_color))
        }

        // The white override applies only to the green flavor while active is false. active starts
        // as SubWayApplication.isTablet.
        if (AppFlavor.isGreenFlavor() && this.active.not()) {
            menuUserSessionView?.let {
                it.setUserImageTint(ColorStateList.valueOf(ContextCompat.getColor(this, ColorIds.white)))
            }
            menuUserSessionView?.let {
                it.setUserTextColor(ContextCompat.getColor(this, ColorIds.white))
            }
        }
        menuUserSessionView?.let {
            it.setUserIcon(userIcon)
        }
    }

    private fun refreshToolbar() {
        appToolbar?.showToolbar()
    }

    // Returns null when either coordinate is null, when this activity already holds a geofence, or
    // when building throws. The local variable shadows the field, and this method never assigns
    // the field.
    private fun createGeofence(
        latitude: Double?,
        longitude: Double?,
        radius: Float,
        geofenceId: String
    ): Geofence? {
        Log.d("GEOFENCE", "createGeofence")

        var geofence: Geofence? = null
        if (latitude != null && longitude != null) {
            try {
                if (this.geofence == null) {
                    geofence = Geofence.Builder()
                        .setRequestId(geofenceId)
                        .setCircularRegion(latitude, longitude, radius)
                        .setExpirationDuration(86400000L)
                        .setTransitionTypes(
                            Geofence.GEOFENCE_TRANSITION_ENTER or
                                Geofence.GEOFENCE_TRANSITION_EXIT
                        )
                        .build()
                }
            } catch (e: Exception) {
                // On failure the store number and coordinates are recorded twice, once in
                // Crashlytics with the exception and once as a screen event, and the caller still
                // gets null.
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.log(
                    "Store number: " + DemoModeManager.getStoreNumber(SubWayApplication.getAppContext()) +
                        " | Longitude: " + longitude +
                        " | Latitude: " + latitude
                )
                crashlytics.recordException(e)
                logScreenEvent(
                    "Exception occurred when creating geofence",
                    "Checklist",
                    "Store number: " + DemoModeManager.getStoreNumber(SubWayApplication.getAppContext()) +
                        " | Longitude: " + longitude +
                        " | Latitude: " + latitude
                )
            }
        }
        return geofence
    }

    // The selection is made before visibility is refreshed, so updateUserSessionVisibility sees
    // the new menu item.
    private fun navigateTo(menuPosition: Int) {
        sessionViewModel?.selectMenuItem(menuPosition)
        updateUserSessionVisibility()
    }



    private fun showSyncErrorDialog(isSuccess: Boolean) {
        // Any dialog already registered under the same tag is dismissed first, so repeated calls
        // replace it instead of stacking copies.
        supportFragmentManager.findFragmentByTag(UnregisterDeviceDialogFragment::class.simpleName)?.let {
            if (it is UnregisterDeviceDialogFragment) {
                (it).dismiss()
            }
        }

        val dialog = UnregisterDeviceDialogFragment.newInstance(isSuccess)

        // The tag matches the one looked up above, so a later call can find this dialog and
        // dismiss it.
        supportFragmentManager.beginTransaction().apply {
            add(dialog, UnregisterDeviceDialogFragment::class.simpleName)
            i()
        }
    }



    companion object {
        const val REQUEST_CODE_SELECT_BATCH_FILE = 2
        const val EXTRA_OPS_TRIGGER_UPDATE = "EXTRA_OPS_TRIGGER_UPDATE"

        /**
         * Clears navigationLocked. This is a helper that takes the activity, so it can be called
         * without an instance receiver.
         */
        private fun resetSyncFlag(activity: SubOpsMainActivity) {
            activity.navigationLocked = false
        }

        private fun onSyncErrorRetryClick(
            activity: SubOpsMainActivity,
            syncErrorAlertDialog: androidx.appcompat.app.c_2,
            dialog: DialogInterface,
            which: Int
        ) {
            // Retry re-subscribes to the diagnostic flow, and the sync error dialog is dismissed
            // only through that callback, not immediately on click.
            activity.subscribeToDiagnosticFlow { syncErrorAlertDialog.dismiss() }
        }
    }
}
