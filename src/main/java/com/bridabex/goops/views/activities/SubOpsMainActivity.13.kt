package com.bridabex.goops.views.activities

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.location.LocationListener
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu
import ble.DistributionCenter
import app.bus.MainBus
import callbacks.ConnectivityCallback
import callbacks.HomeCallback
import callbacks.ReportCallback
import callbacks.ScaleCallback
import callbacks.ToolbarCallback
import dialogs.ConfirmDialog
import app.events.ScaleHolder
import app.inventory.model.BriroBexReport
import app.inventory.model.StoreConfig
import labels.LabelListener
import managers.DataManager
import app.email.HomeNavigator
import player.VideoPlayer
import printing.PrintCallback
import scale.ScaleViewModel
import scanner.ScanListener
import sessions.SessionCallback
import com.bridabex.checklist.ChecklistSingleton
import com.bridabex.checklist.persistence.database.entity.ChecklistEditModeCancelClicked
import com.bridabex.checklist.utilities.bus.ChecklistMainBus
import com.bridabex.goops.R
import com.bridabex.goops.configuration.ConfigurationModel
import com.bridabex.goops.helpers.ActivityCallbacks
import com.bridabex.goops.labelling.RecipeFragment
import com.bridabex.goops.nome.batchPrinting.BatchPrintingManager
import com.bridabex.goops.nome.batchPrinting.BatchPrintingManagerDialog
import com.bridabex.goops.nomeMediaModule.MediaModuleListener
import com.bridabex.goops.printflow.viewmodel.ConnectionStatusViewModel
import com.bridabex.goops.reports.EmployeeHealthReportFragment
import com.bridabex.goops.reports.ReportFragment
import com.bridabex.goops.scale.entities.Scale
import com.bridabex.goops.settings.fragments.SettingsFragment
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.switchingUsers.SwitchUsersDialog
import com.bridabex.goops.switchingUsers.UserSessionListener
import com.bridabex.goops.switchingUsers.UserSwitchListener
import com.bridabex.goops.toolbar.menu.MenuUserSessionView
import com.bridabex.goops.utilities.DateUtils
import com.bridabex.goops.utilities.PreppingThawingState
import com.bridabex.goops.views.fragments.CustomLabelsFragment
import com.bridabex.goops.views.fragments.DetailsFragment
import com.bridabex.goops.views.fragments.FragmentCallbacks
import com.bridabex.goops.views.fragments.FragmentNavigationListener
import com.bridabex.goops.views.fragments.HistoryFragment
import com.bridabex.goops.views.fragments.HomeFragment
import com.bridabex.goops.views.fragments.KioskFragment
import com.bridabex.goops.views.fragments.OverviewFragment
import com.bridabex.goops.views.fragments.PdfViewerFragment
import com.bridabex.goops.views.fragments.PreppingFragment
import com.bridabex.goops.views.fragments.PreppingSettingsDialogFragment
import com.bridabex.goops.views.fragments.ProductsFragment
import com.bridabex.goops.views.fragments.SummaryFragment
import com.bridabex.goops.views.fragments.TemperatureLogsFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportPickerDialogFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportsFragment
import com.bridabex.goops.views.fragments.brirobex.BriroBexReportsMobileFragment
import com.bridabex.goops.views.fragments.newsettings.SettingsDetailsFragment
import com.bridabex.goops.views.fragments.timers.TimerAdapter
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SubOpsMainActivity : BluetoothPrinterActivity(),
                                    ScaleCallback,
                                    RecipeFragment.Listener,
                                    KioskFragment.Listener,
                                    PreppingFragment.Listener,
                                    HomeFragment.Listener,
                                    OverviewFragment.Listener,
                                    PreppingSettingsDialogFragment.Listener,
                                    DetailsFragment.Listener,
                                    SummaryFragment.Listener,
                                    UserSwitchListener,
                                    HomeCallback,
                                    SettingsDetailsFragment.Listener,
                                    ConnectivityCallback,
                                    BatchPrintingManager.Listener,
                                    GoogleApiClient.ConnectionCallbacks,
                                    GoogleApiClient.OnConnectionFailedListener,
                                    FragmentNavigationListener,
                                    DataManager.Listener,
                                    LocationListener,
                                    HistoryFragment.Listener,
                                    TemperatureLogsFragment.Listener,
                                    PdfViewerFragment.Listener,
                                    SwitchUsersDialog.Listener,
                                    EmployeeHealthReportFragment.Listener,
                                    ReportCallback,
                                    ToolbarCallback,
                                    PrintCallback,
                                    BriroBexReportPickerDialogFragment.ReportSelectionListener,
                                    BriroBexReportsFragment.Listener,
                                    BriroBexReportsMobileFragment.Listener,
                                    ConfirmDialog.Listener,
                                    CustomLabelsFragment.Listener,
                                    ProductsFragment.Listener,
                                    ActivityCallbacks,
                                    BatchPrintingManagerDialog.Listener,
                                    DistributionCenter.Listener,
                                    FragmentCallbacks,
                                    UserSessionListener,
                                    ScanListener,
                                    TimerAdapter.Listener,
                                    LabelListener,
                                    VideoPlayer.Listener,
                                    MediaModuleListener,
                                    SessionCallback
{

    // Supplies the connected scales read in onScaleSelected.
    private var deviceListener: ScaleViewModel? = null
    private var printFlowViewModel: ConnectionStatusViewModel? = null

    private var configurationModel: ConfigurationModel? = null

    private var navHostFragment: NavHostFragment? = null
    private var homeFragment: HomeFragment? = null
    private var briroBexReportFragment: BriroBexReportFragment? = null
    private var reportFragment: ReportFragment? = null
    private var expandableListView: ExpandableListView? = null
    private var fragmentNavigator: HomeNavigator? = null
    private var briroBexDialog: BriroBexReportPickerDialogFragment? = null

    private var selectedDate: Date? = null
    private var slidingMenu: SlidingMenu? = null
    // Selects the navigation path in onReportSelected and whether settings back unwinds its inner
    // stack.
    private var active: Boolean = false
    private var menuUserSessionView: MenuUserSessionView? = null
    private var pendingMenuAction: PreppingThawingState? = null
    private var densityChanged: Boolean = false
    private var popupWindow: PopupWindow? = null
    private var dialogController: DistributionCenter? = null

    // Receives the data Uri of the next request-code-2 result, then is reset to null.
    private var activityResultCallback: ((Uri?) -> Unit)? = null

    companion object

    // The passed scaleModel is not used; the first connected scale from the view model is
    // broadcast instead. With no connected scale, handleMissingScale runs.
    override fun onScaleSelected(scaleModel: Scale?) {
        val scale = deviceListener?.getConnectedScales()?.firstOrNull()
        if (scale != null) {
            MainBus.getInstance()?.send(ScaleHolder(scale))
        }
        else {
            handleMissingScale()
        }
    }

    override fun onDialogDismissed() {
        goToHomeScreen()
        return
    }

    override fun onScaleClicked(scale: Scale?) {
        selectScale(scale)
        return
    }

    // The picker is confirmed before any navigation. The store config and report travel in args
    // under these keys, and report may be null.
    override fun onReportSelected(storeConfig: StoreConfig, report: BriroBexReport?) {
        briroBexDialog?.confirmSelection()
        val args = Bundle().apply {
            putSerializable("ARG_DAILY_PRODUCTION_REPORT_STORE_CONFIG", storeConfig)
            putParcelable("ARG_DAILY_PRODUCTION_REPORT_KEY", report)
        }

        if (active) {
            // Already on the report screen, the selection is applied in place instead of pushing
            // another destination.
            if (fragmentNavigator?.isOnBriroBexReport() == true) {
                briroBexReportFragment?.applyReport(report, storeConfig)
            } else {
                fragmentNavigator?.onPositionClicked(21, args)
                navigateTo(21)
            }
        } else {
            // Inactive mode uses position 3002 instead of 21 for the same args.
            fragmentNavigator?.onPositionClicked(3002, args)
            navigateTo(3002)
        }
    }

    override fun onCountChanged(topMargin: Int) {
        applyTopMargin(topMargin)
        return
    }

    override fun onDateSelected(scheduleDate: Date?) {
        PreppingSettingsDialogFragment.newInstance(scheduleDate).show(supportFragmentManager,"")
    }

    override fun onReturnHome() {
        goToHomeScreen()
        return
    }

    // Activity-level state is updated before the home fragment, which may be null.
    override fun onInternetStatusChanged(isConnected: Boolean) {
        setInternetConnected(isConnected)
        homeFragment?.updateInternetStatus(isConnected)

        return
    }

    // Only temperature logs and employee health reports reload; any other content fragment is left
    // as is.
    fun refreshReports() {
        with(reportFragment?.getContentFragment()) {
            when (this) {
                is TemperatureLogsFragment -> {
                    reloadLogs()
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
        // Request code 2 is served by the one-shot activityResultCallback. It is invoked only on
        // RESULT_OK but cleared on every result, so a cancelled pick drops it. Other codes go to
        // super.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) activityResultCallback?.invoke(data?.data)

            activityResultCallback = null
        } else
            super.onActivityResult(requestCode, resultCode, data)
        return
    }

    // Back handling runs in priority order: close the sliding menu, then the popup, then possibly
    // finish, and only then route by destination. Whichever branch runs, the trailing navigateTo
    // still syncs to the navigator's current index, even after finish().
    @Suppress("LongMethod")
    override fun onBackPressed() {
        val currentId = fragmentNavigator?.currentDestinationId()

        if (slidingMenu?.isMenuShowing == true)
            slidingMenu?.showContent()
        else if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
        else if (homeFragment?.isShowingHome() == true &&
                  fragmentNavigator?.getTopLevelDestinations()?.contains(currentId) == false &&
                  findMediaModuleFragment()?.isMediaViewerOpen() != true) {
            finish()
        }
        else when (fragmentNavigator?.currentDestinationId()) {
            R.id.preppingFragment -> {
                removePreppingCounts()
                // While prepping/thawing is in progress, back re-runs the date selection rather
                // than leaving. It uses selectedDate, or now in the default locale's time zone if
                // none was chosen.
                if (pendingMenuAction is PreppingThawingState.InProgress) {
                    onPreppingDateSelected(selectedDate ?: Calendar.getInstance(DateUtils.getTimeZone(Locale.getDefault())).time)
                } else {
                    fragmentNavigator?.navigateUp()
                }
            }
            R.id.checklistParentFragment -> {
                // In edit mode, back only asks the checklist to cancel. The event carries a
                // callback that re-enters onBackPressed, so back is evaluated again afterwards.
                if (ChecklistSingleton.getInstance()?.isEditMode() == true) {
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
                // With an empty nav back stack there is nothing to pop, so the system default back
                // behaviour applies.
                if (navHostFragment?.childFragmentManager?.backStackEntryCount == 0)
                    super.onBackPressed()
                else
                    fragmentNavigator?.navigateUp()
            }
            R.id.mediaModuleParentFragment -> {
                // An open media viewer is closed first. If no media fragment is found, this falls
                // back to navigateUp.
                findMediaModuleFragment()?.let { mediaFragment ->
                    if (mediaFragment.isMediaViewerOpen()) {
                        mediaFragment.closeMediaViewer()
                    } else {
                        fragmentNavigator?.navigateUp()
                    }
                } ?: fragmentNavigator?.navigateUp()
            }
            R.id.settingsFragment -> {
                // When active, settings behaves like any other destination. Otherwise the inner
                // detail container is unwound first.
                if (active)
                    fragmentNavigator?.navigateUp()
                else {
                    val childNavHostFragmentManager = navHostFragment?.childFragmentManager
                    // The last fragment in the nav host's child manager is taken as the settings
                    // fragment. Its own child back stack holds the detail pages.
                    val settingsFragmentChildFragmentManager = childNavHostFragmentManager
                        ?.let { it.fragments[it.fragments.lastIndex] }
                        ?.childFragmentManager

                    if (childNavHostFragmentManager != null &&
                               settingsFragmentChildFragmentManager != null &&
                               settingsFragmentChildFragmentManager.backStackEntryCount >= 1) {
                        // first() throws if no SettingsFragment is among the nav host's fragments.
                        val settingsFragment = childNavHostFragmentManager.fragments.first { it is SettingsFragment }
                        val container = settingsFragment.view?.findViewById<FrameLayout>(R.id.container)

                        // A visible container means a detail page is shown. Pop it and hide the
                        // container, so back returns to the settings list before leaving settings.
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

        fragmentNavigator?.also {
            navigateTo(it.getCurrentDestinationIndex())
        }
    }

    override fun onClose() {
        when (fragmentNavigator?.currentDestinationId()) {
            R.id.reportFragment -> {
                // Only TemperatureLogsFragment is refreshed, by calling its onResume directly.
                reportFragment?.getContentFragment()?.let {
                    when (it) {
                        is TemperatureLogsFragment -> it.onResume()
                    }
                }
            }
            // The PDF viewer closes through the same path as the back button.
            R.id.pdfViewerFragment -> onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only sets the flag when density differs from the application's recorded value. Nothing
        // here clears it.
        if (newConfig.densityDpi != SubWayApplication.densityDPI) densityChanged = true
        return
    }

    override fun onConnected(p0: Bundle?) {
        // The geofence is started before the last known location is requested.
        startGeofence()
        getLastKnownLocation()
        return
    }

    override fun onConnectionFailed(p0: ConnectionResult) {
        Log.d("LOCATION SERVICES", "connection Failed " + p0.errorCode)
        return
    }

    override fun onConnectionSuspended(p0: Int) {
        Log.d("LOCATION SERVICES", "connection Suspended " + p0)
        return
    }
}
