/*
 * Shows one day's prepping and thawing schedule as a row of RecyclerView cells, each with a time,
 * activity type, sorted product names, a done/total count and a round progress button. Each row's
 * status comes from matching the schedule's uniqueId against scheduleKey in the count list, then
 * comparing the schedule's date with today's midnight and the elapsed hours with a threshold read
 * once at construction. Pressing a row's progress area reports the row, its schedule and its
 * status through StartPreppingThawingInterface, which must be set first or the press only
 * recolours the button.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.github.lzyzsd.circleprogress.DonutProgress
import com.bridabex.goops.R
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.entity.PreppingThawingScheduleCount
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.manager.UserDefaultManager
import com.bridabex.goops.parameters.Parameters
import com.bridabex.goops.utilities.AppSharedPreferences
import com.bridabex.goops.utilities.PreppingStatus
import com.bridabex.goops.utilities.ScreenUtils
import com.bridabex.goops.utilities.TimeDateUtils
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.usDefault

import java.util.Calendar
import java.util.Locale

import kotlin.math.min

/**
 * closestToNow is the position highlighted in green, but only while isToday is true;
 * preppingThawingScheduleCount holds the progress entries that drive the count text, timer and
 * status of every row.
 */
class PreppingThawingScheduleDailyAdapter(private val context: Context, private val preppingThawingList: java.util.ArrayList<PreppingThawingScheduleModel>, private var closestToNow: Int, private var isToday: Boolean, private var preppingThawingScheduleCount: java.util.ArrayList<PreppingThawingScheduleCount>) : RecyclerView.Adapter<PreppingThawingScheduleDailyAdapter.ViewHolder>() {
    /**
     * Reference date passed to getDateFromPrepObj; if nothing sets it before binding,
     * getScheduleStatus fills it once with the current time and keeps it for later rows.
     */
    var currentWeekCalendar: Calendar? = null
    private var startPreppingThawingInterface: StartPreppingThawingInterface? = null
    /**
     * Hours after the scheduled time beyond which a row counts as Incomplete; null turns that
     * check off.
     */
    private val threshold: Int?

    fun setStartPreppingThawingInterface(startPreppingThawingInterface: StartPreppingThawingInterface) {
        this.startPreppingThawingInterface = startPreppingThawingInterface
    }

