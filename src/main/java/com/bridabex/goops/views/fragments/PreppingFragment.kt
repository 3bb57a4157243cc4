/*
 * Runs a prepping or thawing schedule screen. It loads the schedule's items and their stored
 * thawing rows, works out suggested quantities, lets the user change quantities and percentages,
 * filters and searches the list, and sends labels to the print flow. Loading starts in onStart,
 * which calls displayPreppingData and then buildFilters. displayPreppingData fills availableKeys,
 * itemsBySubCategory and countedValues. loadPreppingData then builds groups and allItems, and
 * runWhenContextReady chains fetchConfiguration and loadPreppingThawingItems before the print data
 * is bound. Both list adapters read the same maps keyed by inventory key, so each change is
 * followed by notifyDataSetChanged on whichever adapter exists, and each display switch nulls the
 * other adapter when it builds its own. Printing goes through printItem, which picks
 * printPreppingItem or printThawingItem by flavor and launches PrintActivity with a PrintableBox.
 */
package com.bridabex.goops.views.fragments

import android.content.Context
import android.widget.Toast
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
import com.bridabex.goops.R
import com.bridabex.goops.adapters.FilterAdapter2
import com.bridabex.goops.adapters.PreppingCategoryScheduleAdapter
import com.bridabex.goops.adapters.PreppingSchedulerAdapter
import com.bridabex.goops.customviews.KeyboardDismissingRecyclerView
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.views.PreppingCalculationInfoDialogFragment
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
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.FloatingPopup
import com.bridabex.goops.manager.PrintLabelRenderer
import com.bridabex.goops.printflow.viewmodel.PrinterSettingsViewModel
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.AnalyticsManager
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
import com.bridabex.goops.manager.OfflineDataManager
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.manager.PreppingDashboardManager
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.canPrint
import com.bridabex.goops.utilities.observeOnceForever
import com.bridabex.goops.utilities.roundPrecise
import app.config.AppConstants
import com.bridabex.goops.utilities.round
import app.print.PrintCallback
import search.SearchHandler
import java.util.Date
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import app.weather.WeatherServiceInfo
import com.bridabex.goops.StringResources2
import com.bridabex.goops.manager.PreppingProductsManager
import com.bridabex.goops.utilities.addMinutes
import com.bridabex.goops.weather.model.WeatherData
import java.net.ConnectException
import com.bridabex.goops.viewmodel.data.PreppingThawingList
import android.text.TextUtils
import com.bridabex.goops.database.entity.PreppingItemsGroup
import com.bridabex.goops.entity.PreppingPrintableData
import com.bridabex.goops.entity.PreppingThawingPrintItem
import com.bridabex.goops.entity.customlabel.LabelCustomData
import com.bridabex.goops.manager.TenantProvider
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.printflow.activity.PrintActivity
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import app.print.model.PrintAction
import app.print.model.PrintAction2
import app.print.model.PrintRequest
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import android.location.Location
import app.location.TrackerEventListener
import app.resources.ColorIds as AppColors
import app.config.AppConstants.OperationType
import app.config.AppConstants.TransferRole
import com.bridabex.goops.utilities.formatSignedPercent
import com.bridabex.sharedcomponents.locationtracker.LocationTracker
import android.annotation.SuppressLint
import androidx.recyclerview.widget.LinearLayoutManager
import app.database.migration.RealmService
import app.model.Record
import app.resources.ColorIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.entity.PreppingItemDataForCounts
import com.bridabex.goops.entity.PreppingProductsConfiguration.PrintCountData
import com.bridabex.goops.subventory.manager.CategoryManager
import kotlin.jvm.internal.Ref
import math.MathUtils
import callbacks.ActionCallback
import com.bridabex.goops.entity.FilterOption
import com.bridabex.goops.entity.FilterOptionWithValue
import kotlin.jvm.internal.Ref.IntRef
import kotlin.math.roundToInt
import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityOptionsCompat
import com.bridabex.goops.adapters.FilterAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import com.bridabex.goops.entity.PreppingItemDataForHowTos
import com.bridabex.goops.manager.AppPreferences
import com.bridabex.goops.views.activities.PreppingHowTosActivity
import app.email.PreppingCalculationInfoDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProviders
import app.viewmodel.factory.BasicViewModelFactory
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.helpers.PermissionType
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.subventory.manager.StoreManager2
import com.bridabex.goops.utilities.TextParcelable
import com.bridabex.goops.utilities.formatTimeForPrepping
import com.bridabex.goops.utilities.usDefault
import com.bridabex.goops.weather.viewmodel.WeatherViewModelFactory
import di.DependencyProvider
import java.util.Calendar
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.squareup.picasso.Callback
import com.bridabex.goops.entity.PreppingGroupItemsAssociation
import com.bridabex.goops.utilities.TimeDateUtils
import com.bridabex.goops.utilities.DialogHelper
import math.ViewHelper

/**
 * Fragment listing prepping or thawing items, either alphabetically or grouped by category.
 */
