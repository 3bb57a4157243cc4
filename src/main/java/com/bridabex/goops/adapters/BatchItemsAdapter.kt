/*
 * Shows one card per batch of printable boxes, with a header holding the product name from the
 * first box's entity, the total copy count and a nested vertical list of label sizes built with
 * BatchItemAdapter. Each card is styled from the printing statuses of its boxes: it gets the error
 * look when the batch is not fully printed and has a cancelled box, and the normal look otherwise.
 * Expanded or collapsed state lives in a map owned by the adapter, keyed by position, and defaults
 * to expanded. Tapping the header flips that entry and rebinds the row. A null batch list gives no
 * rows, and a null context leaves rows unbound.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.customviews.expandableView.ExpandableLinearLayout
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.nome.models.BatchItemPrintingStatus
import com.bridabex.goops.printer.PrintableBox
import app.resources.ColorIds

/**
 * Each element of batches is one card's list of boxes, and useVariantParentName picks which parent
 * name field is shown and is passed on to the nested adapter.
 */
class BatchItemsAdapter(
    private var context: Context?,
    private val useVariantParentName: Boolean,
    private var batches: List<List<PrintableBox>>?,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A missing key means expanded; keys are adapter positions, so a state stays with the slot,
     * not with a particular batch.
     */
    private val expandedStates = HashMap<Int, Boolean>()

    override fun getItemCount(): Int {
        // With a null list the count is 0, so onBindViewHolder is never called.
        return if (batches != null) batches!!.size else 0
    }

    override fun onBindViewHolder(holderDt: RecyclerView.ViewHolder, position: Int) {
        val currentBatch = if (batches != null) batches!![position] else null
        // Safe cast: a holder of any other type is skipped instead of throwing.
        val holder = holderDt as? BatchViewHolder
        if (context == null || holder == null || currentBatch == null) {
            return
        }
        // An empty batch gives null here, so the product name is only set when the first box's
        // entity is a NomeItem.
        val firstItem = currentBatch.firstOrNull()
        val firstItemEntity = firstItem?.entity
        // Check if any item was cancelled
        val hasCancelledItem =
            currentBatch.map { it.printingStatus }.firstOrNull { it == BatchItemPrintingStatus.CANCELLED }
        // The allPrinted branch below applies the final style to the card.
        if (hasCancelledItem != null) {
            applyErrorStyle(context!!, holder)
        }
        // Check if all items in batch are printed
        val allPrinted =
            currentBatch.count { it.printingStatus == BatchItemPrintingStatus.PRINTED } == currentBatch.size
        // Check if at least one item was cancelled
        val hasCancelled =
            currentBatch.count { it.printingStatus == BatchItemPrintingStatus.CANCELLED } != 0
        // Example: statuses [PRINTED, CANCELLED] give allPrinted false and hasCancelled true, so
        // the error style; [PRINTED, QUEUED] gives the normal style; an empty batch counts as all
        // printed because 0 == 0.
        if (allPrinted) {
            applyNormalStyle(context!!, holder)
        } else {
            if (hasCancelled) {
                applyErrorStyle(context!!, holder)
            } else {
                applyNormalStyle(context!!, holder)
            }
        }
        if (firstItemEntity is NomeItem) {
            holder.productNameText.text =
                if (useVariantParentName) firstItemEntity.variantParentName else firstItemEntity.secVariantParentName
        }
        // Sums batchCopies over the boxes; copies of 2 and 3 show "5", and an empty batch shows
        // "0".
        holder.totalCountText.text = currentBatch.sumOf { it.batchCopies }.toString()
        // Nested RecyclerView for label sizes with per-position adapters
        val batchItemAdapter = BatchItemAdapter(context, useVariantParentName, currentBatch)
        holder.labelSizesRecycler.visibility = View.VISIBLE
        holder.labelSizesRecycler.adapter = batchItemAdapter
        holder.labelSizesRecycler.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL, false
        )
        // Default state: expanded, unless user previously collapsed
        val isExpanded = expandedStates[position] ?: true
        // Visibility, setExpanded and the arrow rotation are set together, 0 degrees when open and
        // -90 when closed, so the recycled views match the stored state.
        if (isExpanded) {
            holder.expandableLayout.visibility = View.VISIBLE
            holder.expandableLayout.setExpanded(true)
            holder.expandButton.rotation = 0f
        } else {
            holder.expandableLayout.visibility = View.GONE
            holder.expandButton.rotation = -90f
            holder.expandableLayout.setExpanded(false)
        }
        val finalIsExpanded = isExpanded
        // The listener captures this bind's position and state, and notifyItemChanged triggers a
        // rebind that reads the flipped map entry.
        holder.batchItemLayout.setOnClickListener { v ->
            expandedStates[position] = !finalIsExpanded
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(LayoutIds.card_batch_item, parent, false)
        return BatchViewHolder(view)
    }

    /**
     * Queued look: the standard layout and count backgrounds. Text colours are set explicitly so
     * that a holder reused from an error card drops that styling.
     */
    private fun applyNormalStyle(context: Context, holder: BatchViewHolder) {
        holder.batchItemLayout.background = ContextCompat.getDrawable(
            context, DrawableResources.bg_batch_item_layout
        )
        holder.totalCountText.background = ContextCompat.getDrawable(
            context, DrawableResources.bg_batch_item_count_queued
        )
        holder.totalCountText.setTextColor(
            ContextCompat.getColor(
                context, ColorIds.red
            )
        )
        holder.productNameText.setTextColor(
            ContextCompat.getColor(
                context, ColorIds.red
            )
        )
    }

    /**
     * Sets the same views as applyNormalStyle, with error backgrounds, so the two styles fully
     * overwrite each other on reused holders.
     */
    private fun applyErrorStyle(context: Context, holder: BatchViewHolder) {
        holder.batchItemLayout.background = ContextCompat.getDrawable(
            context, DrawableResources.bg_batch_item_layout_error
        )
        holder.totalCountText.background = ContextCompat.getDrawable(
            context, DrawableResources.bg_batch_item_count_error
        )
        holder.totalCountText.setTextColor(
            ContextCompat.getColor(
                context, ColorIds.red
            )
        )
        holder.productNameText.setTextColor(
            ContextCompat.getColor(
                context, ColorIds.red
            )
        )
    }

    /**
     * Looks up child views once when created, so binding does no view searches.
     */
    class BatchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val batchItemLayout: RelativeLayout = itemView.findViewById(ResourceIds.batchItemLayout)
        val expandableLayout: ExpandableLinearLayout =
            itemView.findViewById(ResourceIds.expandableLayout)
        val expandButton: ImageView = itemView.findViewById(ResourceIds.btnExpandCollapse)
        val productNameText: TextView = itemView.findViewById(ResourceIds.productName)
        val totalCountText: TextView = itemView.findViewById(ResourceIds.totalCount)
        val labelSizesRecycler: RecyclerView = itemView.findViewById(ResourceIds.labelSizesRecyclerView)
    }
}
