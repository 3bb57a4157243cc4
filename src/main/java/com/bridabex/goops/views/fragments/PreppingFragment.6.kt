package com.bridabex.goops.views.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.database.migration.RealmService
import app.email.ArrowPopup
import app.model.Record
import app.model.Store2
import app.resources.ColorIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.adapters.FilterAdapter2
import com.bridabex.goops.adapters.PreppingCategoryScheduleAdapter
import com.bridabex.goops.adapters.PreppingSchedulerAdapter
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.PreppingItemsGroup
import com.bridabex.goops.database.entity.sync.PreppingProductsConfiguration
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingItemDao
import com.bridabex.goops.entity.FilterItem
import com.bridabex.goops.entity.PreppingItemDataForCounts
import com.bridabex.goops.entity.PreppingProductsConfiguration.PrintCountData
import com.bridabex.goops.manager.AppSettings2
import com.bridabex.goops.manager.PreppingProductsManager
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.subventory.manager.CategoryManager
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.formatSignedPercent
import com.bridabex.goops.utilities.observeOnce
import com.bridabex.goops.weather.viewmodel.WeatherViewModel
import kotlin.jvm.internal.Ref
import math.MathUtils
import callbacks.ActionCallback

@SuppressLint("SetTextI18n")
class PreppingFragment : BasePageDialogFragment(), View.OnClickListener,
    PreppingSchedulerAdapter.PreppingRowListener,
    PreppingCategoryScheduleAdapter.ItemActionListener {

    companion object

    interface PreppingListener {
        fun onStateChanged(enabled: Boolean)

        fun onDataChanged()

        fun onCountChanged(count: Int)
    }

    private var allItems: ArrayList<PreppingItemData> = ArrayList()
    private var activeItems: ArrayList<PreppingItemData> = ArrayList()
    private var groupedItems: ArrayList<PreppingItemData> = ArrayList()
    private var expandedItems: ArrayList<PreppingItemDataForCounts> = ArrayList()
    private var collapsedItems: ArrayList<PreppingItemDataForCounts> = ArrayList()
    private var printButton: Button? = null
    private var quantityText: TextView? = null
    private var itemNameText: TextView? = null
    private var searchIcon: ImageView? = null
    private var toolbar: AppToolbar? = null
    private var isTablet: Boolean = false
    private var progressDialog: ArrowPopup? = null
    private var barcodeCallback: ArrowPopup? = null
    private lateinit var preppingItemDataMap: Map<String?, PreppingItemData>
    private var categoryListAdapter: Store2? = null
    private var weatherViewModel: WeatherViewModel? = null
    private var weatherLayout: LinearLayout? = null
    private var bottomBar: RelativeLayout? = null
    private var cambrosLayout: RelativeLayout? = null
    private var bottomPanel: RelativeLayout? = null
    private var isLoaded: Boolean = false
    private var productsConfiguration: PreppingProductsConfiguration? = null
    private var filtersAdapter: FilterAdapter2? = null
    private var categoryRecyclerView: RecyclerView? = null
    private lateinit var storeNumber: String
    private lateinit var preppingThawingItemDao: PreppingThawingItemDao
    private var allowPartial: Boolean = false
    private var listener: PreppingListener? = null
    private var itemGroups: List<*>? = null
    private var groups: ArrayList<PreppingItemsGroup> = ArrayList()
    private var categoryItems: ArrayList<PreppingItemsGroup> = ArrayList()
    private var mode: String? = null
    private var availableKeys: HashMap<String, Double> = HashMap()
    private var countedValues: HashMap<String, Double> = HashMap()
    private var allowPartialByKey: Map<String, Boolean> = HashMap()
    private var itemsByProduct: Map<String, PrintCountData?> = HashMap()
    private var itemsBySubCategory: Map<String, PreppingThawingItem> = HashMap()
    private var printStatusMap: HashMap<String, Int> = HashMap()
    private var filterItems: List<FilterItem> = ArrayList()
    private var isTabletDevice: Boolean = false


    private fun mergeRowWeights() {
        if (isTablet) {
            // Both casts throw if either layout is null or not inside a LinearLayout. The hidden
            // cambros row's weight moves to the bottom bar, so weights 2 and 1 become 3 and the
            // row keeps its total height.
            val bottomBarParams = bottomBar?.layoutParams as LinearLayout.LayoutParams
            val cambrosLayoutParams = cambrosLayout?.layoutParams as LinearLayout.LayoutParams
            bottomBarParams.weight += (cambrosLayoutParams.weight)
            bottomBar?.layoutParams = bottomBarParams
            cambrosLayout?.visibility = View.GONE
        } else {
            cambrosLayout?.visibility = View.GONE
        }
    }

    private fun onApplyPercentageClick(percentage: Ref.IntRef, view: View?) {
        // Items with bottles and containers disabled keep their quantities.
        activeItems.filter { !it.disableBottlesContainers }.forEach { data ->
            applyContainersPercentage(percentage.element, data)
        }
        barcodeCallback?.dismiss()
    }

    private fun resetSearchIcon() {
        searchIcon?.setImageResource(DrawableResources.search_icon_gray)
        searchIcon?.colorFilter = null
    }

    private fun onClosePercentagePopupClick(view: View?) {
        barcodeCallback?.dismiss()
    }

    private fun fetchConfiguration(context: Context, callback: ActionCallback) {
        val liveData = PreppingProductsManager.fetchLatestProductsConfiguration(context)
        // Without a configuration source, the callback still runs and the existing maps stay
        // unchanged.
        if (liveData != null) {
            liveData.observeOnce(this) { result ->
                productsConfiguration = result
                // Entries are keyed by the thawing item itself and re-keyed by inventoryKey below.
                // Items without a key collapse into one "" entry, and the last one wins.
                val byKey = itemsBySubCategory.values.associateWith { item ->
                    resolveConfiguration(item)
                }.toMutableMap()
                val allowPartialByItem = byKey.mapValues { (key, config) ->
                    isPartialAllowed(mode, preppingItemDataMap[key.inventoryKey], config, allowPartial)
                }
                val printCountByItem = byKey.mapValues { (key, config) ->
                    PreppingProductsManager.getPrintCountData(preppingItemDataMap[key.inventoryKey], config)
                }
                itemsByProduct = printCountByItem.mapKeys { (key, _) ->
                    key.inventoryKey ?: ""
                }.toMutableMap()
                allowPartialByKey = allowPartialByItem.mapKeys { (key, _) ->
                    key.inventoryKey ?: ""
                }.toMutableMap()
                notifyAdapters()
                callback.invoke()
            }
        } else {
            callback.invoke()
        }
    }

    private fun updatePercentage(percentage: Ref.IntRef, view: TextView?, value: Int) {
        percentage.element = value
        // The value is a whole percent, so 25 is shown from 0.25.
        view?.text = formatSignedPercent(value / 100.0)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showChangeQuantityDialog(
        item: PreppingItemData,
        quantity: Double?,
        title: String,
        anchorView: View?,
        isCarousel: Boolean
    ) {
        // Does nothing when the fragment is not attached to a context.
        val context = this.context ?: return
        progressDialog = ArrowPopup(context, LayoutIds.dialog_change_quantity_new, false)

        // Without an anchor the popup is built and wired, but it is never shown.
        if (anchorView != null) {
            progressDialog?.showWithTint(anchorView, ContextCompat.getColor(context, ColorIds.black))
        }
        val dialogView = progressDialog?.getContentView()
        Utilities.hideKeyboard(this.activity)
        // Initialize UI elements
        quantityText = dialogView?.findViewById<TextView>(ResourceIds.quantityTextView)
        itemNameText = dialogView?.findViewById<TextView>(ResourceIds.itemNameTextView)
        val incrementQuantity = dialogView?.findViewById<ImageView?>(ResourceIds.incrementQuantity)
        val decrementQuantity = dialogView?.findViewById<ImageView?>(ResourceIds.decrementQuantity)
        val percentageTextView =
            dialogView?.findViewById<TextView?>(ResourceIds.percentageTextView)
        val incrementPercentage =
            dialogView?.findViewById<ImageView?>(ResourceIds.incrementPercentage)
        val decrementPercentage =
            dialogView?.findViewById<ImageView?>(ResourceIds.decrementPercentage)

        // Disable percentage adjustments for specific settings
        if (isTabletDevice || AppSettings2.useDefaultFont) {
            incrementPercentage?.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.button_timers_plus_disabled))
            decrementPercentage?.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.button_timers_minus_disabled))
        }

        // One shared holder, so every button and popup handler reads and writes the same
        // percentage. It starts at 0.
        val percentage = Ref.IntRef()

        percentageTextView?.text = formatSignedPercent(percentage.element / 100.0)



        val thawingItem = findThawingItem(item.inventoryItemKey)

        incrementQuantity?.setOnClickListener(
            PreppingActionHandler(this, item, thawingItem, isCarousel, percentage, percentageTextView)
        )

        decrementQuantity?.setOnClickListener { view: View? ->
            val quantityValue = quantityText?.text.toString().toDouble()
            // Quantities below 1 clamp to 0, so pressing minus then changes nothing.
            var newQuantity = if (quantityValue < 1) 0.0 else quantityValue
            if (newQuantity != 0.0) {
                val adjustedQuantity = PreppingThawingManager.calculateAdjustedQuantity(
                    this.context,
                    item,
                    thawingItem,
                    mode,
                    -1,
                    isCarousel,
                    newQuantity,
                    fetchingFromDB = false,
                    thawingItem?.let { resolveConfiguration(it) }
                )
                // In the alternate layout, outside the carousel, the count steps down one unit and
                // is scaled by factor. For example, 3 with factor 12 gives 2 * 12 = 24.
                newQuantity = if (isAlternateLayout() && !isCarousel) {
                    val units = if (quantityValue - 1 < 1) 0.0 else quantityValue - 1
                    units * (item.factor ?: 1.0)
                } else {
                    adjustedQuantity
                }
                if (isCarousel) {
                    quantityText?.text = Utilities.formatDecimal(newQuantity)
                } else {
                    // The text shows cases, so 24 / 12 shows 2. Without a factor the text is not
                    // updated, but the quantity is still stored.
                    item.factor?.let {
                        val quantityInCases = MathUtils.round(newQuantity / it)
                        quantityText?.text = Utilities.formatDecimal(quantityInCases)
                    }
                }
                updateItemQuantity(newQuantity, item)
                // A manual quantity change resets the percentage adjustment to 0.
                setPercentage(percentage, percentageTextView, 0)
            }
        }

        percentageTextView?.text = formatSignedPercent(percentage.element.toDouble())
        val currentThawingItem = findThawingItem(item.inventoryItemKey)
        currentThawingItem?.userContainersPercentage?.let {
            // The stored percentage is a fraction, so 0.15 becomes 15. toInt truncates, so 0.159
            // also gives 15.
            val value = (it * 100.0).toInt()
            setPercentage(percentage, percentageTextView, value)
        }

        incrementPercentage?.setOnClickListener { view: View? ->
            onPercentageAdjustClick(
                this,
                percentage,
                item,
                isCarousel,
                context,
                percentageTextView,
                view
            )
        }
        decrementPercentage?.setOnClickListener { view: View? ->
            onDecrementClick(this, percentage, item, isCarousel, context, percentageTextView, view
            )
        }

        itemNameText?.text = title
        if (quantity != null) {
            val quantityValue = quantity
            quantityText?.text = Utilities.formatDecimal(quantityValue)
        }
        bottomPanel?.visibility = View.VISIBLE
    }

    private fun initFiltersAdapter(context: Context) {
        if (isTablet) {
            categoryRecyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        } else {
            val filterLayoutManager = FilterLayoutManager(context)
            categoryRecyclerView?.layoutManager = filterLayoutManager
        }
        // requireContext throws if the fragment has been detached by the time this runs.
        filtersAdapter = FilterAdapter2(requireContext(), filterItems, object : FilterAdapter2.FilterClickListener {
            override fun onFilterSelected(filterItem: FilterItem, v: ViewGroup) {
                addFilterView(filterItem, v)
            }

        })
        categoryRecyclerView?.adapter = filtersAdapter
        printButton?.visibility = View.VISIBLE
    }

    private fun loadPreppingData(
        scheduleID: String,
        activityType: String,
        context: Context
    ) {
        printStatusMap = PreppingThawingManager.getPrintedValuesByInventoryKey(context, scheduleID)
        val thawingItems =
            PreppingThawingManager.getScheduleThawingItems(
                preppingThawingItemDao,
                context,
                scheduleID,
                storeNumber
            )
        thawingItems?.forEach { thawingItem ->
            availableKeys[thawingItem.inventoryKey ?: ""] = thawingItem.containersValue?.toDouble() ?: 1.0
            thawingItem.inventoryKey?.let { key ->
                // Completed items printed as -2 are stored as -3
                val value = if (thawingItem.isCompletedFromPrintingOrPrepping) {
                    if (thawingItem.printedValue == -2) -3 else thawingItem.printedValue ?: -1
                } else {
                    thawingItem.printedValue ?: -1
                }
                // This overrides the printed status loaded from the schedule for each key found in
                // the thawing items. A missing printed value becomes -1.
                printStatusMap[key] = value
                // A containers value of exactly -1.0 is left out of countedValues, and a null one
                // is stored as 0.0.
                if (thawingItem.containersValue != -1.0) {
                    countedValues[key] = thawingItem.containersValue?.toDouble() ?: 0.0
                }
            }
        }
        itemGroups = PreppingThawingManager.getActivityItems(context, activityType)
        groups.clear()
        // Without a category adapter the result is null, so groups stay empty and every list built
        // below is empty.
        val result =  categoryListAdapter?.run {
            PreppingThawingManager.buildPreppingGroups(
                context,
                this,
                activityType,
                availableKeys
            ).sortedBy { it.groupName }
        }


        result?.forEach { resultItem ->
            val itemsGroup = RealmService.getInstance().findFirstByStringField("key", resultItem.groupName, Record::class.java) as Record
            resultItem.groupKey = itemsGroup.key
            resultItem.groupName = CategoryManager.getCategoryLabel(context, itemsGroup)
        }
        result?.let { groups.addAll(it) }

        allItems = groups.flatMapTo(ArrayList()) { it.items }

        // activeItems and groupedItems are appended to, not replaced, while allItems,
        // expandedItems and collapsedItems are rebuilt on each load.
        activeItems.addAll(allItems)
        categoryItems = groups
        // A separate list, so later changes to categoryItems leave groups untouched.
        categoryItems = ArrayList(groups)
        groupedItems.addAll(allItems.filter { it.targetMeasureName != null })
        // expandedItems holds only items that have a target measure, while collapsedItems below
        // holds every item.
        expandedItems = ArrayList(groupedItems.map { item ->
            PreppingItemDataForCounts(
                itemName = item.itemName,
                inventoryItemKey = item.inventoryItemKey,
                sourceMeasureName = item.sourceMeasureName,
                targetMeasureName = item.targetMeasureName,
                sourceMeasureCount = item.sourceMeasureCount,
                targetMeasureCount = item.targetMeasureCount,
                factor = item.factor,
                print7107Enabled = item.preppingTimeData != null,
                disableBottlesContainers = item.disableBottlesContainers,
                imageName = item.imageName
            )
        })
        collapsedItems =
            ArrayList(allItems.map { item ->
                PreppingItemDataForCounts(
                    itemName = item.itemName,
                    inventoryItemKey = item.inventoryItemKey,
                    sourceMeasureName = item.sourceMeasureName,
                    targetMeasureName = item.targetMeasureName,
                    sourceMeasureCount = item.sourceMeasureCount,
                    targetMeasureCount = item.targetMeasureCount,
                    factor = item.factor,
                    print7107Enabled = item.preppingTimeData != null,
                    disableBottlesContainers = item.disableBottlesContainers,
                    imageName = item.imageName
                )
            })

        val allProductItems = mutableListOf<PreppingItemData>()
        categoryItems.forEach { group -> allProductItems.addAll(group.items) }
        // Items without a key all share the "" entry, and the last one wins. fetchConfiguration
        // reads this map, so a load must finish before its observer runs.
        preppingItemDataMap = allProductItems.associateBy { it.inventoryItemKey ?: "" }
    }

}
