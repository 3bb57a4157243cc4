/*
 * Shows each batch entry's name, its label sizes and its print quantity, and lets the user change
 * that quantity in place. Binding builds a nested BatchLabelSizesAdapter per row from the entry's
 * own printer and size plus any extra sizes. The minus and plus buttons mutate the shared entity's
 * printQuantity directly, then ask the adapter to rebind that row so the new count and minus icon
 * appear. The preview button hands the entity to the listener registered through setListener; with
 * no listener set, that click does nothing beyond its quantity adjustment.
 */
package com.bridabex.goops.nome.batchPrinting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.nome.models.BatchItemMultipleLabelSizes
import com.bridabex.goops.nome.models.NomeBatchDetailsEntity
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger

/**
 * The list is held by reference, so quantity edits made here are visible to whoever owns the same
 * entities; a null list is treated as empty.
 */
class BatchDetailsAdapter(
    val items: List<NomeBatchDetailsEntity>?,
    ) : RecyclerView.Adapter<BatchDetailsAdapter.BatchDetailsViewHolder>() {

    /**
     * Callback fired by the preview button with the row's entity, which may be null when the list
     * is null.
     */
    interface OnDetailsRemoveListener {
        fun onRemove(item: NomeBatchDetailsEntity?)
    }

    private var listener: OnDetailsRemoveListener? = null

    fun setListener(listener: OnDetailsRemoveListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Delegates to the extension below, passing the adapter position that the click handlers later
     * use as their index.
     */
    override fun onBindViewHolder(holder: BatchDetailsViewHolder, position: Int) {
        holder.bindDetails(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatchDetailsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view: View = layoutInflater.inflate(LayoutIds.item_batch_dialog_details, parent, false)

        return BatchDetailsViewHolder(view)
    }

    /**
     * Declared as a holder extension so the row's views and the adapter's items are both in scope
     * while binding.
     */
    fun BatchDetailsViewHolder.bindDetails(i: Int) {
        val item = items?.get(i)
        nameView?.text = item?.displayName

        // The entity's primary printer and size always come first, so the nested list has at least
        // one row even for single-size entries.
        val labelSizes = mutableListOf<BatchItemMultipleLabelSizes>()
        labelSizes.add(BatchItemMultipleLabelSizes(item?.opsPrinterDevice, item?.labelSize))
        // Extra sizes are appended only when the flag is true and the list is present; either one
        // alone adds nothing.
        if (item?.hasMultipleLabelSizes == true && item.multipleLabelSizes != null) {
            labelSizes.addAll(item.multipleLabelSizes!!)
        }

        // A fresh layout manager and nested adapter are created on every bind, so a recycled row
        // never shows a previous entity's sizes.
        sizesList?.layoutManager = LinearLayoutManager(
            SubWayApplication.getAppContext(), LinearLayoutManager.VERTICAL, false)
        val sizesAdapter  = BatchLabelSizesAdapter(labelSizes)

        sizesList?.adapter = sizesAdapter

        // A null quantity is shown as the text "null" because toString is called on a nullable
        // value.
        quantityView?.text = item?.printQuantity.toString()

        // Only an explicit 0 disables minus; a null quantity keeps the normal minus icon.
        val disabledMinus = item?.printQuantity != null && item.printQuantity == 0
        if (disabledMinus)
            minusButton?.setImageResource(DrawableResources.button_recipe_minus_disabled)
        else {
            previewButton?.setColorFilter(ContextCompat.getColor(
                    SubWayApplication.getAppContext(),
                ColorResourceIds.batch_print_preview_button_tint
            ))
            minusButton?.setImageResource(DrawableResources.button_timers_minus)
        }

        // The index and entity are captured at bind time, and each rebind replaces these listeners
        // with ones holding the current values.
        minusButton?.setOnClickListener() {
            onMinusClicked(i, this@BatchDetailsAdapter, item, this, it)
        }

        previewButton?.setOnClickListener() {
            onRemoveClicked(item, this@BatchDetailsAdapter, it)
        }

        plusButton?.setOnClickListener() {
            onPlusClicked(i, this@BatchDetailsAdapter, item, this, it)
        }
    }

    /**
     * Lowers the quantity by one, rebinds the row and logs the change; nothing happens for a null
     * entity or null quantity.
     */
    private fun onMinusClicked(
        index: Int,
        adapter: BatchDetailsAdapter,
        item: NomeBatchDetailsEntity?,
        holder: BatchDetailsViewHolder,
        view: View
    ) {
        // Guards against an index past the current list size.
        if (index < (adapter.items?.size ?: 0) && item != null) {
            // Keeps the quantity from going negative: 1 becomes 0, and a second press at 0 is
            // skipped, after which the row shows the disabled minus icon.
            if (item.printQuantity != null && (item.printQuantity!! - 1 >= 0)) {
                item.printQuantity = item.printQuantity?.minus(1)
                adapter.notifyItemChanged(index)
                // The old quantity is rebuilt as new plus one rather than read before the change.
                AppLogger.logScreenEvent("Decreasing quantity on  ${ holder.nameView?.text }",
                    "BatchPrintingManagerDialog",
                    "new quantity = ${ item.printQuantity } | old quantity = ${ item.printQuantity?.plus(1) }")
            }
        }
    }

    /**
     * Normalizes the quantity and then notifies the listener, whatever the quantity is.
     */
    private fun onRemoveClicked(
        item: NomeBatchDetailsEntity?,
        adapter: BatchDetailsAdapter,
        view: View
    ) {
        // Only a null or 0 quantity passes, so the effect is to turn null into 0; for example 3 is
        // left unchanged.
        if ((item?.printQuantity ?: 0) == 0 && item != null) {
            item.printQuantity = 0
        }
        adapter.listener?.onRemove(item)
    }

    /**
     * Raises the quantity by one with no upper limit and rebinds the row.
     */
    private fun onPlusClicked(
        index: Int,
        adapter: BatchDetailsAdapter,
        item: NomeBatchDetailsEntity?,
        holder: BatchDetailsViewHolder,
        view: View
    ) {
        if (index < (adapter.items?.size ?: 0) && item != null) {
            // A null quantity is left null and the row is not rebound, though the log below still
            // runs and reports both values as null.
            if (item.printQuantity != null) {
                item.printQuantity = item.printQuantity?.plus(1)
                adapter.notifyItemChanged(index)
            }
            AppLogger.logScreenEvent("Increasing quantity on  ${ holder.nameView?.text }",
                "BatchPrintingManagerDialog",
                "new quantity = ${ item.printQuantity } | old quantity = ${ item.printQuantity?.minus(1) }")
        }
    }

    /**
     * All views are looked up once per holder and may be null if the inflated layout lacks an id.
     */
    inner class BatchDetailsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val plusButton: ImageView?
        val nameView: TextView?
        val quantityView: TextView?
        val minusButton: ImageView?
        val previewButton: ImageView?
        val sizesList: RecyclerView?

        init {
            nameView = view.findViewById(ResourceIds.itemBatchDetailsText)
            quantityView = view.findViewById(ResourceIds.itemBatchDetailsQuantity)
            sizesList = view.findViewById(ResourceIds.itemLabelSizes)
            previewButton = view.findViewById(ResourceIds.btnPreview)
            minusButton = view.findViewById(ResourceIds.itemBatchDetailsMinusButton)
            plusButton = view.findViewById(ResourceIds.itemBatchDetailsPlusButton)
        }
    }
}
