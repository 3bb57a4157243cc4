/*
 * RecyclerView adapter that lists batch detail rows, each with an item name and an editable print
 * quantity. The minus and plus buttons change printQuantity in place on the entity objects in the
 * list, rebind all rows, and log a screen event, so any caller holding the same list sees the new
 * quantities. Names are fetched from the app database at bind time, choosing the primary or
 * secondary name by primaryLangSelected.
 */
package com.bridabex.goops.nome.batchPrinting

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.nome.models.NomeBatchDetailsEntity
import com.bridabex.goops.subventory.utilities.AppLogger

class BatchesDetailsAdapter(
    private val context: Context?,
    private var batchList: List<NomeBatchDetailsEntity>?,
    private val primaryLangSelected: Boolean?
) : RecyclerView.Adapter<BatchesDetailsAdapter.BatchViewHolder>() {

    inner class BatchViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            view.findViewById<ImageView>(R.id.itemBatchDetailsMinusButton)
                ?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(it: View) {
                        // NO_POSITION is seen while the row is unbound or being removed. Clicks are
                        // ignored then.
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            val batch = batchList?.get(adapterPosition)
                            batch?.let {
                                // A null quantity counts as 0, so the quantity stops at zero. For
                                // example, 1 goes to 0, but 0 would go to -1 and is refused. A
                                // null quantity is likewise left unchanged.
                                if ((batch.printQuantity ?: 0) - 1 >= 0) {
                                    batch.printQuantity = batch.printQuantity?.minus(1)
                                    notifyDataSetChanged()
                                    // The logged old quantity is reconstructed as the new value
                                    // plus one.
                                    AppLogger.logScreenEvent("Decreasing quantity on  ${view.findViewById<TextView>(R.id.itemBatchDetailsText).text}","BatchPrintingManagerDialog","new quantity = ${batch.printQuantity} | old quantity = ${batch.printQuantity?.plus(1)}")
                                }
                            }
                        }
                    }
                })

            view.findViewById<ImageView>(R.id.itemBatchDetailsPlusButton)
                ?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(it: View) {
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            val batch = batchList?.get(adapterPosition)
                            batch?.let {
                                // Only a non-null quantity is incremented, and there is no upper
                                // bound.
                                it.printQuantity?.let { quantity ->
                                    batch.printQuantity = batch.printQuantity?.plus(1)
                                    notifyDataSetChanged()
                                }
                                // The old quantity is derived as the new value minus one. If
                                // printQuantity is null, both values print as null.
                                AppLogger.logScreenEvent("Increasing quantity on  ${view.findViewById<TextView>(R.id.itemBatchDetailsText).text}","BatchPrintingManagerDialog","new quantity = ${batch.printQuantity} | old quantity = ${batch.printQuantity?.minus(1)}")
                            }
                        }
                    }
                })

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatchViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_batch_dialog_details, parent, false)
        return BatchViewHolder(view)
    }

    override fun onBindViewHolder(holder: BatchViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.itemBatchDetailsText)
            .setText(if (primaryLangSelected==true) {
                // Each bind runs a database lookup by itemId, and this adapter does no caching. A
                // null context sets the text to null.
                context?.let { AppDatabase.getAppDatabase(it).nomeItemDao().getItemsName(batchList?.get(position)?.itemId) }
            } else {
                context?.let { AppDatabase.getAppDatabase(it).nomeItemDao().getItemsSecName(batchList?.get(position)?.itemId) }
            })

        holder.itemView.findViewById<TextView>(R.id.itemBatchDetailsQuantity)
            .setText("${batchList?.get(position)?.printQuantity?.let { it }}")
    }

    /**
     * A null list shows as empty.
     */
    override fun getItemCount(): Int {
        return batchList?.size ?: 0
    }

}
