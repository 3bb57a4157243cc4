/*
 * Lets a user edit, for each prepping or thawing item, the allow-partial flag, the print counts
 * and the shelf-life time values, and saves the changed ones as a JSON array through
 * PreppingProductsManager. onViewCreated binds the views and calls loadData. loadData loads and
 * merges the activity groups, flattens them into allItems and starts observing the latest products
 * configuration. When that arrives, onProductsConfigLoaded fills the baseline maps
 * (allowPartialMap, printCountMap, printLabelItemValues) and rebuilds the adapter. Adapter
 * callbacks write into the matching edit maps, and the floating shelf-life popup collects pending
 * values in itemValueEdits, which reach itemValues only when Done passes validation. onSaveClick
 * compares baselines with edits, merges the result into one ProductConfigData per inventory item
 * key, saves it and dismisses the fragment.
 */
package com.bridabex.goops.views.fragments

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.adapters.NestedCategoryAdapter
import com.bridabex.goops.adapters.PreppingGroupsAdapter
import com.bridabex.goops.customviews.KeyboardDismissingRecyclerView
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.PreppingItemsGroup
import com.bridabex.goops.database.entity.sync.PreppingProductsConfiguration
import com.bridabex.goops.entity.PreppingProductsConfiguration.ListItem
import com.bridabex.goops.entity.PreppingProductsConfiguration.NestedListItem
import com.bridabex.goops.entity.PreppingProductsConfiguration.PrintCountData
import com.bridabex.goops.entity.PreppingProductsConfiguration.ProductConfigData
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.FloatingPopup
import com.bridabex.goops.manager.PreppingProductsManager
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.utilities.TimeSpan
import com.bridabex.goops.utilities.observeOnceForever
import extensions.FragmentDismisser
import math.ViewHelper

import java.util.Locale

