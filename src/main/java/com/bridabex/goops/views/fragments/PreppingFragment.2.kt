package com.bridabex.goops.views.fragments

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.bridabex.goops.R
import com.bridabex.goops.adapters.FilterAdapter2
import com.bridabex.goops.adapters.PreppingCategoryScheduleAdapter
import com.bridabex.goops.adapters.PreppingSchedulerAdapter
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.sync.PreppingProductsConfiguration
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.database.interfaces.MainDao
import com.bridabex.goops.entity.FilterItem
import com.bridabex.goops.manager.FloatingPopup
import com.bridabex.goops.manager.OfflineDataManager
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.canPrint
import com.bridabex.goops.utilities.observeOnceForever
import com.bridabex.goops.utilities.roundToCount
import com.bridabex.goops.viewmodel.PreppingThawingViewModel
import app.config.AppConstants
import math.kMathRoundTo2
import app.print.PrintCallback
import search.SearchHandler
import app.callbacks.SessionDialogListener
import java.util.Date

class PreppingFragment : BasePageDialogFragment(), View.OnClickListener, PreppingSchedulerAdapter.PreppingRowListener,
    PreppingCategoryScheduleAdapter.ItemActionListener {

    private var loadingText: TextView? = null
    private var searchIcon: ImageView? = null
    private var actionIcon: ImageView? = null
    private var displayModeIcon: ImageView? = null
    private var isSearching: Boolean = false
    private var filterIcon: ImageView? = null
    private var isFilterApplied: Boolean = false
    private var syncIcon: ImageView? = null
    private var footerLayout: RelativeLayout? = null
    private var productsConfiguration: PreppingProductsConfiguration? = null
    private var bottomBar: RelativeLayout? = null
    private var progressBar: ProgressBar? = null
    private var filterAdapter: FilterAdapter2? = null
    private var searchHandler: SearchHandler? = null
    private var viewsReady: Boolean = false
    private var printDialog: LabelPreviewDialogFragment2? = null
    private var optionsPopup: FloatingPopup? = null
    private var itemActionsPopup: FloatingPopup? = null
    private var preppingViewModel: PreppingThawingViewModel? = null
    private var regionCode: String? = null
    private var fragmentView: View? = null
    lateinit var completionFilter: FilterItem
    private var allowPartial: Boolean = false
    private var mainDao: MainDao? = null
    private var sessionListener: SessionDialogListener? = null
    private var countsFragment: PreppingCountsFragment? = null
    private var categoryAdapter: PreppingCategoryScheduleAdapter? = null
    private var listener: PreppingListener? = null
    private var isTablet: Boolean = false
    private var preppingItems: ArrayList<PreppingItemData>? = null
    private var mode: String? = null
    private var availableKeys: HashMap<String, Double> = HashMap()
    private var countedValues: HashMap<String, Double> = HashMap()
    private var printStatusMap: HashMap<String, Int> = HashMap()
    private var handler: Handler? = null
    private var isLocked: Boolean = false

    companion object

    interface PreppingListener {
        fun onLoadingChanged(loading: Boolean)
        fun onDismiss3()
        fun onCountChanged(number: Int)
    }

    /**
     * Scales the stored target count for this item by a whole-number percentage, subtracts what is
     * already counted, and turns the rest into a container total. Returns null when availableKeys
     * has no entry for the item.
     */
    private fun calculatePercentageValue(percentage: Int, model: PreppingItemData): Double? {
        val targetMeasureCount = availableKeys[model.inventoryItemKey]
        // The percentage is a whole number, so 20 adds a fifth: a target of 10 gives 2 here and
        // 12.0 below.
        val value = targetMeasureCount?.times((percentage / 100.0))
        return if (value != null && targetMeasureCount != null) {
            val valueTotal = (targetMeasureCount + value).kMathRoundTo2()
            val inventoryItemKey = model.inventoryItemKey
            val key = if (inventoryItemKey != null) findThawingItem(inventoryItemKey)?.countValue else null
            // A counted value of 0.0 is treated as nothing counted. With 12.0 above and 5.0
            // counted, 7.0 remains.
            val valueFinal = if (key != null && key != 0.0) (valueTotal - key) else valueTotal

            // Over-counted items clamp to zero rather than going negative.
            val diff = if (valueFinal < 0.0) 0.0 else valueFinal
            val targetValue = diff
            val containerMeasure = model.targetMeasureCount
            val targetMeasure = model.sourceMeasureCount
            val partialAllowed = isPartialAllowed(
                mode,
                model,
                productsConfiguration,
                allowPartial
            )

            val total = PreppingThawingManager.calculateTotal(
                targetValue,
                targetMeasure,
                containerMeasure,
                AppConstants.OperationType.UPDATE,
                AppConstants.TransferRole.TARGET,
                partialAllowed
            ).value.toDouble()

            // The percentage is stored as a fraction, so 20 becomes 0.2.
            applyUserContainerValue(total, model, percentage / 100.0)
            total
        } else {
            targetMeasureCount
        }
    }

    private fun syncData(context: Context) {
        // The loading flag is cleared inside the callback, and the reload runs through handler.
        OfflineDataManager.sync(context, null, true, false, false, false, true, false, false) { _, _ ->
            val tag = PreppingFragment::class.java.simpleName
            AppLogger.logScreenEvent("Sync callback", tag, "")
            listener?.onLoadingChanged(false)
            handler?.post {
                // The schedule key is taken from the first thawing item. With no thawing items
                // only the list refresh runs.
                val scheduleKey = getThawingItems(this@PreppingFragment).values.firstOrNull()?.scheduleKey
                if (scheduleKey != null) {
                    reloadPreppingItems(this@PreppingFragment, context, scheduleKey, productsConfiguration,
                        getConfigurationsByKey(this@PreppingFragment)
                    )
                }
                refreshItemsList(this@PreppingFragment)
            }
        }
        // Loading is switched on after the sync call has been made.
        listener?.onLoadingChanged(true)
    }

    private fun onPrintLabelClicked(preppingItemData: PreppingItemData, item: PreppingThawingItem?, count: Int?, view: View?) {
        printWithSessionCheck(preppingItemData, item, count)
        itemActionsPopup?.dismiss()
    }

    private fun onItemUpdateClicked(preppingItemData: PreppingItemData, item: PreppingThawingItem?, count: Int?, view: View?) {
        onItemUpdated(preppingItemData, item, count)
        itemActionsPopup?.dismiss()
    }

    /**
     * Updates the item's thawing record, or creates one first when there is none. Does nothing
     * when the fragment has no context or no region.
     */
    private fun applyUserContainerValue(inputValue: Double, model: PreppingItemData, percentage: Double? = null) {
        // Try to find an existing created item for this inventory item
        val item = findThawingItem(model.inventoryItemKey)
        if (item != null) {
            updateThawingItem(inputValue, item, model, percentage)
        } else {
            val ctx = context ?: return
            val region = regionCode ?: return
            val liveData = PreppingThawingManager.observePreppingItem(ctx, model, region, inputValue)
            liveData.observeOnceForever { createdItem ->
                if (createdItem != null) {
                    // The created item is stored before the update, so later lookups for this
                    // inventory item find it and don't create a second one.
                    storeCreatedItem(createdItem, model)
                    // After store, update and also update ViewModel
                    updateThawingItem(inputValue, createdItem, model, percentage)
                }
            }
        }
    }

    private fun updateThawingItem(inputValue: Double, itemState: PreppingThawingItem, model: PreppingItemData, percentage: Double?) {
        itemState.userContainersValue = inputValue
        itemState.countedDateLong = Date().time

        if (percentage != null) {
            itemState.userContainersPercentage = percentage
            val countedValue = itemState.countValue
            if (countedValue != null && (countedValue != 0.0 || countedValue != -1.0)) {
                val containerMeasure = model.targetMeasureCount
                val targetMeasure = model.sourceMeasureCount
                val partialAllowed = isPartialAllowed(
                    mode,
                    model,
                    productsConfiguration,
                    allowPartial
                )
                // With a percentage, the stored container value is only what remains above the
                // counted value. Input 12.0 with 5.0 counted gives 7.0, and anything below zero
                // becomes 0.0.
                val valueDifference = inputValue - countedValue
                val targetValue = if (valueDifference < 0.0) 0.0 else valueDifference

                val finalValueDifference = PreppingThawingManager.calculateTotal(
                    targetValue,
                    targetMeasure,
                    containerMeasure,
                    AppConstants.OperationType.UPDATE,
                    AppConstants.TransferRole.TARGET,
                    partialAllowed
                ).value.toDouble()
                itemState.userContainersValue = finalValueDifference
            }

        } else {
            itemState.userContainersPercentage = null
        }

        // Mark modified via sync status
        itemState.syncStatus = context?.let { Utilities.getSyncStatusCode(it, 0) }

        var value: Date? = null
        // A positive input clears the -1, -2 and -3 print states back to 0. Other print states are
        // left as they are.
        if (inputValue > 0) {
            if (itemState.printedValue == -2 || itemState.printedValue == -3) {
                itemState.printedValue = 0
            } else if (itemState.printedValue == -1) {
                itemState.printedValue = 0
            }
        } else {
            // A zero or negative input marks the item as not needing a label (-2) unless the item
            // has a printing label. The current date is then passed on to the manager as well.
            if (model.canPrint()) {
                itemState.printedValue = 0
            } else {
                itemState.printedValue = -2
            }
            value = Date()
        }

        // The ViewModel is updated before the region check, so it keeps the change even when
        // nothing is persisted.
        preppingViewModel?.recordItem(itemState)
        // In Thawing mode the source measure name is sent; in any other mode the target measure
        // name is sent.
        val total = if (mode == "Thawing") model.sourceMeasureName else model.targetMeasureName
        // Then persist and refresh counts
        val region = regionCode ?: return
        // requireContext throws if the fragment is detached when this runs or when the callback
        // runs.
        PreppingThawingManager.updateThawingItem(requireContext(), region, itemState.inventoryKey ?: "", null, value, itemState.printedValue?.toDouble(), inputValue, false, false, itemState.unscheduledPreppingKey != null, total, model, productsConfiguration, itemState.userContainersPercentage) {

            PreppingThawingManager.observeUnscheduledPrepping(this, requireContext(), region)
            PreppingFragment.getPreppingAdapter(this)?.notifyDataSetChanged()
            PreppingFragment.getCountsAdapter(this)?.notifyDataSetChanged()

        }
    }

    /**
     * Converts a weight into a whole container count, for example 500.0 / 250.0 gives 2. Returns
     * null if either value is missing.
     */
    private fun calculateCount(grams: Double?, categoryContainerValue: Double?): Int? {
        return if (categoryContainerValue != null && grams != null) {
            (grams / categoryContainerValue).roundToCount()
        } else {
            null
        }
    }

    private fun updateDisplayIcon() {
        // A null category adapter means the list is alphabetical. The icon always shows the mode
        // the next tap switches to.
        if (categoryAdapter == null) {
            showCategorizedView()
            displayModeIcon?.setImageResource(R.drawable.ic_display_alphabetically)
        } else {
            showAlphabeticalView()
            displayModeIcon?.setImageResource(R.drawable.ic_display_categorized)
        }
    }

    private fun printWithSessionCheck(item: PreppingItemData, thawingItem: PreppingThawingItem?, userCountEntered: Int?) {
        Utilities.hideKeyboard(activity)
        val tag = "Prepping page"
        AppLogger.logScreenEvent("Click on print label [printLabel] of ${item.itemName}", tag, "")
        val session = sessionListener ?: return

        // The session dialog is shown only when a session can be opened and one is pending.
        // Printing then continues from the dialog's callback. Without a session listener nothing
        // prints.
        if (session.canOpenSession("3") && session.hasPendingSession()) {
            AppLogger.logScreenEvent("No user session running, displaying user session dialog...", tag, "")
            session.showSessionDialog {
                printThawedLabel(this, item, thawingItem, userCountEntered)
            }
        } else {
            reprintItem(item, thawingItem, userCountEntered)
        }
    }

    private fun hideFilterContainer() {
        // On tablets the footer's layout weight is moved onto the bottom bar, so the bar fills the
        // space the footer leaves.
        if (isTablet) {
            // Hand the footer's weight over to the bottom bar
            val bottomParams = bottomBar?.layoutParams as LinearLayout.LayoutParams
            var footerWeight = 0.0f

            // If the footer's weight can't be read, 0 is added and the bottom bar keeps its own
            // weight.
            try {
                val footerParams = footerLayout?.layoutParams as LinearLayout.LayoutParams
                footerWeight = footerParams.weight
            } catch (e: Exception) {
            }
            bottomParams.weight += footerWeight
            bottomBar?.layoutParams = bottomParams


            footerLayout?.visibility = View.GONE
        } else {
            footerLayout?.visibility = View.GONE
        }
    }

    private fun onSearchCloseClicked(view: View?) {
        searchHandler?.reset()
        searchIcon?.setImageResource(R.drawable.search_icon_gray)
        searchIcon?.setColorFilter(null)
        isSearching = false
        // The search is reset before the filters are rebuilt, so the rebuilt filters don't use the
        // old search.
        buildFilters()
        applyFilters()
        refreshView()
    }

    private fun printItem(
        item: PreppingItemData,
        preppingThawingItem: PreppingThawingItem? = null,
        userCountEntered: Int? = null,
        rePrint: Boolean = false,
        printCallback: PrintCallback? = null
    ) {
        val key = findAvailableKey(item)
        val context = context
        if (key != null && context != null) {
            // Print status -2 asks for a thawing update instead of printing, and -3 does nothing.
            // Any other status, including a missing entry, prints.
            val inventoryStatus = printStatusMap[key]
            if (inventoryStatus == -2) {
                requestThawingUpdate(item)
            } else if (inventoryStatus != -3) {
                val itemKey = preppingThawingItem?.inventoryKey
                val unscheduledItem = preppingThawingItem?.unscheduledPreppingKey != null
                val region = regionCode
                if (itemKey != null && region != null) {
                    // The thawing item is applied before the label is printed.
                    PreppingThawingManager.applyToThawingItem(context, region, itemKey, unscheduledItem)
                }

                val preppingProductConfiguration = preppingThawingItem?.let { resolveConfiguration(it) }
                // When the caller passes a callback the print is treated as a preview. Otherwise
                // PrintResultCallback handles the result.
                val isPreview = printCallback != null
                val onPrintingComplete: PrintCallback =
                    printCallback ?: PrintResultCallback(rePrint, this, item)
                if (AppFlavor.isOpsFlavor()) {
                    printPreppingItem(
                        item,
                        preppingThawingItem,
                        userCountEntered,
                        rePrint,
                        preppingProductConfiguration,
                        isPreview,
                        onPrintingComplete
                    )
                } else {
                    printThawingItem(
                        item,
                        preppingThawingItem,
                        userCountEntered,
                        rePrint,
                        preppingProductConfiguration,
                        isPreview,
                        onPrintingComplete
                    )
                }
            }
        }
    }

    private fun onBulkChangeClicked(view: View?) {
        if (!isLocked) {
            // The view must not be null here; a null view throws.
            showBulkChangeBar(view!!)
        } else {
            val context = context
            if (context != null) {
                showPremiumDialog(context)
            }
        }
    }

    private fun onFilterToggleClicked(view: View?) {
        // The icon is chosen from the state before the toggle: the filled icon means the filter is
        // now on.
        if (isFilterApplied) {
            filterIcon?.setImageResource(R.drawable.ic_filter)
        } else {
            filterIcon?.setImageResource(R.drawable.ic_filter_filled)
        }
        isFilterApplied = !isFilterApplied
        // Entries 0 and 1 of the completion filter are kept mutually exclusive. With fewer than
        // two entries only the icon and the flag change.
        if (completionFilter.items.size >= 2) {
            if (isFilterApplied) {
                completionFilter.items[0].isSelected = false
                completionFilter.items[1].isSelected = true
            } else {
                completionFilter.items[0].isSelected = true
                completionFilter.items[1].isSelected = false
            }
            applyFilters()
            filterAdapter?.notifyDataSetChanged()
        }
    }

    private fun hideLoadingViews(result: String?) {
        progressBar?.visibility = View.GONE
        loadingText?.visibility = View.GONE
        syncIcon?.visibility = View.GONE
    }

}
