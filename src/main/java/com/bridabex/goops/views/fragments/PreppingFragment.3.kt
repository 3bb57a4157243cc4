package com.bridabex.goops.views.fragments

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import app.weather.WeatherServiceInfo
import com.bridabex.goops.StringResources2
import com.bridabex.goops.adapters.FilterAdapter2
import com.bridabex.goops.adapters.PreppingCategoryScheduleAdapter
import com.bridabex.goops.adapters.PreppingSchedulerAdapter
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.database.entity.sync.PreppingProductsConfiguration
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.database.interfaces.MainDao
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingItemDao
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingScheduleDao
import com.bridabex.goops.entity.FilterItem
import com.bridabex.goops.entity.PrintItem
import com.bridabex.goops.manager.AppSettings2
import com.bridabex.goops.manager.FloatingPopup
import com.bridabex.goops.manager.PreppingProductsManager
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.addMinutes
import com.bridabex.goops.utilities.canPrint
import com.bridabex.goops.utilities.observeOnceForever
import com.bridabex.goops.viewmodel.PreppingThawingViewModel
import com.bridabex.goops.weather.model.WeatherData
import java.net.ConnectException
import java.util.Date
import app.model2.PreppingThawingList
import com.bridabex.goops.subventory.utilities.AppLogger
import app.email.ArrowPopup

class PreppingFragment : BasePageDialogFragment(), View.OnClickListener, PreppingSchedulerAdapter.PreppingRowListener, PreppingCategoryScheduleAdapter.ItemActionListener {

    private var rootView: View? = null
    private var allItems = ArrayList<PreppingItemData>()
    private var expandedItems: ArrayList<String>? = null
    private var countedValues = HashMap<String, Double>()
    private var printStatusMap = HashMap<String, Int?>()
    private var bottomPanel: RelativeLayout? = null

    private var currentPrintCount: Int = 0
    private var closeButtonText: TextView? = null
    private var noItemsText: TextView? = null
    private var emptyIcon: ImageView? = null
    private var searchView: SearchView? = null

    private var itemPredictions = HashMap<String, Int>()
    private var availableKeys = HashMap<String, Double>()

    private var preppingThawingItemDao: PreppingThawingItemDao? = null


    lateinit var filterItem: FilterItem
    private var itemsBySubCategory: MutableMap<String, PreppingThawingItem> = LinkedHashMap()
    private var preppingThawingScheduleDao: PreppingThawingScheduleDao? = null

    private lateinit var mainDao: MainDao


    private var configurationCache: Map<String, Map<String, Number>> = HashMap()


    private lateinit var storeNumber: String


    private var mode: String? = null


    private var progressBar: ProgressBar? = null
    private var regionCode: String? = null


    private var listener: PreppingListener? = null

    private var preppingViewModel: PreppingThawingViewModel? = null
    private var thawingSchedule: PreppingThawingScheduleModel? = null

    private var isLoading = false
    private var isSearchOpen = false
    private var productsConfigurations: Map<String, PreppingProductsConfiguration>? = null
    private var itemsMap: Map<String, Any>? = null
    private var filtersAdapter: FilterAdapter2? = null
    private var arrowPopup: ArrowPopup? = null
    private var secondaryArrowPopup: ArrowPopup? = null
    private var floatingPopup: FloatingPopup? = null
    private var itemCountMap: HashMap<String, PrintItem>? = null
    private var printDialog: PrintLabelDialogFragment? = null


    interface PreppingListener {
        fun onLoadingChanged(changed: Boolean)
        fun onDismiss3()
        fun onCountChanged(count: Int)
    }

    companion object

    // -------------------------------------------------------------------------
    // Weather
    // -------------------------------------------------------------------------

    private fun onWeatherDataLoaded(data: WeatherData?) {
        updateWeatherDisplay(data)
    }

