/*
 * Keeps a list of printer devices found during discovery, shows each device's name with an address
 * or location line, and hands taps to a listener or a printer SDK depending on the app flavor.
 * addOrUpdateDevice is the entry point for new devices. It skips any device that is already
 * listed, whether by the same address, by the same PRID in the Ops flavor, or by an address one
 * character off with a similar name. While discovering, it also requires a name filter match and
 * no near-match among the paired devices. A tap only acts when the row's address line is not
 * blank.
 */
package com.bridabex.goops.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.database.entity.printer.PrinterType
import com.bridabex.goops.printer.ConnectionSettingsViewModel
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.ad.PrinterSDKFactory
import com.bridabex.goops.utilities.AppFlavor

/**
 * addDevice and clearDevices change devices in place, so the list the caller passed in changes
 * too.
 */
class PrinterDeviceAdapter2(
    private var devices: ArrayList<OpsPrinterDevice>,
    val listener: DeviceClickListener,
    var printerType: PrinterType?,
    val viewModel: ConnectionSettingsViewModel?,
    private val filters: Array<String>,
    private val filtersFromSettings: Array<String>,
    private val pairedDevices: List<OpsPrinterDevice>?
) : RecyclerView.Adapter<PrinterDeviceAdapter2.DeviceViewHolder>() {

    interface DeviceClickListener {
        fun onDeviceClicked(device: OpsPrinterDevice)
    }

    inner class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var device: OpsPrinterDevice? = null
        private val nameView: TextView? = itemView.findViewById(ResourceIds.tvDeviceName)
        private val statusView: TextView? = itemView.findViewById(ResourceIds.tvDeviceStatus)
        private val addressView: TextView? = itemView.findViewById(ResourceIds.tvMacAddress)

        init {
            itemView.setOnClickListener {
                onItemClicked(this, this@PrinterDeviceAdapter2, it)
            }
        }

        private fun onItemClicked(
            holder: DeviceViewHolder,
            adapter: PrinterDeviceAdapter2,
            view: View
        ) {
            // Rows with a blank address line ignore taps. In the Ops flavor that line holds the
            // location; otherwise it holds the SDK text set in bind.
            if (holder.addressView?.text.toString().isNotBlank()) {
                if (AppFlavor.isOpsFlavor()) {
                    val d = holder.device
                    // The adapter's current printer type id and model name are written onto the
                    // device object before it is handed to the listener.
                    d?.let { dev ->
                        dev.printerTypeId = adapter.printerType?.id
                        dev.type = adapter.viewModel?.getPrinterModel(adapter.printerType)?.name
                        adapter.listener.onDeviceClicked(dev)
                    }
                } else {
                    // Other flavors pass only the device address, to an SDK instance newly
                    // obtained from PrinterSDKFactory.
                    PrinterSDKFactory().getGLPrinterSDK().onDeviceClicked(device?.deviceAddress)

                }
            }
        }

        fun bind(data: OpsPrinterDevice) {
            device = data
            nameView?.text = data.deviceName
            if (AppFlavor.isOpsFlavor()) {
                addressView?.text = data.location

            } else {
                // A null text from the SDK leaves the address view unchanged, so a recycled row
                // keeps its previous text.
                PrinterSDKFactory().getGLPrinterSDK().setDeviceText(data.deviceAddress)?.let {
                    addressView?.text = it
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.row_bluetooth_device_row, parent, false)
        return DeviceViewHolder(view)
    }


    /**
     * Returns true when the device name contains any of the filters, ignoring case; a null name is
     * treated as empty, and an empty filter array matches nothing.
     */
    private fun matchesFilters(device: OpsPrinterDevice, deviceFilter: Array<String>): Boolean {
        val name = device.deviceName ?: ""
        for (aFilter in deviceFilter) {
            if (name.contains(aFilter, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    /**
     * A device counts as a duplicate of a paired device when their addresses differ in exactly one
     * character and one name contains the other. With no paired list, every device passes.
     */
    private fun isNotDuplicate(device: OpsPrinterDevice): Boolean {
        pairedDevices?.forEach { paired ->
            if (addressDistance(device, paired) == 1) {
                // The device is one off from one of the paired devices so are they the same?
                if (hasSimilarName(device, paired)) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * The longer name must contain the shorter one, and at equal length this means plain equality.
     * For example, "Printer 42" and "Printer" are similar, and a null or empty name counts as
     * contained in any name.
     */
    private fun hasSimilarName(device: OpsPrinterDevice, paired: OpsPrinterDevice): Boolean {
        val name = device.deviceName ?: ""
        val pairedName = paired.deviceName ?: ""
        return if (name.length > pairedName.length) name.contains(pairedName) else {
            pairedName.contains(name)
        }
    }

    /**
     * Counts the positions where the characters differ, or returns -1 when the lengths differ. For
     * example, "AB12" and "AB13" give 1, and "AB12" and "AB1" give -1, so addresses of different
     * lengths never count as near-matches.
     */
    private fun addressDistance(one: OpsPrinterDevice, other: OpsPrinterDevice): Int {
        var distance = 0
        val a1 = one.deviceAddress.toCharArray()
        val a2 = other.deviceAddress.toCharArray()
        if (a1.size != a2.size) {
            return -1
        }

        for (idx in 0 until one.deviceAddress.length) {
            if (a1[idx] != a2[idx]) {
                distance++
            }
        }

        return distance
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        holder.bind(devices[position])
    }

    override fun getItemCount(): Int {
        return devices.size
    }

    fun addOrUpdateDevice(device: OpsPrinterDevice, isDiscovering: Boolean) {
        var found = false
        for (current in devices) {
            if (device.deviceAddress == current.deviceAddress) {
                found = true
                break
            }
            if (AppFlavor.isOpsFlavor()) {
                // PRID matching applies only to the Ops flavor and skips listed devices without a
                // PRID, so two null PRIDs never match.
                if (current.PRID != null && current.PRID == device.PRID) {
                    found = true
                    break
                }
            }
            if (addressDistance(device, current) == 1 && hasSimilarName(device, current)) {
                found = true
                break
            }
        }

        if (!found) {
            // This parses as !isDiscovering || ((filter match) && isNotDuplicate), so outside
            // discovery any device not already listed is added without filtering.
            if (!isDiscovering || (matchesFilters(
                    device,
                    filters
                ) || matchesFilters(device, filtersFromSettings)) && isNotDuplicate(device)
            ) {
                addDevice(device)
            }
        }
        // A device that is already listed is left as it is; the rows are refreshed either way.
        notifyDataSetChanged()

    }

    private fun addDevice(device: OpsPrinterDevice) {
        devices.add(device)
        notifyDataSetChanged();
    }

    fun clearDevices() {
        devices.clear()
        notifyDataSetChanged();
    }


}
