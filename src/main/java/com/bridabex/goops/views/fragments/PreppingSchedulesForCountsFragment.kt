/*
 * Shows a week of prepping and thawing schedules with their completion counts, and opens a counts
 * dialog for the schedule the user taps. A tap first runs loadScheduleDetails, which fills the
 * shared fields: the adjusted quantities in containersByKey, the item groups, the items and the
 * partial-amount flags. displayScheduleData then reads those fields to create or refresh the
 * stored thawing items and to build print items. containersByKey also decides which items count at
 * all, through getCountedItemKey. printedValues and userContainers carry per-item print and
 * user-entered states across these steps. Events from the activity-wide sharing view model later
 * recount the selected schedule or trigger a sync.
 */
package com.bridabex.goops.views.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.adapters.PreppingThawingScheduleAdapter
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.PreppingItemsGroup
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.database.entity.sync.PreppingProductsConfiguration
import com.bridabex.goops.database.entity.sync.PreppingSettingsRevision
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.database.entity.sync.PreppingThawingSchedule
import com.bridabex.goops.database.interfaces.MainDao
import com.bridabex.goops.database.interfaces.prepping.PreppingRevisionDao
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingItemDao
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingScheduleDao
import com.bridabex.goops.entity.PreppingGroupItemsAssociation
import com.bridabex.goops.entity.PreppingItemDataForCounts
import com.bridabex.goops.entity.PreppingThawingScheduleCount
import com.bridabex.goops.entity.PrintDate
import com.bridabex.goops.entity.PrintItem
import com.bridabex.goops.entity.ProductData
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.OfflineDataManager
import com.bridabex.goops.manager.PreppingProductsManager
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.manager.StoreManager2
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.utilities.PreppingStatus
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.formatToMMDD
import com.bridabex.goops.utilities.formatForPreppingPredictions
import com.bridabex.goops.utilities.formatDateUpperSuffix
import com.bridabex.goops.utilities.canPrint
import com.bridabex.goops.utilities.usDefault
import com.bridabex.goops.utilities.roundPrecise
import com.bridabex.goops.viewmodel.PreppingCountsSharingViewModel
import com.bridabex.goops.viewmodel.PreppingThawingViewModel
import app.config.AppConstants
import app.viewmodel.factory.BasicViewModelFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Page dialog fragment whose host activity must implement Listener; it keeps the state of the last
 * tapped schedule in mutable fields that each tap overwrites, so the methods below depend on
 * running in the order the click handler calls them.
 */
class PreppingSchedulesForCountsFragment : BasePageDialogFragment() {
    // region State
    private var scheduleModels: ArrayList<PreppingThawingScheduleModel> = ArrayList()
    /**
     * Completion summary per schedule, holding an entry only for schedules with at least one
     * completed item that has a completion time; the adapter receives this list at construction,
     * and refreshCounts edits it in place before notifyDataSetChanged.
     */
    private var scheduleCounts: ArrayList<PreppingThawingScheduleCount> = ArrayList()
    /**
     * Stored schedules of the week that have a start time, keyed by schedule key and handed to the
     * adapter.
     */
    private var scheduleMap: Map<String, PreppingThawingSchedule> = emptyMap()
    /**
     * Schedule whose counts dialog was opened last; refreshCounts and syncData act only on this
     * one and do nothing while it is null.
     */
    private var selectedScheduleId: String? = null
    private var adapter: PreppingThawingScheduleAdapter? = null
    private var selectedDate: Date? = null
    /**
     * selectedDate is taken from this calendar in onCreate, so schedules are built around the
     * moment the fragment is created.
     */
    private val calendar = Calendar.getInstance(Locale.getDefault().usDefault())
    private lateinit var storeNumber: String
    /**
     * Fraction added on top of every scheduled quantity that is not manual, for example a setting
     * of 20 gives 0.2, so a quantity of 10 becomes 12.0.
     */
    private var percentageAdjustment: Double = 0.0
    /**
     * Fallback for whether partial amounts are allowed, used when an item has no flag of its own
     * in thawingItems.
     */
    private var countsFeatureEnabled: Boolean = false
    private var subscription: Disposable? = null

    private var itemGroups: MutableList<PreppingItemsGroup> = ArrayList()
    /**
     * Items loaded for each schedule key by loadSchedules and refreshCounts; the click handler
     * passes the tapped schedule's entry to displayScheduleData.
     */
    private var itemsBySchedule: HashMap<String, List<PreppingThawingItem>?> = hashMapOf()
    /**
     * For each thawing item of the tapped schedule, whether partial amounts are allowed;
     * computePrintCount reads it, and openCountsDialog passes it on keyed by inventory key.
     */
    private var thawingItems: Map<PreppingThawingItem, Boolean> = LinkedHashMap()
    /**
     * Latest thawing item per inventory key, filled from stored, newly created and reloaded items
     * in displayScheduleData.
     */
    private var thawingItemsByKey: MutableMap<String, PreppingThawingItem> = LinkedHashMap()

    private var items: MutableList<PreppingItemData> = ArrayList()
    /**
     * One count entry per item of the tapped schedule, built in loadScheduleDetails.
     */
    private var countItems: ArrayList<PreppingItemDataForCounts> = ArrayList()
    /**
     * Same as countItems but limited to items that have a target measure name.
     */
    private var countItemsWithTarget: ArrayList<PreppingItemDataForCounts> = ArrayList()

