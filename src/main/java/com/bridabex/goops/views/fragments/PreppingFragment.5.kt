package com.bridabex.goops.views.fragments

import android.location.Location
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.email.ArrowPopup
import app.location.TrackerEventListener
import app.resources.ColorIds as AppColors
import conversion.MeasureConversion.OperationType
import conversion.MeasureConversion.TransferRole
import com.bridabex.goops.R
import com.bridabex.goops.adapters.PreppingCategoryScheduleAdapter
import com.bridabex.goops.adapters.PreppingSchedulerAdapter
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.database.entity.sync.PreppingProductsConfiguration
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.entity.FilterItem
import com.bridabex.goops.entity.PrintItem
import com.bridabex.goops.manager.AppSettings2
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.printflow.viewmodel.PrinterSettingsViewModel
import com.bridabex.goops.utilities.PreppingStatus
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.formatSignedPercent
import com.bridabex.goops.utilities.observeOnceForever
import com.bridabex.goops.viewmodel.PreppingCountsSharingViewModel
import com.bridabex.goops.viewmodel.PreppingThawingViewModel
import com.bridabex.goops.weather.viewmodel.WeatherViewModel
import com.bridabex.sharedcomponents.locationtracker.LocationTracker
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.bridabex.goops.subventory.utilities.AppLogger
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

