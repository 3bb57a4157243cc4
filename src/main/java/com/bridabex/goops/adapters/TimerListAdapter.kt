/*
 * Lists timers-per-row choices and marks the one that matches the stored timers-per-row setting.
 * Each bind reads the setting from AppSettings and shows the check and the "set from" panel on the
 * matching row only. When the device is not a tablet, every choice except 4 is dimmed and
 * disabled. Taps go to TimerListener: a row tap passes the row's count, and the restore button,
 * shown only for a device-set value on tablets, calls onRestoreSetting.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.data.OptionSetFromPortalValue
import com.bridabex.goops.manager.AppSettings

class TimerListAdapter(
    private val context: Context,
    private val items: List<TimerPerRow>,
    val isTablet: Boolean,
    val listener: TimerListener
) : RecyclerView.Adapter<TimerListAdapter.TimerViewHolder>() {

    private fun handleRestoreSetting(view: View) {
        listener.onRestoreSetting()
    }

    private fun handleItemClicked(item: TimerPerRow, view: View) {
        listener.onTimerSelected(item.count)
    }

    /**
     * Makes the same callback as handleItemClicked; it is wired only to the count-4 row on
     * non-tablets.
     */
    private fun handleUnsupportedItemClicked(item: TimerPerRow, view: View) {
        listener.onTimerSelected(item.count)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.row_timer_per_row, parent, false)
        return TimerViewHolder(view)
    }

    override fun onBindViewHolder(holder: TimerViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = items.size

    interface TimerListener {
        fun onRestoreSetting()
        fun onTimerSelected(count: Int)
    }

    inner class TimerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var selectedCheck: ImageView? = null
        private var setFromLayout: LinearLayout? = null
        private var setFromText: TextView? = null
        private var restoreButton: TextView? = null
        private var portalIcon: ImageView? = null
        private var nameText: TextView? = null

        init {
            selectedCheck = itemView.findViewById(ResourceIds.selectedCheck)
            setFromLayout = itemView.findViewById(ResourceIds.setFromLayout)
            setFromText = itemView.findViewById(ResourceIds.setFrom)
            restoreButton = itemView.findViewById(ResourceIds.restoreSetting)
            portalIcon = itemView.findViewById(ResourceIds.setFromPortalIcon)
            nameText = itemView.findViewById(ResourceIds.name)
        }

        fun bind(timer: TimerPerRow) {
            // For example, a count of 3 reads "3 " followed by the timers string.
            var itemText = "${timer.count} ${context.getString(StringResources2.timers)}"
            val setting: OptionSetFromPortalValue = AppSettings.getTimersPerRowSetting()

            // The check is visible only on the row whose count equals the setting's value.
            selectedCheck?.visibility = if (setting.value.toInt() == timer.count) View.VISIBLE else View.GONE

            if (setting.value.toInt() == timer.count) {
                setFromLayout?.visibility = View.VISIBLE
                // A value set from the portal shows the portal label and icon with no restore
                // button. A device-set value shows its lastUpdated in the text instead.
                if (setting.isSetFromPortal) {
                    setFromText?.text = context.getString(StringResources2.set_from_portal)
                    restoreButton?.visibility = View.GONE
                    portalIcon?.visibility = View.VISIBLE
                } else {
                    val date = setting.lastUpdated
                    setFromText?.text = context.getString(StringResources2.set_from_device, date)
                    // Restore is offered only on tablets; phones hide the button.
                    if (isTablet) {
                        restoreButton?.visibility = View.VISIBLE
                        restoreButton?.setOnClickListener { handleRestoreSetting(it) }
                    } else {
                        restoreButton?.visibility = View.GONE
                    }
                    portalIcon?.visibility = View.GONE
                }
            } else {
                // Hiding the whole panel also hides its inner views, which keep whatever a
                // previous bind left in them.
                setFromLayout?.visibility = View.GONE
            }

            if (isTablet) {
                itemView.setOnClickListener { handleItemClicked(timer, it) }
                itemView.alpha = 1.0f
            } else {
                // On non-tablets only a count of 4 stays tappable. For example, a count of 3 loses
                // its click listener, gets the not-supported note appended and is drawn at 30%
                // opacity.
                if (timer.count == 4) {
                    itemView.setOnClickListener { handleUnsupportedItemClicked(timer, it) }
                    itemView.alpha = 1.0f
                } else {
                    // The listener is cleared because a recycled holder may still hold one from a
                    // tappable row.
                    itemView.setOnClickListener(null)
                    itemText += " (${context.getString(StringResources2.not_supported_tablet_size)})"
                    itemView.alpha = 0.3f
                }
            }
            nameText?.text = itemText
        }
    }}