    private var itemsByKey: Map<String, PreppingItemData> = emptyMap()
    private var productsConfiguration: PreppingProductsConfiguration? = null
    private var productConfigurationMap: Map<String, PreppingProductsConfiguration>? = null
    private var productData: ProductData? = null

    /**
     * Scheduled quantity per inventory key, after the percentage adjustment and after stored
     * container values overwrite it; an item is treated as counted only when its key has an entry
     * here.
     */
    private var containersByKey: HashMap<String, Double> = HashMap()
    /**
     * Keys found here are left out of the percentage adjustment in loadScheduleDetails.
     */
    private var manualProducts: HashMap<String, Int> = HashMap()
    /**
     * User-entered container values per key; a stored value of -1.0 means the user entered none,
     * so such items are left out of this map.
     */
    private var userContainers: HashMap<String, Double> = HashMap()
    /**
     * Print state per inventory key: -2 marks an unprinted item, -3 an unprinted item that was
     * already prepped, -1 a missing stored value, and 0 the default that prepareCounts gives a
     * counted, named item.
     */
    private var printedValues: HashMap<String, Int> = HashMap()
    /**
     * Print data per counted key, replaced whenever buildPrintItems gets a non-null list.
     */
    private var printItems: HashMap<String, PrintItem>? = null

    private var toolbar: AppToolbar? = null
    private lateinit var rootView: View
    /**
     * Scoped to the activity, so other fragments can post the refresh and sync events collected in
     * onViewCreated.
     */
    private val sharingViewModel: PreppingCountsSharingViewModel by activityViewModels()
    /**
     * Created in onViewCreated; calls made through it before then have no effect.
     */
    private var viewModel: PreppingThawingViewModel? = null

    /**
     * These DAOs are assigned only inside the context block of onCreate, so any later DAO call
     * depends on a context having been present there.
     */
    private lateinit var preppingRevisionDao: PreppingRevisionDao
    private lateinit var preppingThawingScheduleDao: PreppingThawingScheduleDao
    private lateinit var mainDao: MainDao
    private lateinit var preppingThawingItemDao: PreppingThawingItemDao
    // endregion

    // region Views
    private var dateTextView: TextView? = null
    private var loadingView: LinearLayout? = null
    private var dimmedView: View? = null
    private var recyclerView: RecyclerView? = null
    // endregion

    private val handler = Handler()

    // region Callback Interface
    interface Listener
    // endregion

    override fun onAttach(context: Context) {
        // Any failure of the cast, including a null activity, is caught and rethrown as a
        // ClassCastException that names the required interface.
        super.onAttach(context)
        try {
            activity as Listener
        } catch (e: Exception) {
            throw ClassCastException("$activity must implement PreppingSchedulesForCountsFragment.Listener")
        }
    }

    // region Activity Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The toolbar belongs to the activity's layout and stays null if the activity has none.
        toolbar = activity?.findViewById<View>(R.id.myToolbarView) as AppToolbar?

        storeNumber = DemoModeManager.getStoreNumber(context) ?: ""
        selectedDate = calendar.time
        // Setup that needs a context happens in this block, including the LiveData observation
        // that fills productsConfiguration.
        context?.let { ctx ->
            observeConfiguration(ctx)
            Utilities.initializeChecklistModule(ctx)
            preppingRevisionDao = AppDatabase.getAppDatabase(ctx).preppingRevisionDao()
            preppingThawingScheduleDao = AppDatabase.getAppDatabase(ctx).preppingThawingScheduleDao()
            mainDao = AppDatabase.getAppDatabase(ctx).agendaDao()
            preppingThawingItemDao = AppDatabase.getAppDatabase(ctx).preppingThawingItemDao()
            productData = PreppingThawingManager.getProductData(ctx)
        }
        countsFeatureEnabled = AppSettings.isFractionsAllowedInPrepping()
        // The stored setting is a percentage, so 15 becomes 0.15 here.
        percentageAdjustment = AppSettings.getPreppingSuggestionsPercentage() / 100
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_prepping_schedules_for_counts, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dateTextView = view.findViewById(R.id.date)
        recyclerView = view.findViewById(R.id.myRecyclerView)
        loadingView = view.findViewById(R.id.loading)
        dimmedView = view.findViewById(R.id.dimmedView)

        // The view model is scoped to this fragment and built from the application's repository.
        val factory = BasicViewModelFactory(SubWayApplication.getPreppingThawingRepository())
        viewModel = ViewModelProvider(this, factory).get(PreppingThawingViewModel::class.java)

        // The header shows the current date formatted with an upper-case suffix.
        val formatUpper = Date().formatDateUpperSuffix()
        dateTextView?.text = formatUpper

        // Builds the schedule list immediately, after the view model exists, because loadSchedules
        // reads items through it.
        loadSchedules()

