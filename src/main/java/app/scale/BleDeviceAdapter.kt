/*
 * Shows a nullable list of Scale objects as rows of names and passes a tapped row's scale,
 * together with the adapter's key, to the listener. A null list shows zero rows. Each view holder
 * sets its click handler once, when it is created, and looks up the device through
 * bindingAdapterPosition at click time, so the lookup follows the row's current position.
 */
package app.scale

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.scale.entities.Scale

class BleDeviceAdapter(private val devices: List<Scale>?, val key: String, private val listener: OnBleDeviceClickListener?) :
    RecyclerView.Adapter<BleDeviceAdapter.BleDeviceViewHolder>() {

    override fun getItemCount(): Int {
        return if(devices != null)
            devices.size
        else 0
    }

    inner class BleDeviceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bleDeviceName: TextView = view.findViewById(ResourceIds.bleDeviceName)

        init {
            bleDeviceName.setOnClickListener {
                    view ->
                run {
                    // Taps on a selected view are ignored, and NO_POSITION is skipped because the
                    // row may already be removed or not yet bound.
                    if (!view.isSelected) {
                        if (this.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                            devices?.get(this.bindingAdapterPosition)?.let { listener?.onDeviceClicked(it, key) }
                        }
                    }
                }
            }
        }
    }

    fun getListener(): OnBleDeviceClickListener? {
        return this.listener
    }

    fun bindDevice(bleDeviceViewHolder: BleDeviceViewHolder, i: Int) {
        var deviceFoo = devices?.get(i)
        var bleDeviceName  = bleDeviceViewHolder.bleDeviceName
        // An empty friendlyName falls back to deviceName, while a null friendlyName or null device
        // leaves the text null; for example, friendlyName "" with deviceName "Scale A" shows
        // "Scale A".
        var deviceName = if(deviceFoo != null && deviceFoo.friendlyName != null && deviceFoo.friendlyName?.length == 0) {
            deviceFoo.deviceName
        } else {
            deviceFoo?.friendlyName
        }

        bleDeviceName.text = deviceName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BleDeviceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.row_bluetooth_device, parent, false)
        return BleDeviceViewHolder(view)
    }

    override fun onBindViewHolder(bleDeviceViewHolder: BleDeviceViewHolder, i: Int) {
        bindDevice(bleDeviceViewHolder, i)
    }

    interface OnBleDeviceClickListener {
        fun onDeviceClicked(scale: Scale, key: String)
    }

}
