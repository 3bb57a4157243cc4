/*
 * Shows one row per prepping or thawing schedule entry, with its time, products, completed count,
 * activity icon and a donut button whose label and progress depend on the entry's status.
 * Construction builds a set of product keys used for counting completed items and reads the
 * prepping timer hours once. Each bind computes a status through determinePreppingStatus, which
 * checks the injected schedule counts, the schedule map and the current calendar time. Touches on
 * the donut report the row, model and status to the start listener, and a bind reports the top
 * layout's height once it has been measured.
 */
package com.bridabex.goops.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.database.entity.sync.PreppingThawingSchedule
import com.bridabex.goops.entity.PreppingThawingScheduleCount
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.subventory.manager.ProductStockHelper
import com.bridabex.goops.subventory.manager.StoreManager2
import com.github.lzyzsd.circleprogress.DonutProgress
import com.bridabex.goops.utilities.TimeDateUtils
import com.bridabex.goops.utilities.PreppingStatus
import com.bridabex.goops.utilities.ScreenUtils
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.usDefault
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import app.config.AppConstants
import com.bridabex.goops.subventory.realm.product.ProductArea
import app.resources.ColorIds as SharedColors
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.math.min

/**
 * All schedule data arrives through the constructor and is only read here. Apart from the session
 * setters, nothing replaces it later, so callers must build a new adapter to show changed counts
 * or schedules.
 */
