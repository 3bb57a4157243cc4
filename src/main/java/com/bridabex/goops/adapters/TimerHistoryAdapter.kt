/*
 * Shows timer history as a RecyclerView of header rows and timer rows built from
 * `TimerHistoryCell` values. `submitItems` assigns `items`, whose delegate runs DiffUtil between
 * the old and new lists and dispatches fine-grained insert, remove, move and change notifications
 * to this adapter. Rows are matched by timer id, and every changed row carries a payload, so it is
 * rebound through the payload overload. Timer rows show name, type, dates and employee, plus a
 * status derived from the current clock. Reprintable timers get an enabled reprint button whose
 * throttled clicks reach `listener`.
 */
package com.bridabex.goops.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorIds
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.entity.TimerInfo
import com.bridabex.goops.utilities.formatTimeOrDate
import com.bridabex.goops.viewmodel.TimerHistoryViewModel.TimerHistoryCell
import rx.view.ViewClicks
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TimerHistoryAdapter(private val context: Context, private val listener: OnTimerClickListener) : RecyclerView.Adapter<TimerHistoryAdapter.TimerHistoryViewHolder>() {
    /**
     * View-type codes shared by `getItemViewType` and `onCreateViewHolder` to choose between the
     * header layout and the timer layout.
     */
    private val TYPE_ITEM = 1
    private val TYPE_HEADER = 2

    interface OnTimerClickListener {
        fun onTimerClick(timerInfo: TimerInfo)
    }

    /**
     * Every assignment, including through `submitItems`, triggers a diff against the previous
     * list; the list starts out empty.
     */
    private var items by ItemsObservableProperty(emptyList(), this)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return if (items[position].isHeader == true) {
            TYPE_HEADER
        }
        else {
            TYPE_ITEM
        }
    }

    /**
     * Both layouts use the same holder class; findViewById returns null for views a layout lacks,
     * which is why the holder touches every view with `?.`.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimerHistoryViewHolder {
        val view =
            if (viewType == TYPE_HEADER) {
                LayoutInflater.from(parent.context)
                    .inflate(
                        LayoutIds.item_timer_history_status_header_phone,
                        parent,
                        false
                    )
            }
            else {
                LayoutInflater.from(parent.context).inflate(LayoutIds.item_timer_history, parent, false)
            }

        return TimerHistoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: TimerHistoryAdapter.TimerHistoryViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * getChangePayload always returns a payload, so every changed item lands here. Timer cells
     * are rebound in full, so name, type, dates, employee and status all reflect the new item.
     */
    override fun onBindViewHolder(holder: TimerHistoryViewHolder, position: Int, payloads: List<Any>) {
        // A payload means the item changed in place
        if (payloads.isNotEmpty()) {
            // Each changed cell with `timerInfo` or a `headerTitle` is rebound; a cell with
            // neither keeps the views it already had.
            items[position].timerInfo?.let { holder.bind(items[position]) }

            if (items[position].headerTitle != null) {
                holder.bind(items[position])
            }
        }
        else {
            // With no payloads, RecyclerView's base implementation delegates to the two-argument
            // `onBindViewHolder`, giving a full bind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    inner class TimerHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val headerText = itemView.findViewById<TextView>(ResourceIds.headerTitleTextView)
        private val nameText = itemView.findViewById<TextView>(ResourceIds.timerNameTextView)
        private val typeText = itemView.findViewById<TextView>(ResourceIds.timerTypeValueTextView)
        private val startDateText = itemView.findViewById<TextView>(ResourceIds.timerStartDateValueTextView)
        private val endDateText = itemView.findViewById<TextView>(ResourceIds.timerEndDateValueTextView)
        private val remainingText = itemView.findViewById<TextView>(ResourceIds.timerRemainingValueTextView)
        private val statusText = itemView.findViewById<TextView>(ResourceIds.timerStatusValueTextView)
        private val employeeText = itemView.findViewById<TextView>(ResourceIds.timerEmployeeValueTextView)
        private val reprintLayout = itemView.findViewById<ConstraintLayout>(ResourceIds.timerReprintLayout)

        fun bind(historyCell: TimerHistoryCell) {
            if (historyCell.isHeader) {
                // A header with no title is shown blank rather than keeping a recycled row's old
                // text.
                headerText?.text = historyCell.headerTitle ?: ""
            }
            else {
                historyCell.timerInfo?.let { bindTimer(it) }
            }
        }

        private fun bindTimer(timerInfo: TimerInfo) {
            val timer = timerInfo.timer

            // When there is no timer yet, the template's name stands in for the timer name.
            nameText?.text = timer?.displayNameLocalized ?: timerInfo.timerTemplate.templateNameLocalized

            typeText?.text = timerInfo.timerTemplate.templateNameLocalized
            // A missing timer or date sets the text to null, which clears whatever a recycled row
            // showed before.
            startDateText?.text = timer?.startDate?.let { formatTimeOrDate(it, true) }
            endDateText?.text = timer?.endDate?.let { formatTimeOrDate(it, true) }
            employeeText?.text = timerInfo.timer?.employeeName ?: "-"

            bindStatus(timerInfo)
        }

        fun bindStatus(timerInfo: TimerInfo) {
            // A cancelled timer takes precedence over every time-based status: remaining shows
            // "-", and the end-date field is overwritten with the cancellation date.
            if (timerInfo.timer?.cancelledDate != null) {
                remainingText?.text = "-"
                statusText?.text = context.getString(StringResources2.cancelled)
                endDateText?.text = timerInfo.timer?.cancelledDate?.let { formatTimeOrDate(it, true) }
                statusText?.setTextColor(Color.BLACK)
            }
            else {
                val remainingTimeColour = ContextCompat.getColor(context, ColorResourceIds.timers_list_remaining_time_text)

                statusText?.setTextColor(ContextCompat.getColor(context, ColorResourceIds.timers_history_status_text))
                remainingText?.setTextColor(remainingTimeColour)

                timerInfo.timer?.let {
                    val remaining = it.endDate.time - System.currentTimeMillis()

                    // The future check runs before the remaining-time check, so a timer that has
                    // not started reads "future" even though its remaining time is positive.
                    if (it.startDate.after(Date())) {
                        statusText?.setTextColor(Color.BLACK)
                        statusText?.text = context.getString(StringResources2.future)
                        remainingText?.text = "-"
                    }
                    else if (remaining > 0) {
                        statusText?.text = context.getString(StringResources2.active)
                        // Integer division truncates seconds. For example, 5,430,000 ms remaining
                        // gives 5430000/3600000 = 1 hour and 5430000/60000 = 90 minutes, and 90 %
                        // 60 = 30, so the text is "01:30". Hours are not capped at 24, so 26 hours
                        // shows as "26:..".
                        val minutes = remaining / 60000 % 60
                        val hours = remaining / (60000 * 60)
                        remainingText?.text = String.format("%02d:%02d", hours, minutes)
                    }
                    else {
                        statusText?.setTextColor(Color.BLACK)
                        statusText?.text = context.getString(StringResources2.completed)
                        remainingText?.text = "-"
                    }
                }
            }

            // Reprintability decides both the button's color and whether it accepts clicks.
            if (timerInfo.isReprintable()) {
                reprintLayout?.setBackgroundColor(ContextCompat.getColor(context, ColorIds.colorPrimary))
                reprintLayout?.isEnabled = true

                reprintLayout?.apply {
                    // `throttleFirst` lets the first click through and drops further clicks within
                    // the next 500 ms, which guards against duplicate reprints from rapid taps.
                    ViewClicks.clicks(this)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe { listener.onTimerClick(timerInfo) }
                }
            }
            else {
                reprintLayout?.setBackgroundColor(ContextCompat.getColor(context, ColorIds.light_gray1))
                reprintLayout?.isEnabled = false
            }
        }
    }

    private class ItemsObservableProperty(initialValue: List<TimerHistoryCell>, private val adapter: TimerHistoryAdapter) :
        ObservableProperty<List<TimerHistoryCell>> (initialValue) {
        /**
         * The diff is computed synchronously on whichever thread assigns `items`.
         * `dispatchUpdatesTo` then sends the adapter the matching notify calls instead of a full
         * refresh.
         */
        override fun afterChange(property: KProperty<*>, oldValue: List<TimerHistoryCell>, newValue: List<TimerHistoryCell>) {
            val diffCallback = TimerDiffCallback(oldValue, newValue)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            diffResult.dispatchUpdatesTo(adapter)
        }
    }

    private class TimerDiffCallback(private val oldList: List<TimerHistoryCell>, private val newList: List<TimerHistoryCell>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size
        /**
         * Content equality uses the cells' `equals`; when it returns false, the row is reported as
         * changed and receives a payload.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition] == newList[newItemPosition]
        /**
         * Cells without a timer, such as headers, all have a null id and therefore match one
         * another; `equals` then decides whether such a match changed.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].timerInfo?.timer?.id == newList[newItemPosition].timerInfo?.timer?.id
        /**
         * The payload's value is never read; only its presence selects the payload bind.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? = "dummy_payload"
    }

    /**
     * Public entry point for new data; the assignment runs the diff and update dispatch in
     * `ItemsObservableProperty`.
     */
    fun submitItems(newItems: List<TimerHistoryCell>) {
        items = newItems
    }
}
