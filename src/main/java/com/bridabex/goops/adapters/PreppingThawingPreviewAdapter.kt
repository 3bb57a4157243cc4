/*
 * Builds a read-only preview of a prepping and thawing schedule, with one row for each
 * PreppingThawingPreview in the list it is given. Each bind first resets colours and typeface,
 * then fills in the weekday name from getWeekday, the time, the activity label and icon, the
 * description and the quantity. Separators depend on position: the top one is hidden on the first
 * row and on rows without a valid day, and the bottom one shows only on the last row. The list is
 * read by index only, and the adapter has no method that changes it.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.entity.PreppingThawingPreview
import com.bridabex.goops.locale.LocaleManager
import com.bridabex.goops.utilities.ThawState
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.toTitleCaseWords

import java.text.DateFormatSymbols

class PreppingThawingPreviewAdapter(
    private val context: Context,
    private val previews : ArrayList<PreppingThawingPreview>
) :
    // Specifies the type ViewHolder class to use
    RecyclerView.Adapter<PreppingThawingPreviewAdapter.PreppingThawingViewHolder>() {
    /**
     * Maps 1..7 into DateFormatSymbols.weekdays, which follows Calendar numbering (1 is Sunday, 7
     * is Saturday). Any other number, e.g. 0 or 8, gives an empty string. Names are in the locale
     * that LocaleManager returns for the context.
     */
    private fun getWeekday(dayNumber: Int): String {
        var str = ""
        if(dayNumber in 1..7){
            val localizedContext = LocaleManager.getCurrentLocale(context)
            val dfs: DateFormatSymbols = DateFormatSymbols.getInstance(localizedContext)
            val weekdays = dfs.weekdays
            str = weekdays[dayNumber]
        }
        return str
    }
    // Provides a direct reference to each view in a row item
    inner class PreppingThawingViewHolder(view: View) : RecyclerView.ViewHolder(view){
        /**
         * Every view is nullable and every use is null-safe, so a layout that lacks one of these
         * ids just skips that part.
         */
        val dateView : TextView? = view.findViewById(ResourceIds.date)
        val timeView : TextView? = view.findViewById(ResourceIds.time)
        val activityView : TextView? = view.findViewById(ResourceIds.activity)
        val activityImage : ImageView? = view.findViewById(ResourceIds.activityImage)
        val activityLayout : RelativeLayout? = view.findViewById(ResourceIds.activity_relative_layout)
        val descriptionView : TextView? = view.findViewById(ResourceIds.description)
        val quantityView : TextView? = view.findViewById(ResourceIds.quantity)
        val topSeparator : View? = view.findViewById(ResourceIds.topSeparator)
        val bottomSeparator : View? = view.findViewById(ResourceIds.bottomSeparator)
    }
    // Returns the total count of items in the list
    override fun getItemCount() = previews.size
    // Usually involves inflating a layout from XML and returning the holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreppingThawingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val preview = inflater.inflate(LayoutIds.row_prepping_thawing_setting_preview, parent, false)
        return PreppingThawingViewHolder(preview)
    }
    // Involves populating data into the item through holder
    override fun onBindViewHolder(holder: PreppingThawingViewHolder, position: Int) {
        // Background, text colour and typeface are set on every bind so that a recycled row never
        // keeps styling from an earlier item.
        val backgroundColor: Int   = ContextCompat.getColor(context, ColorResourceIds.prepping_schedule_preview_item_background)
        holder.dateView?.setBackgroundColor(backgroundColor)
        holder.timeView?.setBackgroundColor(backgroundColor)
        holder.activityLayout?.setBackgroundColor(backgroundColor)
        holder.descriptionView?.setBackgroundColor(backgroundColor)
        holder.quantityView?.setBackgroundColor(backgroundColor)

        val textColor: Int = ContextCompat.getColor(context, ColorResourceIds.prepping_schedule_preview_item_text)
        holder.dateView?.setTextColor(textColor)
        holder.timeView?.setTextColor(textColor)
        holder.activityView?.setTextColor(textColor)
        holder.descriptionView?.setTextColor(textColor)
        holder.quantityView?.setTextColor(textColor)

        holder.dateView?.setTypeface(null, Typeface.NORMAL)
        holder.timeView?.setTypeface(null, Typeface.NORMAL)
        holder.activityView?.setTypeface(null, Typeface.NORMAL)
        holder.descriptionView?.setTypeface(null, Typeface.NORMAL)
        holder.quantityView?.setTypeface(null, Typeface.NORMAL)

        // Get the data model based on position
        val item = previews[position]
        // item.date is a day number, and a value outside 1..7 leaves this cell blank.
        holder.dateView?.text = getWeekday(item.date)
        holder.timeView?.text = item.time
        // Only two labels are possible. An activity that matches the translated prepping text
        // (ignoring case) shows the prepping label, and anything else, including empty, shows the
        // thawing label. Both branches set the same text colour.
        if (item.activity.equals(other = context.getString(
                StringResources2.type_prepping_translated,
            ), ignoreCase = true)) {
            holder.activityView?.setTextColor(ContextCompat.getColor(context, ColorResourceIds.prepping_schedule_preview_item_text))
            holder.activityView?.text = context.getString(StringResources2.type_prepping_translated).toTitleCaseWords()
        }else {
            holder.activityView?.setTextColor(ContextCompat.getColor(context, ColorResourceIds.prepping_schedule_preview_item_text))
            holder.activityView?.text =  context.getString(StringResources2.type_thawing_translated).toTitleCaseWords()
        }
        holder.descriptionView?.text = item.description
        holder.quantityView?.text = item.quantity
        // The icon uses a separate test against ThawState.PREPPING.toString(), ignoring case. An
        // empty activity or any other value gets the thawing icon.
        if (TextUtils.isEmpty(item.activity) || !item.activity.equals(ThawState.PREPPING.toString(), ignoreCase = true)) {
            holder.activityImage?.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.daily_thawing))
        }else{
            holder.activityImage?.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.unscheduled_prepping))
        }
        // Made visible on every bind, so a recycled row always shows the icon.
        holder.activityImage?.visibility = View.VISIBLE
        // Reset each time so description alignment stays fixed regardless of earlier state.
        holder.descriptionView?.gravity = android.view.Gravity.START or android.view.Gravity.CENTER_VERTICAL
        // For the first row and rows whose day is outside 1..7 the top separator ends up GONE.
        // Other rows set it to VISIBLE.
        if (position == 0 || getWeekday(item.date).isEmpty()){
            holder.topSeparator?.visibility = if (position != 0 && !getWeekday(item.date).isEmpty()) View.VISIBLE else View.GONE
        } else {
            holder.topSeparator?.visibility = View.VISIBLE
        }
        // The last row sets the bottom separator to VISIBLE. Other rows set it to GONE.
        if (position == previews.lastIndex){
            holder.bottomSeparator?.visibility = if (position == previews.lastIndex) View.VISIBLE else View.GONE
        } else {
            // Set explicitly so a row that was last earlier, and then gets recycled into another
            // position, loses its bottom separator.
            holder.bottomSeparator?.visibility = View.GONE
        }
    }
}
