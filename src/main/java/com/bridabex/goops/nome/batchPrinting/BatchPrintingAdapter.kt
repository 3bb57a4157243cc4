/*
 * Shows batches as a single-selection list and reports the chosen batch to a listener. The
 * selected index lives in the adapter; binding marks only the row at that index as selected, and
 * it starts at 0, so the first row is selected before any click. A click on an unselected row
 * stores its position, notifies the listener with the row's view and batch, then rebinds every row
 * so only the new one appears selected.
 */
package com.bridabex.goops.nome.batchPrinting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.nome.models.NomeBatchEntity

class BatchPrintingAdapter(
    private val items: List<NomeBatchEntity>?,
    private val listener: OnBatchItemSelectedListener?,
): RecyclerView.Adapter<BatchPrintingAdapter.BatchItemViewHolder>() {
    /**
     * Null means no row is selected, since no position equals null.
     */
    private var selectedPosition: Int? = 0

    interface OnBatchItemSelectedListener {

        fun onItemSelected(view: View, item: NomeBatchEntity?)
    }
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatchItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view: View = layoutInflater.inflate(LayoutIds.item_batch_dialog, parent, false)
        return BatchItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: BatchItemViewHolder, position: Int) {
        holder.bindItem(position)
    }

    /**
     * Stores the index without rebinding; a caller outside the click path must trigger a refresh
     * for the change to show.
     */
    fun setSelectedPosition(position: Int?) {
        selectedPosition = position
    }

    inner class BatchItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val layout: View
        val textView: TextView

        /**
         * The listener receives the row's root view, while the selected check uses the clicked
         * layout.
         */
        private fun onItemClick(
            holder: BatchItemViewHolder,
            adapter: BatchPrintingAdapter,
            view: View,
            v: View
        ) {
            // Ignores clicks on a selected view and on holders no longer bound to a position.
            if (!v.isSelected && holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val index = adapter.items?.get(holder.bindingAdapterPosition)
                // A null batch at that position leaves the selection and listener untouched.
                index?.let {
                    adapter.setSelectedPosition(holder.bindingAdapterPosition)
                    adapter.listener?.onItemSelected(view, it)
                    // A full rebind is used because both the old and new selected rows must be
                    // redrawn.
                    adapter.notifyDataSetChanged()
                }
            }
        }

        init {
            textView = view.findViewById(ResourceIds.itemBatchText)
            layout = view.findViewById(ResourceIds.itemBatchLayout)
            // Set once at creation; the handler reads the holder's current position at click time,
            // so it stays correct after recycling.
            layout.setOnClickListener(){
                onItemClick(this, this@BatchPrintingAdapter, view, it)
            }
        }
    }

    fun BatchItemViewHolder.bindItem(i: Int) {
        textView.text = items?.get(i)?.name
        itemView.isSelected = (selectedPosition == i)
    }
}
