/*
 * Lists prepping and thawing schedule settings in a RecyclerView with a sticky header, where the
 * header and the rows look up the same view ids so their columns line up. Two flags shape the
 * layout: expanded, fixed at construction, and the prep-only license, read once when the adapter
 * is built. The header gets column titles, and each row gets its name, formatted time, translated
 * activity, day names and product count. Tapping a row's edit action passes that row's item to the
 * callback through onSettingsLoaded.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.callbacks.PreppingSettingsCallback
import com.bridabex.goops.DimenResources
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.entity.PreppingSettingsItem
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.utilities.TimeDateUtils
import com.bridabex.goops.utilities.ThawState
import com.bridabex.goops.utilities.formatToTimeDefault
import com.bridabex.goops.utilities.convertStringToDateHHMMA
import stickyheader.StickyHeaderAdapter

class PreppingSettingsAdapter(
    private val context: Context,
    private val items: ArrayList<PreppingSettingsItem>?,
    private val expanded: Boolean,
    private val onPreppingSettingSelectListener: PreppingSettingsCallback
): RecyclerView.Adapter<PreppingSettingsAdapter.PreppingRowViewHolder>(), StickyHeaderAdapter<PreppingSettingsAdapter.PreppingHeaderViewHolder> {
    override fun getItemCount(): Int {
        return items?.count() ?: 0
    }

    /**
     * Every position returns the same id, 0, so the whole list shares one header.
     */
    override fun getHeaderId(position: Int): Long {
        return 0
    }

    /**
     * Read once while the adapter is constructed, so a license change afterwards needs a new
     * adapter before the layout changes.
     */
    private val prepOnlyLicense = LicensingInfo.getPrepOnlyLicense()

    override fun onBindViewHolder(holder: PreppingRowViewHolder, position: Int) {
        bindRow(holder, position)
    }

    override fun onBindHeaderViewHolder(holder: PreppingHeaderViewHolder, position: Int) {
        bindHeader(holder, position)
    }

    /**
     * Sets the header's column titles, then applies the same expanded and prep-only layout rules
     * as bindRow, so the header columns match the row columns.
     */
    fun bindHeader(holder: PreppingHeaderViewHolder, position: Int) {

        // In the prep-only expanded layout the name column gets 3.75 + 4.5 = 8.25 weight.
        val defaultWeight = 3.75f

        holder.nameView?.text = context.getString(StringResources2.name)
        holder.timeView?.text = context.getString(StringResources2.time)
        holder.activityView?.text = context.getString(StringResources2.activity)
        holder.daysView?.text = context.getString(StringResources2.days)
        holder.quantityView?.text = context.getString(StringResources2.quantity)

        // The collapsed header centers the name and pads it on all sides with the unit_10
        // dimension, which getDimension returns in pixels and toInt truncates. All column titles
        // are then made bold.
        if (!expanded) {
            holder.nameView?.gravity =
                Gravity.CENTER

            val padding = context.resources.getDimension(DimenResources.unit_10).toInt()
            val defaultPadding = padding
            holder.nameView?.setPadding(defaultPadding, padding, defaultPadding, padding)

            holder.nameView?.setTypeface(null, Typeface.BOLD)
            holder.timeView?.setTypeface(null, Typeface.BOLD)
            holder.activityView?.setTypeface(null, Typeface.BOLD)
            holder.daysView?.setTypeface(null, Typeface.BOLD)
            holder.quantityView?.setTypeface(null, Typeface.BOLD)
            holder.actionView?.setTypeface(null, Typeface.BOLD)
        }

        // The quantity column exists only in the expanded layout.
        holder.quantityView?.visibility =
            if (expanded) View.VISIBLE else View.GONE

        // The header never shows the activity image; bindRow makes it visible on rows.
        holder.activityImage?.visibility =
            View.GONE

        // For a prep-only license, expanded mode left-aligns the name column, widens it to weight
        // 8.25 and sets the time, rowLayout and days weights to 0 so the name takes their space.
        // Collapsed mode blanks the time and days titles. All three separators are hidden in both
        // modes. The casts require these views to exist and to sit in a LinearLayout; otherwise
        // the cast throws.
        if (prepOnlyLicense) {
            if (expanded) {
                (holder.nameView?.layoutParams as LinearLayout.LayoutParams).weight =
                    defaultWeight + 4.5f
                holder.nameView?.gravity =
                    Gravity.START or Gravity.CENTER_VERTICAL
                // The left padding is 100 raw pixels, not a dimension resource.
                holder.nameView?.setPadding(100, 0, 0, 0)
                (holder.timeView?.layoutParams as LinearLayout.LayoutParams).weight =
                    0f
                (holder.rowLayout?.layoutParams as LinearLayout.LayoutParams).weight =
                    0f
                (holder.daysView?.layoutParams as LinearLayout.LayoutParams).weight =
                    0f
            } else {
                holder.daysView?.text = ""

                holder.timeView?.text = ""
            }

            holder.separatorOne?.visibility =
                View.GONE

            holder.separatorThree?.visibility =
                View.GONE

            holder.separatorTwo?.visibility =
                View.GONE
        }
    }

    /**
     * Reads the item at position several times and falls back to empty or default text for a
     * missing item, name or days.
     */
    fun bindRow(holder: PreppingRowViewHolder, position: Int) {

        holder.nameView?.text = items?.get(position)?.name ?: ""

        // The time string is parsed with convertStringToDateHHMMA and then formatted with
        // formatToTimeDefault(true). A null time, or a parse that returns null, leaves the time
        // text null.
        val date = items?.get(position)?.time?.let { it.convertStringToDateHHMMA() }
        val formattedDate = date?.let { it.formatToTimeDefault(true) }

        holder.timeView?.text = formattedDate
        // The label test is a case-sensitive substring check for "Prepping". Any other value,
        // including null, gets the thawing label. The icon below uses a different,
        // case-insensitive equality test.
        holder.activityView?.text = if(items?.get(position)?.activity?.contains("Prepping") == true) {
            context.getString(StringResources2.type_prepping_translated)
        } else {
            context.getString(StringResources2.type_thawing_translated)
        }

        holder.activityView?.visibility = if (expanded) View.VISIBLE else View.GONE

        val days = items?.get(position)?.days
        // Each day index is turned into a name by TimeDateUtils.getDayNameTranslated and the names are joined.
        // For indices [1, 3] with names A and B, expanded gives "A B" and collapsed gives "A, B".
        // Null days give an empty field.
        val daysNames = if (days != null) {
            val intListToIndices = ArrayList<String>()
            val selectedIndices = mutableListOf<Int>()

            val daysList = mutableListOf<Int>()
            for (item in days) {
                if (!TextUtils.isEmpty(item.toString())) {
                    daysList.add(item)
                }
            }

            for (index in daysList) {
                selectedIndices.add(index)
            }

            for (index in selectedIndices) {
                intListToIndices.add(TimeDateUtils.getDayNameTranslated(context, index, true))
            }

            val delimiter = if(expanded) " " else ", "
            intListToIndices.joinToString(delimiter)
        } else {
            ""
        }

        holder.daysView?.text = daysNames

        // Collapsed rows prefix the count with the quantity label, so three product keys show as
        // "<quantity>: 3", while expanded rows show just "3". A null item or key list is printed
        // as null through the string template.
        val amountText = if (expanded){
            ""
        } else {
            context.getString(StringResources2.quantity) +": "
        }

        holder.quantityView?.text = amountText + "${items?.get(position)?.productKeys?.size}"
        holder.actionView?.text = context.resources.getString(StringResources2.edit_action)
        val color = ContextCompat.getColor(
            context,
            com.bridabex.goops.ColorResourceIds.prepping_settings_edit_action
        )
        holder.actionView?.setTextColor(color)

        // The prepping icon is chosen only when the activity equals ThawState.PREPPING's text,
        // ignoring case. Every other value gets the daily thawing icon.
        if (items?.get(position)?.activity.equals(ThawState.PREPPING.toString(), true)) {
                holder.activityImage?.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.unscheduled_prepping))
        } else {
            ContextCompat.getDrawable(context, DrawableResources.daily_thawing)
                .let {
                    holder.activityImage?.setImageDrawable(it)
                }
        }

        holder.activityImage?.visibility = View.VISIBLE

        // Uses the position captured when the row was bound and sends the item found there at
        // click time.
        holder.actionView?.setOnClickListener {
            val index = position
            val item =  items?.get(index)
            onPreppingSettingSelectListener.onSettingsLoaded(item)
        }

        val defaultWeight = 3.75f
        // Repeats the header's prep-only layout so the row columns keep lining up with the header.
        if (prepOnlyLicense) {
            if (expanded) {
                (holder.nameView?.layoutParams as LinearLayout.LayoutParams).weight =
                    defaultWeight + 4.5f
                holder.nameView?.gravity =
                    Gravity.START or Gravity.CENTER_VERTICAL
                holder.nameView?.setPadding(100, 0, 0, 0)
                (holder.timeView?.layoutParams as LinearLayout.LayoutParams).weight =
                    0f
                (holder.rowLayout?.layoutParams as LinearLayout.LayoutParams).weight =
                    0f
                (holder.daysView?.layoutParams as LinearLayout.LayoutParams).weight =
                    0f
            } else {
                // This must run after the fills above, because it blanks the quantity, time and
                // days already set for collapsed prep-only rows. Moving it earlier would let those
                // fills show again.
                holder.quantityView?.text = ""

                holder.timeView?.text = ""

                holder.daysView?.text = ""
            }

            holder.separatorOne?.visibility =
                View.GONE

            holder.separatorThree?.visibility =
                View.GONE

            holder.separatorTwo?.visibility =
                View.GONE
        }

    }

    /**
     * The header and row layouts differ, but both holders query the same ids. Ids a layout lacks
     * come back as null views, so the holder fields are nullable.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup): PreppingHeaderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.row_prepping_schedule_setting_header, parent, false)
        return PreppingHeaderViewHolder(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreppingRowViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.row_prepping_schedule_setting, parent, false)
        return PreppingRowViewHolder(view)
    }

    inner class PreppingHeaderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val nameView: TextView? = itemView.findViewById(ResourceIds.preppingThawingSettingName)
        val timeView: TextView? = itemView.findViewById(ResourceIds.preppingThawingSettingTime)
        val activityView: TextView? = itemView.findViewById(ResourceIds.preppingThawingSettingActivity)
        val daysView: TextView? = itemView.findViewById(ResourceIds.preppingThawingSettingDays)
        val quantityView: TextView? = itemView.findViewById(ResourceIds.preppingThawingSettingQuantity)
        val rowLayout: RelativeLayout? = itemView.findViewById(ResourceIds.preppingThawingSettingRL)
        val actionView: TextView? = itemView.findViewById(ResourceIds.preppingThawingSettingAction)
        val activityImage: ImageView? = itemView.findViewById(ResourceIds.preppingThawingSettingActivityImage)
        val separatorOne: View? = itemView.findViewById(ResourceIds.separatorOne)
        val separatorTwo: View? = itemView.findViewById(ResourceIds.separatorTwo)
        val separatorThree: View? = itemView.findViewById(ResourceIds.separatorThree)
    }

    inner class PreppingRowViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val nameView: TextView? = itemView.findViewById(ResourceIds.preppingThawingSettingName)
        val timeView: TextView? = itemView.findViewById(ResourceIds.preppingThawingSettingTime)
        val activityView: TextView? = itemView.findViewById(ResourceIds.preppingThawingSettingActivity)
        val daysView: TextView? = itemView.findViewById(ResourceIds.preppingThawingSettingDays)
        val quantityView: TextView? = itemView.findViewById(ResourceIds.preppingThawingSettingQuantity)
        val rowLayout: RelativeLayout? = itemView.findViewById(ResourceIds.preppingThawingSettingRL)
        val actionView: TextView? = itemView.findViewById(ResourceIds.preppingThawingSettingAction)
        val activityImage: ImageView? = itemView.findViewById(ResourceIds.preppingThawingSettingActivityImage)
        val separatorOne: View? = itemView.findViewById(ResourceIds.separatorOne)
        val separatorTwo: View? = itemView.findViewById(ResourceIds.separatorTwo)
        val separatorThree: View? = itemView.findViewById(ResourceIds.separatorThree)
    }

}
