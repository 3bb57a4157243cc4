package com.bridabex.goops.views.fragments

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SessionDialogListener
import app.camera.PermissionManager
import com.squareup.picasso.e_2
import com.bridabex.goops.R
import com.bridabex.goops.adapters.FilterAdapter2
import com.bridabex.goops.adapters.PreppingCategoryScheduleAdapter
import com.bridabex.goops.adapters.PreppingSchedulerAdapter
import com.bridabex.goops.customviews.KeyboardDismissingRecyclerView
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.database.entity.sync.PreppingProductsConfiguration
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.database.interfaces.MainDao
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingItemDao
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingScheduleDao
import com.bridabex.goops.database.interfaces.prepping.UnscheduledPreppingDao
import com.bridabex.goops.entity.FilterItem
import com.bridabex.goops.entity.PrintDate
import com.bridabex.goops.entity.PrintItem
import com.bridabex.goops.manager.AppSettings2
import com.bridabex.goops.manager.FloatingPopup
import com.bridabex.goops.manager.PrintLabelRenderer
import com.bridabex.goops.printflow.viewmodel.PrinterSettingsViewModel
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.utilities.PreppingStatus
import com.bridabex.goops.utilities.StickyHeaderDecoration
import com.bridabex.goops.utilities.observeOnce
import com.bridabex.goops.viewmodel.PreppingCountsSharingViewModel
import com.bridabex.goops.viewmodel.PreppingThawingViewModel
import com.bridabex.goops.weather.viewmodel.WeatherViewModel
import app.email.ArrowPopup
import io.reactivex.disposables.CompositeDisposable
import app.model.Store2

/**
 * Fragment listing prepping or thawing items, either alphabetically or grouped by category.
 */
