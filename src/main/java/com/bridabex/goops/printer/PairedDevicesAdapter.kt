/*
 * RecyclerView adapter that lists printer devices, one row each, showing the friendly name, the
 * address with the type's display name, and a connected or disconnected text with a tinted icon.
 * The list is held by reference and swapped through updateDeviceList, which does not notify the
 * adapter, so the caller must call one of RecyclerView's notify methods afterwards or the rows
 * keep showing the old data. A tap on a row's overflow button hands that row's current device and
 * the button view to the callback, which can be null.
 */
package com.bridabex.goops.printer

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.printer2.PrinterModelChecks
import app.resources.ColorIds
import com.bridabex.goops.R

class PairedDevicesAdapter(
    val context: Context,
    private var deviceList: List<OpsPrinterDevice>?,
    var callback: ConnectionInterface?,
) : RecyclerView.Adapter<PairedDevicesAdapter.ViewHolder>() {

    interface ConnectionInterface {
        fun onOptionClicked(printer: OpsPrinterDevice, view: View)
    }

    /**
     * Only replaces the reference; rows change on screen only after the caller notifies the
     * adapter.
     */
    fun updateDeviceList(devices: List<OpsPrinterDevice>?) {
        this.deviceList = devices
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_bluetooth_device_list, parent, false)
        return ViewHolder(view)
    }

    /**
     * A null list gives zero rows, so onBindViewHolder is never reached with a null list.
     */
    override fun getItemCount(): Int {
        return deviceList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val device = deviceList?.get(position)

        holder.printerName.text = device?.friendlyName
        // The type part is added only when type is set: address "A1" with a type shows "A1 | "
        // plus that type's display name, and with a null type just "A1".
        holder.printerMacAddress.text =
            (device?.deviceAddress ?: "") + (device?.type?.let { " | ${PrinterModelChecks.toDisplayName(it)}" }
                ?: "")

        // Only the exact string "CONNECTED" counts as connected; any other value, or null, shows
        // the disconnected text and the red icon.
        holder.printerStatus.text =
            if (device?.connectionStatus == "CONNECTED")
                context.getString(R.string.connected)
            else context.getString(R.string.disconnected)
        if (device?.connectionStatus == "CONNECTED") {
            holder.imagePrinterStatus.setColorFilter(
                ContextCompat.getColor(context, R.color.printer_status_connected),
                PorterDuff.Mode.MULTIPLY
            )
        } else {
            holder.imagePrinterStatus.setColorFilter(
                ContextCompat.getColor(context, ColorIds.red),
                PorterDuff.Mode.MULTIPLY
            )
        }

        // Both branches set visibility because holders are recycled: a row first bound to an Avery
        // Bixolon printer would otherwise keep its status hidden.
        if (PrinterModelChecks.isAveryBixolon(device?.type)) {
            holder.printerStatus.visibility = View.GONE
            holder.imagePrinterStatus.visibility = View.GONE
        } else {
            holder.printerStatus.visibility = View.VISIBLE
            holder.imagePrinterStatus.visibility = View.VISIBLE
        }
    }

    /**
     * Inner so the click listener reads the adapter's current deviceList and callback at click
     * time rather than at bind time.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var printerName: TextView = view.findViewById(R.id.printerName)
        var printerMacAddress: TextView = view.findViewById(R.id.printerMacAddress)
        var printerStatus: TextView = view.findViewById(R.id.printerStatus)
        var imagePrinterStatus: ImageView = view.findViewById(R.id.imagePrinterStatus)
        private var overFlowBtn: ImageView = view.findViewById(R.id.overFlowBtn)

        init {
            overFlowBtn.setOnClickListener {
                // NO_POSITION comes back while the row is being removed or has not been laid out
                // yet; clicks then are dropped.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val printer = deviceList?.get(bindingAdapterPosition)
                    if (printer != null)
                        callback?.onOptionClicked(printer, overFlowBtn)
                }
            }
        }
    }
}
