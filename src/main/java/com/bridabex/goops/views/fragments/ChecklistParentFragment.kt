/*
 * Hosts the checklist screen by adding a TaskMainFragment as a child and acting as that child's
 * action, details and navigation handler, while driving the toolbar menu from the menuState and
 * inEditMode fields. onAttach takes the session, timer and side-menu collaborators from the host,
 * onCreate asks for the checklist location permission and clears restored children, onCreateView
 * adds a fresh child, and onViewCreated installs a MenuProvider that reads the two fields. Each
 * change to menuState is followed by invalidateOptionsMenu so that onPrepareMenu runs again. When
 * the child asks for a checklist action, onChecklistAction checks GPS, loads a cached or stored
 * position and sends a ChecklistLocationEntity on ChecklistMainBus. It then passes coordinates, a
 * status code and an inside-store flag to the child's callback.
 */
package com.bridabex.goops.views.fragments

import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import app.callbacks.SessionDialogListener
import app.camera.PermissionManager
import app.resources.ColorIds
import com.bridabex.checklist.ChecklistSingleton
import com.bridabex.checklist.persistence.database.entity.ChecklistEditModeCancelClicked
import com.bridabex.goops.checklist.database.ChecklistEditModeClicked
import com.bridabex.checklist.persistence.database.entity.ChecklistLocationEntity
import com.bridabex.checklist.persistence.database.entity.ChecklistLog
import com.bridabex.checklist.persistence.database.entity.ChecklistPerEmployeeClicked
import com.bridabex.checklist.utilities.bus.ChecklistMainBus
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.Loading.LoadingFragment
import com.bridabex.goops.MenuResources
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.checklist.TaskMainFragment
import com.bridabex.goops.entity.StoreGoOps
import com.bridabex.goops.helpers.PermissionType
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.utilities.Utilities
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import sidemenu.SideMenuListener
import ui.state.DeviceEditState

/**
 * The init block sets loading before any lifecycle callback runs, and onCreateView then calls
 * showLoading once the view exists.
 */
