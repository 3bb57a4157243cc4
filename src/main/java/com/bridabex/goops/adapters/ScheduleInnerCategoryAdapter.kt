/*
 * Shows the rows of one group of a prepping or thawing schedule, the group at `originalPosition`
 * in `schedulerList`, and works out the quantity and container counts each row shows. When a row
 * is bound, a count is first derived from the predicted value in `predictedDictionary`. Any
 * counted amount from the matching record in `preppingThawingListFromDB` is then subtracted. A
 * user-entered container value or the counted amount may replace the result. The final figures are
 * written back to `printCount` on the item and compared with `printedDictionary` to set the
 * printer badge. `RowViewHolder` wires each row's taps to the listener, always reading the item at
 * the current adapter position. Its print handler reads the badge text that `onBindViewHolder`
 * left behind, so binding must run before a print tap means anything.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.RxView
import com.mcxiaoke.koi.ext.ceil
import com.jalvelio.view.TooltipView
import com.bridabex.goops.R
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.PreppingItemsGroup
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.parameters.Parameters
import com.bridabex.goops.utilities.AppSharedPreferences
import com.bridabex.goops.utilities.PreppingStatus
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.fullDate
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.text.DecimalFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Shows only the group at `originalPosition`. `activityType` is compared with the `type_thawing`
 * string resource and, in one place, with the literal "Prepping" to pick layout and counting
 * rules.
 */