class PreppingFragment : BasePageDialogFragment(),
    View.OnClickListener,
    PreppingSchedulerAdapter.PreppingRowListener,
    PreppingCategoryScheduleAdapter.ItemActionListener {

    companion object {
        /**
         * Percent adjustments are bounded to -100..100 and move in steps of 5, so there are 41
         * possible values.
         */
        private const val PERCENT_CHANGE_MAX = 100
        private const val PERCENT_CHANGE_MIN = -100
        private const val PERCENT_CHANGE_STEP = 5
        const val pageName: String = "Prepping Screen"
    }

    /**
     * Interface for activity communication
     */
    interface PreppingListener {
        fun onLoadingChanged(isLoading: Boolean)

        fun onDismiss3()

        fun onCountChanged(count: Int)
    }

    private var countTextView: TextView? = null
    private var bulkContainer: LinearLayout? = null
    private var searchIcon: ImageView? = null
    private var backIcon: ImageView? = null
    private var displayModeIcon: ImageView? = null
    private var isFilterOpen: Boolean = false
    private var filterIcon: ImageView? = null
    private var isFilterActive: Boolean = false
    private var emptyIcon: ImageView? = null
    private var printLabelRenderer: PrintLabelRenderer? = null
    private var categoryToggleArrow: ImageView? = null
    private var itemRecyclerView: KeyboardDismissingRecyclerView? = null
    private var footerLayout: RelativeLayout? = null
    private var cambrosLayout: RelativeLayout? = null
    private var productsConfiguration: PreppingProductsConfiguration? = null
    private var secondaryFooterLayout: RelativeLayout? = null
    private var itemsByCategory: Map<String, Any?>? = null
    private var bottomBar: RelativeLayout? = null
    private var bottomPanel: RelativeLayout? = null
    private var countsLayout: RelativeLayout? = null
    private var itemsByProduct: Map<String, Any?>? = null
    private var progressBar: ProgressBar? = null
    private var titleText: TextView? = null
    private var weatherLayout: LinearLayout? = null
    private var subtitleText: TextView? = null
    private var actionsLayout: LinearLayout? = null
    private var filtersAdapter: FilterAdapter2? = null
    private var filtersRecyclerView: RecyclerView? = null
    private var headerDecoration: StickyHeaderDecoration? = null
    private var printButton: Button? = null
    private var picasso: e_2? = null
    private var searchView: SearchView? = null
    private var arrowPopup: ArrowPopup? = null
    private var isRefreshing: Boolean = false
    private var secondaryArrowPopup: ArrowPopup? = null
    private var printDialog: LabelPreviewDialogFragment2? = null
    private var floatingPopup: FloatingPopup? = null
    private var secondaryFloatingPopup: FloatingPopup? = null
    private var preppingViewModel: PreppingThawingViewModel? = null
    private var weatherViewModel: WeatherViewModel? = null
    private var thawingSchedule: PreppingThawingScheduleModel? = null
    private var lastUpdated: java.util.Date? = null
    private var dateFilter: PreppingStatus? = null
    private var scheduleDate: String? = null
    private var rootView: View? = null
    lateinit var filterItem: FilterItem
    private var selectedPosition: Int = 0
    private var toolbar: AppToolbar? = null
    private lateinit var storeNumber: String
    private var viewController: androidx.core.view.x_2? = null
    private var permissionManager: PermissionManager? = null
    /**
     * Print data keyed by prepping item key. It is rebuilt from scratch on every call to
     * bindPrintItems.
     */
    private var itemCountMap: HashMap<String, PrintItem>? = null
    private lateinit var preppingThawingItemDao: PreppingThawingItemDao
    private var preppingSchedulerDao: PreppingThawingScheduleDao? = null
    private var pendingCount: Int = 0
    private var unscheduledPreppingDao: UnscheduledPreppingDao? = null
    private var isLoading: Boolean = false
    private var mainDao: MainDao? = null
    private var store: Store2? = null
    private var adapter: PreppingSchedulerAdapter? = null
    private var preppingCountsFragment: PreppingCountsFragment? = null
    private var categoryAdapter: PreppingCategoryScheduleAdapter? = null
    private var listener: PreppingListener? = null
    private var sessionDialogListener: SessionDialogListener? = null
    private var headerLayout: RelativeLayout? = null
    private var headerTitleText: TextView? = null
    private var headerSubtitleText: TextView? = null

    init {
        V3(true)
    }

    /**
     * Read once, when the fragment is constructed. Later changes to the flag do not reach this
     * instance.
     */
    private var isTablet: Boolean = SubWayApplication.isTablet
    private var preppingItemsList: List<Any> = ArrayList()
    private var groups = ArrayList<Any>()
    private var categorizedItems = ArrayList<Any>()
    private var allItems = ArrayList<PreppingItemData>()
    private var alphabeticalItems = ArrayList<Any>()
    private var visibleItems = ArrayList<Any>()
    private var filteredItems = ArrayList<Any>()
    private var selectedItems = ArrayList<Any>()
    private var mode: String = ""
    private var searchQuery: String = ""
    private var predictedValues = HashMap<String, Double>()
    private var countsByKey = HashMap<String, Any>()
    private var countedValues = HashMap<String, Int>()
    private var allowPartialByKey: Map<String, Any?> = LinkedHashMap()
    private var configurationsByKey: Map<String, Any?> = LinkedHashMap()
    private var itemsBySubCategory: Map<String, Any?> = LinkedHashMap()
    /**
     * Holds the indexes of expanded groups. The category adapter receives this same list, so
     * changes to it take effect after a notify.
     */
    private var expandedGroups = ArrayList<Int>()
    private var isAlphabeticalDisplay: Boolean = true
    /**
     * Maps an item key to its print status. A value of -2 marks an item without a printable label,
     * and a value of -3 is never overwritten by -2.
     */
    private var printStatusMap = HashMap<String, Int>()
    private var configurationCache: Map<String, Any?> = LinkedHashMap()
    private var itemGroups: List<Any?> = emptyList()
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the
     * fragment.
     */
    private var handler = Handler()
    private var disposables = CompositeDisposable()
    private val preppingCountsViewModel: PreppingCountsSharingViewModel by activityViewModels()
    private val printerSettingsViewModel: PrinterSettingsViewModel by activityViewModels()
    /**
     * The license flag is also captured once, at construction.
     */
    private var isPrepOnlyLicense: Boolean = LicensingInfo.getPrepOnlyLicense()

    private fun noOp() {}

    private fun ignoreDialogClick(dialog: DialogInterface, which: Int) {}

    /**
     * Loads the stored counts for the listed items and binds their print data before invoking [callback].
     */
    private fun loadPreppingThawingItems(context: Context, callback: () -> Unit) {
        val date = scheduleDate
        // Items without an inventory key are left out of the query, so they never receive a stored
        // count.
        val keys = allItems.mapNotNull { it.inventoryItemKey }
        // Without a schedule date there is nothing to query. The callback still runs, but no print
        // data is bound.
        if (date != null) {
            preppingThawingItemDao.getPreppingItemsByKeys(date, keys, storeNumber)
                .observeOnce(this) { list ->
                    bindPrintItems(context, list)
                    callback()
                }
        } else {
            callback()
        }
    }

    private fun showPrintDialog(
        name: String?,
        quantity: Int,
        barcode: Bitmap?,
        foodLabel: String?,
        callback: () -> Unit
    ) {
        // The quantity is passed to the dialog as text.
        printDialog = LabelPreviewDialogFragment2.newInstance(name, quantity.toString(), foodLabel, barcode)
        printDialog?.setPrintCallback { callback() }
        // The dialog is shown only when a fragment manager is available. If it is not, the print
        // callback never runs.
        val manager = getFragmentManager()
        if (manager != null) {
            printDialog?.show(manager, null)
        }
    }

    private fun showSearchBar(context: Context) {
        searchIcon?.setImageResource(R.drawable.search_icon)
        // SRC_IN replaces the icon's colour with the toolbar icon colour and keeps its shape.
        searchIcon?.setColorFilter(
            PorterDuffColorFilter(
                ContextCompat.getColor(context, R.color.prepping_toolbar_icons), PorterDuff.Mode.SRC_IN
            )
        )
        searchView?.requestFocus()
        initFiltersAdapter(context)
    }

    private fun bindPrintItems(context: Context, preppingThawingItemsList: List<PreppingThawingItem>?) {
        // A null result leaves every map and adapter untouched, and no refresh or summary update
        // happens.
        if (preppingThawingItemsList != null) {
            // Rows with a null inventory key are grouped under the empty string. If two rows share
            // a key, the later row wins.
            val map = preppingThawingItemsList.associateBy { it.inventoryKey ?: "" }
            itemCountMap = HashMap()
            for (item in allItems) {
                val itemData = PrintItem()
                val currentLabel = item.printingLabel
                val preppingItemKey = findAvailableKey(item)
                if (preppingItemKey != null) {
                    // Items without a printable label are marked as not printable (-2) unless already marked -3
                    if (currentLabel == null || currentLabel.replace(" ", "").length == 0) {
                        val currentCount = printStatusMap[preppingItemKey]
                        if (currentCount != null) {
                            if (currentCount != -3) {
                                printStatusMap[preppingItemKey] = -2
                            }
                        } else {
                            printStatusMap[preppingItemKey] = -2
                        }
                        // An item without a label skips everything below, so it gets no print
                        // data, no tracking and no stored count.
                        continue
                    }
                    item.inventoryItemKey?.let { inventory ->
                        itemData.itemKey = inventory
                    }
                    // Only the text before the first comma is used. A "->" in it splits name and
                    // offset: "Tuna->3,x" gives name "Tuna" and offset 3, while "Tuna,x" gives
                    // name "Tuna". The text after "->" must be an integer, or toInt throws
                    // NumberFormatException.
                    val dataSplit = currentLabel.split(",")
                    val splitLabel = dataSplit[0].split("->")
                    if (splitLabel.size > 1) {
                        itemData.itemName = splitLabel[0]
                        itemData.setExtraNameOffset(splitLabel[1].toInt())
                    } else {
                        itemData.itemName = dataSplit[0]
                    }
                    itemData.dates = ArrayList()
                    // Any mode other than "Thawing", including the empty default, reads the
                    // prepping time data.
                    val timeData = if (mode == "Thawing") item.thawingTimeData else item.preppingTimeData
                    if (timeData != null) {
                        for (timePair in timeData) {
                            // The "printCount" entry is not a date. It sets the item's print
                            // count, and its value is truncated, so 2.7 becomes 2. Every other
                            // entry needs a String title and a Number offset, or the casts throw
                            // ClassCastException.
                            if (timePair.first == "printCount") {
                                item.printCount = (timePair.second as Number).toDouble().toInt()
                                continue
                            }
                            val printDate = PrintDate()
                            printDate.dateTitle = timePair.first as String
                            printDate.dateOffset = (timePair.second as Number).toDouble()
                            itemData.dates?.add(printDate)
                        }
                    }
                    itemData.barcode = item.printBarcode
                    itemCountMap?.put(preppingItemKey, itemData)
                }
                var predictedValue: Double? = 0.0
                trackPreppingItem(item)
                if (preppingItemKey != null) {
                    // An item that already has a counted value keeps it, and the stored count from
                    // the query is not applied over it.
                    if (countedValues[preppingItemKey] != null) {
                        predictedValues[preppingItemKey]
                        continue
                    }
                    if (predictedValues[preppingItemKey] != null) {
                        predictedValue = predictedValues[preppingItemKey]
                    }
                    val inventoryItemKey = item.inventoryItemKey
                    if (inventoryItemKey != null) {
                        val preppingThawingItem = map[inventoryItemKey]
                        if (preppingThawingItem != null) {
                            val countValue = preppingThawingItem.countValue
                            if (countValue != null) {
                                // The stored count is truncated toward zero, so 4.9 is applied as
                                // 4.
                                applyCountedValue(countValue.toDouble().toInt(), item, predictedValue)
                            }
                        }
                    }
                }
            }
            // Both adapters are notified because either one may be the one attached to the list.
            categoryAdapter?.notifyDataSetChanged()
            adapter?.notifyDataSetChanged()
            updatePrintSummary()
        }
    }

    private fun showAlphabeticalDisplay() {
        AppSettings2.setPrepThawAlphabeticalOrder(true)
        AppLogger.logEvent("Sorting alphabetically", "Prepping page", "")
        val context = getContext()
        if (context != null) {
            // The category toggle arrow is only shown or hidden on tablets.
            if (isTablet) {
                categoryToggleArrow?.visibility = View.INVISIBLE
            }
            isAlphabeticalDisplay = true
            displayModeIcon?.setImageResource(R.drawable.ic_display_categorized)
            // The alphabetical adapter is built once and reused on later switches. Dropping the
            // category adapter means the next categorized switch builds a new one.
            if (adapter == null) {
                categoryAdapter = null
                // Old rows are removed before the adapter swap so views bound by the other adapter
                // are not left in the list.
                itemRecyclerView?.removeAllViews()
                adapter = PreppingSchedulerAdapter(
                    context, alphabeticalItems, this, itemsBySubCategory,
                    allowPartialByKey, configurationsByKey, dateFilter, mode, thawingSchedule, printStatusMap,
                    predictedValues, configurationCache, isTablet,
                    thawingSchedule?.isUnscheduled ?: false
                )
            }
            // The current search is applied again before the adapter is attached, so the list does
            // not briefly show unfiltered items.
            filterBySearch()
            itemRecyclerView?.adapter = adapter
        }
    }

    private fun bindPrintItem(preppingItem: PreppingItemData, preppingThawingItemsMap: Map<String, PreppingThawingItem>) {
        val itemData = PrintItem()
        val currentLabel = preppingItem.printingLabel
        val preppingItemKey = findAvailableKey(preppingItem)
        if (preppingItemKey != null) {
            // Same rules as the loop in bindPrintItems, applied to one item against a map that is
            // already keyed by inventory key.
            if (currentLabel == null || currentLabel.replace(" ", "").length == 0) {
                val currentCount = printStatusMap[preppingItemKey]
                if (currentCount != null) {
                    if (currentCount != -3) {
                        printStatusMap[preppingItemKey] = -2
                    }
                } else {
                    printStatusMap[preppingItemKey] = -2
                }
                // Returning here skips tracking and count loading for an item with no label.
                return
            }
            preppingItem.inventoryItemKey?.let { inventory ->
                itemData.itemKey = inventory
            }
            val dataSplit = currentLabel.split(",")
            val splitLabel = dataSplit[0].split("->")
            if (splitLabel.size > 1) {
                itemData.itemName = splitLabel[0]
                itemData.setExtraNameOffset(splitLabel[1].toInt())
            } else {
                itemData.itemName = dataSplit[0]
            }
            itemData.dates = ArrayList()
            val timeData = if (mode == "Thawing") preppingItem.thawingTimeData else preppingItem.preppingTimeData
            if (timeData != null) {
                for (timePair in timeData) {
                    if (timePair.first == "printCount") {
                        preppingItem.printCount = (timePair.second as Number).toDouble().toInt()
                        continue
                    }
                    val printDate = PrintDate()
                    printDate.dateTitle = timePair.first as String
                    printDate.dateOffset = (timePair.second as Number).toDouble()
                    itemData.dates?.add(printDate)
                }
            }
            itemData.barcode = preppingItem.printBarcode
            itemCountMap?.put(preppingItemKey, itemData)
        }
        var predictedValue: Double? = 0.0
        trackPreppingItem(preppingItem)
        if (preppingItemKey != null) {
            // A counted value takes priority, so the stored count is only applied to items that
            // have not been counted yet.
            if (countedValues[preppingItemKey] != null) {
                predictedValues[preppingItemKey]
            } else {
                if (predictedValues[preppingItemKey] != null) {
                    predictedValue = predictedValues[preppingItemKey]
                }
                val inventoryItemKey = preppingItem.inventoryItemKey
                if (inventoryItemKey != null) {
                    val preppingThawingItem = preppingThawingItemsMap[inventoryItemKey]
                    if (preppingThawingItem != null) {
                        val countValue = preppingThawingItem.countValue
                        if (countValue != null) {
                            applyCountedValue(countValue.toDouble().toInt(), preppingItem, predictedValue)
                        }
                    }
                }
            }
        }
    }

    private fun showCategorizedDisplay() {
        AppSettings2.setPrepThawAlphabeticalOrder(false)
        AppLogger.logEvent("Sorting categories", "Prepping page", "")
        val context = getContext()
        if (context != null) {
            isAlphabeticalDisplay = false
            // Switching to categories resets the filter state and the filter and search icons.
            isFilterActive = false
            filterIcon?.setImageResource(R.drawable.ic_filter)
            isFilterOpen = false
            if (isTablet) {
                categoryToggleArrow?.visibility = View.VISIBLE
            }
            searchIcon?.setImageResource(R.drawable.search_icon_gray)
            displayModeIcon?.setImageDrawable(context.getDrawable(R.drawable.ic_display_alphabetically))
            // The category adapter is built once. The alphabetical adapter is released, so
            // switching back builds a fresh one.
            if (categoryAdapter == null) {
                adapter = null
                val decoration = headerDecoration
                if (decoration != null) {
                    // The sticky header decoration is removed when the category adapter is built,
                    // so the new adapter starts without it.
                    itemRecyclerView?.removeItemDecoration(decoration)
                }
                itemRecyclerView?.removeAllViews()
                categoryAdapter = PreppingCategoryScheduleAdapter(
                    context,
                    categorizedItems,
                    this,
                    itemsBySubCategory,
                    allowPartialByKey,
                    configurationsByKey,
                    expandedGroups,
                    dateFilter,
                    mode,
                    thawingSchedule,
                    printStatusMap,
                    predictedValues,
                    configurationCache,
                    isTablet,
                    thawingSchedule?.isUnscheduled ?: false
                )
                // Expands all groups when none is expanded, otherwise collapses them all
                categoryToggleArrow?.setOnClickListener {
                    if (expandedGroups.isEmpty()) {
                        categoryToggleArrow?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.disclose_right))
                        // The arrow is drawn at 0 degrees once groups are expanded and at 90
                        // degrees once they are all collapsed.
                        categoryToggleArrow?.rotation = 0f
                        for (index in 0..groups.size) {
                            expandedGroups.add(index)
                        }
                    } else {
                        expandedGroups.clear()
                        categoryToggleArrow?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.disclose_right))
                        categoryToggleArrow?.rotation = 90f
                    }
                    categoryAdapter?.notifyDataSetChanged()
                }
            }
            filterBySearch()
            itemRecyclerView?.adapter = categoryAdapter
        }
    }

    /**
     * Dismisses open popups when the list is touched; never consumes the event.
     */
    private fun onListTouched(view: View, event: MotionEvent): Boolean {
        arrowPopup?.dismiss()
        secondaryArrowPopup?.dismiss()
        secondaryFloatingPopup?.dismiss()
        // Returning false lets the list keep handling the touch, so scrolling still works while
        // the popups close.
        return false
    }
}
