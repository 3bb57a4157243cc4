package com.bridabex.goops.views.activities

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.bus.MainBus
import com.bridabex.goops.configuration.ConfigurationModel
import com.bridabex.goops.labelling.LabelPreviewDialogFragment
import com.bridabex.goops.manager.ConfigSyncManager
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.inventory.ReportExporter
import app.events.ConfigurationLoadedEvent
import java.util.Comparator
import java.util.Locale
import kotlinx.coroutines.launch
import app.labelprint.LabelPrintRequest
import app.inventory.model.BriroBexReport
import app.inventory.model.StoreConfig
import org.threeten.bp.format.DateTimeFormatter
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
import androidx.core.view.MenuHost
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
import com.bridabex.goops.database.entity.sync.LicensingModuleConfiguration
import com.bridabex.goops.helpers.PrinterListenerSubscriber
import com.bridabex.goops.labelling.RecipeFragment
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.nome.batchPrinting.BatchPrintingCallbacks
import com.bridabex.goops.nome.batchPrinting.BatchPrintingManagerDialog
import com.bridabex.goops.nomeMediaModule.MediaListCallback
import com.bridabex.goops.receivers.GeofenceBroadcastReceiver
import com.bridabex.goops.reports.EmployeeHealthReportFragment
import com.bridabex.goops.reports.ReportFragment
import com.bridabex.goops.views.fragments.newsettings.SettingsFragment
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.switchingUsers.SwitchUsersAction
import com.bridabex.goops.switchingUsers.SwitchUsersDialog
import com.bridabex.goops.switchingUsers.SwitchUsersDismissListener
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.toolbar.menu.MenuUserSessionView
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.utilities.PreppingThawingState
import com.bridabex.goops.utilities.usDefault
import com.bridabex.goops.viewmodel.EmailViewModel
import com.bridabex.goops.viewmodel.PortalSettingsViewModel
import com.bridabex.goops.viewmodel.SideMenuViewModel
import com.bridabex.goops.subventory.main.BaseFragment
import com.bridabex.goops.views.fragments.CustomLabelsFragment
import com.bridabex.goops.views.fragments.DataInsertionProgressDialog
import com.bridabex.goops.views.fragments.DateSelectionListener
import com.bridabex.goops.views.fragments.HomeFragment
import com.bridabex.goops.views.fragments.KioskFragment
import com.bridabex.goops.views.fragments.MvvmFragment
import com.bridabex.goops.views.fragments.LabelExportDialog
import com.bridabex.goops.views.fragments.PdfViewerFragment
import com.bridabex.goops.views.fragments.FormsProceduresDetailsFragment
import com.bridabex.goops.views.fragments.FormsProceduresFragment
import com.bridabex.goops.views.fragments.VideoPlayerFragment
import com.bridabex.goops.views.fragments.PreppingBarcodeScanDialog
import com.bridabex.goops.views.fragments.PreppingCountsFragment
import com.bridabex.goops.views.fragments.PreppingFragment
import com.bridabex.goops.views.fragments.PreppingSettingsDialog
import com.bridabex.goops.views.fragments.PreppingThawingDailyScheduleFragment
import com.bridabex.goops.views.fragments.SignOutDialogFragment
import com.bridabex.goops.views.fragments.SupportFragment
import com.bridabex.goops.views.fragments.TemperatureLogsFragment
import com.bridabex.goops.views.fragments.TimerView
import com.bridabex.goops.views.fragments.UnregisterDeviceDialogFragment
import com.bridabex.goops.views.fragments.VideosFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportMobileFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportPickerDialogFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportsFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportsMobileFragment
import com.bridabex.goops.views.fragments.newsettings.SettingsDetailsFragment
import com.bridabex.goops.views.fragments.timers.CustomTimerDialogFragment
import com.bridabex.goops.views.fragments.timers.TimerDialogFragment
import com.bridabex.goops.printflow.viewmodel.ConnectionStatusViewModel
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import app.compliance.ui.UsersComplianceDialogFragment
import ui.state.ConnectionState
import app.email.HomeNavigator
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import app.callbacks.BatchPrintCallback
import app.callbacks.MenuDrawerListener
import app.callbacks.PriceCallback
import app.callbacks.SessionDialogListener
import app.printers.PrinterDeviceController
import scale.ScaleViewModel
import app.scale.ble.SelectScaleDialogFragment
import com.bridabex.goops.manager.SessionManager
import app.resources.ColorIds
import sidemenu.SideMenuListener
import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.os.StrictMode
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.bridabex.checklist.ChecklistSingleton
import com.bridabex.checklist.persistence.database.entity.ChecklistEditModeCancelClicked
import com.bridabex.checklist.utilities.bus.ChecklistMainBus
import com.bridabex.goops.StringResources2
import com.bridabex.goops.entity.MenuHomeModel
import com.bridabex.goops.utilities.Utilities
import app.email.EmailDialogFragment
import app.email.EmailDialogFragment.EmailType
import app.viewmodel.factory.ConfigurationViewModelFactory
import app.printflow.factory.PrinterConnectionStatusViewModelFactory
import listeners.ScaleChangeListener
import weather.dialog.WeatherDialogFragment
import java.io.File
import app.camera.PermissionManager
import android.annotation.SuppressLint
import androidx.appcompat.app.AlertDialog
import app.printer.initialize
import app.printer.isSupported
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.entity.SideMenuItemModel
import com.bridabex.goops.helpers.PermissionType
import com.bridabex.goops.nomeMediaModule.MediaModuleParentFragment
import com.bridabex.goops.utilities.PreppingStatus
import com.bridabex.goops.views.fragments.ChecklistParentFragment
import com.bridabex.goops.views.fragments.timers.SelectTimerTemplateDialogFragment
import events.ConfigLoader
import scanning.PrinterScanData
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import alerts.AlertsManager
import com.bridabex.checklist.ChecklistModule
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.manager.OfflineDataManager
import com.bridabex.goops.manager.UserDefaultManager
import com.bridabex.goops.manager.PendingUploadManager
import com.bridabex.goops.manager.PortalDataManager
import com.bridabex.goops.manager.StoreManagerGoOps
import com.bridabex.goops.printer.DeviceIdHelper
import events.OpenPreppingScheduleEvent
import media.MediaPlayerDialog
import app.connection.ScaleManager
import dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity
import android.os.Bundle
import app.print.model.PrintAction
import app.print.model.PrintAction2
import app.print.model.PrintRequest
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.manager.ConfigurationManager
import com.bridabex.goops.manager.PdfFileCache
import com.bridabex.goops.manager.UserRolesManager
import com.bridabex.goops.pricing.PricingFragment
import com.bridabex.goops.printer.PrintDocumentActivity
import com.bridabex.goops.printflow.activity.PrintActivity
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.views.fragments.timers.TimersParentFragment
import com.bridabex.support.ui.diagnostics.DiagnosticToolFlow
import diagnostics.flow.DiagnosticFlowLauncher
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import com.bridabex.checklist.businesslogic.model.LogsData
import com.bridabex.goops.adapters.HaccpLogsAdapter
import com.bridabex.goops.entity.StoreGoOps
import com.bridabex.goops.epcgenerator.GS1CompanyPrefix
import com.bridabex.goops.labelling.ScaleInfoDialogFragment
import com.bridabex.goops.scale.entities.Scale
import com.bridabex.goops.utilities.JsonFileManager
import com.bridabex.goops.utilities.isInSameDay
import events.BackgroundSyncErrorEvent
import events.HomeRefreshEvent
import events.InternetCheckEvent
import app.events.LicensingState
import app.events.ModuleStatus
import events.ProgressMessageEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import actions.PrinterActions
import android.app.Dialog
import android.os.Handler
import android.os.Parcelable
import com.bridabex.goops.database.entity.sync.LicensingModuleWrapper
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.pricing.PricingPrintModeDialogFragment
import diagnostics.flow.StringResources
import dialogs.InfoDialogFragment
import events.LoadingSettingsCloudEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.scale.ble.ScaleSelectionListener
import android.widget.Toast
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.gms.location.FusedLocationProviderClient
import com.bridabex.goops.database.kiosk.result.PriceResult
import com.bridabex.goops.manager.FetchResult
import com.bridabex.goops.pricing.PricingFormatDialogFragment
import com.bridabex.goops.utilities.ViewModelFactories
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import com.bridabex.appupdate.LocalUpdateNotifier
import com.bridabex.appupdate.PlayStoreUpdateManager
import com.bridabex.appupdate.model.PlayStoreUpdateState
import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.manager.SupportChatManager
import com.bridabex.goops.viewmodel.OrderViewModel
import com.bridabex.inventory.InventoryModule
import app.viewmodel.factory.BasicViewModelFactory
import com.bridabex.appupdate.R as AppUpdateR
import com.bridabex.goops.database.kiosk.NomeConfigPreset
import com.bridabex.goops.database.media.NomeMedia
import com.bridabex.goops.labelling.IngredientDialogFragment
import com.bridabex.goops.labelling.MediaItemDialogFragment
import com.bridabex.goops.manager.KioskDataManager
import com.bridabex.goops.nome.models.BatchItemPrintingStatus
import com.bridabex.goops.subventory.utilities.ProgressDialogManager
import com.bridabex.goops.utilities.TextParcelable
import com.bridabex.goops.views.fragments.PreviewCustomLabelFragment
import messages.ToastMessageEvent
import app.trackinfo.SessionClearedEvent
import java.util.UUID
import android.view.MotionEvent
import com.bridabex.goops.labelling.PriceDialogFragment
import com.bridabex.goops.nome.models.NomeUser
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.PrinterDialogParentFragment
import com.bridabex.goops.utilities.DeviceHelper
import kotlinx.coroutines.CoroutineScope
import org.threeten.bp.LocalDate
import app.trackinfo.SessionStartedEvent
import android.app.Activity
import android.content.res.Configuration
import android.widget.FrameLayout
import app.events.ScaleHolder
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.MenuProvider
import di.DependencyProvider
import com.bridabex.checklist.persistence.database.factory.ReportViewModelFactory
import com.bridabex.goops.DimenResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.MenuResources
import com.bridabex.goops.composeUI.components.LeftMenuToolbar
import com.bridabex.goops.printer.ad.PrinterSDKFactory
import com.bridabex.goops.pushnotification.MyFcmListenerService
import com.bridabex.goops.repository.EmailRepository
import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.subventory.main.MainActivity
import com.bridabex.goops.subventory.utilities.RequestType
import com.bridabex.goops.utilities.CrashlyticsKeys
import app.viewmodel.factory.PortalSettingsViewModelFactory
import app.scale.ViewModelFactory
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.bridabex.checklist.persistence.database.entity.ChecklistLocationEntity
import com.bridabex.checklist.persistence.database.factory.ChecklistRequiredEmployeesViewModelFactory
import com.bridabex.checklist.persistence.database.factory.ManagerReviewsViewModelFactory
import com.bridabex.goops.entity.customlabel.LabelTemplateModelEntity
import com.bridabex.goops.utilities.limitNameLength
import com.bridabex.goops.viewmodel.StoreConfigViewModel
import java.util.HashMap
import app.config.AppConstants
import com.bridabex.goops.parameters.Parameters
import app.trackinfo.TrackInfo
import app.support2.ZendeskHelper
import com.bridabex.goops.manager.SyncAlarmScheduler
import com.bridabex.goops.subventory.leftMenu.StoreActivity
import app.callbacks.SyncCallback

// The store has its licences on record (fetched for its store number); without them the session
// is not licensed.
private val SessionManager.isLicensed: Boolean
    get() = LicensingInfo.getLicenses(context) != null

/**
 * Single host activity for the main flow. It implements the listener and callback interfaces of
 * its fragments and dialogs, so they report back here rather than to each other.
 *
 * Hosts the main navigation and acts as the listener for the many fragments, dialogs and device
 * callbacks that report back to it.
 *
 * Activity that hosts fragments for SubOps app.
 *
 * Handles dialogs and observations.
 *
 * Host activity for the app's screens; the dialogs and fragments it opens report back through the
 * listener interfaces it implements here.
 *
 * Main screen hosting the navigation graph and the left sliding menu; it implements the listener
 * interfaces so its fragments and dialogs report back to it directly.
 */