    private fun updateWeatherDisplay(weatherData: WeatherData?) {
        // The loading state ends before the data checks, so the spinner hides even when there is
        // nothing to show.
        progressBar?.visibility = View.GONE
        closeButtonText?.visibility = View.VISIBLE
        emptyIcon?.visibility = View.VISIBLE

        val response = weatherData?.result ?: return
        val weatherList = response.weather ?: return
        if (weatherList.isEmpty()) return

        // Only the first weather entry is shown.
        closeButtonText?.text = weatherList[0].description?.capitalize()
        val icon = weatherList[0].icon ?: return
        WeatherServiceInfo.iconResource(icon)?.let {
            emptyIcon?.setImageResource(it)
        }
    }

    // -------------------------------------------------------------------------
    // Main data display
    // -------------------------------------------------------------------------

    private fun displayPreppingData(data: PreppingThawingList) {
        val markupPercent = (AppSettings2.getMarkupPercent() / 100).toDouble()

        AppLogger.logScreenEvent("Displaying prepping/thawing data", "Prepping", "")

        if (data.error != null) {
            if (data.error is ConnectException) showError(getString(StringResources2.str_error))
            else showError(getString(StringResources2.str_error))
            return
        }

        itemPredictions = HashMap(thawingSchedule?.manualProducts ?: HashMap())

        // Manual quantities win; otherwise the prediction is marked up, or forced to 1 in the alternate layout.
        val newAvailableKeys = thawingSchedule?.products?.mapValues { (key, value) ->
            var quantity = value.toDouble()
            // Markup applies only to predictions without a manual quantity. A prediction of 10
            // with a markup fraction of 0.2 becomes 12.
            if (itemPredictions[key] == null && markupPercent != 0.0) {
                quantity += quantity * markupPercent
            }
            val manualQuantity = itemPredictions[key]
            if (manualQuantity != null) {
                quantity = manualQuantity.toDouble()
            } else if (isAlternateLayout()) {
                quantity = 1.0
            }
            quantity
        } ?: HashMap()
        // This is copied into a HashMap so that onThawingItemCreated can write into availableKeys.
        availableKeys = HashMap(newAvailableKeys)

        data.preppingThawingList?.let { list ->
            val newItemsBySubCategory = LinkedHashMap<String, PreppingThawingItem>()
            // Items without an inventoryKey all share the "" key. A later item with the same key
            // replaces an earlier one.
            list.forEach { item -> newItemsBySubCategory[item.inventoryKey ?: ""] = item }
            itemsBySubCategory = LinkedHashMap(newItemsBySubCategory)

            val newCountedValues = HashMap<String, Double>().apply {
                list.forEach { item ->
                    item.inventoryKey?.let { key ->
                        if (item.userContainersValue != -1.0) {
                            put(key, item.userContainersValue ?: 0.0)
                        }
                    }
                }
            }
            // If nothing in this list was counted, the previous counts are kept instead of being
            // cleared.
            if (newCountedValues.isNotEmpty()) countedValues = newCountedValues
        }

        // Without a context or region code, nothing past this point is loaded.
        val context = context ?: return
        val scheduleKey = regionCode ?: return
        // This is read before loadPreppingData runs. Only whether it is null matters, passed on to
        // createThawingItem.
        val existing = preppingViewModel?.getSchedule(scheduleKey)

        loadPreppingData(scheduleKey, mode, context)


        if (!data.preppingThawingList.isNullOrEmpty()) {
            val keysToFetch = data.preppingThawingList?.mapNotNull { it.configKey } ?: return

            fetchProductsConfigurations(context, keysToFetch).observeOnceForever { configurations ->
                if (!configurations.isNullOrEmpty()) {
                    // An empty or null result keeps the previous configurations. Null entries are
                    // dropped, and for a duplicate key the last one wins.
                    productsConfigurations = configurations.filterNotNull().associateBy { it.key }
                }
                // The schedule items are built only after the configurations arrive. The callback
                // fires once.
                runWhenContextReady(ScheduleItemsAction(this, context, scheduleKey, existing))
            }
        } else {
            runWhenContextReady {
                for (item in allItems) {
                    val inventoryKey = findAvailableKey(item) ?: continue
                    val cachedValue = countedValues[inventoryKey]
                    // A counted value takes priority. The starting value becomes 0 and the count
                    // goes in as the override. Without a count the prediction is the starting
                    // value and -1.0 marks the override as unset.
                    val startingValue = if (cachedValue != null) 0.0 else availableKeys[inventoryKey] ?: 0.0
                    val overriddenValue = cachedValue ?: -1.0
                    // 0 marks items that print a label and -2 marks those that do not. The value
                    // is passed on as a double.
                    val overriddenShelfLife = if (item.canPrint()) 0 else -2
                    // Only the "Thawing" mode prints the source measure name. Any other mode,
                    // including null, uses the target name.
                    val printedName = if (mode == "Thawing") item.sourceMeasureName
                    else item.targetMeasureName
                    val newThawingItem = PreppingThawingManager.createThawingItem(
                        context, scheduleKey, inventoryKey, startingValue,
                        overriddenShelfLife.toDouble(), overriddenValue, existing == null, printedName
                    )
                    // A newly created item replaces any item already held under the same key.
                    itemsBySubCategory[newThawingItem.inventoryKey ?: ""] = newThawingItem
                }
                // This drops the "" entry that collects items without an inventoryKey.
                val emptyKeyFiltered = itemsBySubCategory.filterKeys { it.isNotEmpty() }
                itemsBySubCategory = emptyKeyFiltered.toMutableMap()
                val items = itemsBySubCategory.values.toList()
                // Insertion runs off the calling thread. The callback receives the same list that
                // was inserted.
                Utilities.runAsync(
                    ThawingItemsInsertAction(this, items, scheduleKey, context),
                    UpdateItemsCallback(this, context, items)
                )
            }
        }


    }