class ChecklistParentFragment : LoadingFragment(), TimerFragmentCallbacks,
    ChecklistActionListener, ChecklistLogListener {
    private var sideMenuListener: SideMenuListener? = null
    private var userSessionListener: SessionDialogListener? = null
    /**
     * Created in onCreate and cleared only in onDestroy; onRequestPermissionsResult forwards
     * results to it while it exists.
     */
    private var permissionHelper: PermissionManager? = null
    /**
     * Looked up in onCreate from the activity's views; it can be null, so it is only used through
     * safe calls to hide or show the back button.
     */
    private var myToolbar: AppToolbar? = null
    private var menuHost: MenuHost? = null
    /**
     * Reset to -1 at the start of every onChecklistAction, then set to null when the device has no
     * GPS hardware, to 6 when the provider is off or the timer is not running, or to 8 by
     * isInsideStore when coordinates are missing; passed on as the third callback argument.
     */
    private var locationStatus: Int? = -1
    /**
     * The cached position and its time in milliseconds are re-read from shared preferences only
     * when empty or older than 60000 ms, and a 0.0 coordinate is turned back into null.
     */
    private var currentLongitude: Double? = null
    private var currentLatitude: Double? = null
    private var lastLocationUpdateTime: Long? = null
    /**
     * Taken from the context in onAttach and again in onCreateView, then cleared in both
     * onDestroyView and onDestroy.
     */
    private var checklistListener: TimerView? = null
    private var taskMainFragment: TaskMainFragment? = null
    /**
     * Only used to set whether action_done is visible; enterEditMode sets it from the singleton's
     * edit flag.
     */
    private var inEditMode: Boolean = false
    private var menuState: DeviceEditState = DeviceEditState.ENABLED

    companion object {}

    /**
     * Child log entries are handed straight to Utilities.logChecklistMessage.
     */
    override fun logLineChecklist(checklistLog: ChecklistLog) {
        Utilities.logChecklistMessage(checklistLog)
    }

    init {
        loading = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppLogger.logMessage("ChecklistParentFragment - onAttach")
        // Each cast fails at attach time with a ClassCastException that names the activity, so the
        // fragment cannot run on a host missing one of the three interfaces.
        userSessionListener = try {
            activity as SessionDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement UserSessionListener")
        }

        checklistListener = try {
            context as TimerView
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement ChecklistListener")
        }

        sideMenuListener = try {
            context as SideMenuListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement SideMenuListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        myToolbar = activity?.findViewById(ResourceIds.myToolbarView)

        AppLogger.logMessage("ChecklistParentFragment - onCreate")
        // Permission is requested as soon as the fragment is created; only the granted path is
        // overridden, and it resets the TimerView.
        permissionHelper = PermissionManager(
            context,
            this,
            null,
            DeviceIdHelper.isBohaTerminal(context)
        ).apply {
            requestPermission(PermissionType.LOCATION_CHECKLIST.permission, object : PermissionManager.SimplePermissionCallback() {
                override fun onPermissionGranted() {
                    AppLogger.logMessage("ChecklistParentFragment - onPermissionGranted")
                    checklistListener?.reset()
                }
            })
        }

        // After recreation, the checklist module is initialised again and every child restored by
        // the FragmentManager is removed, because onCreateView always adds a fresh
        // TaskMainFragment to the same container.
        if (savedInstanceState != null) {
            AppLogger.logMessage("ChecklistParentFragment - savedInstanceState is not null")
            Utilities.initializeChecklistModule(requireContext())

            taskMainFragment?.onDestroy()
            taskMainFragment = null

            // Drop the child fragments restored with the saved state
            val fragmentList = childFragmentManager.fragments
            val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
            if (fragmentList.isNotEmpty())
                AppLogger.logMessage("ChecklistParentFragment - Checklist parent has children fragments")

            // All removals go into one transaction, and null entries in the list are skipped.
            fragmentList.forEach { fragment: Fragment? -> fragment?.let(transaction::remove) }
            transaction.commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Safe casts are used here because onDestroyView clears these fields, and a view rebuilt
        // without a new onAttach would otherwise leave them null.
        userSessionListener = activity as? SessionDialogListener
        checklistListener = context as? TimerView
        val view: View? =
            createView(inflater, LayoutIds.fragment_parent_checklist, ColorIds.white
            )

        // TaskMainFragment is hosted in the checklist host container
        taskMainFragment = TaskMainFragment.newInstance()
        taskMainFragment?.actionHandler = this
        taskMainFragment?.detailsListener = this
        taskMainFragment?.let {
            childFragmentManager.beginTransaction().add(
                ResourceIds.checklistHostContainer,
                it,
                "TaskMainFragment"
            ).commit()
        }

        taskMainFragment?.navigator = this
        showLoading()

        return view
    }

    /**
     * The child's currentDialog is cleared while the reference is still held; permissionHelper is
     * released only here, matching its creation in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        taskMainFragment?.currentDialog = null
        taskMainFragment = null
        checklistListener = null
        userSessionListener = null
        permissionHelper = null
    }

    /**
     * Clears the same references as onDestroy but keeps permissionHelper, which outlives the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        taskMainFragment?.currentDialog = null
        taskMainFragment = null
        checklistListener = null
        userSessionListener = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Results go to the PermissionManager first so it can run the grant callback registered in
        // onCreate.
        permissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        AppLogger.logMessage("ChecklistParentFragment - onResume - isTablet ${SubWayApplication.isTablet}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        menuHost = requireActivity() as? MenuHost

        // Because the provider is tied to viewLifecycleOwner with RESUMED, its items appear only
        // while the view is resumed and are removed when the view is destroyed.
        menuHost?.addMenuProvider(
            object : MenuProvider {
                override fun onPrepareMenu(menu: Menu) {
                    super.onPrepareMenu(menu)
                    // ENABLED enables edit and employee at alpha 255 and tints the edit icon with
                    // a mobile or tablet colour; DISABLED disables both at alpha 125; EDIT
                    // disables edit but keeps it opaque, tints it with the edit-mode colour, and
                    // leaves employee as it was.
                    when (menuState) {
                        DeviceEditState.ENABLED -> {
                            menu.findItem(ResourceIds.action_checklist_edit)?.isEnabled = true
                            menu.findItem(ResourceIds.action_checklist_employee)?.isEnabled = true
                            menu.findItem(ResourceIds.action_checklist_edit)?.icon?.alpha = 255
                            menu.findItem(ResourceIds.action_checklist_employee)?.icon?.alpha = 255
                            menu.findItem(ResourceIds.action_done)?.isVisible = false
                            if (!SubWayApplication.isTablet) {
                                context?.let {
                                    Utilities.tintDrawable(
                                        menu.findItem(
                                            ResourceIds.action_checklist_edit
                                        )?.icon,
                                        ContextCompat.getColor(
                                            it, ColorResourceIds.mobile_toolbar_text_color
                                        )
                                    )
                                }
                            } else {
                                context?.let {
                                    Utilities.tintDrawable(
                                        menu.findItem(
                                            ResourceIds.action_checklist_edit
                                        )?.icon,
                                        ContextCompat.getColor(
                                            it, ColorResourceIds.toolbar_buttons_and_text_color
                                        )
                                    )
                                }
                            }
                        }

                        DeviceEditState.DISABLED -> {
                            menu.findItem(ResourceIds.action_checklist_edit)?.isEnabled = false
                            menu.findItem(ResourceIds.action_checklist_employee)?.isEnabled = false
                            menu.findItem(ResourceIds.action_checklist_edit)?.icon?.alpha = 125
                            menu.findItem(ResourceIds.action_checklist_employee)?.icon?.alpha = 125
                            menu.findItem(ResourceIds.action_done)?.isVisible = false
                        }

                        DeviceEditState.EDIT -> {
                            menu.findItem(ResourceIds.action_checklist_edit)?.isEnabled = false
                            menu.findItem(ResourceIds.action_checklist_edit)?.icon?.alpha = 255
                            context?.let {
                                Utilities.tintDrawable(
                                    menu.findItem(
                                        ResourceIds.action_checklist_edit
                                    )?.icon,
                                    ContextCompat.getColor(it, ColorResourceIds.checklist_edit_mode_active)
                                )
                            }
                        }

                        else -> {}
                    }
                    // This runs after every branch, so action_done visibility always ends up equal
                    // to inEditMode, whatever the branch set before.
                    menu.findItem(ResourceIds.action_done)?.isVisible = inEditMode
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    when (menuItem.itemId) {
                        ResourceIds.action_checklist_edit -> {
                            // A cancel event is sent if the singleton is already in edit mode,
                            // otherwise an enter event; in both cases menuState becomes EDIT and
                            // the menu is rebuilt.
                            val editModeEnabledOrDisabled: Any =
                                if (ChecklistSingleton.getInstance()?.isEditMode == true) {
                                    ChecklistEditModeCancelClicked()
                                } else {
                                    ChecklistEditModeClicked()
                                }
                            ChecklistMainBus.getInstance()
                                ?.send(editModeEnabledOrDisabled)

                            menuState = DeviceEditState.EDIT
                            activity?.invalidateOptionsMenu()
                        }
                        // The per-employee action only posts an event on the bus; nothing in this
                        // fragment changes.
                        ResourceIds.action_checklist_employee -> {
                            ChecklistMainBus.getInstance()
                                ?.send(ChecklistPerEmployeeClicked())
                        }
                        ResourceIds.action_done -> {
                            activity?.onBackPressed()
                        }
                        else -> return false
                    }
                    return true
                }

                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(MenuResources.menu_checklist, menu)
                }

            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )

        // Each new view resets the singleton's edit flag and sets menuState to ENABLED through
        // setTimerEnabled.
        checklistListener?.showTimer(true) {}
        ChecklistSingleton.getInstance()?.isEditMode = false
        setTimerEnabled(true)

        // On tablets, enterEditMode runs right after the edit flag was set to false, so unless
        // something in between changes the singleton it takes the non-edit branch and shows the
        // back button.
        if (SubWayApplication.isTablet) {
            enableMenu()
            enterEditMode()
        }
    }

    /**
     * Returns null when either coordinate is missing, in which case it sets locationStatus to 8,
     * or when there is no context for the radius. Otherwise it compares the distance in metres to
     * the store, using 0.0 if no store is found, against the geofence radius with a strict test:
     * with a radius of 150, 149.6 m gives true and 150.0 m gives false.
     */
    private fun isInsideStore(): Boolean? {
        var insideStore: Boolean? = null
        if (currentLongitude != null && currentLatitude != null) {
            val gpsStoreActualLongitude: Double
            val gpsStoreActualLatitude: Double
            val results = FloatArray(1)
            val storeGops: StoreGoOps? = DemoModeManager.getStoreGoOps(context)

            gpsStoreActualLongitude = storeGops?.longitude ?: 0.0
            gpsStoreActualLatitude = storeGops?.latitude ?: 0.0

            currentLatitude?.let { latitude ->
                currentLongitude?.let { longitude ->
                    Location.distanceBetween(
                        gpsStoreActualLatitude,
                        gpsStoreActualLongitude,
                        latitude,
                        longitude,
                        results
                    )
                }
            }
            val geofenceRadius: Float? = context?.let {
                AppSharedPreferences.getInstance(it).getStoreGeofenceRadius().toFloat()
            }
            if (geofenceRadius != null) {
                insideStore = results[0] < geofenceRadius
            }
        } else {
            locationStatus = 8
            AppLogger.logScreenEvent("Location services are down", "Checklist", "")
        }
        return insideStore
    }

    /**
     * Has three outcomes: no GPS hardware gives all nulls and returns early; provider off or timer
     * not running gives status 6 with null coordinates; otherwise the cache is refreshed and a
     * geofence check runs. A null hasGps, for example with no context, does not count as missing
     * hardware.
     */
    override fun onChecklistAction(nextAction: (Double?, Double?, Int?, Boolean?) -> Unit) {
        val manager = context?.packageManager
        val hasGps = manager?.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)
        val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        var isCheckListRunning = checklistListener?.isRunning()
        locationStatus = -1

        if (hasGps == false) {
            AppLogger.logScreenEvent("Device has no GPS", "Checklist", "")
            locationStatus = null
            nextAction.invoke(null, null, null, null)
            ChecklistMainBus.getInstance()?.send(
                ChecklistLocationEntity(insideStore = null))
            return
        }

        if (!isGpsProviderEnabled || isCheckListRunning == false) {
            locationStatus = 6
            AppLogger.logScreenEvent("Location has been disabled or the permission was denied", "Checklist", "")
            nextAction.invoke(null, null, locationStatus, null)
            ChecklistMainBus.getInstance()?.send(
                ChecklistLocationEntity(insideStore = null))
        } else {
            if (currentLongitude != null && currentLatitude != null) {
                // Reload the stored location when the cached one is older than a minute
                if ((System.currentTimeMillis() - 60000L) > (lastLocationUpdateTime ?: 0L)) {
                    // The reload runs inside the action given to TimerView.showTimer, so the
                    // checks below see the new values only if that action has already run by the
                    // time showTimer returns.
                    checklistListener?.showTimer(false) {
                        currentLatitude = activity?.applicationContext?.let {
                            AppSharedPreferences.getInstance(it).getLastKnownLatitudeLocation().toDouble()
                        }
                        currentLongitude = activity?.applicationContext?.let {
                            AppSharedPreferences.getInstance(it).getLastKnownLongitudeLocation().toDouble()
                        }
                        lastLocationUpdateTime = activity?.applicationContext?.let {
                            AppSharedPreferences.getInstance(it).getLastKnownTimeLocation()
                        }
                    }
                } else {
                    checklistListener?.showTimer(false) {}
                }
            } else {
                checklistListener?.showTimer(false) {
                    currentLatitude = activity?.applicationContext?.let {
                        AppSharedPreferences.getInstance(it).getLastKnownLatitudeLocation().toDouble()
                    }
                    currentLongitude = activity?.applicationContext?.let {
                        AppSharedPreferences.getInstance(it).getLastKnownLongitudeLocation().toDouble()
                    }
                    lastLocationUpdateTime = activity?.applicationContext?.let {
                        AppSharedPreferences.getInstance(it).getLastKnownTimeLocation()
                    }
                }
            }
            // A stored 0.0 counts as no fix, so isInsideStore reports missing location instead of
            // measuring from 0,0; this must happen before that call.
            if (currentLatitude == 0.0) currentLatitude = null
            if (currentLongitude == 0.0) currentLongitude = null
            val insideStore = isInsideStore()
            ChecklistMainBus.getInstance()?.send(
                ChecklistLocationEntity(insideStore = insideStore)
            )
            AppLogger.logScreenEvent(
                "Getting task location",
                "Task details",
                "[long: ${currentLongitude} " +
                        "| lat: ${currentLatitude} " +
                        "| insideStore: $insideStore]"
            )
            // The callback gets longitude before latitude, the reverse of the order used for
            // distanceBetween.
            nextAction.invoke(currentLongitude, currentLatitude, locationStatus, insideStore)
        }
    }

    /**
     * Wraps the caller's action so that a log line is written when the session dialog runs it; a
     * null action only logs.
     */
    private class UserNameCheckAction internal constructor(private val mAction: (() -> Unit)?) :
        () -> Unit {
        override fun invoke() {
            AppLogger.logScreenEvent(
                "Getting user name for checklist",
                "Checklist",
                ""
            )
            mAction?.invoke()
        }
    }

    /**
     * Does nothing at all, not even running the action, when userSessionListener is null, as it is
     * after onDestroyView. A pending session that can be opened shows the dialog with the wrapped
     * action; otherwise the action runs at once.
     */
    override fun showTimer(action: (() -> Unit)?) {
        val userSessionListener = userSessionListener ?: return
        if (userSessionListener.canOpenSession(
                "11"
            ) && userSessionListener.hasPendingSession()
        ) {
            userSessionListener.showSessionDialog(UserNameCheckAction(action))
        } else {
            action?.invoke()
        }
    }

    /**
     * Both helpers set the state and then invalidate, so onPrepareMenu reads the new value.
     */
    private fun disableMenu() {
        menuState = DeviceEditState.DISABLED
        activity?.invalidateOptionsMenu()
    }

    private fun enableMenu() {
        menuState = DeviceEditState.ENABLED
        activity?.invalidateOptionsMenu()
    }

    /**
     * menuState is set to EDIT first, but enterEditMode may then change it to ENABLED; the menu
     * shows whichever value is current when onPrepareMenu next runs.
     */
    override fun dismissTimer() {
        menuState = DeviceEditState.EDIT
        activity?.invalidateOptionsMenu()
        enterEditMode()
    }

    /**
     * Mirrors the singleton's edit flag into menuState and inEditMode and swaps the back button
     * for the done item. It does not invalidate the menu itself.
     */
    private fun enterEditMode() {
        if (ChecklistSingleton.getInstance()?.isEditMode == true) {
            menuState = DeviceEditState.EDIT
            myToolbar?.hideBackButton()
            inEditMode = true
        } else {
            menuState = DeviceEditState.ENABLED
            inEditMode = false
            myToolbar?.showBackButton {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Maps the flag to the ENABLED or DISABLED menu state.
     */
    override fun setTimerEnabled(enabled: Boolean) {
        if (enabled) {
            enableMenu()
        } else {
            disableMenu()
        }
    }

    /**
     * Refreshing only stops the TimerView; it reloads nothing in this fragment.
     */
    override fun refresh() {
        checklistListener?.stop()
    }

    /**
     * Only changes the menu state here, and only on tablets; on other devices the call has no
     * effect.
     */
    override fun setKeepScreenOn(keepOn: Boolean) {
        if (SubWayApplication.isTablet) {
            if (keepOn) {
                enableMenu()
            } else {
                disableMenu()
            }
        }
    }
}
