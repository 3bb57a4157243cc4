/*
 * Shows one row per printer tray with the device's name, and reports a tapped row's tray, together
 * with the adapter's key, to callback.
 */
package com.bridabex.goops.printer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds

class SelectPrinterAdapter(
    private val deviceList: List<PrinterDeviceAdapter.PrinterTray?>?,
    var key : String,
    var callback: SelectedPrinterInterface?
) : RecyclerView.Adapter<SelectPrinterAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
          var bleDeviceName: TextView = view.findViewById(ResourceIds.bleDeviceName)
        init {
            // A tap is ignored when the view is selected, when the row is no longer bound to a
            // position, when the list is null, or when the entry is null.
            bleDeviceName.setOnClickListener { v2: View ->
                if (!v2.isSelected &&
                    bindingAdapterPosition != RecyclerView.NO_POSITION &&
                    deviceList != null

                    ) {
                    val printer = deviceList[bindingAdapterPosition]
                    printer?.let {
                        callback?.onPrinterSelected(it, key)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.row_bluetooth_device, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val printer = deviceList?.get(position)
        holder.bleDeviceName.text = printer?.opsPrinterDevice?.let {
            // The device name is used only when friendlyName is present but empty. Otherwise
            // friendlyName is shown, and with no device the text is null.
            if (printer != null && it.friendlyName != null && it.friendlyName!!.isEmpty()) {
                it.deviceName
            } else {
                printer?.opsPrinterDevice?.friendlyName
            }
        }
    }

    /**
     * A null list shows no rows.
     */
    override fun getItemCount(): Int = deviceList?.size ?: 0

    interface SelectedPrinterInterface {
        fun onPrinterSelected(printer: PrinterDeviceAdapter.PrinterTray, key : String)
    }
}
