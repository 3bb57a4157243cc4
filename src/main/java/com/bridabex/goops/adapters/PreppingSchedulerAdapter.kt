/*
 * Binds a sorted list of prepping or thawing items to RecyclerView rows, each showing measure
 * names, shelf life, a computed quantity and container count, counted values, who completed it,
 * and a print button with a label count. Lookup maps passed to the constructor (schedule entries,
 * partial flags, print counts, predictions, print limits, shelf-life overrides) are read during
 * each bind, which asks PreppingThawingManager.buildItemValue for the row's numbers and
 * calculatePrintCount for the final label count. RowViewHolder looks up its views once, folds
 * columns together by activity type and license, and sends taps to PreppingRowListener after
 * resolving the row's item through bindingAdapterPosition in items. Binding writes printCount back
 * onto each PreppingItemData, and onPrintTapped later compares that printCount with the print
 * limits, so a row's print tap depends on its most recent bind.
 */
package com.bridabex.goops.adapters

import com.jakewharton.rxbinding2.view.RxView
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.resources.ColorIds
import com.jalvelio.view.TooltipView
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.entity.PreppingProductsConfiguration.PrintCountData
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.utilities.PreppingStatus
import com.bridabex.goops.utilities.addMinutes
import com.bridabex.goops.utilities.preppingCalculationFormat
import com.bridabex.goops.utilities.fullDate
import com.bridabex.goops.utilities.canPrint
import com.bridabex.goops.utilities.usDefault
import kotlin.math.roundToInt
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences

import java.text.DecimalFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Every lookup map is keyed by an item's inventoryItemKey and is only read here. The list argument
 * is sorted in place in init and then becomes items as the same object, so the caller's list ends
 * up in row order too. A mode of PreppingStatus.Skipped blocks print taps and quantity edits.
 */
