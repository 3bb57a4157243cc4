package com.bridabex.goops.views.fragments

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SessionDialogListener
import com.bridabex.goops.R
import com.bridabex.goops.adapters.FilterAdapter
import com.bridabex.goops.adapters.PreppingCategoryScheduleAdapter
import com.bridabex.goops.adapters.PreppingSchedulerAdapter
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.database.entity.sync.PreppingProductsConfiguration
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingItemDao
import com.bridabex.goops.database.interfaces.prepping.UnscheduledPreppingDao
import com.bridabex.goops.entity.FilterItem
import com.bridabex.goops.entity.PreppingItemDataForHowTos
import com.bridabex.goops.manager.AppPreferences
import com.bridabex.goops.manager.FloatingPopup
import com.bridabex.goops.manager.PreppingProductsManager
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.formatSignedPercent
import com.bridabex.goops.views.activities.PreppingHowTosActivity
import app.email.ArrowPopup
import app.email.PreppingCalculationInfoDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import kotlin.jvm.internal.Ref
import math.MathUtils

/**
 * Fragment showing prepping items and their label actions.
 */
class PreppingFragment : BasePageDialogFragment(), View.OnClickListener,
    PreppingSchedulerAdapter.PreppingRowListener,
    PreppingCategoryScheduleAdapter.ItemActionListener {
    private val disposables = CompositeDisposable()
    private var thawingSchedule: PreppingThawingScheduleModel? = null // This can be null
    private var lastUpdated: Date? = null
    private var printStatusMap: HashMap<String, Any?>? = null
    private var editImageFilterView: ImageView? = null
    private var printOptionsLayout: RelativeLayout? = null
    private var quantityTextView: TextView? = null
    private var progressDialog: ArrowPopup? = null
    private var printDialog: PrintOptionsDialogFragment? = null
    private var countManager: FloatingPopup? = null
    private var printPopup: FloatingPopup? = null
    private var rootLayout: View? = null
    /**
     * Must be assigned before first read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var filterStatus: FilterItem
    private var unscheduledPreppingDao: UnscheduledPreppingDao? = null
    private var binding: SessionDialogListener? = null
    var isTablet: Boolean = false
        private set
    private var scheduledItems: ArrayList<Any>? = null
    private var filteredItems: ArrayList<Any>? = null
    private var mode: String? = null
    private var searchActive = false
    private var cancelRequested = false

    companion object

    interface PreppingListener {
        fun onCountChanged(count: Int)
        fun onLoadingChanged(isLoading: Boolean)
        fun onDismissRequested()
    }

    override fun onDismissCountPopup() {
        countManager?.hide()
    }

override fun onPrintLabelClick(preppingItemData: PreppingItemData, preppingThawingItem: PreppingThawingItem?, printCount: Int?) {
    Utilities.hideKeyboard(activity)
    AppLogger.logScreenEvent("Click on print label [printLabel] of ${preppingItemData.itemName}", "Prepping page", "")
    // The session dialog appears only when a session can be opened and one is pending; printing
    // continues after it. With no binding, the click does nothing.
    binding?.let { safeBinding ->
        if (safeBinding.canOpenSession("3") && safeBinding.hasPendingSession()) {
            AppLogger.logScreenEvent("No user session running, displaying user session dialog...", "Prepping page", "")
            safeBinding.showSessionDialog {
                printWithoutSession(preppingItemData, preppingThawingItem, printCount)
            }
        } else {
            printWithoutSession(preppingItemData, preppingThawingItem, printCount)
        }
    }

}

    private var preppingThawingItemDao: PreppingThawingItemDao? = null

    override fun onQuantityClickAtPosition(
        preppingItemData: PreppingItemData,
        parentPosition: Int,
        quantity: Double,
        targetMeasureName: String?,
        view: View?,
        isCambros: Boolean,
        viewGroup: ViewGroup?
    ) {
        this.showQuantityPopup(preppingItemData, quantity, targetMeasureName, view, isCambros)
    }

override fun onQuantityClick(
    preppingItemData: PreppingItemData,
    value: Double,
    targetMeasureName: String?,
    view: View?,
    isCambros: Boolean,
    viewGroup: ViewGroup?
) {
    this.showQuantityPopup(preppingItemData, value, targetMeasureName, view, isCambros)
}

    private fun showFilterDialog(filterStatus: FilterItem, anchorView: ViewGroup) {
        progressDialog?.dismiss()

        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_prepping_filter_items)

        // Set RecyclerView
        val recyclerView: RecyclerView = dialog.findViewById(R.id.filterItemsRecyclerView)
        val adapter = FilterAdapter(filterStatus, object : FilterAdapter.OnFilterOptionClickListener {
            override fun onSelectionChanged(filterItem: FilterItem, selected: List<String>) {
                // Any filter change ends search mode and resets the filter icon before the list is
                // rebuilt. The thawing adapter is then redrawn against the new list.
                searchActive = false
                editImageFilterView?.setImageResource(R.drawable.ic_filter)
                refreshItemsList()
                getThawingAdapter()?.notifyDataSetChanged()

            }
        })

        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter

        // Show the dialog next to the anchor view
        val window = dialog.window
        val layoutParams = window?.attributes
        // With start and top gravity, x and y are offsets from the top-left corner, which places
        // the dialog 50 px right of and below the anchor's screen position.
        layoutParams?.gravity = Gravity.START or Gravity.TOP // Start aligned
        val location = getScreenLocation(anchorView)
        layoutParams?.x = location[0] + 50
        layoutParams?.y = location[1] + 50
        dialog.show()
    }

    private fun onDecrementClick(
        percentage: Ref.IntRef,
        itemData: PreppingItemData,
        isLiteFeature: Boolean,
        context: Context,
        qty: TextView?,
        qtyText: View?
    ) {
        // While cancelRequested is set, a decrement never changes the quantity; it closes the
        // progress popup and shows the premium-feature dialog instead.
        if (!cancelRequested) {
            if (!AppPreferences.isFixedQuantityMode()) {
                // The floor check runs before the 5-point step, so from 0 the value stops at
                // exactly -100 after twenty clicks. In fixed-quantity mode a decrement does
                // nothing.
                if (percentage.element > -100) {
                    percentage.element -= 5
                    setPercentage(percentage, qty, percentage.element)

                    val newQty =
                        calculatePercentageValue(percentage.element, itemData)
                    if (newQty != null) {
                        if (isLiteFeature) {
                            quantityTextView?.text = Utilities.formatNumber(newQty)
                        } else {
                            // Non-lite items show the quantity divided by the item factor; with a
                            // null factor the displayed text is left unchanged.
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

    private fun onIncrementClick(
        itemData: PreppingItemData,
        item: PreppingThawingItem?,
        isLiteFeature: Boolean,
        percentage: Ref.IntRef,
        editTextQuantity: TextView?,
        qtyText: View?
    ) {
        // The displayed text is taken as the current quantity, so it must always hold a plain
        // number here.
        var oldQuantity = quantityTextView?.text.toString().toDouble()
        // Quantities below one count as zero
        if (oldQuantity < 1.0) {
            oldQuantity = 0.0
        }
        var newQuantity = PreppingThawingManager.calculateAdjustedQuantity(
            context, itemData, item, mode, 1, isLiteFeature, oldQuantity, false,
            item?.let { resolveConfiguration(it) }
        )
        // For the alternate layout, the manager result is replaced by one more displayed unit
        // scaled by the factor. For example, old 2 with factor 0.5 gives 1.5, which displays as 3
        // after the division below.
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
        // An explicit increment resets any percentage adjustment to 0, so the two ways of changing
        // the quantity never stack.
        updatePrintedQuantity(newQuantity, itemData)
        setPercentage(percentage, editTextQuantity, 0)
    }

    private fun openHowTos(itemData: PreppingItemData) {
        countManager?.hide()
        val preppingItemData = PreppingItemDataForHowTos()
        preppingItemData.itemName = itemData.itemName
        preppingItemData.preparationImageUrl = itemData.preparationImageUrl
        preppingItemData.preparationImage = itemData.preparationImage
        preppingItemData.preparationVideoUrl = itemData.preparationVideoUrl
        // The documents are copied into a new list, so the how-tos payload never shares the item's
        // own list.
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
        // The result of this activity comes back under request code 7189.
        startActivityForResult(intent, 7189, activityOptions?.toBundle())
    }

    private fun setPercentage(
        percentage: Ref.IntRef,
        qty: TextView?,
        percentageValue: Int
    ) {
        // The shared ref and the label are updated together, so later steps start from the value
        // the user sees.
        percentage.element = percentageValue
        // The stored value is whole percent, so -15 becomes -0.15 before it is formatted as a
        // signed percentage.
        qty?.text = (percentageValue / 100.0).formatSignedPercent()
    }

override fun onTextPopupRequested(text: String, parent: View?) {
    Utilities.hideKeyboard(activity)

    // A ref is used so the hide action sees the flag. When the count popup was already showing,
    // hiding it only closes it and the print popup stays hidden.
    val shouldShowPrintPopup = Ref.BooleanRef()
    shouldShowPrintPopup.element = true

    countManager?.let {
        if (it.isShown()) shouldShowPrintPopup.element = false
    }

    countManager?.hideWithAnimation(ShowAfterHideAction(shouldShowPrintPopup, this, text, parent))
}

        override fun onClockLabelClick(preppingItemData: PreppingItemData) {
            AppLogger.logScreenEvent("Click on clock label [printLabel] of ${preppingItemData.itemName}", "Prepping page", "")
            // The clock label uses the same session rule as item info and opens the item info
            // afterwards.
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

        override fun onPremiumFeatureClick() {
            context?.let {
                showPremiumDialog(it)
            }

        }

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

    private fun loadProductConfigurations(
        context: Context,
        scheduleKey: String,
        latestPreppingProductsConfiguration: PreppingProductsConfiguration?,
        productConfigurationMap: Map<String, HashMap<String, Any>>
    ) {
        // The work runs on a new thread and reports on the main thread. All errors and results are
        // ignored, and the subscription is held in disposables so it ends with the fragment's
        // disposables.
        val disposable: Disposable = Utilities.runAsync(PersistPreppingAction(
                context, this, scheduleKey, latestPreppingProductsConfiguration, productConfigurationMap))
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { }
            .subscribe({ }, { }, { })
        disposables.add(disposable)
    }

    override fun onDismissPopup() {
        progressDialog?.dismiss()
    }

override fun onCalculationInfoClick(preppingItemData: PreppingItemData) {
    val selectedItem = findThawingItem(preppingItemData.inventoryItemKey)

    val dialog = PreppingCalculationInfoDialog.newInstance(
        thawingSchedule, lastUpdated,
        preppingItemData, resolveConfiguration(selectedItem)
    )
    val supportFragmentManager = activity?.supportFragmentManager
    // The dialog is shown only while the fragment is attached to an activity. The thawing schedule
    // may be null and is passed through as it is.
    if (supportFragmentManager != null) {
        dialog.show(
            supportFragmentManager,
            PreppingCalculationInfoDialog::class.simpleName
        )
    }
}

    fun isPartialAllowed(
        activity: String,
        preppingItemData: PreppingItemData?,
        preppingProductsConfiguration: PreppingProductsConfiguration?,
        defaultAllowPartial: Boolean?
    ): Boolean {
        // Partial allowance is decided entirely by PreppingProductsManager.
        return PreppingProductsManager.isPartialAllowed(
            activity, preppingItemData, preppingProductsConfiguration, defaultAllowPartial
        )
    }

    override fun onItemInfoClick(preppingItemData: PreppingItemData) {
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

    fun refreshViewMode() {
        // The preference is read on every call, so a changed setting applies at the next refresh.
        if (AppPreferences.isDetailedViewEnabled()) {
            showDetailedView()
        } else {
            showCompactView()
        }
    }

    override fun onHowTosClick(preppingItemData: PreppingItemData) {
        openHowTos(preppingItemData)
    }

    override fun onPrintOptionsClick(
        preppingItemData: PreppingItemData,
        preppingThawingItem: PreppingThawingItem?,
        printedCount: Int?,
        anchor: ViewGroup?
    ) {
        // A visible print dialog handles the print directly instead of the popup
        if (printDialog?.isVisible == true) {
            val dialog = printDialog
            // Outside label mode the item is printed as prepped. In label mode, or when the dialog
            // was cleared meanwhile, a normal label is printed.
            if (dialog != null && !dialog.isLabelMode()) {
                printPreppedLabel(preppingItemData, preppingThawingItem, printedCount)
            } else {
                printLabel(preppingItemData, preppingThawingItem, printedCount)
            }
            printDialog?.dismiss()
            // Clearing the reference sends the next click through the popup path instead of the
            // closed dialog.
            printDialog = null
            return
        }
        // The popup reopens at the new anchor only after the hide animation ends, so it is never
        // shown twice.
        printPopup?.hideWithAnimation {
            printPopup?.showAt(anchor)
        }
        val reprintButton = printPopup?.popupView()?.findViewById<Button>(R.id.buttonReprint)
        val normalPrintButton = printPopup?.popupView()?.findViewById<Button>(R.id.buttonNormalPrint)
        // Listeners are reassigned on every call, so the buttons always act on the most recently
        // clicked item.
        reprintButton?.setOnClickListener {
            onReprintClick(preppingItemData, preppingThawingItem, printedCount)
        }
        normalPrintButton?.setOnClickListener {
            onNormalPrintClick(preppingItemData, preppingThawingItem, printedCount)
        }
        printOptionsLayout?.visibility = View.VISIBLE
    }

    override fun onPrintPreviewClick(
        preppingItemData: PreppingItemData,
        preppingThawingItem: PreppingThawingItem?,
        printCount: Int?,
        quantityString: String
    ) {
        val itemName = preppingItemData.itemName
        // The preview is prepared only while a context is available; the callback keeps the item,
        // count and quantity text for the result.
        if (context != null) {
            preparePrintLabel(
                preppingItemData, preppingThawingItem, printCount, false,
                LabelPreviewCallback(
                    itemName, this, printCount, quantityString, preppingItemData,
                    preppingThawingItem
                )
            )
        }
    }

}
