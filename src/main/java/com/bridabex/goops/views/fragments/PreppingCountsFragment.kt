/*
 * A full-screen or tablet dialog where staff enter prepping or thawing counts for one schedule and
 * save them through a view model. onCreate reads the item lists and maps from the arguments and
 * builds category groups from the group-to-item associations. onActivityCreated then creates the
 * view model and runs setupListeners, which loads the stored count records, seeds the entered
 * counts and binds either a category strip with a flat list (tablet) or a grouped list (phone).
 * Search, category and filter actions rebuild the visible list from the unfiltered sources and
 * then remove entries. Scanner events from an activity-scoped flow open item dialogs or write
 * counts, and Done syncs only the changed counts before dismissing.
 */
package com.bridabex.goops.views.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.StyleIds
import com.bridabex.goops.adapters.PreppingCategoryAdapter2
import com.bridabex.goops.adapters.PreppingCountsAdapter
import com.bridabex.goops.adapters.PreppingThawingCountAdapter
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingScheduleDao
import com.bridabex.goops.database.interfaces.prepping.UnscheduledPreppingDao
import com.bridabex.goops.entity.PreppingGroupItemsAssociation
import com.bridabex.goops.entity.PreppingItemDataForCounts
import com.bridabex.goops.entity.PreppingItemsGroupForCounts
import com.bridabex.goops.helpers.PermissionType
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.OfflineDataManager
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.manager.StoreManagerGoOps
import com.bridabex.goops.manager.TenantProvider
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.DialogHelper
import com.bridabex.goops.utilities.TenantChecks
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.usDefault
import com.bridabex.goops.viewmodel.CameraScanViewModel
import com.bridabex.goops.viewmodel.EmptyStateOne
import com.bridabex.goops.viewmodel.LabeledValue
import com.bridabex.goops.viewmodel.PreppingCountsSharingViewModel
import com.bridabex.goops.viewmodel.PreppingThawingViewModel
import com.bridabex.goops.viewmodel.ScreenStateHolder
import app.viewmodel.factory.BasicViewModelFactory
import io.reactivex.disposables.Disposable
import app.camera.PermissionManager
import reporting.MissingContextHandler
import barcodescanner.Barcode
import app.callbacks.SessionDialogListener
import java.util.Date
import java.util.Locale

/**
 * The two adapter listener interfaces are how the list rows report edits back to this fragment.
 * Both callbacks only raise countsChanged, which later decides whether a forced sync follows a
 * save.
 */
