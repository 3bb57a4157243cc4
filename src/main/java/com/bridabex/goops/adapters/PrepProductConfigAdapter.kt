/*
 * Backs a RecyclerView of prepping items in which each card shows the item name, a partial-pack
 * switch, a shelf-life value and one or two print-count sub-rows for prepping and thawing. Switch
 * clicks write into the caller's allowPartialPacks map. Count edits and spinner picks write into
 * the adapter's own printCounts map. Every change is reported through ConfigChangeListener.
 * Sub-rows are inflated anew on every bind into shared view fields, so each text watcher or
 * spinner listener points countView back at its own row before the update methods read it. Shelf
 * life shows the stored hours, or a recomputed sum in a highlight colour when shelfLifeChanges
 * differs from the activity defaults.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConstants
import app.resources.ColorIds
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.entity.PreppingProductsConfiguration.PrintCountData
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.TimeSpan
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * items is only read, by position. allowPartialPacks is written to, so the caller sees every
 * change. printCountMap is read once in init. preppingMap and thawingMap are keyed by
 * inventoryItemKey and decide which sub-rows an item gets.
 */
class PrepProductConfigAdapter(
    private val context: Context,
    private val items: ArrayList<PreppingItemData>,
    private val listener: ConfigChangeListener?,
    private val allowPartialPacks: MutableMap<PreppingItemData, Boolean>,
    private val shelfLifeChanges: Map<PreppingItemData, Map<String, Int>>,
    printCountMap: Map<PreppingItemData, PrintCountData?>,
    private val preppingMap: Map<String, PreppingItemData>,
    private val thawingMap: Map<String, PreppingItemData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Slots for the sub-row currently being bound in bindItem. Each loop iteration overwrites
     * them, so after a bind they refer to the last sub-row inflated.
     */
    private var rowView: View? = null
    private var spinner: Spinner? = null
    private var containersView: TextView? = null
    private var typeView: TextView? = null
    private var countView: TextView? = null

    /**
     * Filled in init with copy() of each passed value, and null values stay null. The update
     * methods mutate these stored objects, and the listener receives them.
     */
    private val printCounts: MutableMap<PreppingItemData, PrintCountData?> = mutableMapOf()

    /**
     * Used only for the prepping/thawing sub-rows; onCreateViewHolder inflates from the parent's
     * context instead.
     */
    private var inflater: LayoutInflater? = null

    init {
        for ((key, value) in printCountMap) {
            printCounts[key] = value?.copy()
        }
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
    }

    /** ViewHolder for a single product configuration item */
    inner class ConfigViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Every view is looked up as nullable and used only through safe calls, so a layout
         * without one of these ids just skips that part of binding.
         */
        val nameView: TextView? = view.findViewById(ResourceIds.textView)
        val itemSwitch: SwitchCompat? = view.findViewById(ResourceIds.itemSwitch)
        val notAvailableView: TextView? = view.findViewById(ResourceIds.textViewNotAvailable)
        val separatorView: View? = view.findViewById(ResourceIds.lineSeparator)
        val shelfLifeView: TextView? = view.findViewById(ResourceIds.textViewShelfLifeValue)
        /**
         * switchLayout is repositioned together with the name and shelf-life views by bindItem's
         * RelativeLayout rules; rowLayout receives the inflated sub-rows.
         */
        val switchLayout: RelativeLayout? = view.findViewById(ResourceIds.relativeLayoutSwitch)
        val rowLayout: LinearLayout? = view.findViewById(ResourceIds.linearLayout)
    }

    /**
     * There is only one view type, so viewType is ignored. attachToRoot is false because
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConfigViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.products_configuration_recycler_view_item, parent, false)
        return ConfigViewHolder(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns ConfigViewHolder.
        bindItem(holder as ConfigViewHolder, position)
    }

    /** Returns false if an available item is switched off, null if no item is available, else true */
    fun allAvailableChecked(): Boolean? {
        // An item is available when both measure counts are present and differ. Only an explicit
        // false entry gives false; an available item with no entry counts as checked. Example:
        // items with counts 1/4 (no entry) and 2/2 give true; 2/2 alone gives null.
        var noneAvailable = true
        for (item in items) {
            if (item.sourceMeasureCount != null && item.targetMeasureCount != null
                && item.targetMeasureCount != item.sourceMeasureCount) {
                if (allowPartialPacks[item] == false) {
                    return false
                }
                noneAvailable = false
            }
        }
        return if (noneAvailable) null else true
    }

    fun setAllChecked(checked: Boolean) {
        // Applies the same availability test as allAvailableChecked, so unavailable items keep
        // their entries. Each changed item is reported and rebound on its own index.
        for (index in items.indices) {
            val item = items[index]
            if (item.sourceMeasureCount != null && item.targetMeasureCount != null
                && item.targetMeasureCount != item.sourceMeasureCount) {
                allowPartialPacks[item] = checked
                listener?.onAllowPartialChanged(item, checked)
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Rebinding rebuilds the sub-rows and reassigns all click listeners, and it runs both from
     * onBindViewHolder and from setAllChecked's notifyItemChanged calls.
     */
    fun bindItem(holder: ConfigViewHolder, position: Int) {
        val item = items[position]
        holder.nameView?.text = item.itemName

        // Set switch checked state
        holder.itemSwitch?.isChecked = allowPartialPacks[item] ?: false

        // Set switch visibility and enable state
        if (item.sourceMeasureCount != null && item.targetMeasureCount != null
            && item.targetMeasureCount != item.sourceMeasureCount) {
            holder.itemSwitch?.isEnabled = true
            holder.itemSwitch?.visibility = View.VISIBLE
            holder.notAvailableView?.visibility = View.GONE
        } else {
            // Unavailable items hide the switch and show the not-available label, but their stored
            // switch state is left as it is.
            holder.itemSwitch?.isEnabled = false
            holder.itemSwitch?.visibility = View.GONE
            holder.notAvailableView?.visibility = View.VISIBLE
        }

        // Separator visibility
        if (SubWayApplication.isTablet) {
            holder.separatorView?.visibility = View.GONE
        } else {
            // On phones the last row's separator is INVISIBLE rather than GONE, so it still takes
            // up its space.
            holder.separatorView?.visibility =
                if (position == items.lastIndex) View.INVISIBLE else View.VISIBLE
        }

        // Shelf life
        val prepChanges = shelfLifeChanges[item]
        // No entry in shelfLifeChanges, or changes equal to the defaults, shows the stored hours
        // in the primary colour. Differing changes use the highlight colour and the recomputed
        // sum. An activity other than Prepping or Thawing also counts as changed, but falls back
        // to the stored hours. A null result becomes 0.0.
        val shelfLifeHours = if (prepChanges != null) {
            if (isConfigUnchanged(item, prepChanges)) {
                holder.shelfLifeView?.setTextColor(ContextCompat.getColor(context, ColorIds.colorPrimary))
                item.shelfLifeInHours
            } else {
                holder.shelfLifeView?.setTextColor(ContextCompat.getColor(context, ColorResourceIds.prepping_product_configuration_changed_value))
                totalShelfLifeHours(item, prepChanges) ?: item.shelfLifeInHours
            }
        } else {
            holder.shelfLifeView?.setTextColor(ContextCompat.getColor(context, ColorIds.colorPrimary))
            item.shelfLifeInHours
        } ?: 0.0

        val timeSpan = TimeSpan(shelfLifeHours)
        // Zero hours shows the not-available string, and the click handler below ignores taps in
        // that case.
        val shelfLifeText = if(shelfLifeHours == 0.0)
            context.getString(StringResources2.n_a)
        else
            "${timeSpan.amount} ${timeSpan.getSimplifiedLabel(context)}"

        holder.shelfLifeView?.text = shelfLifeText
        holder.shelfLifeView?.setOnClickListener {
            if (shelfLifeHours != 0.0) {
                // This uses the position captured at bind time, not one re-read from the holder.
                val clickedItem = items[position]
                listener?.onShelfLifeClicked(clickedItem, it)
            }
        }

        // Switch toggle
        holder.itemSwitch?.setOnClickListener {
            // When this click listener runs, the switch has already toggled, so isChecked is the
            // new state. It is stored in allowPartialPacks before the listener is told.
            val newState = holder.itemSwitch?.isChecked ?: false
            allowPartialPacks[item] = newState
            holder.itemSwitch?.isChecked = newState
            // The item reported is chosen by the holder's current bindingAdapterPosition, not by
            // the bound position.
            notifyAllowPartialChanged(holder.bindingAdapterPosition, holder.itemSwitch?.isChecked)
        }

        // Inflate Prepping / Thawing rows
        val key = item.inventoryItemKey
        // An item gets two sub-rows only when its key is in both maps; otherwise it gets one.
        val isBothPrepAndThaw = key != null && preppingMap.containsKey(key) && thawingMap.containsKey(key)
        val layoutCount = if(isBothPrepAndThaw) 2 else 1

        // Old sub-rows are discarded on each bind, and their text watchers and spinner listeners
        // go with them.
        holder.rowLayout?.removeAllViews()
        repeat(layoutCount) { configIndex ->
            rowView = inflater?.inflate(LayoutIds.prep_product_config_row, null)
            spinner = rowView?.findViewById(ResourceIds.spinner)
            containersView = rowView?.findViewById(ResourceIds.cambros)
            typeView = rowView?.findViewById(ResourceIds.textType)
            countView = rowView?.findViewById(ResourceIds.printCount)

            if (key != null) {
                // Row 0 is the thawing row whenever the key is in thawingMap, and the prepping row
                // when only preppingMap has it. Row 1 exists only for keys in both maps and is
                // always prepping. A null key, or a key in neither map, leaves the inflated row
                // unbound.
                when {
                    configIndex == 1 -> bindPreppingRow(spinner, typeView, item)
                    preppingMap.containsKey(key) && !thawingMap.containsKey(key) ->
                        bindPreppingRow(spinner, typeView, item)
                    !preppingMap.containsKey(key) && thawingMap.containsKey(key) ->
                        bindThawingRow(key, item)
                    preppingMap.containsKey(key) && thawingMap.containsKey(key) ->
                        bindThawingRow(key, item)
                }
            }
            holder.rowLayout?.addView(rowView)
        }

        val nameParams = holder.nameView?.layoutParams as? RelativeLayout.LayoutParams
        val shelfParams = holder.shelfLifeView?.layoutParams as? RelativeLayout.LayoutParams
        val switchParams = holder.switchLayout?.layoutParams as? RelativeLayout.LayoutParams
        // With one sub-row, the name, shelf life and switch are centred vertically; with two, they
        // are pinned to the top. Both rules are set each time because a recycled holder may still
        // carry the other case's rules.
        if (layoutCount == 1) {
            nameParams?.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
            nameParams?.addRule(RelativeLayout.CENTER_VERTICAL)
            shelfParams?.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
            shelfParams?.addRule(RelativeLayout.CENTER_VERTICAL)
            switchParams?.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
            switchParams?.addRule(RelativeLayout.CENTER_VERTICAL)
        } else {
            nameParams?.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            nameParams?.removeRule(RelativeLayout.CENTER_VERTICAL)
            shelfParams?.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            shelfParams?.removeRule(RelativeLayout.CENTER_VERTICAL)
            switchParams?.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            switchParams?.removeRule(RelativeLayout.CENTER_VERTICAL)
        }
    }

    /**
     * Reads containersView and countView from the shared fields, so it must run right after
     * bindItem assigns them for this sub-row.
     */
    private fun bindPreppingRow(spinner: Spinner?, typeView: TextView?, data: PreppingItemData) {
        spinner?.visibility = View.GONE
        containersView?.visibility = View.VISIBLE
        typeView?.text = "Prepping"

        val printCount = printCounts[data]
        // With no stored entry the field shows 1, and no entry is created until the user edits the
        // count.
        val countStr = if(printCount == null)
            "1"
        else
            "${printCount.printCountPerLabel}"
        countView?.text = countStr

        val rowCountView = countView
        // The watcher is added after the initial text is set, so filling the field does not report
        // a change.
        countView?.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Points the shared countView back at this row before updatePreppingCount reads
                // it; otherwise an edit would read whichever row was bound last.
                countView = rowCountView
                notifyPrepCountChanged(data)
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        val targetMeasureName = data.targetMeasureName
        if (targetMeasureName.isNullOrEmpty()) {
            containersView?.text = NOT_AVAILABLE
        } else {
            containersView?.text = targetMeasureName.replace(
                oldValue = AppConstants.PREPPING_CONTAINERS,
                newValue = AppConstants.PREPPING_CONTAINER)
        }
    }

    private fun bindThawingRow(key: String, data: PreppingItemData) {
        // bindItem only calls this for keys found in thawingMap, so the early return does not fire
        // from there.
        val thawingConfig = thawingMap[key] ?: return
        // Shared with the text watcher and the spinner listener: 0 = quantity, 1 = containers
        val counter = Ref.IntRef()

        // A stored containers count sets counter to 1 and is shown. Otherwise counter stays 0 and
        // the quantity count, or 1, is shown. Example: quantity "2" and containers "5" give
        // counter 1 and show 5.
        val printCount = if(printCounts[data] != null) {
            if (printCounts[data]?.printCountThawingContainersPerLabel != null) {
                counter.element = 1
                printCounts[data]?.printCountThawingContainersPerLabel ?: 1
            }
            else
                printCounts[data]?.printCountThawingQuantityPerLabel ?: 1
        }
        else
            printCounts[data]?.printCountThawingQuantityPerLabel ?: 1

        countView?.text = "${printCount}"

        typeView?.text = "Thawing"

        val rowCountView = countView
        countView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)  {}
            override fun afterTextChanged(s: Editable?) {}
            // Saves the edit under whichever slot counter holds now, which the spinner listener
            // may have changed since binding.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                countView = rowCountView
                notifyThawCountChanged(data, counter.element)
            }
        })

        val sourceMeasureName = data.sourceMeasureName
        // The emptiness check uses the item's own source measure name, while the label text is
        // taken from the thawing-map entry for this key.
        if (sourceMeasureName.isNullOrEmpty()) {
            containersView?.text = NOT_AVAILABLE
        } else {
            containersView?.text = thawingConfig.sourceMeasureName?.replace(
                oldValue = AppConstants.PREPPING_CONTAINERS,
                newValue = AppConstants.PREPPING_CONTAINER)
        }

        val sourceMeasure = data.sourceMeasureName ?: ""
        val targetMeasure = data.targetMeasureName ?: ""
        // Order matters: position 0 is the thawing source measure and position 1 is the prepping
        // target measure, matching counter's 0 for quantity and 1 for containers.
        val sizeItems = arrayListOf(SizeItem(sourceMeasure, "Thawing"), SizeItem(targetMeasure, "Prepping"))

        // The spinner replaces the container label only when the two measure names differ;
        // otherwise the slot cannot be switched and counter keeps its initial value.
        if (data.sourceMeasureName != data.targetMeasureName) {
            spinner?.visibility = View.VISIBLE
            containersView?.visibility = View.GONE
            val spinnerAdapter = PreppingThawingUnitArrayAdapter(context, sizeItems, counter.element)
            spinner?.adapter = spinnerAdapter
            spinner?.onItemSelectedListener = null
            spinnerAdapter.setSelectedPosition(counter.element)
            spinner?.setSelection(counter.element)

            // The listener gets this row's count view so it can point countView at it before
            // saving, as the text watchers do.
            spinner?.onItemSelectedListener = SpinnerSelectionListener(counter, spinnerAdapter, this@PrepProductConfigAdapter, data)
                .apply { this.rowCountView = rowCountView }
        } else {
            spinner?.visibility = View.GONE
            containersView?.visibility = View.VISIBLE
        }
    }

    /** Checks whether a configuration is unchanged from defaults */
    private fun isConfigUnchanged(data: PreppingItemData, configValues: Map<String, Int>): Boolean {
        // Only the Prepping and Thawing activities, matched without regard to case, have defaults;
        // any other activity counts as changed. Each default key present in configValues must
        // equal the default after toInt. Example: defaults x=2, y=4 with config {y:4} give true;
        // {y:6} gives false.
        val defaultTimeData = if (data.activity.equals("Prepping", true)) {
            data.defaultPreppingTimeData
        } else {
            if (data.activity.lowercase(Locale.ROOT) == "Thawing".lowercase(Locale.ROOT)) {
                data.defaultThawingTimeData
            } else {
                null
            }
        } ?: return false

        for (i in defaultTimeData.indices) {
            val defaultEntry = defaultTimeData[i]
            if (configValues.containsKey(defaultEntry.first)) {
                val configValue = configValues[defaultEntry.first]
                val defaultIntValue = defaultEntry.second.toInt()
                if (configValue != defaultIntValue) return false
            }
        }
        return true
    }

    /** Calculates total shelf life from the configured values, falling back to the defaults */
    private fun totalShelfLifeHours(data: PreppingItemData, configValues: Map<String, Int>): Double? {

        // Adds one value per default entry: the configured value when it is present and differs,
        // else the default. Example: defaults x=2, y=4 with config {y:6} give 8.0. An activity
        // without defaults returns null; an empty default list returns 0.0.
        val defaultTimeData = if (data.activity.lowercase(Locale.ROOT) == "Prepping".lowercase(Locale.ROOT)) {
            data.defaultPreppingTimeData
        } else {
            if (data.activity.lowercase(Locale.ROOT) == "Thawing".lowercase(Locale.ROOT))
                data.defaultThawingTimeData
            else null
        }

        if (defaultTimeData != null) {
            var total = 0.0
            for (i in defaultTimeData.indices) {
                val defaultEntry = defaultTimeData[i]
                val value: Double = if (configValues.containsKey(defaultEntry.first)) {
                    val configValue = configValues[defaultEntry.first]
                    val defaultIntValue = defaultEntry.second.toInt()
                    if (configValue != defaultIntValue) {
                        configValues[defaultEntry.first]?.toDouble() ?: continue
                    } else {
                        defaultEntry.second.toDouble()
                    }
                } else {
                    defaultEntry.second.toDouble()
                }
                total += value
            }
            return total
        }
        return null
    }

    private fun updatePreppingCount(data: PreppingItemData) {
        // Reads whatever countView points at, so callers must point it at the edited row first. A
        // null view or text removes the entry. Otherwise printCountPerLabel is set to the text as
        // typed, even when it is empty.
        val countValue = countView?.text?.toString()
        if (countValue == null) {
            printCounts.remove(data)
            return
        }
        if (printCounts[data] == null) {
            printCounts[data] = PrintCountData().apply { printCountPerLabel = "1" }
        }
        printCounts[data]?.printCountPerLabel = countValue
    }

    private fun updateThawingCount(data: PreppingItemData, selectedSizeIndex: Int) {
        // Works like updatePreppingCount, but the text goes into the quantity or containers slot
        // chosen by selectedSizeIndex, and the other slot keeps its value.
        val countValue = countView?.text?.toString()
        if (countValue == null) {
            printCounts.remove(data)
            return
        }

        if (printCounts[data] == null) {
            val thawingData = PrintCountData()
            setThawingValue(selectedSizeIndex, thawingData, countValue)
            printCounts[data] = thawingData
        }
        printCounts[data]?.let { setThawingValue(selectedSizeIndex, it, countValue) }
    }

    private fun setThawingValue(selectedSizeIndex: Int, thawingData: PrintCountData, value: String) {
        // Any index other than 0 selects the containers slot.
        if (selectedSizeIndex == 0) thawingData.printCountThawingQuantityPerLabel = value
        else thawingData.printCountThawingContainersPerLabel = value
    }

    /**
     * printCounts is updated before the call, so the listener receives the stored entry, or null
     * after a removal.
     */
    private fun notifyPrepCountChanged(data: PreppingItemData) {
        updatePreppingCount(data)
        listener?.onPrintCountChanged(data, printCounts[data])
    }

    private fun notifyThawCountChanged(data: PreppingItemData, selectedSizeIndex: Int) {
        updateThawingCount(data, selectedSizeIndex)

        listener?.onPrintCountChanged(data, printCounts[data])
    }

    /**
     * position indexes items directly.
     */
    private fun notifyAllowPartialChanged(position: Int, checked: Boolean?) {
        val item = items[position]
        listener?.onAllowPartialChanged(item, checked)
    }

    /**
     * Links a thawing row's spinner to the adapter and shares counter with that row's text
     * watcher.
     */
    private class SpinnerSelectionListener(
        private val counter: Ref.IntRef,
        private val adapter: PreppingThawingUnitArrayAdapter,
        private val owner: PrepProductConfigAdapter,
        private val data: PreppingItemData
    ) : AdapterView.OnItemSelectedListener {

        var rowCountView: TextView? = null

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // countView must point at this row before either update path reads it.
            owner.countView = rowCountView
            val selected = counter.element
            // A new position switches the slot and saves the current text into it, which is
            // reported: counter 0, text "3", pick 1 sets containers to "3". The current position
            // only saves the text again, with no listener call.
            if (selected != position) {
                counter.element = position

                adapter.setSelectedPosition(position)
                owner.notifyThawCountChanged(data, counter.element)
            } else {
                owner.updateThawingCount(data, selected)
            }
        }
        override fun onNothingSelected(parent: AdapterView<*>?) { }
    }
    /**
     * All three callbacks come from UI events in this adapter; with a null listener they are
     * dropped.
     */
    interface ConfigChangeListener {
        fun onPrintCountChanged(data: PreppingItemData, printCount: PrintCountData?)
        fun onAllowPartialChanged(data: PreppingItemData, allowPartial: Boolean?)
        fun onShelfLifeClicked(data: PreppingItemData, view: View)
    }

    companion object {
        /**
         * Shown in place of a measure name when the item has none.
         */
        const val NOT_AVAILABLE = "N/A"
    }
}
