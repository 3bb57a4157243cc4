/*
 * Lists preview entries, one row each, showing date, time, lowercased activity, description and
 * quantity, plus an activity icon. It also serves as a StickyHeaderAdapter. Every position reports
 * header id 0, so all rows share a single header. That header is inflated from the same row layout
 * and is never bound.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import stickyheader.StickyHeaderAdapter

import com.bridabex.goops.R
import com.bridabex.goops.entity.PreppingThawingPreview
import com.bridabex.goops.utilities.ThawState


class PreppingThawingSettingsPreviewAdapter(private val context: Context,
                                            private val preppingThawingPreviews: ArrayList<PreppingThawingPreview>)
    : RecyclerView.Adapter<PreppingThawingSettingsPreviewAdapter.ViewHolder>(),
    StickyHeaderAdapter<PreppingThawingSettingsPreviewAdapter.HeaderHolder> {

    override fun getItemCount(): Int {
        return preppingThawingPreviews.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.date).text = preppingThawingPreviews[position].date.toString()
        holder.itemView.findViewById<TextView>(R.id.time).text = preppingThawingPreviews[position].time
        // Lowercasing uses the default locale and applies only to the displayed text; the icon
        // check below compares the raw value.
        holder.itemView.findViewById<TextView>(R.id.activity).text = preppingThawingPreviews[position].activity?.lowercase(java.util.Locale.getDefault())

        holder.itemView.findViewById<TextView>(R.id.description).text = preppingThawingPreviews[position].description
        holder.itemView.findViewById<TextView>(R.id.quantity).text = preppingThawingPreviews[position].quantity

        // Only an activity exactly equal to ThawState.PREPPING.toString() gets the green icon. A
        // null or empty activity, or any other value, falls to blue, including one that differs
        // only in letter case.
        if(!TextUtils.isEmpty(preppingThawingPreviews[position].activity) && preppingThawingPreviews[position].activity == ThawState.PREPPING.toString())
            holder.itemView.findViewById<ImageView>(R.id.activityImage).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.prepping_green))
        else
            holder.itemView.findViewById<ImageView>(R.id.activityImage).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.prepping_blue))

        // Visibility is set on every bind, whatever the activity value.
        holder.itemView.findViewById<ImageView>(R.id.activityImage).visibility = View.VISIBLE
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): HeaderHolder {
        // The header reuses the row layout rather than a dedicated header layout.
        return HeaderHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.row_prepping_thawing_setting_preview, parent, false))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.row_prepping_thawing_setting_preview, parent, false))
    }

    override fun getHeaderId(position: Int): Long {
        // Returning the same id for every position groups all rows under one header.
        return 0
    }

    /**
     * Nothing is bound, so the header keeps whatever the inflated layout shows by default.
     */
    override fun onBindHeaderViewHolder(viewholder: HeaderHolder, position: Int) {
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class HeaderHolder(view: View) : RecyclerView.ViewHolder(view)

}
