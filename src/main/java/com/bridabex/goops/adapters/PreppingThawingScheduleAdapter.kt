/*
 * Lists prepping and thawing schedule rows showing time, activity type and product quantity. While
 * binding, it works out each row's PreppingStatus from the matching count entry, the schedule's
 * date against today's midnight, and the elapsed start time against a stored hour threshold. That
 * status is handed to the listener when the row is tapped. The listener and the reference calendar
 * are mutable state set through setListener and setCalendar. The threshold is read once, when the
 * adapter is constructed.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.database.entity.sync.PreppingThawingSchedule
import com.bridabex.goops.entity.PreppingThawingScheduleCount
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.utilities.TimeDateUtils
import com.bridabex.goops.utilities.PreppingStatus
import com.bridabex.goops.utilities.usDefault
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class PreppingThawingScheduleAdapter(
    private val context: Context,
    private val preppingThawingList: ArrayList<PreppingThawingScheduleModel>,
    private val preppingThawingScheduleCount: ArrayList<PreppingThawingScheduleCount>,
    private val preppingThawingScheduleMap: Map<String, PreppingThawingSchedule>
) : RecyclerView.Adapter<PreppingThawingScheduleAdapter.ScheduleViewHolder>() {

    /**
     * Stays null until setListener is called, and taps are ignored until then.
     */
    private var listener: PreppingThawingScheduleListener? = null
    /**
     * Serves as the reference date for PreppingThawingManager.getScheduleDateTime. If it is still
     * null on the first status check, a default instance is created and kept.
     */
    private var calendar: Calendar? = null
    /**
     * A threshold in hours. If the setting is missing or is not an Int, isExpired always returns
     * false.
     */
    private val timerThreshold = AppSettings.getValueForKey("USER_DEFAULTS_PREPPING_TIMER", context) as? Int
    inner class ScheduleViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val separator: View? = itemView?.findViewById(ResourceIds.separator)
        val timeView: TextView? = itemView?.findViewById(ResourceIds.time)
        val activityView: TextView? = itemView?.findViewById(ResourceIds.activity)
        val quantityView: TextView? = itemView?.findViewById(ResourceIds.quantity)
        val rootView: RelativeLayout? = itemView?.findViewById(ResourceIds.parentRootView)
    }

    interface PreppingThawingScheduleListener {
        open fun onScheduleClick(position: Int, item: PreppingThawingScheduleModel, status: PreppingStatus)
    }


    /**
     * A count entry means work has begun. With a count: all products done gives Completed, no
     * date-time gives InProgress, a date before today's midnight gives Incomplete, and otherwise
     * the result is Incomplete if expired, else InProgress. Without a count: no date-time gives
     * Start, a past date gives Skipped, and otherwise the result is Incomplete if expired, else
     * Start.
     */
    private fun resolveStatus(item: PreppingThawingScheduleModel): PreppingStatus {
        // Ensure local fallback calendar exists
        if (calendar == null) {
            calendar = Calendar.getInstance(Locale.getDefault().usDefault())
        }

        // First check count-based status
        val count = preppingThawingScheduleCount.find { it.scheduleKey == item.uniqueId }
        if (count != null) {
            // Completed requires the number of product names to equal the counted total exactly. A
            // null productNames list never matches.
            if (item.productNames?.size == count.count) {
                return PreppingStatus.Completed
            }

            val calDate = item.date?.let { datePattern ->
                val scheduleDateTime = PreppingThawingManager.getScheduleDateTime(item, calendar?.time ?: return@let null)
                scheduleDateTime
            } ?: return PreppingStatus.InProgress

            // A schedule dated before today's midnight that has a count but not all products done is
            // Incomplete.
            if (calDate.time < TimeDateUtils.getTodayMidnight()) {
                return PreppingStatus.Incomplete
            }

            // A missing or zero start time falls back to the count's creation date
            val startTimeLong = preppingThawingScheduleMap[item.uniqueId]?.startTimeLong
            val scheduleStartTime = if (startTimeLong == null || startTimeLong == 0L) count.createdDate else startTimeLong

            return if (isExpired(scheduleStartTime)) PreppingStatus.Incomplete else PreppingStatus.InProgress
        } else {
            // No count entry case
            val calDate = item.date?.let { datePattern ->
                val scheduleDateTime = PreppingThawingManager.getScheduleDateTime(item, calendar?.time ?: return@let null)
                scheduleDateTime
            } ?: return PreppingStatus.Start

            if (calDate.time < TimeDateUtils.getTodayMidnight()) {
                return PreppingStatus.Skipped
            }

            // Try to get start time from the schedule map or fall back to the matching count's creation date
            var scheduleStartTime = preppingThawingScheduleMap[item.uniqueId]?.startTimeLong
            if (scheduleStartTime == null || scheduleStartTime == 0L) {
                preppingThawingScheduleCount.firstOrNull { it.scheduleKey == item.uniqueId }?.let {
                    scheduleStartTime = it.createdDate
                }
            }

            // An expired start time turns an untouched schedule into Incomplete rather than Start.
            return if (isExpired(scheduleStartTime)) PreppingStatus.Incomplete else PreppingStatus.Start
        }
    }

    private fun isExpired(startTimeLong: Long?): Boolean {
        val threshold = timerThreshold
        // A missing or zero start time never counts as expired.
        if (startTimeLong == null || startTimeLong == 0L) return false
        val diff = System.currentTimeMillis() - startTimeLong
        // Milliseconds are converted to fractional hours. For example, 9,000,000 ms is 2.5 hours,
        // which exceeds a threshold of 2. Because the test is strictly greater, exactly 2.0 hours
        // is not expired.
        val hours = diff.toDouble() / 1000 / 3600
        return threshold != null && hours > threshold
    }


    private fun handleClick(position: Int, status: PreppingStatus, view: View) {
        // The item is looked up again at tap time, but the status passed along is the one computed
        // at bind.
        listener?.onScheduleClick(position, preppingThawingList[position], status)
    }

    override fun getItemCount() = preppingThawingList.count()


    private fun bindScheduleItem(holder: ScheduleViewHolder, position: Int) {
        // The last row hides its separator.
        holder.separator?.visibility =
            if (position == itemCount - 1) View.GONE else View.VISIBLE

        // Recycled holders may carry other styling, so every field is reset to normal weight
        // first.
        holder.timeView?.setTypeface(null, Typeface.NORMAL)
        holder.activityView?.setTypeface(null, Typeface.NORMAL)
        holder.quantityView?.setTypeface(null, Typeface.NORMAL)

        holder.activityView?.text = preppingThawingList[position].type

        // Time is expected as an hour part and a meridian separated by a space. For example, "7:30
        // PM" becomes "7:30pm" with "7:30" in bold. Without a space the meridian is empty, and a
        // null time gives empty text with a zero-length span.
        val timeComponents = preppingThawingList[position].time?.split(" ")
        val hour = timeComponents?.get(0) ?: ""
        val meridian = timeComponents?.getOrNull(1)?.lowercase(Locale.getDefault()) ?: ""
        val time = "$hour$meridian"

        val spannable = SpannableStringBuilder(time)
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            timeComponents?.get(0)?.length ?: 0,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        holder.timeView?.text = spannable

        var quantity = preppingThawingList[position].quantity ?: ""
        // A blank quantity falls back to the number of product names, so three names show "3".
        if (quantity.isEmpty() ?: false) {
            val list = preppingThawingList[position].productNames
            quantity = "${list?.size ?: 0}"
        }
        val quantityString = "${context.getString(StringResources2.products_)} $quantity"

        holder.quantityView?.text = quantityString

        // The status reflects the clock at bind time, so a row that stays on screen keeps that
        // status until it is rebound.
        val status = resolveStatus(preppingThawingList[position])
        holder.rootView?.setOnClickListener { view ->
            handleClick(position, status, view)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        return ScheduleViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(LayoutIds.row_item_prepping_thawing_schedules, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        bindScheduleItem(holder, position)
    }

    fun setListener(preppingThawingScheduleInterface: PreppingThawingScheduleListener) {
        this.listener = preppingThawingScheduleInterface
    }

    /**
     * Passing null makes the next status check create a default calendar.
     */
    fun setCalendar(calendar: Calendar?) {
        this.calendar = calendar
    }


}