    private fun fetchProductsConfigurations(context: Context, preppingThawingKeysList: List<String>): LiveData<List<PreppingProductsConfiguration>> {
        return PreppingProductsManager.fetchConfigurationsByKeys(context, preppingThawingKeysList)
    }

    // -------------------------------------------------------------------------
    // Search and popups
    // -------------------------------------------------------------------------

    private fun onListTouched(): Boolean {
        arrowPopup?.dismiss()
        secondaryArrowPopup?.dismiss()
        floatingPopup?.hide()
        bottomPanel?.visibility = View.GONE
        // Returning false leaves the touch unconsumed so the list still scrolls.
        return false
    }

    private fun onCancelSearchClicked() {
        searchView?.f()
        updateDisplayIcon()
    }

    private fun onSearchToggleClicked(fragmentView: View) {
        arrowPopup?.dismiss()
        searchView?.isFocusable = true
        if (isSearchOpen) {
            resetSearchIcon()
        } else {
            showSearchBar(fragmentView.context)
        }
        // The flag flips after the branch, so the branch sees the state from before the click.
        isSearchOpen = !isSearchOpen
    }

    // -------------------------------------------------------------------------
    // Printing
    // -------------------------------------------------------------------------

    private fun onThawingItemCreated(createdPreppingThawingItem: PreppingThawingItem, preppingItemData: PreppingItemData) {
        itemsBySubCategory[createdPreppingThawingItem.inventoryKey ?: ""] = createdPreppingThawingItem
        // A null containersValue is recorded as 1.0 here, but as 0.0 in countedValues.
        availableKeys[createdPreppingThawingItem.inventoryKey ?: ""] = createdPreppingThawingItem.containersValue ?: 1.0
        createdPreppingThawingItem.inventoryKey?.let { inventoryKey ->
            var printedStatus = -1
            if (createdPreppingThawingItem.isCompletedFromPrintingOrPrepping) {
                if (createdPreppingThawingItem.printedValue != -2) {
                    createdPreppingThawingItem.printedValue?.let { printedStatus = it }
                } else {
                    printedStatus = -3
                }
            } else {
                createdPreppingThawingItem.printedValue?.let { printedStatus = it }
            }
            printStatusMap[inventoryKey] = printedStatus
            // -1.0 means not counted, so it never enters countedValues. A null value is stored as
            // 0.0.
            if (createdPreppingThawingItem.containersValue != -1.0) {
                countedValues[inventoryKey] = createdPreppingThawingItem.containersValue ?: 0.0
            }
        }
        buildPrintItem(preppingItemData, itemsBySubCategory)
        refreshPrintItems()
    }