class SubOpsMainActivity : BluetoothPrinterActivity(),
    MenuDrawerListener,
    RecipeFragment.PrintDialogListener,
    KioskFragment.KioskFragmentListener,
    PreppingFragment.PreppingListener,
    HomeFragment.HomeFragmentListener,
    BaseFragment.ColorChangeListener,
    PreppingSettingsDialog.ScheduleSavedListener,
    SignOutDialogFragment.SignOutListener,
    UnregisterDeviceDialogFragment.UnregisterConfirmListener,
    VideosFragment.VideoClickListener,
    SwitchUsersAction,
    SessionDialogListener,
    SettingsDetailsFragment.SettingsDetailsListener,
    BatchPrintCallback,
    BatchPrintingCallbacks.BatchPrintingCancelListener,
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
    BatchPrintingManagerDialog.BatchManagerListener,
    ScaleSelectionListener,
    DateSelectionListener,
    SwitchUsersDismissListener,
    ScaleChangeListener,
    SelectTimerTemplateDialogFragment.TimerTemplateListener,
    PrinterDeviceController,
    PrinterActions.PrinterCallback,
    NavController.OnDestinationChangedListener,
    MediaListCallback,
    MvvmFragment.MvvmFragmentListener,
    FormsProceduresFragment.FormsProceduresFragmentListener,
    SideMenuListener {
    // Function object handed to the toolbar as its back-button action by handleBackPress. Invoking
    // it runs the activity's own onBackPressed, so the toolbar arrow and the system back key go
    // through the same handling for each destination.
    private class BackPressedAction(private val activity: SubOpsMainActivity) : () -> Unit {

        override fun invoke() {
            activity.onBackPressed()
        }
    }

    // Function object that runs onPopupClosed when invoked. The session popover is dismissed, a
    // user without access is sent home, and the operator session is cleared.
    private class ScreenRefreshAction(private val activity: SubOpsMainActivity) : () -> Unit {
        override fun invoke() {
            activity.onPopupClosed()
        }
    }

    // Function object given to the toolbar's left "reports" button on the tablet report screen.
    // Invoking it runs onReportsPicked, which reopens the daily production report list for the
    // current inventory session.
    private class ReloadAction(private val activity: SubOpsMainActivity) : () -> Unit {

        override fun invoke() {
            activity.onReportsPicked()
        }
    }

    // Orders export rows by day: each reportDate is parsed with the given formatter into a
    // LocalDate, so dates compare as calendar days rather than as text. A reportDate that does not
    // match the formatter's pattern makes LocalDate.parse throw out of compare.
    private class DateComparator(private val formatter: DateTimeFormatter) : Comparator<ReportExporter.ReportExportRow> {
        override fun compare(o1: ReportExporter.ReportExportRow, o2: ReportExporter.ReportExportRow): Int {
            val d1 = org.threeten.bp.LocalDate.parse(o1.reportDate, formatter)
            val d2 = org.threeten.bp.LocalDate.parse(o2.reportDate, formatter)
            return compareValues(d1, d2)
        }
    }

    // Keeps the wrapped comparator's order and only breaks its ties. Rows it reports equal are
    // ordered by locationNumber, both lowercased with the default locale, so location numbers that
    // differ only in letter case compare equal.
    private class TitleTieBreakComparator(
        private val comparator: Comparator<ReportExporter.ReportExportRow>
    ) : Comparator<ReportExporter.ReportExportRow> {
        override fun compare(o1: ReportExporter.ReportExportRow, o2: ReportExporter.ReportExportRow): Int {
            val cmpDate = comparator.compare(o1, o2)
            return when (cmpDate) {
                0 -> compareValues(o1.locationNumber.lowercase(Locale.getDefault()), o2.locationNumber.lowercase(Locale.getDefault()))
                else -> cmpDate
            }
        }
    }

    // Same tie-break scheme, keyed on itemName. Lowercasing first puts "apple" before "Banana",
    // where a plain String comparison would put "Banana" first because uppercase letters have
    // lower code points.
    private class NameTieBreakComparator(
        private val comparator: Comparator<ReportExporter.ReportExportRow>
    ) : Comparator<ReportExporter.ReportExportRow> {
        override fun compare(o1: ReportExporter.ReportExportRow, o2: ReportExporter.ReportExportRow): Int {
            val cmpDate = comparator.compare(o1, o2)
            return when (cmpDate) {
                0 -> compareValues(o1.itemName.lowercase(Locale.getDefault()), o2.itemName.lowercase(Locale.getDefault()))
                else -> cmpDate
            }
        }
    }

    // Maps an export row to its CSV line through toCsvRow, in the shape joinToString takes as its
    // transform.
    private object ItemTitleMapper : Function1<ReportExporter.ReportExportRow, CharSequence> {
        override fun invoke(it: ReportExporter.ReportExportRow): CharSequence {
            return it.toCsvRow()
        }
    }

    // Set from the layout in onCreate. Every use goes through a safe call, so toolbar updates
    // asked for before onCreate, or after the view is gone, do nothing.
    private var appToolbar: AppToolbar? = null
    // The side menu's list. setupExpandableList gives it the adapter and the group and child click
    // listeners, and onDestroy drops the reference.
    private var expandableListView: ExpandableListView? = null
    private var menuHost: MenuHost? = null
    private var menuButton: ImageButton? = null
    private var closeButton: ImageButton? = null
    // Set by goToHomeScreen when the device has GPS hardware. stopLocationUpdates removes this
    // activity as its listener and clears it, and showTimer treats null as the sign that GPS
    // updates must be started again.
    private var locationManager: LocationManager? = null
    // Its visibility is switched by updateUserSessionVisibility, which shows it on tablets, and by
    // updateFragmentContainerVisibility, which hides it behind the home, checklist and similar
    // screens on phones.
    private var contentLayout: LinearLayout? = null
    // This and the fragment references below are filled by backStackListener as fragments attach
    // to the nav host. clearFragmentReferences, handleMenuAction and onDestroy drop them again, so
    // any of them may be null whenever a caller reads it.
    private var preppingFragment: PreppingFragment? = null
    private var reportFragment: ReportFragment? = null
    private var preppingScheduleFragment: PreppingThawingDailyScheduleFragment? = null
    private var pdfViewerFragment: PdfViewerFragment? = null
    private var preppingCountsFragment: PreppingCountsFragment? = null
    // Summed with currentIndex, pendingPosition and currentMenuPosition into the toolbar offset by
    // updateToolbarOffset.
    private var firstPanelHeight = 0
    private var currentIndex = 0
    private var pendingPosition = 0
    private var licensingConfiguration: LicensingModuleConfiguration? = null
    private var currentMenuPosition = 0
    private var bottomLayout: LinearLayout? = null
    private var alertDialog: AlertDialog? = null
    // The user session popover built in onCreate. Back press, onPopupClosed and clearSessionData
    // dismiss it.
    private var popupWindow: PopupWindow? = null
    private var popupAnchorView: View? = null
    // Built in onCreate. startSync reaches its onComplete only through this manager's refresh, and
    // registerCallback and onSyncTriggered fetch the configuration through it, so those steps do
    // not run while it is null.
    internal var appManager: ConfigSyncManager? = null
    var summaryTextView: TextView? = null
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
    var customLabelsFragment: CustomLabelsFragment? = null
    private var mainViewModel: EmailViewModel? = null
    private var briroBexReportFragment: BriroBexReportFragment? = null
    private var labelTemplate: LabelTemplateModel? = null
    private var regularTimerDialog: TimerDialogFragment? = null
    private var customTimerDialog: CustomTimerDialogFragment? = null
    private var slidingMenu: SlidingMenu? = null
    // While true, dispatchTouchEvent consumes every touch before any view sees it. The sliding
    // menu sets it when closing starts and clears it once the menu has opened or closed.
    private var navigationLocked = false
    private var adapter: SideMenuAdapter? = null
    private var deviceListener: ScaleViewModel? = null
    private var sessionViewModel: SideMenuViewModel? = null
    private var dataInsertionDialog: DataInsertionProgressDialog? = null
    // Set by onConfigurationChanged when the screen density differs from the one the application
    // recorded. The next onResume then shows the dialog that recreates the activity.
    private var densityChanged = false
    private var dialogController: SelectScaleDialogFragment? = null
    // Built in onCreate from the nav host. menuNavigator refers to the same object, and most
    // navigation in this class goes through it by menu position.
    private var fragmentNavigator: HomeNavigator? = null
    private var briroBexDialog: BriroBexReportPickerDialogFragment? = null
    private var printFlowViewModel: ConnectionStatusViewModel? = null
    // Read by onPrepareMenu: NONE hides the printer action, and CONNECTED and DISCONNECTED show it
    // with the matching icon. Starting at DISCONNECTED means the first menu drawn shows the
    // disconnected printer until the print flow view model reports.
    private var actionBarMode: ConnectionState = ConnectionState.DISCONNECTED
    private var popupWindow2: PopupWindow? = null
    private var configurationModel: ConfigurationModel? = null
    private var overlayView: View? = null
    private var portalSettingsViewModel: PortalSettingsViewModel? = null
    // The one pending result handler for the CSV file pick, request code 2. pickBatchFile sets it,
    // and onActivityResult clears it whether or not a file was chosen. A second pick started
    // before the first returns replaces the first handler.
    private var activityResultCallback: ((Uri?) -> Unit)? = null
    var menuUserSessionView: MenuUserSessionView? = null
    private var batchPrintingDialog: BatchPrintingManagerDialog? = null
    private var batchPrintingDialog2: BatchPrintingCallbacks? = null
    // Set once showLicensedMenuIfNeeded has opened the licensed position 13, so that automatic
    // opening happens at most once per activity instance.
    private var isSyncing = false
    // True from the start of refreshAfterSetup until handleSuccessChange. The companion's
    // isSyncing reports this flag.
    private var isRefreshing = false
    private var titleTextView: TextView? = null
    private var drawerLayout3: DrawerLayout? = null
    // Built once by createGoogleApi2 with this activity as its connection and failure listener. It
    // is connected in onStart and in onPrintingPermissionGranted, and disconnected in onStop.
    private var googleApiClient: GoogleApiClient? = null
    private var locationRequest: LocationRequest? = null
    private var floatValue: Float? = null
    private var lastLocation: Location? = null
    private var geofence: Geofence? = null
    private var latitude: Double? = null
    private var longitude: Double? = null
    private var licensingInfo: LicensingModuleConfiguration? = null
    // Receives the fused location fixes requested by startLocationUpdates. The fix first goes
    // through onLocationChanged for the store-radius check. Its accuracy is then kept and its
    // latitude and longitude are saved as strings. The fix time is saved even when the result
    // carries no location.
    private var locationCallback =
        object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                lastLocation = locationResult.lastLocation

                lastLocation?.let {
                    onLocationChanged(it)
                }

                floatValue = lastLocation?.accuracy

                lastLocation?.let {
                    AppSharedPreferences.get(this@SubOpsMainActivity)
                        .setLastKnownLatitudeLocation(it.latitude.toString())
                    AppSharedPreferences.get(this@SubOpsMainActivity)
                        .setLastKnownLongitudeLocation(it.longitude.toString())
                }
                AppSharedPreferences.get(this@SubOpsMainActivity)
                    .setLastKnownTimeLocation(System.currentTimeMillis())
            }
        }
    private val startTime: Long = 1500L
    // Read once, when the activity object is built, so a later store change during this instance's
    // life is not seen here. It is used as a log tag and as the store key given to the report and
    // checklist view models.
    val tag: String = AppSettings.storeNumber
    private var thawingState: PreppingThawingState = PreppingThawingState.Idle()
    // The day last opened in prepping. Back from a prepping screen with a schedule in progress
    // reopens this date through onDateSelected.
    private var selectedDate: Date = Calendar.getInstance(Locale.getDefault().usDefault()).time
    // Copied from SubWayApplication.isTablet when the activity is built. It picks between the two
    // layouts throughout, for example position 3004 or 3002 for a missing report, or a dialog
    // rather than a full-screen popup for logs.
    private var active: Boolean = SubWayApplication.isTablet
    // Holds the bus and diagnostic-flow subscriptions. onDestroy disposes all of them at once.
    private var disposables: CompositeDisposable = CompositeDisposable()
    // Read by showLicensedMenuIfNeeded, which looks in it for licensed entries at position 13.
    private var menuItems: ArrayList<MenuHomeModel> = ArrayList()
    // Built once, on first use, so every caller gets the same PendingIntent. It uses request code
    // 0 and FLAG_UPDATE_CURRENT, so any existing matching intent keeps its identity and only has
    // its extras replaced. FLAG_MUTABLE exists only from API 31, so older devices get the update
    // flag alone, where intents are mutable by default.
    private val geofencePendingIntent: PendingIntent by lazy {
        val intent =
            Intent(this.applicationContext, GeofenceBroadcastReceiver::class.java).apply {
                action = "GeofenceBroadcastReceiver_INTENT_ACTION"
            }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(
                applicationContext,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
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
            // Runs for each fragment attached to the nav host's child manager. It is registered
            // non-recursively in onStart, so fragments nested deeper are not seen. Types not
            // listed are only skipped by the when, and handleFragmentAttached still runs for every
            // attach.
            override fun onFragmentAttached(fm: FragmentManager, fragment: Fragment, context: Context) {
                super.onFragmentAttached(fm, fragment, context)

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
                handleFragmentAttached()
            }
        }
    // Registered in onResume for the local FOREIGN_KEY filter and unregistered in onPause, so such
    // broadcasts become toasts only while the activity is resumed. A broadcast without the
    // broadcastMessage extra passes null on to showMessage.
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val receivedMessage = intent.getStringExtra("broadcastMessage")
            showMessage(receivedMessage)
        }
    }
    // Both the success path and the error path post ConfigurationLoadedEvent. The progress dialog
    // that the bus observer in subscribeToSyncEvents shows on ConfigLoader is therefore dismissed
    // however the load ends. The loaded model itself is not kept here.
    private val configurationListener = object : ConfigSyncManager.ConfigurationListener {

        override fun onConfigurationLoaded(model: ConfigurationModel?) {

            AppLogger.logScreenEvent("Getting configuration - received response from API call", SubOpsMainActivity::class.java.simpleName, "")

            MainBus.instance?.post(ConfigurationLoadedEvent())
        }

        override fun onError(errorMessage: String) {

            MainBus.instance?.post(ConfigurationLoadedEvent())
        }
    }
    private val machineName: String = ""
    private var timerDialogFragment: TimerDialogFragment? = null
    private var mediaPlayerDialog: MediaPlayerDialog? = null
    private var scaleManager: ScaleManager? = null
    private var headerView: View? = null
    private var isSyncRequested = false
    private var lastScaleWeight: Double? = null
    private var alertsManager: AlertsManager? = null
    private var dailyScheduleFragment: PreppingThawingDailyScheduleFragment? = null
    private var menuPosition: Int = 0
    private var previousMenuPosition: Int = 0
    private var completedOrdersCount: Int = 0
    private var supportChatUnreadCount: Int = 0
    private var playStoreUpdateCount: Int = 0
    private var localUpdateCount: Int = 0
    private var updateDialog: AlertDialog? = null
    private var retryCount: Int = 0
    private var pendingCount: Int = 0
    private var licensingModuleConfiguration: LicensingModuleConfiguration? = null
    private var batchProgressDialog: BatchPrintingCallbacks? = null
    private val logTag: String = SubOpsMainActivity::class.java.simpleName
    // The last prepping state reported through onTimerStatusChanged. An InProgress value makes
    // menu position 1, and back from the prepping screen, return to the running schedule.
    private var pendingMenuAction: PreppingThawingState? = null
    private var menuContainer: LinearLayout? = null
    private var checklistRequiredEmployeesViewModel: ChecklistRequiredEmployeesViewModel? = null
    private var selectedLabelTemplate: LabelTemplateModel? = null
    private var contentView: View? = null
    // Unlike tag, this getter reads the store number on every access, so the media count in
    // onDownloadAllMedia follows the current store.
    private val mediaTenantId: String
        get() = AppSettings.storeNumber
    private var selectedMenuPosition = 0
    private var timerDialog: TimerDialogFragment? = null
    private var sideMenuAdapter: SideMenuAdapter? = null
    private var scaleViewModel: ScaleViewModel? = null
    private var sideMenuViewModel: SideMenuViewModel? = null
    private var hasResumed = false
    private var scaleDialog: SelectScaleDialogFragment? = null
    private var menuNavigator: HomeNavigator? = null
    private var selectedGroupPosition = 0
    private var selectedChildPosition = 0
    private var panelHeight = 0
    private var mainDrawerLayout: DrawerLayout? = null
    private var productionReportPicker: BriroBexReportPickerDialogFragment? = null
    // Accuracy of the last known location, stored by setGeofenceRadius.
    private var locationAccuracy: Float? = null
    private var isLargeScreen = false
    private var storeConfigViewModel: StoreConfigViewModel? = null
    // Decides whether the help and support positions in handleMenuAction set a section title or
    // clear it to an empty string.
    private var showSectionTitles = false
    private var paused = false
    private var accuracy: Float? = null

    // Returns true only for ConnectionResult.SUCCESS. A user-resolvable error also shows Play
    // Services' own dialog with request code 9000, but the result is still false, so
    // registerGeofence gives up on this attempt either way.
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

    // The icon is picked by flavor: blue, green, and red for any other. The tint and text take the
    // toolbar colour first, and the icon is set last.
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

        // On phones in the green flavor, white tint and text replace the toolbar colour. This must
        // come after the default calls above, or the toolbar colour would remain.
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

    // Shows the toolbar again after screens that hid it; called before the report, help and
    // support positions open.
    private fun refreshToolbar() {
        appToolbar?.showToolbar()
    }

    // Returns null when either coordinate is null, when the activity already holds a geofence, or
    // when building throws; the exception goes to Crashlytics and the app log with the store
    // number and coordinates. A built fence expires after 86400000 ms, which is 24 hours, and
    // reports both entering and leaving the circle.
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
                // this.geofence is the activity field, not the local declared above, which is what
                // gets returned.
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
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.log(
                    "Store number: " + DemoModeManager.getStoreNumber(SubWayApplication.getAppContext()) +
                        " | Longitude: " + longitude +
                        " | Latitude: " + latitude
                )
                crashlytics.recordException(e)
                AppLogger.logScreenEvent(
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
    // The menu button's badge counts what waits in the side menu: completed orders, unread chat
    // and app updates.
    private fun refreshNotificationBadges() {
        // For example, 2 completed orders, 1 unread chat message, an available store update and no
        // local update give a badge of 2 + 1 + 1 + 0 = 4.
        appToolbar?.setMenuBadgeCount(completedOrdersCount + supportChatUnreadCount + playStoreUpdateCount + localUpdateCount)
    }

    // The printer action in the toolbar shows the connection state; the menu is rebuilt for it.
    private fun setDeviceConfig(state: ConnectionState) {
        // invalidateOptionsMenu makes onPrepareMenu run again, which redraws the printer action
        // from actionBarMode.
        actionBarMode = state
        invalidateOptionsMenu()
    }

    // The nutrition facts of the recipe screen's item, in the standard vertical panel; the title
    // names the variant, else the price.
    override fun openNutritionDetails(sizes: List<*>?, priceId: String?, variantParentName: String?, priceLabel: String?) {
        // The panel is built from the open recipe dialog's nutritional panel id; with no recipe
        // dialog shown, a null id is passed to buildNutritionalPanel.
        val panel = KioskDataManager(this, AppDatabase.getAppDatabase(this))
            .buildNutritionalPanel(findRecipeFragment()?.getNutritionalPanelId())
        val panelView = com.bridabex.goops.nutritionFacts.viewgroups.NutritionFactsStandardVertical(this, null)
        panelView.setData(panel)
        // With no variant parent name, the price label becomes the title.
        AlertDialog.Builder(this)
            .setTitle(variantParentName ?: priceLabel)
            .setView(panelView)
            .setPositiveButton(R.string.close, null)
            .show()
    }

    // The USB workstation printer has just been created from the terminal's trays, so the printer
    // action shows it connected.
    private fun onSuccess() {
        setDeviceConfig(ConnectionState.CONNECTED)
    }

    // The view model's selectedMenuPosition observer, set up in setupExpandableList, is what turns
    // this selection into a handleMenuAction call.
    fun navigateTo(menuPosition: Int) {
        sessionViewModel?.selectMenuPosition(menuPosition)
        updateUserSessionVisibility()
    }

    private fun showSyncErrorDialog(isSuccess: Boolean) {
        // Any unregister dialog already shown is dismissed first, so a second call does not stack
        // two of them.
        supportFragmentManager.findFragmentByTag(UnregisterDeviceDialogFragment::class.simpleName)?.let {
            if (it is UnregisterDeviceDialogFragment) {
                (it).dismiss()
            }
        }

        val dialog = UnregisterDeviceDialogFragment.newInstance(isSuccess)

        supportFragmentManager.beginTransaction().apply {
            add(dialog, UnregisterDeviceDialogFragment::class.simpleName)
            // commitAllowingStateLoss lets the dialog be added even after the activity's state was
            // saved, at the cost of the dialog not being restored with that state.
            commitAllowingStateLoss()
        }
    }

    private fun goToMissingReport(
        storeConfig: StoreConfig,
        briroBexReport: BriroBexReport
    ) {
        // Launched in lifecycleScope, so the navigation is dropped if the activity is destroyed
        // before the coroutine runs.
        lifecycleScope.launch {

            AppLogger.logScreenEvent("goToMissingReport", SubOpsMainActivity::class.java.simpleName, "")
            AppLogger.logScreenEvent("StoreConfig: ${ storeConfig.summary}", SubOpsMainActivity::class.java.simpleName, "")
            AppLogger.logScreenEvent("BriroBexReport: ${ briroBexReport.getSummary()}", SubOpsMainActivity::class.java.simpleName, "")

            val bundle = bundleOf()
            // The store config goes in as Serializable and the report as Parcelable, under the
            // same keys onReportSelected and onBriroBexReportClicked use.
            bundle.putSerializable(
                "ARG_DAILY_PRODUCTION_REPORT_STORE_CONFIG",
                storeConfig
            )
            bundle.putParcelable(
                "ARG_DAILY_PRODUCTION_REPORT_KEY",
                briroBexReport
            )

            // The dispatcher and selectItem always get the same id, keeping the shown content and
            // the selected menu item in step.
            if (active) {
                fragmentNavigator?.onPositionClicked(
                    3004,
                    bundle
                )
                selectItem(3004)
            }
            else {
                fragmentNavigator?.onPositionClicked(
                    3002,
                    bundle
                )
                selectItem(3002)
            }
        }
    }

    // Same navigation as goToMissingReport, without its log lines.
    fun goToMissingReportFromBatchDialog(
        storeConfig: StoreConfig,
        briroBexReport: BriroBexReport
    ) {
        lifecycleScope.launch {

            val bundle = bundleOf()

            bundle.putSerializable(
                "ARG_DAILY_PRODUCTION_REPORT_STORE_CONFIG",
                storeConfig
            )
            bundle.putParcelable(
                "ARG_DAILY_PRODUCTION_REPORT_KEY",
                briroBexReport
            )

            if (active) {
                fragmentNavigator?.onPositionClicked(
                    3004,
                    bundle
                )
                selectItem(3004)
            }
            else {
                fragmentNavigator?.onPositionClicked(
                    3002,
                    bundle
                )
                selectItem(3002)
            }
        }
    }

    fun showLabelPreviewFragment(
        mode: LabelPreviewDialogFragment.PrintMode,
        printableBox: PrintableBox,
        itemName: String,
        printAddonsOnASeparateLabel: Boolean?,
        onPreviewDismiss: (() -> Unit)?
    ) {
        // Shown from lifecycleScope, so nothing is shown once the activity is destroyed;
        // onPreviewDismiss is handed to the dialog unchanged.
        lifecycleScope.launch {

            LabelPreviewDialogFragment.create(
                mode = mode,
                printableBox = printableBox,
                itemName = itemName,
                printAddonsOnASeparateLabel = printAddonsOnASeparateLabel,
                onPreviewDismiss = onPreviewDismiss
            ).show(supportFragmentManager, LabelPreviewDialogFragment::class.java.simpleName)
        }
    }

    override fun bindPrinter(
        pricingPreviewData: LabelPrintRequest
    ) {
        // The preview is built from the print request: its secondaryName is passed as the primary
        // price, and the separate-addon flag is left null.
        lifecycleScope.launch {

            LabelPreviewDialogFragment.create(
                mode = pricingPreviewData.mode,
                printableBox = pricingPreviewData.printableBox,
                itemName = pricingPreviewData.itemName,
                printAddonsOnASeparateLabel = null,
                primaryPrice = pricingPreviewData.secondaryName
            ).show(supportFragmentManager, LabelPreviewDialogFragment::class.java.simpleName)
        }
    }

    // INITIAL_TRIGGER_ENTER makes the enter transition fire at once when the device is already
    // inside the circle as the fence is added.
    private fun createGeofenceRequest(geofence: Geofence): GeofencingRequest {
        Log.d("GEOFENCE", "createGeofenceRequest")
        return GeofencingRequest.Builder()
            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
            .addGeofence(geofence)
            .build()
    }

    // Maps each connection status to a printer action state. A created device gives CONNECTED. If
    // not, a disconnected view model gives NONE, which hides the action. A connected one with a
    // kiosk, prepping, timers, custom labels or pricing screen shown and a supported printer gives
    // DISCONNECTED on failure, else CONNECTED. Every other case gives NONE.
    private fun initPrintFlowViewModel() {
        val repository = SubWayApplication.getPrinterConnectionStatusRepository()
        val factory = PrinterConnectionStatusViewModelFactory(applicationContext, repository)
        printFlowViewModel = ViewModelProvider(this, factory)[ConnectionStatusViewModel::class.java]
        printFlowViewModel?.connectionStatusLiveData?.observe(this) {
            if (it.isDeviceCreated) {
                onSuccess()
            } else {
                if (printFlowViewModel?.isConnected== false) {
                    setDeviceConfig(ConnectionState.NONE)
                } else {
                    if (hasFullScreenFragment(getChildFragments()) && !it.isNotSupported) {
                        if (it.isFailure) {
                            setDeviceConfig(ConnectionState.DISCONNECTED)
                        } else {
                            setDeviceConfig(ConnectionState.CONNECTED)
                        }
                    } else {
                        setDeviceConfig(ConnectionState.NONE)
                    }
                }
                invalidateOptionsMenu()
            }
        }

    }

    private fun applyTopMargin(marginTop: Int) {
        // Shows the weather dialog with the given top margin passed to its constructor;
        // onCountChanged calls this.
        WeatherDialogFragment(marginTop).show(supportFragmentManager, WeatherDialogFragment::class.simpleName)
    }

    // The client is built only once. Because this activity is its listener, onConnected then
    // starts the store geofence and reads the last known location. Connecting happens in onStart.
    private fun createGoogleApi2() {
        Log.d("GEOFENCE", "createGoogleApi()")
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

    // Goes home and resets the side menu selection to position 0, after hiding the keyboard.
    private fun cancelEditMode() {
        Utilities.hideKeyboard(this)
        val singleton = ChecklistSingleton.getInstance()
        // In checklist edit mode the navigation is handed to the checklist as the callback of
        // ChecklistEditModeCancelClicked, so it runs only once the checklist has handled the
        // cancel.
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

    // Registers the store fence only while the activity holds none. The radius stored in
    // preferences is converted to a Float and the fence id is "Store-Geofence". If createGeofence
    // returns null, nothing is registered.
    private fun startGeofence2() {
        Log.i("GEOFENCE", "startGeofence()")
        if (geofence == null) {
            val storeGeofence =
                createGeofence(
                    latitude, longitude, AppSharedPreferences[this].getStoreGeofenceRadius().toFloat(),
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
        // The tag "VISIBLE_FRAGMENT" is also used for the report picker dialog in handleMenuAction
        // (position 21), so the type check keeps a picker found under it from being removed.
        val preppingCounts = supportFragmentManager.findFragmentByTag("VISIBLE_FRAGMENT")
        if (preppingCounts is PreppingCountsFragment) {
            supportFragmentManager.beginTransaction().remove(preppingCounts)
                .commit()
        }
    }

    // Asks for balanced-power fixes every 2 * 60 * 1000 = 120000 ms, which is two minutes, and at
    // most one every 30000 ms. Without both the fine and the coarse location permission, nothing
    // is requested.
    private fun startLocationUpdates() {
        AppLogger.logScreenEvent("Starting location updates", "Checklist", "")

        locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            interval = (2 * 60 * 1000).toLong()
            fastestInterval = (30 * 1000).toLong()
        }
        val callback = locationCallback
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            if (locationRequest != null) {
                val mFusedLocationClient = LocationServices.getFusedLocationProviderClient(applicationContext)
                // Fixes arrive on the calling thread's looper and go to locationCallback;
                // stopLocationUpdates removes that same callback.
                mFusedLocationClient.requestLocationUpdates(
                    locationRequest!!, callback,
                    Looper.myLooper()
                )
                    .addOnSuccessListener { }
                    .addOnFailureListener { Log.d("GEOFENCE", "Location Failure") }
            }
        }
    }

    // The main screen opens only after sign-in, so the signed-on flag that logout clears is set here.
    private fun setSignInFlags() {
        AppSharedPreferences.get(this).setSignedIn(true)
    }

    private fun showLicensedMenuIfNeeded() {
        // Runs only while no value is stored, and stores the current one before anything else.
        if (!AppFlavor.hasStoredSubwayValue()) {
            AppSharedPreferences[this].setSubwayValue(AppSettings.subwayValue())

            if (!DemoModeManager.isSetupRequired(this) && !isSyncing) {
                // Licensed entries at menu position 13
                val licensedMenus = menuItems
                    .filter { it.menuPosition == 13 && it.isLicensed == true }

                // Only tablets open the licensed entry automatically, and isSyncing then stops it
                // from happening again.
                if (licensedMenus.isNotEmpty() && active) {
                    handleMenuAction(13, false)
                    isSyncing = true
                }
            }
        }
    }

    // Two sharing paths. Unless the device's own email client is configured, the in-app email
    // dialog gets the files' absolute paths. Otherwise the system chooser gets a send-multiple
    // intent.
    private fun sharePdfs(files: List<File>?, isTemperatureLogs: Boolean) {

            val context: Context = SubWayApplication.getAppContext()
            if (!AppSharedPreferences[context].isSendEmailFromDeviceClient()) {
                val fileNames = ArrayList<String>()
                if (files != null) {
                    for (file in files) {
                        fileNames.add(file.absolutePath)
                    }
                }
                // The email type follows the caller: temperature logs, or employee health reports
                // for every other caller.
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
                // An empty or null list still opens the chooser, just without attachments; each
                // URI is built from the file's path string.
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
        // Creates the side-menu view model and adapter, and routes the list's clicks, expansions
        // and collapses to the companion handlers.
        val modelFactory = ConfigurationViewModelFactory(
            applicationContext,
            true,
            configurationModel,
            SubWayApplication.getPortalSettingsRepository()
        )
        sessionViewModel = ViewModelProvider(this, modelFactory)[SideMenuViewModel::class.java]
        adapter = SideMenuAdapter(this, ArrayList())
        sideMenuAdapter = adapter
        expandableListView?.setAdapter(adapter)

        expandableListView?.setOnGroupClickListener { view5, v, i2, l ->
            onMenuGroupClick(this, view5, v, i2, l)
        }
        expandableListView?.setOnGroupExpandListener { position ->
            onMenuGroupExpanded(this, position)
        }
        expandableListView?.setOnGroupCollapseListener { position ->
            onMenuGroupCollapsed(this, position)
        }
        expandableListView?.setOnChildClickListener { view5, v, i2, i3, l ->
            onMenuChildClick(this, view5, v, i2, i3, l)
        }
        // The observers are attached before buildMenu is called, so they receive the first menu
        // and selection it produces.
        sessionViewModel?.menuItems?.observe(this) {

            adapter?.setGroups(it)
            adapter?.notifyDataSetChanged()
        }
        // Every selection, including one made by navigateTo or selectItem from code, is handled as
        // coming from the drawer, so an open sliding menu is closed afterwards.
        sessionViewModel?.selectedMenuPosition?.observe(this) {
            handleMenuAction(it, true)
        }
       sessionViewModel?.buildMenu()
    }

    private fun cancelTimer() {
        // Stops and drops the session countdown timer kept by the base class; a null timer is left
        // as it is.
        if (sessionTimer != null) {
            sessionTimer?.cancel()
            sessionTimer = null
        }
    }

    private fun goToHomeScreen() {
        // Despite the name, this starts GPS location updates. It does so only on devices with GPS
        // hardware and with the GPS provider enabled, and it logs any exception together with
        // whether the provider was on.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS) ) {
            try {
                locationManager = getSystemService(LOCATION_SERVICE) as? LocationManager
                if (locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true) {
                    // LocationManager.requestLocationUpdates with a listener needs a looper
                    // thread; posting to the UI thread gives it the main looper.
                    runOnUiThread { startLocationUpdates(this) }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                AppLogger.logScreenEvent(
                    "Exception occurred when starting the location monitor service.", "main", "")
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
        // Returns the nav host's primary navigation fragment when that is the media module, and
        // null on any other screen.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return navHostFragment.childFragmentManager.primaryNavigationFragment as? MediaModuleParentFragment
    }

    private fun getChildFragments(): List<Fragment>? {
        // An empty list when the nav host is missing or not yet added, so hasFullScreenFragment
        // then reports no full-screen screen.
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
        val calendar = Calendar.getInstance(Locale.getDefault().usDefault())
        // A schedule with no unscheduled value is first processed in the background with the
        // prepping DAOs, and PreppingScheduleConfirmListener receives the result. Any other
        // schedule opens at once.
        if (preppingThawingScheduleModel.unscheduled == null) {
            val db = AppDatabase.getAppDatabase(this)
            Utilities.runInBackground(
                PreppingThawingScheduleAction(preppingThawingScheduleModel, this,
                    db.preppingRevisionDao(), db.preppingThawingScheduleDao(), calendar),
                PreppingScheduleConfirmListener(preppingThawingScheduleModel, this,
                    preppingScheduleStatus, calendar)
            )
        } else {
            // Any activity type other than PREPPING_TYPE is labelled "Thawing".
            val activityType = if (preppingThawingScheduleModel.activity == Parameters.PREPPING_TYPE) "Prepping" else "Thawing"
            openPreppingSchedule(activityType, preppingThawingScheduleModel, preppingScheduleStatus, calendar)
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun getPendingIntent(): PendingIntent {
        // The lazily built geofence intent, the same object on every call.
        return geofencePendingIntent
    }

    override fun setSelectedMenuItem(itemPosition: Int) {
        // Remembers the module position in preferences, and clears the operator session when the
        // user moves between modules.
        val sharedPreferences = AppSharedPreferences.get(this)
        val sharedPreferencesModulePosition = sharedPreferences.getCurrentModulePosition()
        if (sharedPreferencesModulePosition != itemPosition) {

            // Module positions that are remembered as the current module
            val arr = listOf(1, 8, 5, 12, 4, 18, 3, 6, 20, 21, 3002, 30)
            // For example, with 8 stored, switching enabled and no pending session, selecting 12
            // clears the session and stores 12. A position not in the list, such as 14, leaves
            // both the stored position and the session alone. A stored -1 means no module yet, so
            // nothing is cleared.
            if (arr.contains(itemPosition) ) {
                if (sharedPreferencesModulePosition != -1 && AppSettings.isSessionSwitchingEnabled ) {
                    if (!hasPendingSession() ) {
                        clearSessionData()
                    }
                }
                AppSharedPreferences.get(this).setCurrentModulePosition(itemPosition)
            }
        }
    }

    // Reads the fused client's last location once, after checking both location permissions
    // itself.
    @SuppressLint("MissingPermission")
    private fun getLastKnownLocation() {
        AppLogger.logScreenEvent("Getting last known location", "Checklist", "")

        val context = applicationContext
        if (context != null
            && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            val locationClient = LocationServices.getFusedLocationProviderClient(context)
            val getLastLocationTask = locationClient.lastLocation
            // The field is set first, so getLastLocation2 reads this same fix. A null fix skips
            // the radius check, stores a null accuracy and saves no coordinates, but the time is
            // still saved.
            getLastLocationTask.addOnSuccessListener { lastLocation2: Location? ->
                this.lastLocation = lastLocation2

                val locationEntity = getLastLocation2(this)
                locationEntity?.let { onLocationChanged(it) }

                setGeofenceRadius(this, if (lastLocation2 != null) lastLocation2.accuracy else null)
                if (lastLocation2 != null) {
                    AppSharedPreferences.get(context).setLastKnownLatitudeLocation(lastLocation2.latitude.toString())
                    AppSharedPreferences.get(context).setLastKnownLongitudeLocation(lastLocation2.longitude.toString())
                }
                AppSharedPreferences.get(context).setLastKnownTimeLocation(System.currentTimeMillis())
            }
        }
    }

    // Each attached fragment can change which container is shown.
    private fun handleFragmentAttached() {
        updateFragmentContainerVisibility()
    }

    private fun updateFragmentContainerVisibility() {
        // On tablets (active) nothing changes here.
        if (active) {
            return
        }
        menuUserSessionView?.hideUserText()
        // childFragmentManager throws IllegalStateException while the nav host fragment is not
        // attached, and that case is treated like having no fragments.
        val fragmentManager = try {
            navHostFragment?.childFragmentManager
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
            null
        }
        if (fragmentManager != null && fragmentManager.fragments.isNotEmpty()) {
            val currentFragment = fragmentManager.fragments.last()
            // The last child decides. Glide's request manager fragment, a checklist, the
            // switch-users dialog or home hides the content layout, and other screens leave it as
            // it was.
            when {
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

    private fun refreshAfterSetup() {
        // Posts ConfigLoader so the bus observer shows the syncing dialog, then asks for a manual,
        // post-data-only sync. Its completion clears the reload flag, posts
        // ConfigurationLoadedEvent to close the dialog and passes the result to
        // handleSuccessChange.
        MainBus.instance?.post(ConfigLoader())
        isRefreshing = true
        startSync(false, true, true) { success ->
            setReloadPending(this@SubOpsMainActivity, false)
            MainBus.instance?.post(ConfigurationLoadedEvent())
            handleSuccessChange(this@SubOpsMainActivity, success)
        }
    }

    private fun showAutomaticTimeError() {
        // Not cancelable; only the close button, which just dismisses, ends it.
        val alertDialog = AlertDialog.Builder(this).create()
        alertDialog.setTitle(getString(R.string.error_automatic_time_title))
        alertDialog.setMessage(getString(R.string.error_automatic_time_message))
        alertDialog.setCancelable(false)
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.close)) { di, id ->
            dismissDialogOnCancel(di, id)
        }
        alertDialog.show()
    }

    // Skipped right after a sign-in sync unless forced or requested
    private fun startSync(
        forceSync: Boolean = false,
        isManualSync: Boolean = false,
        postDataOnly: Boolean = false,
        onComplete: ((Boolean) -> Unit)? = null
    ) {
        // For example, with the activity launched with SIGN_IN_SYNC true, a call with forceSync
        // false while isSyncRequested is false syncs nothing. A setReloadPending(true) or
        // registerCallback beforehand lets the same call through.
        if (!intent.getBooleanExtra("SIGN_IN_SYNC", false) || forceSync || isSyncRequested) {
            val activity = findActivity(this)
            // The sync is always forced (forceSync = true); this method's forceSync only decides
            // whether the sync runs at all.
            OfflineDataManager.requestSyncWithOptions(
                activity,
                forceSync = true,
                isManualSync = isManualSync,
                skipBackgroundSync = postDataOnly
            ) { success, _ ->
                val simpleName = SubOpsMainActivity::class.java.simpleName
                AppLogger.logScreenEvent("Sync callback", simpleName, "")
                appManager?.refresh {
                    // onComplete receives the sync result. It runs only after the sync callback
                    // and the refresh, so if appManager is null it is never called.
                    onComplete?.invoke(success)
                }
            }
        }
        // Pending uploads and logs go out on every call, whether or not the sync ran.
        PendingUploadManager.upload()
        Utilities.uploadLogs(this)
    }

    // The support portal stands in for the help center: the dialog offers to open its page.
    private fun showSupportDialog(portalUrl: String) {
        AlertDialog.Builder(this)
            .setTitle(R.string.help_center)
            .setMessage(portalUrl)
            .setPositiveButton(R.string.ok) { _, _ -> Utilities.openUrl(this, portalUrl) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun findRecipeFragment(): RecipeFragment? {
        // Found under the class's simple name, the tag onItemSelected2 and onConfigPresetSelected
        // show the recipe dialog under.
        return supportFragmentManager
            .findFragmentByTag(RecipeFragment::class.simpleName) as? RecipeFragment
    }

    private fun showUpdatePrintServiceDialog() {
        // Not cancelable; "update now" opens the print service download page and closes the
        // dialog.
        val dialog = AlertDialog.Builder(this).create()
        dialog.setTitle(getString(R.string.update_print_service_sdk_required_title))
        dialog.setMessage(getString(R.string.update_print_service_sdk_required_message))
        dialog.setCancelable(false)
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.update_now)) { _, _ ->
            openPrintServiceLink()
            dialog.dismiss()
        }
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.close)) { _, _ ->
            dialog.dismiss()
        }
        dialog.show()
    }

    // Users can be switched unless the store turned user management off.
    private fun isUserSwitchingEnabled(): Boolean =
        AppSharedPreferences[this].getUserManagement() != session.SessionRequirement.Off

    private fun updateUserSessionVisibility() {
        // Tablets show or hide the user switching control by the store's user management setting
        // and always show the content layout; phones work out the container again instead.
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
        scaleManager?.disconnectAll()
    }

    private fun updateToolbarOffset() {
        // For example, 10 + 2 + 0 + 1 gives the toolbar an offset of 13.
        val offsetY = firstPanelHeight + currentIndex + pendingPosition + currentMenuPosition
        appToolbar?.updateOffset(offsetY)
    }

    private fun setInternetConnected(hasInternet: Boolean) {
        // The toolbar's internet icon shows online or offline; with no toolbar nothing happens.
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
        // The movement method is set after show(), once the dialog's message view exists; without
        // it the span in the message is not clickable.
        dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun updateStoreNumber() {
        // The store number is shown as both the toolbar's store number and its subtitle; with no
        // current store, both become empty.
        appToolbar?.let { toolbar ->
            val storeNumber = StoreManagerGoOps.currentStoreNumber(this) ?: ""
            toolbar.setStoreNumber(storeNumber)
            toolbar.setSubTitle(storeNumber)
        }
    }

    private fun loadReports() {
        val licenses = LicensingInfo.getLicenses(SubWayApplication.getAppContext())
        // Temperature-log reports are asked for only when the licences include temp.
        reportViewModel?.getReports(
            licenses?.temp == true,
            ChecklistModule.instance?.repository
        )
        // Removing earlier observers first keeps repeated calls from stacking them, and clearing
        // the LiveData once read keeps a later observe from replaying the old list.
        reportViewModel?.reportsLiveData?.removeObservers(this)
        reportViewModel?.reportsLiveData?.observe(this) { list ->
            reportViewModel?.clearReportsLiveData()
            // No reports shows a notice, exactly one opens that report directly, and more let the
            // user pick.
            if (list.isEmpty()) {
                showNoHaccpReportsDialog()
            } else if (list.size == 1) {
                openReport(list.first().id)
            } else {
                showHaccpLogs(ArrayList(list))
            }
        }
    }

    private fun openPreppingSchedule() {
        // Before the prepping schedule quick start is done, the nested settings screen opens at
        // that step with an explanation, instead of OpenPreppingScheduleEvent being posted.
        if (UserDefaultManager.isQuickStartPreppingScheduleComplete) {
            MainBus.instance?.post(OpenPreppingScheduleEvent())
        } else {
            val intent = Intent(this, SettingsNestedActivity::class.java)
            intent.putExtra(
                "EXTRA_NESTED_SETTING_MESSAGE_DIALOG",
                getString(R.string.you_need_to_configure)
            )
            intent.putExtra("EXTRA_NESTED_SETTING", "USER_DEFAULTS_QUICK_START_STARTUP_PREPPING_SCHEDULE")
            startActivity(intent)
            mainDrawerLayout?.closeDrawers()
        }
    }

    private fun onEmptyHook() {}

    private fun showConnectingDialog() {
        // Shows the shared progress dialog with the connecting text.
        ProgressDialogManager.getInstance().showDialog(
            supportFragmentManager,
            getString(R.string.str_connecting),
            false
        )
    }

    private fun dismissDataInsertionDialog() {
        val helper = DeviceIdHelper
        // Only these terminals show the data insertion dialog, so only they dismiss it here.
        if (helper.isBohaTerminal(this) || helper.isAdTerminal(this)) {
            AppLogger.logScreenEvent("hiding data insertion dialog", SubOpsMainActivity::class.simpleName ?: "", "")
            if (dataInsertionDialog != null) {
                dataInsertionDialog?.dismiss()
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
        startActivity(Intent("android.intent.action.VIEW", uri))
    }

    // Not shown while the progress dialog is visible
    private fun showDataInsertionDialog(module: PortalDataManager.SyncType, previousEtag: String?) {
        val helper = DeviceIdHelper
        if (helper.isBohaTerminal(this) || helper.isAdTerminal(this)) {
            AppLogger.logScreenEvent("showing data insertion dialog", SubOpsMainActivity::class.simpleName ?: "", "")
            val progressDialog = ProgressDialogManager.getInstance().fragment
            if (progressDialog == null || !progressDialog.isVisible) {
                // The field is replaced on each show, so dismissDataInsertionDialog reaches only
                // the latest dialog.
                dataInsertionDialog = DataInsertionProgressDialog.newInstance(module, previousEtag)
                dataInsertionDialog?.show(supportFragmentManager, DataInsertionProgressDialog::class.simpleName)
            }
        }
    }

    private fun isHomeFragmentVisible(): Boolean {
        // Used in onCreate to decide whether the toolbar starts with a back button.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return navHostFragment.childFragmentManager.primaryNavigationFragment is HomeFragment
    }

    private fun showDisplaySizeChangedDialog() {
        val builder = AlertDialog.Builder(this, R.style.MaterialAlertDialogStyle)
        builder.setMessage(getString(R.string.on_display_size_changed))
        builder.setCancelable(false)
        // OK recreates the activity so its views are rebuilt at the new density; the dialog cannot
        // be cancelled any other way.
        builder.setPositiveButton(getString(R.string.ok)) { _, _ -> recreate() }
        val dialog = builder.create()
        dialog.show()
    }

    private fun hasFullScreenFragment(list: List<Fragment>?): Boolean {
        // True when any child is a kiosk, prepping, timers, custom labels or pricing screen; a
        // null list counts as none. These are the screens that keep the printer action in the
        // toolbar.
        return list?.any { fragment ->
            fragment is KioskFragment ||
                fragment is PreppingFragment ||
                fragment is TimersParentFragment ||
                fragment is CustomLabelsFragment ||
                fragment is PricingFragment
        } ?: false
    }

    private fun onDialogConfirm(dialog: DialogInterface?, whichButton: Int) {
        // Restarts the whole app when the dialog's button is confirmed.
        Utilities.restartApp(this)
    }

    private fun navigateToDate(myDate: Date?) {
        // Opens position 1 with the date under ARGUMENT_DATE; a null date sends an empty bundle.
        fragmentNavigator?.onPositionClicked(
            position = 1,
            args = Bundle().apply {
                myDate?.let { putSerializable("ARGUMENT_DATE", it) }
            }
        )
    }

    fun subscribeToDiagnosticFlow(callback: (() -> Unit)?) {
        // The subscription is kept in disposables, so onDestroy ends it. A completed run does
        // nothing here, a repaired one shows the info dialog, and errors go to
        // DiagnosticsErrorLogger.
        DiagnosticFlowLauncher.launchDiagnostic(this, "", isBohaOps = AppFlavor.isBohaOps())
            .subscribeBy(
                onNext = { output ->
                    when (output) {
                        DiagnosticToolFlow.DiagnosticOutput.DiagnosticCompleted -> {
                        }
                        DiagnosticToolFlow.DiagnosticOutput.DiagnosticRepaired -> {
                            showInfoDialog()
                        }
                    }
                },
                onError = DiagnosticsErrorLogger
            )
            .addTo(disposables)
    }

    private fun unlockNavigationLater() {
        // Called when the sliding menu has opened, releasing the touch lock.
        navigationLocked = false
    }

    private fun showNoHaccpReportsDialog() {

        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(StringResources2.no_haccp_reports))
        builder.setPositiveButton(getString(StringResources2.ok)) { dialog, _ ->
            dialog.dismiss()

        }
        // Dismissing the notice, by button or otherwise, refreshes the home screen's buttons.
        builder.setOnDismissListener {
            refreshHomeFragment()
        }
        builder.show()
    }

    private fun lockNavigation() {
        // Called when the sliding menu starts closing, so touches are ignored until it has closed.
        navigationLocked = true
    }

    private fun unlockNavigation() {
        navigationLocked = false
    }

    /**
     * Handle back press
     */
    private fun handleBackPress() {
        // Runs when the nav host's back stack changes and when the toolbar menu button is pressed,
        // bringing the toolbar in line with the destination now shown.
        AppLogger.debug("SubOpsMainActivity onBackPressed")

        Utilities.hideKeyboard(this)
        val backStackEntry = navHostFragment?.childFragmentManager?.backStackEntryCount
        Log.i("backStackEntry","" + backStackEntry)
        updateFragmentContainerVisibility()

        // Back stack not empty: update the toolbar for the current destination
        val hasHistory = navHostFragment
            ?.childFragmentManager
            ?.backStackEntryCount
            ?.let { it > 0 } ?: false

        if (hasHistory) {
            val currentDestinationId =
                fragmentNavigator?.currentDestinationId()

            // With home visible, the back arrow shows only for a top-level destination; with home
            // hidden it always shows. With no home reference, isVisible is null and matches
            // neither branch, so the arrow is hidden.
            val showToolbarBack = when {
                homeFragment?.isVisible == true -> {
                    fragmentNavigator?.getTopLevelDestinations()
                        ?.let { top ->
                            currentDestinationId in top
                        } ?: false
                }

                homeFragment?.isVisible == false -> true
                else ->  false
            }
            if (showToolbarBack) {
                appToolbar?.showBackButton(BackPressedAction(this))
            } else {
                appToolbar?.hideBackButton()
            }
            // Tablets use the themed style and, on the single report screen, a left "reports"
            // button that reopens the report list; phones use the light style.
            if (SubWayApplication.isTablet){
                appToolbar?.applyThemedStyle()
                if (currentDestinationId == ResourceIds.briroBexReportFragment ){
                    appToolbar?.showLeftButton(getString(StringResources2.reports), ReloadAction(this))
                } else {
                    appToolbar?.hideLeftButton()
                }
            } else {
                appToolbar?.applyLightStyle()
            }
        } else {
            // Back stack empty: restore the home view
            updateToolbarVisibility()
            appToolbar?.hideBackButton()
            homeFragment?.resetHomeView()

        }
        // Hides the printer action unless a full-screen screen is still shown.
        resetMenuModeIfEmpty()
    }

    private fun showConfirmExitDialog() {
        // Yes finishes the activity; no only dismisses the dialog.
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(StringResources2.confirm_exit_app))
        builder.setNegativeButton(getString(StringResources2.no)) { dialog, _ ->
            dialog.dismiss() }
        builder.setPositiveButton(getString(StringResources2.yes)) { dialog, _ ->
            dialog?.dismiss()
            finish()
        }
        builder.show()
    }

    private fun handleReportPrint() {
        // Acts only on the report screen. Temperature logs print their selected PDFs. Employee
        // health reports export the selected ones when the user holds the timer permission ids
        // with "1", and otherwise a message explains why not.
        val currentDestination = fragmentNavigator?.currentDestinationId()
        if (currentDestination == ResourceIds.reportFragment) {
            val fragment = reportFragment?.getContentFragment()
            if (fragment is TemperatureLogsFragment) {
                val ids = fragment.getSelectedLogIds()
                printLinkedDocuments(ids)
            } else if (fragment is EmployeeHealthReportFragment) {
                if (UserRolesManager.hasPermissions(
                        this,
                        UserRolesManager.getTimerPermissionIds(),
                        "1"
                    )) {
                    fragment.exportSelectedReports(true)
                } else {
                    showMessage(getString(StringResources2.employee_health_permission))
                }
            }
        }
    }

    private fun printLinkedDocuments(ids: ArrayList<Int>?) {
        // A null list does nothing. The overlay stays up until the PDFs are cached, and
        // PrintDocumentActivity then gets their cached file names.
        ids?.let { documentIds ->
            overlayView?.visibility = View.VISIBLE
            PdfFileCache.fetchFiles(this, documentIds) {
                overlayView?.visibility = View.GONE
                startActivity(Intent(this, PrintDocumentActivity::class.java).apply {
                    putExtra("ARG_LINKS", documentIds.map { PdfFileCache.pdfFileName(it.toInt()) } as ArrayList<String>)
                })
            }
        }
    }

    private fun printFiles(files: ArrayList<File>?) {
        // Only the files' names are passed, not their paths.
        startActivity(Intent(this, PrintDocumentActivity::class.java).apply {
            putExtra("ARG_LINKS", files?.map { it.name } as ArrayList<String>)
        })
    }

    private fun dismissDialogOnCancel(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }

    private fun startPrintActivity() {
        val context = SubWayApplication.getAppContext()
        // Launches the print flow on the application context with a connect-to-printer request and
        // SubOpsMainActivityCallback as its callback.
        PrintActivity.launch(
            appContext = context,
            printRequest = PrintRequest(
                printAction = PrintAction(),
                printFlowRequestType = PrintAction2.ConnectToPrinter
            ),
           SubOpsMainActivityCallback()
        )
    }

    private fun showGs1UpdateResult(success: Boolean){
        // The message reports whether the GS1 prefix update succeeded; the dialog is cancelable
        // and OK only dismisses.
        val alertDialog: AlertDialog = AlertDialog.Builder(this).create()
        if (success) {
            alertDialog.setMessage(getString(StringResources2.gs1_company_prefixes_updated))
        } else {
            alertDialog.setMessage(getString(StringResources2.update_gs1_error))
        }
        alertDialog.setCancelable(true)
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(StringResources2.ok)) { dialog, _ ->
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    private fun closeSlidingMenu() {
        // The keyboard is hidden before the menu moves.
        Utilities.hideKeyboard(this)
        val storedConfig = ConfigurationManager.getStoredConfiguration(this)
        if (storedConfig.isAuthenticationRequiredForMenuButton != null) {
            if (storedConfig.isAuthenticationRequiredForMenuButton == false) {
                // Every branch calls toggle() on the sliding menu. The stored configuration and the PIN
                // and active-user checks only decide which branch runs, not the result.
                slidingMenu?.toggle()
            } else {
                if (AppPreferences.getInstance(this).getIsPinRequired() &&
                    AppPreferences.getInstance(this).isUserSignedIn()) {
                    slidingMenu?.toggle()
                } else {
                    slidingMenu?.toggle()
                }
            }
        } else {
            slidingMenu?.toggle()
        }
    }

    private fun refreshHomeFragment() {
        // Acts only when the nav controller's current destination is home; elsewhere it does
        // nothing.
        val nav_host = navHostFragment
        if (nav_host != null) {
            val controller = nav_host.navController
            val currentDestination = controller.currentDestination
            if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
                homeFragment?.hideShowButtons()
            }
        }
    }

    private fun startTimerDialog() {
        // Phones never open it. On tablets TimerDialogActivity opens only when the timer DAO
        // reports the timer dialog as dismissed.
        if (!active) {
            return
        }
        val mDb: AppDatabase = AppDatabase.getAppDatabase(this)
        if (mDb.timerDao().getHasDismissed()) {
            startActivity(Intent(this, TimerDialogActivity::class.java))
        }
    }

    private fun subscribeToSyncEvents() {
        val bus = MainBus.instance
        if (bus != null) {
            // Events are received on an io thread and handled on the main thread; the subscription
            // lives in disposables until onDestroy.
            disposables.add(
                bus.observeEvents()
                    .subscribeOn(Schedulers.io())
                    .observeOn(
                        AndroidSchedulers.mainThread()
                    )
                    .doOnError({th -> th.printStackTrace()})
                    .subscribe({
                        // ConfigLoader and ProgressMessageEvent show the shared progress dialog
                        // with a message, and ConfigurationLoadedEvent dismisses it, so posting
                        // these on MainBus is how the rest of this class opens and closes the
                        // loader.
                        when (it) {
                            is ConfigLoader -> {
                                ProgressDialogManager.getInstance().showDialog(supportFragmentManager,
                                    getString(R.string.syncing_data))
                            }
                            is ProgressMessageEvent -> {
                                ProgressDialogManager.getInstance().showDialog(
                                    supportFragmentManager,
                                    it.message
                                )
                            }
                            is ConfigurationLoadedEvent -> {
                                ProgressDialogManager.getInstance().dismiss()
                            }
                            is LicensingState -> {
                                enforceLicensing(it.licensingModuleWrapper)
                                checkInternetConnection()
                            }
                            is HomeRefreshEvent -> homeFragment?.hideShowButtons()

                            is InternetCheckEvent -> checkInternetConnection()

                            is ModuleStatus -> {
                                if (it.enabled) {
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
                                    Date(preferences.getSettingsLastDataSync())
                                if (lastSyncDate.isInSameDay(today)) {
                                    // return@subscribe only leaves this event's handler; the
                                    // subscription keeps receiving events.
                                    return@subscribe
                                }

                                val lastShownPopupForDate: Date =
                                    Date(preferences.getSettingsLastShownSyncErrorPopup())
                                // For example, with the last successful sync and the last popup
                                // both yesterday, the popup shows and today is stamped, so a
                                // second error later today shows nothing.
                                if (!lastShownPopupForDate.isInSameDay(today)) {
                                    preferences.setSettingsLastShownSyncErrorPopup(System.currentTimeMillis())
                                    showSyncFailedDialog()

                                    AppLogger.logMessage(
                                        "Error Sync from background - Showing sync error popup - Last Successful Data Sync at " +
                                                Date(AppSharedPreferences.get(SubWayApplication.getAppContext()).getSettingsLastDataSync())
                                    )
                                }
                            }

                        }
                    }, { error -> error.printStackTrace() })
            )
        }
    }

    private fun updateGs1CompanyPrefixes() {
        // Skipped for standalone builds, AD terminals and when no value is stored.
        // ProgressMessageEvent shows progress while the prefixes update, and
        // ConfigurationLoadedEvent closes it when done.
        if (!AppFlavor.isStandaloneOps() && !DeviceIdHelper.isAdTerminal(this)) {
            if (AppFlavor.hasStoredSubwayValue()) {
                GS1CompanyPrefix.fillBuiltInJsonFileInDb(this) { isUpdating ->
                    if (isUpdating) {
                        val bus = MainBus.instance
                        bus?.post(ProgressMessageEvent(getString(R.string.updating_gs1_company_prefixes)))
                    } else {
                        val bus = MainBus.instance
                        bus?.post(ConfigurationLoadedEvent())
                    }
                }
            }
        }
    }

    // When active is false, the logs appear in a full-screen popup anchored on drawerLayout.
    // Otherwise they appear in a dialog whose dismissal refreshes the home screen.
    private fun showHaccpLogs(logsList: ArrayList<LogsData>) {
        if (!active) {
            val inflater = LayoutInflater.from(this)
            val layout = inflater.inflate(R.layout.popup_window_haccp, null)
            val btnClose = layout.findViewById<Button>(R.id.button_done)
            val lvHaccp = layout.findViewById<ListView>(R.id.list_haccp)
            popupWindow2 = PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val arrayAdapter: ArrayAdapter<LogsData> = ArrayAdapter(this, R.layout.simple_list_item, logsList)
            lvHaccp?.adapter = arrayAdapter
            // A tap opens that log's report and closes the popup.
            lvHaccp?.setOnItemClickListener { _, _, position, _ ->
                if (position != -1) {
                    openReport(logsList[position].id)
                    popupWindow2?.dismiss()
                }
            }
            btnClose.setOnClickListener { popupWindow2?.dismiss() }
            // Shown full size and centred over drawerLayout.
            popupWindow2?.showAtLocation(drawerLayout, Gravity.CENTER, 0, 0)
        } else {
            val builder = AlertDialog.Builder(this)
            val adapter = HaccpLogsAdapter(this, logsList)
            builder.setCancelable(true)
            // Tapping a row opens that log's report.
            builder.setAdapter(adapter) { _, which -> openReport(logsList[which].id) }
            val alert = builder.create()
            alert.show()
            alert.setOnDismissListener { refreshHomeFragment() }
        }
    }

    private fun registerGeofence(geofencingRequest: GeofencingRequest) {
        // Gives up without Play Services or without both location permissions; the registration's
        // success and failure are not reported anywhere.
        Log.d("GEOFENCE", "addGeofence")

        if (!checkGooglePlayServices()) {
            return
        }

        val context = applicationContext
        if (context != null) {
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
        // Same stop as cancelTimer; onPause calls this one.
        if (sessionTimer != null) {
            sessionTimer?.cancel()
            sessionTimer = null
        }
    }

    private fun showDialogFragment() {
        // An existing sign-out dialog is dismissed first, so only one shows.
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
        // Replaces the configuration with the stored one when a configuration file exists or its
        // content reads non-empty; otherwise the current model stays.
        if (JsonFileManager.hasConfigurationFile(this) ||
                !TextUtils.isEmpty(JsonFileManager.readConfigurationFile(this))) {
            configurationModel = ConfigurationManager.getStoredConfiguration(this)
        }
    }

    private fun openReport(reportId: String) {
        refreshToolbar()
        val bundle = Bundle()
        bundle.putString("REPORT_ID", reportId)
        // Position 4 with REPORT_ID opens the report.
        fragmentNavigator?.onPositionClicked(4, bundle)
        // Selecting -9651 moves the side menu selection off 4 without running the menu handler
        // again, which would load the report list a second time; handleMenuAction returns at once
        // for -9651.
        navigateTo(-9651)
        resetMenuModeIfEmpty()
    }

    private fun resetMenuModeIfEmpty() {
        // Sets the printer action to NONE and redraws the menu unless a full-screen screen is
        // shown.
        val fragments = getChildFragments()
        if (!hasFullScreenFragment(fragments)) {
            actionBarMode = ConnectionState.NONE
            invalidateMenu()
        }
    }

    private fun showScaleDialog(scale: Scale) {
        // Shows the information dialog for the given scale.
        val dialogFragment: DialogFragment = ScaleInfoDialogFragment.newInstance(scale)
        dialogFragment.show(supportFragmentManager, ScaleInfoDialogFragment::class.simpleName)
    }

    private fun isWithinStoreRadius(locLat: Double, locLont: Double): Boolean? {
        // Returns null when either coordinate is exactly 0.0 or the store has no coordinates.
        // Otherwise it returns whether the straight-line distance is strictly below the stored
        // geofence radius: for a radius of 100, 99.5 metres is inside and 100 metres is not.
        var isInRadius: Boolean? = null

        if (locLat != 0.0 && locLont != 0.0) {
            val storeGoOps: StoreGoOps? = StoreManagerGoOps.currentStore(this)
            if (storeGoOps?.latitude != null && storeGoOps?.longitude != null) {
                val subWayLocLat: Double = storeGoOps!!.latitude!!
                val subWayLocLon: Double = storeGoOps!!.longitude!!
                val results = FloatArray(1)
                Location.distanceBetween(subWayLocLat, subWayLocLon, locLat, locLont, results)
                val distanceInMeters = results[0]
                isInRadius = distanceInMeters < AppSharedPreferences.get(this).getStoreGeofenceRadius()
            }
        } else {
            AppLogger.logScreenEvent("Current location returned empty (from location tracking)", "Checklist", "")

        }

        return isInRadius
    }

    private fun showPreppingFetchError() {
        // Cancelable; closing it, by button or otherwise, refreshes the home screen's buttons.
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

    private fun checkLabelSizeConfigurationForTerminals() {
        // shouldShowDialog runs on the IO dispatcher, and refreshReports then runs back on the
        // main thread.
        lifecycleScope.launch {
            val shouldShowDialog = withContext(Dispatchers.IO) { shouldShowDialog() }
            if (shouldShowDialog) {
                refreshReports()
            }
        }
    }

    private fun setToolbarTitle(title: String) {
        // The title is set on the toolbar; with no toolbar nothing happens.
        appToolbar?.title = title
    }

    private fun enforceLicensing(licensingModuleWrapper: LicensingModuleWrapper) {
        // A wrapper without licensing info changes nothing. A module screen is left for home when
        // the licence says to leave that module, home refreshes its buttons, and destinations not
        // listed are untouched.
        val licensingInfo = licensingModuleWrapper.licensingInfo ?: return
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
            homeFragment?.hideShowButtons()
        }
    }

    private fun loadSettings(b: Date?) {
        // Posts the loading message, then syncs prepping data. When that ends, the loader closes
        // and the date opens if prepping has become active; otherwise the home screen refreshes,
        // with the session dialog when nobody is signed in.
        val mainBus = MainBus.instance
        if (mainBus != null) {
            val loadingMessage = getString(StringResources2.loading_settings_cloud)
            mainBus.post(LoadingSettingsCloudEvent(loadingMessage))
        }
        DemoModeManager.syncPrepData(this@SubOpsMainActivity) { _, _ ->
            val finishedBus = MainBus.instance
            finishedBus?.post(ConfigurationLoadedEvent())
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

    private fun onDialogDismissedWithDismiss(dialog: DialogInterface) {
        refreshHomeFragment()
    }

    private fun showInfoDialog() {
        // Shown after the diagnostic tool reports a repair.
        val dialogFragment = InfoDialogFragment.newInstance()
        dialogFragment.show(
            supportFragmentManager,
            InfoDialogFragment::class.java.simpleName
        )
    }

    // Settings are loaded and nobody is signed in: the session dialog opens when a session is
    // required, and the home screen shows the loaded settings.
    private fun onSettingsLoadedWithoutUser() {
        refreshHomeFragment()
        if (UserRolesManager.isSessionRequired(this)) {
            showSessionDialog(null)
        }
    }

    private fun onSettingsLoadedWithUser() {
        // With a user signed in, only the home screen is refreshed.
        refreshHomeFragment()
    }

    // Startup stops at the licence notice while the store has no licences on record.
    private fun onBlockedLicense() {
        AlertDialog.Builder(this, R.style.MaterialAlertDialogStyle)
            .setMessage(getString(StringResources2.error_renew_license))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.ok)) { dialog, id -> dismissDialogOnCancel(dialog, id) }
            .create()
            .show()
    }

    // The main screen is the home destination; it is navigated to when forced, otherwise the
    // home screen already shown is refreshed.
    private fun startMainScreen(forceHome: Boolean) {
        if (forceHome) {
            fragmentNavigator?.navigateHome()
        }
        refreshHomeFragment()
    }

    private fun setupLicensedStartup() {
        // Each call replaces the session manager created in onCreate, and onResume makes one on
        // every resume.
        nomeSession = SessionManager(this@SubOpsMainActivity, this@SubOpsMainActivity)
        if (nomeSession == null) {
            return
        }
        if (!nomeSession!!.isLicensed) {
            onBlockedLicense()
        } else if (UserRolesManager.isAccessAllowed()) {
            // When the state is saved, startMainScreen is deferred by a post to this thread's looper
            // instead of running now. When false it runs immediately.
            if (!supportFragmentManager.isStateSaved) {
                startMainScreen(false)
            } else {
                // Handler() takes the current thread's looper, so startMainScreen runs later on
                // this same thread.
                Handler().post(
                    Runnable {
                        startMainScreen(false)
                    }
                )
            }
        }
    }

    private fun showSyncFailedDialog() {
        // The dialog variable is assigned after the listener that reads it is created; the
        // listener runs only on a click, by which time it holds the dialog.
        var syncErrorAlertDialog: Dialog? = null
        val builder = AlertDialog.Builder(this, R.style.MaterialAlertDialogStyle)
            .setMessage(getString(StringResources2.sync_failed_please_check_your_network_connection_and_try_again))
            .setNegativeButton(
                getString(R.string.support_diagnostics_tool_title),
                { di: DialogInterface, i: Int ->
                    onSyncErrorRetryClick(this, syncErrorAlertDialog, di, i)
                })
            .setPositiveButton(android.R.string.ok, null)
        syncErrorAlertDialog = builder.create()
        syncErrorAlertDialog?.show()
    }

    override fun onCancel2() {
        // Opens the pricing print mode dialog.
        val dialog = PricingPrintModeDialogFragment.createInstance()
        dialog.show(
            supportFragmentManager,
            PricingPrintModeDialogFragment::class.java.simpleName
        )
    }

    override fun onBatchPrint(menuId: String?) {
        // Kept so that onCancel can close its loading state and onBatchDialogDismissed can drop
        // it.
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
        nomeItem: NomeItem,
        categoryId: String?,
        menuId: String?,
        tenantId: String?,
        showContent: Boolean,
        items: List<NomeItem?>?
    ) {
        Utilities.hideKeyboard(this@SubOpsMainActivity)
        // An existing RecipeFragment triggers onDialogClosed before the new one is created, so
        // that handling runs first.
        findRecipeFragment()?.let { onDialogClosed() }
        val fragment = RecipeFragment()
        val args = Bundle()
        args.putParcelable("nome_item", nomeItem)
        args.putString("nome_menu_id", menuId)
        args.putString("tenant_id", tenantId)
        args.putString("nome_category_id", categoryId)
        // For example, a variable-weight item opens with its content shown even when showContent
        // is false.
        val isVariableWeightItem: Boolean = nomeItem?.variableWeightProduct ?: false
        args.putBoolean(
            "show_dialog_content",
            isVariableWeightItem || showContent
        )
        // A null item list becomes empty, and null entries are dropped.
        args.putParcelableArrayList(
            "nome_item_list",
            ArrayList<Parcelable>(
                items?.filterNotNull() ?: ArrayList<Parcelable>()
            )
        )
        fragment.arguments = args
        fragment.show(
            supportFragmentManager,
            RecipeFragment::class.simpleName
        )
    }

    fun selectItem(itemPosition: Int) {
        // Unlike navigateTo, this does not refresh the session view's visibility.
        sessionViewModel?.selectMenuPosition(itemPosition)
    }

    override fun onCurrentUserDeleted() {
        super.onCurrentUserDeleted()
    }

    override fun onBatchDialogDismissed() {
        batchPrintingDialog = null
    }

    override fun onScaleDeleteRequested(deviceAddress: String?) {
        // Opens the base activity's Bluetooth scale connection popup for that address.
        popupConnectToBluetoothScale(deviceAddress)
    }

    override fun onComplete() {
        // Opens the pricing format dialog.
        PricingFormatDialogFragment.createInstance().show(supportFragmentManager, PricingFormatDialogFragment::class.java.simpleName)
    }

    fun hideDimmedView() {
        // Restores the toolbar, hides the keyboard, and opens position 8, selecting it in the side
        // menu too.
        updateToolbarVisibility()
        Utilities.hideKeyboard(this)
        fragmentNavigator?.openDestination(8)
        navigateTo(8)
    }

    override fun onPrintingPermissionGranted() {
        // Connecting leads to onConnected, which starts the store geofence and reads the last
        // known location.
        googleApiClient?.connect()
    }

    override fun onHomeScreenVisible() {
        // The container's visibility is worked out again from the current state.
        updateFragmentContainerVisibility()
    }

    override fun onHomeScreenResumed() {
        refreshToolbar()
    }

    // Home asks for it each time it builds its menu: the printer dialog is offered over home once
    // per start of the app (printerSetupOffered), when the store's setting displays it and no printer is set up yet.
    override fun onPrinterSetupRequested() {
        // printerSetupOffered lives in the companion object, so it is shared by all instances for
        // the life of the process, and recreating the activity does not offer the dialog again.
        if (!printerSetupOffered && AppSettings.autoDisplayPrinterSetup.isEnabled && AppDatabase.getAppDatabase(this).opsPrinterDeviceDao().getAll().isEmpty()) {
            printerSetupOffered = true
            showPrinterSettings(PrinterDialogParentFragment.Mode.SETUP)
        }
    }

    override fun onToolbarTimerClicked() {
        // The toolbar timer opens the timer dialog, on tablets only.
        startTimerDialog()
    }

    override fun onMenuButtonClicked() {
        // The toolbar menu button toggles the sliding menu.
        closeSlidingMenu()
    }

    override fun onMenuItemsChanged() {
        refreshSideMenu()
    }

    // The report toolbar's export action follows the temperature logs' selection.
    // The report screen's print and share actions are enabled while logs are picked; a mode change
    // leaves none picked.
    override fun onSelectionModeChanged(selectionMode: Boolean) {
        updateReportsEnabled(0)
    }

    override fun onSelectionCountChanged(itemCount: Int) {
        updateReportsEnabled(itemCount)
    }

    // A batch print blocked by a production report opens that report.
    override fun onDataLoaded(store: StoreConfig?, report: BriroBexReport) {
        onBriroBexReportClicked(store, report)
    }

    fun onReportsActionClicked() {
        // Shares rather than prints. Selected temperature logs are fetched and mailed, employee
        // health reports leave select mode when the user holds the permissions, and the PDF viewer
        // mails its document.
        when (fragmentNavigator?.currentDestinationId()) {
            R.id.reportFragment -> {
                val currentFragment = reportFragment?.getContentFragment() ?: return
                when (currentFragment) {
                    is TemperatureLogsFragment -> {
                        if (currentFragment.isSelectionMode) {
                            val files = currentFragment.getSelectedLogIds()
                            // Nothing is shared while no logs are picked.
                            if (files.isNullOrEmpty()) return
                            val dimmedView = currentFragment.view?.findViewById<View>(R.id.dimmedView)
                            overlayView = dimmedView
                            dimmedView?.visibility = View.VISIBLE
                            // the dimmed overlay stays visible until the files are ready
                            PdfFileCache.fetchFiles(this, files) { result ->
                                overlayView?.visibility = View.GONE
                                sharePdfs(result, true)
                            }
                        }
                    }

                    is EmployeeHealthReportFragment -> {
                        if (UserRolesManager.hasPermissions(
                                this,
                                UserRolesManager.getTimerPermissionIds(),
                                "1"
                            )
                        ) {
                            currentFragment.setSelectMode(false)
                        } else {
                            showMessage(getString(R.string.employee_health_permission))
                        }
                    }
                }
            }
            R.id.pdfViewerFragment -> {
                val pdfId = pdfViewerFragment?.pdfId
                // A missing or zero id has nothing to share.
                if(pdfId==null || pdfId==0) return
                PdfFileCache.fetchFile(this, pdfId){
                    // Only a file served from memory is shared; any other fetch result is ignored.
                    when(it){
                        is FetchResult.FetchFromMemory->{
                            val file = it.file
                            if(file==null) return@fetchFile
                            sharePdfs(listOf(file), true)
                        }
                        else -> {}
                    }
                }

            }
        }
    }

    override fun onPriceResult(priceResult: PriceResult) {
        // The chosen price goes to the open recipe dialog, if any.
        findRecipeFragment()?.onPriceSelected(priceResult)
    }

    override fun onBatchItemsUpdated(message: String?, progress: Int?, batchItems: List<*>?) {
        // A new dialog is built on each call. Entries that are not lists are dropped, and each
        // list keeps only its PrintableBox items, so [[box, other], "text"] becomes [[box]].
        batchProgressDialog = BatchPrintingCallbacks(message, progress, batchItems?.filterIsInstance<List<*>>()?.map { it.filterIsInstance<PrintableBox>() })
        batchProgressDialog?.show(supportFragmentManager, BatchPrintingCallbacks::class.simpleName)
    }

    override fun onReset() {
        // Opens the base activity's camera pricing dialog.
        showCameraPricingDialog()
    }

    override fun reset() {
        // Starts GPS updates through goToHomeScreen.
        goToHomeScreen()
    }

    override fun onTimerStatusChanged(preppingRunningStatus: PreppingThawingState) {
        this.pendingMenuAction = preppingRunningStatus
    }

    override fun onAddScaleClick() {
        // The scale picker is closed before the connection popup opens over it.
        dialogController?.dismiss()
        dialogController = null

        popupConnectToBluetoothScale()
    }

    override fun onDeleteFutureAssignments(userID: String) {
        // The view model is created on first need and reused after.
        if (checklistViewModel == null) {
            checklistViewModel = ViewModelProvider(
                this,
                ViewModelFactories.createChecklistViewModelFactory()!!
            )[ChecklistViewModel::class.java]
        }

        checklistViewModel?.unAssignUserOnDelete(userID)
    }

    override fun showMessage(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun goToNotificationDetailsFragment(orderId: String) {
        // Opens position 2001 with the order id under param1.
        val data = Bundle()
        data.putString("param1", orderId)
        fragmentNavigator?.onPositionClicked(2001, data)
    }

    fun stopLocationUpdates() {
        // Removes both the fused callback and the GPS listener and forgets the manager, so a later
        // showTimer starts GPS again.
        val fusedLocationProviderClient: FusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(applicationContext)
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
        locationManager?.removeUpdates(this)
        locationManager = null
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Home refreshes the home reference, the toolbar and the buttons. The module screens set a
        // tablet title and icon, with prepping and about going by active instead. Any destination
        // not listed gets the app name as title, on phones too.
        when (destination.id) {
            R.id.homeFragment -> {
                val fragment = navHostFragment?.childFragmentManager?.primaryNavigationFragment
                if (fragment is HomeFragment) {
                    homeFragment = fragment
                    updateToolbarVisibility()
                    homeFragment?.hideShowButtons()
                }
            }

            R.id.mediaModuleParentFragment -> {
                if (SubWayApplication.isTablet) {
                    appToolbar?.title = resources.getString(R.string.media_center_module)
                    appToolbar?.setImage(R.drawable.ic_forms_toolbar)
                }
            }

            R.id.checklistParentFragment -> {
                if (SubWayApplication.isTablet) {
                    appToolbar?.title = resources.getString(R.string.opening_closing_checklist)
                    appToolbar?.setImage(R.drawable.ic_checklist_toolbar)
                }
            }

            R.id.timersParentFragment -> {
                if (SubWayApplication.isTablet) {
                    appToolbar?.title = resources.getString(R.string.timers)
                    appToolbar?.setImage(R.drawable.ic_timers_toolbar)
                }
            }

            R.id.briroBexReportsFragment -> {
                if (SubWayApplication.isTablet) {
                    appToolbar?.title = resources.getString(R.string.inventory_management_module_name)
                    appToolbar?.setImage(R.drawable.ic_daily_production)
                }
            }

            R.id.briroBexReportFragment -> {
                if (SubWayApplication.isTablet) {
                    appToolbar?.title = resources.getString(R.string.inventory_management_module_name)
                    appToolbar?.setImage(R.drawable.ic_daily_production)
                }
            }

            R.id.preppingFragment -> {
                if (active) {
                    appToolbar?.title = if (!Utilities.isNomeFlow()) resources.getString(R.string.prepping_scheduler) else resources.getString(
                        R.string.prepping_scheduler_and_printing_labels
                    )
                    appToolbar?.setImage(R.drawable.ic_scheduler_toolbar)
                }
            }

            R.id.settingsFragment -> {
                if (SubWayApplication.isTablet) {
                    appToolbar?.title = resources.getString(R.string.settings)
                    appToolbar?.setImage(R.drawable.ic_settings_black)
                }
            }

            R.id.preppingThawingDailyScheduleFragment -> {
                if (SubWayApplication.isTablet) {
                    appToolbar?.title = resources.getString(R.string.prepping_printing_labels)
                    appToolbar?.setImage(R.drawable.ic_scheduler_toolbar)
                }
            }

            R.id.kioskFragment -> {
                if (SubWayApplication.isTablet) {
                    appToolbar?.title = resources.getString(R.string.menu)
                    appToolbar?.setImage(R.drawable.ic_custom_labels_toolbar)
                }
            }

            R.id.pricingFragment -> {
                if (SubWayApplication.isTablet) {
                    appToolbar?.title = resources.getString(R.string.pricing)
                    appToolbar?.setImage(R.drawable.ic_pricing)
                }
            }

            R.id.reportFragment -> {
                if (SubWayApplication.isTablet) {
                    appToolbar?.title = resources.getString(R.string.temp_logs_module_name)
                    appToolbar?.setImage(R.drawable.ic_temp_logs_toolbar)
                }
            }

            R.id.aboutFragment -> {
                if (active) {
                    appToolbar?.title = resources.getString(R.string.about)
                    appToolbar?.setImage(R.drawable.ic_about_black)
                }
            } else -> appToolbar?.title = getString(R.string.app_name)
        }
    }

    override fun onSignOut() {
        // Logs out with the session cleared but no full reset; ConfigLoader shows the syncing
        // dialog meanwhile.
        AppLogger.logMessage("Logout clicked by USER")
        MainBus.instance?.post(ConfigLoader())
        Utilities.logout(this, clearSession = true, isFullReset = false)
    }

    /**
     * Opens the daily production reports for the store config of the current session.
     */
    override fun onReportsPicked() {
        val module = InventoryModule.getInstance()
        if (module != null) {
            // The store config comes from the inventory module's current session state; without
            // the module nothing happens.
            val storeConfig = module.sessionProvider.getState()
            fragmentNavigator?.setDestinationEnabled(R.id.briroBexReportsFragment, false)
            val bundle = Bundle()
            bundle.putSerializable("ARG_DAILY_PRODUCTION_REPORT_STORE_CONFIG", storeConfig)
            // Tablets open 2101 and select 21; phones open 2102 and select 3002.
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
        if (location != null) {
            // A null count is treated as 0.
            orderViewModel.getCompletedOrders(location)?.observe(this) { count ->
                completedOrdersCount = count ?: 0
                refreshNotificationBadges()
            }
        }
        SupportChatManager.unreadCountLiveData.observe(this) { unreadCount ->
            supportChatUnreadCount = unreadCount
            // Group 17's badge sums chat and store update, and its sub-item 25 shows chat alone.
            // With 3 unread and an update available, 17 shows 4 and 25 shows 3.
            sessionViewModel?.menuItems?.value?.forEach { item ->
                if (item.id == 17) {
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
        LocalUpdateNotifier.getLocalUpdateAvailable()?.observe(this) {
            // Any emission, whatever its value, sets the count to 1; this observer never sets it
            // back to 0.
            localUpdateCount = 1
            sessionViewModel?.menuItems?.value?.forEach { item ->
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
            val updateState = playStoreUpdateManager.checkForUpdate(this)
            updateState?.observe(this) { state ->
                if (state is PlayStoreUpdateState.UpdateReadyToInstall) {
                    // The snackbar stays until acted on, and its restart action calls
                    // stopUpdateFlow.
                    Snackbar.make(findViewById<View>(R.id.drawer_layout),
                        AppUpdateR.string.new_app_update_ready, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.restart) {
                            PlayStoreUpdateManager.getInstance()?.stopUpdateFlow()
                        }.show()
                } else if (state is PlayStoreUpdateState.UpdateAvailable) {
                    val manager = PlayStoreUpdateManager.getInstance()
                    // A snoozed prompt is not shown again, and any earlier update dialog is
                    // dismissed first so only one is open. Later snoozes; details snoozes and
                    // starts the flow; update now starts it.
                    if (manager != null && !manager.isUpdateSnoozed()) {
                        val appName = getString(R.string.app_name_database)
                        updateDialog?.dismiss()
                        val builder = AlertDialog.Builder(this, R.style.MaterialAlertDialogStyle)
                            .setTitle(AppUpdateR.string.update_available)
                        val message = String.format(getString(AppUpdateR.string.update_info), appName)
                        updateDialog = builder.setMessage(message)
                            .setNegativeButton(getString(AppUpdateR.string.later)) { _, _ ->
                                PlayStoreUpdateManager.getInstance()?.snoozeUpdatePrompt()
                            }
                            .setNeutralButton(getString(R.string.action_details)) { _, _ ->
                                PlayStoreUpdateManager.getInstance()?.snoozeUpdatePrompt()
                                PlayStoreUpdateManager.getInstance()?.startUpdateFlow(this@SubOpsMainActivity)
                            }
                            .setPositiveButton(getString(R.string.update_now)) { _, _ ->
                                PlayStoreUpdateManager.getInstance()?.startUpdateFlow(this@SubOpsMainActivity)
                            }
                            .create()
                        updateDialog?.show()
                    }
                }
                // Every state other than UpdateAvailable, ready-to-install included, sets the
                // count to 0 and hides sub-item 32.
                val isUpdateAvailable = state is PlayStoreUpdateState.UpdateAvailable
                playStoreUpdateCount = if (isUpdateAvailable) 1 else 0
                sessionViewModel?.menuItems?.value?.forEach { item ->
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
        if (!timerTemplate.isCustomTimerTemplate) {
            val timerDialog = TimerDialogFragment.newInstanceForTemplate(timerTemplate)
            regularTimerDialog = timerDialog
            // If newInstanceForTemplate returns null, no dialog is shown but the field is still
            // overwritten with null.
            timerDialog?.show(supportFragmentManager, TimerDialogFragment::class.simpleName)
        } else {
            val timerDialog = CustomTimerDialogFragment.newInstance(timerTemplate)
            customTimerDialog = timerDialog
            timerDialog?.show(supportFragmentManager, CustomTimerDialogFragment::class.simpleName)
        }
    }

    override fun onConfigPresetSelected(
        categoryId: String?,
        menuId: String?,
        tenantId: String?,
        showContent: Boolean,
        configPreset: NomeConfigPreset?,
        itemsList: List<NomeItem?>?
    ) {
        Utilities.hideKeyboard(this)
        // Any open recipe dialog is closed first.
        if (findRecipeFragment() != null) {
            onDialogClosed()
        }
        val recipeFragment = RecipeFragment()
        val recipeArgs = Bundle()
        // The item shown is the first variant of the preset's parent; a null preset asks with a
        // null id and can yield no item.
        val nomeItem = AppDatabase.getAppDatabase(this).nomeItemDao().getVariants(configPreset?.variantParentId)?.firstOrNull()?.item
        recipeArgs.putParcelable(
            "nome_item",
            nomeItem
        )
        recipeArgs.putString("nome_menu_id", menuId)
        recipeArgs.putString("tenant_id", tenantId)
        recipeArgs.putString("nome_category_id", categoryId)
        recipeArgs.putString("config_preset_id", configPreset?.id)
        recipeArgs.putBoolean(
            "show_dialog_content",
            nomeItem?.variableWeightProduct == true || showContent
        )
        // A null list becomes empty, and null entries are dropped.
        recipeArgs.putParcelableArrayList("nome_item_list", ArrayList(itemsList.orEmpty().filterNotNull()))
        recipeFragment.arguments = recipeArgs
        recipeFragment.show(
            supportFragmentManager,
            RecipeFragment::class.java.simpleName
        )
    }

    fun onDeleteAllMedia() {
        val downloadSingleMediaFilesService = SubWayApplication.downloadMediaFilesService
        // Deletes all media through the single-file download service, if there is one.
        downloadSingleMediaFilesService?.deleteAllMedia()
    }

    override fun showIngredientsAndAllergens(ingredientsValue: String?, allergensValue: String?) {
        val ingredientsDialogFragment = IngredientDialogFragment()
        val ingredientsArgs = Bundle()
        ingredientsArgs.putString("ingredients_value", ingredientsValue)
        ingredientsArgs.putString(
            "allergens_value",
            allergensValue
        )
        // Both texts reach the ingredients dialog unchanged, nulls included.
        ingredientsDialogFragment.arguments = ingredientsArgs
        ingredientsDialogFragment.show(
            supportFragmentManager,
            IngredientDialogFragment::class.java.simpleName
        )
    }

    override fun updateBatchProgressDialog(
        uuid: UUID?,
        shouldShowProgressDialog: Boolean?,
        batchItemPrintingStatus: BatchItemPrintingStatus,
        batchItemUniqueId: String?
    ) {
        // Updates the dialog that onBatchItemsUpdated built; without one nothing happens. The
        // dialog is shown again only when asked.
        batchProgressDialog?.updateItemStatus(uuid, batchItemPrintingStatus, batchItemUniqueId)
        if (shouldShowProgressDialog == true) {
            batchProgressDialog?.show(supportFragmentManager, BatchPrintingCallbacks::class.java.simpleName)
        }
    }

    override fun onDateSelected(b: Date?) {
        // With prepping active, the date opens at once.
        if (PreppingThawingManager.isActive(this)) {
            navigateToDate(b)
            return
        }
        // While a sync is running, the loader shows and home refreshes, and this date selection is
        // dropped.
        if (OfflineDataManager.isSyncing()) {
            MainBus.instance?.post(ConfigLoader())

            refreshHomeFragment()

            return
        }
        // No prepping data has been synced for this store yet: sync before showing the date
        if (AppSharedPreferences.get(SubWayApplication.getAppContext())
                .getPrepLastSyncDate(StoreManagerGoOps.currentStoreNumber(this)) == 0L
        ) {
            MainBus.instance?.post(ConfigLoader())
            // The callback opens the date when prepping is now active, and otherwise loads
            // settings with the same date.
            OfflineDataManager.startSync(
                this.applicationContext,
                showProgressDialog = true,
                shouldDeleteRecipes = false
            ) { _, _ ->
                if (PreppingThawingManager.isActive(this@SubOpsMainActivity)) {
                    navigateToDate(b)
                } else {
                    loadSettings(b)
                }
            }
        } else {
            loadSettings(b)
        }
    }

    override fun openItemDetails(
        nomeItem: NomeItem?,
        tenantId: String?,
        nomeMedia: NomeMedia?
    ) {

        val mediaItemDialog = MediaItemDialogFragment()
        val args = Bundle()
        args.putParcelable("nome_item", nomeItem)
        args.putString("tenant_id", tenantId)
        args.putParcelable("media_item", nomeMedia)
        mediaItemDialog.arguments = args
        mediaItemDialog.show(
            supportFragmentManager,
            MediaItemDialogFragment::class.java.simpleName
        )
    }

    override fun onUnregisterConfirmed() {
        val db = AppDatabase.getAppDatabase(this)
        // On error the progress dialog closes and the message is toasted. On success the app data
        // is cleared and the app restarts without logging the user out.
        KioskDataManager(this, db).unregisterDevice(this, object : UnregisterDeviceDialogFragment.UnregisterResultListener {
            override fun onError(message: String) {
                ProgressDialogManager.getInstance().dismiss()
                showMessage(message)
            }

            override fun onSuccess() {
                AppLogger.logMessage("Unregister clicked by USER")
                Utilities.clearAndRestart(this@SubOpsMainActivity, true, clearAppData = true, shouldLogoutUser = false)
                ProgressDialogManager.getInstance().dismiss()
            }
        })
    }

    override fun showDialog(message: String, buttonMessage: String) {
        // Not cancelable; the single button only dismisses.
        val builder = AlertDialog.Builder(this)
        builder.setMessage(message)
        builder.setCancelable(false)
        builder.setPositiveButton(buttonMessage) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }

    override fun onReassignFutureAssignments(userID: String, newUserIDList: List<String>) {
        if (checklistViewModel == null) {
            checklistViewModel = ViewModelProvider(
                this,
                ViewModelFactories.createChecklistViewModelFactory()!!
            ).get(
                ChecklistViewModel::class.java
            )
        }
        // The view model reassigns the removed user's checklist assignments to the listed users.
        checklistViewModel?.reAssignToUsers(userID, newUserIDList)
    }

    fun refreshView() {
        updateView()
    }

    // The side menu and the home screen are rebuilt from the current data.
    private fun updateView() {
        // Also reached through refreshView.
        refreshSideMenu()
        refreshHomeFragment()
    }

    // Without the portal's tokens no sync runs now; it is requested for the next startSync. The
    // configuration and then the licensing load now, and the loader closes.
    private fun registerCallback() {
        isSyncRequested = true
        appManager?.fetchConfiguration(ConfigurationFetchCallback(this, false, this, null, false))
    }

    // A user without access closed the session popup: the app goes back to the home screen, and
    // the side menu's selection with it, as cancelEditMode does.
    private fun onSessionDialogDismissed() {
        fragmentNavigator?.navigateHome()
        navigateTo(0)
    }

    // Cancels the job the built-in printer SDK is printing.
    private fun stopPrintJob() {
        SubWayApplication.helper?.cancelPrint(this)
    }

    // The toolbar's printer action opens the printer setup.
    private fun navigateToSubOps() {
        showPrinterSettings(PrinterDialogParentFragment.Mode.SETUP)
    }

    // The toolbar title and the side menu header reload the data with a manual sync.
    private fun reloadData() {
        onSyncTriggered(true, true)
    }

    private fun showScaleNotConnectedDialog() {
        // Not cancelable; OK only dismisses.
        AlertDialog.Builder(this, R.style.MaterialAlertDialogStyle)
            .setMessage(getString(R.string.no_scale_connected))
            .setPositiveButton(getString(R.string.ok)) { dialog, id -> dismissDialogOnCancel(dialog, id) }
            .create()
            .show()
    }

    private fun handleMissingScale() {
        showScaleNotConnectedDialog()
    }

    // The chosen scale is broadcast as the current one.
    private fun selectScale(scale: Scale?) {
        MainBus.instance?.post(ScaleHolder(scale))
    }

    fun openUserManagement() {
        // Opens the switch-users dialog in user management mode.
        SwitchUsersDialog.create(SwitchUsersDialog.DialogMode.USER_MANAGEMENT)
            .show(supportFragmentManager, SwitchUsersDialog::class.simpleName)
    }

    override fun goToPreviewCustomLabelFragment(labelTemplate: LabelTemplateModel, numberOfAddedViews: Int?) {
        // Opens the preview dialog for the template and the number of added views.
        PreviewCustomLabelFragment.newInstance(labelTemplate, numberOfAddedViews)
            .show(supportFragmentManager, PreviewCustomLabelFragment::class.java.simpleName)
    }

    fun openTemperatureLogsPdf(name: Int?, savePdf: Boolean) {
        val bundle = Bundle()
        // The PDF id is added only when given; the type is always temperature logs before position
        // 3000 opens.
        if (name != null) {
            bundle.putInt("PDF", name)
        }
        bundle.putSerializable("PDF_TYPE", AppConstants.ReportKind.TEMP_LOGS)
        bundle.putBoolean("SAVE_PDF", savePdf)
        fragmentNavigator?.navigate(3000, bundle)
    }

    fun onDownloadAllMedia() {
        val downloadMediaFilesService = SubWayApplication.downloadMediaFilesService
        // A download in progress gets a message instead of a second start.
        if (downloadMediaFilesService?.hasPending() == true) {
            showMessage(getString(R.string.download_already_in_progress))
            return
        }
        // With media for the current store, single-file downloads are cancelled and the full
        // download starts unpaused; with none, a toast event is posted.
        if (AppDatabase.getAppDatabase(this).nomeMediaDao().getTotalNumberOfMedia(mediaTenantId) > 0) {
            SubWayApplication.downloadMediaFilesService?.paused = false
            SubWayApplication.downloadSingleMediaFilesService?.cancel()
            SubWayApplication.downloadMediaFilesService?.startDownload()
        } else {
            MainBus.instance?.post(ToastMessageEvent(getString(R.string.no_media_to_download), null, null, 2))
        }
    }

    fun openPreppingSchedule(
        activityType: String,
        preppingThawingScheduleModel: PreppingThawingScheduleModel,
        preppingScheduleStatus: PreppingStatus,
        calendar: Calendar
    ) {
        // Opens position 1001 with the activity label, the schedule, the calendar time in
        // milliseconds and the status label.
        val bundle = Bundle()
        bundle.putString("PREPPING_IDENTIFIER", activityType)
        bundle.putParcelable("PREPPING_THAWING_SCHEDULE_KEY", preppingThawingScheduleModel)
        bundle.putLong("preppingTime", calendar.timeInMillis)
        bundle.putParcelable("scheduleStatus", TextParcelable(preppingScheduleStatus.label))
        fragmentNavigator?.navigate(1001, bundle)
        selectedDate = calendar.time
        // Selecting -9651 marks the menu without the handler navigating again.
        selectItem(-9651)
    }

    override fun clearSessionData() {
        // Order matters. The session is ended and its timer stopped before the icon and "00:00"
        // are shown, and the operator names are blanked before the visibility, the session dialog
        // or hidden user text, and finally SessionClearedEvent.
        sessionTimer?.cancel()
        popupWindow?.dismiss()
        nomeSession?.endSession()
        cancelTimer()
        updateUserIcon()
        // Passing 0 ms makes logSessionTime show the name with no time suffix.
        logSessionTime("00:00", 0)
        customLabelsFragment?.reloadLabels()
        AppSharedPreferences[this].setOperatorName("")
        AppSharedPreferences[this].setOperatorFirstName("")
        AppSharedPreferences[this].setOperatorLastName("")
        updateUserSessionVisibility()
        if (UserRolesManager.isSessionRequired(this@SubOpsMainActivity)) {
            showSessionDialog(null)
        } else {
            menuUserSessionView?.hideUserText()
        }
        MainBus.instance?.post(SessionClearedEvent())
    }

    override fun getConfiguration(): ConfigurationModel? {
        // The model set last by onConfigurationLoaded or loadConfiguration, or null if neither has
        // set one.
        return configurationModel
    }

    override fun onSyncTriggered(
        showProgressDialog: Boolean,
        isManualSync: Boolean,
    ) {

        if (showProgressDialog) {
            MainBus.instance?.post(ConfigLoader())
        }
        // Without a stored value the sync does not run here; registerCallback is called instead.
        // Once the sync has ended, the configuration and the licensing load; the callback closes
        // the loader and, as a screen asked for the sync, posts DataRefreshEvent to that screen.
        if (AppFlavor.hasStoredSubwayValue()) {
            startSync(true, isManualSync) { appManager?.fetchConfiguration(ConfigurationFetchCallback(this, true, this, null, false)) }
        } else {
            registerCallback()
        }

    }

    override fun updateReportsEnabled(number: Int) {
        // For example, 0 disables the report actions and 3 enables them.
        val fragmentEnabled = number > 0
        reportFragment?.setReportsEnabled(fragmentEnabled)
    }

    fun updateToolbarVisibility() {
        // GoOps builds and phablets hide the main toolbar, and others show it; the log records
        // whether the toolbar view was null.
        if (AppFlavor.isGoOps() || DeviceHelper.isPhablet()) {
            appToolbar?.hideToolbar()
            AppLogger.logMessage("hide toolbar - is toolbar null? ${appToolbar?.toolbar == null}")
        } else {
            appToolbar?.showToolbar()
            AppLogger.logMessage("show toolbar - is toolbar null? ${appToolbar?.toolbar == null}")
        }
    }

    override fun showDialog(dialog: SwitchUsersDialog, tag: String) {
        val supportFragmentManager = supportFragmentManager
        // A fragment already under the tag is removed in its own commit before the new dialog is
        // added.
        val existingDialog = supportFragmentManager.findFragmentByTag(tag)
        if (existingDialog != null) {
            supportFragmentManager.beginTransaction().remove(existingDialog).commit()
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(dialog, tag)
        transaction.commit()
    }

    override fun onActionConfirmed(pin: String?, nomeUser: NomeUser?, serialNumber: String?, showManagersOnly: Boolean) {
        val id = nomeUser?.id
        // The session starts only for a user with an id, and missing names become empty strings.
        if (nomeUser != null && id != null) {
            nomeSession?.startSession(
                nomeUser.firstName ?: "",
                nomeUser.lastName ?: "",
                id,
                nomeUser.role,
                nomeUser.employeeId
            )
            settingsFragment?.reopenUserSessionSettings()
            AppLogger.logScreenEvent(
                "Starting nomeSession ${nomeUser.firstName} ${nomeUser.lastName}",
                SubOpsMainActivity::class.java.simpleName,
                "ID = ${nomeUser.id} | Employee ID = ${nomeUser.employeeId}"
            )
        }
        // With no pending session, onSessionTimeout restarts the countdown.
        if (!hasPendingSession()) {
            onSessionTimeout()
        }
        // The recipe dialog is told to show managers only.
        if (showManagersOnly) {
            findRecipeFragment()?.showManagersOnly()
        }
    }

    override fun onReportsSelectedForExport(reports: List<BriroBexReport>) {
        // Rows are flattened, duplicates removed by equality, sorted, joined with newlines and
        // headed by the CSV headers.
        CoroutineScope(Dispatchers.Main).launch {
            val supportFragmentManager = this@SubOpsMainActivity.supportFragmentManager

            ProgressDialogManager.getInstance().showDialog(supportFragmentManager, "Generating Report")

            val formatter = DateTimeFormatter.ofPattern(ReportExporter.reportDateFormatPattern)
            // For example, two rows on the same day for "Wrap" and "Bread" come out Bread then
            // Wrap, and rows of different days come out in day order whatever their text. The item
            // name tie-break is case-sensitive, and a date not matching the exporter's pattern
            // makes parse throw.
            val rows = ReportExporter.buildReportRows(reports).flatten()
                .asSequence()
                .distinct()
                .sortedWith(
                    compareBy<ReportExporter.ReportExportRow> { row ->
                        LocalDate.parse(row.reportDate, formatter)
                    }.thenBy {
                        it.reportDate
                    }.thenBy {
                        it.itemName
                    }
                ).joinToString("\n") { it.toCsvRow() }

            val report = "${ReportExporter.ReportExportRow.getCsvHeaders()}\n$rows"
            // The CSV text goes in as an attachment string, with no files.
            EmailDialogFragment.newInstance(
                emptyList(),
                EmailDialogFragment.EmailType.BriroBexReport,
                attachments = listOf(report)
            ).show(supportFragmentManager, EmailDialogFragment::class.simpleName)

            // The progress dialog closes only after the email dialog is shown.
            ProgressDialogManager.getInstance().dismiss()
        }
    }

    override fun setSideMenuEnabled(enabled: Boolean) {
    }

    override fun getStatusBarColor(): Int? {
        // super<...> names SessionListener's implementation, since Kotlin requires the supertype
        // to be named when more than one supplies the member.
        return super<SessionManager.SessionListener>.getStatusBarColor()
    }

    override fun onCancel() {
        // Ends the loading state of the open batch printing dialog.
        batchPrintingDialog?.dismissLoading()
    }

    override fun isRunning(): Boolean {
        // Reports whether the LOCATION_PRINTING permission is held.
        val hasBatchPrintingPermission = PermissionManager.hasPermission(
            this, PermissionType.LOCATION_PRINTING.permission
        )

        return hasBatchPrintingPermission
    }

    override fun stop() {
        // With no pending session, onSessionTimeout restarts the countdown.
        if (!hasPendingSession()) {
            onSessionTimeout()
        }
    }

    /**
     * When the sliding menu shows, toggle() closes it and navigation stays unlocked. Otherwise
     * touch input is locked before closeSlidingMenu toggles the menu.
     */
    override fun onClose2() {
        slidingMenu?.apply {
            if (isMenuShowing) {
                toggle()
                return
            }
        }

        navigationLocked = true
        closeSlidingMenu()
    }

    override fun onChangeClick() {
        // Only the first connected scale is offered for change; with none, the not-connected
        // notice shows.
        val scale = deviceListener?.getConnectedScales()?.firstOrNull()
        if (scale != null) {
            scaleDialog = SelectScaleDialogFragment.newInstance(!AppFlavor.isBohaOps(), scale)
            scaleDialog?.show(supportFragmentManager, SelectScaleDialogFragment::class.java.simpleName)
        } else {
            showScaleNotConnectedDialog()
        }
    }

    fun onAutomaticTimeError() {
        // Reached when the device clock is not set automatically.
        showAutomaticTimeError()
    }

    fun checkScaleConnection() {
        // Once the GS1 prefix result arrives, show it and announce the loaded configuration
        GS1CompanyPrefix.downloadJsonAndSave { gs1Result ->
            showGs1UpdateResult(gs1Result)
            MainBus.instance?.post(ConfigurationLoadedEvent())
        }
    }

    // Touch input is ignored while navigation is locked
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (navigationLocked) true else super.dispatchTouchEvent(ev)
    }

    override fun onSessionTimeout() {
        // For example, 90000 ms left updates the icon and starts a one-second countdown over 90000
        // ms. Zero or less clears the session and leaves the new timer unstarted. No remaining
        // time at all clears nothing and starts no timer.
        sessionTimer?.cancel()
        val timeLeft = nomeSession?.getSessionRemainingTime()
        if (timeLeft != null) {
            if (timeLeft > 0L) {
                updateUserIcon()
            } else {
                // Time is used up (zero or negative), so the session is cleared. Where a session is
                // required that opens the session dialog; otherwise, with locked access, it opens here.
                clearSessionData()
                // Where no session is required but access is locked, the switch-users dialog opens
                // here.
                if (!UserRolesManager.isSessionRequired(this) && UserRolesManager.getLockState(this) != UserRolesManager.LockState.Unlocked) {
                    showSwitchUsersDialog(false)
                }
            }
        }

        // The flavor colour for the user text is applied after the visibility refresh.
        updateUserSessionVisibility()

        if (AppFlavor.isBohaOps()) {
            menuUserSessionView?.setUserTextColor(ContextCompat.getColor(this, R.color.menuGreen))
        } else if (AppFlavor.isSubOps()) {
            menuUserSessionView?.setUserTextColor(ContextCompat.getColor(this, R.color.toolbar_buttons_and_text_color))
        }

        // remainingTime is given the session's start value, which syncSessionTime compares later.
        remainingTime = nomeSession?.sessionStart

        // Only time left is counted: a count-down of zero would call onFinish, and so this method, again at once.
        sessionTimer = SessionCountDownTimer(1000L, this, timeLeft ?: 0L)

        updateUserIcon()
        // The timer starts only when time is left.
        if ((timeLeft ?: 0L) > 0L) sessionTimer?.start()

        // SessionStartedEvent is posted only when an operator public id is stored.
        if (AppSharedPreferences.getInstance(this).getOperatorPublicId().isNotEmpty()) {
            MainBus.instance?.post(SessionStartedEvent())
        }
    }

    fun onSessionTimeoutOnce() {
    }

    override fun onConfigurationLoaded(mConf: ConfigurationModel?) {
        // getConfiguration returns this model from now on.
        configurationModel = mConf
    }

    override fun onLoadingChanged(show: Boolean) {
        // The progress dialog shows the refreshing-counts text while loading.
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
        super.onDismissed()
        // The open recipe dialog refreshes its label info, and settings reopen the user session
        // section.
        val fragment = findRecipeFragment()

        fragment?.updateLabelInfoFromDialog()
        settingsFragment?.reopenUserSessionSettings()
    }

    fun syncSessionTime() {
        // A differing stored session start means the session changed while the timer was not running
        val sessionTimerIs = nomeSession?.sessionStart ?: -1L
        // For example, with 1000 remembered: a stored start of -1, meaning no session, is smaller,
        // so onSessionTimeout runs; 2000 is larger, so the session is cleared; an equal value or
        // nothing remembered does nothing.
        remainingTime?.let {
            if (sessionTimerIs != it.toLong()) {
                if (sessionTimerIs > it) {
                    clearSessionData()
                } else {
                    onSessionTimeout()
                }
            }
        }
    }

    fun showPriceDialog(
        priceCurrency: List<Parcelable>,
        priceId: String?,
        itemName: String?,
        selectedMenuId: String?
    ) {
        // The price list, price id, item name and menu id go to the price dialog.
        val priceDialog = PriceDialogFragment()
        val bundle = Bundle()
        bundle.putString("price_id", priceId)
        bundle.putString("nome_item", itemName)
        bundle.putParcelableArrayList("price_list", ArrayList(priceCurrency))
        bundle.putString("menu_id", selectedMenuId)
        priceDialog.arguments = bundle
        priceDialog.show(supportFragmentManager, PriceDialogFragment::class.java.simpleName)
    }

    override fun unsubscribePrinterListener() {
        super.unsubscribePrinterListener()
        // BohaOps always hides the printer action; other flavors only when no full-screen screen
        // is shown.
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
        // Not cancelable; cancel only dismisses, and reconnect goes to onReconnectConfirmed with
        // the caller's delegate.
        AlertDialog.Builder(this, R.style.MaterialAlertDialogStyle)
            .setMessage(getString(R.string.printer_disconnected_error_message, printer.friendlyName))
            .setNegativeButton(getString(R.string.cancel)) { dialog, id -> dismissDialogOnCancel(dialog, id) }
            .setPositiveButton(getString(R.string.reconnect)) { dialog, id ->
                onReconnectConfirmed(this, refreshDisconnectedBluetoothConnections, printer, dialog, id)
            }
            .setCancelable(false)
            .create()
            .show()
    }

    override fun onPrintFiles(files: ArrayList<File>) {
        // Sends the files' names to the print document screen.
        printFiles(files)
    }

    override fun openPrinterSettings() {
        // Opens position 19 with the printer settings flag; clearFragmentReferences keeps
        // settingsFragment for 19.
        val bundle = bundleOf()
        bundle.putBoolean("goToPrinterSettingsKey", true)
        menuNavigator?.onPositionClicked(19, bundle)
        navigateTo(19)
    }

    override fun onTemplateSelected(labelTemplate: LabelTemplateModel) {
        // Kept for onExportRequested.
        this.labelTemplate = labelTemplate
    }

    override fun showTimer(firstTimeRequestLocation: Boolean, completionBlock: () -> Unit) {
        // Without the permission only a toast shows and completionBlock is not called. The first
        // request only reads the last location. Later ones also start fused and, if needed, GPS
        // updates before calling completionBlock.
        if (!PermissionManager.hasPermission(this, PermissionType.LOCATION_PRINTING.permission)) {
            Toast.makeText(applicationContext, R.string.location_permission, Toast.LENGTH_SHORT).show()
        } else {
            if (firstTimeRequestLocation) {
                getLastKnownLocation()
            } else {
                getLastKnownLocation()
                startLocationUpdates()

                if (locationManager == null) {
                    goToHomeScreen()
                }

                completionBlock.invoke()
            }
        }
    }

    override fun onShareFiles(files: ArrayList<File>) {
        // Files from this path are mailed as employee health reports.
        sharePdfs(files, false)
    }

    override fun printLabel(printableBox: PrintableBox?) {
        // The open recipe dialog reprints the box.
        findRecipeFragment()?.onReprintItemClicked(printableBox)
    }

    override fun onScaleSelected(scaleModel: Scale?) {
        // The scale posted is the first connected one reported by deviceListener; with none, the
        // not-connected notice shows.
        val scale = deviceListener?.getConnectedScales()?.firstOrNull()
        if (scale != null) {
            MainBus.instance?.post(ScaleHolder(scale))
        }
        else {
            handleMissingScale()
        }
    }

    override fun onScaleChanged(scale: Scale?) {
        // The scale is posted as a ScaleHolder on MainBus.
        selectScale(scale)
        return
    }

    override fun onReportSelected(storeConfig: StoreConfig, report: BriroBexReport?) {
        // The picker confirms its selection before navigating.
        briroBexDialog?.confirmSelection()
        val args = Bundle().apply {
            putSerializable("ARG_DAILY_PRODUCTION_REPORT_STORE_CONFIG", storeConfig)
            putParcelable("ARG_DAILY_PRODUCTION_REPORT_KEY", report)
        }

        // On a tablet already showing a report, the report is swapped in place; otherwise position
        // 21 opens. Phones open 3002.
        if (active) {
            if (fragmentNavigator?.isOnBriroBexReport() == true) {
                briroBexReportFragment?.onBriroBexReportSelected(report, storeConfig)
            } else {
                fragmentNavigator?.onPositionClicked(21, args)
                navigateTo(21)
            }
        } else {
            fragmentNavigator?.onPositionClicked(3002, args)
            navigateTo(3002)
        }
    }

    override fun onCountChanged(topMargin: Int) {
        // Forwards the margin to the weather dialog.
        applyTopMargin(topMargin)
        return
    }

    fun onReturnHome() {
        // Starts GPS updates through goToHomeScreen.
        goToHomeScreen()
        return
    }

    override fun onConnectionChanged(isConnected: Boolean) {
        // Both the toolbar icon and the home screen show the connection state.
        setInternetConnected(isConnected)
        homeFragment?.updateInternetStatus(isConnected)

        return
    }

    // The report screen's Select and Cancel: temperature logs and employee health reports enter or
    // leave picking; any other content fragment is left as is.
    fun refreshReports() {
        with(reportFragment?.getContentFragment()) {
            when (this) {
                is TemperatureLogsFragment -> {
                    toggleSelectionMode()
                }
                is EmployeeHealthReportFragment -> {
                    reloadReport()
                }
                else -> {
                    // DO NOTHING
                }
            }
        }

        return
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 2 is REQUEST_CODE_SELECT_BATCH_FILE. The callback gets the URI only on RESULT_OK
        // and is cleared either way; other codes go to the superclass.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) activityResultCallback?.invoke(data?.data)

            activityResultCallback = null
        } else
            super.onActivityResult(requestCode, resultCode, data)
        return
    }

    @Suppress("LongMethod")
    override fun onBackPressed() {
        val currentId = fragmentNavigator?.currentDestinationId()

        // Checked in order: an open sliding menu closes, then an open popover dismisses, then home
        // on a non-top-level destination with no media viewer open finishes the activity. Only
        // after those does the destination-specific handling run.
        if (slidingMenu?.isMenuShowing == true)
            slidingMenu?.showContent()
        else if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
        else if (homeFragment?.isVisible == true &&
                  fragmentNavigator?.getTopLevelDestinations()?.contains(currentId) == false &&
                  findMediaModuleFragment()?.isMediaViewerOpen() != true) {
            finish()
        }
        else when (fragmentNavigator?.currentDestinationId()) {
            R.id.preppingFragment -> {
                removePreppingCounts()
                // A schedule in progress reopens the selected date instead of stepping up.
                if (pendingMenuAction is PreppingThawingState.InProgress) {
                    onDateSelected(selectedDate ?: Calendar.getInstance(Locale.getDefault().usDefault()).time)
                } else {
                    fragmentNavigator?.navigateUp()
                }
            }
            R.id.checklistParentFragment -> {
                if (ChecklistSingleton.getInstance()?.isEditMode == true) {
                    // In edit mode the checklist gets the cancel, and its callback runs
                    // onBackPressed again afterwards.
                    ChecklistMainBus.getInstance()
                        ?.send(
                            ChecklistEditModeCancelClicked {
                                onBackPressed()
                            }
                        )
                }
                else {
                    fragmentNavigator?.navigateUp()
                }
            }
            R.id.homeFragment -> {
                // With an empty nav back stack, the system back runs.
                if (navHostFragment?.childFragmentManager?.backStackEntryCount == 0)
                    super.onBackPressed()
                else
                    fragmentNavigator?.navigateUp()
            }
            R.id.mediaModuleParentFragment -> {
                // An open media viewer closes first; otherwise, or with no media fragment, the
                // navigator steps up.
                findMediaModuleFragment()?.let { mediaFragment ->
                    if (mediaFragment.isMediaViewerOpen()) {
                        mediaFragment.closeMediaViewer()
                    } else {
                        fragmentNavigator?.navigateUp()
                    }
                } ?: fragmentNavigator?.navigateUp()
            }
            R.id.settingsFragment -> {
                if (active)
                    fragmentNavigator?.navigateUp()
                else {
                    // On phones, settings hold an inner back stack in the last child fragment's
                    // manager.
                    val childNavHostFragmentManager = navHostFragment?.childFragmentManager
                    val settingsFragmentChildFragmentManager = childNavHostFragmentManager
                        ?.let { it.fragments[it.fragments.lastIndex] }
                        ?.childFragmentManager

                    if (childNavHostFragmentManager != null &&
                               settingsFragmentChildFragmentManager != null &&
                               settingsFragmentChildFragmentManager.backStackEntryCount >= 1) {
                        val settingsFragment = childNavHostFragmentManager.fragments.first { it is SettingsFragment }
                        val container = settingsFragment.view?.findViewById<FrameLayout>(R.id.container)

                        // A visible inner container is popped and hidden; otherwise the navigator
                        // steps up.
                        if (container?.visibility == View.VISIBLE) {
                            settingsFragmentChildFragmentManager.popBackStack()
                            childNavHostFragmentManager.fragments.first { it is SettingsFragment }
                                .view?.findViewById<FrameLayout>(R.id.container)
                                ?.visibility = View.GONE
                        }
                        else {
                            fragmentNavigator?.navigateUp()
                        }
                    } else fragmentNavigator?.navigateUp()
                }
            }
            else -> fragmentNavigator?.navigateUp()
        }

        // After every branch, the side menu selection follows the navigator's current destination
        // index.
        fragmentNavigator?.also {
            navigateTo(it.getCurrentDestinationIndex())
        }
    }

    override fun onClose() {
        when (fragmentNavigator?.currentDestinationId()) {
            R.id.reportFragment -> {
                // The temperature logs fragment's onResume is called directly to refresh it.
                reportFragment?.getContentFragment()?.let {
                    when (it) {
                        is TemperatureLogsFragment -> it.onResume()
                    }
                }
            }
            // Closing the PDF viewer goes back.
            R.id.pdfViewerFragment -> onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The density change is only noted here; onResume shows the dialog.
        if (newConfig.densityDpi != SubWayApplication.densityDPI) densityChanged = true
        return
    }

    override fun onConnected(connectionHint: Bundle?) {
        // Once location services connect, the store fence is registered and the last location
        // read.
        startGeofence2()
        getLastKnownLocation()
        return
    }

    override fun onConnectionFailed(result: ConnectionResult) {
        // Connection failures are only logged.
        Log.d("LOCATION SERVICES", "connection Failed " + result.errorCode)
        return
    }

    override fun onConnectionSuspended(cause: Int) {
        Log.d("LOCATION SERVICES", "connection Suspended " + cause)
        return
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters here: the navigator exists before setupExpandableList, whose selection
        // observer can call handleMenuAction, and the bus subscription exists before anything
        // posts ConfigLoader.
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_sub_ops_main)

        appToolbar = findViewById(ResourceIds.myToolbarView)
        // Tapping the title runs a manual sync with progress.
        appToolbar?.setTitleClickListener {
            reloadData()
        }
        appToolbar?.setBackClickListener {
            onBackPressed()
        }
        appToolbar?.setMenuClickListener {
            // The toolbar is brought in line with the destination before the sliding menu toggles.
            handleBackPress()
            closeSlidingMenu()
        }

        setSupportActionBar(appToolbar?.toolbar)
        appToolbar?.applyThemedStyle()
        // The back button starts hidden on home, and on other screens it runs onBackPressed.
        if (isHomeFragmentVisible()) {
            appToolbar?.hideBackButton()
        } else {
            appToolbar?.showBackButton {
                onBackPressed()
            }
        }

        supportActionBar?.setDisplayShowTitleEnabled(false)
        updateStoreNumber()


        // The menu provider inflates the main menu, hooks the session action view, and redraws the
        // printer action from actionBarMode whenever the menu is invalidated.
        addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(MenuResources.menu_sub_ops_main, menu)

                val sessionMenuItem = menu.findItem(ResourceIds.menu_user_session)
                menuUserSessionView = sessionMenuItem?.actionView as? MenuUserSessionView
                menuUserSessionView?.setOnClickListener(View.OnClickListener {
                    // Tapping the user session view ends the session through onPopupClosed.
                    onPopupClosed()
                })
            }

            override fun onPrepareMenu(menu: Menu) {
                val item = menu.findItem(ResourceIds.action_printer)

                // States other than these three leave the printer item as it was.
                when (actionBarMode) {
                    ConnectionState.NONE -> {
                        item.isVisible = false
                    }
                    ConnectionState.CONNECTED -> {
                        item.isVisible = true
                        item.setIcon(DrawableResources.ic_printer_connected)
                    }
                    ConnectionState.DISCONNECTED -> {
                        item.isVisible = true
                        item.setIcon(DrawableResources.ic_printer_disconnected)
                    }
                    else -> {
                    }
                }
                super.onPrepareMenu(menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == ResourceIds.action_printer) {
                    navigateToSubOps()
                }

                // Returning false even for the printer lets other handlers, such as
                // onOptionsItemSelected, still see the item.
                return false
            }
        })

        mainDrawerLayout = findViewById(ResourceIds.drawer_layout)
        SubWayApplication.setNomeFlow(AppFlavor.hasStoredSubwayValue())
        val displayMetrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // For example, a 1080 px wide screen gives 0.70 * 1080 = 756 and a right padding of 324
        // px; a large screen gives 0.28 * 1080 = 302.4, truncated to 302, leaving 778 px.
        val percent = width * if (!isLargeScreen) 0.70 else 0.28
        // Width of the content that stays visible beside the opened sliding menu
        val rightPadding = width - percent.toInt()

        AppLogger.logWithStoreNumber("Store Number: ", tag)
        AppLogger.logWithStoreNumber("Store Number: ", tag)
        navHostFragment = supportFragmentManager.findFragmentById(ResourceIds.nav_host_fragment) as NavHostFragment
        drawerLayout = findViewById(ResourceIds.drawer_layout)
        // The drawer stays locked closed; the sliding menu takes its place.
        drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        slidingMenu = SlidingMenu(this).apply {
            mode = SlidingMenu.LEFT
        }
        slidingMenu?.apply {
            setTouchModeAbove(2)
            setShadowWidthRes(DimenResources.shadow_width)
            setShadowDrawable(DrawableResources.shadowmenu)
            setBehindOffset(rightPadding)
            setFadeDegree(0.35f)
            attachToActivity(this@SubOpsMainActivity, 1)
            setMenu(LayoutIds.left_menu_frame)

            // Touches are swallowed only from the start of closing until the menu has closed.
            setOnOpenedListener {
                unlockNavigationLater()
            }

            setOnCloseListener {
                lockNavigation()
            }

            setOnClosedListener {
                unlockNavigation()
            }
        }

        // The menu's top bar is a Compose toolbar whose reload action runs a manual sync.
        slidingMenu?.menu?.findViewById<ComposeView>(ResourceIds.userSessionToolbar)?.setContent {
            LeftMenuToolbar(
                getSessionViewModel(),
                active,
                { reloadData() }
            )
        }

        licensingInfo = LicensingInfo.getLicenses(this)
        appManager = ConfigSyncManager(this)
        expandableListView = findViewById(ResourceIds.left_drawer)
        findViewById<LinearLayout>(ResourceIds.leftMenuTitle).visibility = View.GONE
        CrashlyticsKeys.setNormalSyncRunning(false)
        CrashlyticsKeys.setLoggedInAsSupport(AppSharedPreferences.get(this).getSupportLogin())
        // The first session manager; setupLicensedStartup replaces it on each resume.
        nomeSession = SessionManager(this, this)
        licensingConfiguration = LicensingInfo.getLicenses(this)
        SubWayApplication.downloadMediaFilesService.start(this)
        // Subscribed early so that ConfigLoader and ConfigurationLoadedEvent posted during startup
        // reach the progress dialog.
        subscribeToSyncEvents()

        // The sign-in flag is set before the print service checks below.
        setSignInFlags()

        if (AppFlavor.hasStoredSubwayValue()) {
            if (AppFlavor.isBohaOps()) {
                // An installed but outdated print service prompts an update except on BohaOps
                // terminals. A missing service prompts on every start on a terminal, and only
                // once, remembered in preferences, on other devices.
                if (Utilities.getPrinterServicePackageInfo(this) != null) {
                    if (!DeviceIdHelper.isBohaTerminal(this) && Utilities.isPrinterServiceOutdated(this)) {
                        showUpdatePrintServiceDialog()
                    }
                } else if (DeviceIdHelper.isBohaTerminal(this)) {
                    showMissingSdkServiceDialog()
                } else if (!AppSharedPreferences.get(this).isMissingPrintService()) {
                    showMissingSdkServiceDialog()
                    AppSharedPreferences.get(this).setMissingPrintService(true)
                }

                // The printer SDK is initialized with the stored printer preferences when the
                // service is installed and the SDK reports no support yet.
                if (Utilities.getPrinterServicePackageInfo(this) != null) {
                    if (!PrinterSDKFactory().getTBPrinterSDK().isSupported(this)) {
                        PrinterSDKFactory().getTBPrinterSDK().initialize(
                            this,
                            AppSettings.getPrinterPreferences()
                        )
                    }
                }
            }
        }

        observeViewModels()

        // The store coordinates are read once, for the geofence that onConnected starts.
        val storeGoOps = DemoModeManager.getStoreGoOps(this)
        latitude = storeGoOps?.latitude
        longitude = storeGoOps?.longitude
        createGoogleApi2()
        portalSettingsViewModel = ViewModelProvider(
            this,
            PortalSettingsViewModelFactory(
                SubWayApplication.getPortalSettingsRepository()
            )
        ).get(PortalSettingsViewModel::class.java)

        portalSettingsViewModel?.let {
            if (it.isPortalActive()) {
                // Fetch a push token when none is stored yet
                if (AppPreferences.getInstance(this).pushDeviceToken.isEmpty()) {
                    MyFcmListenerService.getTokens(this)
                }
            }
        }

        reportViewModel = ViewModelProvider(
            this,
            ReportViewModelFactory(
                application,
                SubWayApplication.getReportRepository(),
                tag
            )
        ).get(ReportViewModel::class.java)

        popupAnchorView = (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            LayoutIds.user_session_popover,
            mainDrawerLayout,
            false
        )
        // The popover's width is half the toolbar's width at this point, or WRAP_CONTENT without a
        // toolbar.
        popupWindow = PopupWindow(
            popupAnchorView,
            appToolbar?.toolbar?.run { this.width / 2 } ?: ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        val factory = ViewModelProvider(
            this,
            BasicViewModelFactory(
                EmailRepository(
                    this,
                    ApiUtils(this, RequestType.DEFAULT).createSecondaryApi()
                )
            )
        )
        mainViewModel = factory[EmailViewModel::class.java]

        val preferences = AppSharedPreferences.get(this)
        // With no stored value and no data sync recorded, the last data sync is seeded from the
        // last prepping sync, so the once-a-day sync error check has a date.
        if (!AppFlavor.hasStoredSubwayValue() && preferences.getSettingsLastDataSync() == 0L) {
            preferences.setSettingsLastDataSync(preferences.getPrepLastSyncDate(DemoModeManager.getStoreNumber(this)))
        }

        MainActivity.resetCounter(0)

        AppSharedPreferences.get(this).isSignedOn = true
        checkLabelSizeConfigurationForTerminals()

        val application = DependencyProvider.getApplication(this)
        val deviceFactory = ViewModelFactory(application)
        deviceListener = ViewModelProvider(
            this,
            deviceFactory
        ).get(ScaleViewModel::class.java)

        // The navigator wraps the nav host's controller; menuNavigator shares it.
        navHostFragment?.let { flow ->
            fragmentNavigator = HomeNavigator(
                flow.navController,
                flow,
                this
            )
            menuNavigator = fragmentNavigator
        }

        navHostFragment?.childFragmentManager?.addOnBackStackChangedListener(BackStackListener(this))

        // This runs after the navigator is built, because the menu's selection observer navigates
        // through it.
        setupExpandableList()
        initPrintFlowViewModel()

        // setupExpandableList has already run, so its factory got the configurationModel from
        // before this load.
        loadConfiguration()

        updateGs1CompanyPrefixes()

        // A launch carrying EXTRA_OPS_TRIGGER_UPDATE starts the store update flow at once.
        if (intent.getBooleanExtra("EXTRA_OPS_TRIGGER_UPDATE", false)) {
            PlayStoreUpdateManager.getInstance()?.startUpdateFlow(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        titleTextView = null
        // Disposing ends the bus and diagnostic subscriptions before the references are dropped.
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
        batchProgressDialog = null
        preppingScheduleFragment = null
        deviceListener = null
        briroBexMobileFragment = null
        briroBexReportsMobileFragment = null
        menuUserSessionView = null
        // A media download still pending is finished off.
        if (SubWayApplication.downloadMediaFilesService?.hasPending() == true) {
            SubWayApplication.downloadMediaFilesService?.onDownloadFinished()
        }
        stopLocationUpdates()

        // On normal BohaOps devices, printer status updates stop and, with a printer set, the
        // printer service is disconnected.
        if (AppFlavor.isBohaOps() && DeviceIdHelper.isNormalDevice()) {
            SubWayApplication.helper?.stopStatusUpdate(this)

            when {
                Utilities.getPrinterDevice(this) != null -> {
                    PrinterSDKFactory().getTBPrinterSDK().disconnectService(this)
                }
            }
        }
        val mainBus = MainBus.instance
        // The shared bus is shut down with the activity.
        mainBus?.shutdown()

        AppLogger.logMessage("onDestroy - SubOpsMainActivity")
        menuHost = null
    }

    override fun onLocationChanged(location: Location) {
        // A null result, meaning unknown, is sent on unchanged.
        val isAuthenticated = isWithinStoreRadius(location.latitude, location.longitude)
        ChecklistMainBus.getInstance()?.send(
            ChecklistLocationEntity(null, null, null, isAuthenticated)
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The action bar's home button goes back.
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
        // The countdown stops and the receiver is unregistered while the activity is paused.
        cancelCountDownTimer()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Without access, onClose2 runs, closing or toggling the sliding menu.
        if (UserRolesManager.isAccessAllowed()) {
            setupLicensedStartup()
        } else {
            onClose2()
        }

        startTimerDialog()
        val intentFilter = IntentFilter("com.bridabex.goops.FOREIGN_KEY_INTENT_FILTER")
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter)
        // A density change noted earlier prompts the recreate dialog.
        if (densityChanged) {
            showDisplaySizeChangedDialog()
        }
        // On phone-sized screens the built-in SDK's print job is cancelled.
        if (!Utilities.isTabletScreen()) {
            stopPrintJob()
        }

    }

    override fun onStart() {
        super.onStart()

        // Connecting leads to onConnected.
        googleApiClient?.connect()
        navHostFragment?.let {
            it.childFragmentManager.apply {
                // Unregistering first keeps repeated starts from adding the callbacks twice; false
                // means child fragments of children are not tracked.
                unregisterFragmentLifecycleCallbacks(backStackListener)
                registerFragmentLifecycleCallbacks(backStackListener, false)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Disconnected only when connected.
        if (googleApiClient?.isConnected == true) {
            googleApiClient?.disconnect()
        }

        navHostFragment?.let {
            it.childFragmentManager.run {
                // The callbacks stay registered when the state is already saved; onStart's
                // unregister covers that case.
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
        // Both view models are created on first need and reused after.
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

        val allEmployees = buildList {
            addAll(requiredEmployeeKeys)
            addAll(nonRequiredEmployeeKeys)
        }

        // Required keys map to false and non-required keys to true, and putAll lets a key in both
        // lists end as true. For example, required [a, b] and non-required [c] give {a=false,
        // b=false, c=true}.
        val requiredEmployees = HashMap(requiredEmployeeKeys.associateWith { false })
        val nonRequiredEmployees = HashMap(nonRequiredEmployeeKeys.associateWith { true })

        val employeeStatusMap = HashMap(requiredEmployees).apply {
            putAll(nonRequiredEmployees)
        }

        // The date must be in MM/dd/yyyy form, or parse throws.
        val dateFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")
        val parsedDate = LocalDate.parse(date, dateFormatter)

        // Employees are saved only with a checklist key; a manager review also needs a selected
        // user.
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

    override fun pickBatchFile(callback: (Uri?) -> Unit) {
        // Opens any openable file, narrowed to the two CSV MIME types.
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
            putExtra(
                Intent.EXTRA_MIME_TYPES, arrayOf(
                    "text/comma-separated-values",
                    "text/csv"
                )
            )
        }
        // A second pick before the first returns replaces this callback.
        activityResultCallback = callback
        // request code 2: CSV file pick
        startActivityForResult(intent, 2)
    }

    override fun logSessionTime(time: String, msOfTime: Long) {
        // For example, "05:00" with 300000 ms shows the operator name followed by " - 05:00",
        // while 0 ms shows the name alone; TrackInfo gets an empty name when none is known.
        val displayName = nomeSession?.getSessionOperatorName()?.limitNameLength()
        val sessionDisplay = buildString {
            append(displayName)
            if (msOfTime != 0L) append(" - $time")
        }
        menuUserSessionView?.setUserText(sessionDisplay)
        MainBus.instance?.post(
            TrackInfo(
                displayName.orEmpty(),
                time,
                msOfTime,
            )
        )
    }

    override fun onScheduleSaved(preppingModel: PreppingThawingScheduleModel?) {
        // A saved schedule opens at once with Start status and the current time.
        preppingModel?.let {
            val schStatus =
                if (preppingModel.activity == Parameters.PREPPING_TYPE) "Prepping" else "Thawing"
            val locale = Locale.getDefault()
            val calendar = Calendar.getInstance(locale.usDefault())
            openPreppingSchedule(schStatus, it, PreppingStatus.Start, calendar)
        }
    }

    override fun refreshSideMenu() {
        // Rebuilding the side menu here only re-runs the licensed position 13 check.
        showLicensedMenuIfNeeded()
    }

    fun handleFragmentChange() {
        when (fragmentNavigator?.currentDestinationId()) {
            // The report screen prints its selection, and the PDF viewer prints its document when
            // its id is not 0.
            R.id.reportFragment -> handleReportPrint()
            R.id.pdfViewerFragment -> pdfViewerFragment?.pdfId?.takeIf { it != 0 }?.let {
                printLinkedDocuments(arrayListOf(it))
            }
        }
    }

    override fun onPickerClosed() {
        // Closing the picker refreshes the home screen's buttons.
        refreshHomeFragment()
    }

    override fun onExportRequested() {
        // Only runs for a template chosen through onTemplateSelected. The template itself gets a
        // new key and the saved name and category, with "uncategorized" as the fallback category.
        labelTemplate?.apply {
            key = UUID.randomUUID().toString()
            name = AppSharedPreferences.get(this@SubOpsMainActivity).getExportLastSavedLabelName()
            category = AppSharedPreferences.get(this@SubOpsMainActivity).getExportLastSavedLabelCategory()
                ?: getString(R.string.uncategorized)
            val labelTemplateModel2 = LabelTemplateModelEntity(name = name, category = category, heightInInches = heightInInches, widthInInches = widthInInches)
            // Only the name, category and size are serialized to the template file.
            val json = Gson().toJson(labelTemplateModel2)
            JsonFileManager.saveSubOpsFileWithCallback(json, this@SubOpsMainActivity, JsonFileManager.getTemplateFileName()){ success ->
                if (success){
                    val file = JsonFileManager.getSubOpsFile(this@SubOpsMainActivity, JsonFileManager.getTemplateFileName())
                    if (file != null) {
                        // The email goes out only when the file was saved, can be read back and an
                        // export email is stored.
                        AppSharedPreferences.get(this@SubOpsMainActivity).getExportLastSavedEmail()?.let {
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

    override fun showLabelPreview(
        mode: LabelPreviewDialogFragment.PrintMode,
        printableBox: PrintableBox?,
        itemName: String,
        printAddonsOnASeparateLabel: Boolean?,
        onPreviewDismiss: (() -> Unit)?
    ) {
        // launchWhenCreated holds the dialog until the lifecycle is at least CREATED.
        lifecycleScope.launchWhenCreated {
            LabelPreviewDialogFragment.create(
                mode, printableBox, itemName, printAddonsOnASeparateLabel, onPreviewDismiss
            ).show(supportFragmentManager, "LabelPreviewDialogFragment")
        }
    }

    override fun onDialogClosed() {
        val recipeFragment = findRecipeFragment()
        // dismissAllowingStateLoss lets the dialog close even after the state is saved.
        recipeFragment?.dismissAllowingStateLoss()
    }

    fun setBarVisible(toShow: Boolean) {}

    fun resumeMediaDownloads() {
        // The full download service is marked paused and its finish handling runs.
        SubWayApplication.downloadMediaFilesService?.paused = true
        SubWayApplication.downloadMediaFilesService?.onDownloadFinished()
    }

    override fun onDismiss2() {
        // Closes the batch progress dialog.
        batchProgressDialog?.dismiss()
    }

    // A print blocked by the daily production report opens that report, as a blocked batch print
    // does (onDataLoaded).
    override fun showBriroBexBlock(storeConfig: StoreConfig?, briroBex: BriroBexReport?) {
        onBriroBexReportClicked(storeConfig, briroBex)
    }

    // The prepping screen got the weather location permission: the weather dialog shown over it
    // is closed.
    override fun onDismiss3() {
        (supportFragmentManager.findFragmentByTag(WeatherDialogFragment::class.simpleName) as? DialogFragment)?.dismiss()
    }

    // The kiosk asks to be closed: back from it, as the back button does.
    override fun onCloseRequested() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onBriroBexReportClicked(storeConfig: StoreConfig?, report: BriroBexReport?) {
        // The report opens at position 21 on tablets and phones alike.
        val bundle = Bundle()
        bundle.putSerializable("ARG_DAILY_PRODUCTION_REPORT_STORE_CONFIG", storeConfig)
        bundle.putParcelable("ARG_DAILY_PRODUCTION_REPORT_KEY", report)

        fragmentNavigator?.onPositionClicked(21, bundle)
        navigateTo(21)
    }

    override fun onReloadRequested() {
        // Reloading runs the same path as adding a scale.
        onAddScaleClick()
    }

    fun handleMenuAction(action: Int, fromDrawer: Boolean) {
        // -9651 marks an entry that triggers nothing
        if (action == -9651) return
        // Done first, so any module session clearing happens before the screen changes.
        setSelectedMenuItem(action)
        if (action != 14) onEmptyHook()
        val bundle = bundleOf()
        // return@menuAction skips only the shared dispatch below; the clean-up after the run block
        // still runs for every position except -9651.
        run menuAction@{
            when (action) {
                1 -> {
                    // Copying the property into a local val lets the `is` check smart-cast to
                    // InProgress. A mutable property can't be smart-cast.
                    val state = pendingMenuAction
                    // Position 1 goes to the running schedule only when one is in progress and the
                    // setting asks for it; otherwise today's date opens.
                    if (state is PreppingThawingState.InProgress && AppSettings.isGoToActivePreppingSchedule()) {
                        handlePreppingThawingSchedule(state.preppingThawingScheduleModel, state.preppingScheduleStatus)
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
                    // Terminals allowed to unregister refresh with a sync, demo stores sign out
                    // directly, and others get the sign-out dialog.
                    val showUsersList = sessionViewModel?.isUnregisteringAllowed() ?: false
                    val isDevice = DeviceIdHelper.isBohaTerminal(this) ||
                            DeviceIdHelper.isAdTerminal(this) ||
                            DeviceIdHelper.isBohaUsbTerminal(this)
                    if (isDevice && showUsersList) {
                        refreshAfterSetup()
                    } else if (DemoModeManager.isDemoStore(this)) {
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
                    briroBexDialog?.dismissDialog()
                    val dili = InventoryModule.getInstance()
                    if (dili != null) {
                        // With report items or the feature enabled, tablets get the picker dialog
                        // and phones open 3003. Otherwise the store config is added and the
                        // dispatch below opens 21.
                        if (dili.sessionProvider.getItems().isNotEmpty() || SettingsRepository.isBriroBexEnabled) {
                            if (SubWayApplication.isTablet) {
                                val dialog = BriroBexReportPickerDialogFragment.newInstance()
                                briroBexDialog = dialog
                                // The picker dialog is tagged "VISIBLE_FRAGMENT".
                                dialog?.show(supportFragmentManager, "VISIBLE_FRAGMENT")
                                return@menuAction
                            }
                            fragmentNavigator?.onPositionClicked(3003)
                            return@menuAction
                        }
                        briroBexDialog = null
                        bundle.putSerializable(
                            "ARG_DAILY_PRODUCTION_REPORT_STORE_CONFIG",
                            dili.sessionProvider.getState()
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
                    if (usePortal) {
                        showSupportDialog(portalKey)
                        return@menuAction
                    }
                    ZendeskHelper.startChat(
                        this,
                        AppConstants.getZendeskAppId(),
                        com.bridabex.goops.subventory.utilities.Utilities.getInstance().getAppSupportId(this),
                        null, null, null, null,
                        HashMap<String, String>()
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
                // The portal page opens, and position 31 is still dispatched below.
                31 -> Utilities.openUrl(this, portalSettingsViewModel?.getPortalUrl() ?: "")
                32 -> {
                    PlayStoreUpdateManager.getInstance()?.checkForUpdate(this, true)
                    return@menuAction
                }
                // Position 3002 is dispatched by the callers themselves.
                3002 -> return@menuAction
            }
            // while a checklist is in edit mode, the navigation runs through its cancel event
            val checklist = ChecklistSingleton.getInstance()
            // In checklist edit mode the dispatch waits for the checklist's cancel callback.
            if (checklist != null && checklist.isEditMode) {
                ChecklistMainBus.getInstance()?.send(ChecklistEditModeCancelClicked {
                    fragmentNavigator?.onPositionClicked(action, bundle)
                })
            } else {
                fragmentNavigator?.onPositionClicked(action, bundle)
            }
        }
        // The report and PDF viewer references are dropped for every position.
        clearFragmentReferences(action, this)
        reportFragment = null
        pdfViewerFragment = null
        if (fromDrawer) {
            if (slidingMenu?.isMenuShowing == true) {
                slidingMenu?.toggle()
            }
        }
        // This replaces onCreate's closed listener; resetSyncFlag also clears navigationLocked, so
        // the touch lock still lifts when the menu has closed.
        slidingMenu?.setOnClosedListener { resetSyncFlag(this) }
        updateUserSessionVisibility()
        // The sync alarm is rescheduled if overdue after every handled position.
        SyncAlarmScheduler.scheduleIfOverdue()
    }

    override fun onMediaListLoaded(howTos: ArrayList<*>?) {
        // A null list shows nothing.
        howTos?.let { findMediaModuleFragment()?.showMediaViewer(it) }
    }

    fun onPopupClosed() {
        // Without access the app goes home first; the session is cleared either way.
        popupWindow?.dismiss()
        if (!UserRolesManager.isAccessAllowed()) onSessionDialogDismissed()
        clearSessionData()
    }

    // Provider changes are not acted on; only onLocationChanged is.
    override fun onProviderDisabled(provider: String) {}

    override fun onProviderEnabled(provider: String) {}

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    // MvvmFragmentListener: the toolbar calls of the fragments shown here. The main toolbar has a
    // title, an image, a menu (home) button and a left text button; it has no right, e-mail,
    // print or checklist-help buttons, so the calls for those find nothing to change.
    override fun renameToolbar(title: String) { appToolbar?.setTitle(title) }
    override fun hideToolbarHomeButton() { appToolbar?.hideMenuButton() }
    override fun showToolbarHomeButton() { appToolbar?.showMenuButton() }
    override fun showLeftToolbarButton() {}
    override fun renameLeftToolbarButton(title: String) {}
    override fun changeToolbarLeftButtonAction(layoutId: Int) {}
    override fun hideLeftToolbarButton() { appToolbar?.hideLeftButton() }
    override fun showRightToolbarButton() {}
    override fun renameRightToolbarButton(title: String) {}
    override fun changeToolbarRightButtonAction(layoutId: Int) {}
    override fun changeToolbarRightButtonTextColor(textColorResourceId: Int) {}
    override fun changeToolbarRightButtonBackgroundColor(backgroundColorResourceId: Int) {}
    override fun hideRightToolbarButton() {}
    override fun hideToolbar() { appToolbar?.hideToolbar() }
    override fun showEmailToolbarButton() {}
    override fun changeToolbarEmailButtonAction(layoutId: Int) {}
    override fun hideEmailToolbarButton() {}
    override fun showPrintToolbarButton() {}
    override fun changeToolbarPrintButtonAction(layoutId: Int) {}
    override fun hidePrintToolbarButton() {}
    override fun onShowToolbar() { appToolbar?.showToolbar() }
    override fun changeToolbarIcon(icon: android.graphics.drawable.Drawable?) { appToolbar?.setImage(icon) }
    override fun hideBackButton() { appToolbar?.hideBackButton() }
    // Reapplies the themed style, as onCreate does.
    override fun resetToolbar() { appToolbar?.applyThemedStyle() }

    // A video tapped on the videos screen plays as a forms entry does.
    override fun onVideoClicked(src: String, title: String) = playVideo(src, title)

    // Forms and procedures: a video entry plays over the screen shown, a document opens in the
    // forms document viewer.
    fun playVideo(url: String, title: String) {
        val player = VideoPlayerFragment().apply {
            arguments = bundleOf(VideoPlayerFragment.VIDEO_PLAYER_URL_KEY to url, VideoPlayerFragment.VIDEO_PLAYER_TITLE_KEY to title)
        }
        // The player is added over the nav host's container and on the activity's back stack.
        supportFragmentManager.beginTransaction().add(ResourceIds.nav_host_fragment, player).addToBackStack(null).commit()
    }

    fun openDocument(url: String, title: String) {
        // Documents open in the forms details screen with their URL and name.
        navHostFragment?.navController?.navigate(ResourceIds.formsProceduresDetailsFragment, bundleOf(
            FormsProceduresDetailsFragment.FORMS_PROCEDURES_URL_KEY to url, FormsProceduresDetailsFragment.FORMS_PROCEDURES_NAME_KEY to title))
    }
    override fun showChecklistHelpIcon() {}
    override fun hideChecklistHelpIcon() {}

    companion object {
        /**
         * Matches the literal request code 2 used by pickBatchFile and onActivityResult.
         */
        const val REQUEST_CODE_SELECT_BATCH_FILE = 2
        /**
         * Matches the literal extra key read in onCreate.
         */
        const val EXTRA_OPS_TRIGGER_UPDATE = "EXTRA_OPS_TRIGGER_UPDATE"
        /**
         * Process-wide, so the printer setup is offered once per process, not once per activity.
         */
        private var printerSetupOffered = false

        /**
         * Clears navigationLocked. This is a helper that takes the activity, so it can be called
         * without an instance receiver.
         */
        // Runs when the nav host's back stack changes: the toolbar and containers follow the
        // destination shown.
        @JvmStatic
        fun runDeferredAction(activity: SubOpsMainActivity) {
            activity.handleBackPress()
        }

        private fun resetSyncFlag(activity: SubOpsMainActivity) {
            // The same unlock as unlockNavigation, used by the menu's closed listener.
            activity.navigationLocked = false
        }

        // The reconnect runs through the given delegate with this activity; once connected, the
        // toolbar's printer action is redrawn.
        private fun onReconnectConfirmed(
            activity: SubOpsMainActivity,
            reconnect: (Any?, Any?) -> Unit,
            printer: OpsPrinterDevice,
            dialog: DialogInterface,
            which: Int
        ) {
            // The dialog closes before the delegate runs the reconnect.
            dialog.dismiss()
            reconnect(activity, { activity.invalidateOptionsMenu() })
        }

        // A pending reload is a requested sync: startSync runs it even right after a sign-in sync.
        private fun setReloadPending(activity: SubOpsMainActivity, pending: Boolean) {
            activity.isSyncRequested = pending
        }

        // The refresh is over; on success the home screen shows the new data. The unregister
        // dialog is then offered, worded by the sync's result.
        private fun handleSuccessChange(activity: SubOpsMainActivity, success: Boolean) {
            // The refresh flag is cleared whatever the result.
            activity.isRefreshing = false
            if (success) {
                activity.refreshHomeFragment()
            }
            activity.showSyncErrorDialog(success)
        }

        private fun onSyncErrorRetryClick(
            activity: SubOpsMainActivity,
            syncErrorAlertDialog: Dialog?,
            dialog: DialogInterface,
            which: Int
        ) {
            // The sync error dialog's button starts the diagnostic tool.
            activity.subscribeToDiagnosticFlow { syncErrorAlertDialog?.dismiss() }
        }

        private fun onMenuGroupClick(
            activity: SubOpsMainActivity,
            parent: ExpandableListView,
            v: View,
            groupPosition: Int,
            id: Long
        ): Boolean {
            val menuItemModel: SideMenuItemModel? = activity.sessionViewModel?.getMenuItem(groupPosition)
            // A group with an empty sub-list selects its own id and returns true, which consumes
            // the click and stops expansion. A group with sub-items, or with no sub-list, returns
            // false and expands.
            if (menuItemModel?.subMenuItems != null && menuItemModel.subMenuItems.isEmpty()) {
                menuItemModel.id?.let {
                    activity.sessionViewModel?.selectMenuPosition(it.toInt())
                }
            }
            return menuItemModel != null && menuItemModel.subMenuItems != null && menuItemModel.subMenuItems.isEmpty()
        }

        private fun onMenuGroupExpanded(activity: SubOpsMainActivity, groupPosition: Int) {
            val adapter = activity.adapter
            if (adapter != null) {
                val menuItemModel: SideMenuItemModel? = activity.sessionViewModel?.getMenuItem(groupPosition)
                // The adapter marks the expanded group as selected.
                adapter.setSelectedGroup(menuItemModel?.id, true)
            }
        }

        private fun onMenuGroupCollapsed(activity: SubOpsMainActivity, groupPosition: Int) {
            val adapter = activity.adapter
            if (adapter != null) {
                val menuItemModel: SideMenuItemModel? = activity.sessionViewModel?.getMenuItem(groupPosition)
                // The adapter marks the collapsed group as no longer selected.
                adapter.setSelectedGroup(menuItemModel?.id, false)
            }
        }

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
                // The child's id is parsed as the menu position; false lets the list handle the
                // click as well.
                val subMenuItemModel = menuItemModel.subMenuItems?.get(childPosition)
                subMenuItemModel?.id?.let {
                    activity.sessionViewModel?.selectMenuPosition(it.toInt())
                }
            }
            return false
        }

        fun setCustomLabelsFragment(activity: SubOpsMainActivity, fragment: CustomLabelsFragment?) {
            // Lets other code set the cached custom labels fragment.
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

        private fun getLastLocation2(activity: SubOpsMainActivity): Location? = activity.lastLocation

        // The last fix's accuracy, kept beside the location it came with.
        private fun setGeofenceRadius(activity: SubOpsMainActivity, accuracy: Float?) {
            // Only the accuracy is kept; the location itself is kept by getLastKnownLocation.
            activity.locationAccuracy = accuracy
        }

        @SuppressLint("MissingPermission")
        private fun startLocationUpdates(
            activity: SubOpsMainActivity
        ) {
            // GPS fixes are asked for every 5000 ms or 10 metres moved, once the permission is
            // held; with no location manager nothing happens.
            val permission = PermissionType.LOCATION_PRINTING.permission
            if (!PermissionManager.hasPermission(activity, permission)) {
                return
            }
            activity.locationManager?.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 10f, activity)
        }


        private fun getTag(activity: SubOpsMainActivity): String = activity.tag

        private fun getSummaryTextView(activity: SubOpsMainActivity): TextView? = activity.summaryTextView

        private fun getCurrentIndex(activity: SubOpsMainActivity): Int = activity.currentIndex

        /**
         * Reports isRefreshing.
         */
        internal fun isSyncing(activity: SubOpsMainActivity): Boolean = activity.isRefreshing

        private fun updateCurrentDate(activity: SubOpsMainActivity) {
            val calendar = Calendar.getInstance(Locale.getDefault().usDefault())
            val selectedDate = calendar.time
            // Stored before onDateSelected runs, so anything that reads selectedDate during that
            // call sees the new value.
            activity.selectedDate = selectedDate
            activity.onDateSelected(selectedDate)
        }

        private fun dismissPopup(activity: SubOpsMainActivity, view: View) {
            // Closes the HACCP logs popup.
            activity.popupWindow2?.dismiss()
        }

        private fun onLogItemClicked(
            activity: SubOpsMainActivity,
            logsList: ArrayList<LogsData>,
            dialog: DialogInterface,
            which: Int
        ) {
            // The chosen log's report opens and the dialog closes.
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

    /** A label the printer settings do not allow (PrinterResult.checkIfCanPrint): the dialog that shows the settings to change. */
    fun showPrintSettingErrorDialog(result: com.bridabex.goops.entity.printer.PrinterResult) {
        com.bridabex.goops.views.fragments.PrintErrorChangeSettingsFragment.newInstance(result)
            .show(supportFragmentManager, "PrintErrorChangeSettingsFragment")
    }
}
