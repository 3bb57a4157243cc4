/*
 * Lists seven weekday rows, each showing a check mark when its name appears in selectedDays.
 * Tapping a row writes either the day name or an empty string into selectedDays at that row's
 * position, flips the check mark in place without notifying the adapter, and hands the whole array
 * to the listener.
 */
package com.bridabex.goops.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.R
import com.bridabex.goops.interfaces.OnDaysSelectListener
import com.bridabex.goops.utilities.TimeDateUtils

/**
 * selectedDays is changed in place and must hold at least seven slots, since each row writes to it
 * at its own position.
 */
class MultipleDaySelectAdapter(private val selectedDays: Array<String>, private val onDaysSelectListener: OnDaysSelectListener) : RecyclerView.Adapter<MultipleDaySelectAdapter.ViewHolder>() {
    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_select_day, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // When no name comes back, the row gets no text, check mark or click handler.
        val day = TimeDateUtils.getDayName(position, false)
        if (day != null) {
            holder.itemView.findViewById<TextView>(R.id.dayNameTextView).text = day

            // Membership is tested across the whole array, not only at this position.
            if (selectedDays.contains(day)) {
                holder.itemView.findViewById<ImageView>(R.id.dayCheckedImageView).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<ImageView>(R.id.dayCheckedImageView).visibility = View.GONE
            }

            // Toggles the day: an empty string marks the slot as unselected
            holder.itemView.findViewById<RelativeLayout>(R.id.selectDayRelativeLayout).setOnClickListener {
                if (selectedDays.contains(day)) {
                    selectedDays[position] = ""
                    holder.itemView.findViewById<ImageView>(R.id.dayCheckedImageView).visibility = View.GONE
                } else {
                    selectedDays[position] = day
                    holder.itemView.findViewById<ImageView>(R.id.dayCheckedImageView).visibility = View.VISIBLE
                }

                // The listener receives this same array instance after every tap.
                onDaysSelectListener.onDaysSelect(selectedDays)
            }
        }
    }

    // One row per day of the week
    override fun getItemCount(): Int {
        return 7
    }
}
