/*
 * Lists prep stages, each with a localized name, a maximum caption, a unit label and an editable
 * amount. onCreateViewHolder inflates a row, and bindItem fills it and attaches a fresh
 * TextWatcher that reports non-zero edits to the listener as values converted by the item's
 * itemValue. Each holder keeps its current watcher so a later bind can detach it before changing
 * the text. The items list is only read here; the listener decides what a new value means.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.entity.PreppingProductsConfiguration.ListItem
import com.bridabex.goops.utilities.Utilities
import java.util.Locale

/**
 * Adapter for displaying prep items like Prepped, Thawed, etc.
 * Each item has an editable value (e.g., shelf life in hours, days, months).
 */
class PrepItemAdapter(
    private val context: Context,
    private val items: ArrayList<ListItem>,
    private val listener: OnItemValueChangedListener
) : RecyclerView.Adapter<PrepItemAdapter.PrepItemViewHolder>() {

    /**
     * Interface for handling item value changes
     */
    interface OnItemValueChangedListener {
        fun onItemValueChanged(item: ListItem, newValue: Int)
    }

    /**
     * ViewHolder for prep items with an editable value
     */
    inner class PrepItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemNameView: TextView? = itemView.findViewById(ResourceIds.textViewItemName)
        val maxValueView: TextView? = itemView.findViewById(ResourceIds.textViewItemMaxValue)
        val timeUnitsView: TextView? = itemView.findViewById(ResourceIds.textViewTimeUnits)
        val shelfLifeEdit: EditText? = itemView.findViewById(ResourceIds.editTextShelfLife)
        var shelfLifeWatcher: TextWatcher? = null
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PrepItemViewHolder, position: Int) {
        this.bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrepItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                LayoutIds.nested_list_item_with_edit_text,
                parent,
                false
            )
        return PrepItemViewHolder(view)
    }

    /**
     * Binds the item data to the ViewHolder
     */
    fun bindItem(holder: PrepItemViewHolder, position: Int) {
        // This uses the holder's bindingAdapterPosition instead of the position argument, and the
        // watcher below captures this index, so edits always go to the item bound here.
        val adapterPosition = holder.bindingAdapterPosition

        val listItem = this.items[adapterPosition]

        // Set item name, localized for the known item kinds
        holder.itemNameView?.text = when (listItem.itemName.lowercase(Locale.ROOT)) {
            "prepped" -> context.getString(StringResources2.prepped)

            "discard" -> context.getString(StringResources2.discard)

            "thawed" -> context.getString(StringResources2.thawed)

            "ready" -> context.getString(StringResources2.ready)

            // A non-constant branch: it matches when the item name equals the string returned by
            // Utilities.getLocalizedString, with both lowercased using Locale.ROOT.
            Utilities.getLocalizedString(context, StringResources2.product_config_prep_by)
                .lowercase(Locale.ROOT) -> context.getString(
                StringResources2.product_config_prep_by
            )

            else -> listItem.itemName
        }

        // Set max value display
        holder.maxValueView?.text = String.format(
            context.getString(StringResources2.max_with_values),
            listItem.itemMaxValue.getAmount(),
            listItem.itemMaxValue.getUnitLabel(context)
        )

        // Get current shelf life value
        val value = listItem.itemValue.getAmount().toString()

        // Any unit name other than these five, unknown ones included, is labeled as hours.
        holder.timeUnitsView?.text = when (listItem.itemValue.getUnitName()) {
            "MINUTE" -> context.getString(StringResources2.minutes)
            "HOUR" -> context.getString(StringResources2.hours)
            "DAY" -> context.getString(StringResources2.days)
            "MONTH" -> context.getString(StringResources2.months)
            "YEAR" -> context.getString(StringResources2.years)
            else -> context.getString(StringResources2.hours) // fallback
        }
        // Set shelf life value and listen for changes
        holder.shelfLifeWatcher?.let { holder.shelfLifeEdit?.removeTextChangedListener(it) }
        holder.shelfLifeWatcher = null
        // The new watcher is not attached yet, so filling in the stored amount reports nothing.
        holder.shelfLifeEdit?.setText(value)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // An emptied field is ignored, so clearing the text never reaches the listener.
                if (s.toString().isNotEmpty()) {
                    // The text is parsed with toInt, so it is expected to hold a whole number that
                    // fits in an Int.
                    val newValue = s.toString().toInt()
                    // Typing "0" empties the field, and the nested afterTextChanged call sees
                    // empty text and returns, so zero is never reported.
                    if (newValue == 0) {
                        holder.shelfLifeEdit?.setText("")
                        return
                    }
                    // Update the listener with the new value
                    this@PrepItemAdapter.listener.onItemValueChanged(
                        this@PrepItemAdapter.items[adapterPosition],
                        this@PrepItemAdapter.items[adapterPosition].itemValue.convertValue(
                            newValue
                        )
                    )
                }
            }
        }
        // The watcher is stored so the next bind of this holder can remove it, and it is attached
        // only after setText so the initial text is not reported.
        holder.shelfLifeWatcher = watcher
        holder.shelfLifeEdit?.addTextChangedListener(watcher)
    }
}
