/*
 * Renders a list of quick-start entries. Each row shows a title, a description, an optional image,
 * session counts, a warning, an action button and a completion mark. RecyclerView calls
 * onCreateViewHolder to inflate a row and onBindViewHolder to fill it from the entry at that
 * position in data, and a null data list gives zero rows. A row tap reaches the listener only when
 * the entry is enabled and the user's sign-in type is partner ID. PermissionsManager is read at
 * bind time to pick the button background and whether a lock icon is added.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bridabex.goops.R
import com.bridabex.goops.entity.QuickStartItem
import com.bridabex.goops.manager.PermissionsManager
import com.bridabex.goops.subventory.services.HtmlUtils
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper
import com.bridabex.goops.utilities.Utilities

/**
 * data is mutable and nullable and is read on every bind, so changes appear only after
 * RecyclerView is told to rebind the affected rows.
 */
class QuickStartAdapter(val context: Context, var data: ArrayList<QuickStartItem>?,
                        listener: QuickStartAdapterListener
): RecyclerView.Adapter<QuickStartAdapter.ViewHolder>()  {

    /**
     * Held as nullable so it can be cleared, and a cleared listener makes row taps do nothing.
     */
    var listener: QuickStartAdapterListener? = listener

    interface QuickStartAdapterListener {
        fun onQuickStartItemClicked(quickStartItem: QuickStartItem?)
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The conditions are checked at tap time, not at bind time, so a later change of sign-in
        // type still applies; an entry whose isEnabled is null or false ignores the tap.
        holder.itemView.setOnClickListener {
            if (data?.get(position)?.isEnabled == true &&
                UserDefaultsHelper.getInstance(context).userSignInType() == UserDefaultsHelper.SIUserSignInType.SIUserSignInTypePartnerId) {
                listener?.onQuickStartItemClicked(data?.get(position))
            }
        }
        // Rows are recycled, so the VISIBLE branch is needed or a row that was once last would
        // keep its divider hidden; with 3 entries only position 2 hides it.
        if (position == itemCount -1) {
            holder.itemView.findViewById<View>(R.id.divider).visibility = View.GONE
        }else {
            holder.itemView.findViewById<View>(R.id.divider).visibility = View.VISIBLE
        }
        val quickStartItem = data?.get(position)
        quickStartItem?.let {
            holder.itemView.findViewById<TextView>(R.id.title).text = it.title
            holder.itemView.findViewById<TextView>(R.id.description).text = it.description
            it.titleImage?.let { it1 ->
                holder.itemView.findViewById<ImageView>(R.id.titleImage).setImageResource(it1)
            }
            // A count of -1 means there are no prepping sessions, and both the schedule header and
            // the prepping line are hidden.
            if (it.preppingSessions == -1) {
                holder.itemView.findViewById<TextView>(R.id.weeklySchedule).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.preppingSessions).visibility = View.GONE
            }else {
                holder.itemView.findViewById<TextView>(R.id.weeklySchedule).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.preppingSessions).apply {
                    // Built as HTML so the coloured prefix renders; preppingSessions 3 yields the
                    // prefix, then "3", then the prepping_sessions string.
                    text = Utilities.fromHtml("<font color='#8bcd32'>&#8226;</font> ${it.preppingSessions} ${this@QuickStartAdapter.context.getString(R.string.prepping_sessions)}")
                    visibility = View.VISIBLE
                }
            }
            // This block runs after the prepping block, so the weeklySchedule visibility ends up
            // following thawingSessions alone: prepping 2 with thawing -1 hides the header but
            // keeps the prepping line.
            if (it.thawingSessions == -1) {
                holder.itemView.findViewById<TextView>(R.id.weeklySchedule).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.thawingSessions).visibility = View.GONE
            }else {
                holder.itemView.findViewById<TextView>(R.id.weeklySchedule).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.thawingSessions).apply {
                    text = Utilities.fromHtml("<font color='#8bcd32'>&#8226;</font> ${quickStartItem.thawingSessions} ${this@QuickStartAdapter.context.getString(R.string.thawing_sessions)}")
                    visibility = View.VISIBLE
                }
            }
            // The warning is shown only for a non-null errorMessage; otherwise it is set to GONE
            // so a recycled row loses its old text.
            if (it.errorMessage != null) {
                holder.itemView.findViewById<TextView>(R.id.warningMessage).apply {
                    text = it.errorMessage
                    visibility = View.VISIBLE
                }
            }else {
                holder.itemView.findViewById<TextView>(R.id.warningMessage).visibility = View.GONE
            }
            holder.itemView.findViewById<TextView>(R.id.button).apply {
                text = quickStartItem.buttonText
                // When isEnabled is null, the background is left as the recycled view had it.
                it.isEnabled?.let { buttonEnabled ->
                    if (buttonEnabled) {
                        // An enabled entry gets green only when store settings can be changed, and
                        // grey otherwise.
                        background = if (PermissionsManager.canChangeStoreSettings()) {
                            this@QuickStartAdapter.context.getDrawable(R.drawable.rounded_green_corner_background)
                        }else {
                            this@QuickStartAdapter.context.getDrawable(R.drawable.rounded_grey_corner_background)
                        }
                    }else {
                        background = this@QuickStartAdapter.context.getDrawable(R.drawable.rounded_grey_corner_background)
                        // Users without permission see a lock icon next to the button text
                        if (!PermissionsManager.canChangeStoreSettings()) {
                            text = quickStartItem.buttonText
                            text = "${quickStartItem.buttonText} ${HtmlUtils.lockedIcon()}"
                        }
                    }
                }
            }
            // A null isCompleted is treated as not completed.
            if (it.isCompleted == true) {
                holder.itemView.findViewById<ImageView>(R.id.imageCompleted).visibility = View.VISIBLE
            }else {
                holder.itemView.findViewById<ImageView>(R.id.imageCompleted).visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.row_quick_start_item,
            parent, false)
        return ViewHolder(itemView)
    }

    /**
     * The holder keeps no view references, so every bind looks its views up by id.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}
}