    /**
     * Holds no view references, so every bind looks each child view up again with findViewById.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * Every row but the last shows a separator.
         */
        holder.itemView.findViewById<View>(R.id.separator).visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
        if (position == closestToNow && isToday) {
            holder.itemView.findViewById<View>(R.id.mOverlay).visibility = View.GONE
            // The green highlight and hidden overlay are set only for the row closest to now on
            // today's view; every other row gets the grey time and a visible overlay.
            holder.itemView!!.findViewById<TextView>(R.id.time).setBackgroundColor(ContextCompat.getColor(context, R.color.weekly_todays_green))
        } else {
            holder.itemView.findViewById<View>(R.id.mOverlay).visibility = View.VISIBLE
            holder.itemView!!.findViewById<TextView>(R.id.time).setBackgroundColor(ContextCompat.getColor(context, R.color.grey_8))
        }
        val time = holder.itemView!!.findViewById<TextView>(R.id.time)
        /**
         * Typefaces are reset on every bind because recycled rows keep the styles of their
         * previous bind.
         */
        time.setTypeface(null, Typeface.NORMAL)
        holder.itemView.findViewById<TextView>(R.id.activity).setTypeface(null, Typeface.NORMAL)
        holder.itemView.findViewById<TextView>(R.id.quantity).setTypeface(null, Typeface.NORMAL)
        holder.itemView.findViewById<TextView>(R.id.activity).text = preppingThawingList[position].type
        val preppingThawingScheduleModel = preppingThawingList[position]
        val timeArray = preppingThawingScheduleModel.time?.split(" ")
        /**
         * A time without a space shows as it is. For example "7:30 PM" shows as "7:30pm".
         */
        val sequence: CharSequence = "${timeArray?.get(0) ?: ""}${timeArray?.getOrNull(1)?.lowercase(Locale.getDefault()) ?: ""}"
        val beginIndex = 0
        /**
         * The bold span covers only the first token, so "7:30 PM" becomes "7:30pm" with indexes 0
         * to 4 bold.
         */
        val endIndex = timeArray?.get(0)?.length ?: 0
        // Bold only the clock part, leaving the am/pm suffix regular
        val attrTime = SpannableStringBuilder(sequence)
        attrTime.setSpan(StyleSpan(Typeface.BOLD), beginIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        time.text = attrTime
        val ingredients = preppingThawingScheduleModel.productNames
        /**
         * The sorted list's text form has its brackets removed, so ["Eggs", "Beef"] shows as
         * "Beef, Eggs".
         */
        holder.itemView.findViewById<TextView>(R.id.ingredients).text = ingredients?.sortedBy { it }.toString().replace("[", "").replace("]", "")
        /**
         * Done/total count, such as "2/5"; a schedule with no count entry shows 0 done.
         */
        holder.itemView.findViewById<TextView>(R.id.quantity).text = "" + getScheduleCount(preppingThawingScheduleModel.uniqueId) + "/" + ingredients?.size
        val preppingThawingScheduleStatus = getScheduleStatus(preppingThawingScheduleModel)
        /**
         * Short labels (Start, InProgress timer, Skipped) use 16sp text and the longer Completed
         * and Incomplete labels use 10sp; only InProgress sets a non-zero progress.
         */
        if (preppingThawingScheduleStatus == PreppingStatus.Start) {
            holder.itemView!!.findViewById<DonutProgress>(R.id.progressBar).text = PreppingStatus.Start.label
            holder.itemView!!.findViewById<DonutProgress>(R.id.progressBar).setDonut_progress("0")
            holder.itemView!!.findViewById<DonutProgress>(R.id.progressBar).textSize = Utilities.convertSpToPixels(16f, context)
        } else if (preppingThawingScheduleStatus == PreppingStatus.Completed) {
            holder.itemView!!.findViewById<DonutProgress>(R.id.progressBar).text = PreppingStatus.Completed.label
            holder.itemView!!.findViewById<DonutProgress>(R.id.progressBar).setDonut_progress("0")
            holder.itemView!!.findViewById<DonutProgress>(R.id.progressBar).textSize = Utilities.convertSpToPixels(10f, context)
        } else if (preppingThawingScheduleStatus == PreppingStatus.Incomplete) {
            holder.itemView!!.findViewById<DonutProgress>(R.id.progressBar).text = PreppingStatus.Incomplete.label
            holder.itemView!!.findViewById<DonutProgress>(R.id.progressBar).setDonut_progress("0")
            holder.itemView!!.findViewById<DonutProgress>(R.id.progressBar).textSize = Utilities.convertSpToPixels(10f, context)
        } else if (preppingThawingScheduleStatus == PreppingStatus.InProgress) {
            holder.itemView!!.findViewById<DonutProgress>(R.id.progressBar).text = PreppingStatus.InProgress.label
            // With no created date the InProgress row keeps its label and its earlier progress
            // value.
            val scheduleCreatedDate = getScheduleCreatedDate(preppingThawingScheduleModel.uniqueId)
            if (scheduleCreatedDate != null) {
                val difference = System.currentTimeMillis() - scheduleCreatedDate
                // Hours are not wrapped at 24, so 5,430,000 ms elapsed shows "01:30" and
                // 90,000,000 ms shows "25:00".
                val hours = difference / 3600000
                val minutes = (difference / 60000 % 60).toInt()
                holder.itemView!!.findViewById<DonutProgress>(R.id.progressBar).text = String.format("%02d", hours) + ":" + String.format("%02d", minutes)
                holder.itemView!!.findViewById<DonutProgress>(R.id.progressBar).setDonut_progress(calculateTimerProgressPercentage(difference).toString())
            }
            holder.itemView!!.findViewById<DonutProgress>(R.id.progressBar).textSize = Utilities.convertSpToPixels(16f, context)
        } else if (preppingThawingScheduleStatus == PreppingStatus.Skipped) {
            holder.itemView!!.findViewById<DonutProgress>(R.id.progressBar).text = PreppingStatus.Skipped.label
            holder.itemView!!.findViewById<DonutProgress>(R.id.progressBar).setDonut_progress("0")
            holder.itemView!!.findViewById<DonutProgress>(R.id.progressBar).textSize = Utilities.convertSpToPixels(16f, context)
        }
        /**
         * An unscheduled row takes priority, then prepping rows split into morning or evening
         * images by time, and anything else gets the thawing image.
         */
        val image = preppingThawingScheduleModel.let {
            if (it.unscheduled != null) {
                R.drawable.unscheduled_prepping
            } else if (!TextUtils.isEmpty(it.activity) && it.activity == Parameters.PREPPING_TYPE) {
                if (TimeDateUtils.morningPrepping(it.time)) {
                    R.drawable.morning_prepping
                } else {
                    R.drawable.evening_prepping
                }
            } else {
                R.drawable.daily_thawing
            }
        }
        holder.itemView.findViewById<ImageView>(R.id.activityImage).setImageDrawable(ContextCompat.getDrawable(context, image))
        holder.itemView.findViewById<ImageView>(R.id.activityImage).visibility = View.VISIBLE
        /**
         * Returning true consumes the whole gesture, so UP or CANCEL still arrives to restore the
         * colours after DOWN inverts them.
         */
        holder.itemView.findViewById<RelativeLayout>(R.id.progressLayout).setOnTouchListener { _: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                holder.itemView!!.findViewById<DonutProgress>(R.id.progressBar).setTextColor(ContextCompat.getColor(context, R.color.black))
                holder.itemView!!.findViewById<DonutProgress>(R.id.progressBar).setInnerBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
            } else if (event.action == MotionEvent.ACTION_DOWN) {
                holder.itemView!!.findViewById<DonutProgress>(R.id.progressBar).setTextColor(ContextCompat.getColor(context, R.color.white))
                holder.itemView.findViewById<DonutProgress>(R.id.progressBar).setInnerBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
                // The callback fires on DOWN, not on release, using the position and status
                // captured when this row was bound.
                startPreppingThawingInterface?.onStart(position, preppingThawingList[position], preppingThawingScheduleStatus)
            }
            true
        }
    }

    /**
     * Linear search that returns the first matching entry's count, or 0 when no entry matches.
     */
    private fun getScheduleCount(uniqueId: String): Int {
        for (preppingThawingScheduleCount in preppingThawingScheduleCount) {
            if (preppingThawingScheduleCount.scheduleKey == uniqueId) {
                return preppingThawingScheduleCount.count
            }
        }
        return 0
    }

    /**
     * Same search as getScheduleCount, returning null when no entry matches.
     */
    private fun getScheduleCreatedDate(uniqueId: String): Long? {
        for (preppingThawingScheduleCount in preppingThawingScheduleCount) {
            if (preppingThawingScheduleCount.scheduleKey == uniqueId) {
                return preppingThawingScheduleCount.createdDate
            }
        }
        return null
    }

    /**
     * Only stores the values; rows change only when the adapter is rebound, so the caller has to
     * trigger a refresh.
     */
    fun setClosestToNow(closestPosition: Int, isToday: Boolean) {
        closestToNow = closestPosition
        this.isToday = isToday
    }

    override fun getItemCount(): Int {
        return preppingThawingList!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_prepping_thawing_daily, parent, false)
        // Cells share the screen width, at most four across: on a 1080 px screen, six items give
        // 270 px each and two items give 540 px.
        view.layoutParams.width = ScreenUtils.getScreenWidth(context!!) / min(itemCount, 4)
        return ViewHolder(view)
    }

    // Elapsed time as a percentage of the prepping time limit, which is given in hours
    private fun calculateTimerProgressPercentage(difference: Long): Int {
        // The limit is in hours, so a 4-hour limit is 14,400,000 ms, and 7,200,000 ms elapsed
        // gives 50; time past the limit gives values over 100.
        return (difference * 100 / (AppSharedPreferences.getInstance(context).getPreppingTimeLimit() * 3600000)).toInt()
    }

    /**
     * A schedule with a count entry is Completed when every product is done, Incomplete when dated
     * before today or past the threshold, and InProgress otherwise. A schedule with no entry is
     * Skipped when dated before today, Incomplete past the threshold, and Start otherwise. For
     * example, with a threshold of 3, a schedule at 8:00 today checked at 12:00 is 4 hours past
     * and becomes Incomplete.
     */
    private fun getScheduleStatus(preppingThawingScheduleModel: PreppingThawingScheduleModel): PreppingStatus {
        if (currentWeekCalendar == null) {
            currentWeekCalendar = Calendar.getInstance(Locale.getDefault().usDefault())
        }
        for (preppingThawingScheduleCount in preppingThawingScheduleCount) {
            if (preppingThawingScheduleCount.scheduleKey == preppingThawingScheduleModel.uniqueId) {
                // A null product list never equals the count, so such a schedule never shows as
                // Completed.
                if (preppingThawingScheduleModel.productNames?.size == preppingThawingScheduleCount.count) {
                    return PreppingStatus.Completed
                }
                // Started schedules from before today, or past the timer threshold, are incomplete
                if (preppingThawingScheduleModel.date != null && currentWeekCalendar!!.time != null) {
                    val preppingDate = PreppingThawingManager.getDateFromPrepObj(preppingThawingScheduleModel, currentWeekCalendar!!.time)
                    // Dates from today onward are measured against the threshold; earlier dates
                    // are never treated as in progress.
                    if (preppingDate.time >= TimeDateUtils.getTodayMidnight()) {
                        val difference = System.currentTimeMillis() - preppingDate.time
                        val hours = difference.toDouble() / 1000 / 3600
                        if (threshold != null && hours > threshold) {
                            return PreppingStatus.Incomplete
                        }
                    } else {
                        return PreppingStatus.Incomplete
                    }
                }
                // Also reached when the schedule has no date, so an undated started schedule stays
                // InProgress.
                return PreppingStatus.InProgress
            }
        }
        // Never-started schedules from before today are skipped
        if (preppingThawingScheduleModel.date != null && currentWeekCalendar!!.time != null) {
            val preppingDate = PreppingThawingManager.getDateFromPrepObj(preppingThawingScheduleModel, currentWeekCalendar!!.time)
            // For an unstarted schedule an earlier date means Skipped rather than Incomplete, and
            // a future time gives negative hours that never pass the threshold.
            if (preppingDate.time >= TimeDateUtils.getTodayMidnight()) {
                val difference = System.currentTimeMillis() - preppingDate.time
                val hours = difference.toDouble() / 1000 / 3600
                if (threshold != null && hours > threshold) {
                    return PreppingStatus.Incomplete
                }
            } else {
                return PreppingStatus.Skipped
            }
        }
        return PreppingStatus.Start
    }

    /**
     * Implemented by the screen that starts, resumes or views a schedule after a press.
     */
    interface StartPreppingThawingInterface {
        fun onStart(position: Int, preppingThawingScheduleModel: PreppingThawingScheduleModel, preppingScheduleStatus: PreppingStatus)
    }

    init {
        // The safe cast leaves threshold null when the stored value is missing or not an Int.
        threshold = UserDefaultManager.getSyncUserDefault("USER_DEFAULTS_PREPPING_TIMER") as? Int
    }
}