class PreppingThawingAdapter2(private val context: Context, private val preppingThawingList: ArrayList<PreppingThawingScheduleModel>,
                              private var currentSessionIndex: Int,
                              private var isCurrentSessionEnabled: Boolean,
                              private var scheduleCounts: ArrayList<PreppingThawingScheduleCount>,
                              private var scheduleMap: Map<String, PreppingThawingSchedule>,
                              private var completedItemsMap: Map<String, ArrayList<String>>,
                              private var useFixedItemWidth: Boolean) :
    RecyclerView.Adapter<PreppingThawingAdapter2.PreppingThawingViewHolder>() {
    private var startPreppingThawingListener: StartPreppingThawingListener? = null
    private var topLayoutListener: TopLayoutMeasurementListener? = null
    private var calendar: Calendar? = null
    /**
     * Keys are product keys cut at the first "@", so "abc@store1" becomes "abc".
     * countCompletedProducts checks only the keys, and later products with the same prefix
     * overwrite earlier ones.
     */
    private val completedProductNames = HashMap<String, String>()
    /**
     * Read once in init. Null when the setting is missing or not an Int, and in that case
     * isOverdue never reports overdue.
     */
    private var preppingTimerHours: Int? = null

    /**
     * Both sizes are in sp and are converted to pixels only when applied to the donut text.
     * Fixed-width mode raises them to 16 and 10.
     */
    private var titleTextSize = 10f
    private var subtitleTextSize = 8f

    init {
        val store = StoreManager2.getCurrentStore(context)
        val completedProducts = store?.let { ProductStockHelper.filterProductsByFlag(it, ProductArea.any) }
        if (completedProducts != null) {
            for (product in completedProducts as ArrayList<app.model.Product>) {
                // A key without "@" is stored whole, because split then returns the full key as
                // element 0.
                completedProductNames[product.key.split("@")[0]] = product.name
            }
        }

        // The safe cast turns any non-Int stored value into null instead of throwing.
        preppingTimerHours = AppSettings.getUserDefault("USER_DEFAULTS_PREPPING_TIMER") as? Int

        if (useFixedItemWidth) {
            titleTextSize = 16f
            subtitleTextSize = 10f
        }
    }

    interface StartPreppingThawingListener {
        fun onStartPreppingThawing(position: Int, preppingThawingScheduleModel: PreppingThawingScheduleModel, type: PreppingStatus)
    }

    interface TopLayoutMeasurementListener {
        fun onTopLayoutMeasured(height: Int)
    }

    /**
     * Every view is looked up as nullable, so a layout lacking one of these ids just skips the
     * matching updates.
     */
    inner class PreppingThawingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val separatorView: View? = view.findViewById(ResourceIds.separator)
        private val overlayView: View? = view.findViewById(ResourceIds.mOverlay)

        private val timeView: TextView? = view.findViewById(ResourceIds.time)
        private val activityView: TextView? = view.findViewById(ResourceIds.activity)
        private val quantityView: TextView? = view.findViewById(ResourceIds.quantity)
        private val ingredientsView: TextView? = view.findViewById(ResourceIds.ingredients)

        private val progressView: DonutProgress? = view.findViewById(ResourceIds.progressBar)

        private val topLayout: LinearLayout? = view.findViewById(ResourceIds.topLayout)

        private val activityImage: ImageView? = view.findViewById(ResourceIds.activityImage)
        private val progressLayout: RelativeLayout? = view.findViewById(ResourceIds.progressLayout)

        /**
         * Rows are recycled, so this sets separator, overlay, typefaces, texts, donut state, icon
         * and touch handling again on every bind.
         */
        fun bind(preppingThawingScheduleModel: PreppingThawingScheduleModel, position: Int) {
            // The last row hides its separator, so no line is drawn below the final entry.
            if (position == itemCount - 1) {
                separatorView?.visibility = View.GONE
            } else {
                separatorView?.visibility = View.VISIBLE
            }

            // Only the row at currentSessionIndex loses its overlay, and only while the session is
            // enabled. Every other row stays dimmed.
            if (position == currentSessionIndex && isCurrentSessionEnabled) {
                overlayView?.visibility = View.GONE

                if (useFixedItemWidth) {
                    timeView?.setBackgroundColor(ContextCompat.getColor(context, ColorResourceIds.prepping_schedule_current_session_marker))
                    timeView?.setTextColor(ContextCompat.getColor(context, ColorResourceIds.prepping_schedule_current_session_marker_text))
                }
            } else {
                overlayView?.visibility = View.VISIBLE

                if (useFixedItemWidth) {
                    timeView?.setBackgroundColor(ContextCompat.getColor(context, ColorResourceIds.prepping_schedule_other_session_marker))
                    timeView?.setTextColor(ContextCompat.getColor(context, ColorResourceIds.prepping_schedule_session_marker_text))
                }
            }

            // Resets the typeface because the time text gets its bold part from a span rather than
            // from the view.
            timeView?.setTypeface(null, Typeface.NORMAL)
            activityView?.setTypeface(null, Typeface.NORMAL)

            activityView?.text = preppingThawingScheduleModel.type
            // Splits "7:30 AM" into "7:30" and "AM", giving "7:30am" with only "7:30" bold. A null
            // time yields an empty string and a zero-length span.
            val formattedTime =
                preppingThawingScheduleModel.time?.split(" ")
            val mainTime: String = formattedTime?.get(0) ?: ""
            val suffix: String =
                formattedTime?.getOrNull(1)?.lowercase(Locale.ROOT) ?: ""
            val stringTime: String = mainTime + suffix
            val boldString = SpannableStringBuilder(stringTime)

            val bss = StyleSpan(Typeface.BOLD)
            boldString.setSpan(bss, 0, formattedTime?.get(0)?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            timeView?.text = boldString

            // Sorts the names and strips the list brackets, so ["Flour", "Eggs"] shows as "Eggs,
            // Flour".
            val data = preppingThawingScheduleModel.productNames?.sortedBy { it }
                .toString().replace("[", "").replace("]", "")
            ingredientsView?.text = data

            quantityView?.let {
                val completedProductCount = countCompletedProducts(preppingThawingScheduleModel)
                // Shows completed over total products, for example "2/5".
                val value = "$completedProductCount/${preppingThawingScheduleModel.productNames?.size}"
                it.text = StringBuilder(value)
            }

            // Every state except InProgress shows a donut at zero.
            val progressValue = 0
            val type: PreppingStatus = determinePreppingStatus(preppingThawingScheduleModel)
            if (type == PreppingStatus.Start) {
                progressView?.setText(context.getString(StringResources2.prepping_status_start))
                progressView?.setDonut_progress(Integer.toString(progressValue))
                progressView?.setTextSize(Utilities.convertSpToPixels(titleTextSize, context))
            } else if (type == PreppingStatus.Completed) {
                progressView?.setText(context.getString(StringResources2.prepping_status_completed))
                progressView?.setDonut_progress(Integer.toString(progressValue))
                progressView?.setTextSize(Utilities.convertSpToPixels(subtitleTextSize, context))
            } else if (type == PreppingStatus.Incomplete) {
                progressView?.setText(context.getString(StringResources2.prepping_status_incomplete))
                progressView?.setDonut_progress(Integer.toString(progressValue))
                progressView?.setTextSize(Utilities.convertSpToPixels(subtitleTextSize, context))
            } else if (type == PreppingStatus.InProgress) {
                progressView?.setText(context.getString(StringResources2.prepping_status_in_progress))
                // determinePreppingStatus returns InProgress only after finding a count whose key
                // matches this row. This lookup scans the same list in the same order, so it finds
                // that count and uses its createdDate as the start.
                getScheduleStartTime(preppingThawingScheduleModel)?.let {
                    val elapsedMillis = (System.currentTimeMillis() - it)
                    val hours = elapsedMillis / (1000 * 60 * 60)
                    // For 5,400,000 ms elapsed, hours is 1 and minutes is 30, so the label reads
                    // "01:30". Hours are not wrapped, so 26 hours shows as "26:xx".
                    val minutes = ((elapsedMillis / (1000 * 60)) % 60).toInt()

                    progressView?.let {
                        val formattedHours = String.format("%02d", hours)
                        val formattedMinutes = String.format("%02d", minutes)
                        val elapsedTime = "$formattedHours:$formattedMinutes"
                        it.setText(elapsedTime)
                    }

                    // This uses the limit from AppSharedPreferences, while isOverdue uses
                    // preppingTimerHours from AppSettings.
                    val percentElapsed = calculatePercentElapsed(elapsedMillis)

                    progressView?.setDonut_progress(Integer.toString(percentElapsed))
                }
                progressView?.setTextSize(Utilities.convertSpToPixels(titleTextSize, context))
            } else if (type == PreppingStatus.Skipped) {
                progressView?.setText(context.getString(StringResources2.prepping_status_skipped))
                progressView?.setDonut_progress(Integer.toString(progressValue))
                progressView?.setTextSize(Utilities.convertSpToPixels(titleTextSize, context))
            }

            // A non-null unscheduled value wins first. Prepping rows then choose the morning or
            // evening icon from their time, and everything else gets the thawing icon.
            val imageId = if (preppingThawingScheduleModel.unscheduled != null) {
                DrawableResources.unscheduled_prepping
            } else if (!TextUtils.isEmpty(preppingThawingScheduleModel.activity) && preppingThawingScheduleModel.activity == AppConstants.PREPPING_TYPE) {
                if (TimeDateUtils.morningPrepping(preppingThawingScheduleModel.time)) {
                    DrawableResources.morning_prepping
                } else {
                    DrawableResources.evening_prepping
                }
            } else {
                DrawableResources.daily_thawing
            }
            activityImage?.setImageDrawable(ContextCompat.getDrawable(context, imageId))
            activityImage?.visibility = View.VISIBLE

            // The listener captures this bind's position, model and status, so a recycled row
            // always reports the values of its latest bind.
            progressLayout?.setOnTouchListener(object : View.OnTouchListener {
                @SuppressLint("ClickableViewAccessibility")
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    // Returning true for every event keeps the gesture, so the UP or CANCEL that
                    // restores the normal colours reaches this same listener.
                    if (event!!.action == MotionEvent.ACTION_UP
                        || event.action == MotionEvent.ACTION_CANCEL) {
                        progressView?.setTextColor(ContextCompat.getColor(context, ColorResourceIds.prepping_schedule_start_button_text))
                        progressView?.setInnerBackgroundColor(ContextCompat.getColor(context, ColorResourceIds.prepping_schedule_start_button_background))
                    } else if (event.action == MotionEvent.ACTION_DOWN) {
                        progressView?.setTextColor(ContextCompat.getColor(context, SharedColors.white))
                        progressView?.setInnerBackgroundColor(ContextCompat.getColor(context, ColorResourceIds.prepping_schedule_start_button_background_clicked))

                        if (startPreppingThawingListener != null) {
                            startPreppingThawingListener!!.onStartPreppingThawing(position, preppingThawingScheduleModel, type)
                        }
                    }
                    return true
                }
            })

            // measuredHeight is 0 until a layout pass has run, so a freshly created row usually
            // reports nothing. Later binds of measured rows report again each time.
            topLayout?.let {
                val height = it.measuredHeight
                if (height > 0) {
                    if (topLayoutListener != null) {
                        topLayoutListener!!.onTopLayoutMeasured(height)
                    }
                }
            }

            // With a prep-only license, the time becomes invisible but keeps its space, while
            // quantity and ingredients are removed from layout.
            if (LicensingInfo.getPrepOnlyLicense()) {
                timeView?.visibility = View.INVISIBLE

                if (useFixedItemWidth) {
                    timeView?.setBackgroundColor(ContextCompat.getColor(context, SharedColors.white))
                }

                quantityView?.visibility = View.GONE
                ingredientsView?.visibility = View.GONE
            }
        }
    }

    /**
     * The limit is in hours. For a limit of 4 and 7,200,000 ms elapsed, 7,200,000 × 100 /
     * 14,400,000 gives 50. Past the limit the value exceeds 100, for example 150 at six hours.
     */
    private fun calculatePercentElapsed(elapsedMillis: Long): Int {
        val limit = AppSharedPreferences.get(context).getPreppingTimerLimit()
        return (elapsedMillis * 100 / (limit * 3600000)).toInt()
    }

    /**
     * Counts the row's completed item keys that also appear among the store's product keys.
     * Duplicates in the list count each time, so ["a", "b", "a"] with only "a" known gives 2. A
     * row with no entry gives 0.
     */
    private fun countCompletedProducts(preppingThawingScheduleModel: PreppingThawingScheduleModel): Int {
        var totalProductsCompleted = 0
        val completedItems = completedItemsMap[preppingThawingScheduleModel.uniqueId]
        if (completedItems != null) {
            val stringArrayList = ArrayList<String>()
            for (item in completedItems) {
                if (completedProductNames.containsKey((item))) {
                    stringArrayList.add(item)
                }
            }

            totalProductsCompleted = stringArrayList.size
        }
        return totalProductsCompleted
    }

    /**
     * Returns the createdDate of the first count whose scheduleKey equals the row's uniqueId, or
     * null when none matches.
     */
    private fun getScheduleStartTime(item: PreppingThawingScheduleModel): Long? {
        var createdDate: Long? = null
        for (count in scheduleCounts) {
            if (count.scheduleKey == item.uniqueId) {
                createdDate = count.createdDate
                break
            }
        }
        return createdDate
    }

    /**
     * Rows that have a schedule count are checked in this order. Completed when the count equals
     * the number of products. Incomplete when the scheduled date-time is before
     * TimeDateUtils.getTodayMidnight() or the start is overdue. Otherwise InProgress. Rows without a
     * count can be Skipped, Incomplete or Start. Items with no date skip every time check.
     */
    private fun determinePreppingStatus(item: PreppingThawingScheduleModel): PreppingStatus {
        // Created lazily and then cached, so every later status check uses the same captured
        // instant until setCalendar supplies another calendar.
        if (calendar == null) {
            calendar = Calendar.getInstance(Locale.getDefault().usDefault())
        }

        for (count in scheduleCounts) {
            if (count.scheduleKey == item.uniqueId) {
                val productNames = item.productNames
                // With three products and a count of 3 the row is Completed, and no time checks
                // run.
                if (productNames != null && productNames.size == count.count) {
                    return PreppingStatus.Completed
                }
                if (item.date != null) {
                    val currentTime = calendar?.time
                    if (currentTime != null) {
                        // Check if date-time of completion is overdue
                        val completeDateTime: Date = PreppingThawingManager.getScheduleDateTime(item, currentTime)
                        if (completeDateTime.time < TimeDateUtils.getTodayMidnight()) {
                            return PreppingStatus.Incomplete
                        }

                        var createdDate: Long? = null
                        // The schedule's own start time takes priority over the count's creation
                        // time. A missing or zero start falls back to the count, as the call below
                        // shows.
                        val schedule = scheduleMap[item.uniqueId] as PreppingThawingSchedule?
                        if (schedule != null) {
                            createdDate = schedule.startTimeLong
                        }

                        // Check if start time is overdue, falling back to the count's creation time
                        if (isOverdue(if (createdDate == null || createdDate == 0L) count.createdDate else createdDate)) {
                            return PreppingStatus.Incomplete
                        }
                    }
                }
                // Reached when the row has a count and neither time check has marked it
                // Incomplete, including rows with no date.
                return PreppingStatus.InProgress
            }
        }

        // Only rows with no matching count get here. A past scheduled date-time means the row was
        // never started, so it is Skipped rather than Incomplete.
        if (item.date != null) {
            val currentTime = calendar?.time
            if (currentTime != null) {
                // Check if date-time of completion is overdue
                val completeDateTime: Date = PreppingThawingManager.getScheduleDateTime(item, currentTime)
                if (completeDateTime.time < TimeDateUtils.getTodayMidnight()) {
                    return PreppingStatus.Skipped
                }

                var createdDate: Long? = null
                val schedule = scheduleMap[item.uniqueId] as PreppingThawingSchedule?
                if (schedule != null) {
                    createdDate = schedule.startTimeLong
                }

                // Applies the same fallback to a count's creation time as the branch above, for
                // rows whose schedule start time is missing or zero.
                for (count in scheduleCounts) {
                    if (count.scheduleKey == item.uniqueId && (createdDate == null || createdDate == 0L)) {
                        createdDate = count.createdDate
                        break
                    }
                }

                // Check if start time is overdue
                if (isOverdue(createdDate)) {
                    return PreppingStatus.Incomplete
                }
            }
        }

        // Undated rows without a count, and dated rows that pass both checks, stay Start.
        return PreppingStatus.Start
    }

    /**
     * A start of 5 hours ago with a 4-hour timer gives 5.0 > 4, so the row is overdue. Exactly 4.0
     * is not overdue. A null or zero start, or a missing timer setting, gives false.
     */
    private fun isOverdue(startTime: Long?): Boolean {
        if (startTime != null && startTime != 0L) {
            val elapsedHours = (System.currentTimeMillis() - startTime).toDouble() / 1000 / 3600
            if (preppingTimerHours != null && elapsedHours > preppingTimerHours!!) {
                return true
            }
        }

        return false
    }

    private fun bindItem(holder: PreppingThawingViewHolder, position: Int) {
        val preppingThawingScheduleModel = preppingThawingList[position]
        holder.bind(preppingThawingScheduleModel, position)
    }

    override fun onBindViewHolder(holder: PreppingThawingViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * In fixed-width mode, the screen is divided among at most four rows. A 1080-pixel screen
     * gives 270 pixels per row with six items and 540 with two. The width is set only when a view
     * is created, so recycled views keep it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreppingThawingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(LayoutIds.row_prepping_thawing_daily, parent, false)
        if (useFixedItemWidth) {
            val width = ScreenUtils.getScreenWidth(context) / min(itemCount, 4)
            val layoutParams = view.layoutParams
            layoutParams.width = width
        }
        return PreppingThawingViewHolder(view)
    }

    override fun getItemCount(): Int {
        return preppingThawingList.size
    }

    /**
     * Only stores the values. Rows already on screen keep their overlay and marker colours until
     * they are bound again, for example after notifyDataSetChanged.
     */
    fun setCurrentSession(session: Int, enabled: Boolean) {
        currentSessionIndex = session
        isCurrentSessionEnabled = enabled
    }

    /**
     * Replaces the time used for status checks. Passing null makes the next status check create a
     * fresh instance at the current time.
     */
    fun setCalendar(calendar: Calendar?) {
        this.calendar = calendar
    }

    /**
     * Only one listener is kept. A later call replaces it, and with no listener a press just
     * changes colours.
     */
    fun setStartPreppingThawingListener(startPreppingThawingListener: StartPreppingThawingListener) {
        this.startPreppingThawingListener = startPreppingThawingListener
    }

    /**
     * The single listener receives every positive height reported during binds, which may arrive
     * many times.
     */
    fun setTopLayoutListener(topLayoutListener: TopLayoutMeasurementListener) {
        this.topLayoutListener = topLayoutListener
    }
}
