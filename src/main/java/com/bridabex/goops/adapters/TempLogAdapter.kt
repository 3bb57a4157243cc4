/*
 * Binds one row per temp log file in a RecyclerView. The row shows the log's date, counts totalled
 * from its per-session and daily measurement stats, a last-upload line and a selection circle.
 * Clicks go through handleSelection. In selection mode the whole row reports onItemChecked;
 * otherwise only the report area reports onItemClicked, together with whether the log's date is
 * other than today. The adapter reads selectedIds but never changes it, and it redraws every row
 * after each click.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.checklist.utilities.toDate
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.entity.TempLogFileModel
import com.bridabex.goops.utilities.formatToMMDDYY
import com.bridabex.goops.utilities.formatToMMDDYYYY
import com.bridabex.goops.utilities.formatDateLongPattern
import com.bridabex.goops.utilities.parseDateUnlocalised
import com.bridabex.goops.utilities.startOfDayOfDate
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.util.Date

/**
 * Rows for temp log files. A null list shows no rows. In compact mode the date is formatted with
 * formatToMMDDYYYY, the report area is one click target, and the required-tasks row is never
 * hidden.
 */
class TempLogAdapter(
    private val context: Context,
    private val logFiles: java.util.ArrayList<TempLogFileModel>?,
    private var selectionMode: Boolean,
    private var selectedIds: java.util.ArrayList<Int>?,
    private var compact: Boolean,
    private val listener: TempLogListener
) : RecyclerView.Adapter<TempLogAdapter.TempLogViewHolder>() {

    /**
     * Views are looked up once when the row is inflated and reused on every rebind; all of them
     * are nullable and are used through safe calls.
     */
    inner class TempLogViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val measureDate: TextView? = itemView.findViewById(ResourceIds.measureDateTextView)
        val requiredLayout: RelativeLayout? = itemView.findViewById(ResourceIds.relativeLayoutRequired)
        val updatedDate: TextView? = itemView.findViewById(ResourceIds.updatedDate)
        val sessions: TextView? = itemView.findViewById(ResourceIds.sessions)
        val measuredStats: TextView? = itemView.findViewById(ResourceIds.measuredStatsTextView)
        val outOfRange: TextView? = itemView.findViewById(ResourceIds.outOfRangeTextView)
        val measuredItems: TextView? = itemView.findViewById(ResourceIds.measuredItemsTextView)
        val requiredTasks: TextView? = itemView.findViewById(ResourceIds.requiredTasksTextView)
        val selectIcon: ImageView? = itemView.findViewById(ResourceIds.selectIcon)
        val showReportLayout: RelativeLayout? = itemView.findViewById(ResourceIds.showReportRelativeLayout)
        val reportImage: ImageView? = itemView.findViewById(ResourceIds.reportImage)
        val rightArrow: View? = itemView.findViewById(ResourceIds.right_arrow)
        val parentLayout: LinearLayout? = itemView.findViewById(ResourceIds.parentLayout)
    }

    /**
     * onItemClicked fires outside selection mode and onItemChecked inside it. Both receive the log
     * id, which is null when the list is null.
     */
    interface TempLogListener {
        fun onItemClicked(position: Int, selectedId: Int?, differentDay : Boolean)
        fun onItemChecked(position: Int, selectedId: Int?)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TempLogViewHolder {
        return TempLogViewHolder(
            LayoutInflater.from(parent.context).inflate(
            LayoutIds.row_temp_log, parent, false
        ))
    }

    override fun getItemCount(): Int {
        return logFiles?.size ?: 0
    }

    override fun onBindViewHolder(holder: TempLogViewHolder, position: Int) {
        // displayDate is expected in ISO yyyy-MM-dd form; a value in any other format makes
        // LocalDate.parse throw during the bind.
        if (position != RecyclerView.NO_POSITION) {

            val measureDateString = logFiles?.get(position)?.displayDate
            val dateString = logFiles?.get(position)?.displayDate

            val date = LocalDate.parse(measureDateString, DateTimeFormatter.ISO_DATE)

            if (!compact)
                holder.measureDate?.text = date.toDate().formatDateLongPattern()
            else
                holder.measureDate?.text = date.toDate().formatToMMDDYYYY()

            // Collects each session's raw measuredItems string, separated by ", ", for the
            // measured-items text.
            val measuredItemsString = StringBuilder()

            var sessions = 0

            var totalRequired = 0

            var totalMeasured = 0
            var totalInRange = 0

            var totalCompleted = 0
            var showRequiredCompleted = false

            logFiles?.get(position)?.measureStats?.measureStats?.let { measureStatsArray ->
                for (index in measureStatsArray.indices) {
                    val model = measureStatsArray[index]
                    var measuredItems: Int
                    var inRange: Int
                    // The local measuredItems is parsed from model.items, and inRange is parsed
                    // from model.measuredItems. A non-numeric value in either field resets both to
                    // 0 for this session's count.
                    try {
                        measuredItems = model.items?.toInt() ?: 0
                        inRange = model.measuredItems?.toInt() ?: 0
                    } catch (e: NumberFormatException) {
                        measuredItems = 0
                        inRange = 0
                    }
                    // && binds tighter than ||. A session counts if it is started, has items and
                    // has a measuredItems value of 0, or if it is not started, has items and has
                    // requiredTasks set. For example, started with items "5" and measuredItems "0"
                    // counts, but measuredItems "2" does not.
                    if (model.startedDate != null && measuredItems > 0 && inRange == 0
                        || model.startedDate == null && measuredItems > 0 && model.requiredTasks != null) sessions++
                    measuredItemsString.append(model.measuredItems ?: "")

                    // Only sessions with a numeric measuredItems add to the totals; in that case a
                    // missing or non-numeric inRangeItems counts as 0.
                    model.measuredItems?.toIntOrNull()?.let {
                        totalMeasured += it
                        totalInRange += model.inRangeItems?.toIntOrNull() ?: 0
                    }

                    if (index != measureStatsArray.size - 1) measuredItemsString.append(", ")

                    // Any non-null task count, even 0, turns on the required/completed text.
                    model.requiredTasks?.let {
                        totalRequired += it
                        showRequiredCompleted = true
                    }
                    model.completedTasks?.let {
                        totalCompleted += it
                        showRequiredCompleted = true
                    }

                }
            }

            val dailyStats = logFiles?.get(position)?.measureStats?.dailyMeasureStats

            // Daily task counts are added on top of the per-session sums.
            dailyStats?.requiredTasks?.let {
                totalRequired += it
                showRequiredCompleted = true
            }
            dailyStats?.completedTasks?.let {
                totalCompleted += it
                showRequiredCompleted = true
            }

            val requiredCompletedDaliyString = context.getString(StringResources2.required_completed_tasks, totalCompleted, totalRequired)

            // The row is hidden only in the non-compact layout when no task counts were found at
            // all.
            if(!compact && !showRequiredCompleted){
                holder.requiredLayout?.visibility = View.GONE
            } else {
                holder.requiredLayout?.visibility = View.VISIBLE
            }

            // Shows N/A instead of "0 of 0"-style text when no task data exists.
            val requiredString = if (showRequiredCompleted) requiredCompletedDaliyString else context.getString(StringResources2.n_a)
            holder.requiredTasks?.text = requiredString

            //Last Sync Date
            val lastUpdatedString = logFiles?.get(position)?.lastUploadedDate
            val lastUpdatedDate = if (lastUpdatedString != null) lastUpdatedString.parseDateUnlocalised() else null
            // The last-upload line is shown only when a parsed date is available; otherwise it is
            // hidden so a recycled row shows no stale date.
            if (lastUpdatedDate != null) {
                holder.updatedDate?.text = String.format(context.getString(StringResources2.last_upd), lastUpdatedDate.formatToMMDDYY())
                holder.updatedDate?.visibility = View.VISIBLE
            } else {
                holder.updatedDate?.visibility = View.GONE
            }

            // Total Sessions
            holder.sessions?.text = sessions.toString()


            // Total Measurement
            val dailyTotalMeasure = dailyStats?.totalMeasurements
            val dailyInRangeMeasure = dailyStats?.inRangeMeasurements

            if (dailyTotalMeasure != null) {
                holder.measuredStats?.visibility = View.VISIBLE
                // Positive totals get a leading "+", while zero and negative values print as they
                // are: 4 gives "+4", 0 gives "0", and -2 gives "-2".
                val measurementString = (if (dailyTotalMeasure > 0) "+" else "") + dailyTotalMeasure
                holder.measuredStats?.text = measurementString
            }
            else {
                holder.measuredStats?.visibility = View.GONE
            }

            // Equals the per-session measured minus in-range, plus the daily total minus daily
            // in-range when both daily values exist. Sessions 10/7 and daily 5/4 give 3 + 1 = 4.
            val totalOutOfRange = totalMeasured - totalInRange + if (dailyTotalMeasure != null && dailyInRangeMeasure != null) (dailyTotalMeasure - dailyInRangeMeasure) else 0
            //Out of range
            holder.outOfRange?.text = "${totalOutOfRange}"

            // Total Measured Items
            holder.measuredItems?.text = measuredItemsString.toString()


            //Select / Deselect
            if (selectionMode) {
                holder.selectIcon?.visibility = View.VISIBLE
            } else {
                holder.selectIcon?.visibility = View.GONE
            }

            // Membership is checked by log id; a null selectedIds or a null id leaves the row
            // unselected.
            if (selectedIds?.contains(logFiles?.get(position)?.id) == true) {
                holder.selectIcon?.setImageResource(DrawableResources.common_selected_circle)
                holder.selectIcon?.background = null
            } else {
                holder.selectIcon?.setImageResource(DrawableResources.common_unselected_circle)
                holder.selectIcon?.background = null
            }

            // Listeners on the targets not used in the current mode are cleared, because recycled
            // holders still carry lambdas from their earlier binds.
            if (selectionMode) {
                if (compact) holder.showReportLayout?.setOnClickListener(null)
                else {
                    holder.reportImage?.setOnClickListener(null)
                    holder.rightArrow?.setOnClickListener(null)
                }
                // The lambda captures the position at bind time; the full refresh after each click
                // rebinds every row, so the captured positions are renewed.
                holder.parentLayout?.setOnClickListener { onItemClick(position) }
            } else {
                if (compact) holder.showReportLayout?.setOnClickListener { onItemClick(position) }
                else {
                    holder.reportImage?.setOnClickListener { onItemClick(position) }
                    holder.rightArrow?.setOnClickListener { onItemClick(position) }
                }
                holder.parentLayout?.setOnClickListener(null)
            }

        }
    }

    /**
     * Reads selectionMode when the click happens, not when the row was bound.
     */
    private fun onItemClick(position: Int) = handleSelection(position, selectionMode)

    private fun handleSelection(position: Int, isSelectionMode: Boolean) {
        if (!isSelectionMode) {
            // Check if the date is today
            val date = startOfDayOfDate(LocalDate.parse(logFiles?.get(position)?.displayDate, DateTimeFormatter.ISO_DATE).toDate())
            val today = startOfDayOfDate(Date())
            val isDifferentDate = date != today
            listener.onItemClicked(position, logFiles?.get(position)?.id, isDifferentDate)
        } else {
            listener.onItemChecked(position, logFiles?.get(position)?.id)
        }
        // Redraws every row; the selection circle changes only if the listener altered the same
        // selectedIds list this adapter holds.
        notifyDataSetChanged()
    }
}
