/*
 * Drives the timers dashboard list. Each row shows a timer or a pinned template with its name, pin
 * icon, image, progress ring, elapsed or remaining time and a duration line, and forwards taps to
 * an OnTimerActionListener. Every call to update diffs the new list against the old one, so
 * RecyclerView rebinds only changed rows and passes a list of change tags that lets
 * onBindViewHolder refresh just the affected parts. A full bind fills every part and ends with
 * changeTime, which the always-added generic tag also runs, so any changed row gets its clock and
 * progress redrawn. Pinned templates without a timer show a start or restart prompt instead of the
 * clock.
 */
package com.bridabex.goops.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.TooltipCompat
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.github.lzyzsd.circleprogress.DonutProgress
import com.squareup.picasso.Picasso
import com.bridabex.goops.R
import com.bridabex.goops.database.entity.Timer
import com.bridabex.goops.entity.TimerInfo
import com.bridabex.goops.manager.PermissionsManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.formatToTimeDefault
import kotlin.properties.Delegates

/**
 * These values match the literal tags built in getChangePayload and tested in onBindViewHolder. A
 * changed value must be changed in all three places.
 */
const val DISPLAY_CHANGED_PAYLOAD = "display_name_changed"
const val PIN_CHANGED_PAYLOAD = "pin_changed"
const val END_CHANGED_PAYLOAD = "enddate_changed"
const val Duration_CHANGED_PAYLOAD = "duration_changed"
const val PRINT_LABEL_CHANGED_PAYLOAD = "print_label_name_changed"
/**
 * Added to every change payload, so any row the diff reports as changed at least runs changeTime.
 */
const val GENERIC_PAYLOAD = "dummy_payload"

