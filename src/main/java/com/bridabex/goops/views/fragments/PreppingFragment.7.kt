package com.bridabex.goops.views.fragments

import android.content.Context
import android.view.View
import android.widget.TextView
import app.email.ArrowPopup
import com.bridabex.goops.StringResources2
import com.bridabex.goops.adapters.PreppingCategoryScheduleAdapter
import com.bridabex.goops.adapters.PreppingSchedulerAdapter
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.interfaces.MainDao
import com.bridabex.goops.entity.FilterItem
import com.bridabex.goops.entity.FilterOption
import com.bridabex.goops.entity.FilterOptionWithValue
import com.bridabex.goops.manager.AppSettings2
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.manager.PrintLabelRenderer
import com.bridabex.goops.utilities.Utilities
import kotlin.jvm.internal.Ref.IntRef
import math.MathUtils

/**
 * Dialog page listing prepping items, with per-item percentage adjustment and a set of filters
 * whose order depends on the device layout.
 */
class PreppingFragment : BasePageDialogFragment(), View.OnClickListener,
    PreppingCategoryScheduleAdapter.PreppingRowListener, PreppingSchedulerAdapter.ItemActionListener {

    private var isInitialized = false
    private var printLabelRenderer: PrintLabelRenderer? = null
    private var valueTextView: TextView? = null
    private var arrowPopup: ArrowPopup? = null
    private var currentIndex = 0
    private var mainDao: MainDao? = null
    private var isTablet = false
    private var allItems = ArrayList<PreppingItemData>()
    private var filterItems: List<FilterItem> = emptyList()
    private var cancelRequested = false

    interface PreppingListener {
        fun onDismiss3()

        fun onCountChanged(count: Int)

        fun onLoadingChanged(isLoading: Boolean)
    }

    companion object {

        // Raises the percentage by 5 (up to 100) and shows the resulting value.
        private fun onPercentageAdjustClick(
            fragment: PreppingFragment,
            percentage: IntRef,
            preppingItemData: PreppingItemData,
            showRawEstimate: Boolean,
            context: Context,
            valueTypeTextView: TextView,
            shelterClickView: View
        ) {

            // When cancelRequested is set, no adjustment happens; the popup is closed and the
            // premium dialog is shown instead.
            if (!fragment.cancelRequested) {

                // A locked adjustment leaves everything unchanged and does not close the popup.
                if (AppSettings2.isAdjustmentLocked()) {
                    return
                }
                var newPercentage = percentage.element
                // At 100 or above nothing changes and the displayed value is not refreshed; 95
                // becomes 100, then stays there.
                if (newPercentage < 100) {
                    newPercentage += 5
                    setPercentage(percentage, valueTypeTextView, newPercentage)
                    // Reads percentage.element back, so the value shown follows whatever
                    // setPercentage stored.
                    val usageRaw = fragment.calculatePercentageValue(percentage.element, preppingItemData)
                    if (usageRaw != null) {
                        if (showRawEstimate) {
                            fragment.valueTextView?.text = Utilities.formatValue(usageRaw)
                        } else {
                            val usageBins = preppingItemData.factor
                            if (usageBins != null) {
                                // Shows whole bins, e.g. usageRaw 12.0 with factor 5 gives 2.4,
                                // rounded to 2; with no factor the text is left as it was.
                                val bins = MathUtils.round(usageRaw / usageBins.toDouble()).toDouble()
                                fragment.valueTextView?.text = Utilities.formatValue(bins)
                            }
                        }
                    }
                }
            } else {
                fragment.arrowPopup?.dismiss()
                fragment.showPremiumDialog(context)
            }
        }
    }

    // Builds the filter list; its order depends on the device layout.
    private fun buildFilters() {
        // Option 0 ("all") passes every item; option 1 ("this session only") starts selected and
        // passes only items with an inventory value. A null key is looked up as "".
        val productsFilterItem = FilterItem(getString(StringResources2.products), { unFilteredItem, options ->
            if (options[0].isSelected) return@FilterItem true
            if (options[1].isSelected) {
                val predictedValues = inventoryValues
                if (predictedValues[unFilteredItem.inventoryItemKey ?: ""] != null) {
                    return@FilterItem true
                }
            }
            return@FilterItem false
        }).also {
            it.items.add(0, FilterOption(getString(StringResources2.all)))
            it.items.add(1, FilterOption(getString(StringResources2.this_session_only), true, true))
        }
        val printedFilterItem = FilterItem(getString(StringResources2.printed), { unFilteredItem, options ->
            if (unFilteredItem == null) return@FilterItem false
            // The target is the predicted amount, else the manually set amount,
            // else the inventory value; otherwise we'll fall back to 1
            var target = 1.0
            // Each lookup is guarded by a non-null check, so the 1.0 fallbacks are only reached
            // when every source is missing.
            if(predictedByKey.get(unFilteredItem.inventoryItemKey ?: "") != null) {
                target = predictedByKey.get(unFilteredItem.inventoryItemKey ?: "") ?: 1.0
            }else if(thawingScheduleModel?.manualProducts
                    ?.get(unFilteredItem.inventoryItemKey ?: "") != null){
                target = thawingScheduleModel?.manualProducts?.get(unFilteredItem.inventoryItemKey ?: "")?.toDouble() ?: 1.0
            }else{
                if(inventoryValues[unFilteredItem.inventoryItemKey ?: ""] != null){
                    target = inventoryValues[unFilteredItem.inventoryItemKey ?: ""] ?: 1.0
                }
            }

            val preppingThawingItem = getPreppingThawingItem(unFilteredItem.inventoryItemKey)
            val counted = preppingThawingItem?.countValue ?: 0.0
            val isPrinted = preppingThawingItem?.isPrinted == true
            // Printed always counts as reached; otherwise the count must meet the target, e.g.
            // target 4 with 3 counted is not reached. An item with no record and no data compares
            // 0 against 1, so it is not reached.
            val hasReachedTarget = isPrinted || (target - counted) <= 0

            // Option indices match the order the options are added below; reordering them changes
            // which branch each option hits.
            when {
                options[0].isSelected -> true
                options[1].isSelected && hasReachedTarget -> true
                options[2].isSelected && !hasReachedTarget -> true
                else -> false
            }
        }).also {
            it.items.add(0, FilterOption(getString(StringResources2.all), true, true))
            it.items.add(1, FilterOption(getString(StringResources2.yes)))
            it.items.add(2, FilterOption(getString(StringResources2.no)))
        }

        // A null printLabel is treated the same as false.
        val canDoLabelFilterItem = FilterItem(getString(StringResources2.label_printing), { unFilteredItem, options ->
            when {
                options[0].isSelected -> true
                options[1].isSelected -> unFilteredItem.printLabel == true
                options[2].isSelected -> unFilteredItem.printLabel != true
                else -> false
            }
        }).also {
            it.items.add(0, FilterOption(getString(StringResources2.all), true, true))
            it.items.add(1, FilterOption(getString(StringResources2.yes)))
            it.items.add(2, FilterOption(getString(StringResources2.no)))
        }

        val suggestedUnchangedFilter = FilterItem(getString(StringResources2.quantity), { unFilteredItem, options ->
            if (unFilteredItem == null) return@FilterItem false

            // True when the item has no fixed manual quantity
            val isManualItem = thawingScheduleModel
                ?.manualProducts
                ?.get(unFilteredItem.inventoryItemKey ?: "") == null

            // Get the predicted value
            val predicted = predictedByKey[unFilteredItem.inventoryItemKey ?: ""]

            val manualFixedValue =
                thawingScheduleModel?.manualProducts?.get(unFilteredItem.inventoryItemKey ?: "")?.toDouble()

            // Get the inventory value
            val inventoryValue = inventoryValues[unFilteredItem.inventoryItemKey ?: ""]

            val activity = unFilteredItem.activity
            val preppingThawingItem = getPreppingThawingItem(unFilteredItem.inventoryItemKey)

            // Build prepping item value
            val preppingItemValue = PreppingThawingManager.buildItemValue(
                activity,
                unFilteredItem,
                preppingThawingItem,
                inventoryValue,
                manualFixedValue?.toInt(),
                itemsByCategory[unFilteredItem.inventoryItemKey] ?: allowPartial
            )

            // Check all options
            when {
                options[0].isSelected -> true
                // "Suggested": no manual quantity, and the prediction differs from the inventory
                // value.
                options[1].isSelected && isManualItem && predicted != inventoryValue -> true
                // "Fixed": a manual quantity exists, and there is either no prediction or it
                // equals that quantity.
                options[2].isSelected && !isManualItem && (predicted == null || predicted == manualFixedValue) -> true
                // "Modified": a prediction exists and differs from its base, the user container
                // value is not -1.0, and the built value no longer matches the original
                // suggestion.
                options[3].isSelected && predicted != null &&
                    (if (isManualItem) inventoryValue != predicted else manualFixedValue != predicted) &&
                    getPreppingThawingItem(unFilteredItem.inventoryItemKey)?.userContainersValue != -1.0 &&
                    !preppingItemValue.matchesOriginalSuggestion -> true
                else -> false
            }
        }).also {
            it.items.add(0, FilterOption(getString(StringResources2.all), true, true))
            it.items.add(1, FilterOption(getString(StringResources2.suggested)))
            it.items.add(2, FilterOption(getString(StringResources2.fixed)))
            it.items.add(3, FilterOption(getString(StringResources2.modified)))
        }

        // Stored on the fragment rather than kept local.
        completionFilter = FilterItem(getString(StringResources2.status), { unFilteredItem, options ->
            if (unFilteredItem == null) return@FilterItem false

            val item = getPreppingThawingItem(unFilteredItem.inventoryItemKey)
            val completed = item?.isCompleted ?: false

            when {
                options[0].isSelected -> true
                options[1].isSelected && !completed -> true
                options[2].isSelected && completed -> true
                else -> false
            }
        })
        completionFilter.items.add(0, FilterOption(getString(StringResources2.all), true, true))
        completionFilter.items.add(1, FilterOption(getString(StringResources2.pending)))
        completionFilter.items.add(2, FilterOption(getString(StringResources2.completed)))

        val countedFilterItem = FilterItem(getString(StringResources2.on_hand), { unFilteredItem, options ->
            if (unFilteredItem == null) return@FilterItem false
            val item = getPreppingThawingItem(unFilteredItem.inventoryItemKey)
            val isCounted = item?.isCounted ?: false

            when {
                options[0].isSelected -> true
                options[1].isSelected && isCounted -> true
                options[2].isSelected && !isCounted -> true
                else -> false
            }
        }).also {
            it.items.add(0, FilterOption(getString(StringResources2.all), true, true))
            it.items.add(1, FilterOption(getString(StringResources2.counted)))
            it.items.add(2, FilterOption(getString(StringResources2.not_counted)))
        }

        val shelfLifeFilterItem = FilterItem(getString(StringResources2.shelf_life), { unFilteredItem, options ->
            val selectedOptions = options
                .filter { it.isSelected }

            // With nothing selected every item passes; allowAtLeastOneSelection is turned off
            // below so that all options can be cleared.
            if (selectedOptions.isEmpty()) return@FilterItem true

            // Only matches when every selected option carries an hour value
            val selectedHours = selectedOptions
                .takeIf { it.all { option -> option is FilterOptionWithValue } }
                ?.map { ((it as FilterOptionWithValue).value as Number).toDouble() }

            // Exact equality on the hour value; an item whose shelf life is not among the selected
            // hours is hidden.
            selectedHours?.contains(unFilteredItem.shelfLifeInHours) ?: false
        })
        // Options reflect allItems at the time this runs, so items loaded later get no shelf-life
        // option until the filters are rebuilt.
        val uniqueHours = getShelfLifeHours(allItems)
        shelfLifeFilterItem.allowMultiple = true
        shelfLifeFilterItem.allowAtLeastOneSelection = false

        for (hours in uniqueHours) {
            shelfLifeFilterItem.items.add(
                FilterOptionWithValue(
                    hours.toString(),
                    hours
                )
            )
        }

        // The alternate layout drops the quantity and on-hand filters in both orderings.
        this.filterItems = if(!isTablet){
            if(!isAlternateLayout()) listOf(suggestedUnchangedFilter, canDoLabelFilterItem, printedFilterItem, productsFilterItem, shelfLifeFilterItem, countedFilterItem, completionFilter) else listOf(canDoLabelFilterItem, printedFilterItem, productsFilterItem, shelfLifeFilterItem, completionFilter)
        }else{
            if(!isAlternateLayout()) listOf(productsFilterItem, printedFilterItem, canDoLabelFilterItem, suggestedUnchangedFilter, completionFilter, countedFilterItem, shelfLifeFilterItem) else listOf(productsFilterItem, printedFilterItem, canDoLabelFilterItem, completionFilter, shelfLifeFilterItem)
        }
        // Without a context the list is still stored but no adapter is created.
        context?.let { initFiltersAdapter(it) }
    }

}
