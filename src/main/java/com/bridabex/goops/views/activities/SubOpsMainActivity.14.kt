package com.bridabex.goops.views.activities

import android.location.LocationListener
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.MenuProvider
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import appcontext.AppContext
import com.bridabex.goops.views.fragments.PageListener
import callbacks.PrinterEventListener
import app.callbacks.SessionDialogListener
import sidemenu.SideMenuListener
import callbacks.SyncCallback
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu
import com.bridabex.appupdate.PlayStoreUpdateManager
import com.bridabex.checklist.persistence.database.factory.ReportViewModelFactory
import com.bridabex.checklist.persistence.database.viewmodels.ReportViewModel
import com.bridabex.goops.DimenResources
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.MenuResources
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.adapters.SideMenuAdapter
import com.bridabex.goops.composeUI.components.LeftMenuToolbar
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.database.entity.sync.LicensingModuleConfiguration
import com.bridabex.goops.views.fragments.LabelExportListener
import com.bridabex.goops.labelling.RecipeFragment
import com.bridabex.goops.manager.AppSettings2
import com.bridabex.goops.manager.ConfigSyncManager
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.nome.batchPrinting.BatchPrintingCallbacks
import com.bridabex.goops.nome.batchPrinting.BatchPrintingManagerDialog
import com.bridabex.goops.nomeMediaModule.MediaListCallback
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.printer.ad.PrinterSDKFactory
import com.bridabex.goops.pushnotification.MyFcmListenerService
import com.bridabex.goops.reports.HealthReportDialog
import com.bridabex.goops.repository.EmailRepository
import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.settings.fragments.SettingsFragment
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.main.MainActivity
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.RequestType
import com.bridabex.goops.switchingUsers.SwitchUsersAction
import com.bridabex.goops.switchingUsers.SwitchUsersDialog
import com.bridabex.goops.switchingUsers.SwitchUsersDismissListener
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.toolbar.menu.MenuUserSessionView
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.CrashKeySetter
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.viewmodel.EmailViewModel
import com.bridabex.goops.viewmodel.PortalSettingsViewModel
import com.bridabex.goops.views.fragments.CustomLabelsFragment
import com.bridabex.goops.views.fragments.DateSelectionListener
import com.bridabex.goops.views.fragments.HomeFragment
import com.bridabex.goops.views.fragments.KioskFragment
import com.bridabex.goops.views.fragments.MenuDrawerFragment
import com.bridabex.goops.views.fragments.PdfViewerFragment
import com.bridabex.goops.views.fragments.PreppingBarcodeScanDialog
import com.bridabex.goops.views.fragments.PreppingFragment
import com.bridabex.goops.views.fragments.PreppingSettingsDialogFragment
import com.bridabex.goops.views.fragments.ScaleActionsFragment
import com.bridabex.goops.views.fragments.SignOutDialogFragment
import com.bridabex.goops.views.fragments.TemperatureLogsFragment
import com.bridabex.goops.views.fragments.TimerView
import com.bridabex.goops.views.fragments.UnregisterDeviceDialogFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportsFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportsMobileFragment
import com.bridabex.goops.views.fragments.brirobex.ProductionReportPicker
import com.bridabex.goops.views.fragments.newsettings.SettingsDetailsFragment
import com.bridabex.goops.views.fragments.timers.TimerTemplateDialog
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import app.viewmodel.factory.PortalSettingsViewModelFactory
import app.viewmodel.factory.RepositoryBackedViewModelFactory
import app.email.HomeNavigator
import app.callbacks.PriceCallback
import printeractions.PrinterListener
import app.printers.PrinterDeviceController
import ui.state.ConnectionState
import scale.ScaleViewModel
import app.scale.ViewModelFactory
import listeners.ScaleChangeListener
import scaleselection.SelectScaleDialog
import app.camera.SessionManager
import users.UsersDialog

/**
 * Main screen hosting the navigation graph and the left sliding menu; it implements the listener
 * interfaces so its fragments and dialogs report back to it directly.
 */