open class PreppingSchedulerAdapter(
    val context: Context,
    preppingGroupsAlphebatically: ArrayList<PreppingItemData>,
    private val listener: PreppingRowListener,
    private val preppingThawingListFromDB: Map<String, PreppingThawingItem>,
    private val allowPartialMap: Map<String, Boolean>,
    private val printCountMap: Map<String, PrintCountData?>,
    private val mode: PreppingStatus?,
    private val activityType: String,
    private val scheduleModel: PreppingThawingScheduleModel?,
    private val printLimits: HashMap<String, Int>?,
    private val predictedDictionary: HashMap<String, Double>,
    private val shelfLifeChanges: Map<String, Map<String, Number>>,
    private val useLinearLayout: Boolean,
    private val compactMode: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only the adapter and its row holder call these methods, and they ignore any result. Each
     * quantity argument is the number currently shown in the row's printer counter, or 0 when that
     * text is not an integer.
     */
    interface PreppingRowListener {
        fun onResetSelection()
        fun onPrintItem(itemData: PreppingItemData, preppingThawingItem: PreppingThawingItem?, quantity: Int?)
        /**
         * isCount is true when the edit starts from the containers value and false when it starts
         * from the quantity value. parentContainer is the layout that holds the tapped text.
         */
        fun onQuantityEdited(
            itemData: PreppingItemData,
            quantityValue: Double,
            measurement: String?,
            textView: View?,
            isCount: Boolean,
            parentContainer: ViewGroup?
        )
        fun onProductInfoRequested(itemName: String, textView: View?)
        fun onItemUnavailable(itemData: PreppingItemData)
        fun onSkip(itemData: PreppingItemData)
        fun onDismiss()
        fun onHowToRequested(itemData: PreppingItemData)
        /**
         * Sent in place of onPrintItem when the item has reached its print limit but its
         * completion time plus shelf life is still in the future.
         */
        fun onPrintNow(
            itemData: PreppingItemData,
            preppingThawingItem: PreppingThawingItem?,
            quantity: Int?,
            parentContainer: ViewGroup?
        )
        fun onPrintWithName(
            itemData: PreppingItemData,
            preppingThawingItem: PreppingThawingItem?,
            quantity: Int?,
            containerInfo: String?
        )
        /**
         * Fired by a tap anywhere on the row body, just before onResetSelection.
         */
        fun onRowsRefreshed()
    }

    /**
     * Shown wherever a measure name is null or empty, and sent as the container info from the
     * preview tap when the item has no source measure.
     */
    private val naPlaceholder = "N/A"
    /**
     * Only the first print tap in each 1500 ms window reaches onPrintTapped. Later taps inside
     * that window are dropped.
     */
    private val throttleMillis = 1500L
    /**
     * Assigned in init from preppingThawingListFromDB. Bind and the print handlers look up an
     * item's schedule entry here by inventoryItemKey.
     */
    private var preppingThawingItems: Map<String, PreppingThawingItem>
    /**
     * Read once when the adapter is built, so a license change afterwards does not reach this
     * adapter or its rows.
     */
    private val prepOnly = LicensingInfo.getPrepOnlyLicense()
    /**
     * A row shows its tooltip only when its position equals this value. -1 matches no row.
     */
    private var selectedPosition = -1

    /**
     * Shows up to two decimals and drops trailing zeros, so 4.0 becomes "4" and 2.5 becomes "2.5".
     * It uses the default locale, so grouping and decimal marks follow the device.
     */
    private var quantityFormat = DecimalFormat().apply {
        maximumFractionDigits = 2
        minimumFractionDigits = 0
    }

    /**
     * Used as partialMode only when allowPartialMap has no entry for the item and full access is
     * off.
     */
    private var defaultAllowPartial = false

    /**
     * The prep-only part is fixed at construction, while AppSettings.fullAccessEnabled is read
     * again on every call.
     */
    private fun hasFullAccess(): Boolean = prepOnly || AppSettings.fullAccessEnabled

    /**
     * Gives the product column the quantity column's space. In linear mode it adds the quantity
     * weight to the item's weight (weights 2 and 1 become 3) and hides the quantity layout.
     * Otherwise it hides the quantity layout and moves the guideline to 0%. Linear mode expects
     * itemView to carry LinearLayout params.
     */
    private fun applyLayoutWeight(itemView: View?, quantityLayout: ViewGroup?, guideline: View?) {
        if (useLinearLayout) {
            val params = itemView?.layoutParams as LinearLayout.LayoutParams
            // A null quantity layout, or one whose params are not LinearLayout params, adds 0 here
            // instead of ending the merge.
            params.weight += (try {
                (quantityLayout?.layoutParams as LinearLayout.LayoutParams).weight
            } catch (e: Exception) {
                0f
            })
            // The params are assigned back so the view lays itself out again with the new weight.
            itemView.layoutParams = params
            quantityLayout?.visibility = View.GONE
        } else {
            quantityLayout?.visibility = View.GONE
            // The as? cast leaves lp null when there is no guideline or its params are of another
            // type, and the guideline is then left as it is.
            val lp = guideline?.layoutParams as? ConstraintLayout.LayoutParams
            lp?.guidePercent = 0f
            guideline?.layoutParams = lp
        }
    }

    /**
     * Works like applyLayoutWeight, but in linear mode both views must carry LinearLayout params,
     * with no fallback. Outside linear mode it only hides hiddenView and changes no weights or
     * guideline.
     */
    private fun mergeWeightAndHide(itemView: View?, hiddenView: ViewGroup?) {
        if (useLinearLayout) {
            val params = itemView?.layoutParams as LinearLayout.LayoutParams
            val hiddenParams = hiddenView?.layoutParams as LinearLayout.LayoutParams
            params.weight += hiddenParams.weight
            itemView.layoutParams = params
            hiddenView.visibility = View.GONE
        } else {
            hiddenView?.visibility = View.GONE
        }
    }

    /**
     * The in-place sort depends on PreppingItemData's natural ordering and fixes the row order.
     * The fractions setting is read only once, here.
     */
    init {
        preppingGroupsAlphebatically.sort()
        var preppingThawingItemData = preppingThawingListFromDB
        preppingThawingItems = preppingThawingItemData
        defaultAllowPartial = AppSettings.isFractionsAllowedInPrepping()
    }

    /**
     * An inner class, so it reaches items, listener, mode and the adapter's settings. Each view
     * field stays null when the inflated layout lacks that id, which is why every use below goes
     * through ?.
     */
    inner class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var calcInfoImage: ImageView? = null
        private var separatorTwo: View? = null
        private var containersValue: TextView? = null
        private var tooltipView: TooltipView? = null
        private var quantityText: TextView? = null
        private var quantityLayout: LinearLayout? = null
        private var cambrosLayout: LinearLayout? = null
        private var parentPrintLayout: RelativeLayout? = null
        private var productLayout: View? = null
        private var countedValue: TextView? = null
        private var printerValue: TextView? = null
        private var onHandLabel: TextView? = null
        private var countedQuantityValue: TextView? = null
        private var onHandQuantity: TextView? = null
        private var preppedBy: TextView? = null
        private var containerValuesLayout: RelativeLayout? = null
        private var quantityValuesLayout: RelativeLayout? = null
        private var howToLayout: RelativeLayout? = null
        private var printLabel: ImageView? = null
        private var printLayout: RelativeLayout? = null
        private var checkMark: ImageView? = null
        private var cambrosValue: TextView? = null
        private var shelfLifeText: TextView? = null
        private var shelfLifeQuantity: TextView? = null
        private var quantityValue: TextView? = null
        private var previewImage: ImageView? = null
        private var productName: TextView? = null
        private var guideline: View? = null

        /**
         * Layout changes made here run once, when the holder is created, and not on each bind.
         * They depend on activityType, the license and the settings in effect at that moment.
         */
        init {
            calcInfoImage = view.findViewById(ResourceIds.image_view_calcuulation_info)
            separatorTwo = view.findViewById(ResourceIds.separatorTwo)
            containersValue = view.findViewById(ResourceIds.containersValue)
            tooltipView = view.findViewById(ResourceIds.toolTipView)
            quantityText = view.findViewById(ResourceIds.quantityValue)
            quantityLayout = view.findViewById(ResourceIds.quantityLayout)
            cambrosLayout = view.findViewById(ResourceIds.cambrosLayout)
            parentPrintLayout = view.findViewById(ResourceIds.parentPrintRelativeLayout)
            productLayout = view.findViewById(ResourceIds.productLayout)
            countedValue = view.findViewById(ResourceIds.countedValue)
            printerValue = view.findViewById(ResourceIds.valuePrinter)
            onHandLabel = view.findViewById(ResourceIds.onHand)
            countedQuantityValue = view.findViewById(ResourceIds.countedQuantityValue)
            onHandQuantity = view.findViewById(ResourceIds.onHandQuantity)
            preppedBy = view.findViewById(ResourceIds.preppedBy)
            containerValuesLayout =
                view.findViewById(ResourceIds.layoutContainerValues)
            quantityValuesLayout = view.findViewById(ResourceIds.layoutQuantityValues)
            howToLayout = view.findViewById(ResourceIds.howToRelative)
            printLabel = view.findViewById(ResourceIds.printLabel)
            printLayout = view.findViewById(ResourceIds.layoutPrinter)
            checkMark = view.findViewById(ResourceIds.checkMark)
            cambrosValue = view.findViewById(ResourceIds.cambros)
            shelfLifeText = view.findViewById(ResourceIds.shelfLifeContainers)
            shelfLifeQuantity = view.findViewById(ResourceIds.shelfLifeQuantity)
            quantityValue = view.findViewById(ResourceIds.quantity)
            previewImage = view.findViewById(ResourceIds.printPreviewImageView)
            productName = view.findViewById(ResourceIds.product)
            guideline = view.findViewById(ResourceIds.guideline)
            // Thawing rows always fold the cambros column into the product column and show the
            // quantity values. Every other activity folds the quantity column in only with full
            // access, and hides the shelf-life quantity in all cases.
            if (activityType == "Thawing") {
                mergeWeightAndHide(productLayout, cambrosLayout)
                quantityValuesLayout?.visibility = View.VISIBLE
            } else {
                if (hasFullAccess()) applyLayoutWeight(productLayout, quantityLayout, guideline)
                shelfLifeQuantity?.visibility = View.GONE
            }
            // Print taps pass through throttleFirst before reaching onPrintTapped. The error
            // handler only logs.
            printLayout?.let {
                RxView.clicks(it)
                    .throttleFirst(throttleMillis, TimeUnit.MILLISECONDS)
                    ?.doOnError { throwable -> Log.e("error", "multiple clicks") }
                    ?.subscribe(this::onPrintTapped)
            }
            // Containers and quantity taps open editing, a name tap asks for product info, a row
            // tap resets the selection, and a preview tap prints with the name.
            containersValue?.setOnClickListener(this::onCountClick)
            quantityText?.setOnClickListener(this::onQuantityClick)
            productName?.setOnClickListener(this::onNameClick)
            itemView.setOnClickListener(this::onRowClick)
            previewImage?.setOnClickListener(this::onPrintPreviewClick)

            // How-to button setup
            if (!prepOnly) {
                howToLayout?.setOnClickListener(this::onHowToClick)
                howToLayout?.alpha = 1.0f
            } else {
                howToLayout?.setOnClickListener(this::onLockedHowToClick)
                howToLayout?.alpha = 0.65f
            }

            // Calculation info button setup
            calcInfoImage?.apply {
                // SRC_IN replaces the icon's colors with the button tint while keeping its shape.
                colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(context, ColorResourceIds.prepping_item_buttons_tint),
                    PorterDuff.Mode.SRC_IN
                )
            }

            // Without prep-only, the calc info button is INVISIBLE (its space kept) when full
            // access or compact mode is on, and a tap goes to onAddClick. With prep-only it stays
            // dimmed and a tap only dismisses. onBindViewHolder can still hide it afterwards.
            if (!prepOnly) {
                if (AppSettings.fullAccessEnabled || compactMode) {
                    calcInfoImage?.visibility = View.INVISIBLE
                    separatorTwo?.visibility = View.GONE
                } else {
                    calcInfoImage?.visibility = View.VISIBLE
                    separatorTwo?.visibility = View.VISIBLE
                }
                calcInfoImage?.setOnClickListener(this::onAddClick)
                calcInfoImage?.alpha = 1.0f
            } else {
                // Prep-only license: shown as disabled
                separatorTwo?.visibility = View.GONE
                calcInfoImage?.setOnClickListener(this::onAdminClick)
                calcInfoImage?.alpha = 0.65f
            }
        }

        /**
         * onBindViewHolder uses these getters. Three return differently named views:
         * getCountedValue returns countedQuantityValue, getCountValue returns countedValue, and
         * getCountedQuantity returns onHandQuantity.
         */
        fun getPrintLabel(): ImageView? = printLabel
        fun getPreviewImage(): ImageView? = previewImage
        fun getProductName(): TextView? = productName
        fun getQuantityValue(): TextView? = quantityValue
        fun getQuantityText(): TextView? = quantityText
        fun getShelfLifeText(): TextView? = shelfLifeText
        fun getShelfLifeQuantity(): TextView? = shelfLifeQuantity
        fun getTooltip(): TooltipView? = tooltipView
        fun getPrinterValue(): TextView? = printerValue
        fun getCambrosValue(): TextView? = cambrosValue
        fun getCheckMark(): ImageView? = checkMark
        fun getContainersValue(): TextView? = containersValue
        fun getCountedValue(): TextView? = countedQuantityValue
        fun getCountValue(): TextView? = countedValue
        fun getHowToLayout(): RelativeLayout? = howToLayout
        fun getCalcInfoImage(): ImageView? = calcInfoImage
        fun getPrintLayout(): RelativeLayout? = printLayout
        fun getOnHandLabel(): TextView? = onHandLabel
        fun getCountedQuantity(): TextView? = onHandQuantity
        fun getPreppedBy(): TextView? = preppedBy

        /**
         * Reads the label count that bind wrote into the printer text, so "3" gives 3, while empty
         * or non-integer text gives 0.
         */
        private fun readCounter(): Int =
            printerValue?.text.toString().toIntOrNull() ?: 0

        /**
         * Skipped mode, or a holder no longer bound to a position, ignores the tap. Items that are
         * not added go to onItemUnavailable. An item that has a print limit and has reached it
         * gets onPrintNow while its shelf life is still running, and onPrintItem once it has run
         * out. Every other item gets onPrintItem. printCount here is whatever the last bind wrote.
         */
        private fun onPrintTapped(ignored: Any) {
            if (mode == PreppingStatus.Skipped || bindingAdapterPosition == RecyclerView.NO_POSITION) return
            val itemData = items[bindingAdapterPosition]
            if (!this@PreppingSchedulerAdapter.isItemAdded(itemData)) {
                listener.onItemUnavailable(items[bindingAdapterPosition])
                return
            }
            val preppingThawingItem = preppingThawingItems[itemData.inventoryItemKey]
            // getPredictedKey returns null for items with no predicted value, so those items never
            // take the limit branch.
            val printsLimit = printLimits?.get(getPredictedKey(itemData))
            // For example, printCount 2 with a limit of 2 gives 0, which is below 1, so the
            // shelf-life check follows.
            if (printsLimit != null && itemData.printCount - printsLimit < 1) {
                // With no schedule entry or no completion time, date stays null, so dateLimit is
                // null too and the tap falls through to onPrintItem.
                val date = preppingThawingItem?.completedTimeLong?.let { Date(it) }
                var totalShelfLifeInHours = itemData.shelfLifeInHours?.toDouble() ?: 0.0
                val shelfLife = shelfLifeChanges[itemData.inventoryItemKey ?: ""]
                if (shelfLife != null) {
                    // Shelf-life overrides replace the item's own hours with their sum. Example:
                    // {4, 2.5} gives 6.5 hours, so the limit is
                    // 390 minutes after completion.
                    totalShelfLifeInHours = shelfLife.values.sumOf { it.toDouble() }
                }
                // Hours become rounded minutes. If an item completed at 10:00 has 6.5 hours,
                // dateLimit is 16:30, so a tap at 15:00 calls onPrintNow and a tap at 17:00 calls
                // onPrintItem.
                val dateLimit = date?.addMinutes((totalShelfLifeInHours * 60).roundToInt())
                if (dateLimit != null && dateLimit.after(Date())) {
                    listener.onPrintNow(itemData, preppingThawingItem, readCounter(), parentPrintLayout)
                } else {
                    listener.onPrintItem(itemData, preppingThawingItem, readCounter())
                }
            } else {
                listener.onPrintItem(itemData, preppingThawingItem, readCounter())
            }
        }

        private fun onHowToClick(ignored: Any) {
            // A tap that arrives while the holder has no adapter position is ignored.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION)
                listener.onHowToRequested(items[bindingAdapterPosition])
        }

        private fun onLockedHowToClick(ignored: Any) {
            listener.onDismiss()
        }

        /**
         * Bound to the calc info button when the license is not prep-only. It forwards the row's
         * item to onSkip.
         */
        private fun onAddClick(ignored: Any) {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION)
                listener.onSkip(items[bindingAdapterPosition])
        }

        private fun onAdminClick(ignored: Any) {
            listener.onDismiss()
        }

        /**
         * The tap only counts when the item has a source measure, even though the measure it sends
         * is the target measure. The containers text that bind wrote is read back as a Double, and
         * containerValuesLayout is passed as the parent.
         */
        private fun onCountClick(ignored: Any) {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION &&
                !items[bindingAdapterPosition].sourceMeasureName.isNullOrEmpty() &&
                mode != PreppingStatus.Skipped
            ) {
                listener.onQuantityEdited(
                    items[bindingAdapterPosition],
                    containersValue?.text.toString().toDouble(),
                    items[bindingAdapterPosition].targetMeasureName,
                    containersValue,
                    true,
                    containerValuesLayout
                )
            }
        }

        /**
         * Same checks as onCountClick, but it reads the quantity text, sends the source measure
         * with isCount false, and passes quantityValuesLayout as the parent.
         */
        private fun onQuantityClick(ignored: Any) {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION &&
                !items[bindingAdapterPosition].sourceMeasureName.isNullOrEmpty() &&
                mode != PreppingStatus.Skipped
            ) {
                listener.onQuantityEdited(
                    items[bindingAdapterPosition],
                    quantityText?.text.toString().toDouble(),
                    items[bindingAdapterPosition].sourceMeasureName,
                    quantityText,
                    false,
                    quantityValuesLayout
                )
            }
        }

        /**
         * Items with a null name are ignored. After the listener call, every row is rebound.
         */
        private fun onNameClick(ignored: Any) {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val name = items[bindingAdapterPosition].itemName
                if (name != null) {
                    listener.onProductInfoRequested(name, productLayout)
                    notifyDataSetChanged()
                }
            }
        }

        /**
         * The listener calls run in a fixed order, refresh and then reset, and after them all rows
         * are rebound.
         */
        private fun onRowClick(ignored: Any) {
            listener.onRowsRefreshed()
            listener.onResetSelection()
            notifyDataSetChanged()
        }

        /**
         * Container info is N/A when the item has no source measure. A Thawing item sends the
         * quantityValue text, which bind filled with the source measure name, and any other item
         * sends the cambros text, which holds the target measure. The choice depends on the item's
         * own activity field, not on the adapter's activityType.
         */
        private fun onPrintPreviewClick(ignored: Any) {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val itemData = items[bindingAdapterPosition]
                val preppingThawingItem = preppingThawingItems[itemData.inventoryItemKey]
                val containerInfo = if (itemData.sourceMeasureName.isNullOrEmpty()) {
                    naPlaceholder
                } else if (itemData.activity == "Thawing") {
                    quantityValue?.text.toString()
                } else {
                    cambrosValue?.text.toString()
                }
                listener.onPrintWithName(itemData, preppingThawingItem, readCounter(), containerInfo)
            }
        }

    }

    /**
     * Returns true when the schedule's products contain the item's key. Failing that, it returns
     * true when the database entry under that key has isAdded == true. For example, a key missing
     * from products but whose database entry is marked added counts as added. An item with a null
     * key can only match through products.
     */
    fun isItemAdded(preppingThawingItem: PreppingItemData): Boolean {
        var isInSchedule = false

        val products = scheduleModel?.products
        if (products != null) {
            isInSchedule = products.containsKey(preppingThawingItem.inventoryItemKey)
        }

        if (!isInSchedule) {
            // Builds a filtered copy of the database map each time it is called, and bind calls it
            // for every row.
            val addedItems =
                preppingThawingListFromDB.filterValues { it.isAdded == true }
            if (preppingThawingItem.inventoryItemKey != null) {
                isInSchedule =
                    addedItems.containsKey(preppingThawingItem.inventoryItemKey)
            }
        }

        return isInSchedule
    }

    /**
     * Returns the item's key only when predictedDictionary holds a non-null value for it. Bind and
     * onPrintTapped use this to decide whether print limits apply at all.
     */
    fun getPredictedKey(preppingItemData: PreppingItemData): String? {
        return if (predictedDictionary[preppingItemData.inventoryItemKey] != null)
            preppingItemData.inventoryItemKey else null
    }

    /**
     * Kotlin runs initializers in declaration order, so the sort in init has already happened
     * before this assignment. Because it is the same list, items carries the sorted order.
     */
    val items: ArrayList<PreppingItemData> = preppingGroupsAlphebatically

    fun getListener(): PreppingRowListener = listener

    override fun getItemCount(): Int = items.size

    /**
     * Fills one row step by step: print icon, measure texts, shelf life, computed quantity and
     * containers, colors, counted values, who completed it, printCount, print button state and,
     * last, the label count. Several views are set only in some branches, such as the check mark
     * being shown or the containers visibility, so they keep their earlier state otherwise.
     * getItemViewType returns the position, so a holder is only ever bound again to that same
     * position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RowViewHolder) {
            val itemData: PreppingItemData = items[position]

            // Update the printing indicator
            val label = holder.getPrintLabel()
            // The icon chosen here can be replaced below by the print-limit or canPrint branches.
            val isAdded = isItemAdded(itemData)
            label?.setImageResource(
                if (isAdded) DrawableResources.ic_printing
                else DrawableResources.ic_prepping_clock);
            // INVISIBLE keeps the preview's space, so rows stay aligned whether or not the item
            // can print.
            holder.getPreviewImage()?.visibility =
                if (itemData.canPrint()) View.VISIBLE else View.INVISIBLE
            holder.getProductName()?.text = itemData.itemName
            // The check mark is cleared on every bind and shown again only by the grey-button
            // branches below.
            holder.getCheckMark()?.visibility = View.GONE;
            if (!itemData.sourceMeasureName.isNullOrEmpty()) {
                holder.getQuantityValue()?.text = itemData.sourceMeasureName
            } else {
                holder.getQuantityValue()?.text = naPlaceholder
            }
            // The replace is case-sensitive, so "2 containers" becomes "2 container". Without a
            // target measure, rows without full access show N/A, and rows with full access fall
            // back to the source measure, or N/A when that is empty too.
            if (!itemData.targetMeasureName.isNullOrEmpty()) {
                holder.getCambrosValue()?.text = itemData.targetMeasureName?.replace("containers", "container")
            } else {
                if (!hasFullAccess()) {
                    holder.getCambrosValue()?.text = naPlaceholder
                } else {
                    if (!itemData.sourceMeasureName.isNullOrEmpty()) {
                        holder.getCambrosValue()?.text = itemData.sourceMeasureName
                    } else {
                        holder.getCambrosValue()?.text = naPlaceholder
                    }
                }
            }
            // Stays empty when the item has no shelf-life hours. Otherwise it is the shelf_life
            // string and a colon, followed by either the end_of_day string or the formatted hours
            // plus the hrs string, where 6.0 hours shows as "6".
            var shelfMeasure = ""
            if (itemData.shelfLifeInHours != null) {
                shelfMeasure = context.getString(StringResources2.shelf_life) + ": " + (if (itemData.endOfDay) {
                    context.getString(StringResources2.end_of_day)
                } else {
                    itemData.shelfLifeInHours?.let { quantityFormat.format(it.toDouble()) } + " " + context.getString(StringResources2.hrs)
                })
            }
            holder.getShelfLifeText()?.text = shelfMeasure
            var shelfFormat = ContextCompat.getColor(context, ColorIds.dark_gray1)
            // Override hours replace the text and turn it orange only when the item is not end of
            // day, and the map keys are ignored. The total matches the one onPrintTapped uses. A
            // null key is looked up as "".
            val shelfLifeMap = shelfLifeChanges[itemData.inventoryItemKey ?: ""]
            if (shelfLifeMap != null) {
                if (!itemData.endOfDay) {
                    var total = 0.0
                    for ((key, value) in shelfLifeMap) {
                        total += value.toDouble()
                    }
                    shelfMeasure = context.getString(StringResources2.shelf_life) + ": " + quantityFormat.format(total) + " " + context.getString(StringResources2.hrs)
                    holder.getShelfLifeText()?.text = shelfMeasure
                    shelfFormat = ContextCompat.getColor(context, ColorIds.orange)
                }
            }
            // The shelf-life text and the shelf-life quantity always end up with the same text and
            // color. init hides the quantity copy for every activity except Thawing.
            holder.getShelfLifeText()?.setTextColor(shelfFormat);
            holder.getShelfLifeQuantity()?.setTextColor(shelfFormat);
            holder.getShelfLifeQuantity()?.text = shelfMeasure

            // The manual value is found through the schedule entry's own inventoryKey, not
            // itemData's key, so an item with no schedule entry gets no manual value.
            val preppingThawingItem = preppingThawingItems[itemData.inventoryItemKey]
            val preppingKey = preppingThawingItem?.inventoryKey
            val manualValue = if (preppingKey != null) {
                scheduleModel?.manualProducts?.get(preppingKey)
            } else {
                null
            }
            // An explicit per-item flag always wins. Without one, full access gives true, and
            // otherwise the app default applies. For example, no entry, no full access and
            // fractions off give false.
            val partialMode = allowPartialMap[itemData.inventoryItemKey]
                ?: if (hasFullAccess()) true else defaultAllowPartial
            val countData = printCountMap[itemData.inventoryItemKey]
            val predictedValue =
                predictedDictionary[itemData.inventoryItemKey]
            // The returned value supplies quantity, containers, isCounted, isModified and
            // matchesOriginalSuggestion, which steer the rest of the bind and are also passed to
            // calculatePrintCount.
            val result = PreppingThawingManager.buildItemValue(
                this.activityType,
                itemData,
                preppingThawingItems[itemData.inventoryItemKey],
                predictedValue,
                manualValue,
                partialMode
            )
            val quantity = result.quantity
            val containers = result.containers
            holder.getQuantityText()?.text = quantity.preppingCalculationFormat();
            holder.getContainersValue()?.text = containers.preppingCalculationFormat();
            val isCounted = result.isCounted;
            val isModified = result.isModified

            // Hides the containers value for items with bottles or containers disabled and no full
            // access. Only the modified-color branch below sets its visibility again.
            if (itemData.disableBottlesContainers && !hasFullAccess()) {
                holder.getContainersValue()?.visibility = View.INVISIBLE
            }

            if (selectedPosition == position) {
                holder.getTooltip()?.text = itemData.itemName
                holder.getTooltip()?.visibility = View.VISIBLE
            } else {
                holder.getTooltip()?.visibility = View.GONE
            }
            // trimmed is true when the preparation image URL is null or empty. A URL gives the
            // how-to button its selector drawable, and no URL gives it a plain grey background.
            val trimmed = TextUtils.isEmpty(itemData.preparationImageUrl)
            if (!trimmed) {
                holder.getHowToLayout()?.background =
                    AppCompatResources.getDrawable(context, DrawableResources.btn_how_to_selector);
            } else {
                holder.getHowToLayout()?.setBackgroundColor(ContextCompat.getColor(context, ColorResourceIds.grey));
            }
            // Cleared first, so a row keeps this text only when a completion time below fills it.
            holder.getPreppedBy()?.text = ""

            if (preppingThawingItem != null) {
                // A zero count is treated like a missing count and leaves both count texts empty.
                if (preppingThawingItem.countValue != null && preppingThawingItem.countValue != 0.0) {
                    holder.getCountValue()?.text = preppingThawingItem.countValue?.toString()
                    holder.getCountedValue()?.text = preppingThawingItem.countValue?.toString()
                } else {
                    holder.getCountValue()?.text = ""
                    holder.getCountedValue()?.text = ""
                }
                preppingThawingItem.userContainersValue?.let {
                    // A user containers value of -1.0, or a result matching the original
                    // suggestion, keeps the primary color. For example, a user value of 3 that
                    // differs from the suggestion turns both texts to the modified color.
                    val naMatch = it.toDouble() == -1.0 || result.matchesOriginalSuggestion
                    if (naMatch) {
                        holder.getContainersValue()?.setTextColor(
                            ContextCompat.getColor(context, ColorIds.colorPrimary)
                        )
                        holder.getQuantityText()?.setTextColor(
                            ContextCompat.getColor(context, ColorIds.colorPrimary)
                        );
                    } else {
                        holder.getContainersValue()?.setTextColor(
                            ContextCompat.getColor(context, ColorResourceIds.prepping_modified)
                        )
                        holder.getQuantityText()?.setTextColor(
                            ContextCompat.getColor(context, ColorResourceIds.prepping_modified)
                        );
                        if (itemData.disableBottlesContainers && !hasFullAccess()) {
                            holder.getContainersValue()?.visibility = View.GONE
                        } else {
                            holder.getContainersValue()?.visibility = View.VISIBLE
                        }
                    }
                } ?: kotlin.run {
                    holder.getContainersValue()?.setTextColor(
                        ContextCompat.getColor(context, ColorIds.colorPrimary)
                    )
                    holder.getQuantityText()?.setTextColor(
                        ContextCompat.getColor(context, ColorIds.colorPrimary)
                    );
                }
                // For rows that are not modified, this also checks the quantity-rounding
                // preference. If rounding is on, the count is at least the containers (count 5,
                // containers 4), and the user containers value is set and not -1, the print button
                // turns grey and the check mark is shown. The print-limit block below can override
                // this.
                if (!isModified) {
                    if (preppingThawingItem.countValue != null && preppingThawingItem.countValue != 0.0) {
                        holder.getCountValue()?.text = preppingThawingItem.countValue?.toString()
                        holder.getCountedValue()?.text =
                            preppingThawingItem.countValue?.toString()
                        val countDouble = preppingThawingItem.countValue

                        if (countDouble != null) {
                            val count = countDouble
                            val settings =
                                (AppSharedPreferences.getInstance(context) as AppSharedPreferences)
                                    .isPreppingRoundProductQuantities()

                            if (settings && count >= containers && preppingThawingItem.userContainersValue != null &&
                                preppingThawingItem.userContainersValue != -1.0
                            ) {
                                holder.getPrintLayout()?.setBackground(
                                    context.getDrawable(DrawableResources.btn_print_grey_selector)
                                )
                                holder.getCheckMark()?.visibility = View.VISIBLE
                            }

                        }

                    } else {
                        holder.getCountValue()?.text = ""
                        holder.getCountedValue()?.text = ""
                    }
                }
                // A positive time shows the user key and the formatted date, while 0 or less
                // leaves the text empty.
                val completedTimeLong = preppingThawingItem.completedTimeLong
                // Within this block, result names this Unit, which hides the buildItemValue
                // result. It is non-null exactly when completedTimeLong is non-null.
                val result: Unit? = completedTimeLong?.let {
                    val longValue = it.toLong()
                    if (longValue > 0) {
                        holder.getPreppedBy()?.text = StringBuilder()
                            .append(preppingThawingItem.userKey + " ")
                            .append(Date(longValue).fullDate())
                    } else {
                        holder.getPreppedBy()?.text = ""
                    }
                    Unit
                }

                // Runs only when there is no completion time. It clears the completed-by text and,
                // for rows that are not counted, gives the print button its normal background.
                result ?: run {
                    holder.getPreppedBy()?.text = ""
                    if (!isCounted) {
                        holder.getPrintLayout()
                            ?.background = context.getDrawable(DrawableResources.btn_print_selector)
                    }
                }
            }
            // Prepping rows print one label per rounded container, so 2.5 becomes 3. Every other
            // activity rounds the quantity instead. Items with bottles or containers disabled, no
            // full access and a null source measure drop to 1. Thawing one-label mode also sets 1
            // unless the license is prep-only. onPrintTapped reads this printCount.
            if (this.activityType == "Prepping") {
                itemData.printCount = containers.roundToInt()
                if (itemData.disableBottlesContainers && !hasFullAccess()) {
                    holder.getCambrosValue()?.text = naPlaceholder
                    // Hidden on each bind for these items, in addition to whatever init did.
                    holder.getCalcInfoImage()?.setVisibility(View.INVISIBLE);
                    if (itemData.sourceMeasureName == null) {
                        itemData.printCount = 1
                    }
                }
            } else {
                holder.getCalcInfoImage()?.setVisibility(View.INVISIBLE);
                itemData.printCount = quantity.roundToInt()
                if (itemData.disableBottlesContainers && !hasFullAccess() && itemData.sourceMeasureName == null) {
                    itemData.printCount = 1
                }
                if (AppSettings.isThawingOneLabelPrint && !prepOnly) {
                    itemData.printCount = 1
                }
            }

            // Bottles print limit
            val targetMeasureName = itemData.targetMeasureName
            if (targetMeasureName != null && targetMeasureName
                    .lowercase(Locale.getDefault().usDefault()).contains("bottle")
                && AppSettings.isBottlesOneLabelPrint && !prepOnly) {
                itemData.printCount = 1
            }

            // Items with a prediction are measured against their print limit. With no limit, the
            // button is normal and there is no count. Otherwise the count is printCount minus the
            // limit: 5 minus 2 gives 3 with a normal button, while 2 minus 2 gives 0, which
            // becomes 1 with a grey button and the check mark.
            val predictedKey = getPredictedKey(itemData)
            var printsQuantity: Int?
            if (predictedKey != null) {
                val maxOnHand = printLimits?.get(predictedKey)
                if (maxOnHand == null) {
                    holder.getPreppedBy()?.text = ""
                    holder.getPrintLayout()?.background =  context.getDrawable(DrawableResources.btn_print_selector)
                    printsQuantity = null
                } else {
                    val printOnHandQuantity = itemData.printCount - maxOnHand
                    if (printOnHandQuantity < 1) {
                        holder.getPrintLayout()?.background = context.getDrawable(DrawableResources.btn_print_grey_selector)
                        printsQuantity = 1
                        holder.getCheckMark()?.visibility = View.VISIBLE
                    } else {
                        holder.getPreppedBy()?.text = ""
                        holder.getPrintLayout()
                            ?.background =  context.getDrawable(DrawableResources.btn_print_selector)
                        printsQuantity = printOnHandQuantity
                    }
                }

                // This is the same lookup as maxOnHand. A value of -2 gives a normal button, the
                // clock icon and no count. A value of -3 gives a grey button, the clock icon, the
                // check mark and no count. A missing limit gives a normal button, the clock icon
                // and no count. Any other value keeps the result from the step above.
                val printsLimit = printLimits?.get(predictedKey)
                if (printsLimit != null) {
                    if (printsLimit == -2) {
                        holder.getPrintLayout()
                            ?.background = AppCompatResources.getDrawable(context, DrawableResources.btn_print_selector)
                        holder.getPrintLabel()?.setImageResource(DrawableResources.ic_prepping_clock);
                        printsQuantity = null
                    } else if (printsLimit == -3) {
                        holder.getPrintLayout()
                            ?.background = AppCompatResources.getDrawable(context, DrawableResources.btn_print_grey_selector);
                        holder.getPrintLabel()?.setImageResource(DrawableResources.ic_prepping_clock);
                        holder.getCheckMark()?.visibility = View.VISIBLE
                        printsQuantity = null
                    }
                } else {
                    holder.getPrintLayout()?.background =
                        AppCompatResources.getDrawable(context, DrawableResources.btn_print_selector)
                    holder.getPrintLabel()?.setImageResource(DrawableResources.ic_prepping_clock)
                    printsQuantity = null
                }
                // A zero quantity forces a single grey label, with the check mark, in two cases: a
                // bottle measure in bottle one-label mode, unless the row is Thawing with thawing
                // one-label on; and Thawing with thawing one-label on. Unlike earlier, neither
                // case checks the prep-only license.
                if (quantity == 0.0) {
                    if (this.activityType != "Thawing" || AppSettings.isThawingOneLabelPrint == false) {
                        val targetMeasure = itemData.targetMeasureName
                        if (targetMeasure != null) {
                            if (targetMeasure.lowercase(Locale.getDefault().usDefault())
                                    .contains("bottle")
                                && AppSettings.isBottlesOneLabelPrint
                            ) {
                                printsQuantity = 1
                                holder.getPrintLayout()
                                    ?.background = AppCompatResources.getDrawable(context, DrawableResources.btn_print_grey_selector)
                                holder.getCheckMark()?.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        printsQuantity = 1
                        holder.getPrintLayout()
                            ?.background = AppCompatResources.getDrawable(context, DrawableResources.btn_print_grey_selector)
                        holder.getCheckMark()?.visibility = View.VISIBLE
                    }
                }
            } else {
                if (itemData.canPrint()) {
                    holder.getPrintLabel()?.setImageResource(DrawableResources.ic_printing)
                    val fallbackCount = itemData.printCount
                    holder.getPrintLayout()
                        ?.background = AppCompatResources.getDrawable(context, DrawableResources.btn_print_selector)
                    holder.getPreppedBy()?.text = ""
                    printsQuantity = fallbackCount
                } else {
                    holder.getPrintLayout()
                        ?.background = AppCompatResources.getDrawable(context, DrawableResources.btn_print_selector)
                    holder.getPrintLabel()?.setImageResource(DrawableResources.ic_prepping_clock);
                    printsQuantity = null
                }
            }

            // Which pair of counted views shows depends on the row. Thawing rows, restricted rows
            // with bottles or containers disabled, and non-linear layouts show getCountedValue and
            // getCountedQuantity. Linear layouts show getOnHandLabel and getCountValue instead.
            // Rows that are not counted hide all four.
            if (isCounted) {
                if (this.activityType == "Thawing") {
                    holder.getCountedQuantity()?.visibility = View.VISIBLE;
                    holder.getCountedValue()?.visibility = View.VISIBLE;
                    holder.getOnHandLabel()?.visibility = View.INVISIBLE;
                    holder.getCountValue()?.visibility = View.INVISIBLE;
                } else {
                    if (itemData.disableBottlesContainers && !hasFullAccess()) {
                        holder.getCountedValue()?.visibility = View.VISIBLE;
                        holder.getCountedQuantity()?.visibility = View.VISIBLE;
                        holder.getOnHandLabel()?.visibility = View.INVISIBLE;
                        holder.getCountValue()?.visibility = View.INVISIBLE;
                    } else {
                        if (useLinearLayout) {
                            holder.getCountedQuantity()?.visibility = View.INVISIBLE;
                            holder.getCountedValue()?.visibility = View.INVISIBLE;
                            holder.getOnHandLabel()?.visibility = View.VISIBLE;
                            holder.getCountValue()?.visibility = View.VISIBLE;
                        } else {
                            holder.getCountedValue()?.visibility = View.VISIBLE;
                            holder.getCountedQuantity()?.visibility = View.VISIBLE;
                            holder.getOnHandLabel()?.visibility = View.INVISIBLE;
                            holder.getCountValue()?.visibility = View.INVISIBLE;
                        }
                    }
                }
            } else {
                holder.getCountedQuantity()?.visibility = View.INVISIBLE;
                holder.getCountedValue()?.visibility = View.INVISIBLE;
                holder.getOnHandLabel()?.visibility = View.INVISIBLE;
                holder.getCountValue()?.visibility = View.INVISIBLE;
            }
            // With print-count data, the manager's result wins when it is not null and is shown as
            // an integer through toInt(). Otherwise the text is printsQuantity, or empty when that
            // is null. readCounter later reads this text back as the label count.
            if (countData != null) {
                val calculatePrintsRequired = PreppingThawingManager.calculatePrintCount(
                    this.activityType,
                    printsQuantity,
                    countData,
                    result,
                    printLimits?.get(itemData.inventoryItemKey)
                )
                if (calculatePrintsRequired != null) {
                    holder.getPrinterValue()?.text =
                        calculatePrintsRequired.toInt().toString()
                } else {
                    holder.getPrinterValue()?.text = printsQuantity?.toString() ?: ""
                }
            } else {
                holder.getPrinterValue()?.text = printsQuantity?.toString() ?: ""
            }
        }
    }

    /**
     * The row layout is inflated without attaching it to the parent, since RecyclerView attaches
     * rows itself. The holder's init then adjusts the columns.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RowViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutIds.row_scheduler, parent, false)
        )
    }

    /**
     * Each position is its own view type, so RecyclerView never hands one position's holder to
     * another. Every position gets at least one holder created through onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = position
}
