/*
 * Lists scales with their friendly name, device name and connection status, which is shown both as
 * text and as a tinted status icon. The scale list and the listener are passed in at construction.
 * The list may be null, and then the adapter shows no rows. Each row's overflow button looks up
 * the scale at the holder's current position when tapped. It passes that scale and the button view
 * to the OnScaleClickListener.
 */
package app.scale

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorIds
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.scale.entities.Scale

class ScaleDeviceAdapter2(private val context: Context, private var scales: List<Scale>?, listener: OnScaleClickListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Readable from outside but assignable only inside this class.
     */
    var listener: OnScaleClickListener? = listener
        private set

    override fun getItemCount(): Int {
        // A null list counts as empty, so RecyclerView never asks to bind a row.
        return scales?.size ?: 0
    }

    fun bindDevice(holder: DeviceViewHolder, position: Int) {
        val scale = scales?.get(position)

        holder.scaleName.text = scale?.friendlyName
        holder.macAddress.text = scale?.deviceName

        // Only the exact string CONNECTED counts as connected. Any other status, or a null scale
        // or status, gives the disconnected text here and the red tint below.
        holder.statusText.text = if (scale?.connectionStatus == "CONNECTED") {
            context.getString(StringResources2.connected)
        } else {
            context.getString(StringResources2.disconnected)
        }

        // MULTIPLY multiplies the icon's pixels by green or red, so the icon keeps its shape and
        // shading while taking the status color.
        if (scale?.connectionStatus == "CONNECTED") {
            holder.statusImage.setColorFilter(
                ContextCompat.getColor(context, ColorIds.green),
                PorterDuff.Mode.MULTIPLY
            )
        } else {
            holder.statusImage.setColorFilter(
                ContextCompat.getColor(context, ColorIds.red),
                PorterDuff.Mode.MULTIPLY
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.row_scale_device_list, parent, false)
        return DeviceViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindDevice(holder as DeviceViewHolder, position)
    }

    inner class DeviceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val scaleName: TextView = view.findViewById(ResourceIds.scaleName)
        val macAddress: TextView = view.findViewById(ResourceIds.scaleMacAddress)
        val statusText: TextView = view.findViewById(ResourceIds.scaleStatus)
        val statusImage: ImageView = view.findViewById(ResourceIds.imagescaleStatus)
        private val overflowButton: ImageView = view.findViewById(ResourceIds.overFlowBtn)

        init {
            overflowButton.setOnClickListener { clickedView: View ->
                handleOverflowClick(
                    this,
                    this@ScaleDeviceAdapter2,
                    clickedView
                )
            }
        }

        private fun handleOverflowClick(
            holder: DeviceViewHolder,
            adapter: ScaleDeviceAdapter2,
            view: View
        ) {
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                // The scale is read at click time rather than bind time, so the scale reported
                // matches the row's current position.
                val scale = adapter.scales?.get(holder.bindingAdapterPosition)


                scale?.let {
                    // The overflow button is passed as the view; it is the same view the click
                    // listener was set on.
                    adapter.listener?.onScaleClick(it, holder.overflowButton)
                }

            }
        }
    }

    interface OnScaleClickListener {
        fun onScaleClick(scale: Scale, view: View)
    }
}
