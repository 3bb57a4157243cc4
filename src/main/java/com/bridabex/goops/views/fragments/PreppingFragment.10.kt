package com.bridabex.goops.views.fragments

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.squareup.picasso.Callback
import com.bridabex.goops.R
import com.bridabex.goops.adapters.PreppingCategoryScheduleAdapter
import com.bridabex.goops.adapters.PreppingSchedulerAdapter
import com.bridabex.goops.customviews.KeyboardDismissingRecyclerView
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.PreppingItemsGroup
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.entity.FilterItem
import com.bridabex.goops.entity.PreppingGroupItemsAssociation
import com.bridabex.goops.manager.AppSettings2 as AppSettings
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.FloatingPopup
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.DateUtils
import com.bridabex.goops.utilities.DialogHelper
import com.bridabex.goops.weather.viewmodel.WeatherViewModel
import com.bridabex.sharedcomponents.locationtracker.LocationTracker
import app.callbacks.SessionDialogListener
import app.email.ArrowPopup
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref
import math.ViewHelper

/**
 * Prepping screen: it lists prep groups, shows a weather panel, and opens the counts dialog. It
 * also handles row callbacks from both the scheduler and category adapters.
 */
class PreppingFragment : BaseFragment(), View.OnClickListener, PreppingSchedulerAdapter.PreppingRowListener, PreppingCategoryScheduleAdapter.ItemActionListener {

    private var searchIcon: ImageView? = null
    private var backIcon: ImageView? = null
    private var displayModeIcon: ImageView? = null
    private var filterIcon: ImageView? = null
    private var isTablet: Boolean = false
    private var cancelled = false
    private var itemRecyclerView: KeyboardDismissingRecyclerView? = null
    private var bottomPanel: RelativeLayout? = null
    private var bottomBar: RelativeLayout? = null
    private var countsLayout: RelativeLayout? = null
    private var footerLayout2: RelativeLayout? = null
    private var itemNameText: TextView? = null
    private var weatherLayout: LinearLayout? = null
    private var actionsLayout: LinearLayout? = null
    private var printButton: Button? = null
    private var picasso: Callback? = null
    private var searchView: SearchView? = null
    private var progressDialog: ArrowPopup? = null
    private var cancelRequested: Boolean = false
    private var activityResultReceived: Boolean = false
    private var barcodeCallback: ArrowPopup? = null
    private var countManager: FloatingPopup? = null
    private var printManager: FloatingPopup? = null
    private var weatherViewModel: WeatherViewModel? = null
    private var thawingSchedule: PreppingThawingScheduleModel? = null
    private var regionCode: String? = null
    private var toolbar: AppToolbar? = null
    private lateinit var storeNumber: String
    private var inputMethodCompat: MenuHost? = null
    private var printStatusMap: HashMap<String, Any?>? = null
    private var pendingCount: Int = 0
    private var binding: SessionDialogListener? = null
    private var countsFragment: PreppingCountsFragment? = null
    private var anchorLayout: RelativeLayout? = null
    private var disposables4: CompositeDisposable? = null

    private var groups: ArrayList<PreppingItemsGroup> = ArrayList()
    private var collapsedItems: ArrayList<Any?>? = null
    private var expandedItems: ArrayList<Any?>? = null
    private var mode: String? = null
    private var availableKeys: HashMap<String, Any?>? = null
    private var allowPartialByKey: Map<String, Any?> = HashMap()
    private var itemCountMap: HashMap<String, Any?>? = null
    private var filterItems: List<Any?>? = null
    lateinit var filterItem: FilterItem

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        inputMethodCompat = requireActivity() as? MenuHost
        // The provider is bound to viewLifecycleOwner at RESUMED. It is removed when the view is
        // destroyed, and it only takes part in the menu while the fragment is resumed.
        inputMethodCompat?.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_prepping, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                val epochDate = thawingSchedule?.epochDate?.toLong()
                // A null epoch date never counts as past. Any date at or before
                // DateUtils.getTodayMillis() does.
                val isPastSchedule = epochDate != null && epochDate <= DateUtils.getTodayMillis()
                // The Count action shows only when the screen is not in edit mode, the schedule is
                // not past, and week-view prep is enabled.
                val enable = !(inEditMode || isPastSchedule || !AppSettings.enableWeekViewPrep)
                val item = menu.findItem(R.id.action_count)
                if (item != null) {
                    item.isVisible = enable
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == R.id.action_count) {
                    showCountsDialog()
                    return true
                }
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
        printerSettingsViewModel.subscribe()