class PreppingCountsFragment : DialogFragment(), View.OnClickListener,
    PreppingThawingCountAdapter.CountChangeListener, PreppingCountsAdapter.PreppingCountsListener {
    /**
     * Both view models are scoped to the host activity, so the scanner dialogs and the hosting
     * screen share the same instances as this fragment.
     */
    private val cameraScanViewModel: CameraScanViewModel by activityViewModels()
    private val sharingViewModel: PreppingCountsSharingViewModel by activityViewModels()
    private var filterButton: ImageButton? = null
    private var searchView: SearchView? = null
    private var allCategoriesButton: Button? = null
    private var categoriesRecyclerView: RecyclerView? = null
    private var doneButton: Button? = null
    private var cancelButton: Button? = null
    private var backButton: AppCompatImageView? = null
    private var storeNumberText: TextView? = null
    private var rootView: ViewGroup? = null
    private var titleText: TextView? = null
    private var scanButton: ImageButton? = null
    private var itemsRecyclerView: RecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var scanPermissionHelper: PermissionManager? = null
    /**
     * Holds the last scanner dialog shown, so each handled scan event can release its camera
     * preview.
     */
    private var scanDialog: BarcodeScanDialogFragment? = null

    /**
     * Assigned only in onCreate when arguments exist, so the fragment has to be built through
     * newInstance before any code reads these two fields.
     */
    private lateinit var activityType: String
    private lateinit var storeNumber: String
    private var scheduleId: String? = null
    private var searchQuery: String = ""

    private var userSessionListener: SessionDialogListener? = null
    /**
     * -1 means "all categories"; any other value is an index into groups, which the tablet
     * category adapter is built from, so the positions match.
     */
    private var selectedCategory: Int = -1
    private var lastQuery = ""
    /**
     * Counts per inventory key, seeded from the stored records in setUpAdapters. The same map
     * instances are handed to the adapters, so they are cleared and refilled rather than
     * reassigned; a new map would leave the adapters reading the old one.
     */
    private var enteredCounts: HashMap<String, Double?> = HashMap()
    /**
     * Only the keys edited in this session. saveCounts builds records from this map alone, and
     * onCountsSaved empties it after a successful sync.
     */
    private var changedCounts: HashMap<String, Double?> = HashMap()
    /**
     * Stored count records keyed by inventory key. Records with a null key all map to "", so only
     * the last such record is kept.
     */
    private var thawingItemsByKey = mutableMapOf<String, PreppingThawingItem>()
    /**
     * Passed unchanged, together with partialMap, to PreppingThawingManager.createCountItems when
     * records are built. handleBarcode instead reads printedValue from the stored records.
     */
    private var printedValues: HashMap<String, Int> = HashMap()
    /**
     * Tablet-only visible list. It starts from the COUNT_ALPHABETICALLY argument but is rebuilt
     * from allItems or a group on every search, category or filter change.
     */
    private var displayedItems: ArrayList<PreppingItemDataForCounts> = ArrayList()
    private var allItems: ArrayList<PreppingItemDataForCounts> = ArrayList()
    private var partialMap = mutableMapOf<String, Boolean>()
    private lateinit var scheduleDao: PreppingThawingScheduleDao
    private lateinit var unscheduledDao: UnscheduledPreppingDao

    private var disposable: Disposable? = null
    private var dismissFragment = false
    private var scheduleTitle: String? = null
    /**
     * groups is built once in onCreate and never filtered. groupsCopy is the phone working copy
     * that the name and counted filters remove entries from.
     */
    private var associations: ArrayList<PreppingGroupItemsAssociation> = ArrayList()
    private var groups: ArrayList<PreppingItemsGroupForCounts> = ArrayList()
    private var groupsCopy: ArrayList<PreppingItemsGroupForCounts> = ArrayList()
    /**
     * When true, items whose entered count truncates to more than zero are hidden.
     */
    private var filterActive = false
    private var allowPartial = false
    private var categoriesAdapter: PreppingCategoryAdapter2? = null
    private var groupedItemsAdapter: PreppingCountsAdapter? = null
    private var itemsAdapter: PreppingThawingCountAdapter? = null
    private var countsViewModel: PreppingThawingViewModel? = null
    private var countsChanged = false
    private val isTablet = SubWayApplication.isTablet

    /**
     * Runs after onCreateView and onViewCreated, so every view field is set by the time
     * setupListeners runs. The view model is created first because setupListeners reaches
     * setUpAdapters, which calls loadItems on it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        countsViewModel = ViewModelProvider(
            this,
            BasicViewModelFactory(SubWayApplication.getPreppingThawingRepository())
        ).get(PreppingThawingViewModel::class.java)
        setupListeners()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement SessionDialogListener
        try {
            userSessionListener = activity as SessionDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException(this.activity.toString() + " must implement UserSessionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The helper is bound to this fragment; permission results reach it through
        // onRequestPermissionsResult below.
        scanPermissionHelper = PermissionManager(context, this, null, DeviceIdHelper.isBohaTerminal(context))
        val args = arguments
        if (args != null) {
            scheduleId = args.getString(SCHEDULE_ID)
            // A missing store number falls back to "0", and a missing activity type to "", which
            // handleBarcode treats as non-thawing.
            storeNumber = args.getString(STORE_NUMBER) ?: "0"
            activityType = args.getString(ACTIVITY_TYPE) ?: ""
            displayedItems = args.getParcelableArrayList(COUNT_ALPHABETICALLY) ?: ArrayList()
            allItems = args.getParcelableArrayList(PREPPING_GROUPS_ALPHABETICALLY) ?: ArrayList()
            associations =
                args.getParcelableArrayList(PREPPING_ITEM_ASSOCIATION) ?: ArrayList()
            groups = ArrayList()
            // Both lists use the natural ordering of PreppingItemDataForCounts. Items inside each
            // group keep the order of the associations, not this sort.
            displayedItems.sort()
            allItems.sort()
            // If two items share a key, the later one in the sorted list wins; items with a null
            // key are filed under "".
            val itemsByInventoryKey =
                allItems.associateBy { it.inventoryItemKey ?: "" }
            val groupedAssociations =
                associations.groupBy { it.groupName }
            groupedAssociations.forEach { entry ->
                val group = PreppingItemsGroupForCounts()
                val groupItems = entry.value.mapNotNull { association ->
                    association.inventoryKey?.let { itemsByInventoryKey[it] }
                }
                group.groupName = entry.key ?: ""
                group.items = ArrayList(groupItems)
                groups.add(group)
            }
            // Each group gets a new item list, so removals from groupsCopy never change groups.
            // The item objects themselves are shared between the two.
            groupsCopy.clear()
            groups.forEach {
                val item = PreppingItemsGroupForCounts()
                item.groupName = it.groupName
                item.items = ArrayList<PreppingItemDataForCounts>()
                item.items.addAll(it.items)
                groupsCopy.add(item)
            }

            // Generic types are erased, so these casts only check for HashMap and not its key or
            // value types. If getSerializable throws, the fields keep their empty defaults and the
            // failure is only logged.
            try {
                val prinedValues = args.getSerializable(PRINTED_DICTIONARY)
                printedValues = when (prinedValues) {
                    is HashMap<*, *> -> prinedValues as HashMap<String, Int>
                    else -> HashMap<String, Int>()
                }
                val partialValuesMap = args.getSerializable(PARTIAL_MAP)
                partialMap = when (partialValuesMap) {
                    is HashMap<*, *> -> partialValuesMap as HashMap<String, Boolean>
                    else -> HashMap<String, Boolean>()
                }
            } catch (e: Exception) {
                Log.d(args::class.java.simpleName, "failed to cast to serializable data to Hashmaps")
            }

            dismissFragment = args.getBoolean(DISMISS_FRAGMENT, false)
            scheduleTitle = args.getString(SCHEDULE_TITLE)
        }

        // Needs the attached context that onCreate has; the DAOs set here are later passed to the
        // schedule completion in maybeCompleteSchedule.
        initDatabase()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is applied to the newly created dialog and again in onStart.
        val dialog = super.onCreateDialog(savedInstanceState)!!
        return applyDialogStyle(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.dialog_prepping_thawing_count, container, false)
        doneButton = view.findViewById(ResourceIds.doneButton)
        cancelButton = view.findViewById(ResourceIds.cancelButton)
        backButton = view.findViewById(ResourceIds.backButton)
        storeNumberText = view.findViewById(ResourceIds.toolbar_store_number)
        scanButton = view.findViewById(ResourceIds.scanButton)
        allCategoriesButton = view.findViewById(ResourceIds.allCategoriesButton)
        categoriesRecyclerView = view.findViewById(ResourceIds.categoriesRecyclerView)
        itemsRecyclerView = view.findViewById(ResourceIds.itemsRecyclerView)
        swipeRefreshLayout = view.findViewById(ResourceIds.swipeRefreshLayout)
        filterButton = view.findViewById(ResourceIds.filterButton)
        searchView = view.findViewById(ResourceIds.searchViewCount)
        titleText = view.findViewById(ResourceIds.text_view_title)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        scanPermissionHelper = null
        disposable?.dispose()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        scanPermissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStart() {
        super.onStart()
        // Applies the style again each time the fragment starts; on phones this resets the
        // animation, full-screen layout and zero dim.
        dialog?.let(::applyDialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view.findViewById(ResourceIds.rootView)
        storeNumberText?.text = context?.let { StoreManagerGoOps.currentStoreNumber(it) }.orEmpty()
        scheduleTitle?.let { titleText?.text = it } ?: run { titleText?.visibility = View.GONE }
        // Collection pauses while the fragment is below STARTED. Because the flow lives in an
        // activity-scoped view model, events come from the scanner dialogs.
        lifecycleScope.launchWhenStarted {
            cameraScanViewModel.scanFlow.collect { event ->
                when (event) {
                    is ScreenStateHolder -> event.state?.let(::handleBarcode)
                    is LabeledValue -> {
                        // An event without a label is ignored; a missing value is taken as a count
                        // of 0.
                        val inventoryKey = event.label ?: return@collect
                        val count = event.value ?: 0
                        applyScanCount(inventoryKey, count)
                    }
                    is EmptyStateOne -> scanDialog?.releasePreview()
                }
            }
        }
    }

    override fun getTheme(): Int {
        // Phones use the dedicated counts dialog theme; tablets keep the default DialogFragment
        // theme.
        return if (isTablet) super.getTheme() else StyleIds.DialogThemeCounts
    }

    /**
     * Rebuilds the visible data from the unfiltered sources, then narrows it. On tablets it uses
     * allItems or the selected group, keeping only items with a target measure; on phones it
     * re-copies groups into groupsCopy without that measure check. Example on a tablet with all
     * categories, query "chi" and the filter on: Chicken (0), Chips (2) and Beef become Chicken
     * and Chips after the name step, then Chicken alone after counted items are removed.
     */
    fun applySearchQuery(query: String) {
        if (isTablet) {
            displayedItems.clear()
            if (selectedCategory == -1) {
                displayedItems.addAll(allItems.filter { it.targetMeasureName != null })
                context?.let {
                    allCategoriesButton?.setTextColor(
                        ContextCompat.getColor(
                            it,
                            ColorResourceIds.prepping_unscheduled_selected_item_text_color
                        )
                    )
                }
            } else {
                displayedItems.addAll(groups[selectedCategory].items.filter { it.targetMeasureName != null })
                context?.let {
                    allCategoriesButton?.setTextColor(
                        ContextCompat.getColor(
                            it,
                            ColorResourceIds.prepping_unscheduled_unselected_item_text_color
                        )
                    )
                }
            }
            displayedItems.sort()
        } else {
            groupsCopy.clear()
            groups.forEach {
                val item = PreppingItemsGroupForCounts()
                item.groupName = it.groupName
                item.items = ArrayList<PreppingItemDataForCounts>()
                item.items.addAll(it.items)
                groupsCopy.add(item)
            }
        }
        // Stored before filterByName because that method reads the field, not the argument.
        searchQuery = query
        if (!TextUtils.isEmpty(query)) {
            filterByName()
        }

        // Without the filter, the adapters are notified here; with it, removeCountedItems notifies
        // them after removing entries.
        if (filterActive) {
            removeCountedItems()
        } else {
            itemsAdapter?.notifyDataSetChanged()
            groupedItemsAdapter?.notifyDataSetChanged()
        }
    }

    private fun setupListeners() {
        lastQuery = ""
        // Runs before the adapters exist, so the notify calls do nothing; it only prepares
        // displayedItems or groupsCopy, which setUpAdapters then hands to the new adapter.
        applySearchQuery("")
        Utilities.hideKeyboard(activity)
        swipeRefreshLayout?.isEnabled = AppSettings.isPullToSync
        // The spinner is switched off in setUpAdapters through isRefreshing = false.
        swipeRefreshLayout?.setOnRefreshListener { sharingViewModel.syncCounts() }

        context?.let {
            scanButton?.visibility =
                if (TenantChecks.supportsScanning(TenantProvider.loadTenant(it))) View.VISIBLE else View.GONE
        }
        // Toggles the filter flag and icon (the tint only outside the ops flavor), then re-runs
        // applySearchQuery. The rebuild is needed because filtering removes entries, so turning
        // the filter off has to restore them from the sources.
        context?.let { ctx ->
            filterButton?.setOnClickListener {
                AppLogger.logScreenEvent("Filter button clicked", "Prepping page", "")
                if (filterActive) {
                    filterButton?.setImageDrawable(
                        ContextCompat.getDrawable(
                            ctx,
                            DrawableResources.ic_filter
                        )
                    )
                    if(!AppFlavor.isOpsFlavor()) {
                        filterButton?.setColorFilter(
                            ContextCompat.getColor(
                                ctx, ColorResourceIds.count_filter_inactive_tint
                            )
                        )
                    }
                    filterActive = false
                } else {
                    filterButton?.setImageDrawable(
                        ContextCompat.getDrawable(
                            ctx,
                            DrawableResources.ic_filter_filled
                        )
                    )
                    if(!AppFlavor.isOpsFlavor()){
                        filterButton?.setColorFilter(
                            ContextCompat.getColor(
                                ctx, ColorResourceIds.count_filter_active_tint
                            )
                        )
                    }
                    filterActive = true
                }
                applySearchQuery(searchQuery)
            }
        }
        doneButton?.setOnClickListener {
            onDoneClicked(it)
        }
        cancelButton?.setOnClickListener {
            onCancelButtonClicked(it)
        }
        backButton?.setOnClickListener {
            onBackButtonClicked(it)
        }
        scanButton?.setOnClickListener {
            onScanClicked(it)
        }
        context?.let {
            setUpAdapters()
            // Filtering runs only on submit; typing alone does not change the list. Returning
            // false leaves the default submit handling to SearchView.
            searchView?.setOnQueryTextListener(object :
                androidx.appcompat.widget.SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    applySearchQuery(query)
                    return false
                }

                override fun onQueryTextChange(query: String): Boolean {
                    return false
                }

            })

            // Placed after setUpAdapters because it reads thawingItemsByKey, which that call
            // fills.
            maybeCompleteSchedule()
        }

        rootView?.setOnClickListener {
            hideKeyboardOnTap(it)
        }
    }

    private fun onBackButtonClicked(view: View) {
        cancelCounting()
    }

    private fun onCancelButtonClicked(view: View) {
        cancelCounting()
    }

    /**
     * With no session listener nothing happens. When session "3" may open and one is pending,
     * saving waits until the listener's session dialog calls back.
     */
    private fun onDoneClicked(view: View) {
        AppLogger.logScreenEvent("Done button clicked", "Prepping page", "")
        userSessionListener?.let { listener ->
            if (listener.canOpenSession("3") && listener.hasPendingSession()) {
                listener.showSessionDialog { saveCounts() }
            } else {
                saveCounts()
            }
        }
    }

    /**
     * The scanner dialog is shown only after camera permission is granted, and it is kept so its
     * preview can be released later.
     */
    private fun onScanClicked(view: View) {
        val fragmentManager = activity?.supportFragmentManager
        AppLogger.logScreenEvent("Scan button clicked", "Prepping Schedules count page", "")
        fragmentManager?.let { manager ->
            scanPermissionHelper?.requestPermission(
                PermissionType.CAMERA_PREPPING.permission,
                object : PermissionManager.SimplePermissionCallback() {
                    override fun onPermissionGranted() {
                        val barcodeScanDialogFragment = BarcodeScanDialogFragment()
                        barcodeScanDialogFragment.show(manager, BarcodeScanDialogFragment::class.java.simpleName)
                        scanDialog = barcodeScanDialogFragment
                    }
                })
        }
    }

    private fun hideKeyboardOnTap(view: View) {
        Utilities.hideSoftInput(view.context, view)
    }

    /**
     * Writes the scanned count into both maps so it is shown now and included in the next save. It
     * does not set countsChanged, so only adapter callbacks trigger the forced sync after saving.
     */
    private fun applyScanCount(inventoryItemKey: String, count: Int) {
        enteredCounts[inventoryItemKey] = count.toDouble()
        changedCounts[inventoryItemKey] = count.toDouble()
        itemsAdapter?.notifyDataSetChanged()
        groupedItemsAdapter?.notifyDataSetChanged()
        scanDialog?.releasePreview()
    }

    /**
     * With a pending session, the dialog closes and back is pressed unless DISMISS_FRAGMENT was
     * set. Otherwise, when handleCountCancelled returns true for the schedule, the method returns
     * without pressing back. Without a session listener nothing happens.
     */
    private fun cancelCounting() {
        AppLogger.logScreenEvent("cancel button clicked", "Prepping page", "")
        userSessionListener?.let {
            if (it.canOpenSession("3") && it.hasPendingSession()) {
                dismissSelf()
                if (!dismissFragment) {
                    activity?.onBackPressed()
                }
            } else {
                dismissSelf()
                scheduleId?.let {
                    if (PreppingThawingManager.handleCountCancelled(
                            storeNumber,
                            it
                        )
                    ) return
                }
                activity?.onBackPressed()
            }
        }
    }

    private fun dismissSelf() {
        dismiss()
    }

    /**
     * Called only when the sync completes. It empties changedCounts, tells the manager the
     * schedule was submitted, hands the changed keys to the shared view model, forces an offline
     * sync if any row reported an edit, and then dismisses.
     */
    private fun onCountsSaved(context: Context, changes: ArrayList<String>) {
        changedCounts.clear()
        scheduleId?.let {
            PreppingThawingManager.onCountsSubmitted(this, context, it)
        }
        sharingViewModel.refreshAdapters(changes)
        if (countsChanged) {
            OfflineDataManager.requestSyncWithOptions(context, forceSync = true) { _, _ ->
                AppLogger.logScreenEvent("Sync callback", PreppingFragment::class.java.simpleName, "")
            }
        }
        countsChanged = false
        dismissSelf()
    }

    /**
     * Resets to "all categories": selects no category, restores the full measured list, bolds the
     * all button and clears the adapter selection. It then applies the current name query or the
     * counted filter.
     */
    private fun filterItemsByQuery() {
        val context = context ?: return
        selectedCategory = -1
        displayedItems.clear()
        displayedItems.addAll(allItems.filter { it.targetMeasureName != null })
        allCategoriesButton?.setTextColor(
            ContextCompat.getColor(
                context,
                ColorResourceIds.prepping_unscheduled_selected_item_text_color
            )
        )
        allCategoriesButton?.setTypeface(null, Typeface.BOLD)
        displayedItems.sort()
        categoriesAdapter?.clearSelection()
        if (TextUtils.isEmpty(
                searchQuery
            )
        ) {
            if (filterActive) {
                removeCountedItems()
            } else {
                itemsAdapter?.notifyDataSetChanged()
            }
        } else {
            filterByName()
        }
        categoriesAdapter?.notifyDataSetChanged()
    }

    /**
     * Case-insensitive substring match on the item name. An item with a null name is kept, because
     * the safe call yields null and not false. Example: query "Sauce" keeps "BBQ sauce" and
     * removes "Bread".
     */
    private fun filterByName() {
        if (isTablet) {
            val iterator = displayedItems.listIterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (!TextUtils.isEmpty(searchQuery)) {
                    if (item.itemName?.lowercase(Locale.getDefault().usDefault())
                            ?.contains(searchQuery.lowercase(Locale.getDefault().usDefault())) == false
                    ) {
                        iterator.remove()
                    }
                }
            }
            itemsAdapter?.notifyDataSetChanged()
        } else {
            groupsCopy.forEach {
                val iterator = it.items.listIterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (!TextUtils.isEmpty(searchQuery)) {
                        if (item.itemName?.lowercase(Locale.getDefault().usDefault())
                                ?.contains(searchQuery.lowercase(Locale.getDefault().usDefault())) == false
                        ) {
                            iterator.remove()
                        }
                    }
                }
            }
            groupedItemsAdapter?.notifyDataSetChanged()
        }

        if (filterActive) {
            removeCountedItems()
        }
    }

    /**
     * Counts are truncated to Int first, so an entered 0.5 reads as 0 and the item stays visible;
     * a missing or null count also reads as 0.
     */
    private fun removeCountedItems() {
        if (isTablet) {
            val iterator = displayedItems.listIterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                val value = enteredCounts[item.inventoryItemKey]?.toInt() ?: 0
                if (value > 0) {
                    iterator.remove()
                }
            }
            itemsAdapter?.notifyDataSetChanged()
        } else {
            groupsCopy.forEach {
                val iterator = it.items.listIterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    val value = enteredCounts[item.inventoryItemKey]?.toInt() ?: 0
                    if (value > 0) {
                        iterator.remove()
                    }
                }
            }
            groupedItemsAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Returns the live map and not a copy.
     */
    private fun getCountsMap(): HashMap<String, Double?> {
        return this.enteredCounts
    }

    /**
     * Phones get the fast animation, a match-parent window and no dimming behind it; tablets only
     * set the no-title style.
     */
    private fun applyDialogStyle(dialog: Dialog): Dialog {
        val window = dialog.window

        var windowParams = window?.attributes
        if (!isTablet) {
            windowParams?.windowAnimations = StyleIds.FastDialogAnimation
            dialog.window?.attributes = windowParams
            dialog.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            dialog.window?.setDimAmount(0f)
        } else {
            setStyle(STYLE_NO_TITLE, 0)
        }
        return dialog
   }

    /**
     * Without a context the DAOs stay uninitialized and the missing-context handler is called.
     * allowPartial is read from settings and passed into record building.
     */
    private fun initDatabase() {
        this.context?.let {
            this.scheduleDao = AppDatabase.getAppDatabase(it).preppingThawingScheduleDao()
            this.unscheduledDao = AppDatabase.getAppDatabase(it).unscheduledPreppingDao()
            this.allowPartial = AppSettings.isFractionsAllowedInPrepping()
           } ?: run {
            MissingContextHandler.handle(this)
        }
    }

    /**
     * The raw barcode is matched against printBarcode in this screen's items first. With no match,
     * the code is compared with three built barcode variants of every known prepping item, only to
     * name the item in the "not found" alert. An item whose stored record has printedValue > 0
     * gets an "already counted" alert. Otherwise a per-item dialog opens with the current count.
     * Each alert releases the preview when closed.
     */
    private fun handleBarcode(barcodeData: Barcode) {
        val foundItem = allItems.find { it.printBarcode == barcodeData.rawValue }
        if (foundItem == null) {
            val singleItem = PreppingThawingManager.getPreppingItems(context).find {
                barcodeData.code ==
                        PreppingThawingManager.buildBarcode(
                            it,
                            true,
                            true
                        ) ||
                        barcodeData.code ==
                        PreppingThawingManager.buildBarcode(
                            it,
                            true,
                            false
                        ) || barcodeData.code ==
                        PreppingThawingManager.buildBarcode(it, false)
            }
            val singleItemName =
                singleItem?.name ?: getString(StringResources2.prepping_barcode_scanning_alert_default_item_name)
            context?.let {
                DialogHelper.show(
                    context = it,
                    title = getString(StringResources2.warning),
                    message = String.format(
                        getString(StringResources2.prepping_barcode_scanning_alert_item_not_found_message),
                        singleItemName
                    ),
                    callback = {
                        scanDialog?.releasePreview()
                    }
                )
            }
            return
        }
        val itemName = foundItem.itemName
        // Searches the record values by their inventoryKey field instead of looking up the map
        // key.
        val itemEntry = thawingItemsByKey.values.find { it.inventoryKey == foundItem.inventoryItemKey }

        val itemPrinted = itemEntry?.printedValue ?: 0
        if (itemPrinted > 0) {
            context?.let {
                DialogHelper.show(
                    context = it,
                    title = itemName ?: "",
                    message = getString(StringResources2.prepping_barcode_scanning_alert_item_already_counted_message),
                    callback = {
                        scanDialog?.releasePreview()
                    }
                )
            }
            return
        }
        // Thawing items show their source measure, and all other activity types show the target
        // measure.
        val measureName = if (activityType == "Thawing") {
            foundItem.sourceMeasureName
        } else {
            foundItem.targetMeasureName
        }
        val inventoryItemKey = foundItem.inventoryItemKey
        if (inventoryItemKey != null) {
            // The current entered count is truncated to Int for the dialog, and 0 is used when
            // none is entered.
            val counts = getCountsMap()[inventoryItemKey]
            activity?.supportFragmentManager?.let {
                PreppingBarcodeScanDialog.newInstance(
                    inventoryItemKey = inventoryItemKey,
                    itemName = itemName ?: "N/A",
                    containerType = measureName ?: "N/A",
                    count = counts?.toInt() ?: 0,
                    scannedBarcode = barcodeData.code ?: "",
                    scannedBarcodeType = barcodeData.type
                ).show(it, PreppingBarcodeScanDialog::class.java.simpleName)
            }
        }
    }

    /**
     * Works only while no stored record has a count above 0. It tries completion with the first
     * record's schedule key and then with its unscheduled key. When neither completes, or there
     * are no records at all, the shared view model is asked to sync counts.
     */
    private fun maybeCompleteSchedule() {
        val ctx = context ?: return
        val completedItems = thawingItemsByKey
            .filterValues { (it.countValue ?: 0.0) > 0.0 }
            .values

        // Schedule completion should only run when nothing has been counted yet
        if (completedItems.isEmpty()) {
            val firstItem = thawingItemsByKey.values.firstOrNull()
            val scheduledCompleted = firstItem?.scheduleKey?.let {
                PreppingThawingManager.completeScheduledItemIfReady(
                    storeNumber,
                    it,
                    scheduleDao,
                    unscheduledDao,
                    ctx
                )
            } ?: false

            val unscheduledCompleted = firstItem?.unscheduledPreppingKey?.let {
                PreppingThawingManager.completeScheduledItemIfReady(
                    storeNumber,
                    it,
                    scheduleDao,
                    unscheduledDao,
                    ctx
                )
            } ?: false

            if (!scheduledCompleted && !unscheduledCompleted) {
                sharingViewModel.syncCounts()
            }
        }
    }

    override fun onClick(v: View?) {
    }

    private fun onAllCategoriesClicked(view: View) {
        filterItemsByQuery()
    }

    /**
     * Runs only with a schedule id and when loadItems returns a list; otherwise no adapter is set.
     * The count maps are cleared and refilled in place, so any adapter built earlier still points
     * at them.
     */
    fun setUpAdapters() {
        val context = context ?: return
        scheduleId?.let { id ->
            countsViewModel?.loadItems(id, storeNumber)?.preppingThawingList?.let { items ->
                thawingItemsByKey.clear()
                thawingItemsByKey.putAll(items.associateBy { it.inventoryKey ?: "" })
                enteredCounts.clear()
                thawingItemsByKey.forEach {
                    enteredCounts[it.key] = it.value.countValue
                }

                if (isTablet) {
                    // The category adapter gets the unfiltered groups, so the positions it reports
                    // index straight into groups in getItemsByCategory.
                    categoriesAdapter = PreppingCategoryAdapter2(context, groups, selectedCategory)
                    categoriesRecyclerView?.adapter = categoriesAdapter
                    categoriesRecyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    itemsAdapter = PreppingThawingCountAdapter(
                        context,
                        displayedItems,
                        thawingItemsByKey,
                        activityType,
                        this@PreppingCountsFragment,
                        enteredCounts,
                        changedCounts
                    )
                    itemsRecyclerView?.adapter = itemsAdapter
                    itemsRecyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    categoriesAdapter?.setCategorySelectedListener(object : PreppingCategoryAdapter2.CategorySelectionListener {
                        override fun onCategorySelected(position: Int) {
                            getItemsByCategory(position)
                        }
                    })
                    allCategoriesButton?.setOnClickListener(::onAllCategoriesClicked)
                } else {
                    groupedItemsAdapter = PreppingCountsAdapter(
                        context,
                        groupsCopy,
                        thawingItemsByKey,
                        activityType,
                        this@PreppingCountsFragment,
                        enteredCounts,
                        changedCounts
                    )
                    // Whether categories start collapsed follows the user's default setting.
                    groupedItemsAdapter?.setAllCollapsed(AppSettings.userDefaultsCollapseCategories)
                    itemsRecyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    itemsRecyclerView?.adapter = groupedItemsAdapter
                }

                swipeRefreshLayout?.isRefreshing = false
            }
        }
    }

    /**
     * Delegates record building to the manager with this fragment's items, stored records, partial
     * and printed maps, and allowPartial; countedItems limits which keys produce records.
     */
    private fun buildCountRecords(
        context: Context,
        currentDate: Long,
        countedItems: HashMap<String, Double?>
    ): ArrayList<PreppingThawingItem> {
        return PreppingThawingManager.createCountItems(
            context,
            allItems,
            thawingItemsByKey,
            partialMap,
            printedValues,
            allowPartial,
            activityType,
            currentDate,
            countedItems
        )
    }

    fun saveCounts() {
        context?.let {
            // The keys are copied before the async sync because onCountsSaved empties
            // changedCounts before passing them on.
            val newCountIds = ArrayList(changedCounts.keys)
            val currentDate = Date().time
            val countRecords = buildCountRecords(it, currentDate, changedCounts)
            if (countRecords.size > 0) {
                // The value callback is ignored; an error dismisses without the submit steps, and
                // completion runs onCountsSaved. The disposable is disposed in onDestroy.
                disposable = countsViewModel?.syncItems(countRecords)?.subscribe(
                    { _ -> },
                    { _ ->
                        countsChanged = false
                        dismissSelf()
                    },
                    { onCountsSaved(context = it, changes = newCountIds) }
                )
            } else {
                // With no records to send, nothing is synced and the dialog just closes.
                countsChanged = false
                dismissSelf()
            }
        } ?: run {
            countsChanged = false
            dismissSelf()
        }
    }

    override fun onCountedItemChanged(inventoryKey: String, quantity: Double?) {
        // The quantity is not read here; the adapters hold the values through the shared maps.
        countsChanged = true
    }

    override fun onChangedItemChanged(inventoryKey: String, quantity: Double?) {
        countsChanged = true
    }

    /**
     * childPosition must be a valid index into groups. It shows that group's measured items,
     * un-bolds the all button and then applies the name query or counted filter just as
     * filterItemsByQuery does.
     */
    fun getItemsByCategory(childPosition: Int) {
        val context = context ?: return
        displayedItems.clear()
        displayedItems.addAll(
            groups[childPosition].items.filter { it.targetMeasureName != null }
        )
        allCategoriesButton?.setTextColor(
            ContextCompat.getColor(
                context,
                ColorResourceIds.prepping_unscheduled_unselected_item_text_color
            )
        )
        allCategoriesButton?.setTypeface(null, Typeface.NORMAL)
        selectedCategory = childPosition
        if (TextUtils.isEmpty(searchQuery)) {
            if (filterActive) {
                removeCountedItems()
            } else {
                itemsAdapter?.notifyDataSetChanged()
            }
        } else {
            filterByName()
        }
        categoriesAdapter?.notifyDataSetChanged()
    }

    companion object {
        private const val SCHEDULE_ID = "SCHEDULE_ID"
        private const val ACTIVITY_TYPE = "ACTIVITY_TYPE"
        private const val STORE_NUMBER = "STORE_NUMBER"
        private const val COUNT_ALPHABETICALLY = "COUNT_ALPHABETICALLY"
        private const val PREPPING_GROUPS_ALPHABETICALLY = "PREPPING_GROUPS_ALPHABETICALLY"
        private const val PREPPING_ITEM_ASSOCIATION = "PREPPING_ITEM_ASSOCIATION"
        private const val PRINTED_DICTIONARY = "PRINTED_DICTIONARY"
        private const val PARTIAL_MAP = "PARTIAL_MAP"
        private const val DISMISS_FRAGMENT = "DISMISS_FRAGMENT"
        private const val SCHEDULE_TITLE = "SCHEDULE_TITLE"
        /**
         * Argument mapping: countingListAlphabetically becomes the initial displayedItems,
         * preppingGroupsAlphabetically becomes allItems, and predictedDictionary becomes
         * printedValues through the PRINTED_DICTIONARY key.
         */
        fun newInstance(
            scheduleId: String? = null,
            storeNumber: String,
            activityType: String,
            countingListAlphabetically: ArrayList<PreppingItemDataForCounts> = ArrayList(),
            preppingGroupsAlphabetically: ArrayList<PreppingItemDataForCounts> = ArrayList(),
            preppingGroupItemsAssociation: ArrayList<PreppingGroupItemsAssociation> = ArrayList(),
            predictedDictionary: HashMap<String, Int> = HashMap(),
            allowPartialMap: HashMap<String, Boolean> = HashMap(),
            dismissFragment: Boolean = false,
            title: String? = null
        ): PreppingCountsFragment {
            val fragment = PreppingCountsFragment()
            val args = Bundle()
            args.apply {
                putString(SCHEDULE_ID, scheduleId)
                putString(STORE_NUMBER, storeNumber)
                putString(ACTIVITY_TYPE, activityType)
                putBoolean(DISMISS_FRAGMENT, dismissFragment)
                putString(SCHEDULE_TITLE, title)
                putParcelableArrayList(COUNT_ALPHABETICALLY, countingListAlphabetically)
                putParcelableArrayList(
                    PREPPING_GROUPS_ALPHABETICALLY,
                    preppingGroupsAlphabetically
                )
                putParcelableArrayList(PREPPING_ITEM_ASSOCIATION, preppingGroupItemsAssociation)
                // Both maps are stored as Serializable and read back in onCreate with unchecked
                // HashMap casts.
                putSerializable(PRINTED_DICTIONARY, predictedDictionary)
                putSerializable(PARTIAL_MAP, allowPartialMap)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
