/*
 * Shows a sorted list of prepping or thawing items in a RecyclerView, one row per item, with a
 * quantity, a container count, counted and prepped-by details, and a printer cell with its label
 * count and colour. onCreateViewHolder inflates one layout and, in thawing mode, folds the cambros
 * column into the product column. onBindViewHolder then works in a fixed order: each item's stored
 * printCount comes from whatever the quantity or containers text holds at that point. It draws on
 * the predicted and printed dictionaries and a map of database records built once at construction.
 * RowViewHolder attaches click handlers once per holder, finds the item by adapter position at tap
 * time and passes the event to the listener.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.text.TextUtils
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
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.parameters.Parameters
import com.bridabex.goops.utilities.AppSharedPreferences
import com.bridabex.goops.utilities.PreppingStatus
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.fullDate
import java.text.DecimalFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * activityType selects thawing or prepping behaviour and is fixed for the adapter's life. It is
 * compared with the R.string.type_thawing resource in most places and with the literal "Prepping"
 * in one. printedDictionary and predictedDictionary are keyed by inventory item key.
 * preppingScheduleStatus equal to Skipped turns off the print and quantity taps.
 */
class SchedulerAdapter(val context: Context,
                       val preppingGroupsAlphebatically: ArrayList<PreppingItemData>,
                       val listener:SchedulerAdapterListener,
                       private val preppingThawingListFromDB: ArrayList<PreppingThawingItem>,
                       private val preppingScheduleStatus: PreppingStatus?,
                       private val activityType: String,
                       private val preppingThawingScheduleModel: PreppingThawingScheduleModel?,
                       private val printedDictionary: HashMap<String,Int>? = HashMap(),
                       private val predictedDictionary: HashMap<String, Int> = HashMap()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The rows pass user actions to these callbacks. Apart from redrawing after tooltip and row
     * taps, the adapter leaves all data changes to the listener.
     */
    interface SchedulerAdapterListener{
        fun onPrintLabelClick(preppingItemData: PreppingItemData, printCount: Int?)
        fun onClockLabelClick(preppingItemData: PreppingItemData)
        /**
         * value is the clicked cell's text parsed as a Double. isCambros is true for the
         * containers cell and false for the quantity cell. viewGroup is the layout that encloses
         * the clicked cell.
         */
        fun onQuantityChange(preppingItemData: PreppingItemData, value: Double, targetMeasureName: String?, view: View, isCambros:Boolean, viewGroup: ViewGroup)
        fun showToolTip(text: String, parent: ViewGroup)
        fun hideToolTip()
        fun hideQuantityChangeDialog()
        fun onShowHowToClick(preppingItemData: PreppingItemData)
        fun calculationInfoPressed(preppingItemData:PreppingItemData)
    }

    init {
        // Sorts the caller's list in place, so the caller also sees the new order. Every position
        // used in binding and clicks is an index into this sorted list.
        preppingGroupsAlphebatically.sort()
    }

    /**
     * Database records keyed by inventory key, built once from the constructor list. With
     * duplicate keys, associateBy keeps the last record, and later changes to that list do not
     * reach this map.
     */
    private val inventoryItemsMap = preppingThawingListFromDB.associateBy { it.inventoryKey }
    /**
     * Formats shelf-life hours with up to two decimals and none when the number is whole, for
     * example 12.0 gives "12" and 4.567 gives "4.57". Grouping and separators follow the default
     * locale.
     */
    private val nf = DecimalFormat().apply { maximumFractionDigits = 2
        minimumFractionDigits = 0}
    /**
     * Position whose tooltip view is made visible during binding. The value -1 matches no
     * position, so every tooltip view is hidden.
     */
    private var tipPosition = -1
    private val NOT_AVAILABLE = "N/A"
    /**
     * Print taps closer together than this are dropped by throttleFirst, which passes the first
     * tap in each window.
     */
    private val BUTTON_CLICK_INTERVAL = 1500L //milliseconds

    /**
     * Column layout is adjusted here rather than in bind because activityType never changes for
     * this adapter and getItemViewType gives each position its own holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_scheduler, parent, false)
        if(activityType == context.getString(R.string.type_thawing)) {
            val productLayout: RelativeLayout = view.findViewById(R.id.productLayout)
            val cambrosLayout: LinearLayout = view.findViewById(R.id.cambrosLayout)

            // The cambros weight is added to the product column so the row still fills its width
            // once the cambros column is gone.
            hideCambrosForThawingItem(productLayout, cambrosLayout)
            val layoutQuantityValues: RelativeLayout = view.findViewById(R.id.layoutQuantityValues)
            // The quantity values layout is forced visible only in thawing mode. In prepping mode
            // it keeps the visibility set by the layout file.
            layoutQuantityValues.visibility = View.VISIBLE
        } else {
            //hide shelf Item quantity
            val shelfLifeQuantity: TextView? = view?.findViewById<TextView>(R.id.shelfLifeQuantity)
            // In prepping mode shelf life is shown only through shelfLifeContainers.
            shelfLifeQuantity?.visibility = View.GONE
        }
        return RowViewHolder(view)

    }

    /**
     * Both layouts must use LinearLayout.LayoutParams, because the casts throw otherwise. Example:
     * product weight 3 and cambros weight 1 leave the product column at weight 4 and the cambros
     * column gone.
     */
    private fun hideCambrosForThawingItem(productLayout: ViewGroup, cambrosLayout: ViewGroup){

        val productLayoutParams: LinearLayout.LayoutParams? = productLayout.layoutParams as LinearLayout.LayoutParams
        val cambrosLayoutParams: LinearLayout.LayoutParams? = cambrosLayout.layoutParams as LinearLayout.LayoutParams

        productLayoutParams!!.weight = productLayoutParams?.weight!! + cambrosLayoutParams?.weight!!
        productLayout.layoutParams = productLayoutParams
        cambrosLayout.visibility = View.GONE
    }

    override fun getItemCount() = preppingGroupsAlphebatically.size

    /**
     * Binding runs in stages: labels and text first, then a computed quantity and container count,
     * then overrides from the database record, then printCount read back from the text, then the
     * printer cell from the printed count, and last the visibility of the on-hand views.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is RowViewHolder){
           val data = preppingGroupsAlphebatically[position]
               val preppingItemKey = data.inventoryItemKey
                // This sets only the starting icon. The printed-count stage further down may
                // replace it with the clock.
                if (canPrint(data)) {
                    holder.itemView.findViewById<ImageView>(R.id.printLabel).setImageResource(R.drawable.ic_new_printer)
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.printLabel).setImageResource(R.drawable.ic_prepping_clock)
                }
                holder.itemView.findViewById<TextView>(R.id.product).text = data.itemName
                val sourceMeasureName = data.sourceMeasureName
                holder.itemView.findViewById<TextView>(R.id.quantity).text = if(sourceMeasureName.isNullOrEmpty()) { NOT_AVAILABLE } else { sourceMeasureName }
                val targetMeasureName = data.targetMeasureName
                // Turns the plural into the singular, for example "4 oz containers" becomes "4 oz
                // container". Only the exact lowercase "containers" is matched.
                holder.itemView.findViewById<TextView>(R.id.cambros).text = if(targetMeasureName.isNullOrEmpty()) { NOT_AVAILABLE } else { targetMeasureName!!.replace("containers", "container")}
               val shelfLifeContainersView: TextView = holder.itemView.findViewById<TextView>(R.id.shelfLifeContainers)
               val shelfLifeHours : Double? = data.shelfLifeInHours
               // For 8.5 hours the text is the shelf_life string, ": 8.5 " and the hrs string. A
               // null shelf life gives an empty string.
               shelfLifeContainersView.text = shelfLifeHours?.let{ val shelfLifeHoursString = nf.format(it)
                   context.getString(R.string.shelf_life) + ": " + shelfLifeHoursString +  " " + context.getString(R.string.hrs)
               } ?:  ""

               // Copies the text to the second shelf-life view, so whichever one the mode leaves
               // visible shows the same value.
               holder.itemView.findViewById<TextView>(R.id.shelfLifeQuantity).text = shelfLifeContainersView.text

               // Both counts start at 1, so a missing source count, target count or key leaves the
               // row showing 1 and 1.
               var quantityCount = 1
               var countInContainer = 1
               if (sourceMeasureName.isNullOrEmpty()) { // no measure name: both counts stay 1
               } else {
                   val sourceMeasureCount = data.sourceMeasureCount
                   sourceMeasureCount?.let{ itSourceMeasurecount ->
                       val factor = data.targetMeasureCount
                       factor?.let {
                           // Ratio of target to source measure count, for example 12 and 4 give 3.
                           // It is passed to every later adjustCount and applyCambros call.
                           val customCambrosCount = (factor / itSourceMeasurecount)
                           // With no predicted count for this key, the else branch further down
                           // derives both counts from the target measure count alone.
                           val predictedCount = predictedDictionary.get(preppingItemKey)
                           if (predictedCount != null) {
                               // Whether the item has prepping time data is passed as a flag.
                               // finalCount may be null, and later steps then fall back to 1.0.
                               var finalCount = PreppingThawingManager.adjustCount(factor, itSourceMeasurecount, predictedCount.toDouble(), data.preppingTimeData != null, customCambrosCount)
                               preppingItemKey?.let {
                                   // With a database record, the counted amount is subtracted
                                   // before the counts are derived. Without one, the run block
                                   // further down uses finalCount as it is.
                                   inventoryItemsMap[it]?.let {counted ->
                                       if(activityType == context.getString(R.string.type_thawing) && finalCount != null && !finalCount!!.isNaN() && !data.disableBottlesContainers){
                                           // Only in thawing mode with containers enabled and a
                                           // real number, finalCount is replaced by the first
                                           // value of the pair returned for a TARGET update.
                                           finalCount = PreppingThawingManager.recalculate(finalCount!!, data.sourceMeasureCount, data.targetMeasureCount, Parameters.PreppingCalculationOperation.UPDATE, Parameters.PreppingCalculationType.TARGET).first
                                       }
                                       // The remainder still to make is the prediction minus what
                                       // was counted, with a null count treated as 0. For example
                                       // 10 minus 4 gives 6, and 10 minus 12 gives -2, which is
                                       // then raised to 0.
                                       var countValue: Double? = finalCount?.minus(counted.countValue ?: 0.0)
                                       if(countValue != null && countValue < 0) {
                                           countValue = 0.0
                                       }
                                       if(activityType == context.getString(R.string.type_thawing) && countValue != null && !countValue.isNaN() && !data.disableBottlesContainers){
                                           // The same thawing condition then takes the second
                                           // value of the pair returned for a SOURCE update of the
                                           // remainder.
                                           countValue = PreppingThawingManager.recalculate(countValue, data.sourceMeasureCount, data.targetMeasureCount, Parameters.PreppingCalculationOperation.UPDATE, Parameters.PreppingCalculationType.SOURCE).second
                                       }
                                       // The remainder goes through adjustCount again. A null
                                       // result becomes 1.0 before the cambros count is applied,
                                       // and a null cambros result becomes 1.
                                       val adjustedCount = PreppingThawingManager.adjustCount(factor, itSourceMeasurecount, countValue, data.preppingTimeData != null, customCambrosCount)
                                       quantityCount = PreppingThawingManager.applyCambrosCount(adjustedCount?:1.0, customCambrosCount) ?: (1)
                                       countInContainer = PreppingThawingManager.applyCambrosCountContainer(adjustedCount?:1.0, customCambrosCount)?: (1)
                               } ?: run {
                                   // No record for this key: the adjusted prediction is used
                                   // directly, with null replaced by 1.0.
                                   quantityCount = PreppingThawingManager.applyCambrosCount(finalCount?:1.0, customCambrosCount) ?: (1)
                                   countInContainer = PreppingThawingManager.applyCambrosCountContainer(finalCount?:1.0, customCambrosCount)?: (1)
                               }

                                 }
                           } else {
                               // No prediction: the counts come from the target measure count and
                               // the ratio only.
                               quantityCount =  PreppingThawingManager.applyCambrosCount(factor, customCambrosCount)?: (1)
                               countInContainer = PreppingThawingManager.applyCambrosCountContainer(factor, customCambrosCount)?: (1)
                           }
                           }
                       }
                   }
               // These texts are provisional. The record stage below may recolour or rewrite them,
               // and printCount is later parsed from whichever text is current.
               holder.itemView.findViewById<TextView>(R.id.quantityValue).text = quantityCount.toString()
               holder.itemView.findViewById<TextView>(R.id.containersValue).text = countInContainer.toString()
               // tipPosition is compared with the bound position, so at most one row shows its
               // tooltip, filled with the item name.
               if(tipPosition == position) {
                   val toolTip:TooltipView = holder.itemView.findViewById(R.id.toolTipView)
                   toolTip.text = data.itemName
                   toolTip.visibility = View.VISIBLE
               } else {
                   holder.itemView.findViewById<TooltipView>(R.id.toolTipView).visibility = View.GONE
               }

               // TextUtils.isEmpty is true for null and for "", so any item without an image URL
               // gets the grey how-to button.
               val howToButtonColor = if(!TextUtils.isEmpty(data.preparationImageUrl)) { R.color.bread_forecasting_green } else  { R.color.grey }
               val howToButtonBackgroundColor = ContextCompat.getColor(context, howToButtonColor)
               holder.itemView.findViewById<RelativeLayout>(R.id.howToRelative).setBackgroundColor(howToButtonBackgroundColor)

               // hasCounted becomes true only for a record with a nonzero countValue. It decides
               // the printer background when there is no completion time and which on-hand views
               // are shown at the end.
               var hasCounted = false
               run { // block for setting is pressed button model
                   // Defaults are restored first, so rebinding this holder does not keep an older
                   // orange colour or prepped-by text when the record lacks those fields.
                   holder.itemView.findViewById<TextView>(R.id.preppedBy).text = ""
                   holder.itemView.findViewById<TextView>(R.id.containersValue).setTextColor(ContextCompat.getColor(context, R.color.titleBarTextColor))
                   holder.itemView.findViewById<TextView>(R.id.quantityValue).setTextColor(ContextCompat.getColor(context, R.color.titleBarTextColor))
                   preppingItemKey?.let { itKey ->
                       inventoryItemsMap[itKey]?.let { itPreppingItem ->
                           var userHasUpdatedValues = false
                           // A countValue of 0.0 is handled the same way as no count, and the
                           // counted fields are cleared.
                           if (itPreppingItem.countValue != null && itPreppingItem.countValue != 0.0) {
                               hasCounted = true
                               holder.itemView.findViewById<TextView>(R.id.countedValue).text = itPreppingItem.countValue?.toString()
                               holder.itemView.findViewById<TextView>(R.id.countedQuantityValue).text = itPreppingItem.countValue?.toString()
                           } else {
                               hasCounted = false
                               holder.itemView.findViewById<TextView>(R.id.countedValue).text = ""
                               holder.itemView.findViewById<TextView>(R.id.countedQuantityValue).text = ""
                           }
                           itPreppingItem.userContainersValue?.let { userContainerValue ->
                               if(userContainerValue != -1.0){
                                   holder.itemView.findViewById<TextView>(R.id.containersValue).setTextColor(ContextCompat.getColor(context, R.color.orange))
                                   holder.itemView.findViewById<TextView>(R.id.quantityValue).setTextColor(ContextCompat.getColor(context, R.color.orange))
                                   holder.itemView.findViewById<TextView>(R.id.containersValue).text = userContainerValue.toInt().toString()
                                   userHasUpdatedValues = true

                                   // The quantity is derived back from the user's containers, for
                                   // example 12 containers with a factor of 4 give 3.0.
                                   data.factor?.let { factor ->
                                       var quantityValue: Double? = userContainerValue / factor
                                       // update quantityValue from the user's containers value
                                        val roundPredictedQuantity = AppSharedPreferences.getInstance(context).shouldPreppingRoundProductQuantities()
                                       // With rounding on, that quotient is shown. With rounding
                                       // off, it is divided again by sourceMeasureCount, for
                                       // example 3.0 / 2 gives 1.5. If sourceMeasureCount is null,
                                       // the quantity text keeps its earlier value.
                                       if (roundPredictedQuantity) {
                                           quantityValue?.let {
                                               holder.itemView.findViewById<TextView>(R.id.quantityValue).text = Utilities.formatDecimal(it)
                                           }
                                       } else {
                                           data.sourceMeasureCount?.let { sourceMeasureCount ->
                                               holder.itemView.findViewById<TextView>(R.id.quantityValue).text = Utilities.formatDecimal(quantityValue!! / sourceMeasureCount)
                                           }
                                       }
                                       // && binds tighter than ||, so the entry is dropped when
                                       // the printed-label count is null, or when it is nonzero
                                       // and sourceMeasureCount is null. The record is then
                                       // handled by the non-user branch below.
                                       if (itPreppingItem.numberOfPrintedLabels == null || itPreppingItem.numberOfPrintedLabels != 0 && data.sourceMeasureCount == null) {
                                           userHasUpdatedValues = false
                                       }
                                   } ?: run {
                                       // Without a factor the quantity cannot be derived, so the
                                       // entry is handled like no user value.
                                       userHasUpdatedValues = false
                                   }



                                   }
                                   else{
                                   // A value of -1.0 leaves the default colours and the computed
                                   // texts.
                                   holder.itemView.findViewById<TextView>(R.id.containersValue).setTextColor(ContextCompat.getColor(context, R.color.titleBarTextColor))
                                   holder.itemView.findViewById<TextView>(R.id.quantityValue).setTextColor(ContextCompat.getColor(context, R.color.titleBarTextColor))
                               }
                           }

                           // Reached with no user value, with -1.0, or when the checks above
                           // dropped the entry. Colours are reset and the texts may be replaced
                           // from the counted amount.
                           if (!userHasUpdatedValues) {
                               holder.itemView.findViewById<TextView>(R.id.containersValue).setTextColor(ContextCompat.getColor(context, R.color.titleBarTextColor))
                               holder.itemView.findViewById<TextView>(R.id.quantityValue).setTextColor(ContextCompat.getColor(context, R.color.titleBarTextColor))

                               if (itPreppingItem.countValue != null && itPreppingItem.countValue != 0.0) {
                                   holder.itemView.findViewById<TextView>(R.id.countedValue).text = itPreppingItem.countValue?.toString()
                                   holder.itemView.findViewById<TextView>(R.id.countedQuantityValue).text = itPreppingItem.countValue?.toString()
                                   itPreppingItem.countValue?.let { CountValue ->
                                       itPreppingItem.containersValue?.let { containersValue ->
                                           val roundPredictedQuantity = AppSharedPreferences.getInstance(context).shouldPreppingRoundProductQuantities()
                                           // With rounding off, any count of 1 or more sets both
                                           // quantity and containers to "0".
                                           if (!roundPredictedQuantity) {
                                               if (CountValue >= 1) {
                                                   holder.itemView.findViewById<TextView>(R.id.quantityValue).text = 0.toString()
                                                   holder.itemView.findViewById<TextView>(R.id.containersValue).text = 0.toString()
                                               }
                                           } else {
                                               // With rounding on, a count at or above
                                               // containersValue only greys the printer. Otherwise
                                               // the remaining containers are split by factor and
                                               // rounded up: 10 containers, 3 counted and factor 4
                                               // give 7 / 4 = 1.75, rounded up to 2, which shows 2
                                               // and 8 containers.
                                               if (CountValue >= containersValue) {
                                                   holder.itemView.findViewById<RelativeLayout>(R.id.layoutPrinter).setBackgroundColor(ContextCompat.getColor(context, R.color.dark_grey))
                                               } else {
                                                   val newMinColumn = containersValue - CountValue
                                                   val factor = data.factor
                                                   factor?.let { factor ->
                                                       val q = (newMinColumn / factor).ceil()
                                                       holder.itemView.findViewById<TextView>(R.id.quantityValue).text = Utilities.formatDecimal(q)
                                                       // formatDecimal returns text, so it is parsed back
                                                       // and truncated to a whole container count.
                                                       holder.itemView.findViewById<TextView>(R.id.containersValue).text = Utilities.formatDecimal(q * factor).toDouble().toInt().toString()
                                                   }
                                               }
                                           }
                                       }
                                   }
                                   // Set again because this branch rewrote the counted texts.
                                   hasCounted = true
                               } else {
                                   holder.itemView.findViewById<TextView>(R.id.countedValue).text = ""
                                   holder.itemView.findViewById<TextView>(R.id.countedQuantityValue).text = ""
                                   hasCounted = false
                               }
                           }
                           // A positive completion time shows the userKey, a space and the full
                           // date. Zero or less clears the field.
                           itPreppingItem.completedTimeLong?.let {
                               if(it > 0) {
                                   holder.itemView.findViewById<TextView>(R.id.preppedBy).text = itPreppingItem.userKey + context.getString(R.string.empty_space) + Date(it).fullDate()
                               } else {
                                   holder.itemView.findViewById<TextView>(R.id.preppedBy).text = ""
                               }
                           } ?: run {
                               holder.itemView.findViewById<TextView>(R.id.preppedBy).text = ""
                               // No completion time: the printer gets the default background
                               // unless the item was counted, in which case its colour from
                               // earlier stages stays.
                               if(!hasCounted) {
                                   holder.itemView.findViewById<RelativeLayout>(R.id.layoutPrinter).setBackgroundColor(ContextCompat.getColor(context, R.color.titleBarTextColor))
                               }
                           }
                       }
                   }
               }

               // This branch runs only when activityType is exactly "Prepping". Any other value,
               // thawing included, takes the else branch.
               if(activityType == "Prepping") {
                   // The calculation info icon is hidden when bottles and containers are turned
                   // off for the item.
                   if(data.disableBottlesContainers) {
                       holder.itemView.findViewById<ImageView>(R.id.image_view_calcuulation_info).visibility = View.GONE
                   } else {
                       holder.itemView.findViewById<ImageView>(R.id.image_view_calcuulation_info).visibility = View.VISIBLE
                   }

                   // The label count comes from the containers text in prepping mode and from the
                   // quantity text otherwise. The containers text is a whole number, and the
                   // quantity text may be a decimal, which is truncated.
                   val textValue = holder.itemView.findViewById<TextView>(R.id.containersValue)?.text?.toString()
                   // An empty containers text falls back to the count computed in the first stage.
                   if (textValue != null && !textValue.isNullOrEmpty()) {
                       data.printCount = textValue.toInt()
                   } else {
                       data.printCount = countInContainer
                   }

               } else{
                   holder.itemView.findViewById<ImageView>(R.id.image_view_calcuulation_info).visibility = View.GONE
                   val textValue = holder.itemView.findViewById<TextView>(R.id.quantityValue)?.text?.toString()
                   if (textValue != null && !textValue.isNullOrEmpty()) {
                       // Quantity text such as "1.5" is parsed as a Double and truncated, giving
                       // 1. Empty text falls back to quantityCount.
                       data.printCount = textValue.toDouble().toInt()
                   } else {
                       data.printCount = quantityCount
                   }
               }

               // getItemKey returns a key only for items with a predicted count. Other rows skip
               // this whole printer stage and keep their starting icon and earlier colours.
               getItemKey(data)?.let { itemKey ->
                   val countPrinted = printedDictionary?.get(itemKey)

                   countPrinted?.let{
                       val qtyInCambro = data.printCount
                       val countValue = countPrinted

                       // Labels still to print are printCount minus labels already printed. For
                       // example 5 and 3 show "2" on the default background, while 5 and 5 give 0,
                       // which greys the cell and shows "1".
                       val difference = qtyInCambro - countValue
                       if(difference < 1) {
                           holder.itemView.findViewById<RelativeLayout>(R.id.layoutPrinter).setBackgroundColor(ContextCompat.getColor(context, R.color.dark_grey))
                           holder.itemView.findViewById<TextView>(R.id.valuePrinter).text = 1.toString()
                       } else {
                           holder.itemView.findViewById<TextView>(R.id.preppedBy).text = ""
                           holder.itemView.findViewById<RelativeLayout>(R.id.layoutPrinter).setBackgroundColor(ContextCompat.getColor(context, R.color.titleBarTextColor))
                           holder.itemView.findViewById<TextView>(R.id.valuePrinter).text = difference.toString()
                       }
                   } ?: run {
                       // Nothing printed yet: the printer keeps the default background, and its
                       // text is cleared in the block below.
                       holder.itemView.findViewById<TextView>(R.id.preppedBy).text = ""
                       holder.itemView.findViewById<RelativeLayout>(R.id.layoutPrinter).setBackgroundColor(ContextCompat.getColor(context, R.color.titleBarTextColor))
                   }
                   countPrinted?.let {
                       // Printed counts of -2 and -3 override the difference written above, for
                       // example 5 - (-2) = 7 is cleared again. Both clear the count and show the
                       // clock, with -2 on the default background and -3 on dark grey.
                       if( countPrinted == -2) {
                           holder.itemView.findViewById<RelativeLayout>(R.id.layoutPrinter).setBackgroundColor(ContextCompat.getColor(context, R.color.titleBarTextColor))
                           holder.itemView.findViewById<TextView>(R.id.valuePrinter).text = ""
                           holder.itemView.findViewById<ImageView>(R.id.printLabel).setImageResource(R.drawable.ic_prepping_clock)
                       } else if( countPrinted == -3) {
                           holder.itemView.findViewById<RelativeLayout>(R.id.layoutPrinter).setBackgroundColor(ContextCompat.getColor(context, R.color.dark_grey))
                           holder.itemView.findViewById<TextView>(R.id.valuePrinter).text = ""
                           holder.itemView.findViewById<ImageView>(R.id.printLabel).setImageResource(R.drawable.ic_prepping_clock)
                       }
                   } ?: run {
                       // With no printed count, the clock icon and an empty label count are set. A
                       // print tap then sends a count of 1.
                       holder.itemView.findViewById<RelativeLayout>(R.id.layoutPrinter).setBackgroundColor(ContextCompat.getColor(context, R.color.titleBarTextColor))
                       holder.itemView.findViewById<TextView>(R.id.valuePrinter).text = ""
                       holder.itemView.findViewById<ImageView>(R.id.printLabel).setImageResource(R.drawable.ic_prepping_clock)
                   }

                   val quantity = holder.itemView.findViewById<TextView>(R.id.quantityValue).text

                   // A quantity of "0" in thawing mode, or for a target measure that contains
                   // "bottle", shows 1 on a dark grey printer.
                   if(quantity == "0" ){
                       if(activityType == context.getString(R.string.type_thawing) || data.targetMeasureName?.lowercase()?.contains("bottle") == true){
                           holder.itemView.findViewById<TextView>(R.id.valuePrinter).text = 1.toString()
                           holder.itemView.findViewById<RelativeLayout>(R.id.layoutPrinter).setBackgroundColor(ContextCompat.getColor(context, R.color.dark_grey))
                       }
                   }
               }

               // On-hand views appear only for counted items: the quantity-side pair in thawing
               // mode and the container-side pair otherwise. INVISIBLE keeps their space in the
               // row.
               if(hasCounted) {
                   if( activityType == context.getString(R.string.type_thawing)){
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
    }

    /**
     * Returns true only when the schedule model has a products map that contains this item's key.
     * A null model or a null map gives false, which shows the clock and routes taps to
     * onClockLabelClick.
     */
    fun canPrint(preppingThawingItem: PreppingItemData): Boolean {
        preppingThawingScheduleModel?.products?.let { products ->
            if (products.containsKey(preppingThawingItem.inventoryItemKey)) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the inventory key only when predictedDictionary has a value for it, so printed
     * counts are looked up only for predicted items.
     */
    fun getItemKey(preppingItemData: PreppingItemData) : String? {
        if (predictedDictionary[preppingItemData.inventoryItemKey] != null) {
            return preppingItemData.inventoryItemKey
        }
        return null
    }



    /**
     * As an inner class, the holder can read the adapter's list and fields and call
     * notifyDataSetChanged. Handlers are attached once when the holder is created and find the
     * item through adapterPosition at tap time, ignoring NO_POSITION.
     */
    inner class RowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {

           itemView.let{
                // Print taps are throttled so a double tap within BUTTON_CLICK_INTERVAL sends one
                // print request.
                RxView.clicks(it.findViewById<ImageView>(R.id.printLabel))
                     //using RxView
                     .throttleFirst(BUTTON_CLICK_INTERVAL, TimeUnit.MILLISECONDS)
                     ?.doOnError { Log.e("error", "multiple clicks") }
                     ?.subscribe {
                         // While the schedule status is Skipped, print taps do nothing.
                         if(preppingScheduleStatus != PreppingStatus.Skipped) {
                             if (adapterPosition != RecyclerView.NO_POSITION) {
                                 val data = preppingGroupsAlphebatically[adapterPosition]
                                 if (canPrint(data)) {
                                     val countInCambroLayout =   itemView.findViewById<TextView>(R.id.valuePrinter)
                                     if(countInCambroLayout.text.toString().isNotEmpty()){
                                         // The count sent is the text binding left in
                                         // valuePrinter, such as a remaining difference or "1".
                                         // Empty text sends 1.
                                         val countValue = countInCambroLayout.text.toString().toInt()
                                         listener.onPrintLabelClick(data,countValue)
                                     }else {
                                         listener.onPrintLabelClick(data,1)
                                     }
                                 } else {
                                     listener.onClockLabelClick(data)
                                 }
                             }
                         }
                     }

               // Only items with a source measure name respond. The current containers text is
               // parsed as the starting value, and layoutContainerValues is passed as the anchor,
               // with isCambros set to true.
               it.findViewById<TextView>(R.id.containersValue).setOnClickListener {
                   if (adapterPosition != RecyclerView.NO_POSITION) {
                       if (!preppingGroupsAlphebatically[adapterPosition].sourceMeasureName.isNullOrEmpty()) {
                           if(preppingScheduleStatus != PreppingStatus.Skipped){
                               listener.onQuantityChange(preppingGroupsAlphebatically[adapterPosition], itemView.findViewById<TextView>(R.id.containersValue).text.toString().toDouble(), preppingGroupsAlphebatically[adapterPosition].targetMeasureName, itemView.findViewById<TextView>(R.id.containersValue), true, itemView.findViewById<RelativeLayout>(R.id.layoutContainerValues))
                           }
                       }
                   }
               }

                // Same as the containers tap, but passes the quantity text, the source measure
                // name and layoutQuantityValues, with isCambros set to false.
                it.findViewById<TextView>(R.id.quantityValue).setOnClickListener {
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        if (!preppingGroupsAlphebatically[adapterPosition].sourceMeasureName.isNullOrEmpty()) {
                            if(preppingScheduleStatus != PreppingStatus.Skipped){
                                listener.onQuantityChange(preppingGroupsAlphebatically[adapterPosition], itemView.findViewById<TextView>(R.id.quantityValue).text.toString().toDouble(), preppingGroupsAlphebatically[adapterPosition].sourceMeasureName, itemView.findViewById<TextView>(R.id.quantityValue), false, itemView.findViewById<RelativeLayout>(R.id.layoutQuantityValues))
                            }
                        }
                    }
               }
               it.findViewById<TextView>(R.id.product).setOnClickListener {
                   if (adapterPosition != RecyclerView.NO_POSITION) {
                       preppingGroupsAlphebatically[adapterPosition].itemName?.let {
                          listener.showToolTip(it, itemView.findViewById(R.id.productLayout))
                          // Every row is rebound so each one redraws its tooltip state from
                          // tipPosition.
                          notifyDataSetChanged()
                       }
                   }
               }

               // A tap anywhere else on the row closes the quantity dialog and the tooltip, then
               // rebinds every row.
               it.setOnClickListener {
                   listener.hideQuantityChangeDialog()
                   listener.hideToolTip()
                   notifyDataSetChanged()
               }

               it.findViewById<ImageView>(R.id.howTo).setOnClickListener {
                   if (adapterPosition != RecyclerView.NO_POSITION)
                   listener.onShowHowToClick(preppingGroupsAlphebatically[adapterPosition])
               }

               // This icon is visible only on prepping rows with containers enabled, so only those
               // rows can raise calculationInfoPressed.
               it.findViewById<ImageView>(R.id.image_view_calcuulation_info).setOnClickListener {
                   if (adapterPosition != RecyclerView.NO_POSITION)
                   listener.calculationInfoPressed(preppingGroupsAlphebatically[adapterPosition])
               }
           }
        }
    }


    /**
     * Each position is its own view type, and RecyclerView reuses a holder only for the same type.
     * A holder made for one position is therefore only ever rebound to that position.
     */
    override fun getItemViewType(position: Int) = position

}