        // Events are collected only while the fragment is at least started. A refresh event
        // recomputes the selected schedule's count, and a sync event starts a sync when a context
        // is available.
        lifecycleScope.launchWhenStarted {
            sharingViewModel.events.collect { event ->
                when (event) {
                    is PreppingCountsSharingViewModel.RefreshAdaptersEvent -> refreshCounts()
                    is PreppingCountsSharingViewModel.SyncCountsEvent -> context?.let { syncData(it) }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // On tablets the toolbar shows the scheduler icon in place of a title.
        if (SubWayApplication.isTablet) {
            toolbar?.title = ""
            toolbar?.setImage(R.drawable.ic_scheduler_toolbar)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes only the most recent schedule-tap subscription, since each tap replaces the
        // field.
        subscription?.dispose()
    }
    // endregion

    private fun observeConfiguration(context: Context) {
        // Observed with the fragment as lifecycle owner, so productsConfiguration may still be
        // null when items are first created.
        PreppingProductsManager.fetchLatestProductsConfiguration(context)?.observe(this) { configuration ->
            productsConfiguration = configuration
        }
    }

    /**
     * Overlays stored state for one schedule: each stored item's containersValue (1.0 when null)
     * replaces the scheduled quantity, and its printed value is mapped. For example, a completed
     * item with printed value -2 becomes -3, a completed item with 5 stays 5, and an item with no
     * printed value becomes -1.
     */
    private fun loadScheduleItems(scheduleID: String, context: Context) {
        printedValues = PreppingThawingManager.getPrintedValuesByInventoryKey(context, scheduleID)
        val thawingItemList = PreppingThawingManager.fetchThawingItems(preppingThawingItemDao, context, scheduleID, storeNumber)
        if (thawingItemList != null) {
            for (item in thawingItemList) {
                // Items with no inventory key are stored under the empty-string key.
                containersByKey[item.inventoryKey ?: ""] = item.containersValue ?: 1.0
                item.inventoryKey?.let { key ->
                    val printedValue = item.printedValue
                    // -2 marks an unprinted item, -3 an unprinted item that was already prepped
                    printedValues[key] = if (item.isCompletedFromPrintingOrPrepping()) {
                        if (printedValue == -2) -3 else printedValue ?: -1
                    } else {
                        printedValue ?: -1
                    }
                    // A null user value passes this check and is stored as 0.0, while -1.0 means
                    // no user value and is skipped.
                    if (item.userContainersValue != -1.0) {
                        userContainers[key] = item.userContainersValue ?: 0.0
                    }
                }
            }
        }
    }

    /**
     * Writes the thawing items of the tapped schedule. When stored items exist, each counted item
     * is re-created through createThawingItemWithConfiguration, inventory counts are applied, and
     * the stored versions are reloaded into thawingItemsByKey. When none exist, new items are
     * created, inserted and counted, and print items are built from them.
     */
    private fun displayScheduleData(data: List<PreppingThawingItem>?, scheduleModel: PreppingThawingScheduleModel?) {
        AppLogger.logScreenEvent("Displaying prepping/thawing data", "Prepping", "")
        // userContainers is replaced only when at least one item carries a user value, so an empty
        // result keeps the previous map.
        if (data != null) {
            for (item in data) {
                thawingItemsByKey[item.inventoryKey ?: ""] = item
            }
            val containers: HashMap<String, Double> = HashMap()
            for (item in data) {
                item.inventoryKey?.let { key ->
                    if (item.userContainersValue != -1.0) {
                        containers[key] = item.userContainersValue ?: 0.0
                    }
                }
            }
            if (containers.isNotEmpty()) {
                userContainers = containers
            }
        }
        // Returns early when the fragment is detached or the model lacks an id or activity type;
        // the indexing above has already run in that case.
        val context = context ?: return
        val uniqueID = scheduleModel?.uniqueId ?: return
        val activityType = scheduleModel.activity ?: return
        // A null result means no schedule record is stored yet, and this is passed on as a
        // new-schedule flag.
        val preppingThawingSchedule = viewModel?.getSchedule(uniqueID)
        // Must run before counting, because it overwrites containersByKey and printedValues with
        // stored values.
        loadScheduleItems(uniqueID, context)

        if (!data.isNullOrEmpty()) {
            // Builds print items from the stored items before the re-created ones are saved.
            prepareCounts(uniqueID, activityType)
            for (item in items) {
                val key = getCountedItemKey(item) ?: continue
                val userValue = userContainers[key]
                // A user value takes over the quantity. For example, a user value of 3.0 gives
                // containers 0.0 and user value 3.0, while no user value and a quantity of 4.5
                // give containers 4.5 and user value -1.0.
                val containers = if (userValue != null) 0.0 else containersByKey[key] ?: 0.0
                val userContainersValue = userValue ?: -1.0
                // Printable items start at 0, and the rest are marked -2 as unprinted.
                val printedValue = if (item.canPrint()) 0 else -2
                var measureName = item.targetMeasureName
                // Thawing items are measured in the source unit, and prepping items in the target
                // unit.
                if (activityType == "Thawing") {
                    measureName = item.sourceMeasureName
                }
                val savedItem = PreppingThawingManager.createThawingItemWithConfiguration(
                    context, uniqueID, key, containers, null, printedValue.toDouble(), userContainersValue, true,
                    isNewSchedule = preppingThawingSchedule == null, measureName = measureName,
                    preppingItemData = item, configuration = productsConfiguration
                )
                savedItem?.let { thawingItemsByKey[key] = it }
            }
            // Uses the fragment's current context, so nothing is applied if the fragment has been
            // detached by now.
            savePreppingItems(this.context, uniqueID, productsConfiguration, productConfigurationMap)
            // Reloads the stored items so that the map holds the versions after the counts were
            // applied.
            viewModel?.loadItems(uniqueID, storeNumber)?.preppingThawingList?.let { localItems ->
                for (localItem in localItems) {
                    thawingItemsByKey[localItem.inventoryKey ?: ""] = localItem
                }
            }
        } else {
            // Captured before items are created, so every item in this pass gets the same
            // new-schedule flag.
            val scheduleNotExists = preppingThawingSchedule == null
            prepareCounts(uniqueID, activityType)
            for (item in items) {
                val key = getCountedItemKey(item) ?: continue
                val userValue = userContainers[key]
                val containers = if (userValue != null) 0.0 else containersByKey[key] ?: 0.0
                val userContainersValue = userValue ?: -1.0
                val printedValue = if (item.canPrint()) 0 else -2
                val targetMeasureName = item.targetMeasureName
                val measureName = if (activityType == "Thawing") item.sourceMeasureName else targetMeasureName
                val thawingItem = PreppingThawingManager.createThawingItem(context, uniqueID, key, containers, printedValue.toDouble(), userContainersValue, scheduleNotExists, measureName)
                thawingItemsByKey[thawingItem.inventoryKey ?: ""] = thawingItem
            }
            // Drops the entry of any item without an inventory key before the map is saved.
            thawingItemsByKey = thawingItemsByKey.filter { it.key.isNotEmpty() }.toMutableMap()
            val preppingItemList = thawingItemsByKey.values.toMutableList()
            // The items are inserted first, so applyInventoryFileCounts runs over rows that exist
            // for this schedule key.
            preppingThawingItemDao.insertPreppingThawingItems(preppingItemList)
            PreppingThawingManager.applyInventoryFileCounts(mainDao, preppingThawingItemDao, preppingThawingScheduleDao, storeNumber, uniqueID, context, productsConfiguration, productConfigurationMap)
            // Print counts come from the countValue of the items just created, not from a database
            // read.
            buildPrintItems(preppingItemList, activityType)
        }
    }

    /**
     * The inventory counts are applied on a new thread, with any result delivered on the main
     * thread.
     */
    @SuppressLint("CheckResult")
    private fun runOnBackgroundThread(context: Context, uniqueID: String, productsConfiguration: PreppingProductsConfiguration?, configMap: Map<String, PreppingProductsConfiguration>?) {
        Utilities.createObservable { savePreppingItems(context, uniqueID, productsConfiguration, configMap) }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { Log.e(PreppingSchedulesForCountsFragment::class.java.simpleName, "Applying inventory file counts failed", it) }
            .subscribe({ }, { }, { })
    }

    /**
     * Does nothing when the context is null.
     */
    private fun savePreppingItems(context: Context?, scheduleKey: String, productsConfig: PreppingProductsConfiguration?, productConfigurationMap: Map<String, PreppingProductsConfiguration>?) {
        if (context != null) {
            PreppingThawingManager.applyInventoryFileCounts(mainDao, preppingThawingItemDao, preppingThawingScheduleDao, storeNumber, scheduleKey, context, productsConfig, productConfigurationMap)
        }
    }

    /**
     * Fetches the stored thawing items that match the keys of the current items and builds print
     * items from them; a null schedule id does nothing.
     */
    private fun loadItemsByKeys(uniqueId: String?, activityType: String?) {
        uniqueId?.let {
            val keys = ArrayList<String>()
            for (item in items) item.inventoryItemKey?.let { keys.add(it) }
            val dbItems = preppingThawingItemDao.getPreppingItemsByKeysSync(uniqueId, keys, storeNumber)
            buildPrintItems(dbItems?.filterNotNull(), activityType)
        }
    }

    /**
     * Builds one PrintItem per counted item that has a label. The first comma-separated part of
     * the label is the name, and a name written as "Chicken->3" splits into the name "Chicken" and
     * the offset 3, so the part after -> must be an integer. A null list leaves printItems as it
     * was.
     */
    private fun buildPrintItems(preppingThawingItemsList: List<PreppingThawingItem>?, activityType: String?) {
        preppingThawingItemsList?.let { list ->
            val itemsByInventoryKey = list.associateBy { it.inventoryKey ?: "" }
            printItems = HashMap()
            for (item in items) {
                val printItem = PrintItem()
                val label = item.printingLabel
                val key = getCountedItemKey(item) ?: continue
                // A label made only of spaces counts as blank.
                if (label == null || label.replace(" ", "").isEmpty()) {
                    // Items without a printing label are marked unprinted unless already prepped
                    if (printedValues[key] != -3) {
                        printedValues[key] = -2
                    }
                    continue
                }
                item.inventoryItemKey?.let { printItem.itemKey = it }
                val formattedStrings = label.split(",")
                val titleNotParts = formattedStrings[0].split("->")
                if (titleNotParts.size > 1) {
                    printItem.itemName = titleNotParts[0]
                    printItem.extraNameOffset = titleNotParts[1].toInt()
                } else printItem.itemName = formattedStrings[0]
                printItem.dates = ArrayList()
                // Time data pairs come from the thawing or the prepping data, depending on the
                // activity; a "printCount" pair sets the item's print count, and every other pair
                // becomes a date whose offset is parsed as a number.
                val preppingTimeData = if (activityType == "Thawing") item.thawingTimeData else item.preppingTimeData
                if (preppingTimeData != null) for (timeData in preppingTimeData) {
                    if (timeData.first == "printCount") {
                        item.printCount = timeData.second.toDouble().toInt()
                    } else {
                        val printDate = PrintDate()
                        printDate.dateTitle = timeData.first
                        printDate.dateOffset = timeData.second.toDouble()
                        printItem.dates?.add(printDate)
                    }
                }
                printItem.barcode = item.printBarcode
                printItems?.put(key, printItem)

                // Items with a user value keep the print count taken from their time data and are
                // not recomputed.
                if (userContainers[key] != null) continue
                val count: Double = containersByKey[key] ?: 0.0
                // item1 is the stored thawing item with the same inventory key; its countValue is
                // the amount already counted.
                val item1 = item.inventoryItemKey?.let { itemsByInventoryKey[it] }
                item1?.countValue?.let { computePrintCount(it.toDouble().toInt(), item, count, activityType) }
            }
            // Runs after the loop so that product names can override the label names.
            attachProducts()
        }
    }

    /**
     * Builds a schedule record for the tapped position. Its day is the date of the model's day
     * index relative to selectedDate, formatted as month and day, and the record is inserted only
     * when the model's unscheduled field is null.
     */
    private fun createSchedule(context: Context, position: Int, model: PreppingThawingScheduleModel) {
        val preppingThawingSchedule = PreppingThawingSchedule()
        preppingThawingSchedule.createdDateLong = Date().time
        selectedDate?.let {
            scheduleModels[position].date?.let { date ->
                preppingThawingSchedule.day = PreppingThawingManager.getDateForDay(date.toInt(), it).formatToMMDD()
            }
        }
        preppingThawingSchedule.key = scheduleModels[position].uniqueId
        preppingThawingSchedule.scheduledStartDate = Date().formatForPreppingPredictions()
        preppingThawingSchedule.startTimeLong = 0L
        preppingThawingSchedule.endTimeLong = null
        preppingThawingSchedule.updatedDateLong = Date().time
        preppingThawingSchedule.syncStatus = Utilities.getAdjustedOrientation(context, 0)
        preppingThawingSchedule.storeNumber = storeNumber
        preppingThawingSchedule.templateKey = scheduleModels[position].templateKey
        // The stored revision for the model's revision key is looked up, and the schedule keeps
        // its key, or null if none is found.
        val revision: PreppingSettingsRevision? = preppingRevisionDao.getPreppingRevision(storeNumber, scheduleModels[position].revisionKey)
        preppingThawingSchedule.revisionKey = revision?.key
        if (model.unscheduled == null) {
            preppingThawingScheduleDao.insertPreppingThawingSchedule(preppingThawingSchedule)
        }
        Log.e("schedule ID", model.uniqueId)
    }

    /**
     * Sets the item's printCount, which falls back to 1. With a predicted value, the needed total
     * is computed, the counted amount is subtracted with a floor at zero, and the difference is
     * converted back and divided by the factor. A resulting value of 6.0 with a factor of 2.0
     * gives 3. Without a predicted value, the target measure count divided by the factor is used.
     */
    private fun computePrintCount(countedValue: Int, preppingItem: PreppingItemData, predictedValue: Double?, activityType: String?) {
        var printCount = 1
        if (predictedValue == null) {
            printCount = preppingItem.targetMeasureCount.toIntegerCount(preppingItem.factor) ?: printCount
        } else {
            val thawingItem = thawingItemsByKey[preppingItem.inventoryItemKey ?: ""]
            // The item's own partial flag wins, and countsFeatureEnabled applies when the item or
            // its flag is missing.
            val isPartiallyEnabled = if (thawingItem != null) thawingItems[thawingItem] ?: countsFeatureEnabled else countsFeatureEnabled
            var total = PreppingThawingManager.calculateUpdatedValue(isPartiallyEnabled, preppingItem.targetMeasureCount, preppingItem.sourceMeasureCount, predictedValue, preppingItem.preppingTimeData != null, preppingItem.factor)
            // For thawing, the total is converted with the target role when the two measure counts
            // differ, or are equal and nonzero, and bottles and containers are not disabled.
            if (activityType == "Thawing" && total != null && !total.isNaN() &&
                (preppingItem.sourceMeasureCount != preppingItem.targetMeasureCount ||
                    preppingItem.sourceMeasureCount == preppingItem.targetMeasureCount && preppingItem.sourceMeasureCount != 0.0) &&
                !preppingItem.disableBottlesContainers
            ) {
                total = PreppingThawingManager.calculateTotal(total, preppingItem.sourceMeasureCount, preppingItem.targetMeasureCount, AppConstants.OperationType.UPDATE, AppConstants.TransferRole.TARGET, isPartiallyEnabled).first
            }
            var diffNumber = total?.minus(countedValue)
            // Counting more than the total needs gives zero to print, not a negative number.
            if (diffNumber != null && diffNumber < 0.0) diffNumber = 0.0
            if (activityType == "Thawing" && diffNumber != null && !diffNumber.isNaN() &&
                (preppingItem.sourceMeasureCount != preppingItem.targetMeasureCount ||
                    preppingItem.sourceMeasureCount == preppingItem.targetMeasureCount && preppingItem.sourceMeasureCount != 0.0) &&
                !preppingItem.disableBottlesContainers
            ) {
                // The difference is converted back with the source role, under the same conditions
                // as the total.
                diffNumber = PreppingThawingManager.calculateTotal(diffNumber, preppingItem.sourceMeasureCount, preppingItem.targetMeasureCount, AppConstants.OperationType.UPDATE, AppConstants.TransferRole.SOURCE, isPartiallyEnabled).second
            }
            val value = PreppingThawingManager.calculateUpdatedValue(isPartiallyEnabled, preppingItem.targetMeasureCount, preppingItem.sourceMeasureCount, diffNumber, preppingItem.preppingTimeData != null, preppingItem.factor)
            printCount = value.toIntegerCount(preppingItem.factor) ?: printCount
        }
        preppingItem.printCount = printCount
    }

    /**
     * Recomputes the completion summary of the selected schedule only, from freshly loaded items.
     * If no completed item has a completion time, the schedule's entry stays removed.
     */
    private fun refreshCounts() {
        if (context == null) return
        val scheduleID = selectedScheduleId ?: return
        val loadedItems = viewModel?.loadItems(scheduleID, storeNumber) ?: return
        val scheduleItems = loadedItems.preppingThawingList ?: return
        // Only the selected schedule's count is cleared here, and its entry is added back.
        scheduleCounts.removeAll { it.scheduleKey == scheduleID }
        val itemsKeys = ArrayList<String>()
        itemsBySchedule[scheduleID] = scheduleItems
        // Long.MAX_VALUE marks that no completion time has been seen yet.
        var completed = 0
        var minCompletedTime = Long.MAX_VALUE
        for (item in scheduleItems) {
            if (item.isCompleted()) {
                item.inventoryKey?.let { itemsKeys.add(it) }
                completed++
                val completedTime = item.completedTimeLong?.toLong()
                if (completedTime != null && completedTime < minCompletedTime) {
                    minCompletedTime = completedTime
                }
            }
        }
        if (minCompletedTime != Long.MAX_VALUE) {
            scheduleCounts.removeAll { it.scheduleKey == scheduleID }
            scheduleCounts.add(PreppingThawingScheduleCount(completed, scheduleID, minCompletedTime))
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Hides both the loading indicator and the dimmed overlay, while showLoading shows only the
     * overlay.
     */
    private fun hideLoading() {
        loadingView?.visibility = View.GONE
        dimmedView?.visibility = View.GONE
    }

    /**
     * Builds the week's schedule models around selectedDate, looks up their stored records, and
     * counts completed items per schedule. For example, three completed items with times 900, 500
     * and 700 give the entry (3, id, 500). The adapter is then set up.
     */
    private fun loadSchedules() {
        val ctx = context ?: return
        val date = selectedDate ?: return
        // buildWeekSchedule returns a pair, and only its first element, the models, is used here.
        scheduleModels = PreppingThawingManager.buildWeekSchedule(ctx, date, productData).first as ArrayList<PreppingThawingScheduleModel>
        scheduleCounts.clear()
        val database = AppDatabase.getAppDatabase(ctx)
        val keys = scheduleModels.map { it.uniqueId }
        // Stored schedules without a start time are left out of the map the adapter receives.
        val schedules = database.preppingThawingScheduleDao().fetchPreppingThawingSchedulesByKeys(keys)?.filter { it.startTimeLong != null }
        scheduleMap = schedules?.associateBy { it.key } ?: emptyMap()
        val itemsKeys = ArrayList<String>()
        for (model in scheduleModels) {
            val scheduleID = model.uniqueId
            itemsKeys.clear()
            var minCompletedTime = Long.MAX_VALUE
            var completed = 0
            // With no view model, a schedule gets no items and no count entry.
            viewModel?.loadItems(scheduleID, storeNumber)?.let { loadedItems ->
                itemsBySchedule[scheduleID] = loadedItems.preppingThawingList
                loadedItems.preppingThawingList?.let { scheduleItems ->
                    for (item in scheduleItems) {
                        if (item.isCompleted()) {
                            item.inventoryKey?.let { itemsKeys.add(it) }
                            completed++
                            val completedTime = item.completedTimeLong?.toLong()
                            if (completedTime != null && completedTime < minCompletedTime) {
                                minCompletedTime = completedTime
                            }
                        }
                    }
                }
            }
            if (minCompletedTime != Long.MAX_VALUE) {
                scheduleCounts.add(PreppingThawingScheduleCount(completed, scheduleID, minCompletedTime))
            }
        }
        populateSchedules()
    }

    /**
     * Creates the adapter over the shared lists and installs the click handler that drives a
     * schedule's loading and its dialog.
     */
    private fun populateSchedules() {
        val ctx = context ?: return
        AppLogger.logScreenEvent("Populating Prepping/Thawing schedule...", "Prepping/Thawing schedules For Today", "")
        adapter = PreppingThawingScheduleAdapter(ctx, scheduleModels, scheduleCounts, scheduleMap).also { it.setCalendar(calendar) }
        recyclerView?.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
        recyclerView?.adapter = adapter
        recyclerView?.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        // A tap shows the overlay and runs details, then display, inside one observable. On
        // completion the schedule is recorded as selected and the dialog opens, while an error is
        // logged and the overlay hidden.
        adapter?.setListener(object : PreppingThawingScheduleAdapter.PreppingThawingScheduleListener {
            override fun onScheduleClick(position: Int, preppingThawingScheduleModel: PreppingThawingScheduleModel, preppingScheduleStatus: PreppingStatus) {
                showLoading()
                subscription = Utilities.createObservable {
                    loadScheduleDetails(ctx, preppingThawingScheduleModel, position)
                    // The order matters, because loadScheduleDetails fills the items, quantities
                    // and groups that displayScheduleData reads.
                    displayScheduleData(itemsBySchedule[scheduleModels[position].uniqueId], preppingThawingScheduleModel)
                }.subscribe({ }, { error ->
                    Log.e(PreppingSchedulesForCountsFragment::class.java.simpleName, "Loading schedule details failed", error)
                    hideLoading()
                }, {
                    selectedScheduleId = preppingThawingScheduleModel.uniqueId
                    // The dialog opens only when the model has an activity type, with a summary
                    // such as "type - time".
                    preppingThawingScheduleModel.activity?.let {
                        openCountsDialog(preppingThawingScheduleModel.uniqueId, it, "${preppingThawingScheduleModel.type} - ${preppingThawingScheduleModel.time}")
                    }
                })
            }
        })
        hideLoading()
    }

    private fun showLoading() {
        dimmedView?.visibility = View.VISIBLE
    }

    /**
     * Requests a sync. Its callback is posted through the handler, starts the background count
     * update for the selected schedule, and then refreshes counts without waiting for that update.
     */
    private fun syncData(context: Context) {
        OfflineDataManager.requestSyncWithOptions(context) { _, _ ->
            AppLogger.logScreenEvent("Sync callback", PreppingFragment::class.java.simpleName, "")
            handler.post {
                selectedScheduleId?.let {
                    // The inventory file counts are applied on a new thread. Errors are logged
                    // there, and no result is delivered.
                    runOnBackgroundThread(context, it, productsConfiguration, productConfigurationMap)
                }
                refreshCounts()
            }
        }
    }

    /**
     * Converts an amount to a whole count by dividing by the factor; 7.5 with a factor of 2.5
     * gives 3, and a null amount or factor gives null.
     */
    private fun Double?.toIntegerCount(factor: Double?): Int? {
        var total: Int? = null
        if (factor != null && this != null) {
            total = (this / factor).roundPrecise()
        }
        return total
    }

    /**
     * Looks up configurations synchronously, so callers wait for the result.
     */
    private fun fetchConfigurations(context: Context, keys: List<String>): List<PreppingProductsConfiguration>? {
        return PreppingProductsManager.fetchConfigurationsByKeysSync(context, keys)
    }

    /**
     * Replaces the names and subtitles of the print items with the product's printing tuple when
     * these are not blank, matching products by each item's printing product key.
     */
    private fun attachProducts() {
        val productKeys = items.map { it.printingTupleProductKey(storeNumber) }
        val products = ArrayList(mainDao.fetchProductsByKeys(productKeys) ?: emptyList()).filterNotNull()
        if (products.isNotEmpty()) {
            val productsByKey = products.associateBy { it.key }
            for (item in items) {
                val product = productsByKey[item.printingTupleProductKey(storeNumber)]
                val name = product?.printingTuple()
                getCountedItemKey(item)?.let { key ->
                    printItems?.get(key)?.let { printItem ->
                        val title = name?.first
                        if (title != null && title.trim().isNotEmpty()) {
                            printItem.itemName = title
                        }
                        val subtitle = name?.second
                        if (subtitle != null && subtitle.trim().isNotEmpty()) {
                            printItem.subtitle = subtitle
                        }
                        printItems?.put(key, printItem)
                    }
                }
            }
        }
    }

    /**
     * Builds print items first, so that items without a label may already be marked -2 or -3. Then
     * only counted, named items that still have no print state get 0.
     */
    private fun prepareCounts(uniqueId: String, activityType: String) {
        loadItemsByKeys(uniqueId, activityType)
        for (item in items) {
            val key = getCountedItemKey(item)
            if (item.itemName != null && key != null && printedValues[key] == null) {
                printedValues[key] = 0
            }
        }
    }

    /**
     * An item's own configuration wins. When the item has no config key, its key is not found in
     * the map, or the item is null, the general products configuration is used.
     */
    private fun resolveConfiguration(preppingThawingItem: PreppingThawingItem?): PreppingProductsConfiguration? {
        var configuration = productsConfiguration
        preppingThawingItem?.let {
            val configKey = it.configKey
            if (configKey != null) {
                configuration = productConfigurationMap?.get(configKey)
                if (configuration == null) {
                    configuration = productsConfiguration
                }
            }
        }
        return configuration
    }

    /**
     * Prepares the state of the tapped schedule: it stores the schedule record, applies the
     * percentage adjustment to the scheduled products, loads and sorts the item groups, builds the
     * count lists, and resolves the partial-amount flags. For example, products {A: 10, B: 4} with
     * B manual and an adjustment of 0.2 give A 12.0 and B 4.0.
     */
    fun loadScheduleDetails(context: Context, preppingThawingScheduleModel: PreppingThawingScheduleModel, position: Int) {
        createSchedule(context, position, preppingThawingScheduleModel)
        manualProducts = HashMap(preppingThawingScheduleModel.manualProducts ?: HashMap())
        val productsScheduled = preppingThawingScheduleModel.products
        containersByKey = HashMap(productsScheduled?.mapValues { entry ->
            var value = entry.value.toDouble()
            if (manualProducts[entry.key] == null && percentageAdjustment != 0.0) {
                value += percentageAdjustment * value
            }
            value
        } ?: emptyMap())
        itemGroups.clear()
        // When the model has no activity type, the groups stay cleared while the items and count
        // lists keep their previous values.
        preppingThawingScheduleModel.activity?.let { activityType ->
            StoreManager2.getCurrentStore(activity)?.let { store ->
                itemGroups.addAll(PreppingThawingManager.getProductCode(context, store, activityType, containersByKey).sortedWith(GroupNameComparator()))
            }
            val preppingItems = ArrayList<PreppingItemData>()
            itemGroups.forEach { group -> preppingItems.addAll(group.items) }
            items = preppingItems
            countItems = ArrayList(preppingItems.map { item ->
                PreppingItemDataForCounts(
                    item.itemName, item.inventoryItemKey, item.sourceMeasureName, item.targetMeasureName,
                    item.sourceMeasureCount, item.targetMeasureCount, item.factor, item.preppingTimeData != null,
                    item.disableBottlesContainers, item.imageName
                )
            })
            countItemsWithTarget = ArrayList(items.filter {
                it.targetMeasureName != null
            }.map { item ->
                PreppingItemDataForCounts(
                    item.itemName, item.inventoryItemKey, item.sourceMeasureName, item.targetMeasureName,
                    item.sourceMeasureCount, item.targetMeasureCount, item.factor, item.preppingTimeData != null,
                    item.disableBottlesContainers, item.imageName
                )
            })
            val allItems = ArrayList<PreppingItemData>()
            itemGroups.forEach { allItems.addAll(it.items) }
            // associateBy keeps the last item for a repeated key, and items without a key share
            // the empty-string key.
            itemsByKey = allItems.associateBy { it.inventoryItemKey ?: "" }
            val scheduleItems = itemsBySchedule[scheduleModels[position].uniqueId]
            if (!scheduleItems.isNullOrEmpty()) {
                val configKeys = ArrayList<String>()
                for (item in scheduleItems) item.configKey?.let { configKeys.add(it) }
                val configurations = fetchConfigurations(context, configKeys)
                // The configuration map is replaced only when configurations are found, so
                // otherwise the previous schedule's map stays in use.
                if (!configurations.isNullOrEmpty()) {
                    productConfigurationMap = configurations.filterNotNull().associateBy { it.key }
                }
            }
            // Partial permission is decided per stored item from the activity type, its item data,
            // its resolved configuration and the fallback flag.
            thawingItems = itemsBySchedule[scheduleModels[position].uniqueId]?.associateWith { item ->
                val config = resolveConfiguration(item)
                PreppingProductsManager.isPartialAllowed(activityType, item.inventoryKey?.let { itemsByKey[it] }, config, countsFeatureEnabled)
            }?.toMutableMap() ?: LinkedHashMap()
        }
    }

    /**
     * Passes the count lists, the group of each item, the print states and the partial flags,
     * keyed by inventory key, to a new PreppingCountsFragment, then hides the overlay and shows
     * the dialog when a fragment manager exists.
     */
    fun openCountsDialog(scheduleID: String, activityType: String, preppingScheduleSummary: String?) {
        val groupItemsAssociations = ArrayList<PreppingGroupItemsAssociation>()
        itemGroups.forEach { group -> group.items.forEach { groupItemsAssociations.add(PreppingGroupItemsAssociation(it.inventoryItemKey, group.groupName)) } }
        val thawingItems = HashMap<String, Boolean>()
        for (entry in this.thawingItems) {
            entry.key.inventoryKey?.let { thawingItems[it] = entry.value }
        }
        val fragmentManager = activity?.supportFragmentManager
        PreppingCountsFragment.newInstance(scheduleID, storeNumber, activityType, countItemsWithTarget, countItems, groupItemsAssociations, printedValues, thawingItems, true, preppingScheduleSummary).also {
            hideLoading()
            fragmentManager?.let { fm -> it.show(fm, "VISIBLE_FRAGMENT") }
        }
    }

    /**
     * Returns the inventory key only when containersByKey has an entry for it, so a quantity of
     * 0.0 still counts while a missing entry gives null.
     */
    fun getCountedItemKey(preppingItemData: PreppingItemData): String? {
        if (preppingItemData.inventoryItemKey?.let { containersByKey[it] } != null) return preppingItemData.inventoryItemKey else return null
    }

    /**
     * Orders groups by name; compareValues puts a null name before any non-null name.
     */
    private class GroupNameComparator : Comparator<PreppingItemsGroup> {
        override fun compare(group1: PreppingItemsGroup, group2: PreppingItemsGroup): Int {
            return compareValues(group1.groupName, group2.groupName)
        }
    }
}