        itemRecyclerView?.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        bottomPanel?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                return onBottomPanelTouch(view, motionEvent)
            }
        })

        if (context != null) {
            displayModeIcon?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    onDisplayModeClick(view)
                }
            })
        }

        searchIcon?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view2: View) {
                onSearchIconClick(view, view2)
            }
        })
        printButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onSearchCancelClick(view)
            }
        })

        // A pending cancel request dims the back icon to 65% but leaves it clickable.
        backIcon?.setAlpha(if (cancelRequested) 0.65f else 1.0f)
        backIcon?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onEditClick(view)
            }
        })

        // 4 and 0 are View.INVISIBLE and View.VISIBLE, so a hidden edit icon still keeps its
        // layout space.
        backIcon?.setVisibility(if (AppSettings.hideEditIcon) 4 else 0)

        countsLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onFilterClick(view)
            }
        })

        if (AppFlavor.usesTintedToolbarIcons()) {
            filterIcon?.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(view.context, R.color.prepping_toolbar_icons), PorterDuff.Mode.SRC_IN))
        }

        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false lets SearchView run its default submit handling.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // A non-empty query filters and refreshes counts. Clearing the text resets the
                // query and reloads the full prep list.
                if (!TextUtils.isEmpty(newText)) {
                    setSearchQuery(newText)
                    refreshCounts()
                } else {
                    setSearchQuery("")
                    refreshPrepList()
                }
                return true
            }
        })

        searchView?.setOnCloseListener(object : SearchView.OnCloseListener {
            override fun onClose(): Boolean {
                statusIcon?.setImageResource(R.drawable.search_icon_gray)
                setFiltering(false)
                refreshView()
                // Returning false keeps SearchView's default close behaviour after filtering is
                // turned off.
                return false
            }
        })

        picasso = object : Callback {
            override fun onError(e: Exception?) {
                val activity = this@PreppingFragment.activity
                // The dialog is shown only while the fragment is attached and visible, because
                // getString needs an attached fragment.
                if (activity != null && isAdded && isVisible) {
                    val dialogTitle = getString(R.string.missing_tutorial)
                    val dialogDescription = getString(R.string.no_tutorials_message)
                    DialogHelper.show(activity, dialogTitle, dialogDescription)
                }
            }

            override fun onSuccess() {
            }
        }

        itemRecyclerView?.setOnClickListener(this)

        val activity = activity
        val anchor = anchorLayout
        // Both popups need an activity and an anchor. Without them they stay null, and every later
        // countManager or printManager call is a no-op.
        if (activity != null && anchor != null) {
            countManager = FloatingPopup(activity, R.layout.view_tooltip, anchor)
            barcodeCallback = ArrowPopup(activity, R.layout.dialog_bulk_change_quantity, false)

            printManager = FloatingPopup(activity, R.layout.prepping_print_options_layout, anchor)
        }

        anchorLayout?.requestFocus()

        footerLayout2?.setOnClickListener(this)
        actionsLayout?.setOnClickListener(this)
        bottomBar?.setOnClickListener(this)

        // A fresh tracked location wins; otherwise the store's own location is used.
        val location = LocationTracker.getInstance().getLastLocation()
        val city: String
        val country: String
        val latitude: Double?
        val lon: Double?
        if (location != null && !location.isExpired) {
            latitude = location.latitude
            lon = location.longitude
            // With a tracked location, weather is looked up by coordinates only, with blank city
            // and country.
            city = ""
            country = ""
        } else {
            val storeGoOps = DemoModeManager.getStoreGoOps(context)
            city = storeGoOps?.city ?: ""
            country = storeGoOps?.country ?: ""
            latitude = storeGoOps?.latitude
            lon = storeGoOps?.longitude
        }
        // The weather request and its observers are set up only when both coordinates are known. A
        // store without coordinates gets no weather.
        if (latitude != null && lon != null) {
            weatherViewModel?.getWeather(latitude, lon, city = city, country = country, cacheResult = true)
            val activity1 = activity
            if (activity1 != null) {
                // The observers use the activity as owner, so they stay active until the activity
                // is destroyed, not just the fragment view.
                weatherViewModel?.errors?.observe(activity1) { s ->
                    onWeatherErrorMessage(s)
                }
                weatherViewModel?.getWeatherLiveData()?.observe(activity1) { weatherData ->
                    onWeatherData(weatherData)
                }
            }
        }
        val layout = weatherLayout
        if (layout != null) {
            ViewHelper.setClickListener(layout) {
                searchController?.dismiss()
                AppLogger.logScreenEvent("Opening weather dialog", "Prepping page", "")
                var height = 0
                // On phones the reported height is the items container's on-screen y (xy[1]). On
                // tablets it stays 0.
                if (!isTablet()) {
                    val xy = IntArray(2)
                    itemsContainer?.getLocationOnScreen(xy)
                    height = xy[1]
                }
                callback?.onCountChanged(height)
            }
        }
        lifecycleScope.d {
            sharingViewModel.getSharingState().collect(SharingStateCollector(this@PreppingFragment))
        }

    }

    override fun onTextClicked(text: String, parent: View?) {
        // The flag is held in a Ref so the hide action can read it after the animation ends. It is
        // false only when the count popup is already showing.
        val fadeIn = Ref.BooleanRef()
        fadeIn.element = true
        if (countManager != null && countManager!!.isShown) {
            fadeIn.element = false
        }
        countManager?.hideWithAnimation(
            TitleTextUpdateAction(
                fadeIn,
                this,
                text,
                parent
            )
        )
    }

    override fun onSave() {
        countManager?.hideWithAnimation()
    }

    override fun onItemDeleted(preppingItemData: PreppingItemData) {
        openHowTos(preppingItemData)
    }

    fun showCountsDialog(fromClick: Boolean = false) {
        // A cancelled counts dialog swallows the next request that did not come from a click.
        if (cancelled && !fromClick) {
            cancelled = false
            return
        }
        // A click always opens the dialog and also clears any pending cancellation.
        cancelled = false
        val associations = ArrayList<PreppingGroupItemsAssociation>()
        // One association per item per group, so an item listed in two groups yields two entries.
        for (group in groups) {
            for (data in group.items) {
                associations.add(PreppingGroupItemsAssociation(data.inventoryItemKey, group.groupName))
            }
        }
        val partialByKey = HashMap<String, Any?>()
        // The counts fragment gets its own HashMap copy, not the allowPartialByKey map itself.
        for (entry in allowPartialByKey.entries) {
            partialByKey.put(entry.key, entry.value)
        }
        val supportFragmentManager = activity?.supportFragmentManager
        // With no thawing schedule, the string concatenation produces the title "null - null".
        val fragment = PreppingCountsFragment.newInstance(
            regionCode,
            storeNumber,
            mode,
            collapsedItems,
            expandedItems,
            associations,
            availableKeys,
            partialByKey,
            title = thawingSchedule?.type + " - " + thawingSchedule?.time
        )
        countsFragment = fragment
        fragment?.showsDialog
        // The dialog is shown only while an activity is attached. Otherwise countsFragment is
        // still replaced but nothing appears.
        if (supportFragmentManager != null) {
            countsFragment?.show(supportFragmentManager, "VISIBLE_FRAGMENT")
        }
    }

    override fun onItemUpdated(preppingItemData: PreppingItemData, itemData: PreppingThawingItem?, count: Int?) {
        // Nothing is printed when binding is null. When a session can open for "3" and one is
        // pending, printing waits until the session dialog invokes its callback.
        binding?.let { preppingBinding ->
            if (preppingBinding.canOpenSession("3") && preppingBinding.hasPendingSession()) {
                preppingBinding.showSessionDialog {
                    printPreppingItem(preppingItemData, itemData, count)
                }
            } else {
                printPreppingItem(preppingItemData, itemData, count)
            }
        }
    }

    override fun onRowsRefreshed() {
        // A row refresh marks the end of loading, so the progress popup is dismissed here.
        progressDialog?.dismiss()
    }

    /**
     * Callbacks to the host. onCountChanged receives the screen-y height computed on weather-panel
     * clicks.
     */
    interface PreppingListener {
        fun onCountChanged(height: Int)
        fun onDismiss3()
        fun onLoadingChanged(isLoading: Boolean)
    }


    companion object

}
