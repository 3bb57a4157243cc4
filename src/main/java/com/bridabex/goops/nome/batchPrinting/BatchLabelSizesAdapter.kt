/*
 * Lists the label sizes of one batch entry, one text row each, used as the nested list inside
 * BatchDetailsAdapter rows. Each row shows the size followed by the printer's friendly name in
 * parentheses when one is known. The text is red when the size has no printer device and green
 * when it has one.
 */
package com.bridabex.goops.nome.batchPrinting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorIds
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.nome.models.BatchItemMultipleLabelSizes
import com.bridabex.goops.subventory.SubWayApplication

/**
 * A null list is treated as empty.
 */
class BatchLabelSizesAdapter(
    private val items: List<BatchItemMultipleLabelSizes>?,
) : RecyclerView.Adapter<BatchLabelSizesAdapter.LabelSizeViewHolder>() {

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelSizeViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view: View = layoutInflater.inflate(LayoutIds.item_batch_dialog_details_sizes, parent, false)

        return LabelSizeViewHolder(view)
    }

    override fun onBindViewHolder(holder: LabelSizeViewHolder, position: Int) {
        holder.bindSize(position)
    }

    inner class LabelSizeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val labelView: TextView
        init {
            labelView = view.findViewById(ResourceIds.itemSizeTextView)
        }
    }

    fun LabelSizeViewHolder.bindSize(position: Int) {
        // Both the size text and the color depend on this entry, looked up by the bound position.
        val size = items?.get(position)

        val printerName = items?.get(position)?.opsPrinterDevice?.friendlyName
        // A printer named Front yields the suffix " - (Front)"; with no printer or no friendly
        // name the suffix is empty.
        val friendlyName = if (printerName != null) " - ($printerName)" else ""
        // A null labelSize appears as the text "null" since toString is called on a nullable
        // value.
        labelView.text = StringBuilder(size?.labelSize.toString() + friendlyName).toString()

        val context = SubWayApplication.getAppContext()
        // Color reflects whether a device object exists, not whether it has a friendly name.
        if (size?.opsPrinterDevice == null)
            labelView.setTextColor(ContextCompat.getColor(context, ColorIds.bright_red))
        else
            labelView.setTextColor(ContextCompat.getColor(context, ColorIds.bright_green))
    }
}
