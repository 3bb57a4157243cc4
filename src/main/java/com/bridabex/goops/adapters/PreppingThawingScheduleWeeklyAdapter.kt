/*
 * Fills a RecyclerView with one row per prepping or thawing schedule entry for a single week, plus
 * a sticky header built from the same row layout. Each row shows the entry's fields, a resolved
 * date or a today label, a done/required quantity from the matching count record, and a status.
 * The status comes from comparing that count with the required quantity, and the entry's date with
 * today's midnight. Tapping the status cell passes the position, entry and computed status to the
 * listener. The row at closestToNow is highlighted only while isThisWeek is true.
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

import stickyheader.StickyHeaderAdapter

import com.bridabex.goops.R
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.entity.PreppingThawingScheduleCount
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.parameters.Parameters
import com.bridabex.goops.utilities.formatToMMDDYY
import com.bridabex.goops.utilities.usDefault
import com.bridabex.goops.utilities.PreppingStatus
import com.bridabex.goops.utilities.TimeDateUtils

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * preppingThawingScheduleCount holds the per-entry progress records looked up by scheduleKey, and
 * currentWeekCalendar anchors the day numbers stored in each entry's date to real dates of the
 * shown week.
 */
class PreppingThawingScheduleWeeklyAdapter(
    private val context: Context,
    private val preppingThawingList: ArrayList<PreppingThawingScheduleModel>,
    private var closestToNow: Int,
    private var isThisWeek: Boolean,
    private val preppingThawingScheduleCount:ArrayList<PreppingThawingScheduleCount>,
    var currentWeekCalendar: Calendar
) : RecyclerView.Adapter<PreppingThawingScheduleWeeklyAdapter.ViewHolder>(),
    StickyHeaderAdapter<PreppingThawingScheduleWeeklyAdapter.HeaderHolder> {
    /**
     * Captured once in init, so the TODAY label compares against the day the adapter was built,
     * not the day a row is bound.
     */
    private var todaysDate: String? = null

    /**
     * Stays null until setStartPreppingThawingInterface is called; status taps before that do
     * nothing.
     */
    private var startPreppingThawingInterface: StartPreppingThawingInterface? = null

    init {
        todaysDate = Date().formatToMMDDYY()
    }

    fun setStartPreppingThawingInterface(startPreppingThawingInterface: StartPreppingThawingInterface) {
        this.startPreppingThawingInterface = startPreppingThawingInterface
    }


    /**
     * attachToRoot is false because the RecyclerView attaches the row itself; the parent is passed
     * only so layout params resolve.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_prepping_thawing_weekly, parent, false)
        return ViewHolder(view)
    }

    /**
     * Every styled property is set on each bind because RecyclerView reuses row views, and a
     * recycled view would otherwise keep the previous row's typeface, colors or icon.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.type).setTypeface(null, Typeface.NORMAL)
        holder.itemView.findViewById<TextView>(R.id.time).setTypeface(null, Typeface.NORMAL)
        holder.itemView.findViewById<TextView>(R.id.date).setTypeface(null, Typeface.NORMAL)
        holder.itemView.findViewById<TextView>(R.id.activity).setTypeface(null, Typeface.NORMAL)
        holder.itemView.findViewById<TextView>(R.id.quantity).setTypeface(null, Typeface.NORMAL)
        holder.itemView.findViewById<TextView>(R.id.status).setTypeface(null, Typeface.NORMAL)

        holder.itemView.findViewById<TextView>(R.id.type).text =
            preppingThawingList[position].type
        holder.itemView.findViewById<TextView>(R.id.activity).text =
            preppingThawingList[position].activity
        holder.itemView.findViewById<TextView>(R.id.status).text =
            preppingThawingList[position].status
        holder.itemView.findViewById<TextView>(R.id.time).text =
            preppingThawingList[position].time
        // date holds a day number as a string; a null date is treated as 0, and a non-numeric
        // string makes toInt throw NumberFormatException.
        val date = preppingThawingList[position].date
        val showDate: Boolean = preppingThawingList[position].showDate
        // This is "today" only when the day number, resolved against the shown week, equals
        // today's date as formatted by formatToMMDDYY.
        val todays = showDate && PreppingThawingManager.getDateFromDayNumber(
            date?.toInt() ?: 0,
            currentWeekCalendar.time
        ).formatToMMDDYY() == todaysDate
        // When showDate is false, the date cell is blanked rather than left with the text of a
        // recycled row.
        if (showDate) {
            if (todays) {
                holder.itemView.findViewById<TextView>(R.id.date).text =
                    context.getString(R.string.today_caps)
            } else {
                holder.itemView.findViewById<TextView>(R.id.date).text =
                    PreppingThawingManager.getDateFromDayNumber(
                        preppingThawingList[position].date?.toInt() ?:0,
                        currentWeekCalendar.time
                    ).formatToMMDDYY()
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.date).text =
                ""
        }
        // Shows progress as count/required; for example, a count record of 2 and quantity "5"
        // gives "2/5", and no matching record gives "0/5".
        holder.itemView.findViewById<TextView>(R.id.quantity).text =  getScheduleCount(preppingThawingList[position].uniqueId).toString() +
                "/" + preppingThawingList[position].quantity
        // Only an activity equal to PREPPING_TYPE gets the green icon; any other value, including
        // null or empty, falls through to the blue one.
        if (!TextUtils.isEmpty(preppingThawingList[position].activity)
            && preppingThawingList[position].activity == Parameters.PREPPING_TYPE)
            holder.itemView.findViewById<ImageView>(R.id.activityImage).setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.prepping_green
                )
            ) else
            holder.itemView.findViewById<ImageView>(R.id.activityImage).setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.prepping_blue
                )
            )
        // The header binding sets this icon to GONE on its own view; rows set it VISIBLE
        // explicitly on every bind.
        holder.itemView.findViewById<ImageView>(R.id.activityImage).visibility = View.VISIBLE

        holder.itemView.findViewById<TextView>(R.id.status)
            .setTextColor(ContextCompat.getColor(context, R.color.orange))

        val preppingThawingModel = preppingThawingList[position]
        // Computed once per bind and reused both for the label and for the click callback, so the
        // callback receives the same status the row displays.
        val preppingScheduleStatus = getScheduleStatus(preppingThawingModel)
        if (preppingScheduleStatus == PreppingStatus.Start) {
            holder.itemView.findViewById<TextView>(R.id.status).text =
                PreppingStatus.Start.label
        } else if (preppingScheduleStatus == PreppingStatus.Completed) {
            holder.itemView.findViewById<TextView>(R.id.status).text =
                PreppingStatus.Completed.label
        } else if (preppingScheduleStatus == PreppingStatus.Incomplete) {
            holder.itemView.findViewById<TextView>(R.id.status).text =
                PreppingStatus.Incomplete.label
        } else if (preppingScheduleStatus == PreppingStatus.InProgress) {
            holder.itemView.findViewById<TextView>(R.id.status).text =
                PreppingStatus.InProgress.label
        } else if (preppingScheduleStatus == PreppingStatus.Skipped) {
            holder.itemView.findViewById<TextView>(R.id.status).text =
                PreppingStatus.Skipped.label
        }
        // A new listener replaces the previous one on each bind; it carries the position and
        // status captured at this bind.
        holder.itemView.findViewById<TextView>(R.id.status).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                if (startPreppingThawingInterface != null) {
                    startPreppingThawingInterface?.onStart(position, preppingThawingList[position], preppingScheduleStatus)
                }
            }
        })

        // colorRes paints the separators and bColorRes the cell backgrounds. For example, with
        // closestToNow = 3 and isThisWeek true, row 3 gets green cells and green separators, while
        // every other row gets white cells and light grey separators. With isThisWeek false, no
        // row is highlighted.
        val colorRes = if (position == closestToNow && isThisWeek) R.color.bread_forecasting_green else R.color.light_grey

        val bColorRes = if (position == closestToNow && isThisWeek) R.color.weekly_todays_green else R.color.white

        holder.itemView.findViewById<TextView>(R.id.type)
            .setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    bColorRes
                )
            )
        holder.itemView.findViewById<TextView>(R.id.time)
            .setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    bColorRes
                )
            )
        holder.itemView.findViewById<TextView>(R.id.date)
            .setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    bColorRes
                )
            )
        holder.itemView.findViewById<TextView>(R.id.activity)
            .setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    bColorRes
                )
            )
        holder.itemView.findViewById<RelativeLayout>(R.id.quantityLinear)
            .setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    bColorRes
                )
            )
        holder.itemView.findViewById<TextView>(R.id.quantity)
            .setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    bColorRes
                )
            )
        holder.itemView.findViewById<TextView>(R.id.status)
            .setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    bColorRes
                )
            )

        // The separators take the stronger colorRes, so the highlighted row is outlined as well as
        // filled.
        holder.itemView.findViewById<View>(R.id.topSeparator)
            .setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    colorRes
                )
            )
        holder.itemView.findViewById<View>(R.id.bottomSeparator)
            .setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    colorRes
                )
            )
    }

    /**
     * The row count follows the list passed in; the adapter never adds or removes entries itself.
     */
    override fun getItemCount(): Int {
        return preppingThawingList.size
    }

    /**
     * Reuses the row layout so header columns line up with row columns; onBindHeaderViewHolder
     * then restyles it as a header.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup): HeaderHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_prepping_thawing_weekly, parent, false)
        return HeaderHolder(view)
    }


    /**
     * Fills each column with its title string on a lighter grey background, bolds every cell and
     * hides the activity icon, which rows show.
     */
    override fun onBindHeaderViewHolder(holder: HeaderHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.type).text =
            context.getString(R.string.description)
        holder.itemView.findViewById<TextView>(R.id.date).text = context.getString(R.string.date)
        holder.itemView.findViewById<TextView>(R.id.time).text = context.getString(R.string.time)
        holder.itemView.findViewById<TextView>(R.id.activity).text =
            context.getString(R.string.activity)
        holder.itemView.findViewById<TextView>(R.id.quantity).text =
            context.getString(R.string.quantity)
        holder.itemView.findViewById<TextView>(R.id.status).text =
            context.getString(R.string.status_action)
        holder.itemView.findViewById<TextView>(R.id.type)
            .setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.lighter_grey
                )
            )
        holder.itemView.findViewById<TextView>(R.id.time)
            .setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.lighter_grey
                )
            )
        holder.itemView.findViewById<TextView>(R.id.date)
            .setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.lighter_grey
                )
            )
        holder.itemView.findViewById<TextView>(R.id.activity)
            .setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.lighter_grey
                )
            )
        holder.itemView.findViewById<RelativeLayout>(R.id.quantityLinear)
            .setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.lighter_grey
                )
            )
        holder.itemView.findViewById<TextView>(R.id.quantity)
            .setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.lighter_grey
                )
            )
        holder.itemView.findViewById<TextView>(R.id.status)
            .setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.lighter_grey
                )
            )

        holder.itemView.findViewById<TextView>(R.id.type).setTypeface(null, Typeface.BOLD)
        holder.itemView.findViewById<TextView>(R.id.time).setTypeface(null, Typeface.BOLD)
        holder.itemView.findViewById<TextView>(R.id.date).setTypeface(null, Typeface.BOLD)
        holder.itemView.findViewById<TextView>(R.id.activity).setTypeface(null, Typeface.BOLD)
        holder.itemView.findViewById<TextView>(R.id.quantity).setTypeface(null, Typeface.BOLD)
        holder.itemView.findViewById<TextView>(R.id.status).setTypeface(null, Typeface.BOLD)
        holder.itemView.findViewById<ImageView>(R.id.activityImage).visibility = View.GONE
    }

    /**
     * Only stores the values and does not notify the adapter, so the new highlight appears on rows
     * bound after the call.
     */
    fun setClosestToNow(closestPosition: Int, isToday: Boolean) {
        closestToNow = closestPosition
        isThisWeek = isToday
    }

    /**
     * Every position reports header id 0, so the whole list forms one header group.
     */
    override fun getHeaderId(position: Int): Long {
        return 0
    }

    /**
     * Holds no cached views; every bind looks each cell up again with findViewById.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Receives the row position, its entry and the status computed for that row when it was bound.
     */
    interface StartPreppingThawingInterface {
        fun onStart(position: Int, preppingThawingScheduleModel: PreppingThawingScheduleModel, preppingScheduleStatus: PreppingStatus)
    }

    /**
     * Linear scan where the first record whose scheduleKey equals uniqueId wins, so later
     * duplicates are ignored; no match gives 0. Kotlin's == lets a null uniqueId match a record
     * with a null scheduleKey.
     */
    private fun getScheduleCount(uniqueId: String?): Int {
        for(preppingThawingScheduleCount in preppingThawingScheduleCount) {
            if (preppingThawingScheduleCount.scheduleKey == uniqueId) {
                return preppingThawingScheduleCount.count
            }
        }
        return 0
    }


    /**
     * Status decision table. With a matching count record, a count equal to the quantity gives
     * Completed, a date before today's midnight gives Incomplete, and anything else gives
     * InProgress. Without a record, a past date gives Skipped and anything else gives Start. For
     * example, with quantity "4", a count of 4 gives Completed, a count of 1 on a day resolving to
     * yesterday gives Incomplete, and no record for tomorrow gives Start.
     */
    private fun getScheduleStatus(preppingThawingScheduleModel: PreppingThawingScheduleModel): PreppingStatus {
        if (currentWeekCalendar == null) {
            currentWeekCalendar = Calendar.getInstance(Locale.getDefault().usDefault())
        }
        for(preppingThawingScheduleCount in preppingThawingScheduleCount) {
            if (preppingThawingScheduleCount.scheduleKey == preppingThawingScheduleModel.uniqueId) {
                // A null quantity yields null, which never equals the Int count, so such an entry
                // can reach Incomplete or InProgress but never Completed.
                if (preppingThawingScheduleModel.quantity?.toInt() == preppingThawingScheduleCount.count) {
                    return PreppingStatus.Completed
                } else if (preppingThawingScheduleModel.date?.toInt() != null
                    && currentWeekCalendar.time != null
                    && PreppingThawingManager.getDateFromDayNumber(
                        preppingThawingScheduleModel.date?.toInt()
                        ?: 0, currentWeekCalendar.time).time < TimeDateUtils.getTodayMidnight()
                ) {
                    return PreppingStatus.Incomplete
                } else {
                    return PreppingStatus.InProgress
                }
            }
        }
        // Runs only when no count record matched and uses the same past-date test as above; a null
        // date fails it, so an entry without a date and without a record is Start.
        if (preppingThawingScheduleModel.date?.toInt() != null
            && currentWeekCalendar.time != null
            && PreppingThawingManager.getDateFromDayNumber(
                preppingThawingScheduleModel.date?.toInt()
                    ?: 0, currentWeekCalendar.time).time < TimeDateUtils.getTodayMidnight()
        ) {
            return PreppingStatus.Skipped
        } else {
            return PreppingStatus.Start
        }
    }
}
