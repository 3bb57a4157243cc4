/*
 * Feeds a RecyclerView with a list of prepping and thawing schedule settings, plus one sticky
 * header row above them. The header and the data rows both inflate the same row layout. The header
 * binding fills it with column titles, grey backgrounds and bold text, and hides the activity
 * icon. Each data row shows a setting's name, formatted time, translated activity, day names,
 * product count and an orange edit action. Tapping that action hands the setting at that row to
 * the listener. A null list simply yields no rows.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import stickyheader.StickyHeaderAdapter

import com.bridabex.goops.R
import com.bridabex.goops.database.entity.PreppingSettingsItem
import com.bridabex.goops.interfaces.OnPreppingSettingSelectListener
import com.bridabex.goops.utilities.ThawState
import com.bridabex.goops.utilities.TimeDateUtils
import com.bridabex.goops.utilities.convertFrom12HourString
import com.bridabex.goops.utilities.convertToHHMMA

/**
 * The settings list is nullable, and every read from it below goes through safe calls. The
 * listener is called only from the edit action's click handler.
 */
class PreppingScheduleAdapter(
    private val context: Context,
    private val preppingThawingSettings: ArrayList<PreppingSettingsItem>?,
    private val onPreppingSettingSelectListener: OnPreppingSettingSelectListener
) : RecyclerView.Adapter<PreppingScheduleAdapter.ViewHolder>(),
    StickyHeaderAdapter<PreppingScheduleAdapter.HeaderHolder> {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

    inner class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    /**
     * Every position gets the same id, 0, so the sticky header library treats all rows as one
     * group under a single header.
     */
    override fun getHeaderId(position: Int): Long {
        return 0
    }

    /**
     * Uses the data row layout so that each header title sits in the same column as the values
     * beneath it.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup): HeaderHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_prepping_schedule_setting, parent, false)
        return HeaderHolder(view)
    }

    /**
     * Header and data rows share one layout, so the header must set its own titles, grey
     * backgrounds and bold typeface on each column.
     */
    override fun onBindHeaderViewHolder(holder: HeaderHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.preppingThawingSettingName).text =
            context.getString(R.string.name)
        holder.itemView.findViewById<TextView>(R.id.preppingThawingSettingTime).text =
            context.getString(R.string.time)
        holder.itemView.findViewById<TextView>(R.id.preppingThawingSettingActivity).text =
            context.getString(R.string.activity)
        // getDimension already returns pixels, so the unit is COMPLEX_UNIT_PX to keep the value
        // from being scaled a second time.
        holder.itemView.findViewById<TextView>(R.id.preppingThawingSettingActivity).setTextSize(
            TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.unit_18_text))
        holder.itemView.findViewById<TextView>(R.id.preppingThawingSettingDays).text =
            context.getString(R.string.days)
        holder.itemView.findViewById<TextView>(R.id.preppingThawingSettingQuantity).text =
            context.getString(R.string.quantity)
        holder.itemView.findViewById<TextView>(R.id.preppingThawingSettingName)
            .setBackgroundColor(ContextCompat.getColor(context, R.color.lighter_grey))
        holder.itemView.findViewById<TextView>(R.id.preppingThawingSettingTime)
            .setBackgroundColor(ContextCompat.getColor(context, R.color.lighter_grey))
        holder.itemView.findViewById<RelativeLayout>(R.id.preppingThawingSettingRL)
            .setBackgroundColor(ContextCompat.getColor(context, R.color.lighter_grey))
        holder.itemView.findViewById<TextView>(R.id.preppingThawingSettingActivity)
            .setBackgroundColor(ContextCompat.getColor(context, R.color.lighter_grey))
        holder.itemView.findViewById<TextView>(R.id.preppingThawingSettingDays)
            .setBackgroundColor(ContextCompat.getColor(context, R.color.lighter_grey))
        holder.itemView.findViewById<TextView>(R.id.preppingThawingSettingQuantity)
            .setBackgroundColor(ContextCompat.getColor(context, R.color.lighter_grey))
        holder.itemView.findViewById<TextView>(R.id.preppingThawingSettingAction)
            .setBackgroundColor(ContextCompat.getColor(context, R.color.lighter_grey))
        holder.itemView.findViewById<TextView>(R.id.preppingThawingSettingName)
            .setTypeface(null, Typeface.BOLD)
        holder.itemView.findViewById<TextView>(R.id.preppingThawingSettingTime)
            .setTypeface(null, Typeface.BOLD)
        holder.itemView.findViewById<TextView>(R.id.preppingThawingSettingActivity)
            .setTypeface(null, Typeface.BOLD)
        holder.itemView.findViewById<TextView>(R.id.preppingThawingSettingDays)
            .setTypeface(null, Typeface.BOLD)
        holder.itemView.findViewById<TextView>(R.id.preppingThawingSettingQuantity)
            .setTypeface(null, Typeface.BOLD)
        holder.itemView.findViewById<TextView>(R.id.preppingThawingSettingAction)
            .setTypeface(null, Typeface.BOLD)
        // The header has no activity icon, so it is removed from layout with GONE rather than left
        // as blank space.
        holder.itemView.findViewById<ImageView>(R.id.preppingThawingSettingActivityImage).visibility =
            View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_prepping_schedule_setting, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list gives a count of 0, so onBindViewHolder is never reached in that case.
        return preppingThawingSettings?.size ?: 0
    }

    override fun onBindViewHolder(holder: PreppingScheduleAdapter.ViewHolder, position: Int) {
        // Shows an empty string when the entry or its name is null.
        holder.itemView.findViewById<TextView>(R.id.preppingThawingSettingName).text = preppingThawingSettings?.get(
            position)?.name ?: ""
        // The stored time is parsed as a 12-hour string and then re-rendered with
        // convertToHHMMA(true). If the time is null, the chain yields null, which a TextView
        // displays as empty.
        holder.itemView.findViewById<TextView>(R.id.preppingThawingSettingTime).text = preppingThawingSettings?.get(
            position)?.time?.convertFrom12HourString()?.convertToHHMMA(true)
        // Uses a case-sensitive check for "Prepping" anywhere in the activity. Any other activity,
        // including a null one, gets the thawing label.
        holder.itemView.findViewById<TextView>(R.id.preppingThawingSettingActivity).text = if (preppingThawingSettings?.get(
                position)?.activity?.contains("Prepping") == true) context.getString(
            R.string.type_prepping_translated) else context.getString(R.string.type_thawing_translated)
        var days = ""
        // Skips days whose string form is empty and appends each remaining translated name
        // followed by a space. For example, two non-empty days give two names, each followed by a
        // space.
        preppingThawingSettings?.get(position)?.days?.filter { !TextUtils.isEmpty(it.toString()) }
            ?.forEach {
                days += TimeDateUtils.getDayNameTranslated(context, it, true) + " "
            }
        holder.itemView.findViewById<TextView>(R.id.preppingThawingSettingDays).text = days
        // The quantity column shows how many product keys the setting holds.
        holder.itemView.findViewById<TextView>(R.id.preppingThawingSettingQuantity).text = preppingThawingSettings?.get(
            position)?.productKeys?.size.toString()
        holder.itemView.findViewById<TextView>(R.id.preppingThawingSettingAction).text =
            context.resources.getString(R.string.edit_action).uppercase()
        holder.itemView.findViewById<TextView>(R.id.preppingThawingSettingAction)
            .setTextColor(ContextCompat.getColor(context, R.color.orange))
        // Picks the green icon when the activity equals ThawState.PREPPING's string, ignoring
        // case. Otherwise it picks the blue icon.
        if (preppingThawingSettings?.get(position)?.activity.equals(ThawState.PREPPING.toString(), true))
            holder.itemView.findViewById<ImageView>(R.id.preppingThawingSettingActivityImage)
                .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.prepping_green))
        else holder.itemView.findViewById<ImageView>(R.id.preppingThawingSettingActivityImage)
            .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.prepping_blue))
        // Every data row shows its icon, in contrast to the header, which hides it.
        holder.itemView.findViewById<ImageView>(R.id.preppingThawingSettingActivityImage).visibility =
            View.VISIBLE
        // The click handler captures the bind-time position and passes the entry at that position
        // to the listener.
        holder.itemView.findViewById<TextView>(R.id.preppingThawingSettingAction)
            .setOnClickListener { onPreppingSettingSelectListener.onPreppingSettingSelect(
                preppingThawingSettings?.get(position)
            ) }
    }
}