class ProductConfigurationFragment : Fragment(), PreppingGroupsAdapter.GroupChangeListener,
    NestedCategoryAdapter.NestedItemClickListener {

    private var dialogDoneButton: Button? = null

    /**
     * Replaced by a new instance on every initRecyclerView call: once from onViewCreated and again
     * from onProductsConfigLoaded.
     */
    private var itemsAdapter: PreppingGroupsAdapter? = null

    /**
     * Created in onViewCreated only when both a context and parentLayout exist. The nested list
     * and the dialog buttons are looked up inside its floatingView, so without it every dialog
     * call below does nothing through the safe calls.
     */
    private var shelfLifeDialog: FloatingPopup? = null

    private var recyclerView: KeyboardDismissingRecyclerView? = null

    private var storeNumberView: TextView? = null

    /**
     * Shown when the shelf-life popup opens and hidden by hideDialog; a tap on it acts like the
     * popup's Cancel.
     */
    private var dimmedView: View? = null

    private var saveButton: TextView? = null

    private var cancelButton: TextView? = null

    private var sortToggleButton: ImageButton? = null

    private var searchIcon: ImageView? = null

    private var searchToolbar: LinearLayout? = null

    private var searchView: SearchView? = null

    private var categoriesToggleButton: ImageButton? = null

    private var parentLayout: RelativeLayout? = null

    /**
     * Starts as the prepping groups alone; loadGroups then merges the thawing groups into this
     * same list.
     */
    private lateinit var preppingGroups: ArrayList<PreppingItemsGroup>

    private lateinit var thawingGroups: ArrayList<PreppingItemsGroup>

    /**
     * Flattened from the prepping groups before the thawing merge, so it holds only prepping
     * items; notifyItemViewClicked searches it by name for the counterpart of a thawing item.
     */
    private lateinit var preppingGroupsItems: List<PreppingItemData>

    /**
     * Flattened from the thawing groups; notifyItemViewClicked searches it by name for the
     * counterpart of a prepping item.
     */
    private lateinit var thawingGroupsItems: List<PreppingItemData>

    /**
     * Keyed by inventoryItemKey, with "-1" for a missing key. associateBy keeps the last item for
     * a repeated key, so all items without a key collapse into one entry.
     */
    private lateinit var preppingGroupsItemsMap: Map<String, PreppingItemData>

    private lateinit var thawingGroupsItemsMap: Map<String, PreppingItemData>

    private var productsConfiguration: PreppingProductsConfiguration? = null

    private var categoriesExpanded = false

    private var alphabeticalSort = false

    private var nestedRecyclerView: RecyclerView? = null

    private var dialogCancelButton: Button? = null

    private var allGroups = mutableListOf<PreppingItemsGroup>()

    /**
     * The list handed to the adapter. filterItems clears and refills this same list object with
     * filtered group copies before asking the adapter to refresh.
     */
    private var items = mutableListOf<PreppingItemsGroup>()

    /**
     * Flattened from allGroups by rebuildItemList; its items become the keys of productConfigs and
     * the pool that filterItems searches.
     */
    private var allItems = mutableListOf<PreppingItemData>()

    private var filteredItems = mutableListOf<PreppingItemData>()

    /**
     * Baseline allow-partial flag per item from the loaded configuration, false where an item has
     * no config data; stays empty while no configuration has been delivered.
     */
    private var allowPartialMap: Map<PreppingItemData, Boolean> = mutableMapOf()

    /**
     * Last value the adapter reported for each item; compared against allowPartialMap to decide
     * whether anything changed.
     */
    private var allowPartialEdits = mutableMapOf<PreppingItemData, Boolean>()

    /**
     * Baseline shelf-life values per item, rebuilt from the saved print labels;
     * hasItemValueChanges measures itemValues against it.
     */
    private var printLabelItemValues = mutableMapOf<PreppingItemData, MutableMap<String, Int>>()

    /**
     * Committed shelf-life values per item, each a map from time-span name to integer value;
     * seeded with copies of printLabelItemValues and updated by the popup's Done.
     */
    private var itemValues = mutableMapOf<PreppingItemData, MutableMap<String, Int>>()

    private var printCountMap = mutableMapOf<PreppingItemData, PrintCountData?>()

    /**
     * Print count data reported by the adapter, null included; compared field by field against
     * printCountMap.
     */
    private var printCountEdits = mutableMapOf<PreppingItemData, PrintCountData?>()

    /**
     * Pending popup values per item. They are seeded with baseline copies on load, written by
     * onItemSelected, moved into itemValues on Done and cleared on Done or Cancel.
     */
    private var itemValueEdits = mutableMapOf<PreppingItemData, MutableMap<String, Int>>()

    /**
     * Current search query; an empty string makes filterItems keep every item.
     */
    private var searchText: String = ""

    /**
     * Loaded config data per item of allItems, null where the manager returns none; onSaveClick
     * merges these into the saved payload.
     */
    private var productConfigs: Map<PreppingItemData, ProductConfigData?> = mutableMapOf()

    private lateinit var preppingItemNames: List<String?>
    private lateinit var thawingItemNames: List<String?>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(
            LayoutIds.fragment_products_configuration_settings,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById<KeyboardDismissingRecyclerView>(ResourceIds.recyclerView)
        storeNumberView = view.findViewById<TextView>(ResourceIds.storeNumberTextView)
        dimmedView = view.findViewById<View>(ResourceIds.dimmedView)
        saveButton = view.findViewById<TextView>(ResourceIds.saveButton)
        cancelButton = view.findViewById<TextView>(ResourceIds.cancelButton)
        sortToggleButton = view.findViewById<ImageButton>(ResourceIds.buttonSwitch)
        searchIcon = view.findViewById<ImageView>(ResourceIds.searchIcon)
        searchToolbar = view.findViewById<LinearLayout>(ResourceIds.toolbarSearch)
        searchView = view.findViewById<SearchView>(ResourceIds.searchView)
        categoriesToggleButton = view.findViewById<ImageButton>(ResourceIds.buttonOpenCloseCategories)
        parentLayout = view.findViewById<RelativeLayout>(ResourceIds.parentView)

        // loadData runs first because initRecyclerView reads the key maps that loadGroups
        // initializes. The adapter is built again from onProductsConfigLoaded whenever the
        // configuration arrives, so it then receives the loaded baselines.
        loadData()
        initRecyclerView()

        storeNumberView?.text = context?.let { DemoModeManager.getDisplayStoreName(it) }

        dimmedView?.setOnClickListener(this::onDimmedClick)

        saveButton?.setOnClickListener(this::onSaveClick)

        cancelButton?.setOnClickListener(this::onCancelClick)

        // This starting icon goes with alphabeticalSort being false; onSortToggleClick alternates
        // it from here.
        sortToggleButton?.setImageResource(DrawableResources.ic_display_alphabetically)
        sortToggleButton?.setOnClickListener(this::onSortToggleClick)

        searchIcon?.setOnClickListener(this::onSearchToggleClick)
        // Both branches store the query and refilter. An empty query is stored as "", so the
        // filter keeps everything. Returning true marks the change as handled.
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                if (!TextUtils.isEmpty(newText)) {
                    searchText = newText
                    filterItems()
                } else {
                    searchText = ""
                    filterItems()
                }
                return true
            }

            // Returning false leaves submit to the SearchView's default handling; filtering
            // already happens on each text change.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }
        })
        // Hides the toolbar, restores the gray search icon and refilters with the stored
        // searchText; returning false lets the SearchView run its default close behaviour.
        searchView?.setOnCloseListener(object : SearchView.OnCloseListener {
            override fun onClose(): Boolean {
                searchToolbar?.visibility = View.GONE
                searchIcon?.setImageResource(DrawableResources.search_icon_gray)
                filterItems()
                return false
            }
        })

        categoriesToggleButton?.setOnClickListener(this::onCategoriesToggleClick)

        // The popup needs both a context and the parent layout; nestedRecyclerView and both dialog
        // buttons below stay null when either is missing.
        context?.let { context ->
            parentLayout?.let { parentLayout ->
                shelfLifeDialog =
                    FloatingPopup(context, LayoutIds.dialog_edit_shelf_life, parentLayout)
            }
        }
        nestedRecyclerView =
            shelfLifeDialog?.floatingView?.findViewById<RecyclerView>(ResourceIds.recyclerView)
        nestedRecyclerView?.layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
        dialogCancelButton = shelfLifeDialog?.floatingView?.findViewById<Button>(ResourceIds.buttonCancel)
        dialogDoneButton = shelfLifeDialog?.floatingView?.findViewById<Button>(ResourceIds.buttonDone)

        // Touches on the parent layout or on the main list close the popup. The listeners return
        // false, so the touch still reaches normal handling such as scrolling.
        parentLayout?.setOnTouchListener(this::onNestedRecyclerTouch)
        recyclerView?.setOnTouchListener(this::onRecyclerTouch)
    }

    /**
     * Builds the adapter from the current state. The two baselines reach it as new maps made by
     * toMutableMap, while itemValues is passed as the same map object this fragment keeps.
     */
    private fun initRecyclerView() {
        context?.let { context ->
            recyclerView?.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))

            itemsAdapter = PreppingGroupsAdapter(context, items, this, allowPartialMap.toMutableMap(), itemValues, printCountMap.toMutableMap(), preppingGroupsItemsMap, thawingGroupsItemsMap)

            recyclerView?.adapter = itemsAdapter

            // This runs at least twice per view, so the divider is added only when none is present
            // yet.
            if (recyclerView?.itemDecorationCount == 0) {
                recyclerView?.addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
            }
        }
    }

    /**
     * Rebuilds items from allGroups for the current searchText. Each item whose name does not
     * contain the query, both lower-cased with Locale.ROOT, is dropped; items with a null name
     * always stay. For example, "chi" keeps "Chicken Breast" and drops "Beef".
     */
    private fun filterItems() {
        filteredItems.clear()

        filteredItems.addAll(allItems)

        allItems.forEach { item ->
            item.itemName?.let{ itemName->
                if(!TextUtils.isEmpty(searchText) && !itemName.lowercase(Locale.ROOT).contains(searchText.lowercase(Locale.ROOT))){
                    filteredItems.remove(item)
                }
            }
        }

        // Groups are filtered by inventoryItemKey, so an item that shares a key with a surviving
        // item also survives, even when its own name does not match.
        val filteredIds = filteredItems.map{it.inventoryItemKey}

        // copy() gives shallow group copies. Assigning a new list to a copy's items leaves the
        // item lists in allGroups intact, so a later, broader query can bring items back. Groups
        // whose items all drop out stay in the list with an empty item list.
        val filteredGroups = allGroups.map{it.copy()}

        filteredGroups.forEach{ group ->
            val mappedItems = group.items
            val filteredGroupItems = mappedItems.filter{filteredIds.contains(it.inventoryItemKey)}
            group.items = ArrayList(filteredGroupItems)
        }

        this.items.clear()
        this.items.addAll(filteredGroups)
        itemsAdapter?.refreshGroups()
    }

    /**
     * Shows the popup below the tapped view when the space from the view's top to the screen
     * bottom exceeds the view height plus the popup height, and above it otherwise. Example:
     * screen 1920, y 1500, view 100, popup 500. 420 is not above 600, so the popup goes to 1500 -
     * 500 - 50 = 950. The x passed on is half the view's x.
     */
    private fun positionDialog(
        x: Float,
        y: Float,
        height: Int,
        notifier: View,
        dialogShelfLifeHeight: Int
    ) {

        if (height - y > notifier.height + dialogShelfLifeHeight) {
            shelfLifeDialog?.showWithAnimation(x / 2, y + notifier.height / 2)
        } else {
            shelfLifeDialog?.showWithAnimation(
                x / 2,
                y - dialogShelfLifeHeight - (notifier.height / 2)
            )
        }
    }

    //Add prep labels or thawing label for items whose default values are changed
    private fun addDefaultPrintLabels(dataMap: MutableMap<String, ProductConfigData>) {

        // Walks every item that has committed shelf-life values and writes one merged
        // ProductConfigData per inventory key into dataMap; items without a key are skipped.
        // buildPrintLabelData returns a pair whose first element is matched against the two label
        // field names and whose second is used as the label string; a null result skips the item.
        val itemsWithValueChanges = itemValues.keys
        itemsWithValueChanges.forEach{ data ->
            val mapKey = data.inventoryItemKey ?: return@forEach
            context?.let { context ->
                val printLabelData = PreppingProductsManager.buildPrintLabelData(context, data, itemValues)
                printLabelData?.let{ printData ->
                    val configData = ProductConfigData()
                    val defaultPreppingData = data.defaultPreppingTimeData
                    val defaultThawingData = data.defaultThawingTimeData
                    // A default counts as matching when it has no selected value or the selected value equals it
                    val defaultPreppingDataMatches = run {
                        if (defaultPreppingData != null) {
                            for (index in 0 until defaultPreppingData.size) {
                                val timeSpan = defaultPreppingData[index]
                                val itemVal = itemValues[data]
                                if (itemVal != null && itemVal.containsKey(timeSpan.first)) {
                                    val itemInt = itemVal[timeSpan.first]
                                    if (itemInt != (timeSpan.second as Number).toDouble().toInt()) {
                                        return@run false
                                    }
                                }
                            }
                        }
                        true
                    }
                    // The same check runs on the thawing defaults; below, only the result whose
                    // label field equals printData.first is used.
                    val defaultThawingDataMatches = run {
                        if (defaultThawingData != null) {
                            for (index in 0 until defaultThawingData.size) {
                                val timeSpan = defaultThawingData[index]
                                val itemVal = itemValues[data]
                                if (itemVal != null && itemVal.containsKey(timeSpan.first)) {
                                    val itemInt = itemVal[timeSpan.first]
                                    if (itemInt != (timeSpan.second as Number).toDouble().toInt()) {
                                        return@run false
                                    }
                                }
                            }
                        }
                        true
                    }

                    // A custom label is set only for the activity named in printData.first, and
                    // only when a selected value differs from its default.
                    if (!defaultPreppingDataMatches && printData.first == "printLabelPrepping") {
                        configData.printLabelPrepping = printData.second as String
                    }

                    if (!defaultThawingDataMatches && printData.first == "printLabelThawing") {
                        configData.printLabelThawing = printData.second as String
                    }

                    // When an entry already exists, the label of this item's activity is cleared
                    // after the merge if its defaults match. A value set back to its default is then
                    // saved without a custom label.
                    val configDataPrevious = dataMap[mapKey]
                    if (configDataPrevious != null) {
                        configData.update(configDataPrevious)

                        if (defaultPreppingDataMatches && printData.first == "printLabelPrepping") {
                            configData.printLabelPrepping = null
                        }

                        if (defaultThawingDataMatches && printData.first == "printLabelThawing") {
                            configData.printLabelThawing = null
                        }
                        dataMap[mapKey] = configData
                    } else {
                        dataMap[mapKey] = configData
                    }
                }
            }
        }
    }

    /**
     * A null LiveData means onProductsConfigLoaded never runs, so the baseline maps stay empty.
     */
    private fun observeProducts(context: Context) {
        val liveData = PreppingProductsManager.fetchLatestProductsConfiguration(context)
        if (liveData != null) {
            liveData.observeOnceForever(this::onProductsConfigLoaded)
        }
    }

    /**
     * A null configuration is ignored. Otherwise every baseline is derived for the items in
     * allItems, which loadData has flattened before starting this observation.
     */
    private fun onProductsConfigLoaded(preppingProductsConfiguration: PreppingProductsConfiguration?) {
        if(preppingProductsConfiguration != null) {
            productsConfiguration = preppingProductsConfiguration

            productConfigs = allItems.associateWith {
                PreppingProductsManager.getProductConfigDataForItem(it, preppingProductsConfiguration)
            }

            allowPartialMap = productConfigs.mapValues {
                it.value?.allowPartial ?: false
            }

            printCountMap = productConfigs.mapValues {
                it.value?.printCountData
            }.toMutableMap()

            // Saved print labels are turned back into per-name time values through
            // getPrintLabelTimeMap. The prepping label is looked up among prepping items and the
            // thawing label among thawing items, both by inventory key.
            var printLabelsMap = productConfigs.filter { (it.value?.printLabelThawing != null) || (it.value?.printLabelPrepping != null) }

            printLabelsMap.forEach { entry ->
                val value = entry.value ?: return@forEach
                if (value.printLabelPrepping != null) {
                    val key = entry.key.inventoryItemKey ?: return@forEach
                    preppingGroupsItemsMap[key]?.let { item ->
                        val map = PreppingProductsManager.getPrintLabelTimeMap(
                            item,
                            preppingProductsConfiguration,
                            value
                        )
                        if (map != null) {
                            printLabelItemValues[item] = map.toMutableMap()
                        }
                    }
                }
                if (value.printLabelThawing != null) {
                    val key = entry.key.inventoryItemKey ?: return@forEach
                    thawingGroupsItemsMap[key]?.let { item ->
                        val map = PreppingProductsManager.getPrintLabelTimeMap(
                            item,
                            preppingProductsConfiguration,
                            value
                        )
                        if (map != null) {
                            printLabelItemValues[item] = map.toMutableMap()
                        }
                    }
                }
            }

            // itemValues and itemValueEdits each get their own copy of the baseline map. Later
            // putAll calls or edits on them therefore leave printLabelItemValues unchanged, and
            // hasItemValueChanges uses it as the reference.
            printLabelItemValues.forEach {
                itemValues[it.key] = it.value.toMutableMap()
                itemValueEdits[it.key] = it.value.toMutableMap()
            }

            // Rebuilds the adapter so it receives the newly filled baselines.
            initRecyclerView()
        }
    }

    /**
     * Flattens allGroups in group order, so an item appears once for each group that holds it;
     * allItems then points to a new list object.
     */
    private fun rebuildItemList(){
        allItems.clear()
        val list = mutableListOf<PreppingItemData>()
        allGroups.forEach { group ->
            list.addAll(group.items)
        }
        allItems = list.toMutableList()
    }

    /**
     * Items are flattened and mapped by key before the merge below, so these lists and maps each
     * describe one activity alone.
     */
    private fun loadGroups(context: Context) {
        preppingGroups = PreppingThawingManager.getGroupsByActivity(context, "Prepping")
        thawingGroups = PreppingThawingManager.getGroupsByActivity(context, "Thawing")
        val preppingList = mutableListOf<PreppingItemData>()
        preppingGroups.forEach { group ->
            preppingList.addAll(group.items)
        }
        preppingGroupsItems = preppingList.toMutableList()
        val thawingList = mutableListOf<PreppingItemData>()
        thawingGroups.forEach { group ->
            thawingList.addAll(group.items)
        }
        thawingGroupsItems = thawingList.toMutableList()
        preppingItemNames = preppingGroupsItems.map { it.itemName }
        thawingItemNames = thawingGroupsItems.map { it.itemName }
        preppingGroupsItemsMap = preppingGroupsItems.associateBy {
            val key = it.inventoryItemKey ?: "-1"
            key
        }.toMutableMap()
        thawingGroupsItemsMap = thawingGroupsItems.associateBy {
            val key = it.inventoryItemKey ?: "-1"
            key
        }.toMutableMap()
        // Merge thawing groups into the prepping groups with the same name
        thawingGroups.forEach { group ->
            var added = false
            preppingGroups.forEach { preppingGroup->
                if(preppingGroup.groupName == group.groupName){
                    // A thawing item is added only when no item in the prepping group already has
                    // its name, so a same-named prepping item keeps it out of the merged list,
                    // though it stays in thawingGroupsItems and its map. The list is re-sorted by
                    // name after each addition.
                    group.items.forEach {
                        if(!preppingGroup.items.map{item -> item.itemName }.contains(it.itemName)) {
                            preppingGroup.items.add(it)
                            if(preppingGroup.items.size>1) preppingGroup.items.sortWith(compareBy<PreppingItemData> { item -> item.itemName })
                        }
                    }
                    added = true
                }
            }
            // A thawing group with no same-named prepping group is appended whole.
            if(!added){
                preppingGroups.add(group)
            }
        }

        preppingGroups.sortedWith(compareBy<PreppingItemsGroup> { group -> group.groupName })
        // Groups are sorted by name with null names treated as "". items first holds the same
        // group objects as allGroups; filterItems later replaces them with copies.
        allGroups = preppingGroups.sortedWith(compareBy<PreppingItemsGroup> { group ->
            group.groupName ?: ""
        }).toMutableList()
        items.addAll(allGroups)
    }

    // Builds the JSON payload of the changed product configurations, keyed by inventory item key
    private fun buildSaveJson(dataMap: Map<String, ProductConfigData>): JsonArray {
        // Every entry yields one object with "key", even when all of its fields are null, so the
        // array's size equals dataMap's size. Each label also writes its customShelfLife flag as
        // true. The pairs from jsonItemsToBeAdded are written last.
        val jsonArray = JsonArray()
        dataMap.forEach { entry ->
            val jsonObject = JsonObject()
            jsonObject.addProperty("key", entry.key)
            val configData = entry.value
            configData.printLabelThawing?.let {
                jsonObject.addProperty("printLabelThawing", it)
                jsonObject.addProperty("customShelfLifeThawing", true)
            }
            configData.printLabelPrepping?.let {
                jsonObject.addProperty("printLabelPrepping", it)
                jsonObject.addProperty("customShelfLifePrepping", true)
            }
            configData.allowPartial?.let {
                jsonObject.addProperty("allowPartial", it)
            }
            for (item in configData.jsonItemsToBeAdded) {
                jsonObject.addProperty(item.first, item.second)
            }
            jsonArray.add(jsonObject)
        }
        return jsonArray
    }

    /**
     * Records the reported flag without comparing it; hasAllowPartialChanges decides later whether
     * it differs from the baseline.
     */
    override fun notifyAllowPartialPacksChanged(
        preppingItemData: PreppingItemData,
        allowPartial: Boolean
    ) {
        allowPartialEdits.put(preppingItemData, allowPartial)
    }

    /**
     * Stores the reported data, null included; hasPrintCountChanges compares it with the baseline.
     */
    override fun notifyPrintCountChanged(
        preppingItemData: PreppingItemData,
        printCount: PrintCountData?
    ) {
        printCountEdits.put(preppingItemData, printCount)
    }

    /**
     * Fills and opens the shelf-life popup for the tapped item plus the same-named item of the
     * other activity. The Done listener is set again on each open, so it validates the nestedItems
     * list of this open.
     */
    override fun notifyItemViewClicked(preppingItemData: PreppingItemData, view: View) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        var nestedItems = mutableListOf<NestedListItem>()
        dialogCancelButton?.setOnClickListener(this::onDialogCancelClick)
        dialogDoneButton?.setOnClickListener { onDialogDoneClick(nestedItems, it) }
        // Rows come from the defaults of the item's own activity. Each row starts with value and
        // maximum both equal to the default.
        var perPreppingData = if (preppingItemData.activity == "Thawing") {
            preppingItemData.defaultThawingTimeData
        } else {
            preppingItemData.defaultPreppingTimeData
        }
        var perPreppingList = perPreppingData?.toMutableList() ?: ArrayList()
        var listOfTimes = perPreppingList.map {
            ListItem(
                itemName = it.first,
                itemValue = TimeSpan((it.second as Number).toDouble()),
                itemMaxValue = TimeSpan((it.second as Number).toDouble())
            )
        }.toMutableList()

        // Spans with a zero default are dropped. For example, defaults [("A", 0), ("B", 8)] leave
        // only row B.
        listOfTimes.removeAll { it.itemValue.totalHours == 0.0 }

        // Committed values in itemValues replace the row defaults; pending values in
        // itemValueEdits are not shown.
        var selectedValuesMap = itemValues[preppingItemData]

        if(selectedValuesMap!=null){
            listOfTimes.forEach{ item ->
                val value = selectedValuesMap.get(item.itemName)
                if(value!=null){
                    item.itemValue = TimeSpan(value.toDouble())
                }
            }
        }

        nestedItems.add(NestedListItem(preppingItemData, ArrayList(listOfTimes)))

        // Also show the matching item of the other activity
        if (preppingItemData.activity == "Thawing") {
            // The counterpart is the first item with an equal name; when none is found, the popup
            // shows a single section.
            val matchingPrepping = preppingGroupsItems.find { it.itemName.equals(preppingItemData.itemName) }
            matchingPrepping?.let {
                var perPreppingTimeData = it.defaultPreppingTimeData
                var preppingListData = ArrayList(perPreppingTimeData?.map {
                    ListItem(
                        itemName = it.first,
                        itemValue = TimeSpan((it.second as Number).toDouble()),
                        itemMaxValue = TimeSpan((it.second as Number).toDouble())
                    )
                } ?: emptyList())
                preppingListData.removeAll { it.itemValue.totalHours == 0.0 }
                var selectedValuesMap = itemValues[it]
                if (selectedValuesMap != null) {
                    preppingListData.forEach{ item ->
                        val value = selectedValuesMap.get(item.itemName)
                        if(value!=null){
                            item.itemValue = TimeSpan(value.toDouble())
                        }
                    }
                }
                nestedItems.add(NestedListItem(it, preppingListData))
            }
        } else {
            val matchingThawing = thawingGroupsItems.find { it.itemName.equals(preppingItemData.itemName) }
            matchingThawing?.let {
                var perThawingTimeData = it.defaultThawingTimeData
                var preppingListData = ArrayList(perThawingTimeData?.map {
                    ListItem(
                        itemName = it.first,
                        itemValue = TimeSpan((it.second as Number).toDouble()),
                        itemMaxValue = TimeSpan((it.second as Number).toDouble())
                    )
                } ?: emptyList())

                preppingListData.removeAll { it.itemValue.totalHours == 0.0 }
                var selectedValuesMap = itemValues[it]
                if (selectedValuesMap != null) {
                    preppingListData.forEach{ item ->
                        val value = selectedValuesMap.get(item.itemName)
                        if(value!=null){
                            item.itemValue = TimeSpan(value.toDouble())
                        }
                    }
                }
                nestedItems.add(NestedListItem(it, preppingListData))

            }
        }

        // Without a context the adapter is null, and the nested list is left empty.
        val nestedAdapter = context?.let {
            NestedCategoryAdapter(it,nestedItems, this)
        }
        nestedRecyclerView?.adapter = nestedAdapter

        dimmedView?.visibility = View.VISIBLE
        val xPoint = location[0].toFloat()
        val yPoint = location[1].toFloat()
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val screenHeight = displayMetrics.heightPixels
        // Positioning waits for the next layout pass, because the popup height is only known after
        // layout. The listener removes itself, so it runs once per open.
        shelfLifeDialog?.noClamp = true
        shelfLifeDialog?.floatingView?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                shelfLifeDialog?.floatingView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                val dialogHeight = shelfLifeDialog?.floatingView?.height ?: 0
                positionDialog(xPoint, yPoint, screenHeight, view, dialogHeight)
            }
        })
    }

    /**
     * Stores the pending value per item and time-span name, creating the inner map on the item's
     * first edit. Nothing is validated until Done.
     */
    override fun onItemSelected(
        preppingItem: PreppingItemData,
        item: ListItem,
        itemValue: Int
    ) {
        val itemName = item.itemName
        val defValMap = itemValueEdits[preppingItem]
        if (defValMap != null) {
            defValMap[itemName] = itemValue
        } else {
            itemValueEdits[preppingItem] = mutableMapOf()
            itemValueEdits[preppingItem]?.let { it[itemName] = itemValue }
        }
    }

    /**
     * Reports whether the popup was shown and hides it in every case, so calling this also closes
     * the popup.
     */
    fun isDialogShowing() = run {
        val isShown = (shelfLifeDialog?.isShown()) ?: false
        hideDialog()
        return@run isShown
    }
    private fun hideDialog() {
        dimmedView?.visibility = View.GONE
        shelfLifeDialog?.hideWithAnimation()
    }
    /**
     * Order matters: loadGroups sets the lateinit lists, the maps and allGroups; rebuildItemList
     * needs allGroups; and onProductsConfigLoaded needs allItems.
     */
    private fun loadData(){
        context?.let{ context ->
            loadGroups(context)
            rebuildItemList()
            observeProducts(context)
        }
    }
    /**
     * An edit counts only when it differs from the baseline, so toggling back to the loaded value
     * is no change. An item missing from the baseline compares null with the edit and counts as
     * changed.
     */
    private fun hasAllowPartialChanges() : Boolean {
        return allowPartialEdits.keys.any{ data ->
            allowPartialMap[data] != allowPartialEdits[data]
        }
    }
    /**
     * Compares the three count fields. A null edit against a baseline with any non-null field
     * counts as changed.
     */
    private fun hasPrintCountChanges() : Boolean {
        return printCountEdits.keys.any{ data ->
            printCountMap[data]?.printCountThawingQuantityPerLabel != printCountEdits[data]?.printCountThawingQuantityPerLabel ||
                    printCountMap[data]?.printCountThawingContainersPerLabel != printCountEdits[data]?.printCountThawingContainersPerLabel ||
                    printCountMap[data]?.printCountPerLabel != printCountEdits[data]?.printCountPerLabel
        }
    }
    /**
     * A different number of items counts as a change, for example a value committed for an item
     * with no saved label. Otherwise each baseline item must be in itemValues with equal values
     * for every one of its baseline names. Names present only in itemValues are not compared.
     */
    private fun hasItemValueChanges() : Boolean {
        if(printLabelItemValues.size != itemValues.size) return true
        printLabelItemValues.forEach { itemValue ->
            itemValues[itemValue.key].let {
                if(it!=null){
                    itemValue.value.forEach { item ->
                        val matchingItemVal = it[item.key]
                        if (matchingItemVal == null) return true
                        if (matchingItemVal != item.value) return true
                    }
                } else return true
            }
        }
        return false
    }

    /**
     * Drops all pending values, including the baseline copies seeded on load, and closes the
     * popup.
     */
    private fun onDialogCancelClick(view: View) {
        ViewHelper.hideKeyboard(view)
        itemValueEdits.clear()
        hideDialog()
    }

    /**
     * Checks each pending value against its row's itemMaxValue.totalHours; a row whose maximum has
     * totalHours 24 rejects 30. On failure a toast shows and the popup stays open with its edits.
     * The inner break stops at an item's first bad row, but a later item can replace the message.
     */
    private fun onDialogDoneClick(listOfItems: List<NestedListItem>, view: View) {
        var errorMessage: String ?= null
        listOfItems.forEach { nestedListItem ->
            itemValueEdits[nestedListItem.preppingItemData]?.let { valueMap ->
                for (listItem in nestedListItem.items) {
                    val value = valueMap[listItem.itemName]
                    if (value != null && value > listItem.itemMaxValue.totalHours) {
                        errorMessage = String.format(
                            getString(StringResources2.item_value_restriction),
                            listItem.itemName,
                            listItem.itemMaxValue.amount,
                            context?.let { listItem.itemMaxValue.getSimplifiedLabel(it) }
                        )
                        break
                    }
                }
            }
        }
        if (errorMessage != null) {
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
        } else {
            ViewHelper.hideKeyboard(view)
            // Pending maps merge into itemValues. An existing map takes the new names through
            // putAll; otherwise the pending map object itself is stored. Clearing itemValueEdits
            // afterwards only empties the outer map, so the stored inner maps survive.
            itemValueEdits.forEach {
                if (itemValues.containsKey(it.key)) {
                    itemValues[it.key]?.let { value ->
                        value.putAll(it.value)
                    } ?: run {
                        itemValues[it.key] = mutableMapOf()
                        itemValues[it.key] = it.value
                    }
                } else {
                    itemValues[it.key] = it.value
                }
            }
            itemValueEdits.clear()
            // The adapter gets the committed values before it refreshes, so the rows show the new
            // choices.
            itemsAdapter?.setSelectedShelfLifeChanges(itemValues)
            itemsAdapter?.refreshGroups()
            hideDialog()
        }

    }

    /**
     * A tap on the dimmed area discards pending edits, just like Cancel.
     */
    private fun onDimmedClick(view: View) = onDialogCancelClick(view)

    /**
     * Builds one ProductConfigData per inventory key and saves it as JSON. The fragment is
     * dismissed at the end whether or not anything was saved.
     */
    private fun onSaveClick(view: View) {
        var combinedConfigData = mutableMapOf<String, ProductConfigData>()

        // When anything changed, the merge starts from the full loaded state: baseline
        // allow-partial flags first, then the loaded config data merged in through update.
        if (hasAllowPartialChanges() || hasItemValueChanges() || hasPrintCountChanges()) {

            val allowPartialData = allowPartialMap.mapValues { entry ->
                ProductConfigData().apply {
                    allowPartial = entry.value
                }
            }

            allowPartialData.forEach {
                val mapKey = it.key.inventoryItemKey ?: return@forEach
                val configData = combinedConfigData[mapKey]
                if (configData != null) {
                    configData.update(it.value)
                    combinedConfigData[mapKey] = configData
                } else {
                    combinedConfigData[mapKey] = it.value
                }
            }

            productConfigs.forEach {
                val mapKey = it.key.inventoryItemKey ?: return@forEach
                val configData = combinedConfigData[mapKey]
                if (configData != null) {
                    if (it.value != null) {
                        configData.update(it.value!!)
                        combinedConfigData[mapKey] = configData
                    }
                } else {
                    combinedConfigData[mapKey] = ProductConfigData()
                }
            }

        }

        // Each item's flag becomes its edit when one exists, and its baseline otherwise. The check
        // functions only read state, so calling them again gives the same answer.
        if (hasAllowPartialChanges()) {
            allowPartialMap.forEach {
                val key = it.key.inventoryItemKey ?: return@forEach
                var pipelineData = combinedConfigData[key]
                if (pipelineData == null) {
                    pipelineData = ProductConfigData()
                }
                pipelineData.allowPartial =
                    if (allowPartialEdits.contains(it.key)) allowPartialEdits[it.key] else allowPartialMap[it.key]
                combinedConfigData[key] = pipelineData
            }
        }

        // Print counts follow the same pattern; a null count leaves the entry's count fields as
        // they are.
        if (hasPrintCountChanges()) {
            printCountMap.forEach {
                val key = it.key.inventoryItemKey ?: return@forEach
                var data = combinedConfigData[key]
                if (data == null) {
                    data = ProductConfigData()
                }
                val countData = if (printCountEdits.contains(it.key)) {
                    printCountEdits[it.key]
                } else {
                    printCountMap[it.key]
                }
                countData?.let { data.modifyFromPrintCountData(it) }
                combinedConfigData[key] = data
            }
        }

        // Custom labels for changed shelf-life values are merged last.
        if (hasItemValueChanges()) {
            addDefaultPrintLabels(combinedConfigData)
        }

        val json = buildSaveJson(combinedConfigData)

        // With no changes nothing is added, so the array is empty. The else branch applies the
        // edit maps directly. It only produces output when changes exist but the baseline-driven
        // steps above added nothing, as when the baseline maps are empty.
        if (json.size() > 0) {
            context?.let { context ->
                PreppingProductsManager.saveProductsConfiguration(context, json.toString())
            }
        } else {

            if (hasItemValueChanges() || hasAllowPartialChanges() || hasPrintCountChanges()) {
                if (hasItemValueChanges()) {
                    addDefaultPrintLabels(combinedConfigData)
                }
                if (hasAllowPartialChanges()) {
                    allowPartialEdits.forEach {
                        val configKey = it.key.inventoryItemKey ?: return@forEach
                        val configData = combinedConfigData[configKey] ?: ProductConfigData()
                        configData.allowPartial = it.value
                        combinedConfigData[configKey] = configData
                    }
                }
                if (hasPrintCountChanges()) {
                    printCountEdits.forEach {
                        val configKey = it.key.inventoryItemKey ?: return@forEach
                        val configData = combinedConfigData[configKey] ?: ProductConfigData()
                        it.value?.let { count -> configData.modifyFromPrintCountData(count) }
                        combinedConfigData[configKey] = configData
                    }
                }
                context?.let { context ->
                    val json = buildSaveJson(combinedConfigData)
                    PreppingProductsManager.saveProductsConfiguration(context, json.toString())
                }
            }
        }
        FragmentDismisser.dismiss(this)
    }

    private fun onCancelClick(view: View){
        FragmentDismisser.dismiss(this)
    }

    /**
     * The adapter switches its own display mode; the flag here only picks which icon is shown.
     */
    private fun onSortToggleClick(view: View){
        itemsAdapter?.switchDisplayMode()
        alphabeticalSort = !alphabeticalSort
        if(alphabeticalSort == true){
            sortToggleButton?.setImageResource(DrawableResources.ic_display_categorized)
        } else {
            sortToggleButton?.setImageResource(DrawableResources.ic_display_alphabetically)
        }
    }

    /**
     * Hiding the toolbar keeps searchText, so the current filter stays applied.
     */
    private fun onSearchToggleClick(view: View){
        if (searchToolbar?.visibility == View.VISIBLE) {
            searchToolbar?.visibility = View.GONE
            searchToolbar?.clearFocus()
        } else {
            searchToolbar?.visibility = View.VISIBLE
            searchView?.requestFocus()
        }
    }

    /**
     * Both states use the same drawable; only the rotation, 0 or 90 degrees, tells them apart.
     */
    private fun onCategoriesToggleClick(view: View){
        categoriesExpanded = !categoriesExpanded
        itemsAdapter?.setAllCollapsed(categoriesExpanded)
        if(categoriesExpanded){
            categoriesToggleButton?.setImageResource(DrawableResources.disclose_right)
            categoriesToggleButton?.rotation = 0f
        } else {
            categoriesToggleButton?.setImageResource(DrawableResources.disclose_right)
            categoriesToggleButton?.rotation = 90f
        }
    }

    /**
     * Returns false, so the touch is not consumed.
     */
    private fun onNestedRecyclerTouch(v: View?, event: MotionEvent?): Boolean {
        hideDialog()
        return false
    }

    private fun onRecyclerTouch(v: View?, event: MotionEvent?): Boolean {
        hideDialog()
        return false
    }
}
