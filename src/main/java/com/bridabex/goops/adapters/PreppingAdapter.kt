/*
 * Shows one row per prepping item, each with an on/off switch and seven per-day quantity fields.
 * User edits keep two pieces of settings state in step: the selected product keys in
 * settings.productKeys, and a map of manual predictions keyed by Calendar day and then by the item
 * key's text before the first @. Edits in a quantity field flow through a TextWatcher into
 * updatePrediction, which rewrites the map and hands it to PredictionListener. Toggling the switch
 * edits productKeys and reports the list to ProductSelectionListener. enabledDays decides which
 * day fields accept input, and a prep-only license hides the day fields.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.PreppingSettingsItem
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.utilities.WeekStartCalculator
import math.ViewHelper
import java.util.Calendar
import java.util.Collections

class PreppingAdapter(
    private var context: Context,
    private val items: ArrayList<PreppingItemData>?,
    private var settings: PreppingSettingsItem?,
    private val listener: ProductSelectionListener,
    private val predictionListener: PredictionListener,
    private val typeString: String,
    private var enabledDays: ArrayList<Int>?
) : RecyclerView.Adapter<PreppingAdapter.PreppingViewHolder>() {
    /**
     * Maps day number to (item key prefix to quantity). The init block at the end of the class
     * runs after this initializer and replaces it with settings.manualPredictionData, which is
     * null when settings or that data is null.
     */
    private var manualPredictions: HashMap<Int, HashMap<String, Int>>? = HashMap()
    fun updatePrediction(string: String, index: Int, day: Int) {
        // Only the part before the first @ is used, so "abc@12" gives "abc"; this matches the
        // lookup in onBindViewHolder.
        val key = items?.get(index)?.inventoryItemKey?.split("@")?.get(0)
        if (!TextUtils.isEmpty(string) && string.toIntOrNull() != null) {
            // Text that is empty or not an integer changes nothing but still notifies the
            // listener below.
            val intString = string.toInt()
            if (intString >= 0) {
                // A day already in the map gets its entry updated in place; otherwise a fresh map
                // holding just this item is stored for the day. When manualPredictions is null,
                // neither branch stores anything.
                if (manualPredictions != null && manualPredictions?.keys?.contains(day) == true) {
                    key?.let { manualPredictions?.get(day)?.set(it, intString) }
                } else {
                    val pairs = hashMapOf<String, Int>()
                    key?.let {
                        pairs[it] = intString
                        manualPredictions?.put(day, pairs)
                    }
                }
            } else {
                // A negative value removes the manual prediction for this item
                val indexHashMap = manualPredictions?.get(day)
                // An absent or empty day map, or a key not in it, leaves the data unchanged. Text
                // "-1" removes the item, while "-" alone fails toIntOrNull and changes nothing.
                if (indexHashMap?.isNotEmpty() == true) {
                    if (indexHashMap.keys.contains(key)) {
                        indexHashMap.remove(key)
                        manualPredictions?.put(day, indexHashMap)
                    }
                }
            }
        }
        // Runs for every edit, including empty or unparsable text, and passes the whole map,
        // possibly null, not just the changed entry.
        predictionListener.onPredictionChanged(manualPredictions)
    }

    fun updateQuantityEnabled(holder: PreppingViewHolder) {
        // A null enabledDays leaves every field's enabled state as it was; otherwise each day's
        // field is enabled exactly when that Calendar day is in the list.
        enabledDays?.let { enabledDays ->
            for (day in listOf(Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY)) {
                val quantityView = holder.quantityViews[day]
                if (quantityView != null) if (enabledDays.contains(day)) {
                    quantityView.isEnabled = true
                } else {
                    quantityView.isEnabled = false
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: PreppingViewHolder, position: Int) {
        // The holder is not returned to the pool for reuse at another position; the watchers and
        // switch listener added below capture this position and are never removed.
        holder.setIsRecyclable(false)
        updateQuantityEnabled(holder)
        // Every branch but the first passes false, so the switch is on only when productKeys
        // contains the item's full inventoryItemKey.
        if (settings != null && settings?.productKeys != null && settings?.productKeys?.contains(items?.get(position)?.inventoryItemKey) == true) setItemChecked(holder, true) else if (settings != null && !(settings!=null && settings?.productKeys != null && settings?.productKeys?.contains(items?.get(position)?.inventoryItemKey) == true)) setItemChecked(holder, false) else setItemChecked(holder, false)
        for ((key, editText) in holder.quantityViews){
            // These watchers are attached before the fields are filled at the end of this method,
            // so those setText calls also run updatePrediction and notify the listener once per
            // field.
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    s.toString()?.let { updatePrediction(it, position, key) }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })

            ViewHelper.setOnStateChangeListener(editText) { _, checked -> listener.onDayChecked(checked, key) }
        }

        // Adds or removes the full key, not its @ prefix, in the shared productKeys list, reports
        // the list, then syncs the day fields through setItemChecked.
        holder.enabledSwitch.setOnCheckedChangeListener { _, checked ->
            if (!checked) {
                val itemKey = items?.get(position)?.inventoryItemKey
                if (itemKey != null) {
                    settings?.productKeys?.remove(itemKey)
                }
            } else {
                val itemKey = items?.get(position)?.inventoryItemKey
                if (itemKey != null) {
                    settings?.productKeys?.add(itemKey)
                }
            }
            listener.onProductKeysChanged(settings?.productKeys)
            setItemChecked(holder, checked)
        }

        holder.itemNameView.text =
            StringBuilder("${items?.get(position)?.itemName} ${items?.get(position)?.targetMeasureName ?: ""}")
        for ((dayNumber, editText) in holder.quantityViews) {
            // Reads the saved quantity from settings.manualPredictionData. After init that is the
            // same map object as manualPredictions, so edits show up here on the next bind.
            val quantity = settings?.manualPredictionData?.get(dayNumber)?.get(items?.get(position)?.inventoryItemKey?.split("@")?.get(0))
            if (quantity != null) {
                editText.setText(quantity.toString())
            } else {
                editText.setText("")
            }
        }

        // INVISIBLE keeps the row's height while hiding all seven day fields.
        if (prepOnly) {
            holder.daysLayout?.visibility = View.INVISIBLE
        }
    }

    /**
     * Read once when the adapter is built.
     */
    private var prepOnly = LicensingInfo.getPrepOnlyLicense()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PreppingViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(LayoutIds.row_prepping_thawing_item, parent, false)
        return PreppingViewHolder(itemView)
    }

    private var currentType = typeString
    fun setTypeString(typeString: String) {
        currentType = typeString
    }

    /**
     * Unchecking disables all seven fields. Checking re-enables only the days in enabledDays, and
     * leaves the fields' enabled state unchanged when enabledDays is null.
     */
    fun setItemChecked(holder: PreppingViewHolder, checked: Boolean) {
        if (checked) {
            holder.enabledSwitch.isChecked = true
            updateQuantityEnabled(holder)
        } else {
            holder.enabledSwitch.isChecked = false
            for (textView in holder.quantityViews.values) {
                textView.isEnabled = false
            }
        }
    }

    inner class PreppingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemNameView: TextView = itemView.findViewById(ResourceIds.prepping_thawing_item_name_text_view)
        val enabledSwitch: SwitchCompat = itemView.findViewById(ResourceIds.prepping_thawing_item_ischecked_switch)
        private val day1Quantity: EditText = itemView.findViewById(ResourceIds.day1Quantity)
        private val day2Quantity: EditText = itemView.findViewById(ResourceIds.day2Quantity)
        private val day3Quantity: EditText = itemView.findViewById(ResourceIds.day3Quantity)
        private val day4Quantity: EditText = itemView.findViewById(ResourceIds.day4Quantity)
        private val day5Quantity: EditText = itemView.findViewById(ResourceIds.day5Quantity)
        private val day6Quantity: EditText = itemView.findViewById(ResourceIds.day6Quantity)
        private val day7Quantity: EditText = itemView.findViewById(ResourceIds.day7Quantity)
        val daysLayout: LinearLayout? = itemView.findViewById(ResourceIds.linear_layout_days)

        /**
         * Keyed by Calendar day constant, the same keys used by the prediction map and
         * enabledDays.
         */
        val quantityViews: Map<Int, EditText>

        init {
            val quantities = listOf(
                day1Quantity,
                day2Quantity,
                day3Quantity,
                day4Quantity,
                day5Quantity,
                day6Quantity,
                day7Quantity
            )
            val days = mutableListOf(Calendar.SUNDAY, Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY)
            // Order the day numbers so that the first field matches the start of the week
            Collections.rotate(days, -(WeekStartCalculator.getAltStartOffset() - 1))
            // With an offset of 2 the list rotates left by one to MONDAY through SATURDAY then
            // SUNDAY, so day1Quantity maps to MONDAY and day7Quantity to SUNDAY; an offset of 1
            // leaves SUNDAY first.
            quantityViews = days.zip(quantities).toMap()
        }
    }

    /**
     * Runs after the property initializers above it, so it overrides the empty map given to
     * manualPredictions. A cast does not copy, so updatePrediction writes straight into
     * settings.manualPredictionData.
     */
    init {
        @Suppress("UNCHECKED_CAST")
        manualPredictions = settings?.manualPredictionData as HashMap<Int, HashMap<String, Int>>?
    }

    interface ProductSelectionListener {
        /**
         * Receives the same productKeys list the adapter edits, after each toggle.
         */
        fun onProductKeysChanged(productKeys: ArrayList<String>?)
        fun onDayChecked(checked: Boolean, dayIndex: Int)
    }

    interface PredictionListener {
        /**
         * Receives the whole day-to-item map, or null when settings held no prediction data.
         */
        fun onPredictionChanged(predictions: HashMap<Int, HashMap<String, Int>>?)
    }
}