class ScheduleInnerCategoryAdapter
    (private val context: Context, val schedulerList: ArrayList<PreppingItemsGroup>,
     val originalPosition:Int, val listener: ScheduleInnerCategoryAdapterListener,
     private val preppingThawingListFromDB: ArrayList<PreppingThawingItem>,
     private val preppingScheduleStatus: PreppingStatus?,
     private val activityType: String,
     private val preppingThawingScheduleModel: PreppingThawingScheduleModel?,
     private val printedDictionary: HashMap<String, Int>? = HashMap(),
     private val predictedDictionary: HashMap<String, Int> = HashMap()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Row whose tooltip view is made visible during binding. `-1` matches no adapter position, so
    // no tooltip is shown.
    private var tipPosition = -1
    private val NOT_AVAILABLE = "N/A"
    // Database records keyed by `inventoryKey`, built once when the adapter is created. With
    // duplicate keys the last record wins, and records added to the list later are not found here.
    private val inventoryItemsMap = preppingThawingListFromDB.associateBy({it.inventoryKey}, {it})
    // Window in milliseconds in which repeated taps on the print label are dropped.
    private val BUTTON_CLICK_INTERVAL = 1500L
    // Formats shelf-life hours with zero to two decimals, so 12.0 shows as "12" and 7.456 as
    // "7.46".
    private val nf = DecimalFormat()


    // Callbacks fired by `RowViewHolder` taps. Each hands over the item at the tapped row's
    // current adapter position.
    interface ScheduleInnerCategoryAdapterListener {
        // `printedCount` is the number shown in the printer badge, or 1 when the badge is blank.
        fun onInnerPrintLabelClick(preppingItemData: PreppingItemData, printedCount: Int?)
        fun onInnerClockLabelClick(preppingItemData: PreppingItemData)
        fun onInnerCatShowHowClick(preppingItemData: PreppingItemData)
        fun showInnerToolTip(text: String, parent: ViewGroup)
        fun hideInnerToolTip()
        // `isCambros` is true when the containers field was tapped, paired with
        // `targetMeasureName`. It is false for the quantity field, paired with
        // `sourceMeasureName`. `view` is the tapped field and `viewGroup` its surrounding layout.
        fun onInnerCatChange(preppingItemData: PreppingItemData, quantity: Double, parentPosition: Int,
                             targetMeasureName: String?, view: View, isCambros: Boolean, viewGroup: ViewGroup)
        fun hideInnerQuantityChangeDialog()
        fun calculationInfoPressed(preppingItemData: PreppingItemData)
    }

    init {
        // Runs once per adapter, so every row shares these formatting limits.
        nf.maximumFractionDigits = 2
        nf.minimumFractionDigits = 0
    }

    // Fixes the row layout once per created view. Because `activityType` never changes, every
    // holder of this adapter gets the same column set.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_scheduler, parent, false)

        // Thawing rows drop the cambros column, give its weight to the product column, and show
        // the quantity layout. Other rows hide the shelf-life text on the quantity side.
        if (activityType == context.getString(R.string.type_thawing)) {
            hideCambrosForThawingItem(view.findViewById(R.id.productLayout),
                    view.findViewById(R.id.cambrosLayout))
            view.findViewById<LinearLayout>(R.id.quantityLayout).visibility = View.VISIBLE
        }else{
            view?.findViewById<TextView>(R.id.shelfLifeQuantity)?.visibility = View.GONE
        }
        return RowViewHolder(view)
    }

    // Fills one row in a fixed order: labels, then computed counts, then overrides from the
    // database record, then print count and printer badge, then on-hand visibility. Later steps
    // overwrite texts and colours set by earlier ones. Since holders are reused, every property
    // that any branch changes must also be reset on the other branches.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // `position` indexes the items of the single group this adapter shows.
        val preppingItem = schedulerList[originalPosition].items[position]
        // Set when a user-entered container value has been applied, so the counted-amount override
        // further down is skipped.
        var updated = false

        // First choice of icon. It is replaced with the clock icon later when the printed record
        // is missing or equals `-2` or `-3`.
        if (canPrint(preppingItem)){
            holder.itemView.findViewById<ImageView>(R.id.printLabel).setImageResource(R.drawable.ic_new_printer)
        }else{
            holder.itemView.findViewById<ImageView>(R.id.printLabel).setImageResource(R.drawable.ic_prepping_clock)
        }

        (holder as RowViewHolder).itemView.findViewById<TextView>(R.id.product).text = preppingItem.itemName

        if (preppingItem?.sourceMeasureName.isNullOrEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.quantity).text = NOT_AVAILABLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.quantity).text = preppingItem?.sourceMeasureName
        }

        if (preppingItem?.targetMeasureName.isNullOrEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.cambros).text = NOT_AVAILABLE
        } else {
            // Singularises the unit label, so "5 containers" reads "5 container".
            holder.itemView.findViewById<TextView>(R.id.cambros).text = preppingItem?.targetMeasureName?.replace("containers","container" )
        }

        // Empty when no shelf life is set; otherwise the label, the formatted hours and the hours
        // unit, e.g. 12.5 hours gives "…: 12.5 …". The quantity-side copy mirrors it.
        holder.itemView.findViewById<TextView>(R.id.shelfLifeContainers).text = preppingItem.shelfLifeInHours?.let {
            context.getString(R.string.shelf_life).plus(": ")+ nf.format(it) + " " + context.getString(R.string.hrs)
        } ?: ""
        holder.itemView.findViewById<TextView>(R.id.shelfLifeQuantity).text = holder.itemView.findViewById<TextView>(R.id.shelfLifeContainers).text

        var cambros : Int
        var containers: Int


        // Both counts fall back to 1 when the item has no source measure name, has
        // bottles/containers disabled, or lacks either measure count.
        if (!(preppingItem?.sourceMeasureName.isNullOrEmpty()) && preppingItem?.disableBottlesContainers != true) {

            var sourceCount: Double? = null
            var targetCount: Double? = null

            if (preppingItem?.sourceMeasureCount != null) {
                sourceCount = preppingItem.sourceMeasureCount!!.toDouble()
            }

            if (preppingItem?.targetMeasureCount != null) {
                targetCount = preppingItem.targetMeasureCount!!.toDouble()
            }

            if (sourceCount != null && targetCount != null) {

                // No prediction for this item means the target measure count itself feeds the
                // cambros and container counts.
                val predictedValue: Double? = predictedDictionary[preppingItem?.inventoryItemKey]?.toDouble()
                if (predictedValue != null) {
                    // Tells `adjustCount` the item comes from the prepping tab whenever it has
                    // `preppingTimeData`.
                    var calculatedBottles = PreppingThawingManager.adjustCount(targetCount, sourceCount, predictedValue,
                            isFromPreppingTab = (preppingItem?.preppingTimeData != null), factor = preppingItem?.factor)

                    // With a database record, the counted amount is taken off the predicted amount
                    // before the counts are derived.
                    val thawingItem = preppingItem.inventoryItemKey?.let { inventoryItemsMap[it] }
                    if (thawingItem != null) {
                        // In thawing, the predicted bottles go through the TARGET recalculation
                        // first, and only the first value of the pair is kept.
                        if (activityType == context.getString(R.string.type_thawing) && calculatedBottles != null && !calculatedBottles.isNaN() && !preppingItem.disableBottlesContainers){
                            calculatedBottles = PreppingThawingManager.recalculate(calculatedBottles, sourceCount, targetCount, Parameters.PreppingCalculationOperation.UPDATE, Parameters.PreppingCalculationType.TARGET).first
                        }
                        // what is still missing after subtracting the counted amount
                        var remainingBottles = calculatedBottles?.let { it - (thawingItem.countValue ?: 0.0) }
                        // Over-counting clamps to zero instead of going negative, e.g. 5 predicted
                        // and 7 counted leaves 0.
                        if (remainingBottles != null && remainingBottles < 0) {
                            remainingBottles = 0.0
                        }
                        // In thawing the remainder is converted back with the SOURCE
                        // recalculation, keeping the second value of the pair. Otherwise the
                        // remainder is used as is.
                        val remainingCount = if (activityType == context.getString(R.string.type_thawing) && remainingBottles != null && !remainingBottles.isNaN() && !preppingItem.disableBottlesContainers) {
                            PreppingThawingManager.recalculate(remainingBottles, sourceCount, targetCount, Parameters.PreppingCalculationOperation.UPDATE, Parameters.PreppingCalculationType.SOURCE).second
                        } else {
                            remainingBottles
                        }
                        val adjustedCount = PreppingThawingManager.adjustCount(targetCount, sourceCount, remainingCount,
                                isFromPreppingTab = (preppingItem.preppingTimeData != null), factor = preppingItem.factor)
                        // A null adjusted count is passed on as 1.0, and a null result from either
                        // apply call shows as 1.
                        cambros = PreppingThawingManager.applyCambrosCount(adjustedCount ?: 1.0, preppingItem.factor) ?: 1
                        containers = PreppingThawingManager.applyCambrosCountContainer(adjustedCount ?: 1.0, preppingItem.factor) ?: 1
                    } else {
                        cambros = PreppingThawingManager.applyCambrosCount(calculatedBottles ?: 1.0, preppingItem.factor) ?: 1
                        containers = PreppingThawingManager.applyCambrosCountContainer(calculatedBottles ?: 1.0, preppingItem.factor) ?: 1
                    }
                } else {
                    cambros = PreppingThawingManager.applyCambrosCount(targetCount, preppingItem.factor) ?: 1
                    containers = PreppingThawingManager.applyCambrosCountContainer(targetCount, preppingItem.factor) ?: 1
                }

                Log.e("adjusted",cambros.toString())
            } else {
                cambros = 1
                containers = 1
            }
        } else {
            cambros = 1
            containers = 1
        }
        // These texts can be overwritten by the overrides below. The print count is read back from
        // them afterward.
        holder.itemView.findViewById<TextView>(R.id.quantityValue).text = cambros.toString()
        holder.itemView.findViewById<TextView>(R.id.containersValue).text = containers.toString()

        //setting values to tool tip view
        if (tipPosition == position) {
            holder.itemView.findViewById<TooltipView>(R.id.toolTipView).text = preppingItem.itemName
            holder.itemView.findViewById<TooltipView>(R.id.toolTipView).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<TooltipView>(R.id.toolTipView).visibility = View.GONE
        }

        var howToColor: Int
        // The how-to button turns green only when a preparation image URL is present.
        if (!preppingItem.preparationImageUrl.isNullOrEmpty()) {
            howToColor = R.color.bread_forecasting_green
        } else {
            howToColor = R.color.grey
        }

        holder.itemView.findViewById<RelativeLayout>(R.id.howToRelative).setBackgroundColor(ContextCompat.getColor(context, howToColor))
        // Cleared first because a reused view may still hold a previous row's prepared-by text.
        holder.itemView.findViewById<TextView>(R.id.preppedBy).text = ""

        // True when the database record has a non-zero counted value. It decides which on-hand
        // views are shown at the end.
        var hasInitialCounts = false

        // Resets both count colours to the default before a user value can turn them orange, so
        // reused rows do not stay orange.
        holder.itemView.findViewById<TextView>(R.id.containersValue).setTextColor(ContextCompat.getColor(context,R.color.titleBarTextColor))
        holder.itemView.findViewById<TextView>(R.id.quantityValue).setTextColor(ContextCompat.getColor(context,R.color.titleBarTextColor))
        // Everything from here to the end of this block, including print-count and badge handling,
        // runs only when the item has an inventory key. The database-record part runs only when
        // that key is also in `inventoryItemsMap`.
        preppingItem.inventoryItemKey?.let { id ->
            inventoryItemsMap[id]?.let { thawingItem ->

                if(thawingItem.countValue != null && thawingItem.countValue != 0.0 ){
                    holder.itemView.findViewById<TextView>(R.id.countedValue).text = thawingItem.countValue?.toString()
                    holder.itemView.findViewById<TextView>(R.id.countedQuantityValue).text = thawingItem.countValue?.toString()
                    hasInitialCounts = true
                }else{
                    holder.itemView.findViewById<TextView>(R.id.countedValue).text = ""
                    holder.itemView.findViewById<TextView>(R.id.countedQuantityValue).text =""
                }


                // a null result falls through to the default colours below
                thawingItem.userContainersValue?.let {
                    // Any user value other than `-1.0` overrides the computed counts and shows
                    // both in orange.
                    if (it != -1.0) {
                        holder.itemView.findViewById<TextView>(R.id.containersValue).setTextColor(ContextCompat.getColor(context,R.color.orange))
                        holder.itemView.findViewById<TextView>(R.id.quantityValue).setTextColor(ContextCompat.getColor(context,R.color.orange))
                        // The user value is truncated to a whole number, e.g. 7.0 shows "7".
                        holder.itemView.findViewById<TextView>(R.id.containersValue).text = "${thawingItem.userContainersValue?.toInt()}"
                        updated = true
                        // The user value divided by the item's factor, e.g. 12 with factor 4 gives
                        // 3.0. Without a factor this is null and the quantity text keeps the
                        // computed value.
                        val userContainerCount = preppingItem.factor?.let { factor -> it.div(factor) }
                        userContainerCount?.let { userCount ->
                            if (AppSharedPreferences.getInstance(context).shouldPreppingRoundProductQuantities()) {
                                holder.itemView.findViewById<TextView>(R.id.quantityValue).text = Utilities.formatDecimal(userCount)
                            } else {
                                preppingItem.sourceMeasureCount?.let { source ->
                                    holder.itemView.findViewById<TextView>(R.id.quantityValue).text = Utilities.formatDecimal(userCount.div(source))
                                }
                            }
                            if (thawingItem.numberOfPrintedLabels != null && thawingItem.numberOfPrintedLabels == 0){
                                Unit
                            }else{
                                thawingItem.numberOfPrintedLabels?.let {
                                    preppingItem.sourceMeasureCount?.let {
                                        Unit
                                    }
                                }
                            }
                        }
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.containersValue).setTextColor(ContextCompat.getColor(context,R.color.titleBarTextColor))
                        holder.itemView.findViewById<TextView>(R.id.quantityValue).setTextColor(ContextCompat.getColor(context,R.color.titleBarTextColor))
                    }
                } ?: run {
                    holder.itemView.findViewById<TextView>(R.id.containersValue).setTextColor(ContextCompat.getColor(context,R.color.titleBarTextColor))
                    holder.itemView.findViewById<TextView>(R.id.quantityValue).setTextColor(ContextCompat.getColor(context,R.color.titleBarTextColor))
                    updated = false
                }

                // Counted amounts only reshape the counts when no user value was applied.
                if(!updated){
                    if(thawingItem.countValue != null && thawingItem.countValue != 0.0 ){
                        holder.itemView.findViewById<TextView>(R.id.countedValue).text = thawingItem.countValue?.toString()
                        holder.itemView.findViewById<TextView>(R.id.countedQuantityValue).text = thawingItem.countValue?.toString()
                        thawingItem.countValue?.let { countValue ->
                            thawingItem.containersValue?.let { containersValue ->
                                if (!AppSharedPreferences.getInstance(context).shouldPreppingRoundProductQuantities())
                                {
                                    // Without rounding, any counted amount of at least one zeroes
                                    // both counts.
                                    if (countValue >= 1)
                                    {
                                        holder.itemView.findViewById<TextView>(R.id.quantityValue).text = "0"
                                        holder.itemView.findViewById<TextView>(R.id.containersValue).text = "0"
                                    }
                                }
                                else
                                {
                                    // With rounding, a count that covers `containersValue` greys
                                    // the printer. Otherwise the rest is rounded up per factor,
                                    // e.g. containers 10, counted 3, factor 4 gives ceil(1.75) = 2
                                    // in quantity and 2 × 4 = 8 in containers.
                                    if (countValue >= containersValue) {
                                        holder.itemView.findViewById<RelativeLayout>(R.id.layoutPrinter).setBackgroundColor(ContextCompat.getColor(context,R.color.dark_grey))
                                    }else{
                                        preppingItem.factor?.let { factor ->
                                            val calculation = ((containersValue - countValue)/factor).ceil()
                                            holder.itemView.findViewById<TextView>(R.id.quantityValue).text = Utilities.formatDecimal(calculation)
                                            holder.itemView.findViewById<TextView>(R.id.containersValue).text = Utilities.formatDecimal(calculation*factor).toDouble().toInt().toString()
                                        }
                                    }
                                }
                            }
                        }
                        hasInitialCounts = true
                    }else{
                        holder.itemView.findViewById<TextView>(R.id.countedValue).text = ""
                        holder.itemView.findViewById<TextView>(R.id.countedQuantityValue).text =""
                    }
                }

                // A positive completion time shows the user key, a space and the full date. Zero
                // or negative shows blank.
                thawingItem.completedTimeLong?.let { time ->
                    if (time > 0) {
                        holder.itemView.findViewById<TextView>(R.id.preppedBy).text = java.lang.StringBuilder(thawingItem.userKey + context.getString(R.string.empty_space) + Date(time).fullDate())
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.preppedBy).text = ""
                    }
                } ?: run {
                    // No completion time also resets the printer background, unless counted
                    // amounts were found.
                    holder.itemView.findViewById<TextView>(R.id.preppedBy).text = ""
                    if (!hasInitialCounts) {
                        holder.itemView.findViewById<RelativeLayout>(R.id.layoutPrinter).setBackgroundColor(ContextCompat.getColor(context, R.color.titleBarTextColor))
                    }
                }
            }


            // Compared with a literal here rather than a string resource. Prepping rows base the
            // print count on the containers text; others use the quantity text.
            if (activityType == "Prepping") {
                if (preppingItem.disableBottlesContainers==true) {
                    holder.itemView.findViewById<ImageView>(R.id.image_view_calcuulation_info).visibility = View.GONE
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.image_view_calcuulation_info).visibility = View.VISIBLE
                }
                val containersValue = holder?.itemView?.findViewById<TextView>(R.id.containersValue)?.text?.toString()
                // The computed containers count is used only if the text is empty. A decimal text
                // such as "2.5" truncates to 2.
                preppingItem.printCount = if(containersValue.isNullOrEmpty()) containers else containersValue.toDouble().toInt()
            }
            else {
                holder.itemView.findViewById<ImageView>(R.id.image_view_calcuulation_info).visibility = View.GONE

                val quantityValue = holder?.itemView?.findViewById<TextView>(R.id.quantityValue)?.text?.toString()
                preppingItem.printCount  = if(quantityValue.isNullOrEmpty()) cambros else quantityValue.toDouble().toInt()
            }

            // A printed count is looked up only for items that also have a prediction.
            getItemKey(preppingItem)?.let { itemKey ->
                val value = printedDictionary?.get(itemKey)
                value?.let {
                    preppingItem.printCount?.let { count ->
                        val diff = count - value
                        // Remaining labels are the print count minus those already printed. For
                        // example, 5 to print and 3 printed shows badge "2" on the default
                        // background. With 5 printed, the difference is 0, so the printer greys
                        // and the badge shows "1".
                        if (diff < 1) {
                            holder.itemView.findViewById<RelativeLayout>(R.id.layoutPrinter).setBackgroundColor(ContextCompat.getColor(context, R.color.dark_grey))
                            holder.itemView.findViewById<TextView>(R.id.valuePrinter).text = 1.toString()
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.preppedBy).text = ""
                            holder.itemView.findViewById<RelativeLayout>(R.id.layoutPrinter).setBackgroundColor(ContextCompat.getColor(context, R.color.titleBarTextColor))
                            holder.itemView.findViewById<TextView>(R.id.valuePrinter).text = diff.toString()
                        }
                    }
                } ?: run {
                    // No printed record, so the prepared-by text is cleared and the default
                    // printer background is restored.
                    holder.itemView.findViewById<TextView>(R.id.preppedBy).text = ""
                    holder.itemView.findViewById<RelativeLayout>(R.id.layoutPrinter).setBackgroundColor(ContextCompat.getColor(context, R.color.titleBarTextColor))
                }

                value?.let {
                    // `-2` and `-3` both blank the badge and switch to the clock icon. `-2` keeps
                    // the default background and `-3` greys it.
                    if (it == -2) {
                        holder.itemView.findViewById<RelativeLayout>(R.id.layoutPrinter).setBackgroundColor(ContextCompat.getColor(context, R.color.titleBarTextColor))
                        holder.itemView.findViewById<TextView>(R.id.valuePrinter).text = ""
                        holder.itemView.findViewById<ImageView>(R.id.printLabel).setImageResource(R.drawable.ic_prepping_clock)
                    } else if (it == -3) {
                        holder.itemView.findViewById<RelativeLayout>(R.id.layoutPrinter).setBackgroundColor(ContextCompat.getColor(context, R.color.dark_grey))
                        holder.itemView.findViewById<TextView>(R.id.valuePrinter).text = ""
                        holder.itemView.findViewById<ImageView>(R.id.printLabel).setImageResource(R.drawable.ic_prepping_clock)
                    }
                } ?: run {
                    // Without a printed record, the badge is blank and the clock icon replaces the
                    // printer icon chosen at the start of binding.
                    holder.itemView.findViewById<RelativeLayout>(R.id.layoutPrinter).setBackgroundColor(ContextCompat.getColor(context, R.color.titleBarTextColor))
                    holder.itemView.findViewById<TextView>(R.id.valuePrinter).text = ""
                    holder.itemView.findViewById<ImageView>(R.id.printLabel).setImageResource(R.drawable.ic_prepping_clock)
                }

                // A quantity of exactly "0" on a thawing row, or on an item whose target unit
                // mentions bottles, forces badge "1" and a grey printer. This runs after all the
                // badge rules above.
                if (holder.itemView.findViewById<TextView>(R.id.quantityValue).text == "0" &&
                        (activityType == context.getString(R.string.type_thawing) || preppingItem.targetMeasureName?.lowercase()?.contains("bottle")==true)) {
                    holder.itemView.findViewById<TextView>(R.id.valuePrinter).text = 1.toString()
                    holder.itemView.findViewById<RelativeLayout>(R.id.layoutPrinter).setBackgroundColor(ContextCompat.getColor(context, R.color.dark_grey))
                }
            }
        }

        // Counted amounts appear next to the quantity in thawing and next to the containers
        // otherwise. With no counts, all four views are hidden.
        if (hasInitialCounts) {
            if (activityType == context.getString(R.string.type_thawing)) {
                holder.itemView.findViewById<TextView>(R.id.onHandQuantity).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.countedQuantityValue).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.onHand).visibility = View.INVISIBLE
                holder.itemView.findViewById<TextView>(R.id.countedValue).visibility = View.INVISIBLE
            } else {
                holder.itemView.findViewById<TextView>(R.id.onHandQuantity).visibility = View.INVISIBLE
                holder.itemView.findViewById<TextView>(R.id.countedQuantityValue).visibility = View.INVISIBLE
                holder.itemView.findViewById<TextView>(R.id.onHand).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.countedValue).visibility = View.VISIBLE
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.onHandQuantity).visibility = View.INVISIBLE
            holder.itemView.findViewById<TextView>(R.id.countedQuantityValue).visibility = View.INVISIBLE
            holder.itemView.findViewById<TextView>(R.id.onHand).visibility = View.INVISIBLE
            holder.itemView.findViewById<TextView>(R.id.countedValue).visibility = View.INVISIBLE
        }
    }

    // Returns the inventory key only when `predictedDictionary` holds an entry for it, and null
    // otherwise.
    fun getItemKey(preppingItemData: PreppingItemData): String? {
        return if (predictedDictionary[preppingItemData.inventoryItemKey] != null) {
            preppingItemData.inventoryItemKey
        } else {
            null
        }
    }

    // Gives the cambros column's weight to the product column before hiding cambros, e.g. weights
    // 2 and 1 make the product 3. Both views must sit in a `LinearLayout` for these casts to
    // succeed.
    private fun hideCambrosForThawingItem(productLayout: ViewGroup, cambros:ViewGroup){
        val productLayoutParams = productLayout.layoutParams as LinearLayout.LayoutParams
        val cambrosLayoutParams = cambros.layoutParams as LinearLayout.LayoutParams
        productLayoutParams.weight += cambrosLayoutParams.weight
        productLayout.layoutParams = productLayoutParams
        cambros.visibility = View.GONE
    }

    // False when the schedule model or its product map is null, or when the item's key is not in
    // that map.
    fun canPrint(preppingThawingItem: PreppingItemData): Boolean {
        return preppingThawingScheduleModel?.products?.containsKey(preppingThawingItem.inventoryItemKey) ?: false
    }

    // Counts only the items of the group at `originalPosition`.
    override fun getItemCount(): Int {
        return schedulerList[originalPosition].items.size
    }

    // Listeners are attached once per holder. Each looks up its item by the current
    // `adapterPosition` at tap time, so a holder rebound to another row acts on the new row.
    inner class RowViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView){

        init {
            itemView.findViewById<ImageView>(R.id.image_view_calcuulation_info).setOnClickListener {
                // `NO_POSITION` is returned while the row is being removed or laid out again, so
                // taps then are ignored.
                if (originalPosition != RecyclerView.NO_POSITION && adapterPosition != RecyclerView.NO_POSITION){
                    listener.calculationInfoPressed(schedulerList[originalPosition].items[adapterPosition])
                }
            }

            itemView.findViewById<TextView>(R.id.containersValue).setOnClickListener {
                if (originalPosition != RecyclerView.NO_POSITION && adapterPosition != RecyclerView.NO_POSITION){
                    // Editing is offered only when the item has a source measure name and the
                    // schedule is not Skipped. The field's current text, as written by
                    // `onBindViewHolder`, is passed as the starting value.
                    if ((schedulerList[originalPosition].items[adapterPosition]).sourceMeasureName.isNullOrEmpty().not() && preppingScheduleStatus != PreppingStatus.Skipped) {
                        listener.onInnerCatChange(
                                schedulerList[originalPosition].items[adapterPosition],
                                itemView.findViewById<TextView>(R.id.containersValue).text.toString().toDouble(),
                                originalPosition,
                                (schedulerList[originalPosition].items[adapterPosition]).targetMeasureName,
                                itemView.findViewById<TextView>(R.id.containersValue),
                                true,
                                itemView.findViewById<RelativeLayout>(R.id.layoutContainerValues))
                    }
                }
            }

            itemView.findViewById<TextView>(R.id.quantityValue).setOnClickListener {
                if (originalPosition != RecyclerView.NO_POSITION && adapterPosition != RecyclerView.NO_POSITION){
                    if ((schedulerList[originalPosition].items[adapterPosition]).sourceMeasureName.isNullOrEmpty().not() && preppingScheduleStatus != PreppingStatus.Skipped) {
                        listener.onInnerCatChange(
                                schedulerList[originalPosition].items[adapterPosition],
                                itemView.findViewById<TextView>(R.id.quantityValue).text.toString().toDouble(),
                                originalPosition,
                                (schedulerList[originalPosition].items[adapterPosition]).sourceMeasureName,
                                itemView.findViewById<TextView>(R.id.quantityValue),
                                false,
                                itemView.findViewById<LinearLayout>(R.id.quantityLayout))
                    }
                }
            }

            // The full product name is shown in a tooltip anchored to the product layout; items
            // without a name do nothing.
            itemView.findViewById<TextView>(R.id.product).setOnClickListener {
                if (originalPosition != RecyclerView.NO_POSITION && adapterPosition != RecyclerView.NO_POSITION){
                    if ((schedulerList[originalPosition].items[adapterPosition]).itemName != null) {
                        listener.showInnerToolTip((schedulerList[originalPosition].items[adapterPosition]).itemName!!, itemView.findViewById<RelativeLayout>(R.id.productLayout))
                    }
                }
            }


            // A tap anywhere else on the row closes any open quantity dialog and tooltip.
            itemView.setOnClickListener {
                listener.hideInnerQuantityChangeDialog()
                listener.hideInnerToolTip()
            }

            itemView.findViewById<ImageView>(R.id.howTo).setOnClickListener {
                // Same guard as the `NO_POSITION` checks, since that constant is negative.
                if (originalPosition >= 0 && adapterPosition >= 0){
                    listener.onInnerCatShowHowClick(schedulerList[originalPosition].items[adapterPosition])
                }
            }

            // Only the first tap in each 1500 ms window passes; the rest are dropped.
            val observable: Observable<Any>? =
                    RxView.clicks(itemView.findViewById(R.id.printLabel))
                    .throttleFirst(BUTTON_CLICK_INTERVAL, TimeUnit.MILLISECONDS)

            observable?.doOnError(Consumer {
                Log.e("error", "multiple clicks")
            })?.subscribe(Consumer {
                // Printable items send the badge number, or 1 when the badge is blank. Others go
                // to the clock callback. Skipped schedules ignore the tap.
                if (preppingScheduleStatus != PreppingStatus.Skipped && originalPosition != RecyclerView.NO_POSITION && adapterPosition != RecyclerView.NO_POSITION){
                    if (canPrint(schedulerList[originalPosition].items[adapterPosition])) {
                        if (itemView.findViewById<TextView>(R.id.valuePrinter).text.toString().isNotEmpty()){
                            listener.onInnerPrintLabelClick(schedulerList[originalPosition].items[adapterPosition], itemView.findViewById<TextView>(R.id.valuePrinter).text.toString().toInt())
                        }else{
                            listener.onInnerPrintLabelClick(schedulerList[originalPosition].items[adapterPosition], 1)
                        }
                    }else{
                        listener.onInnerClockLabelClick(schedulerList[originalPosition].items[adapterPosition])
                    }
                }
            })

        }

    }
}