class PreppingFragment : BasePageDialogFragment(),
    View.OnClickListener,
    PreppingSchedulerAdapter.PreppingRowListener,
    PreppingCategoryScheduleAdapter.ItemActionListener {
    /**
     * Holds the bulk-change percentage limits, the page name and the percentage-raise handler. The
     * handler takes the fragment as a parameter and reaches the fragment's private members through
     * that reference.
     */
    companion object {
        private const val PERCENT_CHANGE_MAX = 100
        private const val PERCENT_CHANGE_MIN = -100
        private const val PERCENT_CHANGE_STEP = 5
        const val pageName: String = "Prepping Screen"

        // Raises the percentage by 5 (up to 100) and shows the resulting value.
        private fun onPercentageAdjustClick(
            fragment: PreppingFragment,
            percentage: IntRef,
            preppingItemData: PreppingItemData,
            showRawEstimate: Boolean,
            context: Context,
            valueTypeTextView: TextView?,
            shelterClickView: View?
        ) {

            // When cancelRequested is set, the click does not change the percentage. It dismisses
            // the open arrow popup and shows the premium dialog instead.
            if (!fragment.cancelRequested) {

                // While AppSettings.isAdjustmentLocked() is true, the click changes nothing, not
                // even the shown percentage.
                if (AppSettings.isAdjustmentLocked()) {
                    return
                }
                var newPercentage = percentage.element
                // The step only happens below 100. From 95 a click reaches 100, and any further
                // click does nothing.
                if (newPercentage < 100) {
                    newPercentage += 5
                    fragment.setPercentage(percentage, valueTypeTextView, newPercentage)
                    // calculatePercentageValue returns the new total and also persists it through
                    // applyUserContainerValue, so each click writes the thawing row.
                    val usageRaw = fragment.calculatePercentageValue(percentage.element, preppingItemData)
                    if (usageRaw != null) {
                        // showRawEstimate is the isCarousel flag passed down from
                        // showChangeQuantityDialog. Carousel rows show the raw amount, and other
                        // rows show it converted into factor units.
                        if (showRawEstimate) {
                            fragment.valueTextView?.text = Utilities.formatDecimal(usageRaw)
                        } else {
                            val usageBins = preppingItemData.factor
                            if (usageBins != null) {
                                // The raw amount is divided by the item's factor before
                                // MathUtils.round. For example, 20.0 with factor 5 is shown as 4,
                                // and no text is written when the factor is null.
                                val bins = MathUtils.round(usageRaw / usageBins.toDouble()).toDouble()
                                fragment.valueTextView?.text = Utilities.formatDecimal(bins)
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

    /**
     * Implemented by the host activity, which onAttach casts and otherwise throws.
     * onLoadingChanged brackets the sync in syncData, onDismiss3 runs when the location permission
     * is granted, and onCountChanged receives the list's screen top when the weather area is
     * tapped (0 on tablets).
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
    /**
     * The latest products configuration, set by fetchConfiguration. It is the fallback whenever a
     * thawing row has no configKey or no entry in configurationsByKey, and it is also passed to
     * the save and partial-amount calculations.
     */
    var productsConfiguration: PreppingProductsConfiguration? = null
    private var secondaryFooterLayout: RelativeLayout? = null
    /**
     * Per-key partial-amount overrides read by the quantity filter. A key with no entry falls back
     * to allowPartial.
     */
    internal var itemsByCategory: Map<String, Boolean>? = null
    private var bottomBar: RelativeLayout? = null
    /**
     * Made visible by the quantity popup and the bulk change popup, and hidden by the no-argument
     * onListTouched. Its visibility alone decides inEditMode, which hides the count menu action.
     */
    private var bottomPanel: RelativeLayout? = null
    /** The quantity panel is open: a quantity or bulk change is being edited. */
    private val inEditMode: Boolean get() = bottomPanel?.visibility == View.VISIBLE
    private var countsLayout: RelativeLayout? = null
    /**
     * Print count data per inventory key. fetchConfiguration rebuilds it, and both adapters
     * receive it when they are created (an empty map while it is still null).
     */
    internal var itemsByProduct: Map<String, PrintCountData?>? = null
    private var progressBar: ProgressBar? = null
    private var titleText: TextView? = null
    private var weatherLayout: LinearLayout? = null
    private var subtitleText: TextView? = null
    private var actionsLayout: LinearLayout? = null
    private var filtersAdapter: FilterAdapter2? = null
    private var filtersRecyclerView: RecyclerView? = null
    private var headerDecoration: StickyHeaderDecoration? = null
    private var printButton: Button? = null
    private var picasso: Callback? = null
    private var searchView: SearchView? = null
    private var arrowPopup: ArrowPopup? = null
    private var isRefreshing: Boolean = false
    private var secondaryArrowPopup: ArrowPopup? = null
    /**
     * The label preview dialog created by showPrintDialog. onPrintNow prints directly through it
     * while it is visible, and handlePrintClick offers print options or dismisses it.
     */
    private var printDialog: LabelPreviewDialogFragment2? = null
    private var floatingPopup: FloatingPopup? = null
    private var secondaryFloatingPopup: FloatingPopup? = null
    /**
     * Created in onActivityCreated from the shared prepping/thawing repository. It supplies rows
     * in onStart and refreshCounts and records each edited row in updateThawingItem.
     */
    internal var preppingViewModel: PreppingThawingViewModel? = null
    private var weatherViewModel: WeatherViewModel? = null
    /**
     * The schedule passed in the arguments. onStart turns its uniqueId into regionCode, and its
     * products and manualProducts drive the suggested quantities and several filters.
     */
    private var thawingSchedule: PreppingThawingScheduleModel? = null
    private var lastUpdated: java.util.Date? = null
    /**
     * Status parsed from the "scheduleStatus" argument (null for an unknown label) and handed to
     * both adapters.
     */
    private var dateFilter: PreppingStatus? = null
    /**
     * When this is null, loadPreppingThawingItems skips the DAO query and runs its callback
     * without binding any print data.
     */
    private var scheduleDate: String? = null
    private var scheduleDateView: TextView? = null
    private var rootView: View? = null
    lateinit var filterItem: FilterItem
    private var selectedPosition: Int = 0
    private var toolbar: AppToolbar? = null
    /**
     * Set in onStart and onResume from DemoModeManager, or an empty string when there is none.
     * refreshPrintItems, loadPreppingData and the DAO queries read it, so as a lateinit it throws
     * if read before onStart.
     */
    lateinit var storeNumber: String
    private var viewController: androidx.core.view.WindowInsetsControllerCompat? = null
    private var permissionManager: PermissionManager? = null

    /**
     * Print data per inventory key. bindPrintItems replaces it, bindPrintItem adds one key at a
     * time, and refreshPrintItems renames its entries. It is null until the first bind, and puts
     * into a null map are lost.
     */
    private var itemCountMap: HashMap<String, PrintItem>? = null

    lateinit var preppingThawingItemDao: PreppingThawingItemDao
    private var preppingSchedulerDao: PreppingThawingScheduleDao? = null
    private var pendingCount: Int = 0
    private var unscheduledPreppingDao: UnscheduledPreppingDao? = null
    private var isLoading: Boolean = false
    lateinit var mainDao: MainDao
    private var store: Store2? = null
    /**
     * The alphabetical list adapter. It is non-null only while that display is built, and
     * showCategorizedDisplay nulls it before creating categoryAdapter.
     */
    internal var adapter: PreppingSchedulerAdapter? = null
    private var preppingCountsFragment: PreppingCountsFragment? = null
    /**
     * The category list adapter. It is non-null only while that display is built, and
     * showAlphabeticalDisplay nulls it before creating adapter.
     */
    internal var categoryAdapter: PreppingCategoryScheduleAdapter? = null
    private var listener: PreppingListener? = null
    private var sessionDialogListener: SessionDialogListener? = null
    private var headerLayout: RelativeLayout? = null
    private var headerTitleText: TextView? = null
    private var headerSubtitleText: TextView? = null

    /**
     * Registers the fragment for options menu callbacks. The menu itself comes from the
     * MenuProvider added in onViewCreated.
     */
    init {
        setHasOptionsMenu(true)
    }

    /**
     * Read once when the fragment is constructed. It decides layout weights, the filter order, the
     * header texts and the category toggle arrow.
     */
    private var isTablet: Boolean = SubWayApplication.isTablet

    private var preppingItemsList: List<Any> = ArrayList()
    private var groups: ArrayList<PreppingItemsGroup> = ArrayList()
    private var categorizedItems = ArrayList<PreppingItemsGroup>()
    /**
     * Every item of the loaded groups. loadPreppingData rebuilds it, and applyFilters replaces it
     * with the filtered, name-sorted items, so searches and bindings after a filter only see what
     * the filters left.
     */
    internal var allItems = ArrayList<PreppingItemData>()
    private var alphabeticalItems = ArrayList<PreppingItemData>()
    private var visibleItems = ArrayList<Any>()
    private var filteredItems = ArrayList<Any>()
    private var selectedItems = ArrayList<Any>()
    /**
     * Either "Prepping" or "Thawing", set in onActivityCreated. Branches throughout compare it
     * with the literal "Thawing", so any other value behaves as prepping.
     */
    internal var mode: String = ""
    private var searchQuery: String = ""
    /**
     * Predictions per inventory key. bindPrintItems passes them to updatePrintCount (0.0 when
     * absent), and the printed and quantity filters compare against them.
     */
    private var predictedValues = HashMap<String, Double>()
    private var countsByKey = HashMap<String, Any>()
    /**
     * User-entered container counts per inventory key. An entry stops bindPrintItems from
     * recomputing that item's printCount, and in displayPreppingData it gives a newly created row
     * a starting value of 0.0.
     */
    internal var countedValues: HashMap<String, Double> = HashMap()
    /**
     * Whether partial amounts are allowed, per inventory key. fetchConfiguration rebuilds it,
     * updatePrintCount reads it before falling back to allowPartial, and showCountsDialog copies
     * it.
     */
    private var allowPartialByKey: Map<String, Boolean> = LinkedHashMap()
    var configurationsByKey: Map<String, PreppingProductsConfiguration> = LinkedHashMap()
    /**
     * The thawing rows keyed by inventory key, and the only map findThawingItem searches. Rows
     * without a key land on the empty key, and the no-rows path in displayPreppingData removes
     * that key.
     */
    internal var itemsBySubCategory: MutableMap<String, PreppingThawingItem> = LinkedHashMap()

    /**
     * Indexes of the groups the category adapter shows expanded. The toggle arrow fills or clears
     * this same list instance and then notifies the adapter.
     */
    private var expandedGroups = ArrayList<Int>()

    private var isAlphabeticalDisplay: Boolean = true

    /**
     * Print status per inventory key. Values seen here are counts from 0 up, -1 when printedValue
     * is null, -2 for an item with no label or that cannot print, and -3 for completed -2 rows and
     * the fallback in handleThawingResult. printItem sends -2 to requestThawingUpdate and does
     * nothing for -3.
     */
    private var printStatusMap = HashMap<String, Int>()

  /**
   * The print-label time map per inventory key, filled by cacheConfiguration. handlePrintClick
   * sums its values as shelf-life hours.
   */
  private var configurationCache: MutableMap<String, Map<String, Number>> = HashMap()

    /**
     * Unfiltered groups from getActivityItems. applyFilters and filterBySearch work on copies with
     * reassigned item lists, so these groups keep every item.
     */
    private var itemGroups: List<PreppingItemsGroup> = emptyList()

    /**
     * Bound to the looper of the thread that constructs the fragment. syncData posts its reload
     * through it.
     */
    private var handler = Handler()

    /**
     * Holds the configuration-persisting subscriptions from loadProductConfigurations and is
     * disposed in onDestroy.
     */
    private var disposables = CompositeDisposable()
    /**
     * Activity-scoped, so the counts dialog and this fragment share it. onViewCreated collects its
     * events.
     */
    private val preppingCountsViewModel: PreppingCountsSharingViewModel by activityViewModels()
    private val printerSettingsViewModel: PrinterSettingsViewModel by activityViewModels()

    /**
     * Read once when the fragment is constructed.
     */
    private var isPrepOnlyLicense: Boolean = LicensingInfo.getPrepOnlyLicense()

    private fun noOp() {}

    private fun ignoreDialogClick(dialog: DialogInterface, which: Int) {}

    /**
     * Loads the stored counts for the listed items and binds their print data before invoking [callback].
     */
    private fun loadPreppingThawingItems(context: Context, callback: () -> Unit) {
        val date = scheduleDate
        val keys = allItems.mapNotNull { it.inventoryItemKey }
        if (date != null) {
            preppingThawingItemDao.getPreppingItemsByKeys(date, keys, storeNumber)
                .observeOnce(this) { list ->
                    bindPrintItems(context, list?.filterNotNull())
                    callback()
                }
        } else {
            callback()
        }
    }

    /**
     * Null name and label become empty strings, and the count is passed as text. The dialog is
     * shown only when a fragment manager exists, and the given callback runs when the dialog's
     * print callback fires.
     */
    internal fun showPrintDialog(
        name: String?,
        quantity: Int,
        barcode: Bitmap?,
        foodLabel: String?,
        callback: () -> Unit
    ) {
        printDialog = LabelPreviewDialogFragment2.createWithPrintCount(name ?: "", quantity.toString(), foodLabel ?: "", barcode)
        printDialog?.setPrintCallback { callback() }
        val manager = getFragmentManager()
        if (manager != null) {
            printDialog?.show(manager, null)
        }
    }

    /**
     * Tints the search icon to show that search is active, focuses the SearchView and rebuilds the
     * filter chips adapter.
     */
    private fun showSearchBar(context: Context) {
        searchIcon?.setImageResource(R.drawable.search_icon)
        searchIcon?.setColorFilter(
            PorterDuffColorFilter(
                ContextCompat.getColor(context, R.color.prepping_toolbar_icons), PorterDuff.Mode.SRC_IN
            )
        )
        searchView?.requestFocus()
        initFiltersAdapter(context)
    }

    /**
     * For each item in allItems, builds a PrintItem from its printingLabel into itemCountMap,
     * caches its configuration and, when it has no user count, recomputes printCount from its
     * stored row. Items missing from availableKeys get no PrintItem and no count update, only
     * configuration caching. A null list changes nothing, and the adapters are not notified.
     */
    private fun bindPrintItems(context: Context, preppingThawingItemsList: List<PreppingThawingItem>?) {
        if (preppingThawingItemsList != null) {
            // Stored rows keyed by inventory key. Rows with a null key all collapse onto the empty
            // key, and the last one wins.
            val map = preppingThawingItemsList.associateBy { it.inventoryKey ?: "" }
            // Replaced on each call, so keys that have left allItems lose their print data.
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
                        // This continue also skips configuration caching and the count update
                        // below, so an unlabeled item keeps its previous printCount.
                        continue
                    }
                    item.inventoryItemKey?.let { inventory ->
                        itemData.itemKey = inventory
                    }
                    // The label is a comma-separated list whose first field may be "name->offset".
                    // "Turkey->3,x" gives the name Turkey and extraNameOffset 3, while "Turkey,x"
                    // gives Turkey alone. A non-numeric offset makes toInt throw.
                    val dataSplit = currentLabel.split(",")
                    val splitLabel = dataSplit[0].split("->")
                    if (splitLabel.size > 1) {
                        itemData.itemName = splitLabel[0]
                        itemData.extraNameOffset = splitLabel[1].toInt()
                    } else {
                        itemData.itemName = dataSplit[0]
                    }
                    itemData.dates = ArrayList()
                    // Thawing time data is used only when mode is exactly "Thawing". Any other
                    // mode uses the prepping time data.
                    val timeData = if (mode == "Thawing") item.thawingTimeData else item.preppingTimeData
                    if (timeData != null) {
                        for (timePair in timeData) {
                            // A "printCount" pair sets the item's printCount instead of becoming a
                            // date line. Every other pair becomes a PrintDate titled by its first
                            // value with its second value as offset. A value that is not a Number,
                            // or a title that is not a String, throws ClassCastException.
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
                // predictedValue starts at 0.0, so without a prediction the stored count is still
                // compared against zero in updatePrintCount.
                var predictedValue: Double? = 0.0
                cacheConfiguration(item)
                if (preppingItemKey != null) {
                    // A user-entered count wins, and the item's printCount is left as it is.
                    if (countedValues[preppingItemKey] != null) {
                        predictedValues[preppingItemKey]
                        continue
                    }
                    if (predictedValues[preppingItemKey] != null) {
                        predictedValue = predictedValues[preppingItemKey]
                    }
                    val inventoryItemKey = item.inventoryItemKey
                    if (inventoryItemKey != null) {
                        // Only items with a stored row that has a countValue get a recomputed
                        // printCount. The count is truncated to Int first, so 2.7 becomes 2.
                        val preppingThawingItem = map[inventoryItemKey]
                        if (preppingThawingItem != null) {
                            val countValue = preppingThawingItem.countValue
                            if (countValue != null) {
                                updatePrintCount(countValue.toDouble().toInt(), item, predictedValue)
                            }
                        }
                    }
                }
            }
            // Both adapters are notified because either one may be attached. refreshPrintItems
            // then replaces names with product names.
            categoryAdapter?.notifyDataSetChanged()
            adapter?.notifyDataSetChanged()
            refreshPrintItems()
        }
    }

    /**
     * Saves the alphabetical preference and, only when no PreppingSchedulerAdapter exists, builds
     * one over activeItems with the fragment's maps. The partial-amount, print data and
     * unscheduled arguments come from the current fields.
     */
    private fun showAlphabeticalDisplay() {
        AppSettings.setPrepThawAlphabeticalOrder(true)
        AppLogger.logScreenEvent("Sorting alphabetically", "Prepping page", "")
        val context = getContext()
        if (context != null) {
            // On tablets the category expand/collapse arrow is hidden, since the alphabetical list
            // has no groups.
            if (isTablet) {
                categoryToggleArrow?.visibility = View.INVISIBLE
            }
            isAlphabeticalDisplay = true
            displayModeIcon?.setImageResource(R.drawable.ic_display_categorized)
            if (adapter == null) {
                categoryAdapter = null
                // Clears the rows left by the category adapter before the new adapter is attached.
                itemRecyclerView?.removeAllViews()
                adapter = PreppingSchedulerAdapter(
                    context, activeItems, this, itemsBySubCategory,
                    allowPartialByKey, itemsByProduct ?: emptyMap(), dateFilter, mode, thawingSchedule, printStatusMap,
                    predictedValues, configurationCache, isTablet,
                    thawingSchedule?.isUnscheduled ?: false
                )
            }
            // Refills activeItems from allItems with the current search query before the adapter
            // is attached.
            filterBySearch()
            itemRecyclerView?.adapter = adapter
        }
    }

    /**
     * Single-item form of the loop body in bindPrintItems, called after one thawing row is
     * created. It does not replace itemCountMap, so the other keys keep their print data. While
     * the map is still null, the PrintItem is dropped.
     */
    private fun bindPrintItem(preppingItem: PreppingItemData, preppingThawingItemsMap: Map<String, PreppingThawingItem>) {
        val itemData = PrintItem()
        val currentLabel = preppingItem.printingLabel
        val preppingItemKey = findAvailableKey(preppingItem)
        if (preppingItemKey != null) {
            // A blank label sets -2 unless the key already holds -3, then returns before
            // configuration caching and the count update.
            if (currentLabel == null || currentLabel.replace(" ", "").length == 0) {
                val currentCount = printStatusMap[preppingItemKey]
                if (currentCount != null) {
                    if (currentCount != -3) {
                        printStatusMap[preppingItemKey] = -2
                    }
                } else {
                    printStatusMap[preppingItemKey] = -2
                }
                return
            }
            preppingItem.inventoryItemKey?.let { inventory ->
                itemData.itemKey = inventory
            }
            // Same label format as in bindPrintItems: an optional "name->offset" first field,
            // followed by commas.
            val dataSplit = currentLabel.split(",")
            val splitLabel = dataSplit[0].split("->")
            if (splitLabel.size > 1) {
                itemData.itemName = splitLabel[0]
                itemData.extraNameOffset = splitLabel[1].toInt()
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
        cacheConfiguration(preppingItem)
        if (preppingItemKey != null) {
            // An existing user count leaves printCount alone. Otherwise the stored row's count,
            // truncated to Int, drives updatePrintCount.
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
                            updatePrintCount(countValue.toDouble().toInt(), preppingItem, predictedValue)
                        }
                    }
                }
            }
        }
    }

    /**
     * Saves the categorized preference and resets the filter look (isFilterActive, isFilterOpen,
     * plain filter icon) and the search icon. Only when no category adapter exists does it null
     * the alphabetical adapter and build a PreppingCategoryScheduleAdapter over categoryItems and
     * expandedGroups.
     */
    private fun showCategorizedDisplay() {
        AppSettings.setPrepThawAlphabeticalOrder(false)
        AppLogger.logScreenEvent("Sorting categories", "Prepping page", "")
        val context = getContext()
        if (context != null) {
            isAlphabeticalDisplay = false
            isFilterActive = false
            filterIcon?.setImageResource(R.drawable.ic_filter)
            isFilterOpen = false
            if (isTablet) {
                categoryToggleArrow?.visibility = View.VISIBLE
            }
            searchIcon?.setImageResource(R.drawable.search_icon_gray)
            displayModeIcon?.setImageDrawable(context.getDrawable(R.drawable.ic_display_alphabetically))
            if (categoryAdapter == null) {
                adapter = null
                // The sticky header decoration belongs to the alphabetical list and is removed
                // before the category adapter takes over.
                val decoration = headerDecoration
                if (decoration != null) {
                    itemRecyclerView?.removeItemDecoration(decoration)
                }
                itemRecyclerView?.removeAllViews()
                categoryAdapter = PreppingCategoryScheduleAdapter(
                    context,
                    categoryItems,
                    this,
                    itemsBySubCategory,
                    allowPartialByKey,
                    itemsByProduct ?: emptyMap(),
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
                        // The arrow is drawn unrotated after expanding and rotated 90 degrees
                        // after collapsing. Only the category adapter is notified afterwards.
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
            // Rebuilds categoryItems from itemGroups for the current query before the category
            // adapter is attached.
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
        return false
    }

    private var loadingText: TextView? = null
    private var actionIcon: ImageView? = null
    private var isSearching: Boolean = false
    private var isFilterApplied: Boolean = false
    private var syncIcon: ImageView? = null
    private var filterAdapter: FilterAdapter2? = null
    private var searchHandler: SearchHandler? = null
    private var viewsReady: Boolean = false
    private var optionsPopup: FloatingPopup? = null
    private var itemActionsPopup: FloatingPopup? = null
    internal var regionCode: String? = null
    private var fragmentView: View? = null
    lateinit var completionFilter: FilterItem
    internal var allowPartial: Boolean = false
    private var sessionListener: SessionDialogListener? = null
    private var countsFragment: PreppingCountsFragment? = null
    private var preppingItems: ArrayList<PreppingItemData>? = null
    internal var availableKeys: HashMap<String, Double> = HashMap()
    private var isLocked: Boolean = false

    /**
     * Turns a percentage change into a container total. The base is availableKeys for the item;
     * the change is base times percentage/100, the sum is rounded to 2 places, a nonzero stored
     * countValue is subtracted, a negative result becomes 0, and calculateTotal converts the rest.
     * For example, base 10 at +20 gives 12.0, which leaves 7.0 with a count of 5. The total is
     * persisted through applyUserContainerValue. Without a base it returns null and writes
     * nothing.
     */
    private fun calculatePercentageValue(percentage: Int, model: PreppingItemData): Double? {
        val targetMeasureCount = availableKeys[model.inventoryItemKey]
        val value = targetMeasureCount?.times((percentage / 100.0))
        return if (value != null && targetMeasureCount != null) {
            val valueTotal = (targetMeasureCount + value).round(2)
            val inventoryItemKey = model.inventoryItemKey
            val key = if (inventoryItemKey != null) findThawingItem(inventoryItemKey)?.countValue else null
            val valueFinal = if (key != null && key != 0.0) (valueTotal - key) else valueTotal

            val diff = if (valueFinal < 0.0) 0.0 else valueFinal
            val targetValue = diff
            val containerMeasure = model.targetMeasureCount
            val targetMeasure = model.sourceMeasureCount
            // Partial amounts are resolved from mode, the item and productsConfiguration, with
            // allowPartial as the default.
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

            // The fraction is stored on the row, so +20 is stored as 0.2 and later restored as 20
            // by showChangeQuantityDialog.
            applyUserContainerValue(total, model, percentage / 100.0)
            total
        } else {
            targetMeasureCount
        }
    }

    /**
     * Starts an offline sync and reports loading as true right away, and as false in the sync
     * callback. The callback posts a configuration reload for the schedule key of the first stored
     * row and then a row refresh. With no stored rows, only the refresh runs.
     */
    internal fun syncData(context: Context) {
        OfflineDataManager.requestSyncWithOptions(context, null, true, false, false, false, true, false, false) { _, _ ->
            val tag = PreppingFragment::class.java.simpleName
            AppLogger.logScreenEvent("Sync callback", tag, "")
            listener?.onLoadingChanged(false)
            handler?.post {
                val scheduleKey = itemsBySubCategory.values.firstOrNull()?.scheduleKey
                if (scheduleKey != null) {
                    loadProductConfigurations(context, scheduleKey, productsConfiguration,
                        configurationsByKey
                    )
                }
                refreshItems()
            }
        }
        listener?.onLoadingChanged(true)
    }

    /**
     * onPrintLabelClicked and onItemUpdateClicked hand the item on first and then close the item
     * actions popup.
     */
    private fun onPrintLabelClicked(preppingItemData: PreppingItemData, item: PreppingThawingItem?, count: Int?, view: View?) {
        printWithSessionCheck(preppingItemData, item, count)
        itemActionsPopup?.dismiss()
    }

    private fun onItemUpdateClicked(preppingItemData: PreppingItemData, item: PreppingThawingItem?, count: Int?, view: View?) {
        onItemUpdated(preppingItemData, item, count)
        itemActionsPopup?.dismiss()
    }

    /**
     * Writes a user-entered total to the item's thawing row. When no row exists yet, it asks
     * PreppingThawingManager to create one, stores it in itemsBySubCategory and updates it.
     * Without a context or regionCode, nothing is written. A null percentage, used for plain
     * quantity edits, clears the stored percentage.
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
            // The update runs when the created row arrives. A null emission neither stores nor
            // updates anything.
            liveData.observeOnceForever { createdItem ->
                if (createdItem != null) {
                    storeCreatedItem(createdItem, model)
                    // After store, update and also update ViewModel
                    updateThawingItem(inputValue, createdItem, model, percentage)
                }
            }
        }
    }

    /**
     * Sets the user value and counted time and reduces the value by the stored count when a
     * percentage drives it. It then resets the printed status from the value, records the row in
     * the view model and persists it. The save callback re-observes unscheduled prepping and
     * redraws both adapters.
     */
    internal fun updateThawingItem(inputValue: Double, itemState: PreppingThawingItem, model: PreppingItemData, percentage: Double?) {
        itemState.userContainersValue = inputValue
        itemState.countedDateLong = Date().time

        if (percentage != null) {
            itemState.userContainersPercentage = percentage
            // With a percentage and a real count (neither null nor -1.0), the stored value is the
            // shortfall. Input 12 with a count of 5 stores 7, and input 4 with a count of 5 stores
            // 0, each before calculateTotal converts it.
            val countedValue = itemState.countValue
            if (countedValue != null && countedValue != -1.0) {
                val containerMeasure = model.targetMeasureCount
                val targetMeasure = model.sourceMeasureCount
                val partialAllowed = isPartialAllowed(
                    mode,
                    model,
                    productsConfiguration,
                    allowPartial
                )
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
        itemState.syncStatus = context?.let { Utilities.getAdjustedOrientation(it, 0) }

        var value: Date? = null
        // A positive value resets -1, -2 and -3 to 0, and other statuses stay. Zero or below sets
        // 0 when the item can print, else -2, and also passes the current time as the save's date
        // argument.
        if (inputValue > 0) {
            if (itemState.printedValue == -2 || itemState.printedValue == -3) {
                itemState.printedValue = 0
            } else if (itemState.printedValue == -1) {
                itemState.printedValue = 0
            }
        } else {
            if (model.canPrint()) {
                itemState.printedValue = 0
            } else {
                itemState.printedValue = -2
            }
            value = Date()
        }

        preppingViewModel?.recordItem(itemState)
        // The measure name saved with the row is the source name in Thawing mode and the target
        // name otherwise.
        val total = if (mode == "Thawing") model.sourceMeasureName else model.targetMeasureName
        // Then persist and refresh counts
        val region = regionCode ?: return
        // Without regionCode, the row is recorded in the view model but not persisted.
        // requireContext throws if the fragment is detached when this runs.
        PreppingThawingManager.updateThawingItem(requireContext(), region, itemState.inventoryKey ?: "", null, value, itemState.printedValue?.toDouble(), inputValue, false, false, itemState.unscheduledPreppingKey != null, total, model, productsConfiguration, itemState.userContainersPercentage) {

            PreppingThawingManager.observeUnscheduledPrepping(this, requireContext(), region)
            adapter?.notifyDataSetChanged()
            categoryAdapter?.notifyDataSetChanged()

        }
    }

    /**
     * Grams divided by the container value, passed through roundPrecise, or null when either input
     * is null. For example, 30.0 with 10.0 per container gives 3.0 before rounding. A zero
     * container value gives an infinite or NaN quotient under Double division.
     */
    private fun calculateCount(grams: Double?, categoryContainerValue: Double?): Int? {
        return if (categoryContainerValue != null && grams != null) {
            (grams / categoryContainerValue).roundPrecise()
        } else {
            null
        }
    }

    /**
     * A null categoryAdapter means the alphabetical list, or no list, is showing, so it switches
     * to categories. Otherwise it switches back to alphabetical. Each branch also sets the icon
     * for the opposite mode.
     */
    private fun updateDisplayIcon() {
        if (categoryAdapter == null) {
            showCategorizedDisplay()
            displayModeIcon?.setImageResource(R.drawable.ic_display_alphabetically)
        } else {
            showAlphabeticalDisplay()
            displayModeIcon?.setImageResource(R.drawable.ic_display_categorized)
        }
    }

    /**
     * Reprints the item, first through the session dialog when a session can be opened with "3"
     * and one is pending. When sessionListener is null, the method returns before printing.
     */
    private fun printWithSessionCheck(item: PreppingItemData, thawingItem: PreppingThawingItem?, userCountEntered: Int?) {
        Utilities.hideKeyboard(activity)
        val tag = "Prepping page"
        AppLogger.logScreenEvent("Click on print label [printLabel] of ${item.itemName}", tag, "")
        val session = sessionListener ?: return

        if (session.canOpenSession("3") && session.hasPendingSession()) {
            AppLogger.logScreenEvent("No user session running, displaying user session dialog...", tag, "")
            session.showSessionDialog {
                reprintItem(item, thawingItem, userCountEntered)
            }
        } else {
            reprintItem(item, thawingItem, userCountEntered)
        }
    }

    private fun hideFilterContainer() {
        if (isTablet) {
            // Hand the footer's weight over to the bottom bar
            val bottomParams = bottomBar?.layoutParams as LinearLayout.LayoutParams
            var footerWeight = 0.0f

            try {
                val footerParams = footerLayout?.layoutParams as LinearLayout.LayoutParams
                footerWeight = footerParams.weight
            } catch (e: Exception) {
            }
            // Example: a bottom bar of weight 2 and a footer of weight 1 leave the bottom bar at 3
            // while the footer is gone.
            bottomParams.weight += footerWeight
            bottomBar?.layoutParams = bottomParams


            footerLayout?.visibility = View.GONE
        } else {
            footerLayout?.visibility = View.GONE
        }
    }

    /**
     * Resets the search handler and icon, rebuilds every filter with its default selection,
     * reapplies them and redraws. Because applyFilters replaces allItems, the list then reflects
     * the default filters.
     */
    private fun onSearchCloseClicked(view: View?) {
        searchHandler?.reset()
        searchIcon?.setImageResource(R.drawable.search_icon_gray)
        searchIcon?.setColorFilter(null)
        isSearching = false
        buildFilters()
        applyFilters()
        refreshView()
    }

    /**
     * Central print entry. A -2 status for the item's key requests a thawing update instead of
     * printing, and -3 does nothing. Any other status, including none, applies the item to its row
     * and prints. Items missing from availableKeys print nothing, and neither does a detached
     * fragment.
     */
    private fun printItem(
        item: PreppingItemData,
        preppingThawingItem: PreppingThawingItem? = null,
        userCountEntered: Int? = null,
        rePrint: Boolean = false,
        printCallback: PrintCallback? = null
    ) {
        val key = findAvailableKey(item)
        val context = getContext()
        if (key != null && context != null) {
            val inventoryStatus = printStatusMap[key]
            if (inventoryStatus == -2) {
                requestThawingUpdate(item)
            } else if (inventoryStatus != -3) {
                // applyToThawingItem runs only when the row has an inventory key and regionCode is
                // set. Printing continues either way.
                val itemKey = preppingThawingItem?.inventoryKey
                val unscheduledItem = preppingThawingItem?.unscheduledPreppingKey != null
                val region = regionCode
                if (itemKey != null && region != null) {
                    PreppingThawingManager.applyToThawingItem(context, region, itemKey, unscheduledItem)
                }

                val preppingProductConfiguration = preppingThawingItem?.let { resolveConfiguration(it) }
                // A caller-supplied callback marks the request as a preview. Otherwise
                // PrintResultCallback receives the result together with the reprint flag.
                val isPreview = printCallback != null
                val onPrintingComplete: PrintCallback =
                    printCallback ?: PrintResultCallback(rePrint, this, item)
                // The ops flavor uses printPreppingItem, and every other flavor uses
                // printThawingItem.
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

    /**
     * When not locked, opens the bulk change popup on the tapped view, which must not be null.
     * When locked, shows the premium dialog.
     */
    private fun onBulkChangeClicked(view: View?) {
        if (!isLocked) {
            showBulkChangeBar(view!!)
        } else {
            val context = context
            if (context != null) {
                showPremiumDialog(context)
            }
        }
    }

    private fun onFilterToggleClicked(view: View?) {
        if (isFilterApplied) {
            filterIcon?.setImageResource(R.drawable.ic_filter)
        } else {
            filterIcon?.setImageResource(R.drawable.ic_filter_filled)
        }
        isFilterApplied = !isFilterApplied
        // Turning the filter on selects option 1 and clears option 0 of the status filter, so only
        // pending items remain; turning it off restores option 0. completionFilter is lateinit, so
        // this throws before buildFilters has run. With fewer than two options, only the icon and
        // flag change.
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

    private var expandedItems: ArrayList<PreppingItemDataForCounts> = ArrayList()
    internal var currentPrintCount: Int = 0
    private var closeButtonText: TextView? = null
    private var noItemsText: TextView? = null
    private var itemPredictions = HashMap<String, Int>()
    var preppingThawingScheduleDao: PreppingThawingScheduleDao? = null
    private var isSearchOpen = false
    private var productsConfigurations: Map<String, PreppingProductsConfiguration>? = null
    private var itemsMap: Map<String, Any>? = null

    // -------------------------------------------------------------------------
    // Weather
    // -------------------------------------------------------------------------
    private fun onWeatherDataLoaded(data: WeatherData?) {
        updateWeatherDisplay(data)
    }

    /** A failed weather request is logged and ends the loading state with nothing shown. */
    private fun onWeatherErrorMessage(message: String?) {
        AppLogger.logMessage("Weather error: $message")
        updateWeatherDisplay(null)
    }

    /**
     * Ends the weather loading state before checking the data, so a null or empty response leaves
     * the previous description and icon visible. Only the first weather entry is used. Its
     * description is capitalized, and an icon code unknown to WeatherServiceInfo keeps the current
     * image.
     */
    private fun updateWeatherDisplay(weatherData: WeatherData?) {
        progressBar?.visibility = View.GONE
        closeButtonText?.visibility = View.VISIBLE
        emptyIcon?.visibility = View.VISIBLE

        val response = weatherData?.weatherResponse ?: return
        val weatherList = response.weather ?: return
        if (weatherList.isEmpty()) return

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
        val markupPercent = (AppSettings.getPreppingSuggestionsPercentage() / 100).toDouble()

        AppLogger.logScreenEvent("Displaying prepping/thawing data", "Prepping", "")

        // Any error, whether a connection error or not, shows str_error and stops before any map
        // is touched.
        if (data.error != null) {
            if (data.error is ConnectException) showError(getString(StringResources2.str_error))
            else showError(getString(StringResources2.str_error))
            return
        }

        itemPredictions = HashMap(thawingSchedule?.manualProducts ?: HashMap())

        // Manual quantities win; otherwise the prediction is marked up, or forced to 1 in the alternate layout.
        val newAvailableKeys = thawingSchedule?.products?.mapValues { (key, value) ->
            var quantity = value.toDouble()
            // The markup applies only to keys without a manual quantity. With markupPercent 0.25,
            // a predicted 8 becomes 10. Manual keys take their manual value, and other keys become
            // 1.0 in the alternate layout.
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
        // availableKeys is replaced, not merged, so a key the schedule drops stops being available
        // until loadPreppingData adds the stored rows' keys back.
        availableKeys = HashMap(newAvailableKeys)

        // With no row list at all, itemsBySubCategory and countedValues keep their previous
        // contents.
        data.preppingThawingList?.let { list ->
            val newItemsBySubCategory = LinkedHashMap<String, PreppingThawingItem>()
            list.forEach { item -> newItemsBySubCategory[item.inventoryKey ?: ""] = item }
            itemsBySubCategory = LinkedHashMap(newItemsBySubCategory)

            // Rows with userContainersValue -1.0 count as uncounted and are left out, and a null
            // value counts as 0.0. countedValues is replaced only when at least one row is
            // counted, so a schedule with no counts keeps the old map.
            val newCountedValues = HashMap<String, Double>().apply {
                list.forEach { item ->
                    item.inventoryKey?.let { key ->
                        if (item.userContainersValue != -1.0) {
                            put(key, item.userContainersValue ?: 0.0)
                        }
                    }
                }
            }
            if (newCountedValues.isNotEmpty()) countedValues = newCountedValues
        }

        // The rest needs a context and regionCode. Without them, only the maps above are updated.
        val context = context ?: return
        val scheduleKey = regionCode ?: return
        // The schedule is looked up before any rows are created. It goes to
        // ThawingScheduleSaveAction, or into the null check passed to createThawingItem.
        val existing = preppingViewModel?.getSchedule(scheduleKey)

        loadPreppingData(scheduleKey, mode, context)


        if (!data.preppingThawingList.isNullOrEmpty()) {
            val keysToFetch = data.preppingThawingList?.mapNotNull { it.configKey } ?: return

            // Configurations arrive asynchronously. productsConfigurations is replaced only when
            // the result is non-empty, and the schedule is saved after configuration and stored
            // rows have loaded.
            fetchProductsConfigurations(context, keysToFetch).observeOnceForever { configurations ->
                if (!configurations.isNullOrEmpty()) {
                    productsConfigurations = configurations.filterNotNull().associateBy { it.key }
                }
                runWhenContextReady(ThawingScheduleSaveAction(this, context, scheduleKey, existing))
            }
        } else {
            runWhenContextReady {
                for (item in allItems) {
                    val inventoryKey = findAvailableKey(item) ?: continue
                    val cachedValue = countedValues[inventoryKey]
                    // A counted item starts at 0.0 and keeps its count as the override, while an
                    // uncounted one starts at its available amount with override -1.0. For
                    // example, available 6 with no count gives start 6.0 and override -1.0, and a
                    // count of 4 gives start 0.0 and override 4.0.
                    val startingValue = if (cachedValue != null) 0.0 else availableKeys[inventoryKey] ?: 0.0
                    val overriddenValue = cachedValue ?: -1.0
                    // The printed status starts at 0 when the item can print and at -2 otherwise.
                    val overriddenShelfLife = if (item.canPrint()) 0 else -2
                    val printedName = if (mode == "Thawing") item.sourceMeasureName
                    else item.targetMeasureName
                    val newThawingItem = PreppingThawingManager.createThawingItem(
                        context, scheduleKey, inventoryKey, startingValue,
                        overriddenShelfLife.toDouble(), overriddenValue, existing == null, printedName
                    )
                    itemsBySubCategory[newThawingItem.inventoryKey ?: ""] = newThawingItem
                }
                // Rows stored under the empty key are dropped before the insert.
                val emptyKeyFiltered = itemsBySubCategory.filterKeys { it.isNotEmpty() }
                itemsBySubCategory = emptyKeyFiltered.toMutableMap()
                val items = itemsBySubCategory.values.toList()
                // ThawingItemsInsertAction runs in the background, and UpdateItemsCallback then
                // receives the same row list.
                Utilities.runInBackground(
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
        floatingPopup?.hideWithAnimation()
        bottomPanel?.visibility = View.GONE
        return false
    }

    /**
     * Collapses the search view and then toggles the display mode through updateDisplayIcon.
     */
    private fun onCancelSearchClicked() {
        searchView?.onActionViewCollapsed()
        updateDisplayIcon()
    }

    /**
     * Opens or closes the search bar according to isSearchOpen, and flips the flag after acting.
     */
    private fun onSearchToggleClicked(fragmentView: View) {
        arrowPopup?.dismiss()
        searchView?.isFocusable = true
        if (isSearchOpen) {
            resetSearchIcon()
        } else {
            showSearchBar(fragmentView.context)
        }
        isSearchOpen = !isSearchOpen
    }

    // -------------------------------------------------------------------------
    // Printing
    // -------------------------------------------------------------------------
    private fun onThawingItemCreated(createdPreppingThawingItem: PreppingThawingItem, preppingItemData: PreppingItemData) {
        itemsBySubCategory[createdPreppingThawingItem.inventoryKey ?: ""] = createdPreppingThawingItem
        availableKeys[createdPreppingThawingItem.inventoryKey ?: ""] = createdPreppingThawingItem.containersValue ?: 1.0
        // Print status is -1 when printedValue is null. A completed row with printedValue -2 gets
        // -3, and otherwise printedValue is taken as it is.
        createdPreppingThawingItem.inventoryKey?.let { inventoryKey ->
            var printedStatus = -1
            if (createdPreppingThawingItem.isCompletedFromPrintingOrPrepping()) {
                if (createdPreppingThawingItem.printedValue != -2) {
                    createdPreppingThawingItem.printedValue?.let { printedStatus = it }
                } else {
                    printedStatus = -3
                }
            } else {
                createdPreppingThawingItem.printedValue?.let { printedStatus = it }
            }
            printStatusMap[inventoryKey] = printedStatus
            // A containersValue of -1.0 is not recorded as a count, and null is recorded as 0.0.
            // For example, 4.0 makes the item available with 4.0 and counted at 4.0.
            if (createdPreppingThawingItem.containersValue != -1.0) {
                countedValues[inventoryKey] = createdPreppingThawingItem.containersValue ?: 0.0
            }
        }
        bindPrintItem(preppingItemData, itemsBySubCategory)
        refreshPrintItems()
    }

    /**
     * Chooses between print options and an update. If the saved row's completion time plus the
     * shelf life is still in the future, the print dialog offers options leading to onPrintNow
     * with the saved row. Otherwise onItemUpdated runs with the thawingItem argument and the
     * dialog is dismissed. A row with no completion time always takes the update path.
     */
    internal fun handlePrintClick(item: PreppingItemData, thawingItem: PreppingThawingItem?) {
        val savedThawingItem = item.inventoryItemKey?.let { itemsBySubCategory[it] }
        val completedTimeMillis = savedThawingItem?.completedTimeLong?.let { Date(it) }

        // Hours come from the sum of this item's cached configuration values, else
        // shelfLifeInHours, else 0. With values 12 and 6 that is 18 hours, so 1080 minutes are
        // added, and 1.5 hours adds 90 minutes.
        val subItemValues = configurationCache[item.inventoryItemKey?:""]
        var totalHours = (subItemValues?.entries?.sumOf { it.value.toDouble() }
            ?: item.shelfLifeInHours) ?: 0.0

        val expiryDate = if (completedTimeMillis != null) completedTimeMillis.addMinutes((totalHours * 60).roundToInt()) else null

        // For example, a row completed 10 hours ago with a 12-hour shelf life expires in 2 hours,
        // so the options are offered.
        if (expiryDate != null && expiryDate.after(Date())) {
            printDialog?.showPrintOptions { onPrintNow(item, savedThawingItem, currentPrintCount, this.view as ViewGroup?) }
        } else {
            onItemUpdated(item, thawingItem, currentPrintCount)
            printDialog?.dismiss()
        }
    }

    /**
     * Replaces print names with product names. It asks mainDao for each item's printing tuple key,
     * built with storeNumber. For items that already have a PrintItem, the tuple's first value
     * replaces itemName when it is not blank, and the second replaces subtitle when present. When
     * no product is found, nothing changes.
     */
    private fun refreshPrintItems() {
        val keys = ArrayList<String>()
        allItems.forEach { item ->
            keys.add(item.printingTupleProductKey(storeNumber))
        }
        val products = ArrayList(mainDao.fetchProductsByKeys(keys) ?: emptyList()).filterNotNull()
        if (products.isNotEmpty()) {
            val productMap = products.associateBy { it.key }
            allItems.forEach { item ->
                val key = item.printingTupleProductKey(storeNumber)
                val product = productMap[key]
                val tuple = product?.printingTuple()
                val predictedKey = findAvailableKey(item)
                if (predictedKey != null) {
                    val existingItem = itemCountMap?.get(predictedKey)
                    existingItem?.let {
                        val printName = tuple?.first.toString()
                        val printLongName = tuple?.second
                        if (printName.trim().isNotEmpty()) it.itemName = printName
                        if (printLongName != null && printLongName.trim().isNotEmpty()) it.subtitle = printLongName
                        itemCountMap?.put(predictedKey, it)
                    }
                }
            }
        }
    }

    /**
     * Logs the click and prints without the reprint flag or a callback.
     */
    internal fun printLabel(preppingItem: PreppingItemData, preppingThawingItem: PreppingThawingItem?, printCount: Int?) {
        AppLogger.logScreenEvent("Click on print label [printLabel] of ${preppingItem.itemName}", "Prepping page", "")
        printItem(preppingItem, preppingThawingItem, printCount)
    }

    /**
     * Without a context the action is silently dropped. Otherwise it runs only after
     * fetchConfiguration and then loadPreppingThawingItems have completed.
     */
    private fun runWhenContextReady(c: () -> Unit) {
        context?.let { ctx ->
            fetchConfiguration(ctx) {
                loadPreppingThawingItems(ctx, c)
            }
        }
    }

  /**
   * The items the alphabetical adapter shows. filterBySearch and applyFilters refill it, and
   * loadPreppingData appends to it.
   */
  private var activeItems = ArrayList<PreppingItemData>()
  /**
   * The groups the category adapter shows, rebuilt from copies of itemGroups by filterBySearch and
   * applyFilters.
   */
  private var categoryItems = ArrayList<PreppingItemsGroup>()

  /**
   * While true, filterBySearch keeps completed items whatever the query, and showCountsDialog
   * swallows its next request that did not come from a click.
   */
  private var cancelled = false

  /**
   * Built by buildFilters. applyFilters and initFiltersAdapter throw if they run before it.
   */
  private lateinit var filterItems: List<FilterItem>

  /**
   * Narrows activeItems to the allItems whose name contains searchQuery, ignoring case under
   * Locale.ROOT; "tom" keeps both "Tomatoes" and "Roma Tomato". An empty query keeps everything,
   * and items with a null name are always kept. It then rebuilds categoryItems from copies of
   * itemGroups that hold only the remaining keys.
   */
  private fun filterBySearch() {
    AppLogger.logScreenEvent("Filtering based on search", "Prepping page", "")
    activeItems.clear()
    activeItems.addAll(allItems)

    for (item in allItems) {
      val itemName = item.itemName ?: continue

      if (!cancelled) {
        if (!TextUtils.isEmpty(searchQuery)) {
          if (!itemName.lowercase(Locale.ROOT)
                .contains(searchQuery.orEmpty().lowercase(Locale.ROOT))
          ) {
            activeItems.remove(item)
          }
        }
      } else {
        val thawingItem = findThawingItem(item.inventoryItemKey)
        if (thawingItem?.completedTimeLong != null && thawingItem.completedTimeLong!! > 0) {
          continue
        }
        if (!TextUtils.isEmpty(searchQuery)) {
          if (!itemName.lowercase(Locale.ROOT)
                .contains(searchQuery.orEmpty().lowercase(Locale.ROOT))
          ) {
            activeItems.remove(item)
          }
        }
      }
    }
    val activeInventoryKeys = ArrayList(activeItems.map { it.inventoryItemKey })
    // Groups are filtered by key, so every entry that shares a kept key stays. Empty groups remain
    // in the list, unlike in applyFilters, which drops them.
    val filteredGroups = ArrayList(itemGroups.map { it.copy() })

    for (group in filteredGroups) {
      val filteredItems = group.items.filter { it.inventoryItemKey in activeInventoryKeys }
      group.items = ArrayList(filteredItems)
    }
    categoryItems.clear()
    categoryItems.addAll(ArrayList(filteredGroups))

    // Refresh adapters
    categoryAdapter?.notifyDataSetChanged()
    adapter?.items?.sort()
    adapter?.notifyDataSetChanged()
  }

  /**
   * Stores the print-label time map for the item's key, using its row's configuration, or the
   * latest configuration when the row has no configKey or no match. With no configuration at all,
   * the existing cache entry is kept.
   */
  private fun cacheConfiguration(preppingItem: PreppingItemData) {
    val inventoryKey = preppingItem.inventoryItemKey.orEmpty()
    val thawingItem = findThawingItem(inventoryKey)
    val configKey = thawingItem?.configKey
    val configuration = resolveConfigurationByKey(configKey)
    val printLabelTimeMap = configuration?.let {
      PreppingProductsManager.getPrintLabelTimeMap(
        preppingItem, it
      )
    }
    if (printLabelTimeMap != null) {
      configurationCache[inventoryKey] = printLabelTimeMap
    }
  }

  private fun notifyAdapters() {
    categoryAdapter?.notifyDataSetChanged()
    adapter?.notifyDataSetChanged()
  }

  /** The alternate flavor's layout: no suggested quantities or on-hand counts. */
  private fun isAlternateLayout(): Boolean = AppFlavor.isAlternateFlavor

  private fun showError(message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
  }

  /** Redraws the rows of whichever list adapter is showing. */
  internal fun refreshView() {
    notifyAdapters()
  }

  /** Takes the stored thawing items into the rows (keyed by inventory key) and redraws them. */
  internal fun refreshItems(context: Context? = this.context, items: List<PreppingThawingItem>? = null) {
    // A detached fragment returns before any row is merged.
    if (context == null) return
    items?.forEach { itemsBySubCategory[it.inventoryKey ?: ""] = it }
    refreshView()
  }

  /**
   * Builds and launches a prepping label. A reprint keeps the row's operator and completion time
   * when present, while a new print uses the current operator and time. The title is split from
   * the printable name, uppercased when AppSettings asks, and wrapped with measures, time data,
   * discard time and barcode. It is packed into a PrintableBox of printCount copies, 1 when
   * printCount is null.
   */
  private fun printPreppingItem(
    item: PreppingItemData,
    preppingThawingItem: PreppingThawingItem?,
    printCount: Int? = null,
    rePrint: Boolean = false,
    preppingProductConfiguration: PreppingProductsConfiguration? = null,
    isPreview: Boolean = false,
    printCallback: PrintCallback? = null
  ) {
    val context = context ?: return

    val userKey: String
    val completedTimeLong: Long
    if (rePrint) {
      userKey = preppingThawingItem?.userKey
        ?: AppSharedPreferences.getInstance(context).getOperatorName()
      completedTimeLong = preppingThawingItem?.completedTimeLong ?: System.currentTimeMillis()
    } else {
      userKey = AppSharedPreferences.getInstance(context).getOperatorName()
      completedTimeLong = System.currentTimeMillis()
    }

    val product = item.product
    // The barcode label is built for thawing when the item's activity contains "Thawing" and for
    // prepping otherwise. An item without a product gets no barcode.
    val productLabel = product?.let { productItem ->
      if (item.activity.contains("Thawing")) {
        PreppingThawingManager.buildProductLabel(
          productItem = productItem,
          withPrefix = true,
          isPrepping = false
        )
      } else {
        PreppingThawingManager.buildProductLabel(
          productItem = productItem,
          withPrefix = true,
          isPrepping = true
        )
      }
    }
    val maxCharacters = AppSettings.titleCharacters
    val isCapitalized = AppSettings.isCapitalizeTitle

    val subtitle = item.inventoryItemKey?.let { itemCountMap?.get(it)?.subtitle }
    var itemNameSuffix = subtitle
    var itemName: String? = item.inventoryItemKey?.let { itemCountMap?.get(it)?.itemName }

    // When refreshPrintItems supplied a subtitle, the title is the item's own name and the product
    // subtitle is kept as the suffix.
    if (!subtitle.isNullOrEmpty()) {
      itemName = item.itemName
    } else {
      // Without a subtitle the name is split: the first word (or first two, if they fit
      // the title width) stays as the title, the remaining words become the subtitle.
      var words = itemName?.split(" ")
      if (words != null) {
        if (words.size > 1) {
          val firstPart = words[0].length
          val secondPart = words[1].length
          // separator is (word count - 1) / 2. For "Chicken Breast Strips" with a 14-character
          // limit, 7 + 6 + 1.0 = 14.0 fits, giving title "Chicken Breast" and subtitle "Strips".
          // With a limit of 12, the title is "Chicken" and the subtitle "Breast Strips".
          val separator = (words.size - 1) / 2.0

          if (firstPart + secondPart + separator <= maxCharacters) {
            itemName = "${words[0]} ${words[1]}"
            words = words.drop(1)
          } else {
            itemName = words[0]
          }
        } else {
          itemName = words[0]
        }
        val remainingWords = words.drop(1)
        // With no remaining words, itemNameSuffix keeps the subtitle value, which is null or empty
        // in this branch.
        if (remainingWords.isNotEmpty()) {
          itemNameSuffix = remainingWords.joinToString(" ")
        }
      } else {
        // With no print data for the key, the item's own name is used without splitting.
        itemName = item.itemName
      }
    }
    if (isCapitalized) {
      itemName = itemName?.uppercase(Locale.getDefault())
    }
    val sendingLotNumber = itemName
    val inMeasure = item.sourceMeasureCount
    val outMeasure = item.targetMeasureCount
    // "Prepping" in any case selects the default prepping time data. Any other activity selects
    // the default thawing time data.
    val secondItem =
      if (item.activity.equals("Prepping", ignoreCase = true)) {
        item.defaultPreppingTimeData
      } else {
        item.defaultThawingTimeData
      }
    val printingLabel = item.printingLabel
    var thawingPrintItem = PreppingThawingPrintItem(
      itemName = sendingLotNumber,
      subtitle = itemNameSuffix,
      activityType = mode,
      userKey = userKey,
      dateTime = completedTimeLong,
      shelfLifeHours = Utilities.getDiscardTime(
        item, mode, preppingProductConfiguration
      ),
      barcodeString = productLabel,
      sourceMeasureCount = inMeasure,
      targetMeasureCount = outMeasure,
      preppingThawingTimeData = secondItem ?: arrayListOf(),
      printingString = printingLabel,
      endOfDay = item.endOfDay,
      preppingItemData = item
    )
    // A non-null item label type is set as the label type; mode above is the activity type.
    item.labelType?.let {
      thawingPrintItem.labelType = it
    }
    val id = UUID.randomUUID()
    val additionalData = LabelCustomData()

    // The box keeps the printer connection open and does not print automatically. Both copy counts
    // start from the same printCount.
    val box = PrintableBox(
      uuid = id,
      autoPrint = false,
      isPreview = isPreview,
      isKeepConnection = true,
      entity = thawingPrintItem,
      originalCopies = printCount ?: 1,
      copies = printCount ?: 1,
      labelCustomData = additionalData,
      printableModule = OpsPrinterDevice.PrintableModule.Prepping,
      printingTime = Date(completedTimeLong)
    )
    // Launched with the application context. When no callback is given, an empty PrintCallback is
    // passed.
    PrintActivity.launch(
      SubWayApplication.getAppContext(),
      PrintRequest(
        printAction = PrintAction(),
        printableBox = box,
        requestOrigin = PrintRequest.RequestOrigin.Prepping,
        printFlowRequestType = PrintAction2.Print
      ),
      printCallback ?: object : PrintCallback {}
    )
  }

  /**
   * Calls printItem with the reprint flag, which keeps the saved operator and completion time on
   * the label.
   */
  private fun reprintItem(
    preppingItem: PreppingItemData,
    preppingThawingItem: PreppingThawingItem?,
    printCount: Int?
  ) {
    printItem(preppingItem, preppingThawingItem, printCount, true)
  }

  /** The print options popup's buttons: each closes the popup, then reprints or prints the item. */
  private fun onReprintClick(preppingItem: PreppingItemData, preppingThawingItem: PreppingThawingItem?, printCount: Int?) {
    printPopup?.hideWithAnimation()
    printOptionsLayout?.visibility = View.GONE
    reprintItem(preppingItem, preppingThawingItem, printCount)
  }

  private fun onNormalPrintClick(preppingItem: PreppingItemData, preppingThawingItem: PreppingThawingItem?, printCount: Int?) {
    printPopup?.hideWithAnimation()
    printOptionsLayout?.visibility = View.GONE
    printLabel(preppingItem, preppingThawingItem, printCount)
  }

  /**
   * Counterpart of printPreppingItem for every flavor except ops. A reprint keeps the row's
   * operator only when it has one. The name comes from parsePrintingLabel with the resolved
   * configuration, the activity type is the item's activity rather than mode, and no subtitle is
   * set.
   */
  private fun printThawingItem(
    item: PreppingItemData,
    preppingThawingItem: PreppingThawingItem?,
    printCount: Int? = null,
    rePrint: Boolean = false,
    preppingProductConfiguration: PreppingProductsConfiguration? = null,
    isPreview: Boolean = false,
    printCallback: PrintCallback? = null
  ) {
    val context = context ?: return

    var userKey = AppSharedPreferences.getInstance(context).getOperatorName()
    val completedTimeLong: Long
    if (rePrint) {
      preppingThawingItem?.userKey?.let { userKey = it }
      completedTimeLong = preppingThawingItem?.completedTimeLong ?: System.currentTimeMillis()
    } else {
      completedTimeLong = System.currentTimeMillis()
    }

    val product = item.product
    val productLabel = product?.let { productItem ->
      if (item.activity.contains("Thawing")) {
        PreppingThawingManager.buildProductLabel(
          productItem = productItem,
          withPrefix = true,
          isPrepping = false
        )
      } else {
        PreppingThawingManager.buildProductLabel(
          productItem = productItem,
          withPrefix = true,
          isPrepping = true
        )
      }
    }
    val nutrition = PreppingThawingManager.parsePrintingLabel(item, preppingProductConfiguration)
    val lotNumber = nutrition.itemName
    val inMeasure = item.sourceMeasureCount
    val outMeasure = item.targetMeasureCount
    val secondItem =
      if (item.activity.equals("Prepping", ignoreCase = true)) {
        item.defaultPreppingTimeData
      } else {
        item.defaultThawingTimeData
      }
    val printingLabel = item.printingLabel
    val thawingPrintItem = PreppingThawingPrintItem(
      itemName = lotNumber,
      subtitle = null,
      activityType = item.activity,
      userKey = userKey,
      dateTime = completedTimeLong,
      shelfLifeHours = Utilities.getDiscardTime(
        item, item.activity, preppingProductConfiguration
      ),
      barcodeString = productLabel,
      sourceMeasureCount = inMeasure,
      targetMeasureCount = outMeasure,
      preppingThawingTimeData = secondItem ?: arrayListOf(),
      printingString = printingLabel,
      preppingThawingData = nutrition,
      preppingMenuItemName = item.preppingMenuItemName,
      preppingCategoryName = item.preppingCategoryName,
      endOfDay = item.endOfDay,
      preppingItemData = item
    )

    // The version check wins over the tenant check. When neither holds, labelType keeps its
    // default.
    when {
      Utilities.isVersion11To12() -> {
        // 1x1 portal
        thawingPrintItem.labelType = "1x1_PORTAL"
      }

      TenantProvider.isTenantAllowed() -> {
        // AM/PM portal
        thawingPrintItem.labelType = "LABEL_AM_PM_PORTAL"
      }
    }

    // dateTime is the completion time, so the user date input and the printing time both show it.
    // The fallback to now applies only when dateTime is null.
    val dateTime = thawingPrintItem.dateTime
    val exactTime = dateTime ?: Date().time
    thawingPrintItem.userDateInput = Date(exactTime)
    val id = UUID.randomUUID()
    val additionalData = LabelCustomData()
    val box = PrintableBox(
      uuid = id,
      autoPrint = false,
      isPreview = isPreview,
      isKeepConnection = true,
      entity = thawingPrintItem,
      originalCopies = printCount ?: 1,
      copies = printCount ?: 1,
      labelCustomData = additionalData,
      printableModule = OpsPrinterDevice.PrintableModule.Prepping,
      printingTime = Date(dateTime ?: Date().time)
    )
    // The box also carries the item and its row, unlike the prepping label.
    box.preppingData=PreppingPrintableData(item,preppingThawingItem)
    val printRequest = PrintRequest(
      printAction = PrintAction(),
      printableBox = box,
      requestOrigin = PrintRequest.RequestOrigin.Prepping,
      printFlowRequestType = PrintAction2.Print
    )
    PrintActivity.launch(
      SubWayApplication.getAppContext(),
      printRequest,
      printCallback ?: object : PrintCallback {}
    )
  }

  /**
   * Runs every filter over copies of itemGroups, and each filter narrows what the previous one
   * left, so an item must pass all of them. The search query is not applied here, so activeItems
   * shows every filtered item until filterBySearch runs again.
   */
  private fun applyFilters() {
    val allItemGroups = ArrayList(itemGroups.map { it.copy() })
    for (filter in filterItems) {
      for (group in allItemGroups) {
        val filteredMatches = ArrayList<PreppingItemData>()
        for (item in group.items) {
          val filterList = filter.items

          // Check if item passes the filter criteria
          if (filter.filterCriteria(item, filterList)) {
            filteredMatches.add(item)
          }
        }
        group.items = filteredMatches
      }
    }
    categoryItems.clear()
    val nonEmptyCategories = ArrayList(allItemGroups.sortedWith { firstGroup, secondGroup ->
      firstGroup.groupName!!.compareTo(secondGroup.groupName!!, ignoreCase = true)
    })
    // Groups left empty by the filters are dropped after sorting by name, ignoring case. A null
    // group name throws in the comparator.
    nonEmptyCategories.removeAll { it.items.isEmpty() }
    categoryItems.addAll(nonEmptyCategories)
    allItems.clear()
    val filteredItemsList = ArrayList<PreppingItemData>()
    for (category in categoryItems) {
      filteredItemsList.addAll(category.items)
    }
    filteredItemsList.sortWith { firstItem, secondItem ->
      firstItem.itemName!!.compareTo(secondItem.itemName!!, ignoreCase = true)
    }
    allItems.addAll(ArrayList(filteredItemsList))
    // allItems and activeItems both become the filtered, name-sorted items. A null item name
    // throws in the comparator above.
    activeItems.clear()
    activeItems.addAll(allItems)
    categoryAdapter?.notifyDataSetChanged()
    adapter?.notifyDataSetChanged()


  }

  /**
   * Looks up the row's configKey in configurationsByKey. It falls back to productsConfiguration
   * when the row, its key or the entry is missing.
   */
  internal fun resolveConfiguration(preppingThawingItem: PreppingThawingItem?): PreppingProductsConfiguration? {
    val configKey = preppingThawingItem?.configKey
    return if (configKey != null) configurationsByKey?.get(configKey)
        ?: productsConfiguration else productsConfiguration
  }

  /**
   * Same lookup as resolveConfiguration, but by key.
   */
  private fun resolveConfigurationByKey(key: String?): PreppingProductsConfiguration? {
    return if (key != null) configurationsByKey?.get(key)
        ?: productsConfiguration else productsConfiguration
  }

    private var fromLogin: Boolean = false
    private var barcodeCallback: ArrowPopup? = null
    private var itemNameText: TextView? = null

    /**
     * Tracks location every 2 minutes (1 minute fastest, 4 minutes maximum wait) at balanced power
     * accuracy. The first non-empty batch stops tracking, and its first location is saved as the
     * last known one. Weather is then loaded for that location with a forced refresh, while empty
     * batches keep tracking going.
     */
    private fun loadWeather() {
        AppLogger.logScreenEvent("Getting weather info", "Prepping page", "")

        val options = LocationTracker.Options(
            interval = 2 * 60 * 1000L,
            fastestInterval = 1 * 60 * 1000L,
            maxWaitTime = 4 * 60 * 1000L,
            priority = LocationTracker.LocationPriority.PRIORITY_BALANCED_POWER_ACCURACY
        )

        LocationTracker.getInstance().startTracking(options, object : TrackerEventListener {
            override fun onLocationsReceived(locations: List<Location>) {
                if (locations.isNotEmpty()) {
                    LocationTracker.getInstance().stopTracking()
                    val location = locations.first()

                    context?.let {
                        AppSharedPreferences.get(it).apply {
                            setLastKnownLocationLatitude(location.latitude)
                            setLastKnownLocationLongitude(location.longitude)
                            setLastKnownLocationTime(location.time)
                        }
                    }
                    weatherViewModel?.loadWeather(
                        location.latitude,
                        location.longitude,
                        forceRefresh = true
                    )
                }
            }
        })
    }

    /**
     * Sets printCount to the number of containers still to prep. With a prediction,
     * calculateUpdatedValue converts it, Thawing mode converts it to the target side, the stored
     * count is subtracted, Thawing mode converts the rest to the source side, and the result is
     * converted for display and divided by factor. Without a prediction, targetMeasureCount
     * divided by factor is used. A null at the end gives 1.
     */
    private fun updatePrintCount(
        calculatedCount: Int,
        preppingItem: PreppingItemData,
        predictedValue: Double?
    ) {
        if (predictedValue != null) {
            val thawingItem = itemsBySubCategory[preppingItem.inventoryItemKey ?: ""]

            // The row's own partial-amount setting wins, and a missing row falls back to
            // allowPartial.
            val partialEnabled = if (thawingItem != null) {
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
            // The Thawing conversion applies only to a number, only when source and target counts
            // differ or are equal and nonzero, and only when disableBottlesContainers is false.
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

            // For example, a target of 10 with a stored count of 4 leaves 6. A count of 12 gives a
            // negative result, which is floored at 0.
            var batch = updatedTargetExpirationHours?.minus(calculatedCount)
            if (batch != null && batch < 0.0) batch = 0.0
            var updatedSourceValue: Double? = batch
            // Same conditions as above, but on the remaining batch and converted to the source
            // side.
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

            val valueForDisplay = PreppingThawingManager.calculateUpdatedValue(
                allowPartial=partialEnabled,
                floatPredictedValue = preppingItem.targetMeasureCount,
                bulkItemValue = preppingItem.sourceMeasureCount,
                factor = preppingItem.factor,
                predictedValue = updatedSourceValue,
                isThawingRelated = preppingItem.preppingTimeData != null
            )
            preppingItem.printCount = calculateCount(
                grams = valueForDisplay,
                categoryContainerValue = preppingItem.factor
            ) ?: 1
        } else {
            preppingItem.printCount = calculateCount(
                grams = preppingItem.targetMeasureCount,
                categoryContainerValue = preppingItem.factor
            ) ?: 1
        }
    }

    /**
     * Distinct non-null shelf lives in the order first seen. These become the shelf-life filter
     * options.
     */
    private fun getDistinctShelfLives(unFilteredItems: ArrayList<PreppingItemData>): List<Double> {
        val validExpiration = unFilteredItems
            .mapNotNull { it.shelfLifeInHours }
        return validExpiration.distinct()
    }

    /**
     * Reloads rows for regionCode and replaces itemsBySubCategory with them, keyed by inventory
     * key; a null row list leaves the map unchanged. An open counts dialog rebuilds its adapters
     * even when there is no context or regionCode.
     */
    private fun refreshCounts() {
        context?.let {
            regionCode?.let {
                preppingViewModel?.loadItems(it, storeNumber = storeNumber)
                    ?.let { thawingList->
                        thawingList.preppingThawingList?.let {
                            itemsBySubCategory.clear()
                            itemsBySubCategory.putAll(it.associateBy { it.inventoryKey ?: "" })
                            categoryAdapter?.notifyDataSetChanged()
                            adapter?.notifyDataSetChanged()
                        }
                    }
            }
        }
        findCountsFragment()?.setUpAdapters()
    }

    private fun hideBulkContainer() {
        bulkContainer?.visibility = View.GONE
    }

    /**
     * Opens the bulk change popup over the view, starting at the percentage most eligible items
     * share. Plus and minus step by 5 within -100 to 100. Apply stores the percentage as a
     * fraction on every eligible active item's row, marks the row edited, requests a thawing
     * update and sets its count text. Cancel only hides bulkContainer.
     */
    private fun showBulkChangeBar(view: View) {
        val context = context ?: return
        Utilities.hideKeyboard(activity)
        barcodeCallback?.showWithTint(
            view, ContextCompat.getColor(
                context,
                AppColors.colorPrimary
            )
        )
        val popupView = barcodeCallback?.getContentView()
        val cancelBtn = popupView?.findViewById<TextView?>(R.id.btn_prep_bulk_change_cancel)
        val applyBtn = popupView?.findViewById<TextView?>(R.id.btn_prep_bulk_change_apply)
        val percentageTextView = popupView?.findViewById<TextView?>(R.id.percentageTextView)
        val incrementButton = popupView?.findViewById<ImageView?>(R.id.incrementPercentage)
        val decrementButton = popupView?.findViewById<ImageView?>(R.id.decrementPercentage)
        var percentage = computeMajorityPercentage()

        // Stores the new percentage and shows it in the popup
        fun setPercentageText(percentInt: Int) {
            percentage = percentInt
            percentageTextView?.text = (percentInt / 100.0).formatSignedPercent()
        }

        percentageTextView?.text = percentage.toDouble().div(100.0).formatSignedPercent()
        setPercentageText(percentage)

        incrementButton?.setOnClickListener {
            if (percentage < 100) {
                setPercentageText(percentage + 5)
            }
        }

        decrementButton?.setOnClickListener {
            if (percentage > -100) {
                setPercentageText(percentage - 5)
            }
        }

        applyBtn?.setOnClickListener {
            val percentage = percentage.toDouble() / 100.0
            // activeItems reflects the current search and filters, so only items on screen change.
            // Items with disableBottlesContainers, or without a row, are skipped.
            val eligibleItems = activeItems.filter { it.disableBottlesContainers != true }
            eligibleItems.forEach { item ->
                val itemKey = item.inventoryItemKey ?: return@forEach
                val thawingItem = findThawingItem(itemKey) ?: return@forEach
                thawingItem.isEdited = true
                // textualValue is written last, so it wins over anything
                // updateThawingItemCountString put in availableContainersCountString.
                val textualValue = item.calculateFieldForPercentage(percentage)
                requestThawingUpdate(item)
                thawingItem.userContainersPercentage = percentage
                PreppingDashboardManager.updateThawingItemCountString(
                    itemKey,
                    thawingItem,
                    productsConfiguration
                )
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
        // Showing bottomPanel puts the screen into edit mode, which hides the count menu action.
        bottomPanel?.visibility = View.VISIBLE
    }

    /**
     * Returns the stored percentage that more than half of the eligible items share, times 100,
     * and 0 otherwise. Eligible items without a row or percentage still count toward the total.
     * With 5 eligible items, 3 at 0.25 give 25, while 2 at 0.25 and 2 at 0.5 give 0.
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

    /**
     * Asks PreppingThawingManager for the item's row, passing the user count or -1.0 when there is
     * none, and hands each emitted row to handleThawingResult. It needs regionCode and a context.
     */
    private fun requestThawingUpdate(preppingItemData: PreppingItemData) {
        val regionCode = regionCode
        val context = getContext()
        if (regionCode == null || context == null) return
        val platformQuantity = countedValues[preppingItemData.inventoryItemKey ?: ""] ?: -1.0
        PreppingThawingManager.observePreppingItem(
            context = context,
            preppingItem = preppingItemData,
            regionCode = regionCode,
            platformQuantity = platformQuantity
        ).observeOnceForever { item -> handleThawingResult(preppingItemData, item) }
    }

    /**
     * Stores a returned row. If the item has a row, its print status is recomputed and saved. With
     * a PrintItem, a name and a previous status, the count follows that status and is saved with
     * ThawingItemSaveAction. With no previous status, nothing is saved. Without a PrintItem or
     * name, the status becomes -3 and -3.0 is saved with UnprintedThawingItemSaveAction. Both
     * adapters are notified in every case.
     */
    private fun handleThawingResult(
        preppingItemData: PreppingItemData,
        item: PreppingThawingItem?
    ) {
        // Make sure we have a non-null item
        if (item != null) {
            storeCreatedItem(item, preppingItemData)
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

            if (preppingItem != null && itemName != null && totalCount != null) {
                val previousStatus = printStatusMap[preppingItem]
                if (previousStatus != null) {
                    val prevCount = previousStatus
                    // The count becomes printCount whenever that is at least 1 above the previous
                    // status, and otherwise stays at the previous status. Previous 2 with
                    // printCount 5 gives 5, previous 2 with printCount 1 stays 2, and previous -2
                    // with printCount 1 gives 1.
                    val diff = preppingItemData.printCount - prevCount

                    context?.let { ctx ->
                        val previousState = printStatusMap[preppingItem]
                        // A previous status of 0 raises pendingCount on top of the value just read
                        // from getPendingCount.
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
                            val allMatchingItems =
                                allItems.filter { item -> item.inventoryItemKey == preppingItemData.inventoryItemKey }
                            // Every item in allItems with the same inventory key gets the new
                            // count, not only the one passed in.
                            allMatchingItems.forEach { item -> item.printCount = currentPrintCount }

                            val preppingUpdatedTime = Date()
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
                                    item = existingItem,
                                    date = preppingUpdatedTime,
                                    fragment = this@PreppingFragment,
                                    context = ctx,
                                    predictionDate = finalRegionCode
                                )
                            )
                        }
                    }
                }
            } else {
                // Fallback: a previous -2 raises pendingCount, and the key is set to -3, so later
                // printItem calls for it do nothing.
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
                        // Matching items take whatever currentPrintCount holds from the last
                        // computation.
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
                                item = existingItem,
                                date = preppingUpdatedTime,
                                context = ctx,
                                fragment = this@PreppingFragment,
                                predictionDate = finalRegionCode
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
     * Returns the inventory key only when availableKeys has an entry for it. That check decides
     * which items get print data, counts and print actions.
     */
    internal fun findAvailableKey(preppingItemData: PreppingItemData): String? {
        val key = availableKeys[preppingItemData.inventoryItemKey]

        return if (key != null) {
            preppingItemData.inventoryItemKey
        } else {
            null
        }
    }

    /**
     * Finds the counts dialog by the VISIBLE_FRAGMENT tag that showCountsDialog shows it under.
     */
    private fun findCountsFragment(): PreppingCountsFragment? {
        return activity?.supportFragmentManager?.findFragmentByTag("VISIBLE_FRAGMENT")
                as? PreppingCountsFragment
    }

    private fun findThawingItem(key: String?): PreppingThawingItem? {
        return key?.let { itemsBySubCategory[it] }
    }

    /** Keeps a created or fetched thawing item under its inventory key, where findThawingItem looks. */
    private fun storeCreatedItem(item: PreppingThawingItem, model: PreppingItemData) {
        itemsBySubCategory[item.inventoryKey ?: model.inventoryItemKey ?: ""] = item
    }

    private fun isTabletMode(): Boolean {
        return isTablet || Utilities.isTabletScreen()
    }

    /**
     * Returns the view's top-left corner on screen as [x, y].
     */
    private fun getScreenLocation(view: ViewGroup): IntArray {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }

    private var groupedItems: ArrayList<PreppingItemData> = ArrayList()
    private var collapsedItems: ArrayList<PreppingItemDataForCounts> = ArrayList()
    private var quantityText: TextView? = null
    private var progressDialog: ArrowPopup? = null
    lateinit var preppingItemDataMap: Map<String?, PreppingItemData>
    private var categoryListAdapter: Store2? = null
    private var isLoaded: Boolean = false
    private var categoryRecyclerView: RecyclerView? = null
    private var isTabletDevice: Boolean = false

    /**
     * Used in Thawing mode. It hides cambrosLayout and, on tablets, adds its weight to bottomBar,
     * so 2 + 1 gives 3. On tablets both views need LinearLayout params, or the cast throws.
     */
    private fun mergeRowWeights() {
        if (isTablet) {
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
        // Applies the popup percentage to every active item whose disableBottlesContainers is
        // false. Each calculatePercentageValue call persists that item's new total.
        activeItems.filter { !it.disableBottlesContainers }.forEach { data ->
            calculatePercentageValue(percentage.element, data)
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

    /**
     * Loads the latest products configuration. For every stored row, it resolves the row's
     * configuration and derives two maps keyed by inventory key: whether partial amounts are
     * allowed, and the print count data. Both read preppingItemDataMap, so loadPreppingData must
     * have run. Without a LiveData, the callback runs at once and the maps stay as they were.
     */
    private fun fetchConfiguration(context: Context, callback: ActionCallback) {
        val liveData = PreppingProductsManager.fetchLatestProductsConfiguration(context)
        if (liveData != null) {
            liveData.observeOnce(this) { result: PreppingProductsConfiguration? ->
                productsConfiguration = result
                val byKey = itemsBySubCategory.values.associateWith { item ->
                    resolveConfiguration(item)
                }.toMutableMap()
                // The rows act as map keys here and are re-keyed by inventory key below. Rows with
                // a null key end up on the empty key.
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

    /**
     * Stores value in the shared IntRef and shows it as a signed percent of value/100, so 15 is
     * formatted from 0.15.
     */
    private fun updatePercentage(percentage: Ref.IntRef, view: TextView?, value: Int) {
        percentage.element = value
        view?.text = (value / 100.0).formatSignedPercent()
    }

    /**
     * Opens the quantity popup for one item, anchored to the row when one is given. It wires plus
     * and minus for quantity and for percentage, with one shared IntRef, and restores the row's
     * stored percentage. It then shows bottomPanel to enter edit mode. valueTextView,
     * quantityTextView and quantityText all point to the same text view, which every handler reads
     * and writes.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun showChangeQuantityDialog(
        item: PreppingItemData,
        quantity: Double?,
        title: String?,
        anchorView: View?,
        isCarousel: Boolean
    ) {
        val context = this.context ?: return
        progressDialog = ArrowPopup(context, LayoutIds.dialog_change_quantity_new, false)

        if (anchorView != null) {
            progressDialog?.showWithTint(anchorView, ContextCompat.getColor(context, ColorIds.black))
        }
        val dialogView = progressDialog?.getContentView()
        Utilities.hideKeyboard(this.activity)
        // Initialize UI elements
        quantityText = dialogView?.findViewById<TextView>(ResourceIds.quantityTextView)
        valueTextView = quantityText
        quantityTextView = quantityText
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
        if (isTabletDevice || AppSettings.isDefaultFontEnabled()) {
            incrementPercentage?.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.button_timers_plus_disabled))
            decrementPercentage?.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.button_timers_minus_disabled))
        }

        // The percentage starts at 0 and is replaced below by the row's stored fraction times 100.
        val percentage = Ref.IntRef()

        percentageTextView?.text = (percentage.element / 100.0).formatSignedPercent()



        val thawingItem = findThawingItem(item.inventoryItemKey)

        incrementQuantity?.setOnClickListener { view: View? ->
            onIncrementClick(item, thawingItem, isCarousel, percentage, percentageTextView, view)
        }

        decrementQuantity?.setOnClickListener { view: View? ->
            val quantityValue = quantityText?.text.toString().toDouble()
            // Values below 1 count as 0, and at 0 the minus button does nothing.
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
                // In the alternate layout, non-carousel rows step down one shown unit and convert
                // back with factor. Shown 4 with factor 5 becomes 3 * 5 = 15.
                newQuantity = if (isAlternateLayout() && !isCarousel) {
                    val units = if (quantityValue - 1 < 1) 0.0 else quantityValue - 1
                    units * (item.factor ?: 1.0)
                } else {
                    adjustedQuantity
                }
                if (isCarousel) {
                    quantityText?.text = Utilities.formatDecimal(newQuantity)
                } else {
                    // Non-carousel rows show the amount in factor units, so 15 with factor 5 shows
                    // 3. Without a factor, the text is left as it was.
                    item.factor?.let {
                        val quantityInCases = MathUtils.round(newQuantity / it)
                        quantityText?.text = Utilities.formatNumber(quantityInCases)
                    }
                }
                // A quantity edit clears the percentage. The saved value carries no percentage,
                // and the shown percent resets to 0.
                applyUserContainerValue(newQuantity, item)
                setPercentage(percentage, percentageTextView, 0)
            }
        }

        percentageTextView?.text = percentage.element.toDouble().formatSignedPercent()
        val currentThawingItem = findThawingItem(item.inventoryItemKey)
        // A stored fraction of 0.25 restores 25 as the starting percentage.
        currentThawingItem?.userContainersPercentage?.let {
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
            onDecrementClick(percentage, item, isCarousel, context, percentageTextView, view
            )
        }

        itemNameText?.text = title
        if (quantity != null) {
            val quantityValue = quantity
            quantityText?.text = Utilities.formatDecimal(quantityValue)
        }
        // Showing bottomPanel enters edit mode and hides the count menu action until it is hidden
        // again.
        bottomPanel?.visibility = View.VISIBLE
    }

    /**
     * Lays the filter chips out horizontally on tablets and wrapping with Flexbox on phones. It
     * attaches a FilterAdapter2 over filterItems, whose taps open showFilterDialog, and shows the
     * clear button.
     */
    private fun initFiltersAdapter(context: Context) {
        if (isTablet) {
            categoryRecyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        } else {
            val filterLayoutManager = FlexboxLayoutManager(context)
            categoryRecyclerView?.layoutManager = filterLayoutManager
        }
        filtersAdapter = FilterAdapter2(requireContext(), filterItems, object : FilterAdapter2.FilterClickListener {
            override fun onFilterSelected(filterItem: FilterItem, v: ViewGroup) {
                showFilterDialog(filterItem, v)
            }

        })
        categoryRecyclerView?.adapter = filtersAdapter
        printButton?.visibility = View.VISIBLE
    }

    /**
     * Reads the schedule's stored state and builds the item lists. Each stored row makes its key
     * available with its container value, sets its print status and, unless its value is -1.0, its
     * count. The activity's groups are then built against availableKeys and renamed to category
     * labels. They are flattened into allItems and turned into the counts-dialog lists and
     * preppingItemDataMap.
     */
    private fun loadPreppingData(
        scheduleID: String,
        activityType: String,
        context: Context
    ) {
        // Replaced rather than merged, so earlier statuses are dropped before the rows add theirs.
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
                val value = if (thawingItem.isCompletedFromPrintingOrPrepping()) {
                    if (thawingItem.printedValue == -2) -3 else thawingItem.printedValue ?: -1
                } else {
                    thawingItem.printedValue ?: -1
                }
                printStatusMap[key] = value
                if (thawingItem.containersValue != -1.0) {
                    countedValues[key] = thawingItem.containersValue?.toDouble() ?: 0.0
                }
            }
        }
        itemGroups = PreppingThawingManager.getActivityItems(context, activityType)
        groups.clear()
        // Groups are built only when the current store (categoryListAdapter, set in onStart) is
        // known. Otherwise groups stays empty, and so do allItems and every list derived below.
        val result =  categoryListAdapter?.run {
            PreppingThawingManager.buildPreppingGroups(
                context,
                this,
                activityType,
                availableKeys
            ).sortedBy { it.groupName }
        }


        // Each group name is looked up as the key of a Record, and the cast throws when none is
        // found. Sorting happened before the rename, so the order follows the original names, not
        // the labels.
        result?.forEach { resultItem ->
            val itemsGroup = RealmService.getInstance().findFirstByStringField("key", resultItem.groupName, Record::class.java) as Record
            resultItem.groupKey = itemsGroup.key
            resultItem.groupName = CategoryManager.getCategoryLabel(context, itemsGroup)
        }
        result?.let { groups.addAll(it) }

        allItems = groups.flatMapTo(ArrayList()) { it.items }

        // activeItems is appended to, not replaced, while allItems, groupedItems,
        // expandedItems and collapsedItems are rebuilt on each load.
        activeItems.addAll(allItems)
        categoryItems = groups
        categoryItems = ArrayList(groups)
        groupedItems.clear()
        // groupedItems keeps only items with a target measure name. expandedItems mirrors
        // groupedItems and collapsedItems mirrors every item, both as PreppingItemDataForCounts
        // for the counts dialog.
        groupedItems.addAll(allItems.filter { it.targetMeasureName != null })
        expandedItems = ArrayList(groupedItems.map { item ->
            PreppingItemDataForCounts(
                itemName = item.itemName,
                inventoryItemKey = item.inventoryItemKey,
                sourceMeasureName = item.sourceMeasureName,
                targetMeasureName = item.targetMeasureName,
                sourceMeasureCount = item.sourceMeasureCount,
                targetMeasureCount = item.targetMeasureCount,
                factor = item.factor,
                isCambros = item.preppingTimeData != null,
                disableBottlesContainers = item.disableBottlesContainers,
                productImageName = item.imageName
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
                    isCambros = item.preppingTimeData != null,
                    disableBottlesContainers = item.disableBottlesContainers,
                    productImageName = item.imageName
                )
            })

        val allProductItems = mutableListOf<PreppingItemData>()
        categoryItems.forEach { group -> allProductItems.addAll(group.items) }
        // Duplicate keys keep the last item, and a null key maps to the empty key.
        preppingItemDataMap = allProductItems.associateBy { it.inventoryItemKey ?: "" }
    }

    private var isInitialized = false
    private var valueTextView: TextView? = null
    private var currentIndex = 0
    private var cancelRequested = false

    // Builds the filter list; its order depends on the device layout.
    private fun buildFilters() {
        // Products: option 0 ("all") passes everything, and option 1 ("this session only",
        // selected by default) passes items that have an entry in availableKeys.
        val productsFilterItem = FilterItem(getString(StringResources2.products), { unFilteredItem, options ->
            if (options[0].isSelected) return@FilterItem true
            if (options[1].isSelected) {
                val predictedValues = availableKeys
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
            if(predictedValues.get(unFilteredItem.inventoryItemKey ?: "") != null) {
                target = predictedValues.get(unFilteredItem.inventoryItemKey ?: "") ?: 1.0
            }else if(thawingSchedule?.manualProducts
                    ?.get(unFilteredItem.inventoryItemKey ?: "") != null){
                target = thawingSchedule?.manualProducts?.get(unFilteredItem.inventoryItemKey ?: "")?.toDouble() ?: 1.0
            }else{
                if(availableKeys[unFilteredItem.inventoryItemKey ?: ""] != null){
                    target = availableKeys[unFilteredItem.inventoryItemKey ?: ""] ?: 1.0
                }
            }

            val preppingThawingItem = findThawingItem(unFilteredItem.inventoryItemKey)
            val counted = preppingThawingItem?.countValue ?: 0.0
            val isPrinted = preppingThawingItem?.isPrinted() == true
            // An item reaches its target when its row is printed or its count is at least the
            // target. Target 6 with count 4 falls under No, and count 6 under Yes.
            val hasReachedTarget = isPrinted || (target - counted) <= 0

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

        // An item without a printing label counts as not printing one.
        val canDoLabelFilterItem = FilterItem(getString(StringResources2.label_printing), { unFilteredItem, options ->
            when {
                options[0].isSelected -> true
                options[1].isSelected -> unFilteredItem.canPrint()
                options[2].isSelected -> !unFilteredItem.canPrint()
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
            val isManualItem = thawingSchedule
                ?.manualProducts
                ?.get(unFilteredItem.inventoryItemKey ?: "") == null

            // Get the predicted value
            val predicted = predictedValues[unFilteredItem.inventoryItemKey ?: ""]

            val manualFixedValue =
                thawingSchedule?.manualProducts?.get(unFilteredItem.inventoryItemKey ?: "")?.toDouble()

            // Get the inventory value
            val inventoryValue = availableKeys[unFilteredItem.inventoryItemKey ?: ""]

            val activity = unFilteredItem.activity
            val preppingThawingItem = findThawingItem(unFilteredItem.inventoryItemKey)

            // Build prepping item value
            val preppingItemValue = PreppingThawingManager.buildItemValue(
                activity,
                unFilteredItem,
                preppingThawingItem,
                inventoryValue,
                manualFixedValue?.toInt(),
                itemsByCategory?.get(unFilteredItem.inventoryItemKey ?: "") ?: allowPartial
            )

            // Check all options
            when {
                // Suggested passes items with no manual quantity whose prediction differs from
                // availableKeys. Fixed passes manual items whose prediction is missing or equals
                // the manual value. Modified needs a prediction that differs from the applicable
                // base, a userContainersValue other than -1.0 (a missing row passes), and a value
                // that no longer matches the original suggestion.
                options[0].isSelected -> true
                options[1].isSelected && isManualItem && predicted != inventoryValue -> true
                options[2].isSelected && !isManualItem && (predicted == null || predicted == manualFixedValue) -> true
                options[3].isSelected && predicted != null &&
                    (if (isManualItem) inventoryValue != predicted else manualFixedValue != predicted) &&
                    findThawingItem(unFilteredItem.inventoryItemKey)?.userContainersValue != -1.0 &&
                    !preppingItemValue.matchesOriginalSuggestion -> true
                else -> false
            }
        }).also {
            it.items.add(0, FilterOption(getString(StringResources2.all), true, true))
            it.items.add(1, FilterOption(getString(StringResources2.suggested)))
            it.items.add(2, FilterOption(getString(StringResources2.fixed)))
            it.items.add(3, FilterOption(getString(StringResources2.modified)))
        }

        // Option 1 passes rows that are not completed, and option 2 passes completed rows. Items
        // with no row count as not completed. onFilterToggleClicked switches options 0 and 1 of
        // this filter.
        completionFilter = FilterItem(getString(StringResources2.status), { unFilteredItem, options ->
            if (unFilteredItem == null) return@FilterItem false

            val item = findThawingItem(unFilteredItem.inventoryItemKey)
            val completed = item?.isCompleted() ?: false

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

        // On hand: option 1 passes counted rows, and option 2 passes uncounted ones. Items with no
        // row count as uncounted.
        val countedFilterItem = FilterItem(getString(StringResources2.on_hand), { unFilteredItem, options ->
            if (unFilteredItem == null) return@FilterItem false
            val item = findThawingItem(unFilteredItem.inventoryItemKey)
            val isCounted = item?.isCounted() ?: false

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

        // Several options may be selected and none is required. With nothing selected, every item
        // passes.
        val shelfLifeFilterItem = FilterItem(getString(StringResources2.shelf_life), { unFilteredItem, options ->
            val selectedOptions = options
                .filter { it.isSelected }

            if (selectedOptions.isEmpty()) return@FilterItem true

            // Only matches when every selected option carries an hour value
            val selectedHours = selectedOptions
                .takeIf { it.all { option -> option is FilterOptionWithValue } }
                ?.map { ((it as FilterOptionWithValue).value as Number).toDouble() }

            selectedHours?.contains(unFilteredItem.shelfLifeInHours) ?: false
        })
        // Options come from the current allItems, so after applyFilters they list only the shelf
        // lives still shown.
        val uniqueHours = getDistinctShelfLives(allItems)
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

        // Phones and tablets get the same filters in a different order. The alternate layout
        // leaves out the quantity and on-hand filters.
        this.filterItems = if(!isTablet){
            if(!isAlternateLayout()) listOf(suggestedUnchangedFilter, canDoLabelFilterItem, printedFilterItem, productsFilterItem, shelfLifeFilterItem, countedFilterItem, completionFilter) else listOf(canDoLabelFilterItem, printedFilterItem, productsFilterItem, shelfLifeFilterItem, completionFilter)
        }else{
            if(!isAlternateLayout()) listOf(productsFilterItem, printedFilterItem, canDoLabelFilterItem, suggestedUnchangedFilter, completionFilter, countedFilterItem, shelfLifeFilterItem) else listOf(productsFilterItem, printedFilterItem, canDoLabelFilterItem, completionFilter, shelfLifeFilterItem)
        }
        context?.let { initFiltersAdapter(it) }
    }

    private var editImageFilterView: ImageView? = null
    private var printOptionsLayout: RelativeLayout? = null
    private var quantityTextView: TextView? = null
    internal var countManager: FloatingPopup? = null
    private var printPopup: FloatingPopup? = null
    private var rootLayout: View? = null

    lateinit var filterStatus: FilterItem

    /**
     * The host activity as SessionDialogListener, set in onAttach. The row callbacks use it to
     * gate printing and item info, and nothing runs while it is null.
     */
    private var binding: SessionDialogListener? = null
    private var scheduledItems: ArrayList<Any>? = null
    private var searchActive = false

    /**
     * onDone, onSave and onResetSelection only hide the tooltip popup.
     */
    override fun onDone() {
        countManager?.hideWithAnimation()
    }

/**
 * Row print button. It prints directly, or after the session dialog when a session can be opened
 * and one is pending.
 */
override fun onPrintItem(preppingItemData: PreppingItemData, preppingThawingItem: PreppingThawingItem?, printCount: Int?) {
    Utilities.hideKeyboard(activity)
    AppLogger.logScreenEvent("Click on print label [printLabel] of ${preppingItemData.itemName}", "Prepping page", "")
    binding?.let { safeBinding ->
        if (safeBinding.canOpenSession("3") && safeBinding.hasPendingSession()) {
            AppLogger.logScreenEvent("No user session running, displaying user session dialog...", "Prepping page", "")
            safeBinding.showSessionDialog {
                printItem(preppingItemData, preppingThawingItem, printCount)
            }
        } else {
            printItem(preppingItemData, preppingThawingItem, printCount)
        }
    }

}

    /**
     * onValueChanged and onQuantityEdited both open the same quantity popup with the row's value,
     * titled with the measure name.
     */
    override fun onValueChanged(
        preppingItemData: PreppingItemData,
        parentPosition: Int,
        quantity: Double,
        targetMeasureName: String?,
        view: View?,
        isCambros: Boolean,
        viewGroup: ViewGroup?
    ) {
        this.showChangeQuantityDialog(preppingItemData, quantity, targetMeasureName, view, isCambros)
    }

override fun onQuantityEdited(
    preppingItemData: PreppingItemData,
    value: Double,
    targetMeasureName: String?,
    view: View?,
    isCambros: Boolean,
    viewGroup: ViewGroup?
) {
    this.showChangeQuantityDialog(preppingItemData, value, targetMeasureName, view, isCambros)
}

    /**
     * Shows one filter's options in a plain dialog placed 50 pixels right of and below the
     * anchor's screen position. Each selection change reruns applyFilters over every filter and
     * resets the edit filter icon.
     */
    private fun showFilterDialog(filterStatus: FilterItem, anchorView: ViewGroup) {
        progressDialog?.dismiss()

        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_prepping_filter_items)

        // Set RecyclerView
        val recyclerView: RecyclerView = dialog.findViewById(R.id.filterItemsRecyclerView)
        val adapter = FilterAdapter(filterStatus, object : FilterAdapter.OnFilterOptionClickListener {
            override fun onSelectionChanged(filterItem: FilterItem, selected: List<FilterOption>) {
                searchActive = false
                editImageFilterView?.setImageResource(R.drawable.ic_filter)
                applyFilters()
                adapter?.notifyDataSetChanged()

            }
        })

        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter

        // Show the dialog next to the anchor view
        val window = dialog.window
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.START or Gravity.TOP // Start aligned
        val location = getScreenLocation(anchorView)
        layoutParams?.x = location[0] + 50
        layoutParams?.y = location[1] + 50
        dialog.show()
    }

    /**
     * Minus counterpart of onPercentageAdjustClick. It lowers the percentage by 5, down to -100,
     * then recomputes, persists and shows the total, raw for carousel rows and divided by factor
     * otherwise. Fixed quantity mode ignores the click. With cancelRequested set, it closes the
     * popup and shows the premium dialog instead.
     */
    private fun onDecrementClick(
        percentage: Ref.IntRef,
        itemData: PreppingItemData,
        isLiteFeature: Boolean,
        context: Context,
        qty: TextView?,
        qtyText: View?
    ) {
        if (!cancelRequested) {
            if (!AppPreferences.isFixedQuantityMode()) {
                if (percentage.element > -100) {
                    percentage.element -= 5
                    setPercentage(percentage, qty, percentage.element)

                    // At -100 the base total is 0, so subtracting the stored count gives a
                    // negative value, which becomes 0.
                    val newQty =
                        calculatePercentageValue(percentage.element, itemData)
                    if (newQty != null) {
                        if (isLiteFeature) {
                            quantityTextView?.text = Utilities.formatNumber(newQty)
                        } else {
                            itemData.factor?.let { factor ->
                                val newString =
                                    MathUtils.round(newQty / factor.toDouble())
                                quantityTextView?.text = Utilities.formatNumber(newString)
                            }

                        }
                    }
                }
            }
        } else {
            progressDialog?.dismiss()
            showPremiumDialog(context)
        }
    }

    private fun hasCountsFragment(): Boolean = findCountsFragment() != null

    /**
     * Raises the quantity one step through calculateAdjustedQuantity, then shows it, persists it
     * with no percentage and resets the shown percent to 0. In the alternate layout, non-carousel
     * rows step one shown unit instead, so shown 3 with factor 5 gives 4 * 5 = 20.
     */
    private fun onIncrementClick(
        itemData: PreppingItemData,
        item: PreppingThawingItem?,
        isLiteFeature: Boolean,
        percentage: Ref.IntRef,
        editTextQuantity: TextView?,
        qtyText: View?
    ) {
        // The shown text must parse as a number, and values below 1 start from 0.
        var oldQuantity = quantityTextView?.text.toString().toDouble()
        // Quantities below one count as zero
        if (oldQuantity < 1.0) {
            oldQuantity = 0.0
        }
        var newQuantity = PreppingThawingManager.calculateAdjustedQuantity(
            context, itemData, item, mode, 1, isLiteFeature, oldQuantity, false,
            item?.let { resolveConfiguration(it) }
        )
        if (isAlternateLayout() && !isLiteFeature) {
            val increasedQuantity = oldQuantity + 1
            val adjustedQuantity = if (increasedQuantity < 1.0) 0.0 else increasedQuantity
            newQuantity = adjustedQuantity * (itemData.factor ?: 1.0)
        }
        if (isLiteFeature) {
            quantityTextView?.text = Utilities.formatNumber(newQuantity)
        } else {
            itemData.factor?.let { factor ->
                val newString = MathUtils.round(newQuantity / factor)
                quantityTextView?.text = Utilities.formatNumber(newString)
            }
        }
        applyUserContainerValue(newQuantity, itemData)
        setPercentage(percentage, editTextQuantity, 0)
    }

    /**
     * Copies the name, images, video and documents into a PreppingItemDataForHowTos. It starts
     * PreppingHowTosActivity with fade animations and request code 7189, the code onActivityResult
     * checks.
     */
    private fun openHowTos(itemData: PreppingItemData) {
        countManager?.hideWithAnimation()
        val preppingItemData = PreppingItemDataForHowTos()
        preppingItemData.itemName = itemData.itemName
        preppingItemData.preparationImageUrl = itemData.preparationImageUrl
        preppingItemData.preparationImage = itemData.preparationImage
        preppingItemData.preparationVideoUrl = itemData.preparationVideoUrl
        preppingItemData.prepDocuments = ArrayList()
        itemData.prepDocuments?.let { preppingItemData.prepDocuments?.addAll(it) }
        val intent = Intent(activity, PreppingHowTosActivity::class.java)
        intent.putExtra("DATA", preppingItemData)
        intent.putExtra("IS_FROM_TABLET", isTablet)
        val activityOptions = context?.let {
            ActivityOptionsCompat.makeCustomAnimation(
                it,
                R.anim.fade_in,
                R.anim.fade_out
            )
        }
        startActivityForResult(intent, 7189, activityOptions?.toBundle())
    }

    /**
     * Same as updatePercentage: it stores the value in the IntRef and shows value/100 as a signed
     * percent.
     */
    private fun setPercentage(
        percentage: Ref.IntRef,
        qty: TextView?,
        percentageValue: Int
    ) {
        percentage.element = percentageValue
        qty?.text = (percentageValue / 100.0).formatSignedPercent()
    }

/**
 * Hides the tooltip and passes TitleTextUpdateAction a flag for showing it again. The flag is
 * false when the tooltip was already showing, so a second tap closes it.
 */
override fun onProductInfoRequested(text: String, parent: View?) {
    Utilities.hideKeyboard(activity)

    val shouldShowPrintPopup = Ref.BooleanRef()
    shouldShowPrintPopup.element = true

    countManager?.let {
        if (it.isShown()) shouldShowPrintPopup.element = false
    }

    countManager?.hideWithAnimation(TitleTextUpdateAction(shouldShowPrintPopup, this, text, parent))
}

        /**
         * Logs the tap and opens item info, first through the session dialog when one is required.
         */
        override fun onItemUnavailable(preppingItemData: PreppingItemData) {
            AppLogger.logScreenEvent("Click on clock label [printLabel] of ${preppingItemData.itemName}", "Prepping page", "")
            binding?.let { safeBinding ->
                if (safeBinding.canOpenSession("3") && safeBinding.hasPendingSession()) {
                    safeBinding.showSessionDialog {
                        showItemInfo(preppingItemData)
                    }
                } else {
                    showItemInfo(preppingItemData)
                }
            }
        }

        fun onPremiumFeatureClick() {
            context?.let {
                showPremiumDialog(it)
            }

        }

    /**
     * Shows the premium feature dialog with the app name in its message. OK only closes it.
     */
    private fun showPremiumDialog(context: Context) {
        val dialog = AlertDialog.Builder(context, R.style.MaterialAlertDialogStyle)
            .setTitle(context.getString(R.string.premium_feature))
            .setMessage(
                context.getString(
                    R.string.prep_lite_message,
                    context.getString(R.string.app_name)
                )
            )
            .setPositiveButton(context.getString(R.string.ok)) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .create()
        dialog.show()
    }

    /**
     * Runs PersistPreppingAction on a new thread and observes it on the main thread. The result,
     * error and completion handlers do nothing. The subscription is kept in disposables, which
     * onDestroy disposes.
     */
    internal fun loadProductConfigurations(
        context: Context?,
        scheduleKey: String,
        latestPreppingProductsConfiguration: PreppingProductsConfiguration?,
        productConfigurationMap: Map<String, PreppingProductsConfiguration>
    ) {
        val disposable: Disposable = Utilities.createObservable(PersistPreppingAction(
                context, this, scheduleKey, latestPreppingProductsConfiguration, productConfigurationMap))
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { }
            .subscribe({ }, { }, { })
        disposables.add(disposable)
    }

    override fun onDismiss() {
        progressDialog?.dismiss()
    }

/**
 * Shows the calculation info dialog with the schedule, the last update time, the item and its
 * row's resolved configuration, but only when a fragment manager is available.
 */
override fun onSkip(preppingItemData: PreppingItemData) {
    val selectedItem = findThawingItem(preppingItemData.inventoryItemKey)

    val dialog = PreppingCalculationInfoDialog.create(
        thawingSchedule, lastUpdated,
        preppingItemData, resolveConfiguration(selectedItem)
    )
    val supportFragmentManager = activity?.supportFragmentManager
    if (supportFragmentManager != null) {
        dialog.show(
            supportFragmentManager,
            PreppingCalculationInfoDialog::class.simpleName
        )
    }
}

    /**
     * Delegates to PreppingProductsManager. defaultAllowPartial is the fallback the manager
     * receives.
     */
    fun isPartialAllowed(
        activity: String,
        preppingItemData: PreppingItemData?,
        preppingProductsConfiguration: PreppingProductsConfiguration?,
        defaultAllowPartial: Boolean?
    ): Boolean {
        return PreppingProductsManager.isPartialAllowed(
            activity, preppingItemData, preppingProductsConfiguration, defaultAllowPartial
        )
    }

    fun showItemInfo(preppingItemData: PreppingItemData) {
        PreppingCalculationInfoDialogFragment.newInstance(thawingSchedule, preppingItemData)
            .show(childFragmentManager, PreppingCalculationInfoDialogFragment::class.java.simpleName)
    }

    /**
     * Opens item info, first through the session dialog when one is required.
     */
    override fun onItemTapped(preppingItemData: PreppingItemData) {
        binding?.let { safeBinding ->
            if (safeBinding.canOpenSession("3") && safeBinding.hasPendingSession()) {
                safeBinding.showSessionDialog {
                    showItemInfo(preppingItemData)
                }
            } else {
                showItemInfo(preppingItemData)
            }
        }
    }

    /**
     * The detailed view setting selects the category display, and otherwise the alphabetical one.
     */
    fun refreshViewMode() {
        if (AppPreferences.isDetailedViewEnabled()) {
            showCategorizedDisplay()
        } else {
            showAlphabeticalDisplay()
        }
    }

    override fun onHowToRequested(preppingItemData: PreppingItemData) {
        openHowTos(preppingItemData)
    }

    override fun onPrintNow(
        preppingItemData: PreppingItemData,
        preppingThawingItem: PreppingThawingItem?,
        printedCount: Int?,
        anchor: ViewGroup?
    ) {
        // A visible print dialog handles the print directly instead of the popup
        if (printDialog?.isVisible == true) {
            val dialog = printDialog
            // A dialog that is not in normal print mode reprints, keeping the saved operator and
            // time. Normal mode prints fresh.
            if (dialog != null && !dialog.isNormalPrintMode()) {
                reprintItem(preppingItemData, preppingThawingItem, printedCount)
            } else {
                printLabel(preppingItemData, preppingThawingItem, printedCount)
            }
            printDialog?.dismiss()
            printDialog = null
            return
        }
        // Otherwise the print options popup hides and, once its hide animation ends, shows below
        // the anchor. Its Reprint and Normal print buttons are bound to this item on each call.
        printPopup?.hideWithAnimation {
            printPopup?.showBelow(anchor)
        }
        val reprintButton = printPopup?.floatingView?.findViewById<Button>(R.id.buttonReprint)
        val normalPrintButton = printPopup?.floatingView?.findViewById<Button>(R.id.buttonNormalPrint)
        reprintButton?.setOnClickListener {
            onReprintClick(preppingItemData, preppingThawingItem, printedCount)
        }
        normalPrintButton?.setOnClickListener {
            onNormalPrintClick(preppingItemData, preppingThawingItem, printedCount)
        }
        printOptionsLayout?.visibility = View.VISIBLE
    }

    /**
     * Passing PrintResultListener as the callback makes printItem treat the request as a preview.
     */
    override fun onPrintWithName(
        preppingItemData: PreppingItemData,
        preppingThawingItem: PreppingThawingItem?,
        printCount: Int?,
        quantityString: String?
    ) {
        val itemName = preppingItemData.itemName
        if (context != null) {
            printItem(
                preppingItemData, preppingThawingItem, printCount, false,
                PrintResultListener(
                    itemName, this, printCount, quantityString, preppingItemData,
                    preppingThawingItem
                )
            )
        }
    }

    private var anchorLayout: RelativeLayout? = null
    private var footerLayout2: RelativeLayout? = null
    private var settings: StickyHeaderDecoration? = null
    private var preppingManager: PrintLabelRenderer? = null
    private var dialogManager: PermissionManager? = null
    /**
     * Set when the how-tos activity returns with request code 7189.
     */
    private var activityResultReceived: Boolean = false
    private var disposables4: CompositeDisposable = CompositeDisposable()

    /**
     * Reads the arguments, creates the view model, fills the title and date header, and adapts the
     * layout to the mode.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Any identifier other than "Prepping", including a missing one, selects Thawing.
        mode = if (arguments?.getString("PREPPING_IDENTIFIER") == "Prepping") "Prepping" else "Thawing"

        thawingSchedule = arguments?.getParcelable("PREPPING_THAWING_SCHEDULE_KEY")
        val statusArg = arguments?.getParcelable<TextParcelable>("scheduleStatus")?.text
        dateFilter = when (statusArg) {
            PreppingStatus.Start.label -> PreppingStatus.Start
            PreppingStatus.Skipped.label -> PreppingStatus.Skipped
            PreppingStatus.Incomplete.label -> PreppingStatus.Incomplete
            PreppingStatus.Completed.label -> PreppingStatus.Completed
            PreppingStatus.InProgress.label -> PreppingStatus.InProgress
            else -> null
        }

        anchorLayout?.setOnTouchListener{ view, motionEvent ->
            onListTouched(view, motionEvent)
        }

        anchorLayout?.setOnClickListener(this)

        preppingViewModel = ViewModelProviders.of(
            this, BasicViewModelFactory(
                SubWayApplication.getPreppingThawingRepository()
            )
        ).get(PreppingThawingViewModel::class.java)

        // Tablets show the schedule's type as the title and phones show its activity. Phones also
        // prefix the date line with the type.
        if(isTablet){
            countTextView?.text = thawingSchedule?.type
        } else {
            countTextView?.text = thawingSchedule?.activity
        }

        thawingSchedule?.time?.let { inputTime ->
            val calendar = Calendar.getInstance(Locale.getDefault().usDefault())

            // A missing preppingTime reads as 0, so lastUpdated becomes the epoch.
            arguments?.let{ bundle ->
                val preppingTime = bundle.getLong("preppingTime")

                lastUpdated = Date(preppingTime)

                calendar.timeInMillis = preppingTime

                // The date line is written only when the schedule has a date, and the whole block
                // only when it has a time.
                thawingSchedule?.date?.let {
                    if (isTablet) {
                        scheduleDateView?.text = "${Utilities.getDateInputFormat()?.format(preppingTime)} ${getString(
                            StringResources2.str_at)} ${preppingTime.formatTimeForPrepping()}"
                    } else {
                        scheduleDateView?.text = "${thawingSchedule?.type} - ${Utilities.getDateInputFormat()?.format(preppingTime)} ${getString(
                            StringResources2.str_at)} ${preppingTime.formatTimeForPrepping()}"
                    }
                }

            }
        }

        if(mode == "Thawing"){
            mergeRowWeights()
        } else if (isAlternateLayout()) {
            hideFilterContainer()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 7189) {
            activityResultReceived = true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement both PreppingListener and SessionDialogListener.
        // Otherwise attaching throws ClassCastException naming the activity.
        listener = try { activity as PreppingListener }
        catch (e: ClassCastException) { throw ClassCastException("$activity must implement PreppingFragmentListener") }

        binding = try { activity as SessionDialogListener }
        catch (e: ClassCastException) { throw ClassCastException("$activity must implement UserSessionListener") }
    }

    /**
     * Header, schedule header and product layout taps hide the keyboard through the activity. Any
     * other view hides it through its own context.
     */
    override fun onClick(view: View) {
        when (view.id) {
            ResourceIds.scheduleHeader -> {
                Utilities.hideKeyboard(activity)
            }
            ResourceIds.header -> Utilities.hideKeyboard(activity)
            ResourceIds.productLayout -> {
                Utilities.hideKeyboard(activity)
            }
            else -> {
                Utilities.hideSoftInput(view.context, view)
            }
        }
    }

    /**
     * Finds the toolbar, creates the permission manager, renderer and DAOs, and reads the
     * fractions setting into allowPartial. It then creates the weather view model and requests the
     * location permission; granting it notifies the listener and refreshes the rows. Without a
     * context the DAO fields stay unset, and the lateinit ones throw when used.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar = activity?.findViewById(ResourceIds.myToolbarView)

        dialogManager = PermissionManager(
            context,
            this,
            null,
            DeviceIdHelper.isBohaTerminal(context)
        )

        val ctx = context
        if (ctx != null) {
            preppingManager = PrintLabelRenderer(ctx)
            preppingThawingItemDao = AppDatabase
                .getAppDatabase(ctx)
                .preppingThawingItemDao()

            preppingThawingScheduleDao = AppDatabase
                .getAppDatabase(ctx)
                .preppingThawingScheduleDao()

            unscheduledPreppingDao = AppDatabase
                .getAppDatabase(ctx)
                .unscheduledPreppingDao()

            allowPartial = AppSettings.isFractionsAllowedInPrepping()

            mainDao = AppDatabase
                .getAppDatabase(ctx)
                .agendaDao()
        }

        weatherViewModel = ViewModelProviders.of(
            this,
            WeatherViewModelFactory(
                DependencyProvider.getApplication(this),
                SubWayApplication.getWeatherRepository()
            )
        ).get(WeatherViewModel::class.java)

        dialogManager?.requestPermission(PermissionType.LOCATION_WEATHER.permission, object :
            PermissionManager.SimplePermissionCallback() {
            override fun onPermissionGranted() {
                listener?.onDismiss3()
                refreshItems()
            }
        })
    }

    /**
     * Inflates the layout and binds the views. Several field names differ from the ids they hold:
     * bulkContainer holds loading, backIcon holds bulk_change, printButton holds btnClear, and
     * closeButtonText holds weatherDescription. Check the id before changing a view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(LayoutIds.fragment_scheduler, container, false)

        categoryRecyclerView = rootView?.findViewById(ResourceIds.recyclerViewFilters)
        printButton = rootView?.findViewById(ResourceIds.btnClear)
        searchView = rootView?.findViewById(ResourceIds.searchView)
        searchHandler = SearchHandler(searchView)
        anchorLayout = rootView?.findViewById(ResourceIds.root)

        countTextView = rootView?.findViewById(ResourceIds.scheduleTitle)
        scheduleDateView = rootView?.findViewById(ResourceIds.scheduleDate)

        bulkContainer = rootView?.findViewById(ResourceIds.loading)
        searchIcon = rootView?.findViewById(ResourceIds.searchIcon)
        itemRecyclerView = rootView?.findViewById(ResourceIds.recyclerView)
        bottomPanel = rootView?.findViewById(ResourceIds.dialogQuantityLayout)
        displayModeIcon = rootView?.findViewById(ResourceIds.sort)
        backIcon = rootView?.findViewById(ResourceIds.bulk_change)
        filterIcon = rootView?.findViewById(ResourceIds.printFilter)

        progressBar = rootView?.findViewById(ResourceIds.weatherProgressBar)
        closeButtonText = rootView?.findViewById(ResourceIds.weatherDescription)

        bottomBar = rootView?.findViewById(ResourceIds.productLayout)
        footerLayout = rootView?.findViewById(ResourceIds.quantity)
        emptyIcon = rootView?.findViewById(ResourceIds.weatherIcon)
        cambrosLayout = rootView?.findViewById(ResourceIds.cambros)
        categoryToggleArrow = rootView?.findViewById(ResourceIds.categoryToggleArrow)

        weatherLayout = rootView?.findViewById(ResourceIds.weatherLayout)
        countsLayout = rootView?.findViewById(ResourceIds.printLayout)
        footerLayout2 = rootView?.findViewById(ResourceIds.scheduleHeader)
        actionsLayout = rootView?.findViewById(ResourceIds.header)

        return rootView
    }

    /**
     * Dismisses the quantity popup and disposes both subscription sets. It drops the adapters and
     * the weather view model, stops location tracking, unsubscribes the printer listener and
     * dismisses an open counts dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressDialog?.dismiss()
        disposables4.dispose()
        disposables.dispose()

        picasso = null
        weatherViewModel = null
        adapter = null
        filtersAdapter = null
        itemRecyclerView?.adapter = null
        categoryAdapter = null
        LocationTracker.getInstance().stopTracking()
        printerSettingsViewModel.unsubscribePrinterListener()
        findCountsFragment()?.dismiss()
        countsFragment = null
        dialogManager = null
    }

    /**
     * The permission manager sees the result before the superclass does.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        dialogManager?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        storeNumber =  DemoModeManager.getStoreNumber(context) ?: ""
    }

    /**
     * Refreshes the store number and the current store, then sets regionCode from the schedule's
     * uniqueId. When the view model returns data, it displays it and builds the filters. The store
     * must be set first because loadPreppingData needs it for the groups, and buildFilters follows
     * so the shelf-life options see the loaded items. Without a schedule nothing loads.
     */
    override fun onStart() {
        super.onStart()
        this.storeNumber =  DemoModeManager.getStoreNumber(context) ?: ""
        categoryListAdapter = activity?.let { StoreManager2.getCurrentStore(it) }
        thawingSchedule?.let { schedule ->
            this.regionCode = schedule.uniqueId
            preppingViewModel?.let { viewModel ->
                viewModel.loadItems(schedule.uniqueId, storeNumber)?.let {
                    displayPreppingData(it)
                    buildFilters()
                }
            }
        }
    }

    /**
     * Stops location tracking whenever the fragment stops, so loadWeather's tracking does not
     * outlive the screen.
     */
    override fun onStop() {
        super.onStop()
        LocationTracker.getInstance().stopTracking()
    }

    private var printManager: FloatingPopup? = null
    private var inputMethodCompat: MenuHost? = null

    /**
     * Registers the menu while resumed and subscribes the printer listener. It wires the list,
     * search and header buttons, creates the popups on anchorLayout and starts weather loading.
     * Count-sharing events are collected in lifecycleScope.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        inputMethodCompat = requireActivity() as? MenuHost
        inputMethodCompat?.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_prepping, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                val epochDate = thawingSchedule?.epochDate?.toLong()
                // A null epoch date never counts as past. Any date at or before
                // TimeDateUtils.getTodayMidnight() does.
                val isPastSchedule = epochDate != null && epochDate <= TimeDateUtils.getTodayMidnight()
                // The count action is visible only outside edit mode, for a schedule not in the
                // past, and while AppSettings.enableWeekViewPrep is on.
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
        printerSettingsViewModel.subscribePrinterListener()

        itemRecyclerView?.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        bottomPanel?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                return onListTouched(view, motionEvent)
            }
        })

        if (context != null) {
            displayModeIcon?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    updateDisplayIcon()
                }
            })
        }

        // The click passes the fragment's root view rather than the icon, so the search bar takes
        // its context from the root.
        searchIcon?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view2: View) {
                onSearchToggleClicked(view)
            }
        })
        printButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onSearchCloseClicked(view)
            }
        })

        // The bulk change icon is dimmed to 65% while cancelRequested is set.
        backIcon?.setAlpha(if (cancelRequested) 0.65f else 1.0f)
        backIcon?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onBulkChangeClicked(view)
            }
        })

        // 4 and 0 are View.INVISIBLE and View.VISIBLE, so hideEditIcon keeps the icon's space in
        // the layout.
        backIcon?.setVisibility(if (AppSettings.hideEditIcon) 4 else 0)

        // The print layout tap toggles the pending-only status filter.
        countsLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onFilterToggleClicked(view)
            }
        })

        if (AppFlavor.isIconTintEnabled()) {
            filterIcon?.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(view.context, R.color.prepping_toolbar_icons), PorterDuff.Mode.SRC_IN))
        }

        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // A non-empty query filters the list. Clearing the text resets the
                // query and shows the full prep list.
                if (!TextUtils.isEmpty(newText)) {
                    searchQuery = newText
                    filterBySearch()
                } else {
                    searchQuery = ""
                    filterBySearch()
                }
                return true
            }
        })

        searchView?.setOnCloseListener(object : SearchView.OnCloseListener {
            override fun onClose(): Boolean {
                searchIcon?.setImageResource(R.drawable.search_icon_gray)
                isSearching = false
                refreshView()
                return false
            }
        })

        // Callback for tutorial image loads. A failure while the fragment is added and visible
        // shows the missing tutorial dialog.
        picasso = object : Callback {
            override fun onError(e: Exception?) {
                val activity = this@PreppingFragment.activity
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
        if (activity != null && anchor != null) {
            countManager = FloatingPopup(activity, R.layout.view_tooltip, anchor)
            // barcodeCallback is the bulk change popup that showBulkChangeBar fills and
            // onApplyPercentageClick closes.
            barcodeCallback = ArrowPopup(activity, R.layout.dialog_bulk_change_quantity, false)

            printManager = FloatingPopup(activity, R.layout.prepping_print_options_layout, anchor)
        }

        anchorLayout?.requestFocus()

        footerLayout2?.setOnClickListener(this)
        actionsLayout?.setOnClickListener(this)
        bottomBar?.setOnClickListener(this)

        // A fresh tracked location wins; otherwise the store's own location is used.
        val location = LocationTracker.getInstance().getSavedLocation()
        val city: String
        val country: String
        val latitude: Double?
        val lon: Double?
        if (location != null && !location.isExpired) {
            latitude = location.latitude
            lon = location.longitude
            city = ""
            country = ""
        } else {
            val storeGoOps = DemoModeManager.getStoreGoOps(context)
            city = storeGoOps?.city ?: ""
            country = storeGoOps?.country ?: ""
            latitude = storeGoOps?.latitude
            lon = storeGoOps?.longitude
        }
        // When neither source gives coordinates, no weather is requested and the weather views
        // keep their initial state.
        if (latitude != null && lon != null) {
            weatherViewModel?.loadWeather(latitude, lon, city = city, country = country, forceRefresh = false)
            val activity1 = activity
            if (activity1 != null) {
                // The observers use the fragment view lifecycle as owner, so they are removed
                // when the fragment view is destroyed.
                weatherViewModel?.errors?.observe(viewLifecycleOwner) { s ->
                    onWeatherErrorMessage(s)
                }
                weatherViewModel?.weatherLiveData?.observe(viewLifecycleOwner) { weatherData ->
                    onWeatherDataLoaded(weatherData)
                }
            }
        }
        val layout = weatherLayout
        if (layout != null) {
            // A weather tap dismisses the search and reports the list's screen top to the
            // listener. On tablets the reported value stays 0.
            ViewHelper.setClickListener(layout) {
                searchHandler?.dismiss()
                AppLogger.logScreenEvent("Opening weather dialog", "Prepping page", "")
                var height = 0
                if (!isTablet) {
                    val xy = IntArray(2)
                    itemRecyclerView?.getLocationOnScreen(xy)
                    height = xy[1]
                }
                listener?.onCountChanged(height)
            }
        }
        // Collection runs in lifecycleScope until the fragment is destroyed. SharingStateCollector
        // receives each event.
        lifecycleScope.launch {
            preppingCountsViewModel.events.collect(SharingStateCollector(this@PreppingFragment))
        }

    }

    /**
     * Same tooltip handling as onProductInfoRequested, without hiding the keyboard.
     */
    override fun onTextClicked(text: String, parent: View?) {
        val fadeIn = Ref.BooleanRef()
        fadeIn.element = true
        if (countManager != null && countManager!!.isShown()) {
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

    override fun onResetSelection() {
        countManager?.hideWithAnimation()
    }

    /**
     * Opens the how-tos for the item.
     */
    override fun onItemDeleted(preppingItemData: PreppingItemData) {
        openHowTos(preppingItemData)
    }

    fun showCountsDialog(fromClick: Boolean = false) {
        // A cancelled counts dialog swallows the next request that did not come from a click.
        if (cancelled && !fromClick) {
            cancelled = false
            return
        }
        cancelled = false
        // Pairs every item's key with its group name and copies allowPartialByKey. It then shows
        // PreppingCountsFragment under the VISIBLE_FRAGMENT tag, which findCountsFragment and
        // refreshCounts rely on.
        val associations = ArrayList<PreppingGroupItemsAssociation>()
        for (group in groups) {
            for (data in group.items) {
                associations.add(PreppingGroupItemsAssociation(data.inventoryItemKey, group.groupName))
            }
        }
        val partialByKey = HashMap<String, Boolean>()
        for (entry in allowPartialByKey.entries) {
            partialByKey.put(entry.key, entry.value)
        }
        val supportFragmentManager = activity?.supportFragmentManager
        val fragment = PreppingCountsFragment.newInstance(
            regionCode,
            storeNumber,
            mode,
            collapsedItems,
            expandedItems,
            associations,
            printStatusMap,
            partialByKey,
            title = thawingSchedule?.type + " - " + thawingSchedule?.time
        )
        countsFragment = fragment
        fragment?.showsDialog
        if (supportFragmentManager != null) {
            countsFragment?.show(supportFragmentManager, "VISIBLE_FRAGMENT")
        }
    }

    /**
     * Goes straight to printPreppingItem, skipping the status checks and row update in printItem.
     * The session dialog comes first when one is required.
     */
    override fun onItemUpdated(preppingItemData: PreppingItemData, itemData: PreppingThawingItem?, count: Int?) {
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

    /**
     * Closes the quantity popup once the rows are refreshed.
     */
    override fun onRowsRefreshed() {
        progressDialog?.dismiss()
    }
}
