/*
 * Backs a RecyclerView of named numeric fields, each row with an editable value, a reset button
 * and a separator. updateItems hands a new list to the observable itemList, which diffs it against
 * the old one before the adapter is notified. onBindViewHolder fills each row and attaches the
 * holder's single TextWatcher, which checks each edit against the item's maximum and reports
 * either the typed value or the maximum through RecordCallback.
 */
package com.bridabex.goops.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import kotlin.properties.Delegates

class EditableListAdapter(val listener: RecordCallback) :
    RecyclerView.Adapter<EditableListAdapter.EditItemViewHolder>() {
    // Every new list is diffed against the old one and dispatched to the adapter
    private var itemList: List<SettingsEditTextItem> by Delegates.observable(emptyList<SettingsEditTextItem>()) { _, oldList, newList ->
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {

            override fun getOldListSize(): Int = oldList.size

            override fun getNewListSize(): Int = newList.size

            // Both checks use full equality, so an item whose fields changed is not matched to its
            // old entry and is animated as a removal plus an insertion.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition] == newList[newItemPosition]
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition] == newList[newItemPosition]
            }

        })
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.settings_list_item_with_edit_text, parent, false)
        return EditItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: EditItemViewHolder, position: Int) {
        val currentItem = itemList[position]
        holder.getNameView().text = currentItem.name
        // The watcher is detached while the text is set, so filling a recycled row does not report
        // an edit for the newly bound item.
        holder.getValueView().removeTextChangedListener(holder.getWatcher())
        // Shows the stored value plus one, e.g. a stored 4 appears as "5"; a null value falls back
        // to startValue, and if both are null the field is cleared.
        holder.getValueView().text = (currentItem.value?.plus(1L) ?: currentItem.startValue)?.toString()
        holder.getValueView().addTextChangedListener(holder.getWatcher())

        // Every row but the last shows its separator; GONE keeps the hidden one from taking space.
        if (position < itemList.size -1)  holder.getSeparatorView().visibility = View.VISIBLE else holder.getSeparatorView().visibility = View.GONE
        holder.getResetView().setOnClickListener { view ->
             val currentPosition = holder.bindingAdapterPosition
             // The position is read at click time because rows may have moved since binding, but
             // the key comes from the item captured at bind; clicks during removal (NO_POSITION)
             // are ignored.
             if (currentPosition != RecyclerView.NO_POSITION) listener.onRecordDeleted(currentPosition, currentItem.key)
        }

    }

    fun updateItems(items: List<SettingsEditTextItem>) {
        itemList = items
    }

    inner class EditItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameView: TextView = itemView.findViewById(ResourceIds.tvName)
        private val valueView: TextView = itemView.findViewById(ResourceIds.editTextValue)
        private val resetView: TextView = itemView.findViewById(ResourceIds.resetButton)
        private val separatorView: View = itemView.findViewById(ResourceIds.shortSeparator)
        /**
         * Text before the current edit, captured in beforeTextChanged so an over-limit entry can
         * be rolled back.
         */
        private var editValue:String? = null

        private val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                editValue = s.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // NO_POSITION is returned while the holder is unbound or being
                // removed.
                if(bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val currentItem = itemList[bindingAdapterPosition]

                    // Empty or non-numeric text counts as 0 for the limit check only; the value
                    // reported below is parsed again and is null in that case.
                    val newValue= s?.toString()?.toLongOrNull() ?: 0L
                    // If the maximum value is exceeded, restore the previous text and report the maximum


                    if (newValue > (currentItem.maxValue ?: 999L)) {
                        // Detaching the watcher keeps the rollback from re-entering onTextChanged.
                        valueView.removeTextChangedListener(this)
                        valueView.text = editValue
                        valueView.addTextChangedListener(this)
                        listener.onRecordSaved(bindingAdapterPosition, currentItem.key, currentItem.maxValue ?: 999L)

                    } else
                   listener.onRecordUpdated(bindingAdapterPosition, currentItem.key, s?.toString()?.toLongOrNull())

                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Do nothing here
            }
        }

        fun getWatcher(): TextWatcher {
            return watcher
        }

        fun getNameView(): TextView {
            return nameView
        }

        fun getValueView(): TextView {
            return valueView
        }

        fun getResetView(): TextView {
            return resetView
        }

        fun getSeparatorView(): View {
            return separatorView
        }
    }
}
