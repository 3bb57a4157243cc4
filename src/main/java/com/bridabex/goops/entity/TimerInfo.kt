/*
 * Combines a timer template with an optional active timer into one entity that can be shown and
 * printed. Most settings come from the timer first and fall back to the template, but standard
 * (non-custom) templates always use their own print and label settings. Callers set millisLeft,
 * lastTimer and the attached files after construction. The remaining-time text, the progress value
 * and the running state all read millisLeft, so callers must keep it current. bake hands the whole
 * object to TimerLabelText to produce label text.
 */
package com.bridabex.goops.entity

import android.content.Context
import app.label.TimerLabelText
import com.bridabex.goops.R
import com.bridabex.goops.database.entity.PrintingBehavior
import com.bridabex.goops.database.entity.Timer
import com.bridabex.goops.database.entity.TimerFile
import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.helpers.TimeFormat
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.formatTimeOrDate
import com.bridabex.zylabeling.core.labelEngine.entities.PrintableEntity
import com.bridabex.goops.entity.customlabel.LabelItemModel
import format.RoundingUtils
import java.util.Date
import androidx.core.math.MathUtils

class TimerInfo (
    val timer: Timer? = null,
    val timerTemplate: TimerTemplate
) : PrintableEntity{

    /**
     * Captured once at construction, and only hashCode reads this field.
     */
    val context: Context? = SubWayApplication.getAppContext()

    /**
     * Custom timers may allow assigning/de-assigning specific values to them, while standard timers can't
     */
    val printLabelByDefault: Boolean = when {
        // Standard templates fix the value. For custom templates the timer's own flag wins, and a
        // null flag on the timer falls back to the template.
        !timerTemplate.isCustomTimerTemplate -> timerTemplate.printLabelByDefault
        timer != null -> timer?.printLabelByDefault ?: timerTemplate.printLabelByDefault
        else -> timerTemplate.printLabelByDefault
    }

    val printingBehavior: PrintingBehavior = when {
        // Falls back to AtStart when no source gives a behavior. For custom templates the timer's
        // enum is tried before the template's.
        !timerTemplate.isCustomTimerTemplate -> timerTemplate.printingBehavior ?: PrintingBehavior.AtStart
        else -> timer?.printingBehaviorEnum ?: timerTemplate.printingBehavior ?: PrintingBehavior.AtStart
    }

    /**
     * Custom timers may allow assigning/de-assigning specific values to them, while standard timers can't
     */
    val labelTemplateId: String? = if (!timerTemplate.isCustomTimerTemplate) timerTemplate.labelTemplateId else timer?.labelTemplateId


    /**
     * Unlike the print settings, the timer's value wins here even for standard templates.
     */
    val notifyOnAllDevices: Boolean = timer?.notifyOnAllDevices ?: timerTemplate.notifyOnAllDevices
    /**
     * Set after construction. imageUrl uses this file's url only when the template has no image
     * url.
     */
    var imageFile: TimerFile? = null
    var soundFile: TimerFile? = null

    val imageUrl: String?
        get() = timerTemplate.imageUrl ?: imageFile?.url

    /**
     * Previous run of this template. getDurationString reads it when there is no active timer, to
     * report when that run ended or was cancelled.
     */
    var lastTimer: Timer? = null
    /**
     * Remaining milliseconds, written from outside. It drives isTimerRunning, getProgressPercent,
     * getTimeRemaining and equals, and it stays 0 until a caller sets it.
     */
    var millisLeft: Long = 0
    var nomeItemAssociated: NomeItem? = null

    var userDateInput: Date

    /**
     * Defaults to the moment of construction.
     */
    init {
        userDateInput = Date()
    }

    /**
     * Builds a comma-separated phrase from the plural resources, and drops seconds whenever there
     * are hours. For example, 3725 s gives the hour part and then 2 minutes, with no seconds,
     * while 125 s gives 2 minutes and 5 seconds.
     */
    private fun formatDuration(durationSeconds: Int): String {
        val context = SubWayApplication.getAppContext()
        // Separator to put before the next part, if something is already there
        fun scAdd(s: String): String{
            return if (s.isNotBlank()) ", " else ""
        }
        val hours = durationSeconds / 3600
        val minutes = (durationSeconds / 60) % 60
        val seconds = durationSeconds % 60
        var result: String = ""
        if (hours>0) {
            result += context.resources.getQuantityString(R.plurals.number_hours, hours, hours)
        }
        if (minutes>0) {
            result += scAdd(result)
            result += context.resources.getQuantityString(R.plurals.number_minutes, minutes, minutes)
        }
        if (hours==0 && seconds>0) {
            result += scAdd(result)
            result += context.resources.getQuantityString(R.plurals.number_seconds, seconds, seconds)
        }
        // Zero or negative input appends nothing, so the zero-hours plural is used instead.
        if (result.isBlank()){
            result = context.resources.getQuantityString(R.plurals.number_hours, 0, 0)
        }
        return result
    }

    override fun bake(labelItemModel: LabelItemModel) : String {
        return TimerLabelText(this).resolveLabel(labelItemModel)
    }

    /**
     * True only when a timer exists, the resolved behavior is AtStart and default printing is on.
     * Any false entry fails the check.
     */
    fun canPrint(): Boolean {
        val validations: ArrayList<Boolean> = arrayListOf(
            timer != null,
            isPrintAtStart(),
            printLabelByDefault
        )
        return !validations.contains(false)
    }

    /**
     * Compares the timer, the template and several of their fields, plus this object's mutable
     * state. The resolved print settings, nomeItemAssociated and userDateInput are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (other is TimerInfo) {
            val isSame = timer == other.timer &&
                    timerTemplate == other.timerTemplate &&
                    timerTemplate.isPinned == other.timerTemplate.isPinned &&
                    timerTemplate.templateName == other.timerTemplate.templateName &&
                    timerTemplate.duration == other.timerTemplate.duration &&
                    millisLeft == other.millisLeft &&
                    getShowingRemaining() == other.getShowingRemaining() &&
                    timer?.displayName == other.timer?.displayName &&
                    timer?.printLabelByDefault == other.timer?.printLabelByDefault &&
                    soundFile == other.soundFile &&
                    imageFile == other.imageFile &&
                    lastTimer == other.lastTimer
            return isSame
        }
        return false
    }

    /**
     * Examples: 45 gives 45s, 3725 gives 01:02:05 and 120 gives 02:00. Zero also falls into the
     * MM:SS branch and gives 00:00.
     */
    fun formatToTimeDefault(timeInSeconds: Long): String {
        val hours = timeInSeconds / 3600
        val minutes = (timeInSeconds % 3600) / 60
        val seconds = timeInSeconds % 60

        return when {
            seconds > 0 && hours == 0L && minutes == 0L -> {
                // Time is under 1 minute, show in seconds only
                "${seconds}s"
            }
            hours > 0 -> {
                // Format as HH:MM:SS if there are hours
                String.format("%02d:%02d:%02d", hours, minutes, seconds)
            }
            else -> {
                // Format as MM:SS if only minutes
                String.format("%02d:%02d", minutes, seconds)
            }
        }
    }


    /**
     * Timer length in seconds: the millisecond span divided by 1000 and passed through
     * RoundingUtils.round. Returns 0 without a timer.
     */
    fun getDuration(): Int {
        return timer?.let{
            RoundingUtils.round((it.endDate.time - it.startDate.time).toDouble()/1000)
        } ?: 0
    }
    /**
     * With a timer, reports the timer's full length and end time. Without one, it uses the
     * template duration and then, in order, the last run's cancel time, that run's end time, or a
     * projected end time.
     */
    fun getDurationString(context: Context): String {
        if (timer != null) {
            // Integer division truncates here, unlike getDuration, so a 90900 ms span becomes 90
            // seconds.
            val duration_seconds = ((timer.endDate.time - timer.startDate.time) / 1000).toInt()
            val durationStr = formatDuration(duration_seconds)
            val endTimeStr = formatTimeOrDate(timer.endDate, true)
            return context.getString(R.string.duration_then_timer_completes_at_, durationStr, endTimeStr)
        } else {
            val durationStr = formatDuration(timerTemplate.duration)
            return if (lastTimer?.cancelledDate != null) {
                val cancelTimeStr = lastTimer?.cancelledDate?.let { formatTimeOrDate(it, true) }
                context.getString(R.string.duration_then_timer_cancelled_at_, durationStr, cancelTimeStr)
            } else {
                lastTimer?.endDate?.let {
                    val endTimeStr = formatTimeOrDate(it, true)
                    context.getString(R.string.duration_then_timer_completed_at_, durationStr, endTimeStr)
                } ?: run {
                    // Projects when a timer started now would end. Multiplying by 1000L keeps the
                    // arithmetic in Long.
                    val endTimeStr = formatTimeOrDate(Date(System.currentTimeMillis() + timerTemplate.duration * 1000L), true)
                    context.getString(R.string.duration_then_timer_completes_at_, durationStr, endTimeStr)
                }
            }
        }
    }

    fun getEndActionMessage(): String? {
        // Uses the timer's localized message first, and the template's otherwise.
        return timer?.endActionMessageLocalized ?: timerTemplate.endActionMessageLocalized
    }

    fun getId(): String {
        // Pinned templates are identified by the template id. Others use the timer id, or an empty
        // string when there is no timer.
        return if (timerTemplate.isPinned == true) timerTemplate.id else timer?.id ?: ""
    }

    fun getItemKey(): String? {
        return timer?.itemKey
    }

    fun getItemVariantParentKey(): String? {
        return timer?.itemVariantParentKey
    }

    fun getMenuItemId(): String? {
        return timer?.menuItemId
    }

    val name: String?
        get() = timer?.displayNameLocalized ?: timerTemplate.templateNameLocalized

    /**
     * Fraction of the timer still left, clamped to 0..1. For example, 30000 ms left of a 120000 ms
     * timer gives 0.25. Returns 0 without a timer or when the timer's length is not positive.
     */
    fun getProgressPercent(): Float {
        var result = 0f
        if (timer != null){
            val totalDuration = (timer.endDate.time - timer.startDate.time)
            if (totalDuration > 0) {
                result = MathUtils.clamp(
                    millisLeft/totalDuration.toFloat(), 0f, 1f)
            }
        }
        return result
    }

    /**
     * Defaults to true when there is no timer.
     */
    fun getShowingRemaining(): Boolean {
        return timer?.showingRemaining ?: true
    }

    fun getSizeKey(): String? {
        return timer?.sizeKey
    }

    /**
     * Milliseconds are truncated to whole seconds. Anything under 60 seconds uses the seconds-only
     * string resource. Otherwise, 3725 s gives 01:02 with HH_MM and 01:02:05 with every other
     * format.
     */
    fun getTimeRemaining(context: Context, format: TimeFormat): String {
        val secondsLeft = millisLeft/1000

        val hours = secondsLeft / 3600
        val minutes = (secondsLeft % 3600) / 60
        val seconds = secondsLeft % 60

        return if (secondsLeft < 60) {
            context.getString(R.string.timer_format_under_1_min_seconds, seconds)
        }
        else when (format) {
            TimeFormat.HH_MM -> {
                String.format("%02d:%02d", hours, minutes)
            }
            else -> {
                String.format("%02d:%02d:%02d", hours, minutes, seconds)
            }
        }
    }

    fun isPinned(): Boolean {
        return timerTemplate.isPinned ?: false
    }

    /**
     * Reprinting needs a timer that was not cancelled and has already started. While that timer
     * still runs, only AtStart printing qualifies; once it has ended, the default-print flag alone
     * decides.
     */
    fun isReprintable(): Boolean {
        timer?.let{ thisTimer ->
            if (thisTimer.cancelledDate != null) {
                return false
            }
            if (thisTimer.startDate > Date()) {
                return false
            }
            if (thisTimer.endDate.time - System.currentTimeMillis() > 0) {
                return printLabelByDefault && printingBehavior == PrintingBehavior.AtStart
            }
            return printLabelByDefault
        }
        return false
    }

    /**
     * Because millisLeft starts at 0, this stays false until a caller sets a positive value, even
     * when a timer exists.
     */
    fun isTimerRunning(): Boolean {
        return timer != null && millisLeft > 0
    }

    /**
     * Combines the timer, template, context, files, last timer and remaining time with the
     * resolved settings, using the usual multiply-by-31 scheme.
     */
    override fun hashCode(): Int {
        var result = timer?.hashCode() ?: 0
        result = 31 * result + timerTemplate.hashCode()
        result = 31 * result + (context?.hashCode() ?: 0)
        result = 31 * result + (soundFile?.hashCode() ?: 0)
        result = 31 * result + (imageFile?.hashCode() ?: 0)
        result = 31 * result + (lastTimer?.hashCode() ?: 0)
        result = 31 * result + millisLeft.hashCode()
        result = 31 * result + printLabelByDefault.hashCode()
        result = 31 * result + printingBehavior.hashCode()
        result = 31 * result + (labelTemplateId?.hashCode() ?: 0)
        result = 31 * result + notifyOnAllDevices.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "${timerTemplate.id}/${timerTemplate.templateName}, $timer"
    }
}

/**
 * Compares the resolved behavior, which for custom templates may come from the timer rather than
 * the template.
 */
fun TimerInfo.isPrintAtStart(): Boolean {
    return printingBehavior == PrintingBehavior.AtStart
}