public class SubOpsMainActivity :
    BluetoothPrinterActivity(),
    PageListener,
    RecipeFragment.PrintDialogListener,
    KioskFragment.KioskFragmentListener,
    PreppingFragment.PreppingListener,
    HomeFragment.HomeFragmentListener,
    MenuDrawerFragment.MenuDrawerListener,
    PreppingBarcodeScanDialog.Listener,
    SignOutDialogFragment.SignOutListener,
    UnregisterDeviceDialogFragment.UnregisterConfirmListener,
    SwitchUsersAction,
    SessionDialogListener,
    SettingsDetailsFragment.OnSettingClickListener,
    SideMenuListener,
    BatchPrintingCallbacks.AddRowListener,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    TimerView,
    SessionManager.SessionListener,
    LocationListener,
    PreppingSettingsDialogFragment.ScheduleSavedListener,
    TemperatureLogsFragment.TemperatureLogsListener,
    PdfViewerFragment.PdfViewerFragmentListener,
    SwitchUsersDialog.SwitchUserDialogListener,
    HealthReportDialog.OnHealthReportListener,
    SyncCallback,
    PrinterEventListener,
    PriceCallback,
    ProductionReportPicker.ProductionReportPickerListener,
    BriroBexReportsFragment.ProductionReportsListener,
    BriroBexReportsMobileFragment.ProductionReportsMobileListener,
    UsersDialog.UsersDialogListener,
    CustomLabelsFragment.LabelTemplateListener,
    ScaleActionsFragment.OnScaleActionListener,
    LabelExportListener,
    BatchPrintingManagerDialog.BatchPrintingListener,
    SelectScaleDialog.ScaleSelectionListener,
    DateSelectionListener,
    SwitchUsersDismissListener,
    ScaleChangeListener,
    TimerTemplateDialog.TimerTemplateListener,
    PrinterDeviceController,
    NavController.OnDestinationChangedListener,
    MediaListCallback,
    PrinterListener {

    companion object

    private var appToolbar: AppToolbar? = null

    private var slidingMenu: SlidingMenu? = null

    private var reportViewModel: ReportViewModel? = null

    private var navHostFragment: NavHostFragment? = null

    private var expandableListView: ExpandableListView? = null

    private var preppingFragment: PreppingFragment? = null

    private var selectedGroupPosition = 0

    private var selectedChildPosition = 0

    private var panelHeight = 0

    private var appManager: ConfigSyncManager? = null

    private var settingsFragment: SettingsFragment? = null

    private var mainDrawerLayout: DrawerLayout? = null

    private var drawerLayout: DrawerLayout? = null

    private var sideMenuAdapter: SideMenuAdapter? = null

    private var deviceListener: ScaleViewModel? = null

    private var productionReportPicker: ProductionReportPicker? = null

    private var overlayView: View? = null

    private var portalSettingsViewModel: PortalSettingsViewModel? = null

    private var googleApiClient: GoogleApiClient? = null

    private var locationRequest: LocationRequest? = null

    private var locationAccuracy: Float? = null

    private var latitude: Double? = null

    private var longitude: Double? = null

    private var titleTextView: TextView? = null

    private var licensingInfo: LicensingModuleConfiguration? = null

    private val tag: String

    private var isLargeScreen = false

    // setContentView must run first, since every findViewById below depends on the inflated
    // layout.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_sub_ops_main)

        appToolbar = findViewById(ResourceIds.myToolbarView)
        appToolbar?.setTitleClickListener {
            reloadData()
        }
        appToolbar?.setBackClickListener {
            onBackPressed()
        }
        appToolbar?.setMenuClickListener {
            handleBackPress()
        }

        // The action bar comes from the custom toolbar, which is what lets the menu provider below
        // inflate into it.
        setSupportActionBar(appToolbar?.toolbar)
        appToolbar?.applyThemedStyle()
        // The back button is chosen from the fragment visible at creation; the home screen gets
        // none.
        if (isHomeFragmentVisible()) {
            appToolbar?.hideBackButton()
        } else {
            appToolbar?.showBackButton {
                onBackPressed()
            }
        }

        supportActionBar?.s(false)
        updateStoreNumber()


        addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(MenuResources.menu_sub_ops_main, menu)

                val sessionMenuItem = menu.findItem(ResourceIds.menu_user_session)
                menuUserSessionView = sessionMenuItem?.actionView as? MenuUserSessionView
                // Tapping the session view in the toolbar menu runs onPopupClosed.
                menuUserSessionView?.setOnClickListener(View.OnClickListener {
                    onPopupClosed()
                })
            }

            override fun onPrepareMenu(menu: Menu) {
                val item = menu.findItem(ResourceIds.action_printer)

                // NONE hides the printer action; any other state not listed leaves the item as it
                // was.
                when (getActionBarMode()) {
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

                // Returns false even for the printer item, so the selection is not reported as
                // consumed and other menu handlers still receive it.
                return false
            }
        })

        mainDrawerLayout = findViewById(ResourceIds.drawer_layout)
        SubWayApplication.setNomeFlow(AppFlavor.hasStoredSubwayValue())
        val displayMetrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // With width 1080 px on a normal screen, percent is 756.0 and rightPadding is 324; on a
        // large screen percent is 302.4 and rightPadding is 778.
        val percent = width * if (!isLargeScreen) 0.70 else 0.28
        // Width of the content that stays visible beside the opened sliding menu
        val rightPadding = width - percent.toInt()

        AppLogger.logWithStoreNumber("Store Number: ", tag)
        AppLogger.logWithStoreNumber("Store Number: ", tag)
        // The cast throws if the layout holds nothing of type NavHostFragment under this id, so
        // the activity cannot start without it.
        navHostFragment = supportFragmentManager.findFragmentById(ResourceIds.nav_host_fragment) as NavHostFragment
        drawerLayout = findViewById(ResourceIds.drawer_layout)
        // The drawer stays locked closed so it cannot be swiped open; the left menu is served by
        // slidingMenu instead.
        drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        slidingMenu = SlidingMenu(this).apply {
            mode = SlidingMenu.LEFT
        }
        slidingMenu?.apply {
            setTouchModeAbove(2)
            setShadowWidthRes(DimenResources.shadow_width)
            setShadowDrawable(DrawableResources.shadowmenu)
            // The open menu spans about 70% of the width on normal screens and 28% on large ones,
            // since rightPadding is the part of the content left showing.
            setBehindOffset(rightPadding)
            setFadeDegree(0.35f)
            attachToActivity(this@SubOpsMainActivity, 1)
            setMenu(LayoutIds.left_menu_frame)

            // Once open, unlocking is deferred through unlockNavigationLater rather than done at
            // once.
            setOnOpenedListener {
                unlockNavigationLater()
            }

            // Navigation is locked as soon as closing starts and unlocked only once the menu has
            // fully closed, so nothing navigates during the close animation.
            setOnCloseListener {
                lockNavigation()
            }

            setOnClosedListener {
                unlockNavigation()
            }
        }

        // The menu header is Compose content; its reload action does the same as tapping the
        // toolbar title.
        slidingMenu?.menu?.findViewById<ComposeView>(ResourceIds.userSessionToolbar)?.setContent {
            LeftMenuToolbar(
                getSessionViewModel(),
                isActive(),
                { reloadData() }
            )
        }

        licensingInfo = LicensingInfo.getLicenses(this)
        appManager = ConfigSyncManager(this)
        expandableListView = findViewById(ResourceIds.left_drawer)
        findViewById<LinearLayout>(ResourceIds.leftMenuTitle).visibility = View.GONE
        // Clears the sync-running crash key on every creation, so a report never carries a stale
        // running flag from an earlier instance.
        CrashKeySetter.setNormalSyncRunning(false)
        CrashKeySetter.setLoggedInAsSupport(AppSharedPreferences.get(this).isSupportLogin)
        nomeSession = SessionManager(this, this)
        licensingConfiguration = LicensingInfo.getLicenses(this)
        SubWayApplication.downloadMediaFilesService.start(this)
        subscribeToSyncEvents()

        setSignInFlags()

        if (AppFlavor.hasStoredSubwayValue()) {
            if (AppFlavor.isBohaOps()) {
                if (Utilities.getBohaPrinterPackageInfo(this) != null) {
                    // With the printer package present, the update dialog is only offered on
                    // devices that are not terminals.
                    if (!DeviceIdHelper.isBohaTerminal(this) && Utilities.isUpdateRequired(this)) {
                        showSdkUpdateRequiredDialog()
                    }
                } else if (DeviceIdHelper.isBohaTerminal(this)) {
                    showMissingSdkServiceError()
                } else if (!AppSharedPreferences.get(this).isMissingPrintService) {
                    showMissingSdkServiceError()
                    AppSharedPreferences.get(this).isMissingPrintService = true
                }

                if (Utilities.getBohaPrinterPackageInfo(this) != null) {
                    if (!PrinterSDKFactory().getTBPrinterSDK().isSupported(this)) {
                        PrinterSDKFactory().getTBPrinterSDK().initialize(
                            this,
                            AppSettings2.getPrinterConfiguration()
                        )
                    }
                }
            }
        }

        observeViewModels()

        // Coordinates come from the stored store record and stay null when there is none; they are
        // set before the location client is created.
        val storeGoOps = DemoModeManager.getStoreGoOps(this)
        latitude = storeGoOps?.latitude
        longitude = storeGoOps?.longitude
        createGoogleApi2()
        portalSettingsViewModel = ViewModelProvider(
            this,
            PortalSettingsViewModelFactory(
                SubWayApplication.injectPortalSettingsRepository()
            )
        ).get(PortalSettingsViewModel::class.java)

        portalSettingsViewModel?.let {
            // No push token is requested unless the portal is active.
            if (it.isPortalActive()) {
                // Fetch a push token when none is stored yet
                if (AppPreferences.getInstance(this).pushDeviceToken.isEmpty()) {
                    MyFcmListenerService.fetchTokens(this)
                }
            }
        }

        reportViewModel = ViewModelProvider(
            this,
            ReportViewModelFactory(
                application,
                SubWayApplication.injectReportRepository(),
                tag
            )
        ).get(ReportViewModel::class.java)

        popupAnchorView = (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            LayoutIds.user_session_popover,
            mainDrawerLayout,
            false
        )
        // Width is half the toolbar's current width, or WRAP_CONTENT when there is no toolbar.
        popupWindow = PopupWindow(
            popupAnchorView,
            appToolbar?.toolbar?.run { this.width / 2 } ?: ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        val factory = ViewModelProvider(
            this,
            RepositoryBackedViewModelFactory(
                EmailRepository(
                    this,
                    ApiUtils(this, RequestType.DEFAULT).createSecondaryApi()
                )
            )
        )
        mainViewModel = factory[EmailViewModel::class.java]

        val preferences = AppSharedPreferences.get(this)
        // Only seeds the settings sync time when it is still 0, copying the prep sync date for
        // this store; an existing value is never overwritten.
        if (!AppFlavor.hasStoredSubwayValue() && preferences.settingsLastDataSync == 0L) {
            preferences.settingsLastDataSync = preferences.getPrepLastSyncDate(DemoModeManager.getStoreNumber(this))
        }

        MainActivity.resetCounter(0)

        // Marks the device as signed on each time this activity is created.
        AppSharedPreferences.get(this).isSignedOn = true
        checkLabelSizeConfigurationForTerminals()

        val application = AppContext.provideApplication(this)
        val deviceFactory = ViewModelFactory(application)
        deviceListener = ViewModelProvider(
            this,
            deviceFactory
        ).get(ScaleViewModel::class.java)

        // The navigator drives the nav host's controller and calls back into this activity.
        navHostFragment?.let { flow ->
            fragmentNavigator = HomeNavigator(
                flow.navController,
                flow,
                this
            )
        }

        // Navigation destinations live in the nav host's child fragment manager, so back stack
        // changes are observed there rather than on supportFragmentManager.
        navHostFragment?.childFragmentManager?.addOnBackStackChangedListener(BackStackListener(this))

        setupExpandableList()
        initPrintFlowViewModel()

        loadConfiguration()

        updateGs1CompanyPrefixes()

        // The update flow starts only when the launching intent asks for it; the extra defaults to
        // false, and nothing happens if getInstance returns null.
        if (intent.getBooleanExtra("EXTRA_OPS_TRIGGER_UPDATE", false)) {
            PlayStoreUpdateManager.getInstance()?.startUpdateFlow(this)
        }
    }

    private var mainViewModel: EmailViewModel? = null

    private var licensingConfiguration: LicensingModuleConfiguration? = null

    private var popupAnchorView: View? = null

    private var popupWindow: PopupWindow? = null

    private var fragmentNavigator: HomeNavigator? = null

}
