package com.bridabex.goops.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds

/**
 * Adapter for the printer mode list. Binds each printer mode name to its row and reports
 * clicks on a row.
 * @property printerList a list of predefined printer mode names
 * @property printerTypeClickListener interface for the click callback of this printer type
 * @see PrinterTypeViewHolder
 * */
class PrinterTypeAdapter(private val printerList: List<String>) :
    RecyclerView.Adapter<PrinterTypeAdapter.PrinterTypeViewHolder>() {
    /**
     * Null until set. Clicks before then are ignored.
     */
    private var printerTypeClickListener: PrinterTypeListener? = null

    override fun getItemCount(): Int {
        return printerList.size
    }

    fun bindPrinter(holder: PrinterTypeViewHolder, position: Int) {
        val printerName = printerList[position]
        holder.setPrinterName(printerName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrinterTypeViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            LayoutIds.printer_mode_row, parent, false
        )
        return PrinterTypeViewHolder(itemView)
    }

    fun setPrinterTypeClickListener(printerTypeClickListener: PrinterTypeListener) {
        this.printerTypeClickListener = printerTypeClickListener
    }

    override fun onBindViewHolder(holder: PrinterTypeViewHolder, position: Int) {
        bindPrinter(holder, position)
    }

    inner class PrinterTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val printerTypeText: TextView? = itemView.findViewById(ResourceIds.printerTypeText)

        init {
            // The listener is attached once per holder. The position is read at click time, so a
            // recycled holder reports its current row.
            itemView.setOnClickListener { v -> onItemClicked(v) }
        }

        private fun onItemClicked(v: View) {
            // NO_POSITION occurs while the item is being removed or a layout is pending. Such
            // clicks are dropped.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                printerTypeClickListener?.onPrinterTypeClicked(bindingAdapterPosition)
            }
        }

        fun setPrinterName(printer: String) {
            printerTypeText?.text = printer
        }
    }
}