class PreppingFragment : BaseFragment(), View.OnClickListener,
    PreppingSchedulerAdapter.PreppingRowListener,
    PreppingCategoryScheduleAdapter.ItemActionListener {

    companion object

    interface PreppingListener {
        fun onLoadingChanged(isLoading: Boolean)
        fun onDismiss3()
        fun onCountChanged(count: Int)
    }


    private var isTablet = false
    private var mode: String? = null
    private var fromLogin: Boolean = false

    private var adapter: PreppingSchedulerAdapter? = null
    private var categoryAdapter: PreppingCategoryScheduleAdapter? = null

    private var regionCode: String? = null
    private lateinit var storeNumber: String
    lateinit var filterItem: FilterItem
    private var dateFilter: PreppingStatus? = null
    private var lastUpdated: Date? = null

    private var barcodeCallback: ArrowPopup? = null
    private var thawingSchedule: PreppingThawingScheduleModel? = null

    private var itemCountMap: HashMap<String, PrintItem>? = null

    private var itemNameText: TextView? = null

    private var currentPrintCount = 0
    private var pendingCount = 0

    private var categoryToggleArrow: ImageView? = null



    private var preppingViewModel: PreppingThawingViewModel? = null

    private var rootView: View? = null
    private var backIcon: ImageView? = null
    private var searchIcon: ImageView? = null

    private val printerSettingsViewModel: PrinterSettingsViewModel by activityViewModels()

    private val preppingCountsViewModel: PreppingCountsSharingViewModel by activityViewModels()


    private var allItems: ArrayList<PreppingItemData> = arrayListOf()
    private var activeItems: ArrayList<PreppingItemData> = arrayListOf()

    /**
     * Only key presence is read, never the Boolean.
     */
    private var availableKeys: HashMap<String, Boolean> = hashMapOf()
    private var countedValues: HashMap<String, Double> = hashMapOf()
    private var allowPartial: Boolean = false
    private var allowPartialByKey: Map<String, Boolean> = hashMapOf()
    private var itemsBySubCategory: MutableMap<String, PreppingThawingItem> = mutableMapOf()
    private var productsConfiguration: PreppingProductsConfiguration? = null

    /**
     * Keyed by inventory item key. Holds the last print count, or the status values 0, -2 and -3
     * tested in handleThawingResult.
     */
    private var printStatusMap: HashMap<String, Int> = hashMapOf()

    private var bulkContainer: LinearLayout? = null
    private var bottomPanel: RelativeLayout? = null

    private fun loadWeather() {
        AppLogger.logScreenEvent("Getting weather info", "Prepping page", "")

        // Intervals of 120000, 60000 and 240000 ms, that is 2, 1 and 4 minutes.
        val options = LocationTracker.TrackerOptions(
            intervalMillis = 2 * 60 * 1000L,
            fastestIntervalMillis = 1 * 60 * 1000L,
            maxIntervalMillis = 4 * 60 * 1000L,
            priority = LocationTracker.LocationPriority.PRIORITY_BALANCED_POWER_ACCURACY
        )

        LocationTracker.getInstance().startTracking(options, object : TrackerEventListener {
            override fun onLocationsReceived(locations: List<Location>) {
                if (locations.isNotEmpty()) {
                    // Tracking stops on the first non-empty batch, since one fix is enough. Empty
                    // batches keep tracking running.
                    LocationTracker.getInstance().stopTracking()
                    val location = locations.first()

                    // Without a context, the location is not stored, but weather is still
                    // requested.
                    context?.let {
                        AppSharedPreferences.get(it).apply {
                            setLastKnownLocationLatitude(location.latitude)
                            setLastKnownLocationLongitude(location.longitude)
                            setLastKnownLocationTime(location.time)
                        }
                    }
                    weatherViewModel?.getWeatherWithDefaults(
                        location.latitude,
                        location.longitude,
                        ignoreUpdating = true
                    )
                }
            }
        })
    }

    /**
     * Sets printCount on the item in place. With a prediction, it is derived from the prediction
     * minus what is already counted. Without one, it comes straight from targetMeasureCount.
     */
    private fun updatePrintCount(
        calculatedCount: Int,
        preppingItem: PreppingItemData,
        predictedValue: Double?
    ) {
        if (predictedValue != null) {
            // A null key is looked up as "", which matches the entry built from a thawing item
            // whose inventoryKey is null.
            val thawingItem = itemsBySubCategory[preppingItem.inventoryItemKey ?: ""]

            val partialEnabled = if (thawingItem != null) {
                // A per-item partial setting overrides the global flag. A key with no entry falls
                // back to allowPartial.
                allowPartialByKey[thawingItem.inventoryKey] ?: allowPartial
            } else {
                allowPartial
            }
            var updatedTargetExpirationHours = PreppingThawingManager.calculateUpdatedValue(
                allowPartial=partialEnabled,
                predictedValue = predictedValue,
                floatPredictedValue = preppingItem.targetMeasureCount,
                bulkItemValue = preppingItem.sourceMeasureCount,
                isThawingRelated = preppingItem.preppingTimeData != null,
                factor = preppingItem.factor
            )
            // This conversion is skipped only when source and target counts are both 0.0. Mode
            // must equal "Thawing" exactly, and rows with disableBottlesContainers set are left
            // unconverted.
            if (mode == "Thawing"
                && updatedTargetExpirationHours != null
                && !updatedTargetExpirationHours.isNaN()
                && (preppingItem.sourceMeasureCount != preppingItem.targetMeasureCount
                        || preppingItem.sourceMeasureCount == preppingItem.targetMeasureCount
                        && preppingItem.sourceMeasureCount != 0.0)
                && preppingItem.disableBottlesContainers == false
            ) {
                val valuesPair = PreppingThawingManager.calculateTotal(
                    value = updatedTargetExpirationHours,
                    bulkItemValue = preppingItem.sourceMeasureCount,
                    floatPredicate = preppingItem.targetMeasureCount,
                    operationType = OperationType.UPDATE,
                    transferRole = TransferRole.TARGET,
                    allowPartial = partialEnabled
                )
                updatedTargetExpirationHours = valuesPair.targetValue
            }

            // Worked numbers: a target of 10.0 with calculatedCount 4 gives a batch of 6.0. A
            // calculatedCount of 12 gives -2.0, which is clamped to 0.0. A null target leaves the
            // batch null.
            var batch = updatedTargetExpirationHours?.minus(calculatedCount)
            if (batch != null && batch < 0.0) batch = 0.0
            var updatedSourceValue: Double? = batch
            if (mode == "Thawing"
                && batch != null
                && !batch.isNaN()
                && (preppingItem.sourceMeasureCount != preppingItem.targetMeasureCount
                        || preppingItem.sourceMeasureCount == preppingItem.targetMeasureCount
                        && preppingItem.sourceMeasureCount != 0.0)
                && preppingItem.disableBottlesContainers == false
            ) {
                val valuesPair = PreppingThawingManager.calculateTotal(
                    value = batch,
                    bulkItemValue = preppingItem.sourceMeasureCount,
                    floatPredicate = preppingItem.targetMeasureCount,
                    operationType = OperationType.UPDATE,
                    transferRole = TransferRole.SOURCE,
                    allowPartial = partialEnabled
                )
                updatedSourceValue = valuesPair.sourceValue
            }

            // The displayed value is derived from the source-side batch, not from the target, so
            // in Thawing mode the print count follows source units.
            val valueForDisplay = PreppingThawingManager.calculateUpdatedValue(
                allowPartial=partialEnabled,
                floatPredictedValue = preppingItem.targetMeasureCount,
                bulkItemValue = preppingItem.sourceMeasureCount,
                factor = preppingItem.factor,
                predictedValue = updatedSourceValue,
                isThawingRelated = preppingItem.preppingTimeData != null
            )
            // Falls back to 1 whenever calculateCount yields null.
            preppingItem.printCount = calculateCount(
                value = valueForDisplay,
                factor = preppingItem.factor
            ) ?: 1
        } else {
            preppingItem.printCount = calculateCount(
                value = preppingItem.targetMeasureCount,
                factor = preppingItem.factor
            ) ?: 1
        }
    }

    /**
     * Null shelf lives are dropped. distinct keeps first-seen order.
     */
    private fun getDistinctShelfLives(unFilteredItems: ArrayList<PreppingItemData>): List<Double> {
        val validExpiration = unFilteredItems
            .mapNotNull { it.shelfLifeInHours }
        return validExpiration.distinct()
    }

    private fun refreshCounts() {
        context?.let {
            regionCode?.let {
                preppingViewModel?.loadItems(it, storeNumber = storeNumber)
                    ?.let { thawingList->
                        thawingList.preppingThawingList?.let {
                            // The map is cleared first so items dropped from the new list do not
                            // linger. If two items share an inventoryKey, associateBy keeps the
                            // last one.
                            itemsBySubCategory.clear()
                            itemsBySubCategory.putAll(it.associateBy { it.inventoryKey ?: "" })
                            categoryAdapter?.notifyDataSetChanged()
                            adapter?.notifyDataSetChanged()
                        }
                    }
            }
        }
        // The counts fragment is refreshed even when context or region code is missing.
        findCountsFragment()?.setUpAdapters()
    }

    private fun hideBulkContainer() {
        bulkContainer?.visibility = View.GONE
    }

    private fun showBulkChangeBar(view: View) {
        val context = context ?: return
        Utilities.hideKeyboard(activity)
        barcodeCallback?.showWithTint(
            view, ContextCompat.getColor(
                context,
                AppColors.colorPrimary
            )
        )
        val popupView = barcodeCallback?.contentView
        val cancelBtn = popupView?.findViewById<TextView?>(R.id.btn_prep_bulk_change_cancel)
        val applyBtn = popupView?.findViewById<TextView?>(R.id.btn_prep_bulk_change_apply)
        val percentageTextView = popupView?.findViewById<TextView?>(R.id.percentageTextView)
        val incrementButton = popupView?.findViewById<ImageView?>(R.id.incrementPercentage)
        val decrementButton = popupView?.findViewById<ImageView?>(R.id.decrementPercentage)
        // Starts from the value most eligible rows share, or 0 without a strict majority.
        var percentage = computeMajorityPercentage()

        // Stores the new percentage and shows it in the popup
        fun setPercentageText(percentInt: Int) {
            percentage = percentInt
            percentageTextView?.text = (percentInt / 100.0).formatSignedPercent()
        }

        percentageTextView?.text = percentage.toDouble().div(100.0).formatSignedPercent()
        setPercentageText(percentage)

        // Steps by 5, and is allowed only while the value is below 100.
        incrementButton?.setOnClickListener {
            if (percentage < 100) {
                setPercentageText(percentage + 5)
            }
        }

        // Steps by 5, and is allowed only while the value is above -100.
        decrementButton?.setOnClickListener {
            if (percentage > -100) {
                setPercentageText(percentage - 5)
            }
        }

        applyBtn?.setOnClickListener {
            // Shadows the stepper value with a fraction, for example 25 becomes 0.25.
            val percentage = percentage.toDouble() / 100.0
            // Rows with disableBottlesContainers set, no key, or no thawing entry are skipped.
            val eligibleItems = activeItems.filter { it.disableBottlesContainers != true }
            eligibleItems.forEach { item ->
                val itemKey = item.inventoryItemKey ?: return@forEach
                val thawingItem = findThawingItem(itemKey) ?: return@forEach
                thawingItem.isEdited = true
                // The text is computed before the update request, which completes later through an
                // observer.
                val textualValue = item.calculateFieldForPercentage(percentage)
                requestThawingUpdate(item)
                thawingItem.userContainersPercentage = percentage
                PreppingDashboardManager.updateThawingItemCountString(
                    itemKey,
                    thawingItem,
                    productsConfiguration
                )
                // Assigned after updateThawingItemCountString, so this text replaces any count
                // string that call wrote to the same field.
                thawingItem.availableContainersCountString = textualValue
            }
            hideBulkContainer()
            categoryAdapter?.notifyDataSetChanged()
            adapter?.notifyDataSetChanged()
            AnalyticsManager.logPreppingBulkChanged()
        }
        cancelBtn?.setOnClickListener {
            hideBulkContainer()
        }
        bottomPanel?.visibility = View.VISIBLE
    }

    /**
     * Needs strictly more than half of the eligible items to share one value. With 5 eligible
     * items, total / 2 is 2, so 3 must agree. Items without a thawing entry count toward the total
     * but add no value. A shared 0.25 returns 25; no majority returns 0.
     */
    private fun computeMajorityPercentage(): Int {
        val eligibleItems = activeItems.filterNot { it.disableBottlesContainers }
        val total = eligibleItems.size
        val values = eligibleItems
            .mapNotNull { item ->
                val thawingItem = findThawingItem(item.inventoryItemKey)
                thawingItem?.userContainersPercentage
            }
        val counts = values.groupingBy { it }.eachCount()
        val majority = counts.maxByOrNull { it.value }
        val percentage = if (majority != null && majority.value > total / 2) {
            (majority.key * 100)
        } else {
            0.0
        }
        return percentage.toInt()
    }

    private fun requestThawingUpdate(preppingItemData: PreppingItemData) {
        val regionCode = regionCode
        val context = context
        // Without a region code or context, no request is made and no handler runs.
        if (regionCode == null || context == null) return
        // -1.0 is passed when no counted value exists for the key.
        val platformQuantity = countedValues[preppingItemData.inventoryItemKey ?: ""] ?: -1.0
        PreppingThawingManager.observePreppingItem(
            context = context,
            preppingItem = preppingItemData,
            regionCode = regionCode,
            platformQuantity = platformQuantity
        ).observeOnceForever { item -> handleThawingResult(preppingItemData, item) }
    }

    /**
     * Runs once per request. It applies the result when non-null, then records a print count or
     * the -3 status only if a thawing entry exists for the key. Adapters are refreshed in every
     * case.
     */
    private fun handleThawingResult(
        preppingItemData: PreppingItemData,
        item: PreppingThawingItem?
    ) {
        // Make sure we have a non-null item
        if (item != null) {
            applyThawingItem(item, preppingItemData)
        }

        val existingItem = findThawingItem(preppingItemData.inventoryItemKey)
        if (existingItem != null) {
            context?.let { ctx ->
                regionCode?.let { code ->
                    PreppingThawingManager.getPendingCount(ctx, code)?.let { pendingCount = it }
                }
            }

            val preppingItem = findAvailableKey(preppingItemData)
            val itemName = preppingItemData.itemName
            val totalCount = itemCountMap?.get(preppingItem)

            // The else branch also runs when itemCountMap is null or has no entry, so those items
            // get the -3 status.
            if (preppingItem != null && itemName != null && totalCount != null) {
                val previousStatus = printStatusMap[preppingItem]
                // With no earlier status for the key, nothing is stored or saved in this branch.
                if (previousStatus != null) {
                    val prevCount = previousStatus
                    // The print count only grows. With a previous count of 2 and a printCount of
                    // 5, diff is 3 and the count becomes 5. With a printCount of 1, it stays 2.
                    val diff = preppingItemData.printCount - prevCount

                    context?.let { ctx ->
                        val previousState = printStatusMap[preppingItem]
                        // This increments the pendingCount that was just reloaded from the
                        // manager, so the reload must stay before this step.
                        if (previousState != null && previousState == 0) pendingCount++

                        // Update current print count
                        currentPrintCount = prevCount
                        if (diff >= 1) {
                            currentPrintCount = prevCount + diff
                            printStatusMap[preppingItem] = currentPrintCount
                        }

                        // Update prepping item with print count
                        preppingItemData.printCount = currentPrintCount
                    }

                    val printedItemKey = findAvailableKey(preppingItemData)
                    if (printedItemKey != null) {
                        printStatusMap[printedItemKey] = currentPrintCount
                    }

                    val updatedKey = findAvailableKey(preppingItemData)
                    context?.let { ctx ->
                        if (updatedKey != null) {
                            val finalRegionCode = regionCode ?: return@let
                            // Every row sharing this inventory key gets the same print count, so
                            // duplicate rows stay in step.
                            val allMatchingItems =
                                allItems.filter { item -> item.inventoryItemKey == preppingItemData.inventoryItemKey }
                            allMatchingItems.forEach { item -> item.printCount = currentPrintCount }

                            val preppingUpdatedTime = Date()
                            // The saved item counts as manually changed only when the thawing item
                            // has an unscheduledPreppingKey. Origin is the source measure name in
                            // Thawing mode, otherwise the target measure name.
                            PreppingThawingManager.saveThawingItem(
                                ctx,
                                finalRegionCode,
                                updatedKey,
                                null,
                                preppingUpdatedTime,
                                currentPrintCount.toDouble(),
                                null,
                                false,
                                isManuallyChanged = existingItem.unscheduledPreppingKey != null,
                                origin = if (mode == "Thawing") preppingItemData.sourceMeasureName else preppingItemData.targetMeasureName,
                                item = preppingItemData,
                                items = productsConfiguration,
                                action = ThawingItemSaveAction(
                                    thawingItem = existingItem,
                                    prepDate = preppingUpdatedTime,
                                    fragment = this@PreppingFragment,
                                    context = ctx,
                                    merchantKey = finalRegionCode
                                )
                            )
                        }
                    }
                }
            } else {
                // A previous status of -2 adds one pending item before the status is overwritten
                // with -3.
                val fallbackPrintedItemKey = findAvailableKey(preppingItemData)
                if (fallbackPrintedItemKey != null) {
                    val previousState = printStatusMap[fallbackPrintedItemKey]
                    if (previousState != null && previousState == -2) pendingCount++
                    printStatusMap[fallbackPrintedItemKey] = -3
                }

                val updatedKey = findAvailableKey(preppingItemData)
                context?.let { ctx ->
                    if (updatedKey != null) {
                        val finalRegionCode = regionCode ?: return@let
                        val allMatchingItems =
                            allItems.filter { item -> item.inventoryItemKey == preppingItemData.inventoryItemKey }
                        allMatchingItems.forEach { item -> item.printCount = currentPrintCount }

                        val preppingUpdatedTime = Date()
                        PreppingThawingManager.saveThawingItem(
                            ctx,
                            finalRegionCode,
                            updatedKey,
                            null,
                            preppingUpdatedTime,
                            -3.0,
                            null,
                            false,
                            isManuallyChanged = existingItem.unscheduledPreppingKey != null,
                            origin = if (mode == "Thawing") preppingItemData.sourceMeasureName else preppingItemData.targetMeasureName,
                            item = preppingItemData,
                            items = productsConfiguration,
                            action = UnprintedThawingItemSaveAction(
                                thawingItem = existingItem,
                                prepDate = preppingUpdatedTime,
                                context = ctx,
                                fragment = this@PreppingFragment,
                                merchantKey = finalRegionCode
                            )
                        )
                    }
                }
            }
        }

        categoryAdapter?.notifyDataSetChanged()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Only the presence of the key matters: an entry mapped to false still counts as available. A
     * null key returns null.
     */
    private fun findAvailableKey(preppingItemData: PreppingItemData): String? {
        val key = availableKeys[preppingItemData.inventoryItemKey]

        return if (key != null) {
            preppingItemData.inventoryItemKey
        } else {
            null
        }
    }

    /**
     * Returns null when no fragment has that tag or it has another type.
     */
    private fun findCountsFragment(): PreppingCountsFragment? {
        return activity?.supportFragmentManager?.findFragmentByTag("VISIBLE_FRAGMENT")
                as? PreppingCountsFragment
    }

    /**
     * A null key returns null without a lookup, so unlike the "" lookup in updatePrintCount, it
     * never reaches the "" entry.
     */
    private fun findThawingItem(key: String?): PreppingThawingItem? {
        return key?.let { itemsBySubCategory[it] }
    }

    private fun isTabletMode(): Boolean {
        return isTablet || AppSettings2.isTablet()
    }

    /**
     * Holds the view's top-left x and y on screen, in that order.
     */
    private fun getScreenLocation(view: ViewGroup): IntArray {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }

}