class TimersDashboardAdapter(val activity: Activity) :
    RecyclerView.Adapter<TimersDashboardAdapter.TimerViewHolder>() {
    /**
     * Used for colors, dimensions and plurals. Strings with format arguments come from activity
     * instead.
     */
    private val applicationContext = SubWayApplication.getAppContext()
    var timerActionListener: OnTimerActionListener? = null
    /**
     * Template ids that changeTime reads to choose the restart text over the start text for an
     * idle pinned template. This adapter only reads the set and never adds to it.
     */
    val startedPinnedTemplateIds = HashSet<String>()

    /**
     * Every assignment diffs old against new on the calling thread and dispatches the result to
     * this adapter. There is no notifyDataSetChanged, so rows the diff finds unchanged are not
     * rebound.
     */
    internal var items: List<TimerInfo> by Delegates.observable(listOf()) { _, oldList, newList ->
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size

            override fun getNewListSize() = newList.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Either id matching counts as the same row. A null timer id never matches by
                // itself, so rows without timers are told apart by getId() alone.
                return oldList[oldItemPosition].getId() == newList[newItemPosition].getId() || (oldList[oldItemPosition].timer?.id != null && oldList[oldItemPosition].timer?.id == newList[newItemPosition].timer?.id)
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Relies on TimerInfo equality. When this is false for matching rows,
                // getChangePayload below supplies the tags for a partial rebind.
                return oldList[oldItemPosition] == newList[newItemPosition]
            }

            // Example: a row whose endDate moved and nothing else gives [enddate_changed,
            // dummy_payload]. The generic tag is added unconditionally, so the returned list is
            // never empty.
            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                val diffBundle = mutableListOf<String>()
                if (oldList[oldItemPosition].name != newList[newItemPosition].name) diffBundle.add("display_name_changed")
                if (oldList[oldItemPosition].timer?.printLabelByDefault != newList[newItemPosition].timer?.printLabelByDefault) diffBundle.add(
                    "print_label_name_changed"
                )
                if (oldList[oldItemPosition].isPinned() != newList[newItemPosition].isPinned()) diffBundle.add("pin_changed")
                if (oldList[oldItemPosition].timer?.endDate != newList[newItemPosition].timer?.endDate) diffBundle.add(
                    "enddate_changed"
                )
                if (oldList[oldItemPosition].timerTemplate.duration != newList[newItemPosition].timerTemplate.duration) diffBundle.add(
                    "duration_changed"
                )
                diffBundle.add("dummy_payload")
                return diffBundle
            }
        }).dispatchUpdatesTo(this)
    }
        /**
         * Only update assigns the list, so every change goes through the diff above.
         */
        private set

    fun update(items: List<TimerInfo>) {
        this.items = items
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimerViewHolder {
        return TimerViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_timer,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: TimerViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onBindViewHolder(
        holder: TimerViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind. The base implementation forwards to the
        // two-argument onBindViewHolder, which calls bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        // All list payloads RecyclerView passes in the same call are merged into one list.
        when (val payloadBundle = payloads.filterIsInstance<List<*>>().flatten().toMutableList()) {
            is MutableList<*> -> {
                // The cast is unchecked, and getChangePayload only produces String tags. Payloads
                // that are not lists are dropped by the filter, and if nothing remains, no part of
                // the row is refreshed.
                val payload = payloadBundle as List<String>
                if (payload.contains("display_name_changed")) {
                    holder.setTimerName(items[position])
                }
                if (payload.contains("print_label_name_changed")) {
                    holder.changeTimerPrintLabelVisibility(items[position])
                }
                if (payload.contains("pin_changed")) {
                    holder.setPin(items[position])
                }
                if (payload.contains("enddate_changed")) {
                    items[position].timer?.let { holder.setEndTime(it) }
                }
                if (payload.contains("duration_changed")) {
                    holder.setDuration(items[position])
                }
                // Runs after any targeted refresh above and redraws the clock, progress and
                // running or idle state.
                if (payload.contains("dummy_payload")) {
                    holder.changeTime(items[position])
                }
            }
        }
    }

    inner class TimerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Switches a row between the idle pinned-template look and the running clock, and draws
         * progress and time for a running timer. The idle switch happens only while runningGroup
         * is visible, so repeated calls on an idle row change nothing. bind makes the group
         * visible first so that the first call does reset it. A row whose timer is null and whose
         * template is not pinned is left untouched.
         */
        fun changeTime(timerData: TimerInfo) {
            // pinned template without a timer
            if (timerData.timer == null && timerData.timerTemplate.isPinned == true) {
                if (itemView.findViewById<Group>(R.id.runningGroup).visibility == View.VISIBLE) {
                    itemView.findViewById<Group>(R.id.runningGroup).visibility = View.GONE
                    itemView.findViewById<DonutProgress>(R.id.timerProgress).setProgress(0.0f)
                    itemView.findViewById<TextView>(R.id.tapToRestartTextView).visibility =
                        View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tapToRestartTextView).text =
                        activity.getString(if (startedPinnedTemplateIds.contains(timerData.timerTemplate.id)) R.string.tap_to_restart else R.string.tap_to_start)
                    // INVISIBLE rather than GONE keeps the button's space when store settings
                    // can't be changed.
                    itemView.findViewById<Button>(R.id.editButton).visibility =
                        if (!PermissionsManager.canChangeStoreSettings(false)) View.INVISIBLE else View.VISIBLE
                    setDuration(timerData)
                    return
                }
            } else {
                // running timer
                timerData.timer?.let { timer ->
                    if (timerData.millisLeft > 0 && timer.cancelledDate == null) {
                        // Example: a 600000 ms timer with 150000 ms left. In remaining mode the
                        // row shows 150000 ms, 25% progress and 00:02. In elapsed mode it shows
                        // 450000 ms, 75% progress and 00:07. Only hours and minutes are printed.
                        val totalMillis =
                            timer.endDate.time - timer.startDate.time
                        val millisDifference = totalMillis - timerData.millisLeft
                        val actualDifference =
                            if (timerData.getShowingRemaining()) timerData.millisLeft else millisDifference
                        val seconds = (actualDifference / 1000) % 60
                        val minutes =
                            (actualDifference / 60000) % 60
                        val hours = (actualDifference / 3600000)
                        itemView.findViewById<DonutProgress>(R.id.timerProgress)
                            .setProgress(actualDifference.toFloat() * 100 / totalMillis)
                        itemView.findViewById<TextView>(R.id.timerTrackTextView).text =
                            String.format("%02d:%02d", hours, minutes)

                        itemView.findViewById<TextView>(R.id.remainingOrElapsedLabel)
                            .setText(if (timerData.getShowingRemaining()) R.string.remaining_time else R.string.elapsed_time)
                        // The green accent marks remaining mode and the primary color marks
                        // elapsed mode, on both the ring's finished stroke and the label.
                        val color =
                            ContextCompat.getColor(
                                applicationContext,
                                if (timerData.getShowingRemaining()) R.color.greenAccent else R.color.colorPrimary
                            )
                        itemView.findViewById<DonutProgress>(R.id.timerProgress)
                            .apply {
                                finishedStrokeColor = color
                            }

                        itemView.findViewById<TextView>(R.id.remainingOrElapsedLabel)
                            .setTextColor(color)

                        // Coming from the idle look, this restores the clock group and edit button
                        // and hides the tap prompt. Rows that are already running skip this step.
                        if (itemView.findViewById<Group>(R.id.runningGroup).visibility == View.GONE) {
                            itemView.findViewById<Button>(R.id.editButton).visibility = View.VISIBLE
                            itemView.findViewById<Group>(R.id.runningGroup).visibility =
                                View.VISIBLE
                            itemView.findViewById<TextView>(R.id.tapToRestartTextView).visibility =
                                View.GONE
                        }
                    } else {
                        // With no time left or a cancelled timer, the ring empties and the clock
                        // text becomes the done string, while runningGroup stays as it was.
                        itemView.findViewById<DonutProgress>(R.id.timerProgress).setProgress(0.0f)
                        itemView.findViewById<TextView>(R.id.timerTrackTextView).text =
                            activity.getString(R.string.done)
                    }
                }
            }
        }

        fun setTimerName(timerData: TimerInfo) {
            val timerName = timerData.name
            itemView.apply {
                findViewById<TextView>(R.id.timerTitleTextView).text = timerName
                // The same name is also set as the tooltip text of the title view.
                TooltipCompat.setTooltipText(findViewById<TextView>(R.id.timerTitleTextView), timerName)
            }
        }

        /**
         * Formats the template duration, given in seconds. Seconds appear only when there are no
         * hours. For example, 3725 s gives 1 hour and 2 minutes with 5 s dropped, 125 s gives 2
         * minutes and 5 seconds, and 3600 s gives only the hours text.
         */
        fun setDuration(timerInfo: TimerInfo) {
            val totalSeconds = timerInfo.timerTemplate.duration
            val hours = totalSeconds / (60 * 60)
            val minutes = (totalSeconds / 60) % 60
            val seconds = totalSeconds % 60
            var durationString = ""
            if (hours > 0) durationString += applicationContext.resources.getQuantityString(
                R.plurals.number_hours, hours, hours
            )
            if (minutes > 0) {
                if (durationString.isNotBlank()) durationString += ", "
                durationString += applicationContext.resources.getQuantityString(
                    R.plurals.number_minutes, minutes, minutes
                )
            }
            if (hours == 0 && seconds > 0) {
                if (durationString.isNotBlank()) durationString += ", "
                durationString += applicationContext.resources.getQuantityString(
                    R.plurals.number_seconds, seconds, seconds
                )
            }
            // A zero duration falls back to the zero-quantity hours plural, with 0 as its format
            // argument.
            if (durationString.isBlank()) durationString =
                applicationContext.resources.getQuantityString(
                    R.plurals.number_hours, 0, 0
                )
            // A cancelled last timer shows its cancel time; otherwise the completed text uses
            // lastTimer's endDate, and with no last timer only the duration is shown.
            itemView.findViewById<TextView>(R.id.timeInfoTextView).text =
                when (timerInfo.lastTimer?.cancelledDate != null) {
                    true -> activity.getString(
                        R.string.duration_then_timer_cancelled_at_,
                        durationString,
                        timerInfo.lastTimer?.cancelledDate?.formatToTimeDefault(true)
                    )
                    false -> timerInfo.lastTimer?.endDate?.let {
                        activity.getString(
                            R.string.duration_then_timer_completed_at_,
                            durationString,
                            it.formatToTimeDefault(true)
                        )
                    } ?: durationString
                }
        }

        /**
         * Formats the span from startDate to endDate, in milliseconds, the same way as
         * setDuration. For example, 5400000 ms becomes 1 hour and 30 minutes. The endDate is then
         * appended as the completion time.
         */
        fun setEndTime(timer: Timer) {
            val totalDifference = timer.endDate.time - timer.startDate.time
            val seconds = ((totalDifference / 1000) % 60).toInt()
            val minutes =
                ((totalDifference / 60000) % 60).toInt()
            val hours = (totalDifference / 3600000).toInt()
            var durationString = ""
            if (hours > 0) {
                durationString += applicationContext.resources.getQuantityString(
                    R.plurals.number_hours, hours, hours
                )
            }
            if (minutes > 0) {
                if (durationString.isNotBlank()) durationString += ", "
                durationString += applicationContext.resources.getQuantityString(
                    R.plurals.number_minutes, minutes, minutes
                )
            }
            if (hours == 0 && seconds > 0) {
                if (durationString.isNotBlank()) durationString += ", "
                durationString += applicationContext.resources.getQuantityString(
                    R.plurals.number_seconds, seconds, seconds
                )
            }
            if (durationString.isBlank()) durationString =
                applicationContext.resources.getQuantityString(
                    R.plurals.number_hours, 0, 0
                )
            itemView.findViewById<TextView>(R.id.timeInfoTextView).text =
                activity.getString(
                    R.string.duration_then_timer_completes_at_,
                    durationString,
                    timer.endDate.formatToTimeDefault(true)
                )
        }

        /**
         * Picks one of four icons from two inputs. Whether store settings can be changed selects
         * the enabled or disabled variant, and isPinned selects pinned or unpinned.
         */
        fun setPin(timerData: TimerInfo) {
            itemView.findViewById<ImageView>(R.id.pinImageView)
                .setImageResource(
                    when {
                        PermissionsManager.canChangeStoreSettings(
                            false
                        ) && timerData.isPinned() -> R.drawable.ic_pinned_enabled
                        PermissionsManager.canChangeStoreSettings(
                            false
                        ) && !timerData.isPinned() -> R.drawable.ic_unpinned_enabled
                        !PermissionsManager.canChangeStoreSettings(
                            false
                        ) && timerData.isPinned() -> R.drawable.ic_pinned_disabled
                        else -> R.drawable.ic_unpinned_disabled
                    }
                )
        }

        fun changeTimerPrintLabelVisibility(timerData: TimerInfo) {
            // Hidden with GONE, so the icon takes no space in the row when printing is off by
            // default.
            itemView.findViewById<ImageView>(R.id.printLabelImageView).visibility =
                if (timerData.printLabelByDefault) View.VISIBLE else View.GONE
        }

        /**
         * Full bind: name, pin and, for a timer, its end-time line, then the print icon, image and
         * listeners, and last changeTime for progress and state.
         */
        fun bind(timerData: TimerInfo) {
            setTimerName(timerData)
            setPin(timerData)
            timerData.timer?.let { setEndTime(it) }
            changeTimerPrintLabelVisibility(timerData)

            // With a url, the image loads into a square of the timer_card_image size and shows the
            // hourglass until it is done. Without one, any pending load for this recycled row is
            // cancelled and the image cleared.
            timerData.imageUrl?.let {
                Picasso.get()
                    .load(it)
                    .placeholder(R.drawable.timer_hourglass)
                    .resize(
                        applicationContext.resources.getDimension(R.dimen.timer_card_image).toInt(),
                        applicationContext.resources.getDimension(R.dimen.timer_card_image).toInt()
                    )
                    .centerInside()
                    .into(itemView.findViewById<ImageView>(R.id.timerTypeImageView))
            } ?: run {
                Picasso.get().cancelRequest(itemView.findViewById<ImageView>(R.id.timerTypeImageView))
                itemView.findViewById<ImageView>(R.id.timerTypeImageView).setImageDrawable(null)
            }

            // Each listener resolves the item by the current adapterPosition at tap time and skips
            // NO_POSITION. With no timerActionListener set, the tap does nothing.
            itemView.findViewById<ImageView>(R.id.timerClearImageView).setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    timerActionListener?.onClearClickListener(items[adapterPosition])
                }
            }

            itemView.findViewById<ImageView>(R.id.printLabelImageView).setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    timerActionListener?.onPrintClickListener(items[adapterPosition])
                }
            }

            itemView.findViewById<DonutProgress>(R.id.timerProgress).setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    timerActionListener?.onProgressClickListener(items[adapterPosition])
                }
            }

            itemView.findViewById<Button>(R.id.editButton).setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    timerActionListener?.onEditClickListener(items[adapterPosition])
                }
            }

            itemView.findViewById<ImageView>(R.id.pinImageView).setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    timerActionListener?.onPinClickListener(items[adapterPosition])
                }
            }

            // Forcing runningGroup visible lets the changeTime call below see it and switch the
            // row to the idle look with the start or restart prompt, whatever state the recycled
            // view was in.
            if (timerData.timer == null && timerData.timerTemplate.isPinned == true) {
                itemView.findViewById<Group>(R.id.runningGroup).visibility = View.VISIBLE
            }
            changeTime(timerData)
        }
    }

    /**
     * Receives row taps. Each method gets the TimerInfo at the tapped row's current position.
     */
    interface OnTimerActionListener {
        fun onClearClickListener(timerInfo: TimerInfo)
        fun onPrintClickListener(timerInfo: TimerInfo)
        fun onProgressClickListener(timerInfo: TimerInfo)
        fun onPinClickListener(timerInfo: TimerInfo)
        fun onEditClickListener(timerInfo: TimerInfo)
    }
}
