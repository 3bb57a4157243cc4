/*
 * Top-level extensions for checklist screens and sync: dates to and from text in the server's sync
 * pattern, week and month boundaries, deep copies of task occurrences, two-tone label text and day
 * filtering of user assignments. The label builders split text on newlines and tint everything
 * from the first newline to the end with a gray from app resources. They fall back to platform
 * grays when no app context is available. Date helpers use the device's default locale and zone
 * unless stated.
 */
package com.bridabex.checklist.utilities

import app.resources.ColorIds

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.persistence.database.entity.TaskUserAssignmentAssoc
import com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

fun Date.formatForLocalChecklist(): String {

    // The device locale is used here, while formatForSync uses Locale.US, so this output may
    // differ per device.
    val dateFormat = SimpleDateFormat(TIME_FORMAT_FOR_SYNC_FROM_SERVER, Locale.getDefault())
    return dateFormat.format(this)
}

fun String.formatForLocalChecklist(): Date {

    val dateFormat = SimpleDateFormat(TIME_FORMAT_FOR_SYNC_FROM_SERVER, Locale.getDefault())
    // Text that does not match the pattern makes parse throw ParseException.
    return dateFormat.parse(this)
}

//region Formatting Dates
fun Date.formatForSync(): String {

    // Locale.US keeps synced text independent of device language settings.
    val dateFormat = SimpleDateFormat(TIME_FORMAT_FOR_SYNC_FROM_SERVER, Locale.US)
    return dateFormat.format(this)
}

fun Date.startOfWeek(): Date {

    val calendar = Calendar.getInstance(Locale.getDefault())
    calendar.time = this
    // Moves to Sunday within the calendar's week and keeps the time of day. Where weeks start on
    // Monday, a Wednesday moves forward to the following Sunday.
    calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
    return calendar.time
}
//endregion

//region Data Entities
fun TaskOccurrence.deepCopy(): TaskOccurrence {

    // Round-trips through JSON so nested objects are not shared with the original; fields Gson
    // skips, such as transient ones, are not copied.
    val json = Gson().toJson(this)
    return Gson().fromJson(json, TaskOccurrence::class.java)
}
//endregion

//region Date Entities
fun LocalDate.getFirstDayOfMonth(): LocalDateTime {
    return LocalDateTime.of(withDayOfMonth(1), LocalTime.MIDNIGHT)
}

fun LocalDate.toDate(): Date = DateTimeUtils.toDate(atStartOfDay(ZoneId.systemDefault()).toInstant())
//endregion

//region SpannableString
fun String.getDisplayText( isRequired: Boolean = false, temperatureUnit: String = "", mainChecklist: Boolean = true): SpannableString {

    var checklistLabel = this
    val lines = ArrayList(checklistLabel.split("\n"))
    if (lines.isNotEmpty()) {

        val firstLine = lines.first()
        // "Temp\nnote" with unit "°C", required, on the main checklist becomes "Temp (°C)*\nnote".
        checklistLabel =
            firstLine.plus(
                (if (temperatureUnit.isNotEmpty()) " ($temperatureUnit)" else "")
            ).plus(
                if (isRequired && mainChecklist) "*" else ""
            )
    }
    if (lines.isNotEmpty()) {
        lines[0] = checklistLabel
    } else {
        lines.add(checklistLabel)
    }

    val alteredText = lines.joinToString(separator = "\n")
    val textSpannable = SpannableString(alteredText)

    val color = ChecklistModule.instance?.appContext?.let { ContextCompat.getColor(it, ColorIds.medium_gray) }
        ?: Color.GRAY
    // Only multi-line text gets a span, running from the first newline to the end, so the first
    // line keeps the default color.
    if (lines.size > 1) {
        textSpannable.setSpan(
            ForegroundColorSpan(color),
            alteredText.indexOf("\n"),
            alteredText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return textSpannable
}

fun String.getDisplayTextChoices(withStyle: Boolean): SpannableString {

    val lines = ArrayList(this.split("\n"))
    val firstLine = if (lines.isNotEmpty()) lines.first() else this

    if (lines.isNotEmpty()) {
        lines[0] = firstLine
    } else {
        lines.add(firstLine)
    }

    val alteredText = lines.joinToString(separator = "\n")
    val textSpannable = SpannableString(alteredText)

    val color = ChecklistModule.instance?.appContext?.let { ContextCompat.getColor(it, ColorIds.medium_gray) }
        ?: Color.GRAY
    val boldColor = ChecklistModule.instance?.appContext?.let { ContextCompat.getColor(it, ColorIds.dark_gray1) }
        ?: Color.DKGRAY

    // withStyle chooses the darker gray for the lines after the first.
    if (lines.size > 1) {
        textSpannable.setSpan(
            ForegroundColorSpan(if (withStyle) boldColor else color),
            alteredText.indexOf("\n"),
            alteredText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return textSpannable
}
//endregion

fun List<TaskUserAssignmentAssoc>.getTodaysAssignments( dayOfMonth: String ): List<TaskUserAssignmentAssoc> {
    val todaysAssignments = mutableListOf<TaskUserAssignmentAssoc>()
    for (taskAssoc in this) {
        // Days must match whole comma-separated tokens, so "1,15,30" matches "15" but not "5", and
        // a space after a comma would stop a match.
        val daysArray = taskAssoc.days.split(",")
        if (daysArray.contains(dayOfMonth)) {
            todaysAssignments.add(taskAssoc)
        }
    }
    return todaysAssignments
}

fun LocalDateTime?.toStringWithSeconds(): String {
    val formatter = DateTimeFormatter.ofPattern(TIME_FORMAT_FOR_SYNC_FROM_SERVER)
    // A null receiver gives the text "null".
    return this?.format(formatter) ?: this.toString()
}
