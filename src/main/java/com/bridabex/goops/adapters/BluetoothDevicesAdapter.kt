/*
 * Lists Bluetooth devices in a RecyclerView, showing each one's name, MAC address and connected
 * state as reported by DeviceConnFactoryManager. Taps on unconnected devices go to
 * OnDeviceClickedListener. Devices are added through add or addUnique, and both refresh the whole
 * list.
 */
package com.bridabex.goops.adapters

import android.bluetooth.BluetoothDevice
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.printer.DeviceConnFactoryManager

class BluetoothDevicesAdapter(
    devices: ArrayList<BluetoothDevice>,
    val listener: OnDeviceClickedListener
) : RecyclerView.Adapter<BluetoothDevicesAdapter.DevicesViewHolder>() {

    private var deviceList = ArrayList<BluetoothDevice>()

    init {
        // Keeps the caller's list object itself, so changes the caller makes to it show after the
        // next refresh.
        this.deviceList = devices
    }

    fun add(device: BluetoothDevice) {
        this.deviceList.add(device)
        this.notifyDataSetChanged()
    }

    /**
     * Devices are compared by address only. The same MAC seen twice in a scan is listed once.
     */
    fun addUnique(device: BluetoothDevice) {
        val filtered = this.deviceList.filter {
            it.address == device.address
        }
        if (filtered.isEmpty())
            this.add(device)
    }

    override fun onBindViewHolder(holder: DevicesViewHolder, position: Int) {
        holder.bindDevice(this.deviceList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DevicesViewHolder {
        return DevicesViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_bluetooth_device, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return this.deviceList.size
    }

    inner class DevicesViewHolder(val view: View) : RecyclerView.ViewHolder(view){
        init {
            view.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // The MAC comes from the text bindDevice wrote into this row, so it matches
                    // what the row shows.
                    val mac = view.findViewById<TextView>(R.id.tvMacAddress).text.toString()
                    // Taps on a row with a blank address, or on a device already connected, are
                    // ignored.
                    if (mac.isNotBlank() && !DeviceConnFactoryManager.isConnected(mac)) {
                        listener.onDeviceClicked(mac)
                    }
                }

            })
        }
        fun bindDevice(device : BluetoothDevice) {
            view.findViewById<TextView>(R.id.tvDeviceName).text = device.name
            // Connection state is checked on every bind. An unconnected device gets empty status
            // text rather than a label.
            if (DeviceConnFactoryManager.isConnected(device.address)) {
                view.findViewById<TextView>(R.id.tvDeviceStatus).text = SubWayApplication.getAppContext().getString(R.string.connected)
            } else {
                view.findViewById<TextView>(R.id.tvDeviceStatus).text = ""
            }

            view.findViewById<TextView>(R.id.tvMacAddress).text = device.address
        }
    }

    interface OnDeviceClickedListener {
        fun onDeviceClicked(macAddress: String)
    }

}
