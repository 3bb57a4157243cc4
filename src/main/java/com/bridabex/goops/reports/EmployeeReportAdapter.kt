/*
 * Binds a list of employee health reports into RecyclerView rows, each showing a date,
 * last-updated time, employee count and as many employee names as fit, with a "+N" badge for the
 * rest. onBindViewHolder hands each row to the bindRow extension, which reads the report at that
 * position and connects the row's clicks to the ReportListener. Selection state is kept in each
 * report's isSelected field. clearSelection, getSelectedCount and the select-icon toggle all read
 * or change those same list items. A change to selection mode or to a selection calls
 * notifyDataSetChanged, so every visible row is bound again.
 */
package com.bridabex.goops.reports

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorIds
import com.bridabex.checklist.businesslogic.model.EmployeeHealthReport
import com.bridabex.checklist.utilities.toDate
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.Utilities
import com.bridabex.goops.utilities.ScreenUtils
import com.bridabex.goops.utilities.formatToMMDDYY
import com.bridabex.goops.utilities.formatDateAndTime
import com.bridabex.goops.utilities.formatToEEEEMMMMdd

/**
 * The adapter holds reportList as given, and selection changes alter its report objects in place.
 */
class EmployeeReportAdapter(
    private val context: Context,
    private val reportList: List<EmployeeHealthReport>,
    private var selectionMode: Boolean,
    private val listener: ReportListener
) : RecyclerView.Adapter<EmployeeReportAdapter.ReportViewHolder>() {

    /**
     * Each callback gets the position captured when the row was bound, together with the report at
     * that position.
     */
    interface ReportListener {
        fun onNameClick(view: View?, pos: Int, report: EmployeeHealthReport)
        fun onItemClick(pos: Int, report: EmployeeHealthReport)
        fun onOverflowClick(pos: Int, report: EmployeeHealthReport)
        fun onItemSelectionToggle(pos: Int, report: EmployeeHealthReport)
    }

    /**
     * Each view lookup is nullable, and binding uses safe calls, so any view missing from the row
     * layout is skipped.
     */
    inner class ReportViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateView: TextView? = itemView.findViewById(ResourceIds.date)
        val updatedDateView: TextView? = itemView.findViewById(ResourceIds.updatedDate)
        val employeeCountView: TextView? = itemView.findViewById(ResourceIds.employeeCount)
        val employeeNameView: TextView? = itemView.findViewById(ResourceIds.employeeName)
        val overflowView: View? = itemView.findViewById(ResourceIds.overFlowView)
        val numbersLayout: RelativeLayout? = itemView.findViewById(ResourceIds.relativeLayoutNumbers)
        val overflowTextView: TextView? = itemView.findViewById(ResourceIds.textViewOverflow)
        val selectIcon: ImageView? = itemView.findViewById(ResourceIds.selectIcon)
        val detailsView: View? = itemView.findViewById(ResourceIds.reportDetails)
        val rightArrowView: View? = itemView.findViewById(ResourceIds.right_arrow)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.row_employee_report, parent, false)
        return ReportViewHolder(view)
    }

    /**
     * Rebinds all rows so that each select icon is shown or hidden to match the new mode.
     */
    fun setSelectionMode(selectionMode: Boolean) {
        this.selectionMode = selectionMode
        notifyDataSetChanged()
    }

    override fun getItemCount() = reportList.size

    override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
        holder.bindRow(position)
    }

    /**
     * Sets isSelected to false on every report, then rebinds so that every icon shows the
     * unselected circle.
     */
    fun clearSelection() {
        reportList.forEach { it.isSelected = false }
        notifyDataSetChanged()
    }

    fun getReports(): List<EmployeeHealthReport> = reportList

    /**
     * Returns 0 for an empty list.
     */
    fun getSelectedCount(): Int {
        return reportList.count{it.isSelected}
    }

    fun ReportViewHolder.bindRow(position: Int) {

        // Tablets format the date with formatToMMDDYY, phones with formatToEEEEMMMMdd.
        with(SubWayApplication.isTablet){
            when (this) {
                false -> {
                    dateView?.run{
                        text = reportList[position].date?.let { it.toDate() }?.let { it.formatToEEEEMMMMdd() }
                    }
                }
                else -> dateView?.text = reportList[position].date?.let { it.toDate() }?.let { it.formatToMMDDYY(true)
                }
            }
        }

        // Runs only when updatedTime is non-null; the last_upd string serves as a format pattern
        // filled with the formatted time.
        reportList[position].updatedTime?.toLong()?.let { time1 ->
            updatedDateView?.run{
                text = String.Companion.format(this@EmployeeReportAdapter.context.getString(StringResources2.last_upd),formatDateAndTime(time1))
            }
        }

        employeeCountView?.text = reportList[position].count.toString()

        // A null entry becomes an empty string, which measures zero width and still takes a slot
        // in the comma-joined text.
        val employeeNames = reportList[position].employeeNames.map { it?.userName ?: "" }

        // The badge look is reset on each bind because a badge click switches it to the filled
        // circle and rows are recycled.
        overflowView?.background = ContextCompat.getDrawable(context, DrawableResources.common_unselected_circle)
        overflowTextView?.setTextColor(ContextCompat.getColor(context, ColorIds.colorPrimary))

        // The callback runs synchronously inside splitNamesToFit, so the names and badge are set
        // before selection binding continues.
        splitNamesToFit(employeeNameView, employeeNames) { hasOverflow, firstTwo, overflow ->
            if (hasOverflow) {
                //display the names that fit
                employeeNameView?.text = firstTwo.joinToString(",")
                numbersLayout?.run{visibility = View.VISIBLE}
                //display overflow
                val overFlow = "+" + (overflow.size)

                overflowTextView?.run{text = overFlow}
            } else {
                employeeNameView?.text = employeeNames.joinToString(",")
                numbersLayout?.run{visibility = View.GONE}
            }
        }

        // Icon visibility follows selection mode, while the icon image below follows the report's
        // isSelected.
        when (selectionMode){
            true -> {
              selectIcon?.run{visibility = View.VISIBLE}
            }
            else -> {
                selectIcon?.run{visibility = View.GONE}
            }
        }

        when (reportList[position].isSelected){
            true -> selectIcon?.run{
                setImageResource(DrawableResources.common_selected_circle)
            }
            else -> selectIcon?.run{setImageResource(DrawableResources.common_unselected_circle)}
        }

        // interactions

        overflowView?.setOnClickListener {
            // The badge is highlighted with white text on a filled circle until the row is bound
            // again, and the name view is passed as the click's view.
            overflowTextView?.setTextColor(ContextCompat.getColor(context, ColorIds.white))
            overflowView?.background = ContextCompat.getDrawable(context, DrawableResources.circle_bg_full)
            listener.onNameClick(employeeNameView, position, reportList[position])
        }
        // The details area and the right arrow both call onOverflowClick with the same arguments.
        detailsView?.setOnClickListener {
            listener.onOverflowClick(position, reportList[position])
        }

        rightArrowView?.setOnClickListener {
            listener.onOverflowClick(position, reportList[position])
        }

        // Outside selection mode the icon acts as an item click. Inside it, the listener is called
        // before isSelected flips, so it sees the old value, and then all rows rebind.
        selectIcon?.setOnClickListener {
            if(!selectionMode) {
                listener.onItemClick(position, reportList[position])
            } else{
                listener.onItemSelectionToggle(position, reportList[position])
                reportList[position].isSelected = !reportList[position].isSelected
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Adds names greedily from left to right while their summed text width stays within the limit.
     * The first name that does not fit, and every name after it, goes to overflow even if a later
     * name is shorter. So firstTwo can hold any number of names, and the Boolean is true whenever
     * anything overflowed.
     */
    private fun splitNamesToFit(
        textView: TextView?,
        names: List<String>,
        callback: (Boolean, ArrayList<String>, ArrayList<String>) -> Unit) {
        val screenWidth: Double = ScreenUtils.getScreenWidth(context).toDouble()
        // For example, on a 1080 px screen where dpToPx(90f) returns 270, the limit is 648 − 270 =
        // 378 px.
        val availableWidth: Double = screenWidth * 0.6 - Utilities.getInstance().dpToPx(90f, context) // use 60% of screen width

        val firstTwo = arrayListOf<String>()
        val overflow = arrayListOf<String>()
        var currentWidth = 0.0
        var overflowStarted = false
        names.forEach {
            if (overflowStarted) {
                overflow.add(it)
            } else {
                // With no TextView or paint, each width is 0, so every name fits and nothing
                // overflows.
                val nameWidth = textView?.paint?.measureText(it) ?: 0f
                // The comparison uses <=, so a name that ends exactly at the limit still fits.
                if (currentWidth + nameWidth <= availableWidth) {
                    firstTwo.add(it)
                    currentWidth += nameWidth
                } else {
                    overflow.add(it)
                    overflowStarted = true
                }
            }
        }

        callback.invoke(overflowStarted, firstTwo, overflow)
    }
}