    private fun handlePrintClick(item: PreppingItemData, thawingItem: PreppingThawingItem?) {
        val savedThawingItem = item.inventoryItemKey?.let { itemsBySubCategory[it] }
        val completedTimeMillis = savedThawingItem?.completedTimeLong?.let { Date(it) }

        // Hours come from the sum of this item's cached configuration values, else
        // shelfLifeInHours, else 0. With values 12 and 6 that is 18 hours, so 1080 minutes are
        // added. The hours are truncated first, so 1.5 hours adds only 60 minutes.
        val subItemValues = configurationCache[item.inventoryItemKey?:""]
        var totalHours = (subItemValues?.entries?.sumOf { it.value.toDouble() }
            ?: item.shelfLifeInHours) ?: 0.0

        val expiryDate = if (completedTimeMillis != null) addMinutes(completedTimeMillis, totalHours.toInt() * 60) else null

        // Print options appear only for an item with a completion time whose expiry is still
        // ahead. Items never completed, or already expired, are updated and the dialog is
        // dismissed.
        if (expiryDate != null && expiryDate.after(Date())) {
            printDialog?.showPrintOptions { onPrintNow(item, savedThawingItem, currentPrintCount, this.view as ViewGroup?) }
        } else {
            onItemUpdated(item, thawingItem, currentPrintCount)
            printDialog?.dismiss()
        }
    }

    private fun refreshPrintItems() {
        val keys = ArrayList<String>()
        allItems.forEach { item ->
            keys.add(item.printingTupleProductKey(storeNumber))
        }
        // Both a null result and null entries are tolerated. Products are matched by key, and the
        // last duplicate wins.
        val products = ArrayList(mainDao.fetchProductsByKeys(keys) ?: emptyList()).filterNotNull()
        if (products.isNotEmpty()) {
            val productMap = products.associateBy { it.key }
            allItems.forEach { item ->
                val key = item.printingTupleProductKey(storeNumber)
                val product = productMap[key]
                val tuple = product?.printingTuple()
                val predictedKey = findAvailableKey(item)
                if (predictedKey != null) {
                    // Only items already in itemCountMap get new names. No entries are added here.
                    val existingItem = itemCountMap?.get(predictedKey)
                    existingItem?.let {
                        val printName = tuple?.first.toString()
                        val printLongName = tuple?.second
                        // Blank names never overwrite the existing ones.
                        if (printName.trim().isNotEmpty()) it.itemName = printName
                        if (printLongName != null && printLongName.trim().isNotEmpty()) it.subtitle = printLongName
                        itemCountMap?.put(predictedKey, it)
                    }
                }
            }
        }
    }

    private fun printLabel(preppingItem: PreppingItemData, preppingThawingItem: PreppingThawingItem?, printCount: Int?) {
        AppLogger.logScreenEvent("Click on print label [printLabel] of ${preppingItem.itemName}", "Prepping page", "")
        printItemLabel(preppingItem, preppingThawingItem, printCount)
    }

    /**
     * Without a context the action is silently dropped. Otherwise it runs only after
     * fetchConfiguration and then loadConfiguration have completed.
     */
    private fun runWhenContextReady(c: () -> Unit) {
        context?.let { ctx ->
            fetchConfiguration(ctx) {
                loadConfiguration(ctx, ConfigurationLoadedAction(this, c))
            }
        }
    }

}
