/*
 * Builds the home screen from stored module licensing. Most modules that are enabled or coming
 * soon become a MenuHomeModel with a fixed menu position, and the list is sorted by position and
 * shown in a RecyclerView, plus a paged grid on phones. A rebuild runs hideShowButtons, then
 * refreshMenuItems, then buildMenuAndRefresh; onStart triggers it by fetching configuration and
 * then licensing, after which a chain of permission prompts runs (exact alarm, phone state,
 * overlay). The shared menuItems list is replaced on each rebuild, while LiveData observers
 * registered in onResume write badge counts into it and into counters that later rebuilds copy
 * into new models. The host activity must implement three listener interfaces, checked in
 * onAttach, and onDestroy cancels the countdown, the Rx subscriptions and any pending Picasso
 * image targets.
 */
package com.bridabex.goops.views.fragments

import android.animation.Animator
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.trackinfo.SessionStartedEvent
import app.integration.ChecklistLoggingProvider
import app.integration.ChecklistReportProvider
import app.integration.ChecklistSessionProvider
import app.integration.CrashlyticsErrorReporter
import app.integration.SdCardUtilitiesProvider
import app.integration.UserStubProvider
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.bridabex.appupdate.LocalUpdateNotifier
import com.bridabex.appupdate.PlayStoreUpdateManager
import com.bridabex.appupdate.model.PlayStoreUpdateState
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.persistence.database.factory.ReportViewModelFactory
import com.bridabex.checklist.persistence.database.viewmodels.ChecklistViewModel
import com.bridabex.checklist.persistence.database.viewmodels.ReportViewModel
import com.bridabex.goops.Loading.LoadingFragment
import com.bridabex.goops.R
import com.bridabex.goops.adapters.HomeItemsPagerAdapter
import com.bridabex.goops.adapters.HomeMenuAdapter
import com.bridabex.goops.configuration.ConfigurationModel
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.database.entity.sync.LicensingModuleConfiguration
import com.bridabex.goops.database.entity.sync.LicensingModuleWrapper
import com.bridabex.goops.entity.HomeGridItem
import com.bridabex.goops.entity.MenuHomeModel
import com.bridabex.goops.helpers.PermissionType
import com.bridabex.goops.manager.AccountConfiguration
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.ConfigSyncManager
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.ConfigurationManager
import com.bridabex.goops.manager.DataPurger
import com.bridabex.goops.manager.PrepSuggestionManager
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.manager.SupportChatManager
import com.bridabex.goops.manager.TenantProvider
import com.bridabex.goops.pricing.PricingGate
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.repository.LicenseRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.manager.StoreManager2
import com.bridabex.goops.subventory.services.MultiResultCallback
import com.bridabex.goops.subventory.services.StoreSignInService
import com.bridabex.goops.subventory.services.SubventoryService
import com.bridabex.goops.subventory.signinviews.LicenseAgreementActivity
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.RequestType
import com.bridabex.goops.subventory.utilities.ServiceError
import com.bridabex.goops.subventory.utilities.AppPreferences as SubventoryPreferences
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.AppStorage
import com.bridabex.goops.utilities.DeviceHelper
import com.bridabex.goops.utilities.JsonFileManager
import com.bridabex.goops.utilities.PreppingThawingState
import com.bridabex.goops.utilities.Result
import com.bridabex.goops.utilities.ScalableImageView
import com.bridabex.goops.utilities.ScreenUtils
import com.bridabex.goops.utilities.TenantChecks
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.ViewModelFactories
import com.bridabex.goops.utilities.afterViewMeasured
import com.bridabex.goops.utilities.toPx
import com.bridabex.goops.utilities.observeSafely
import com.bridabex.goops.viewmodel.LicenseViewModel
import com.bridabex.goops.viewmodel.OrderViewModel
import com.bridabex.goops.viewmodel.TimerOptionsViewModel
import com.bridabex.goops.views.activities.RequestExactAlarmPermissionActivity
import com.bridabex.goops.views.activities.SubOpsMainActivity
import sidemenu.SideMenuListener
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import configupdate.UpdateRequest
import app.bus.MainBus
import hashing.FileNameHasher
import homemenu.HomeMenuConfig
import app.inventory.InventoryModuleProvider
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import app.camera.PermissionManager
import app.trackinfo.TrackInfo
import app.trackinfo.SessionClearedEvent
import app.resources.ColorIds
import app.model.Store2 as StoreResponse2
import storeconfig.ConfigCheckScheduler
import app.configcheck.ConfigUpdateManager
import app.configcheck.UpdateCallback
import app.viewmodel.factory.BasicViewModelFactory

/**
 * Fragment to show Home Screen
 */
