/*
 * Lists weeks of temperature log files, where each row is a week header above a nested,
 * collapsible list of that week's files. Collapsed rows are tracked by position in collapsedWeeks,
 * and tapping a row toggles its position and rebinds every row. Every bind builds a fresh
 * TempLogAdapter for the week's files and passes it the shared picked list, the expanded flag, the
 * arrow flag and the listener. For StickyHeaderAdapter, every position reports header id 0, and
 * binding a header writes nothing to it.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.entity.TempLogFileModel
import com.bridabex.goops.entity.TempLogWeek
import com.bridabex.goops.utilities.formatToMMDDYYYY
import com.bridabex.goops.utilities.formatDateLongPattern
import java.util.Date
import stickyheader.StickyHeaderAdapter

class TempLogWeekAdapter(
    private val context: Context,
    weekList: ArrayList<TempLogWeek>?,
    private var pickedFiles: ArrayList<Int>?,
    private var showArrows: Boolean,
    private var listener: TempLogAdapter.TempLogListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderAdapter<TempLogWeekAdapter.TempLogHeaderViewHolder> {


    inner class TempLogWeekViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val categoryText: TextView?
        val arrowView: ImageView?
        val filesRecycler: RecyclerView?

        init {
            categoryText = view.findViewById(ResourceIds.category)
            filesRecycler = view.findViewById(ResourceIds.recyclerView)
            arrowView = view.findViewById(ResourceIds.categoryToggleArrow)

        }
    }

    inner class TempLogHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    /**
     * Refers to the caller's list itself, not a copy, once init assigns it.
     */
    private var weeks: ArrayList<TempLogWeek>? = ArrayList()
    /**
     * Holds the positions of collapsed rows; it starts empty, so every week starts open.
     */
    private var collapsedWeeks: ArrayList<Int> = ArrayList()
    /**
     * Passed to each nested TempLogAdapter on bind; setExpanded changes it and rebinds, so the
     * nested adapters built next pick up the new value.
     */
    private var expanded = false

    init {
        this.weeks = weekList
    }

    override fun getItemCount(): Int {
        return weeks?.size ?: 0

    }

    private fun bindHeader(holder: TempLogHeaderViewHolder, position: Int) {

    }

    override fun onBindHeaderViewHolder(holder: TempLogHeaderViewHolder, position: Int) {
        bindHeader(holder, position)
    }

    override fun getHeaderId(position: Int): Long {
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TempLogWeekViewHolder) {
            holder.categoryText?.text = formatRange(
                weeks?.get(position)?.startDate,
                weeks?.get(position)?.endDate
            )
            // A collapsed row hides its nested list and, when arrows are on, shows the
            // right-pointing arrow; an open row shows its list and the down arrow.
            if (collapsedWeeks.contains(position)) {
                holder.filesRecycler?.visibility = View.GONE
                if (showArrows) {
                    holder.arrowView?.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            DrawableResources.disclose_right
                        )
                    )
                }
            } else {
                holder.filesRecycler?.visibility = View.VISIBLE
                if (showArrows) {
                    holder.arrowView?.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            DrawableResources.disclose_down_button
                        )
                    )
                }
            }
            // Toggle example: tapping row 2 adds 2 to collapsedWeeks, and tapping it again removes
            // 2. The handler captures the bind-time position.
            holder.itemView.setOnClickListener { view: View ->
                if (!collapsedWeeks.contains(position)) {
                    collapsedWeeks.add(position)
                } else {
                    collapsedWeeks.remove(position)
                }
                notifyDataSetChanged()
            }
            // A new layout manager and a new nested adapter are made on each bind, so the nested
            // list always reflects the current expanded flag and picked files.
            val layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
            val dummyAdapter = TempLogAdapter(
                this.context,
                weeks?.get(position)?.files,
                expanded,
                pickedFiles,
                showArrows,
                this.listener
            )
            holder.filesRecycler?.layoutManager = layoutManager
            holder.filesRecycler?.adapter = dummyAdapter
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.row_temp_logs_week_header, parent, false)
        return TempLogWeekViewHolder(view)
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): TempLogHeaderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.row_temp_logs_header, parent, false)
        return TempLogHeaderViewHolder(view)
    }

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        notifyDataSetChanged()
    }

    /**
     * Each position gets its own view type, so a week holder is reused only for its own position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Without arrows, only the end date is shown, formatted with the long-pattern formatter that
     * formatDateLongPattern returns for it. With arrows, both dates go through formatToMMDDYYYY
     * and are placed into the category header string.
     */
    private fun formatRange(startDate: Date?, endDate: Date?): String {
        var formatted: String? = null
        if (!showArrows) {
            if (endDate != null) {
                val formatMethod = endDate.formatDateLongPattern()
                if (formatMethod != null) {
                    formatted = formatMethod.format(endDate)
                }
            }
            return formatted.toString()
        }
        val startDay = startDate?.formatToMMDDYYYY()
        val endDay = endDate?.formatToMMDDYYYY()
        return String.format(
            context.getString(StringResources2.temperature_logs_category_header),
            startDay,
            endDay
        )
    }

}
