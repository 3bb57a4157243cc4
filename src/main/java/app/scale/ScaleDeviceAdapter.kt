/*
 * Holds a growing list of discovered scales for a RecyclerView, merging repeat sightings of the
 * same scale and, if asked, skipping scales already found in existingDevices. addOrUpdate is the
 * entry point. A scale that matches a listed one, by equal address or by an address one character
 * off with a contained name, only triggers a refresh. Otherwise it is appended, unless
 * checkDuplicate finds it among existingDevices. Rows show name, a connected label and address,
 * and a tap passes the bound scale to the listener.
 */
package app.scale

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.scale.entities.Scale
import com.bridabex.goops.subventory.SubWayApplication

class ScaleDeviceAdapter(
    private val devices: ArrayList<Scale> = ArrayList<Scale>(),
    val listener: OnDeviceClickListener,
    private val existingDevices: List<Scale>? = null
) : RecyclerView.Adapter<ScaleDeviceAdapter.DeviceViewHolder>() {

    interface OnDeviceClickListener {
        fun onDeviceSelected(scale: Scale)
    }

    /**
     * A matched entry is left unchanged and only causes a full refresh; the new device object is
     * dropped.
     */
    fun addOrUpdate(device: Scale, checkDuplicate: Boolean) {
        var isDuplicate = false
        var isMatchingHeartBeat = false

        // Check if the device is already in the list or a MAC address duplicate
        for(scale in devices) {
            if(device.deviceAddress == scale.deviceAddress) {
                isMatchingHeartBeat = true
                break
            }

            // Addresses differing in exactly one character with similar names count as the same device
            if (countAddressDifferences(device, scale) == 1 && isSimilarName(device, scale)) {
                isMatchingHeartBeat = true
                break
            }
        }

        if (isMatchingHeartBeat) {
            notifyDataSetChanged()
            return
        }

        if (checkDuplicate && !isNotDuplicate(device))
            isDuplicate = true

        if (!isDuplicate) addDevice(device)
        notifyDataSetChanged()
    }

    private fun addDevice(device : Scale) {
        devices.add(device)
        notifyDataSetChanged() // Refresh the list to show changes
    }

    /**
     * Names count as similar when the longer contains the shorter, for example "Scale" and "Scale
     * 01". A null name becomes empty, and an empty string is contained in every name, so a
     * nameless scale matches any name.
     */
    private fun isSimilarName(device: Scale, shown: Scale): Boolean {
        val newName = device.deviceName ?: ""
        val shownName = shown.deviceName ?: ""

        val similar = when {
            newName.length > shownName.length -> {
                newName.contains(shownName)
            }
            else -> {
                shownName.contains(newName)
            }
        }
        return similar
    }

    /**
     * Returns false when an existing device has the same address or the same one-character near
     * match used in addOrUpdate; a null existingDevices lets every device through.
     */
    private fun isNotDuplicate(device: Scale): Boolean {
        if(existingDevices != null) {
            for (scale in existingDevices) {
                if (device.deviceAddress == scale.deviceAddress ||
                    (countAddressDifferences(device, scale) == 1 && isSimilarName(device, scale))) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Counts the positions at which two equal-length addresses differ; for example,
     * AA:BB:CC:DD:EE:01 and AA:BB:CC:DD:EE:02 give 1, and identical addresses give 0.
     */
    private fun countAddressDifferences(device: Scale, shown: Scale): Int {
        val newAddress = device.deviceAddress
        val oldAddress = shown.deviceAddress

        val newAddressArray = newAddress.toCharArray()
        val oldAddressArray = oldAddress.toCharArray()

        var addressDifferenceCount = 0
        if(newAddressArray.size == oldAddressArray.size) {
            for(i in 0 until device.deviceAddress.length) {
                if(newAddressArray[i] != oldAddressArray[i]) addressDifferenceCount++
            }
        } else {
            addressDifferenceCount = -1 // Address mismatch count set to something wacky
        }

        return addressDifferenceCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.row_scale_device_row, parent, false)
        return DeviceViewHolder(view)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val device = devices[position]
        holder.bind(device)
    }

    override fun getItemCount(): Int = devices.size

    inner class DeviceViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        private var device: Scale? = null
        private val nameView: TextView? = view.findViewById(ResourceIds.tvDeviceName)
        private val statusView: TextView? = view.findViewById(ResourceIds.tvDeviceStatus)
        private val addressView: TextView? = view.findViewById(ResourceIds.tvMacAddress)

        init {
            view.setOnClickListener {
                onItemClick(it)
            }
        }

        private fun onItemClick(view: View) {
            // device stays null until bind runs, so a tap before binding does nothing.
            if (device != null) {
                listener.onDeviceSelected(device!!)
            }
        }

        fun bind(device: Scale) {
            this.device = device
            nameView?.text = device.deviceName

            // Only the exact string CONNECTED shows the localized label; any other status clears
            // the text, so a recycled row does not keep a label from an earlier scale.
            if(device.connectionStatus == "CONNECTED") {
                statusView?.text = SubWayApplication.getAppContext().getString(StringResources2.connected)
            } else {
                statusView?.text = ""
            }
            addressView?.text = device.deviceAddress
        }
    }
}
