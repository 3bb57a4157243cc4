/*
 * RecyclerView adapter that lists batch names with single selection, where the selected row is
 * marked isSelected and drawn in bold. Tapping an unselected row records its position, reports
 * that batch to the listener, and rebinds every row so the previous selection loses its highlight.
 */
package com.bridabex.goops.nome.batchPrinting

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.nome.models.NomeBatchEntity

class BatchesAdapter(private val batchList: List<NomeBatchEntity>?, private val mItemClickListener: onBatchClickListener?) : RecyclerView.Adapter<BatchesAdapter.BatchViewHolder>() {

    /**
     * Starting at 0 makes the first row appear selected before any tap. A null value means no row
     * matches.
     */
    var selectedPosition : Int? = 0

    inner class BatchViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            view.findViewById<RelativeLayout>(R.id.itemBatchLayout)
                ?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(it: View) {
                        // A tap on the already selected row is ignored, so the listener is not
                        // called again for the same batch.
                        if (!it.isSelected) {
                            batchList?.get(adapterPosition)
                                ?.let { batch ->
                                    selectedPosition = adapterPosition
                                    // The row's root view from the constructor is passed, not the
                                    // clicked inner layout.
                                    mItemClickListener?.setOnBatchClickListener(
                                        view,
                                        batch
                                    )
                                    // Every row is rebound because both the old and the new
                                    // selected rows need restyling.
                                    notifyDataSetChanged()
                                }
                        }
                    }
                })
        }

    }

    interface onBatchClickListener {
        fun setOnBatchClickListener(view: View?, batchItem : NomeBatchEntity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatchViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_batch_dialog, parent, false)
        return BatchViewHolder(view)
    }

    override fun onBindViewHolder(holder: BatchViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.itemBatchText).text =
            batchList?.get(position)?.name
        // Selection is recomputed from the position on each bind, so a recycled view never keeps
        // another row's bold state.
        holder.itemView.isSelected = selectedPosition != null && position == selectedPosition

        if (holder.itemView.isSelected) {
            holder.itemView.findViewById<TextView>(R.id.itemBatchText).setTypeface(null, Typeface.BOLD)
        } else {
            holder.itemView.findViewById<TextView>(R.id.itemBatchText).setTypeface(null, Typeface.NORMAL)
        }
    }

    override fun getItemCount(): Int {
        // A null list shows as empty.
        return batchList?.size ?: 0
    }

}