class HomeFragment :
    LoadingFragment(),
    View.OnClickListener,
    UpdateCallback,
    HomeMenuAdapter.MenuClickListener,
    HomeItemsPagerAdapter.HomeItemsPagerListener {

    companion object {
        /**
         * Marks the inflated storage warning inside errorFlipper, so onStorageWarning adds that
         * view at most once and can find it again to remove it.
         */
        const val TAG_STORAGE_WARNING_VIEW = "storageWarningView"
        /**
         * Marks the refresh-token warning view; showTokenWarning adds a view only when no child
         * carries this tag, and removeTokenWarning removes whichever child it finds by it.
         */
        const val TAG_TOKEN_WARNING_VIEW = "tokenWarningView"
        const val pageName = "Main Screen"
    }

    /**
     * The listener for user interactions within the HomeFragment.
     */
    interface HomeFragmentListener {
        /**
         * Called from refreshLicensedMenu right after onPrintingPermissionGranted, once the
         * location printing permission is found granted.
         */
        fun onPrinterSetupRequested()
        /**
         * Called first of the two printing callbacks in refreshLicensedMenu, only when
         * PermissionManager reports the location printing permission as held.
         */
        fun onPrintingPermissionGranted()
        /**
         * Called from onResume after the view-model subscriptions and the support chat refresh,
         * and before the prep defaults load.
         */
        fun onHomeScreenVisible()
        /**
         * Receives each state passed to setTimerStatus; in this class that is Idle, sent when a
         * prep countdown finishes.
         */
        fun onTimerStatusChanged(newStatus: PreppingThawingState)
        /**
         * Called when either the toolbar timer icon or the timer text is tapped; both taps lead
         * here.
         */
        fun onToolbarTimerClicked()
        /**
         * Called from onClick when the menu button or its surrounding layout is tapped.
         */
        fun onMenuButtonClicked()
        /**
         * Forwarded unchanged by this fragment's public onMenuItemsChanged method.
         */
        fun onMenuItemsChanged()
        /**
         * Called early in onResume, before the view-model observers are registered and before the
         * prep state is reloaded.
         */
        fun onHomeScreenResumed()
    }

    /**
     * Data Members
     */
    private var permissionManager: PermissionManager? = null
    /**
     * Pager adapter for the phone grid; it is created in buildMenuAndRefresh only once a positive
     * pager height is known, updated in place on later height changes, and cleared in onDestroy.
     */
    private var homeItemsAdapter: HomeItemsPagerAdapter? = null
    private var homeMenuAdapter: HomeMenuAdapter? = null
    /**
     * Picasso holds its Targets weakly, so this field keeps the bottom-logo Target alive until the
     * load ends; onDestroy cancels the request through it.
     */
    private var bigPictureCallback: Target? = null
    /**
     * Strong reference to the header-banner Target for the same reason; onDestroy cancels any
     * request still pending through it.
     */
    private var smallPictureCallback: Target? = null
    /**
     * Created in onStart to fetch the configuration; released in onDestroy.
     */
    private var configSyncManager: ConfigSyncManager? = null
    /**
     * Used to sign out when the license agreement is declined, and to decide whether errors from a
     * store configuration update are handled.
     */
    private var sessionListener: StoreSignInService? = StoreSignInService()
    /**
     * Items per page passed to the phone pager adapter. It starts at 6 and drops to 4 once the
     * measured pager is shorter than three module heights; no shown code raises it back to 6.
     */
    private var paddingCounter: Int = 6
    /**
     * Last measured pager height in pixels. It starts negative, so no pager adapter is built
     * before the first measurement; a later, different height triggers creating or updating the
     * adapter.
     */
    private var heightCache: Int = -8965
    /**
     * Set in onAttach and cleared in onDetach; the update callbacks and updateStoreConfiguration
     * return early, or skip their work, while it is null.
     */
    private var hostActivity: FragmentActivity? = null
    private val updateLock = Any()
    /**
     * Written only through setUpdating, under updateLock: true when a store configuration update
     * starts and false when it finishes.
     */
    private var updatingFlag: Boolean = false
    /**
     * The prep countdown started by setTimerLoop; at most one is running because setTimerLoop
     * stops the previous one before creating a new one.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * 60 × 60 × 1000 = 3,600,000 ms, which is one hour.
     */
    private val sessionTimeoutMs: Long = 60 * 60 * 1000L
    /**
     * Tick interval of the prep countdown, so the menu is rebuilt every 10 seconds while it runs;
     * the same value is returned by getTimerRefreshInterval.
     */
    private val timerRefreshMs: Long = 10_000L
    /**
     * While true, onStart skips the configuration and licensing fetch. onActivityResult sets it
     * when the license agreement is declined and clears it when accepted; onCreate also clears it.
     */
    private var noAnimation: Boolean = false
    /**
     * The host cast in onAttach; nulled in onDestroy, so any later callback through it is dropped.
     */
    private var listener: HomeFragmentListener? = null
    /**
     * The host as MvvmFragmentListener: it receives loaded configurations and toolbar changes, and
     * supplies the configuration used for the quick guide check.
     */
    private var pageListener: MvvmFragment.MvvmFragmentListener? = null
    /**
     * Assigned in onAttach; hideShowButtons calls it without a null check, so a rebuild must not
     * run before the fragment is attached.
     */
    private lateinit var sideMenuListener: SideMenuListener
    /**
     * Supplies the timers badge count through primaryLiveData; created in onCreate.
     */
    private lateinit var timersLiveViewModel: TimerOptionsViewModel
    /**
     * Its license result decides whether LicenseAgreementActivity is launched; it is observed only
     * outside the SubOps flavor.
     */
    private lateinit var licenseAgreementViewModel: LicenseViewModel

    /**
     * Created in onCreateView with this fragment as its UpdateCallback; updateStoreConfiguration
     * and performStoreConfigUpdate do nothing while it is null.
     */
    private var updateConfigManager: ConfigUpdateManager? = null
    /**
     * Read once at construction. It selects tablet or phone images and settings keys, the phone
     * paged grid, and several tablet-only modules.
     */
    private var tabletFlag: Boolean = SubWayApplication.isTablet
    /**
     * True when the log files location was 1 at construction; passed to AppStorage to choose where
     * the cached logo and banner files live. onResume may reset the setting to 0, but this value
     * keeps what was captured.
     */
    private var storeFlag: Boolean = AppSettings.logFilesLocation == 1
    private var titleBarView: AppToolbar? = null
    /**
     * Both timer views are looked up in onViewCreated only when a user or prep session is
     * supported; otherwise they stay null and every update to them does nothing.
     */
    private var toolbarTimerIcon: ImageView? = null
    private var toolbarTimerText: TextView? = null
    /**
     * Running checklist minutes from ChecklistViewModel, or -1 while none is known. It is passed
     * to HomeMenuAdapter and converted to milliseconds for the phone tile at position 5.
     */
    private var latestTimerValue: Long = -1L
    /**
     * Remaining prep time in ms from the countdown ticks. refreshMenuItems copies it into the
     * prepping model (position 1); it is null when no countdown is running.
     */
    private var preppingRemainingTime: Long? = null
    private var latestStatus: PreppingThawingState = PreppingThawingState.Idle()
    /**
     * Value of the USER_DEFAULTS_PREPPING_TIMER setting, passed to PreppingThawingState.load; null
     * when the setting is absent or is not an Int.
     */
    private var menuPositionForFocus: Int? = null
    /**
     * Menu models for the current licensing. hideShowButtons replaces the list, refreshMenuItems
     * and onReportsLoaded append to it, buildMenuAndRefresh sorts it in place, and the badge
     * observers edit entries in it.
     */
    private var menuItems: ArrayList<MenuHomeModel>? = ArrayList()
    /**
     * Holds the bus, timer-session and storage-warning subscriptions and is also handed to
     * HomeMenuAdapter. Once onDestroy disposes it, RxJava disposes any subscription added later
     * right away.
     */
    private var disposables = CompositeDisposable()
    /**
     * True only after the auto-open branch in refreshMenuItems; every other rebuild resets it to
     * false. isLoadingFinished reports it.
     */
    private var hasFinishedLoading = false
    /**
     * Once navigation has actually left home through auto-open, this blocks a second auto-open in
     * the same fragment instance.
     */
    private var hasAutoOpened = false

    // Badge counters
    private var timersBadgeCount: Int = 0
    /**
     * Completed-order count shown on the notifications tile (position 20); like the timers count,
     * it is kept here so that a rebuild can copy it into the new model.
     */
    private var notificationsBadgeCount: Int = 0
    /**
     * The support chat, local update and Play Store update counters are summed into the toolbar
     * menu badge by setRemainingTimeUpdate, not shown on tiles.
     */
    private var supportChatBadgeCount: Int = 0
    private var appUpdateBadgeCount: Int = 0
    private var playStoreUpdateBadgeCount: Int = 0
    /** The connection state that the host last gave, shown again when home is shown after back. */
    private var hasInternet: Boolean? = null

    // Views
    private var mRecyclerView: RecyclerView? = null
    private var internetStatusView: ImageView? = null
    private var bottomLogoView: ImageView? = null
    private var headerImageView: ScalableImageView? = null
    private var menuButtonView: ImageButton? = null
    private var storeNumberView: TextView? = null
    private var sloganView: TextView? = null
    private var btnMenuLayout: RelativeLayout? = null
    private var sloganLayout: LinearLayout? = null
    private var sloganContainer: LinearLayout? = null
    private var configureButton: Button? = null
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null
    /**
     * Container for the storage and token warnings; each is added at most once, found again by its
     * tag.
     */
    private var errorFlipper: ViewFlipper? = null
    /**
     * The configure layout that showYellowBanner fades in.
     */
    private var overlayPlaceholder: View? = null
    private var employeeNameView: TextView? = null
    /**
     * Toolbar menu badge showing the combined support chat and update count, hidden when that sum
     * is 0.
     */
    private var badgeView: TextView? = null
    /**
     * Read from the Subventory preferences in onCreateView and shown on employeeNameView only when
     * it is non-empty.
     */
    private var employeeName: String? = null
    private var frameLayout: FrameLayout? = null

    private fun toolbarTimerClick() {
        listener?.onToolbarTimerClicked()
    }

    /**
     * Tapping the timer text has the same effect as tapping the icon: the host's toolbar timer
     * handler runs.
     */
    private fun configureClick() {
        listener?.onToolbarTimerClicked()
    }

    /**
     * Casts the host to SubOpsMainActivity and runs its menu action 13; the cast throws
     * ClassCastException if the host is a different activity.
     */
    private fun openActivityMenu() {
        val mainActivity = activity as SubOpsMainActivity
        mainActivity.handleMenuAction(13, false)
    }

    /**
     * The created Observable never emits, so the success lambda is empty; the subscription runs
     * updateToolbarTimer on a new thread, and any error is printed on the main thread.
     */
    private fun subscribeToTimerSession() {
        disposables.add(
            Observable.create<Any> { emitter: ObservableEmitter<Any> ->
                updateToolbarTimer(emitter)
            }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { it.printStackTrace() }
                .subscribe({ }, { it.printStackTrace() }),
        )
    }

    private fun updateToolbarTimer(emitter: ObservableEmitter<Any>) {
        // Schedules the configuration check with the interval from AppSettings; the emitter is not
        // used, so the stream neither emits nor completes.
        ConfigCheckScheduler().schedule(AppSettings.getConfigCheckInterval())
    }

    /**
     * Bus events arrive here on the main thread. A session start or clear resets the prep icon,
     * while a TrackInfo updates the text and may turn the timer red; other event types are
     * ignored.
     */
    private fun handleTimerEvent(message: Any?) {
        if (message is SessionStartedEvent) {
            applyPrepIcon()
        } else if (message is SessionClearedEvent) {
            applyPrepIcon()
        } else if (message is TrackInfo) {
            // Zero remaining hides the text; any other value shows "label - time", for example
            // "Chicken - 12:30".
            when (message.remainingMillis == 0L) {
                true -> {
                    toolbarTimerText?.visibility = View.GONE
                }
                else -> {
                    toolbarTimerText?.text = StringBuilder("${message.label} - ${message.timeText}")
                    toolbarTimerText?.visibility = View.VISIBLE
                }
            }
            // Under five minutes, that is below 300,000 ms, the icon and text turn red, zero
            // included. For example, 240,000 ms turns red, while 600,000 ms leaves the colors as
            // they were.
            if (message.remainingMillis < 5 * 60 * 1_000L) {
                setTimerLabelInactive()
            }
        }
    }

    /**
     * Removes the token warning from errorFlipper if one is present; otherwise nothing changes.
     */
    private fun removeTokenWarning() {
        val v: View? = errorFlipper?.findViewWithTag(TAG_TOKEN_WARNING_VIEW)
        if (v != null) {
            errorFlipper?.removeView(v)
        }
    }

    /**
     * Handles Exact Alarm Permission for Timers.
     */
    private fun showExactAlarmPermission() {

        // Set the custom message based on the licensing check
        val licensingInfo =
            LicensingInfo.getLicenses(SubWayApplication.getAppContext())

        val timers = licensingInfo?.timers
        // The timers-specific message is shown only when timers are enabled and not coming soon;
        // any missing licensing data gives the general message.
        val customMessage = if (licensingInfo != null && timers != null && timers.isEnabledAndNotComingSoon()) {
            SubWayApplication.getAppContext().getString(R.string.exact_alarm_permission_message_timers)
        } else {
            SubWayApplication.getAppContext().getString(R.string.exact_alarm_permission_message)
        }

        // Both the granted and the refused callback go on to refreshLicensedMenu, so the later
        // permission prompts follow whatever the user answers.
        RequestExactAlarmPermissionActivity.requestExactAlarmPermission(
            SubWayApplication.getAppContext(),
            customMessage,
            {
                refreshLicensedMenu()
            },
            {
                refreshLicensedMenu()
            },
        )
    }

    /**
     * Called after the header image is settled (cached, loaded, failed or default); it colors the
     * timer text and tints and backs the menu button.
     */
    private fun applyToolbarStyle(mContext: Context) {
        toolbarTimerText?.setTextColor(
            ContextCompat.getColor(
                mContext,
                R.color.home_user_session_text_active,
            ),
        )
        menuButtonView?.setColorFilter(
            ContextCompat.getColor(
                mContext,
                R.color.menu_button_tint,
            ),
            PorterDuff.Mode.MULTIPLY,
        )

        // Flavors other than BohaOps get the button background drawable; BohaOps gets a
        // transparent background.
        if (AppFlavor.isNotBohaOps()) {
            menuButtonView?.setBackgroundResource(R.drawable.home_menu_button_background)
        } else {
            menuButtonView?.setBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    ColorIds.transparent,
                ),
            )
        }
    }

    /**
     * Picks the tablet or mobile logo setting. It uses a cached file named by the hashed path when
     * one exists, otherwise it downloads the logo with Picasso and saves it under that name. With
     * no setting it falls back to a tenant logo or a bundled image.
     */
    private fun applyLogoFromFile(mContext: Context) {
        val logoKey = if (tabletFlag) {
            "logoFilePath"
        } else {
            "mobilelogoFilePath"
        }
        val logoPath = SettingsRepository.getSetting(logoKey)
        if (!logoPath.isNullOrEmpty()) {
            // The cache file name is the hash of the remote path, so a changed path gives a new
            // name and the old cached file is not picked up.
            val fileName = FileNameHasher.hash(logoPath)
            val existingFiles = AppStorage.getLogoFiles(mContext, storeFlag)
            val tempFile = existingFiles.firstOrNull { it.name == fileName }
            if (tempFile != null) {
                Picasso.get().load(tempFile).into(bottomLogoView)
                bottomLogoView?.visibility = View.VISIBLE
                // Returning here skips the download and the fallback branches.
                return
            }

            // This Target hides the logo while loading and on failure, and shows it once the
            // bitmap arrives.
            val logoTarget = object : Target {
                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    bottomLogoView?.visibility = View.GONE
                }

                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    val deleteDirPath =
                        AppStorage.getLogoDirectory(mContext, storeFlag)
                    val targetFile = File(deleteDirPath + File.separator + fileName)
                    // Saves only when no file of that name exists yet, creating the directory
                    // first; the bitmap is shown either way, even when null.
                    if (!targetFile.exists()) {
                        if (bitmap != null) {
                            AppStorage.createLogoDirectory(mContext, storeFlag)
                            val dirPath = AppStorage.getLogoDirectory(
                                mContext,
                                storeFlag,
                            )
                            AppStorage.saveBitmap(bitmap, File(dirPath), fileName)
                        }
                    }
                    bottomLogoView?.setImageBitmap(bitmap)
                    bottomLogoView?.visibility = View.VISIBLE
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                    bottomLogoView?.visibility = View.GONE
                }
            }
            // Kept in a field and on the view's tag because Picasso holds Targets weakly; without
            // a strong reference the load could be dropped before it completes.
            bigPictureCallback = logoTarget
            var ss = bottomLogoView
            ss?.tag = logoTarget
            Picasso.get().load(logoPath).into(logoTarget)
        } else {
            // Without a configured logo a stored tenant logo wins. On phones outside SubOps the
            // bundled mobile logo shows instead; otherwise the logo is hidden.
            val tenant = TenantProvider.loadTenant(mContext)
            val targetKey = tenant?.key
            val bitmap = AppStorage.getTenantLogo(mContext, targetKey)
            if (bitmap != null) {
                bottomLogoView?.setImageBitmap(bitmap)
                bottomLogoView?.visibility = View.VISIBLE
            } else if (bottomLogoView != null && !tabletFlag && !AppFlavor.isSubOps()) {
                bottomLogoView?.setImageResource(R.drawable.app_mobile_logo_home)
                bottomLogoView?.visibility = View.VISIBLE
            } else {
                bottomLogoView?.visibility = View.GONE
            }
        }
    }

    private fun applyHeaderImage(mContext: Context) {
        // The first matching branch wins. For example, a GoOps tablet fails the first test
        // (GoOps), matches the tablet test and gets the slogan header; only a GoOps phone gets the
        // GoOps splash.
        val placeholderResId = when {
            !AppFlavor.isEnabled() && !AppFlavor.isGoOps() -> R.drawable.home_screen_so_fresh_so_green
            tabletFlag -> R.drawable.login_header_with_logo_and_slogan
            AppFlavor.isGoOps() -> R.drawable.splash_goops
            else -> R.drawable.login_header_with_logo_and_slogan
        }
        val bannerKey = if (tabletFlag) {
            "bannerFilePath"
        } else {
            "mobilebannerFilePath"
        }

        val filePath = SettingsRepository.getSetting(bannerKey)
        if (!filePath.isNullOrEmpty()) {
            // Same caching as the logo: the banner file name is the hash of the remote path.
            val fileName = FileNameHasher.hash(filePath)
            val existing = AppStorage.getBannerFiles(mContext, storeFlag)
            val headerFile = existing.firstOrNull { it.name == fileName }
            if (headerFile != null) {
                // For a cached banner the flavor default serves as both placeholder and error
                // image, and the toolbar style is applied right after the load starts.
                Picasso.get().load(headerFile).placeholder(placeholderResId).error(placeholderResId).into(headerImageView)
                applyToolbarStyle(mContext)
                return
            }

            // Shows Picasso's placeholder while loading and its error drawable on failure; on
            // success it saves the bitmap under the hashed name if absent, then shows it and
            // styles the toolbar.
            val headerTarget = object : Target {

                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    headerImageView?.setImageDrawable(errorDrawable)
                    applyToolbarStyle(mContext)
                }

                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    val dirPath = AppStorage.getBannerDirectory(
                        mContext,
                        storeFlag,
                    )
                    val targetFile = File(dirPath + File.separator + fileName)
                    if (!targetFile.exists()) {
                        if (bitmap != null) {
                            AppStorage.createBannerDirectory(mContext, storeFlag)
                            val storePath = AppStorage.getBannerDirectory(
                                mContext,
                                storeFlag,
                            )
                            AppStorage.saveBitmap(bitmap, File(storePath), fileName)
                        }
                    }
                    headerImageView?.setImageBitmap(bitmap)
                    applyToolbarStyle(mContext)
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                    headerImageView?.setImageDrawable(placeHolderDrawable)
                }
            }
            // Held in a field and on the view's tag so Picasso's weak reference does not lose the
            // Target before it completes.
            smallPictureCallback = headerTarget

            headerImageView?.tag = headerTarget
            Picasso.get().load(filePath).placeholder(placeholderResId).error(placeholderResId).into(headerTarget)
        } else {
            // With no banner configured, the flavor default becomes the header at once.
            headerImageView?.setImageResource(placeholderResId)
            applyToolbarStyle(mContext)
        }
    }

    /**
     * Keeps the last state and forwards it to the host; the only caller in this class is the
     * countdown's onFinish.
     */
    private fun setTimerStatus(status: PreppingThawingState) {
        latestStatus = status // Update the latest value
        listener?.onTimerStatusChanged(status)
    }

    /**
     * Both writes go through updateLock, from performStoreConfigUpdate and from
     * finishedWithStoreConfigUpdate.
     */
    private fun setUpdating(updating: Boolean) {
        synchronized(updateLock) {
            updatingFlag = updating
        }
    }

    /**
     * Applies the correct prep icon depending on flavor and context.
     *
     * Behavior:
     * - For SubOps: uses a blue prep icon tinted with the active session color.
     * - For other flavors: uses a green prep icon without tinting.
     */
    private fun applyPrepIcon() {
        val mContext = context ?: return

        val prepIcon = if (AppFlavor.isSubOps()) {
            mContext.resources.getDrawable(R.drawable.prepping_user_icon_blue, null)
        } else {
            mContext.resources.getDrawable(R.drawable.prepping_user_icon_green, null)
        }

        prepIcon?.setBounds(0, 0, 8, 0)

        // Tint only for SubOps
        if (AppFlavor.isSubOps()) {
            val tintContext = context
            if (tintContext != null) {
                prepIcon?.let {
                    DrawableCompat.setTint(
                        it,
                        ContextCompat.getColor(tintContext, R.color.home_user_session_icon_active),
                    )
                }
            }
        }

        // Set the toolbar text color and icon
        toolbarTimerText?.setTextColor(
            ContextCompat.getColor(mContext, R.color.home_user_session_text_active),
        )
        // The icon is replaced on every call, so a red icon set by setTimerLabelInactive reverts
        // on the next session start or clear event.
        toolbarTimerIcon?.setImageDrawable(prepIcon)
    }

    /**
     * Turns the toolbar timer red: a red icon, tinted only for SubOps, and red text. It stays red
     * until applyPrepIcon runs again.
     */
    private fun setTimerLabelInactive() {
        val mContext = context ?: return
        val trackIcon = resources.getDrawable(R.drawable.prepping_user_icon_red, null)
        if (AppFlavor.isSubOps()) {
            trackIcon?.let {
                DrawableCompat.setTint(
                    it,
                    ContextCompat.getColor(mContext, R.color.home_user_session_icon_red),
                )
            }
        }
        toolbarTimerText?.setTextColor(
            ContextCompat.getColor(mContext, R.color.home_user_session_icon_red),
        )
        toolbarTimerIcon?.setImageDrawable(trackIcon)
    }

    /**
     * Sorts the menu, installs a new HomeMenuAdapter and its layout, sets the side margins and, on
     * phones, builds or updates the paged grid once the pager has been measured. It is called
     * after every menu change and on each countdown tick.
     */
    private fun buildMenuAndRefresh() {

        val currentItems = menuItems
        // Sorted in place by menuPosition; for example, models added as 1, 18, 5, 4 end up as 1,
        // 4, 5, 18.
        if (currentItems != null && currentItems.size > 1) {
            currentItems.sortWith { a, b -> a.menuPosition.compareTo(b.menuPosition) }
        }

        // Without a context the list is still sorted, but nothing is shown.
        val mContext = context ?: return
        // A new adapter is made on every call, fed with the current checklist minutes and the
        // shared disposables.
        val menuAdapter = HomeMenuAdapter(
            mContext,
            menuItems,
            this,
            latestTimerValue,
            disposables,
        )

        mRecyclerView?.adapter = menuAdapter
        mRecyclerView?.layoutManager = menuAdapter.createLayoutManager()

        // Screens below density 1.5 get 32 dp side margins, others 64 dp, converted to pixels by
        // toPx.
        val margin = if (ScreenUtils.getDensity(mContext) < 1.5) 32 else 64
        (mRecyclerView?.layoutParams as? ConstraintLayout.LayoutParams)?.marginStart =
            margin.toPx()
        (mRecyclerView?.layoutParams as? ConstraintLayout.LayoutParams)?.marginEnd =
            margin.toPx()
        // Assigning the same params back makes the view request a new layout, so the changed
        // margins take effect.
        mRecyclerView?.let { it.layoutParams = it.layoutParams }

        // Phones use the paged grid
        if (!tabletFlag) {
            // Each phone item copies the position, badge, running time and coming-soon flag from
            // its menu model, in the sorted order.
            val items = arrayListOf<HomeGridItem>()
            menuItems?.forEach {
                val item = HomeGridItem()
                item.position = it.menuPosition
                item.badgeCount = it.badgeCount
                // Position 5 is the checklist tile; its time comes from latestTimerValue in
                // minutes. For example, 3 minutes becomes 180,000 ms, while -1 is passed on
                // unchanged to mean no value.
                if (it.menuPosition == 5) {
                    val runningTimerMinutes = if (latestTimerValue != -1L) {
                        TimeUnit.MINUTES.toMillis(latestTimerValue)
                    } else {
                        latestTimerValue
                    }
                    item.runningTimeInMilliseconds = runningTimerMinutes
                } else {
                    item.runningTimeInMilliseconds = it.runningTimeInMilliseconds
                }
                item.comingSoon = it.comingSoon
                items.add(item)
            }
            // Tabs show only when the current pager adapter has more than one page. With no
            // adapter yet the count defaults to 1, and INVISIBLE keeps the tab row's space in the
            // layout.
            val pageCount = viewPager?.adapter?.count ?: 1
            if (pageCount > 1) {
                tabLayout?.visibility = View.VISIBLE
                tabLayout?.setupWithViewPager(viewPager)
            } else {
                tabLayout?.visibility = View.INVISIBLE
            }

            AppLogger.debug("Device Density: ${resources.displayMetrics.density}, DPI: ${resources.displayMetrics.densityDpi}")

            // When a height was measured before, the adapter is rebuilt right away with the new
            // items; the very first build waits for the measurement below.
            if (heightCache > 0) {
                homeItemsAdapter = HomeItemsPagerAdapter(
                    mContext,
                    childFragmentManager,
                    ArrayList(items),
                    this@HomeFragment,
                    paddingCounter,
                    heightCache,
                )
                viewPager?.adapter = homeItemsAdapter
                tabLayout?.setupWithViewPager(viewPager)
            }

            // After layout, a positive height different from the cached one is stored, the items
            // per page are chosen and the adapter is created or updated; an unchanged height does
            // nothing here.
            viewPager?.afterViewMeasured {
                if (measuredHeight > 0 && measuredWidth > 0 && heightCache != measuredHeight) {
                    heightCache = measuredHeight

                    val positionList = items.joinToString(separator = "\n", transform = { item ->
                        "position: ${item.position}"
                    })
                    AppLogger.debug(positionList)
                    val parentSize = Utilities.pxToDp(measuredHeight, mContext)
                    AppLogger.debug("SMALL_HOME_ICON_BUG - measuredHeight: $measuredHeight")
                    AppLogger.debug("SMALL_HOME_ICON_BUG - Parent Size: $parentSize")

                    val homeModuleSizeInPixels: Float = resources.getDimension(R.dimen.home_module_size)
                    // Converts the module size from px to dp by densityDpi / 160. For example, 144
                    // px at 480 dpi gives a scale of 3, so 48 dp.
                    val densityDpiFloat: Float = (resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
                    val homeModuleSizeInDp: Float = homeModuleSizeInPixels / densityDpiFloat

                    AppLogger.debug("homeModuleSizeInDp: $homeModuleSizeInDp ")

                    // If fewer than three module heights fit, pages hold 4 items. For example, a
                    // 300 dp pager with 120 dp modules gives 300 < 360, so 4 per page.
                    if (parentSize < homeModuleSizeInDp * 3) {
                        paddingCounter = 4
                    }

                    // The adapter is created only while the fragment is added, since it uses
                    // childFragmentManager; otherwise the existing adapter, if any, is updated.
                    if (homeItemsAdapter == null && isAdded) {
                        homeItemsAdapter = HomeItemsPagerAdapter(
                            mContext,
                            childFragmentManager,
                            ArrayList(items),
                            this@HomeFragment,
                            paddingCounter,
                            heightCache,
                        )
                        viewPager?.adapter = homeItemsAdapter
                        tabLayout?.setupWithViewPager(viewPager)
                    } else {
                        // The existing adapter gets the items, the per-page count, heightCache as
                        // its available width, and this listener, and is then refreshed.
                        homeItemsAdapter?.setItems(ArrayList(items))
                        homeItemsAdapter?.setItemsPerPage(paddingCounter)
                        homeItemsAdapter?.setAvailableWidth(heightCache)
                        homeItemsAdapter?.setListener(this@HomeFragment)
                        homeItemsAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * An informational dialog shown from onResetClick; the OK button only closes it.
     */
    private fun showPremiumDialog(mContext: Context) {
        androidx.appcompat.app.AlertDialog.Builder(mContext, R.style.MaterialAlertDialogStyle)
            .setTitle(mContext.getString(R.string.premium_feature))
            .setMessage(
                mContext.getString(
                    R.string.prep_lite_message,
                    mContext.getString(R.string.app_name),
                ),
            )
            .setPositiveButton(mContext.getString(R.string.ok)) { _, _ -> }
            .create()
            .show()
    }

    private fun subscribeToViewModels() {
        // Timer count. Before a menu adapter exists, the count is stored and the menu is built
        // without the banner animation; afterwards the count goes onto the timers tile (position
        // 12) and the list refreshes.
        timersLiveViewModel.primaryLiveData.observe(this) { value: Int? ->
            if (value != null) {
                if (mRecyclerView?.adapter == null) {
                    timersBadgeCount = value
                    AppLogger.debug("SMALL_HOME_ICON_BUG - subscribeUI()")
                    hideShowButtons(false)
                } else {
                    val findItem = menuItems?.firstOrNull { it.menuPosition == 12 }
                    if (findItem != null) {
                        timersBadgeCount = value
                        findItem.badgeCount = value
                    }
                    mRecyclerView?.adapter?.notifyDataSetChanged()
                }
            }
        }

        // Important to note this ViewModelFactory and ViewModel are different than the first ones.
        val orderViewModel = ViewModelProvider(
            this@HomeFragment,
            BasicViewModelFactory(SubWayApplication.getDeliveryRepository()),
        )
            .get(OrderViewModel::class.java)
        // The order, chat and update badges are observed only when a store number is known.
        val storeNumber = DemoModeManager.getStoreNumber(context)
        if (storeNumber != null) {
            // Completed orders. Without a menu adapter the count is stored and the menu built
            // first; then the count is set on the notifications tile (position 20), with null
            // counting as 0.
            orderViewModel.getCompletedOrders(storeNumber)?.observe(this) { value: Int? ->
                if (mRecyclerView?.adapter == null) {
                    notificationsBadgeCount = value ?: 0
                    AppLogger.debug("SMALL_HOME_ICON_BUG - subscribeUI( - adapter null)")
                    hideShowButtons(false)
                }
                val findItem = menuItems?.firstOrNull { it.menuPosition == 20 }
                findItem?.apply {
                    notificationsBadgeCount = value ?: 0
                    badgeCount = notificationsBadgeCount
                }
                mRecyclerView?.adapter?.notifyDataSetChanged()
            }
            // Support chat badge
            SupportChatManager.unreadCountLiveData.removeObservers(this)
            // Earlier observers that this fragment put on the shared chat count are removed first;
            // each new count then re-sums the toolbar badge.
            SupportChatManager.unreadCountLiveData.observe(this) { value: Int ->
                supportChatBadgeCount = value
                setRemainingTimeUpdate()
            }

            // Any emitted value sets the app update badge to 1, whatever the value; nothing here
            // sets it back to 0.
            LocalUpdateNotifier.getLocalUpdateAvailable()?.observe(this) {
                appUpdateBadgeCount = 1
                setRemainingTimeUpdate()
            }

            val playStoreManager = PlayStoreUpdateManager.getInstance()
            // The badge is 1 while the Play Store state is UpdateAvailable and 0 for any other
            // state.
            playStoreManager?.getState()?.observe(this) { state ->
                playStoreUpdateBadgeCount =
                    if (state is PlayStoreUpdateState.UpdateAvailable) 1 else 0
                setRemainingTimeUpdate()
            }
        }
    }

    /**
     * Shows the sum of the support chat and update badges on the menu badge.
     */
    private fun setRemainingTimeUpdate() {
        // For example, 2 unread chats with both update counters at 1 shows "4", while a total of 0
        // hides the badge.
        val total = supportChatBadgeCount + appUpdateBadgeCount + playStoreUpdateBadgeCount
        if (total == 0) {
            badgeView?.visibility = View.GONE
        } else {
            badgeView?.visibility = View.VISIBLE
            badgeView?.text = total.toString()
        }
    }

    private fun onLicenseStateChanged(status: Result<*>) {
        // Only Success results act. The data is cast to LicenseData, and the cast throws if the
        // data has another type.
        if (status is Result.Success<*>) {
            val agreement = status.data as LicenseRepository.LicenseData
            val storedVersion = Utilities.isLicenseAgreementApproved(requireContext(), agreement.version)
            val demoMode = DemoModeManager.isDemoStore(context)

            // Launches the agreement when this version is not yet approved and the store is not a
            // demo store. The URL and version are saved first, and the answer comes back to
            // onActivityResult with request code 1002.
            if (!storedVersion && !demoMode) // Show LicenseAgreementActivity if licence terms and conditions have not been accepted previously
            {
                AppSharedPreferences.getInstance(requireContext()).setLicenseUrl(agreement.url)
                AppSharedPreferences.getInstance(requireContext()).setLicenseVersion(agreement.version)
                val intent = Intent(hostActivity, LicenseAgreementActivity::class.java)
                intent.putExtra("licenseAgreementVersion", agreement.version)
                intent.putExtra("licenseAgreementURL", agreement.url)
                startActivityForResult(intent, 1002)
            }
        }
    }

    /**
     * Runs after the exact-alarm prompt. It reports printing permission to the host and chooses
     * whether the phone-state prompt or the overlay prompt comes next.
     */
    private fun refreshLicensedMenu() {
        val licensing = LicensingInfo.getLicenses(SubWayApplication.getAppContext())
        val timers = licensing?.timers

        // The timers prompt applies only in GoOps with timers enabled and not coming soon; missing
        // licensing data gives false.
        val showTimerFlag: Boolean = if (licensing != null && timers != null) {
            (timers.isEnabledAndNotComingSoon()) && (AppFlavor.isGoOps())
        } else {
            false
        }

        val tasks = licensing?.timers
        val labeling = licensing?.labeling
        val checklist = licensing?.checklist
        val prepping = licensing?.prepping
        // True if timers, labeling, checklist or prepping is enabled and not coming soon, or if
        // pricing is enabled; the checks run in that order and stop at the first match.
        var onceFlag = false
        if (licensing != null && tasks != null && tasks.isEnabledAndNotComingSoon()) {
            onceFlag = true
        } else if (labeling != null && labeling.isEnabledAndNotComingSoon()) {
            onceFlag = true
        } else if (checklist != null && checklist.isEnabledAndNotComingSoon()) {
            onceFlag = true
        } else if (prepping != null && prepping.isEnabledAndNotComingSoon()) {
            onceFlag = true
        } else if (PricingGate.isPricingEnabled(licensing)) {
            onceFlag = true
        }

        val mActivity = activity
        // With location printing permission held, the host hears both printing callbacks and the
        // overlay prompt may be offered here, before the branch below runs.
        if (mActivity != null && PermissionManager.hasPermission(
                mActivity,
                PermissionType.LOCATION_PRINTING.permission,
            )
        ) {
            listener?.onPrintingPermissionGranted()
            listener?.onPrinterSetupRequested()

            showBlockedPrompt(licensing)
        }

        // With timers shown, the phone-state permission is asked first and continuePermissionFlow
        // follows; otherwise the flow goes straight to the overlay prompt.
        if (showTimerFlag) {
            showTimersPermission(onceFlag, licensing)
        } else {
            showBlockedPrompt(licensing)
        }
    }

    private fun showTimersPermission(a: Boolean, c: LicensingModuleConfiguration?) {
        // Nothing is asked when there is no permission manager. Granted, denied and ignored all
        // continue the same way with the same arguments.
        val k = permissionManager ?: return
        k.requestPermission(
            PermissionType.READ_PHONE_STATE_TIMERS.permission,
            object : PermissionManager.PermissionCallback {

                override fun onPermissionGranted() {
                    continuePermissionFlow(a, c)
                }
                override fun onPermissionDenied() {
                    continuePermissionFlow(a, c)
                }
                override fun onPermissionIgnored() {
                    continuePermissionFlow(a, c)
                }
            },
        )
    }

    private fun continuePermissionFlow(a: Boolean, c: LicensingModuleConfiguration?) {
        // The overlay prompt follows only when no module was active, that is when a is false.
        if (!a) {
            showBlockedPrompt(c)
        }
    }

    /**
     * Asks once for the overlay permission when Timers are licensed on a normal device.
     */
    private fun showBlockedPrompt(licensingInfo: LicensingModuleConfiguration?) {
        val mContext = context ?: return

        // Only request the Overlay Permission if Timers are enabled.
        val timers = licensingInfo?.timers
        // Returns when overlays are already allowed, the shared flag is disabled, licensing or
        // timers are missing, timers are off or coming soon, or the device is not a normal device.
        if (PermissionManager.canDrawOverlays(mContext) || AppSettings.isAppSharedFlagDisabled || licensingInfo == null || timers == null || !timers.isEnabledAndNotComingSoon() || !DeviceIdHelper.isNormalDevice()) {
            return
        }

        // Printer auto-detect is switched on before the dialog appears, whatever the user then
        // picks.
        AppSettings.setPrinterAutoDetect(true)

        // The dialog cannot be dismissed by back or by tapping outside; Settings opens the overlay
        // page, and Cancel only closes it.
        AlertDialog.Builder(getContext())
            .setTitle(R.string.appear_on_top_permission_title)
            .setMessage(
                getString(
                    R.string.appear_on_top_permission_message,
                    getString(R.string.app_name_database),
                ),
            )
            .setCancelable(false)
            .setPositiveButton(R.string.settings) { _, _ ->
                openOverlaySettings()
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .show()
    }

    private fun openOverlaySettings() {
        // Opens the system overlay page for this package. The result goes to the activity with
        // request code 9988, not to this fragment's onActivityResult.
        val mContext = context
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + mContext?.packageName),
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val mActivity = activity
        mActivity?.startActivityForResult(intent, 9988)
    }

    /**
     * Works only outside BohaOps. An empty expiry message removes any shown warning; otherwise a
     * freshly inflated view gets the message and is added only when no tagged warning is present
     * yet.
     */
    private fun showTokenWarning() {
        val mContext = context ?: return
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_warning_token, null)
        if (!AppFlavor.isNotBohaOps()) {
            return
        }

        val tokenExpiryMsg = Utilities.getRefreshTokenStatusMessage(mContext)
        // isNotEmpty().not() is true exactly when the message is empty.
        if (tokenExpiryMsg.isNotEmpty().not()) {
            removeTokenWarning()
            return
        }

        val tokenWarning = view.findViewById<TextView>(R.id.tokenWarning)
        tokenWarning?.text = tokenExpiryMsg

        if (errorFlipper?.findViewWithTag<View>(TAG_TOKEN_WARNING_VIEW) == null) {
            view.tag = TAG_TOKEN_WARNING_VIEW
            errorFlipper?.addView(view)
        }
    }

    /**
     * True when any storage is below its threshold: the SD card is checked against its own
     * threshold when one exists, and internal storage always against the internal one. A negative
     * surplus means too little space.
     */
    private fun shouldShowHomeBanner(mContext: Context): Boolean {
        var themeBanner = false
        if (AppStorage.hasSecondaryStorage(mContext)) {
            val beanVersion =
                AppSettings.getSdCardThreshold()
            themeBanner =
                AppStorage.getSpaceSurplus(mContext, true, beanVersion) < 0
        }

        val version =
            AppSettings.getInternalStorageThreshold()
        val normalBanner = AppStorage.getSpaceSurplus(mContext, false, version) < 0
        return themeBanner || normalBanner
    }

    private fun refreshSupportChat() {
        // The new count arrives through unreadCountLiveData, which subscribeToViewModels observes.
        SupportChatManager.refreshUnreadChatMessageCount(SubWayApplication.getAppContext())
    }

    /**
     * Loads the default prepping timer and the running prepping state when prepping is licensed.
     */
    private fun loadPrepDefaults() {
        val mContext = context ?: return
        val licensing = LicensingInfo.getLicenses(mContext)
        val prepping = licensing?.prepping
        // Prepping counts only when enabled is true and comingSoon is exactly false; a null
        // comingSoon leaves it off.
        val enablePrepping = prepping?.enabled == true && licensing?.prepping?.comingSoon == false

        if (enablePrepping) {
            menuPositionForFocus = AppSettings.getValueForKey("USER_DEFAULTS_PREPPING_TIMER", mContext) as? Int

            val storeNumber = DemoModeManager.getStoreNumber(context)
            // Loads the state off the main thread for the current store; only an InProgress result
            // starts a countdown, using its time left.
            storeNumber?.let { store ->
                Utilities.loadAsync(
                    { PreppingThawingState.load(mContext, store, menuPositionForFocus) },
                    { _: Boolean, remainingWeightValue: PreppingThawingState? ->
                        if (remainingWeightValue is PreppingThawingState.InProgress) {
                            setTimerLoop(remainingWeightValue.timeLeft)
                        }
                    },
                )
            }
        }
    }

    private fun setTimerLoop(totalTime: Long?) {
        // The previous countdown is cancelled first, so a null time leaves no countdown running.
        stopCountdown()

        totalTime?.let { time ->
            countDownTimer = object : CountDownTimer(time, timerRefreshMs) {
                // Every 10 s the remaining time is stored for the next menu models, and the menu
                // is rebuilt.
                override fun onTick(remainingTime: Long) {
                    preppingRemainingTime = remainingTime
                    buildMenuAndRefresh()
                }

                // At the end the time is cleared, Idle is reported to the host and the menu is
                // rebuilt.
                override fun onFinish() {
                    preppingRemainingTime = null
                    setTimerStatus(PreppingThawingState.Idle())
                    stopCountdown()
                    buildMenuAndRefresh()
                }
            }
            countDownTimer?.start()
        }
    }

    /**
     * Cancels and forgets the countdown; calling it again, or with no countdown, does nothing.
     */
    private fun stopCountdown() {
        countDownTimer?.apply {
            cancel()
            countDownTimer = null
        }
    }

    private fun registerToBus() {
        // Nothing subscribes when no bus instance exists; events are read on io and handled on the
        // main thread.
        val mainBus = MainBus.instance ?: return
        disposables.add(
            mainBus.observeEvents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    handleTimerEvent(event)
                },
        )
    }

    private fun showYellowBanner(isInitial: Boolean?) {
        // Acts only when isInitial is true. It shows the slogan container and, after 1 s, fades
        // the configure overlay in over 0.5 s, from alpha 0 to 1.
        if (isInitial == true) {
            sloganContainer?.visibility = View.VISIBLE
            overlayPlaceholder?.let {
                YoYo.with(Techniques.FadeIn)
                    .delay(1000)
                    .duration(500)
                    .interpolate(AccelerateDecelerateInterpolator())
                    .withListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {
                            overlayPlaceholder?.alpha = 0f
                            overlayPlaceholder?.visibility = View.VISIBLE
                        }

                        override fun onAnimationCancel(animator: Animator) {
                        }

                        override fun onAnimationRepeat(animator: Animator) {
                        }

                        override fun onAnimationEnd(animator: Animator) {
                            overlayPlaceholder?.alpha = 1f
                        }
                    })
                    .playOn(it)
            }
        }
    }

    private fun applyStoredConfiguration(context: Context) {
        // Passes the stored configuration to the host when a configuration file exists or reading
        // it yields non-empty text.
        if (JsonFileManager.hasConfigurationFile(context) || !TextUtils.isEmpty(JsonFileManager.readConfigurationFile(context))) {
            pageListener?.onConfigurationLoaded(ConfigurationManager.getStoredConfiguration(context))
        }
    }

    // region Data load
    private fun runAlertLoop(context: Context) {
        // Success and error alike rebuild the menu from the stored licensing and then start the
        // permission prompt chain, so a failed fetch still shows a menu.
        ConfigSyncManager(context).fetchLicensing(object : ConfigSyncManager.LicensingListener {

            override fun onLicensingLoaded(licensingInfo: LicensingModuleWrapper?) {
                AppLogger.debug("SMALL_HOME_ICON_BUG - getLicensingInfo() - onSuccess")
                hideShowButtons()
                showExactAlarmPermission()
            }

            override fun onError(errorMessage: String) {
                AppLogger.debug("SMALL_HOME_ICON_BUG - getLicensingInfo() - onError")
                hideShowButtons()
                showExactAlarmPermission()
            }
        })
    }

    /**
     * Responsible for loading all the menu items in the Main Menu.
     *
     * Each menu item acts like a building block to create the Main Menu with pagination.
     * This function takes each item and adds it to the menu with their respective flags to control the
     * visibility and functionality.
     **/
    private fun refreshMenuItems(
        mContext: Context,
        licensingInfo: LicensingModuleConfiguration?,
        shouldAnimateYellowBanner: Boolean?,
    ) {
        //region Prepping
        when (licensingInfo?.prepping?.enabled != null) {
            // Prepping (position 1) is added when enabled is known and the module is either
            // enabled or coming soon; in every other case any running countdown is stopped.
            true -> when (licensingInfo?.prepping?.enabled == true || licensingInfo?.prepping?.comingSoon == true) {
                true -> menuItems?.add(
                    MenuHomeModel(
                        isLicensed = licensingInfo?.prepping?.enabled,
                        comingSoon = licensingInfo?.prepping?.comingSoon,
                        menuPosition = 1,
                        runningTimeInMilliseconds = preppingRemainingTime,
                    ),
                )
                else ->
                    stopCountdown()
            }
            else -> stopCountdown()
        }
        //endregion

        //region Media
        val getMediaLicence = licensingInfo?.media
        // Media (position 18) is added only outside BohaOps, when enabled is known and the module
        // is enabled or coming soon.
        val isMediaLicence = getMediaLicence?.enabled != null
        var mediaAdded = false

        if (isMediaLicence && AppFlavor.isNotBohaOps()) {
            if (getMediaLicence?.enabled == true ||
                licensingInfo?.media?.comingSoon == true
            ) {
                menuItems?.add(
                    MenuHomeModel(
                        licensingInfo?.media?.enabled,
                        licensingInfo?.media?.comingSoon,
                        18,
                    ),
                )
                mediaAdded = true
            }
        }

        // The media library shares the media position and is only added when media was not
        val mediaLibraryLicence = licensingInfo?.mediaLibrary
        val isMediaLibraryLicence = mediaLibraryLicence?.enabled != null
        // The media library is added only in BohaOps, at the same position 18, and only when media
        // was not added before.
        if (isMediaLibraryLicence && !AppFlavor.isNotBohaOps()) {
            if (licensingInfo?.mediaLibrary?.enabled == true ||
                licensingInfo?.mediaLibrary?.comingSoon == true
            ) {
                if (!mediaAdded) {
                    menuItems?.add(
                        MenuHomeModel(
                            licensingInfo?.mediaLibrary?.enabled,
                            licensingInfo?.mediaLibrary?.comingSoon,
                            18,
                        ),
                    )
                }
            }
        }
        //endregion

        //region Checklist
        if (licensingInfo?.checklist != null) {
            // Checklist is position 5, added when the module is enabled or coming soon.
            if (licensingInfo.checklist?.enabled != null) {
                if (licensingInfo.checklist?.enabled == true ||
                    licensingInfo.checklist?.comingSoon == true
                ) {
                    menuItems?.add(
                        MenuHomeModel(
                            licensingInfo.checklist?.enabled,
                            licensingInfo.checklist?.comingSoon,
                            5,
                        ),
                    )
                }
            }
        }
        //endregion

        //region Temperature
        val licenseTemperature = licensingInfo?.temp
        // Temperature is position 4. In GoOps the current store decides: the tile is licensed,
        // coming soon when the store lacks the module, and absent when that is unknown. Other
        // flavors add it when temp is true, or else when the checklist is active; without temp an
        // active checklist still adds it.
        val isTempLicence = licenseTemperature != null
        if (isTempLicence) {
            when (AppFlavor.isGoOps()) {
                true -> {
                    val storeResponse = StoreManager2.getCurrentStore(context)
                    storeResponse?.hasTemperatureModule()?.let {
                        menuItems?.add(
                            MenuHomeModel(
                                isLicensed = true,
                                comingSoon = !it,
                                menuPosition = 4,
                            ),
                        )
                    }
                }
                else -> {
                    when (licensingInfo?.temp == true) {
                        true -> menuItems?.add(
                            MenuHomeModel(
                                isLicensed = licensingInfo?.temp,
                                comingSoon = false,
                                menuPosition = 4,
                            ),
                        )
                        else -> licensingInfo?.checklist?.let {
                            it.enabled == true && it.comingSoon == false
                        }?.let {
                            if (it) {
                                menuItems?.add(
                                    MenuHomeModel(
                                        isLicensed = true,
                                        comingSoon = false,
                                        menuPosition = 4,
                                    ),
                                )
                            }
                        }
                    }
                }
            }
        } else {
            if (licensingInfo?.checklist?.enabled == true && licensingInfo.checklist?.comingSoon == false) {
                menuItems?.add(
                    MenuHomeModel(
                        isLicensed = true,
                        comingSoon = false,
                        menuPosition = 4,
                    ),
                )
            }
        }
        //endregion

        //region Checklist reports
        if (licensingInfo?.checklist?.enabled == true && licensingInfo.checklist?.comingSoon == false) {
            // With an active checklist the reports are loaded; a non-empty result later makes sure
            // the position 4 tile exists and is active.
            val application = activity?.application
            if (application != null) {
                val repository = SubWayApplication.getReportRepository()
                val storeNumber = DemoModeManager.getStoreNumber(context)
                // An unknown store number reaches the factory as an empty string.
                val reportViewModel = ViewModelProvider(
                    this,
                    ReportViewModelFactory(application, repository, storeNumber ?: ""),
                ).get(ReportViewModel::class.java)
                reportViewModel.getReports(false, ChecklistModule.instance?.repository)
                reportViewModel.reportsLiveData.observeSafely(this) { reports ->
                    onReportsLoaded(reports)
                }
            }
        }
        //endregion

        //region Labeling
        if (licensingInfo?.labeling?.enabled != null) {
            // Labeling is position 8. SubOps adds it even without licensing data, with null flags.
            if (licensingInfo.labeling?.enabled == true ||
                licensingInfo.labeling?.comingSoon == true
            ) {
                menuItems?.add(
                    MenuHomeModel(
                        licensingInfo.labeling?.enabled,
                        licensingInfo.labeling?.comingSoon,
                        8,
                    ),
                )
            }
        } else if (AppFlavor.isSubOps()) {
            menuItems?.add(
                MenuHomeModel(
                    licensingInfo?.labeling?.enabled,
                    licensingInfo?.labeling?.comingSoon,
                    8,
                ),
            )
        }
        //endregion

        // region Bread Baking
        if (licensingInfo?.breadBaking?.enabled != null) {
            // Bread baking (position 11) is for tablets only and is always marked coming soon;
            // without a licensing entry it may appear unlicensed when the default setting allows.
            if (licensingInfo.breadBaking?.enabled == true && tabletFlag) {
                menuItems?.add(
                    MenuHomeModel(
                        licensingInfo.breadBaking?.enabled,
                        true,
                        11,
                    ),
                )
            }
        } else if (Utilities.isBreadBakingDefaultEnabled() && tabletFlag) {
            menuItems?.add(
                MenuHomeModel(
                    false,
                    true,
                    11,
                ),
            )
        }
        //endregion

        //region Forms and Procedures
        if (licensingInfo?.formsAndProcedures != null) {
            if (licensingInfo.formsAndProcedures?.enabled != null) {
                if (licensingInfo.formsAndProcedures?.enabled == true ||
                    licensingInfo.formsAndProcedures?.comingSoon == true
                ) {
                    // Forms and procedures (position 6) is added on tablets only.
                    if (tabletFlag) {
                        menuItems?.add(
                            MenuHomeModel(
                                licensingInfo.formsAndProcedures?.enabled,
                                licensingInfo.formsAndProcedures?.comingSoon,
                                6,
                            ),
                        )
                    }
                }
            }
        }
        //endregion

        //region Timers
        if (licensingInfo?.timers != null) {
            if (licensingInfo.timers?.enabled != null) {
                if (licensingInfo.timers?.enabled == true ||
                    licensingInfo.timers?.comingSoon == true
                ) {
                    // Timers (position 12) carries the badge count kept from the timers view
                    // model.
                    menuItems?.add(
                        MenuHomeModel(
                            isLicensed = licensingInfo.timers?.enabled,
                            comingSoon = licensingInfo.timers?.comingSoon,
                            menuPosition = 12,
                            badgeCount = timersBadgeCount,
                        ),
                    )
                }
            }
        }
        //endregion

        //region Custom Labels
        if (licensingInfo?.customLabels != null) {
            if (licensingInfo.customLabels?.enabled != null) {
                if (licensingInfo.customLabels?.enabled == true ||
                    licensingInfo.customLabels?.comingSoon == true
                ) {
                    // Custom labels (position 3) is added on tablets only.
                    if (tabletFlag) {
                        menuItems?.add(
                            MenuHomeModel(
                                isLicensed = licensingInfo.customLabels?.enabled,
                                comingSoon = licensingInfo.customLabels?.comingSoon,
                                menuPosition = 3,
                            ),
                        )
                    }
                }
            }
        }
        //endregion

        //region Quick Guide
        val qgManager = TenantProvider.loadTenant(context)
        // Adds no tile. On tablets, with the guide licensed, enabled and not yet viewed, the
        // yellow banner shows, animated only when shouldAnimateYellowBanner is true.
        if (TenantChecks.hasQuickGuide(qgManager)) {
            val configuration = pageListener?.getConfiguration()
            val quickGuide = configuration?.quickGuide
            val hasMTLicence = quickGuide?.licensed
            if (hasMTLicence == true) {
                val quickGuideHasShown =
                    context?.let { AppSharedPreferences.getInstance(it).getIsQuickStartGuideEnabled() } == true
                if (quickGuideHasShown && tabletFlag) {
                    val isQuickGuideViewed =
                        context?.let { SettingsRepository.isQuickGuideViewed(it) } == true
                    if (!isQuickGuideViewed) {
                        showYellowBanner(shouldAnimateYellowBanner)
                    }
                }
            }
        }
        //endregion

        //region Notifications
        if (licensingInfo?.notification != null) {
            if (licensingInfo.notification?.enabled != null) {
                if (licensingInfo.notification?.enabled == true ||
                    licensingInfo.notification?.comingSoon == true
                ) {
                    // Notifications (position 20) is added on tablets only, with the stored
                    // completed-order count.
                    if (tabletFlag) {
                        menuItems?.add(
                            MenuHomeModel(
                                isLicensed = licensingInfo.notification?.enabled,
                                comingSoon = licensingInfo.notification?.comingSoon,
                                menuPosition = 20,
                                badgeCount = notificationsBadgeCount,
                            ),
                        )
                    }
                }
            }
        }
        //endregion

        //region Premium
        when (PricingGate.isPricingEnabled(licensingInfo)) {
            // The premium tile (position 30) is added whenever pricing is enabled.
            true -> menuItems?.add(
                MenuHomeModel(
                    isLicensed = true,
                    comingSoon = false,
                    menuPosition = 30,
                ),
            )
            else -> {}
        }
        //endregion

        //region Inventory
        val inventoryModule = InventoryModuleProvider.getInventoryModule()
        if (inventoryModule != null) {
            // The inventory module is prepared on every rebuild where it exists, and position 21
            // is added.
            inventoryModule.prepare()
            menuItems?.add(
                MenuHomeModel(
                    isLicensed = true,
                    comingSoon = false,
                    menuPosition = 21,
                ),
            )
        }
        //endregion

        //region Open the only module directly
        val currentItems = menuItems
        // Auto-open applies only on tablets, when the setting is enabled and the item count equals
        // the configured count, and until the module has opened once: when home first loads after
        // the start or a sign-in (each makes a new home), not when home is shown again after back.
        // A call before the host's navigator exists opens nothing. It opens the first item in
        // insertion order, because sorting by menuPosition happens later in buildMenuAndRefresh.
        // Loading is not hidden on this path, and isLoadingFinished() then reports true.
        if (!hasAutoOpened && currentItems != null && currentItems.size == HomeMenuConfig.getAutoOpenModuleCount() && tabletFlag && Utilities.isAutoOpenEnabled(mContext)) {
            val activity = activity
            if (activity is SubOpsMainActivity) {
                activity.handleMenuAction(
                    menuItems?.get(0)?.menuPosition ?: 0,
                    false,
                )
                // Counted as opened only if navigation actually left home; while home stays
                // current, the next rebuild may try again.
                hasAutoOpened = findNavController().currentDestination?.id != R.id.homeFragment
            }
            // isLoadingFinished becomes true only on this path; every other rebuild resets it and
            // hides loading.
            hasFinishedLoading = true
        } else {
            hasFinishedLoading = false
            hideLoading()
        }
        //endregion
        AppLogger.debug("SMALL_HOME_ICON_BUG - hideShowButtons()")
        // Call method to populate the menu
        buildMenuAndRefresh()
    }

    private fun onReportsLoaded(list: List<*>) {
        // Any report makes the position 4 tile licensed and active, adding it if missing; an empty
        // list changes nothing.
        if (list.isNotEmpty()) {
            if (menuItems?.firstOrNull { it.menuPosition == 4 } != null) {
                menuItems?.firstOrNull { it.menuPosition == 4 }?.apply {
                    comingSoon = false
                    isLicensed = true
                }
            } else {
                menuItems?.add(
                    MenuHomeModel(
                        isLicensed = true,
                        comingSoon = false,
                        menuPosition = 4,
                    ),
                )
            }
            homeMenuAdapter?.notifyDataSetChanged()
        }
    }

    fun toggleDimmed() {
        // Rebuilds the menu from the current licensing with the banner animation allowed.
        AppLogger.debug("SMALL_HOME_ICON_BUG - refreshHomeMenuItemsClickBehavior()")
        hideShowButtons()
    }

    fun updateInternetStatus(hasInternet: Boolean) {
        this.hasInternet = hasInternet
        // Outside BohaOps, going online removes the token warning and going offline shows it when
        // the token message is non-empty; the status icon changes in every flavor.
        if (hasInternet) {
            if (AppFlavor.isNotBohaOps()) {
                removeTokenWarning()
            }
            internetStatusView?.setImageResource(R.drawable.ic_internet_online)
        } else {
            if (AppFlavor.isNotBohaOps()) {
                showTokenWarning()
            }
            internetStatusView?.setImageResource(R.drawable.ic_internet_offline)
        }
    }

    fun updateStoreConfiguration(store: StoreResponse2, ignoreLastCheck: Boolean) {
        val manager = updateConfigManager
        // The manager is marked to force the update before the check; the check itself needs both
        // a host and a manager.
        if (manager != null) {
            manager.forceUpdate = true
        }
        // Either checks while ignoring the last check time or runs the normal check, always with
        // the host activity.
        if (ignoreLastCheck) {
            val mActivity = hostActivity
            if (mActivity != null && manager != null) {
                manager.checkForUpdateIgnoringLastCheck(mActivity, store)
            }
        } else {
            val mActivity = hostActivity
            if (mActivity != null && manager != null) {
                manager.checkForUpdate(mActivity, store)
            }
        }
    }

    override fun onPageChanged(position: Int) {
        // A pager page change navigates the host to that index; the cast throws if the host is not
        // a SubOpsMainActivity.
        val mainActivity = activity as SubOpsMainActivity
        mainActivity.navigateTo(position)
    }

    override fun onMenuItemClick(menuHomeModel: MenuHomeModel) {
        val mainActivity = activity as SubOpsMainActivity
        // The tapped entry's menu position is selected as the side menu selects it, and its action runs.
        mainActivity.navigateTo(menuHomeModel.menuPosition)
    }

    override fun onResetClick() {
        // Shows the premium dialog; nothing happens without a context.
        val mContext = context
        if (mContext != null) {
            showPremiumDialog(mContext)
        }
    }

    fun onMenuItemsChanged() {
        listener?.onMenuItemsChanged()
    }

    // Phones show the home items through the pager, which opens them itself; the menu's
    // small-screen tap has nothing more to open.
    override fun onNotAvailable() {}

    // The items pager was dismissed or chose nothing: the menu is rebuilt as it stands.
    override fun onReset() {
        buildMenuAndRefresh()
    }

    override fun onEmpty() {
        buildMenuAndRefresh()
    }

    //region Update

    override fun updateProgress(progressText: String) {}

    override fun performStoreConfigUpdate(
        store: StoreResponse2,
        completion: MultiResultCallback,
    ) {
        // Without a host nothing starts and updating stays unchanged; otherwise updating is set
        // and the manager runs the update, passing the completion callback through.
        if (hostActivity == null) {
            return
        }
        setUpdating(true)
        val mActivity = hostActivity
        if (mActivity != null) {
            updateConfigManager?.performUpdate(
                mActivity,
                mActivity,
                store,
                UpdateRequest(5),
                completion,
            )
        }
    }

    override fun onUpdateStarted() {

    }

    override fun finishedWithStoreConfigUpdate(result: Boolean?, error: ServiceError?) {
        // Cleared before any other check, so the flag resets even when the host is already gone.
        setUpdating(false)
        if (hostActivity == null) {
            return
        }
        // The sign-in service handles only the errors it accepts, after the error is logged; a
        // success refreshes prep suggestions.
        if (error != null) {
            val storeService = sessionListener
            if (storeService != null && storeService.shouldHandleError(error)) {
                AppLogger.logScreenEvent(
                    "Finished witth store config update",
                    HomeFragment::class.java.simpleName,
                    "in finishedWithStoreConfigUpdate error $error",
                )
                sessionListener?.handleServiceError(
                    hostActivity,
                    error,
                    null,
                    null,
                )
            }
        } else {
            activity?.let { PrepSuggestionManager.refreshIfNeeded(it, requireContext()) }
        }
    }
    //endregion

    override fun onAttach(context: Context) {
        // The host must implement all three listener interfaces; a missing one throws a
        // ClassCastException naming it, which fails the attach.
        super.onAttach(context)
        hostActivity = activity
        listener = try {
            activity as HomeFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement HomeFragmentListener")
        }
        pageListener = try {
            activity as MvvmFragment.MvvmFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement MvvmFragmentListener")
        }
        sideMenuListener = try {
            activity as SideMenuListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement SideMenuListener")
        }
    }

    override fun onResume() {
        super.onResume()
        // Fall back to internal storage when no SD card is available
        val resumeContext = context
        // Each location setting changes only when it is currently 1.
        if (resumeContext != null && !AppStorage.hasSecondaryStorage(resumeContext)) {
            if (AppSettings.logFilesLocation == 1) {
                AppSettings.setLogFilesLocation(0)
            }
            if (AppSettings.mediaFilesLocation == 1) {
                AppSettings.setMediaFilesLocation(0)
            }
        }

        // A store configuration update is requested only when a current store exists and the
        // licensing says an update should fire.
        hostActivity?.let { act ->
            StoreManager2.getCurrentStore(act)?.let { store ->
                if (LicensingInfo.shouldFireUpdateConfiguration()) {
                    updateStoreConfiguration(store, false)
                }
            }
        }

        val refreshContext = context
        // When a refresh was flagged, the menu is rebuilt without the banner animation and the
        // side menu refreshed.
        if (refreshContext != null &&
            AppSharedPreferences.getInstance(refreshContext).shouldRefreshHomeMenu()
        ) {
            AppLogger.debug("SMALL_HOME_ICON_BUG - onResume()")
            hideShowButtons(false)
            (activity as SubOpsMainActivity).refreshSideMenu()
        }

        // The flag is cleared on every resume, whether or not a refresh ran.
        context?.let { AppSharedPreferences.getInstance(it).setShouldRefreshHomeMenu(false) }
        context?.let {
            storeNumberView?.text =
                DemoModeManager.getDisplayStoreName(it)
            if (DemoModeManager.isDemoStore(it)) {
                storeNumberView?.setTextColor(ContextCompat.getColor(it, ColorIds.red))
            }
        }
        listener?.onHomeScreenResumed()
        subscribeToViewModels()
        refreshSupportChat()
        listener?.onHomeScreenVisible()
        loadPrepDefaults()

        // This post reaches this fragment's own bus subscription, which reapplies the prep icon.
        MainBus.instance?.post(SessionStartedEvent())
    }

    override fun onStart() {
        // Skipped after a declined agreement. The configuration is fetched first, a non-null
        // result goes to the host, and either way runAlertLoop fetches licensing and builds the
        // menu.
        super.onStart()
        val context = context
        if (context != null && !noAnimation) {
            ConfigurationManager.getStoredConfiguration(context)
            configSyncManager = ConfigSyncManager(context)
            configSyncManager?.fetchConfiguration(
                object :
                    ConfigSyncManager.ConfigurationListener {
                    override fun onConfigurationLoaded(configuration: ConfigurationModel?) {
                        if (configuration != null) {
                            pageListener?.onConfigurationLoaded(configuration)
                        }
                        runAlertLoop(context)
                    }

                    override fun onError(message: String) {
                        runAlertLoop(context)
                    }
                },
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // The toolbar belongs to the activity and is found there by id; it may be hidden for
        // devices that require it.
        titleBarView = activity?.findViewById(R.id.myToolbarView)
        if (DeviceHelper.shouldHideToolbar()) {
            titleBarView?.hideToolbar()
        }
        // Permission requests and their results go through this manager; onDestroy drops it.
        permissionManager = PermissionManager(context, this, null, DeviceIdHelper.isBohaTerminal(context))

        // The timers view model gets its factory from the context; the license view model below
        // uses a license repository with its own service.
        timersLiveViewModel = ViewModelProvider(this,
            ViewModelFactories.createTimerAssignedFactory(requireContext()),)
            .get(TimerOptionsViewModel::class.java)
        // license agreement
        licenseAgreementViewModel = ViewModelProvider(
            this@HomeFragment,
            BasicViewModelFactory(
                LicenseRepository(
                    requireContext(),
                    SubventoryService.createDefault(requireContext(), RequestType.LICENSE),
                ),
            ),
        )[LicenseViewModel::class.java]
        noAnimation = false
        if (!AppFlavor.isSubOps()) {
            // SubOps never observes the license agreement, so the agreement screen is never
            // launched there.
            setupLicenseListener()
        }
        context?.let {
            applyStoredConfiguration(it)
        }
        // region Data Purging
        context?.let {
            // Old data for the current store is purged on every creation of this fragment.
            DataPurger.purgeOldData(
                it,
                DemoModeManager.getStoreNumber(context),
            )
        }
        // endregion
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both subscriptions go into disposables, which onDestroy disposes.
        registerToBus()
        subscribeToTimerSession()

        overlayPlaceholder = view.findViewById(R.id.layout_configure)

        btnMenuLayout?.setOnClickListener(this)
        menuButtonView?.setOnClickListener(this)

        val mContext = context
        if (mContext != null) {
            // Initialize user session header
            if (!DeviceHelper.isUserSessionSupported() && !DeviceHelper.isPrepSessionSupported()) {
                toolbarTimerIcon?.visibility = View.GONE
            } else {
                toolbarTimerIcon = view.findViewById(R.id.toolbarTimerHomeFragment)
                toolbarTimerText = view.findViewById(R.id.toolbarTimerValueHomeFragment)
                toolbarTimerIcon?.visibility = View.VISIBLE
                toolbarTimerIcon?.setOnClickListener { toolbarTimerClick() }
                toolbarTimerText?.setOnClickListener { configureClick() }
                applyPrepIcon()
            }
            // region Store Header
            // Update Store Number
            storeNumberView?.text = DemoModeManager.getDisplayStoreName(mContext)
            if (DemoModeManager.isDemoStore(mContext)) {
                storeNumberView?.setTextColor(ContextCompat.getColor(mContext, ColorIds.red))
            }

            // Outside BohaOps the header and logo come from settings. The BohaOps variants use
            // bundled images chosen by flavor and device, and phones without an enabled flavor
            // hide the logo and store number.
            if (AppFlavor.isNotBohaOps()) {
                // App Header
                applyHeaderImage(mContext)
                // App Logo
                applyLogoFromFile(mContext)
            } else if (AppFlavor.isEnabled()) {
                menuButtonView?.setColorFilter(
                    ContextCompat.getColor(mContext, ColorIds.white),
                    PorterDuff.Mode.MULTIPLY,
                )
                bottomLogoView?.visibility = View.GONE
                headerImageView?.setImageDrawable(
                    ContextCompat.getDrawable(mContext, R.drawable.login_header_with_logo_and_slogan),
                )
            } else if (tabletFlag) {
                headerImageView?.setImageDrawable(
                    ContextCompat.getDrawable(mContext, R.drawable.login_header_with_logo_and_slogan),
                )
                if (AppFlavor.isSubOps()) {
                    bottomLogoView?.setImageDrawable(
                        ContextCompat.getDrawable(mContext, R.drawable.app_logo),
                    )
                }
            } else {
                bottomLogoView?.visibility = View.GONE
                storeNumberView?.visibility = View.GONE
            }

            // Runs after the branches above, replacing the tint and background they set
            // synchronously.
            menuButtonView?.setColorFilter(
                ContextCompat.getColor(mContext, ColorIds.colorPrimary),
                PorterDuff.Mode.MULTIPLY,
            )
            menuButtonView?.setBackgroundResource(R.drawable.circle_white_background)

            // SubOps tablets show a slogan with the tenant's name, or a fixed name for one tenant
            // check; the slogan row's visibility follows the account setting.
            if (AppFlavor.isSubOps() && tabletFlag) {
                val tenant = TenantProvider.loadTenant(mContext)
                var tenantName = if (TenantChecks.isSevenElevenTenant(tenant)) {
                    mContext.getString(R.string.seven_eleven)
                } else {
                    TenantProvider.loadTenant(mContext)?.name
                }
                sloganView?.text =
                    String.format(mContext.getString(R.string.the_source_for), tenantName)
                sloganLayout?.visibility =
                    if (AccountConfiguration.isSloganEnabled()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                sloganContainer?.visibility = View.VISIBLE
            }

            configureButton?.setOnClickListener {
                openActivityMenu()
            }
            // endregion
        }

        // Failures in the checklist setup are printed and not rethrown, so the view setup goes on.
        try {
            loadLicenseFlow()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The storage check runs on io, and its result updates the warning on the main thread;
        // only tablets outside BohaOps run it.
        if (AppFlavor.isNotBohaOps() && tabletFlag) {
            // region Storage warning visibility
            disposables.add(
                Observable.create { emitter: ObservableEmitter<Boolean> ->
                    emitMenuItems(emitter)
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { it.printStackTrace() }
                    .subscribe({ aBoolean: Boolean ->
                        onStorageWarning(aBoolean)
                    }, { obj: Throwable -> obj.printStackTrace() }),
            )
            // endregion
        }
    }

    private fun onStorageWarning(readWriteAvailable: Boolean) {
        // The parameter is true when storage is low: the warning is then added once; false removes
        // it.
        if (readWriteAvailable) {
            val mContext = context
            if (mContext != null) {
                val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                    as LayoutInflater
                val storageView = inflater.inflate(R.layout.view_warning_storage, null)
                if (errorFlipper?.findViewWithTag<View>(TAG_STORAGE_WARNING_VIEW) == null) {
                    storageView?.tag = TAG_STORAGE_WARNING_VIEW
                    errorFlipper?.addView(storageView)
                }
            }
        } else {
            val storageView = errorFlipper?.findViewWithTag<View>(TAG_STORAGE_WARNING_VIEW)
            if (storageView != null) {
                errorFlipper?.removeView(storageView)
            }
        }
    }

    /**
     * Initializes the checklist module when needed and tracks the running checklist minutes.
     */
    private fun loadLicenseFlow() {
        // Initializes the checklist module once, with the account id from settings, or 0 when it
        // is missing or not a number.
        if (!ChecklistModule.isInitialized) {
            ChecklistModule.initialize(
                SubWayApplication.getAppContext(),
                ServerEnvironments.currentEnvironment.toChecklistEnvironment(),
                ChecklistSessionProvider(SubWayApplication.getAppContext()),
                ChecklistLoggingProvider(),
                CrashlyticsErrorReporter(),
                UserStubProvider(),
                ChecklistReportProvider(),
                SdCardUtilitiesProvider(),
                SettingsRepository.getSetting("accountId")?.toIntOrNull() ?: 0,
            )
        }
        // Without a factory the method returns; otherwise each running-minutes value except -1
        // updates latestTimerValue.
        ViewModelProvider(this, ViewModelFactories.createChecklistViewModelFactory() ?: return)
            .get(ChecklistViewModel::class.java)
            .minutesRunning { minutes: Long ->
                if (minutes != -1L) {
                    latestTimerValue = minutes
                }
            }
    }

    override fun onDestroy() {
        // After this, callbacks that still fire find the listeners, views and adapters null, and
        // the cancelled timer and image targets no longer act.
        super.onDestroy()
        pageListener = null
        mRecyclerView?.adapter = null
        overlayPlaceholder = null
        toolbarTimerIcon = null
        employeeNameView = null
        homeItemsAdapter = null
        stopCountdown()
        listener = null
        countDownTimer?.cancel()
        countDownTimer = null
        updateConfigManager = null
        configSyncManager = null
        disposables.dispose()
        smallPictureCallback?.let { Picasso.get().cancelRequest(it) }
        bigPictureCallback?.let { Picasso.get().cancelRequest(it) }
        permissionManager = null

        // Null references to views
        mRecyclerView = null
        internetStatusView = null
        headerImageView = null
        bottomLogoView = null
        menuButtonView = null
        storeNumberView = null
        btnMenuLayout = null
        sloganView = null
        sloganLayout = null
        sloganContainer = null
        configureButton = null
        tabLayout = null
        viewPager = null
        errorFlipper = null

        AppLogger.debug("onDestroy - HomeFragment")
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1002 is the license agreement. Accepted lets onStart fetch again; declined blocks those
        // fetches, signs the session out and logs out without navigation. A cancelled result does
        // nothing.
        when (requestCode) {
            1002 -> if (resultCode == Activity.RESULT_OK) {
                val result = data?.getBooleanExtra("result", false) ?: false
                if (result) {
                    noAnimation = false
                } else {
                    noAnimation = true
                    AppLogger.logScreenEvent(
                        "License agreement not accepted",
                        HomeFragment::class.java.simpleName,
                        "Oups!",
                    )

                    sessionListener?.signOut(context, false)

                    val activity = requireContext()
                    Utilities.logout(activity, false, false, false, skipNavigation = true)
                }
            }
            else -> {}
        }
    }

    private fun emitMenuItems(emitter: ObservableEmitter<Boolean>) {
        // Emits whether the storage banner is needed and then completes; without a context it
        // completes with no value.
        context?.let {
            emitter.onNext(shouldShowHomeBanner(it))
        }
        emitter.onComplete()
    }

    private fun setupLicenseListener() {
        // Each license result is passed to onLicenseStateChanged; nothing is observed if the view
        // model returns no LiveData.
        licenseAgreementViewModel.getLicense()
            ?.observe(this) { result: Result<*> ->
                onLicenseStateChanged(result)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflates the layout through LoadingFragment's createView with a white background; every
        // view lookup below tolerates a null root.
        val root = createView(
            inflater,
            R.layout.fragment_home_constraint, ColorIds.white,
        )

        mRecyclerView = root?.findViewById(R.id.mRecyclerView)
        internetStatusView = root?.findViewById(R.id.internetStatus)
        headerImageView = root?.findViewById(R.id.header)
        bottomLogoView = root?.findViewById(R.id.bottomLogo)
        menuButtonView = root?.findViewById(R.id.btnMenu)
        storeNumberView = root?.findViewById(R.id.storeNumber)
        btnMenuLayout = root?.findViewById(R.id.btnMenuLayout)
        sloganView = root?.findViewById(R.id.sloganText)
        sloganLayout = root?.findViewById(R.id.sloganLinearLayout)
        sloganContainer = root?.findViewById(R.id.sloganConfigurationContainerLayout)
        configureButton = root?.findViewById(R.id.btn_configure)

        tabLayout = root?.findViewById(R.id.tabLayout)
        viewPager = root?.findViewById(R.id.mViewPager)
        errorFlipper = root?.findViewById(R.id.errorFlipper)

        // Created here with this fragment as its callback, before any update can be requested.
        updateConfigManager = ConfigUpdateManager(this)

        val homeButton = root?.findViewById<RelativeLayout>(R.id.homeBtnMenuLayout)
        // The home button is hidden when neither user nor prep sessions are supported.
        homeButton?.visibility = if (!DeviceHelper.isUserSessionSupported() && !DeviceHelper.isPrepSessionSupported()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        employeeNameView = root?.findViewById(R.id.employee_name)

        if (getActivity() != null) {
            // The employee name is read only while an activity is present and shown only when
            // non-empty.
            employeeName = SubventoryPreferences.getInstance(activity).getString("EMPLOYEE_NAME")
        }
        if (!TextUtils.isEmpty(employeeName)) {
            employeeNameView?.setText(employeeName)
        }
        employeeNameView?.setOnClickListener(this)
        badgeView = root?.findViewById(R.id.toolbar_menu_badge)

        if (AppFlavor.isSubOps() && tabletFlag) {
            frameLayout = root?.findViewById(R.id.frameLayout)
            // SubOps tablets force a 4.7:1 aspect ratio on the frame; the cast throws if its
            // params are not ConstraintLayout ones.
            val layoutParams = frameLayout?.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.dimensionRatio = "4.7:1"
            frameLayout?.layoutParams = layoutParams
        }
        return root
    }

    override fun onClick(v: View) {
        // The employee name view also sends its taps here, but only the two menu ids act.
        when (v.id) {
            R.id.btnMenuLayout, R.id.btnMenu -> {
                listener?.onMenuButtonClicked()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // The permission manager sees the result first, then the superclass.
        permissionManager?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun getTimerRefreshInterval(): Long {
        return timerRefreshMs
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the host makes the update callbacks return early from here on.
        hostActivity = null
    }

    fun isLoadingFinished(): Boolean {
        // True only after the auto-open path ran in the latest rebuild.
        return hasFinishedLoading
    }

    fun hideShowButtons(shouldAnimateYellowBanner: Boolean? = true) {
        val mContext = context
        // A fresh list is built from the stored licensing and shown; the default of true lets the
        // yellow banner animate.
        if (mContext != null) {
            // Configure the menu to fetch from the licensing data
            menuItems = ArrayList()
            val licensingInfo = LicensingInfo.getLicenses(SubWayApplication.getAppContext())

            // Refresh the Main Menu
            refreshMenuItems(mContext, licensingInfo, shouldAnimateYellowBanner)
        }

        // The side menu is refreshed even when no context is available.
        sideMenuListener.refreshSideMenu()
    }

    /**
     * Home shown again once the back stack is empty: the toolbar as home shows it at the start, styled as at the start, with
     * no module's title, icon or left button and the menu button that a module may have hidden, home's online icon showing
     * the connection state last given, then the tiles and side menu rebuilt.
     */
    fun resetHomeView() {
        pageListener?.renameToolbar("")
        pageListener?.changeToolbarIcon(null)
        pageListener?.showToolbarHomeButton()
        pageListener?.resetToolbar()
        pageListener?.hideLeftToolbarButton()
        // Skipped until the host has reported connectivity at least once.
        hasInternet?.let { updateInternetStatus(it) }
        hideShowButtons()
    }
}
