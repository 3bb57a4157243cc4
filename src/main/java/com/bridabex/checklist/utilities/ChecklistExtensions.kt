/*
 * Extension functions and constants for three jobs: translating checklist entities in place
 * through Translator.default, mapping text labels and numeric codes to internal values, and
 * converting between date/time strings, Calendar and threeten types. Each translate function
 * changes the receiver and returns it, and a field is only replaced when the translator returns
 * non-null. Display formatters read the app locale from ChecklistModule.instance's sessionProvider
 * and fall back to the device default. Stored strings are parsed and written with fixed US
 * patterns from the constants at the end. String converters catch errors and return the input or
 * an empty string, while most Calendar-returning parsers let ParseException reach the caller.
 */
package com.bridabex.checklist.utilities

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.persistence.database.dao.CategoryDao
import com.bridabex.checklist.persistence.database.dao.TaskComplexityDao
import com.bridabex.checklist.persistence.database.dao.TaskLocationDao
import com.bridabex.checklist.persistence.database.dao.TaskSeverityDao
import com.bridabex.checklist.persistence.database.entity.ChecklistMetaExec
import com.bridabex.checklist.persistence.database.entity.NomeTaskAdditionalContent
import com.bridabex.checklist.persistence.database.entity.SessionMetaExec
import com.bridabex.checklist.persistence.database.entity.Task
import com.bridabex.checklist.persistence.database.entity.TaskInputChoiceMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskInputMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskStepMetaExec
import com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence
import com.bridabex.localization.Translator
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

//Translation
fun ChecklistMetaExec.translate(locale: String): ChecklistMetaExec {
    // If no translation exists for checklistKey, the current name is kept. The same instance is
    // returned, so calls can be chained.
    name = Translator.default.translate(checklistKey, "Name", locale) ?: name
    return this
}

/**
 * With a Task, its keys are translated directly. Without one, each display value is looked up by
 * value in its DAO for the given store to get a key, and that key is then translated. A null DAO,
 * a null field or a missing row leaves that field unchanged.
 */
fun TaskMetaExec.translate(
    locale: String,
    taskObj: Task?,
    taskSeverityDao: TaskSeverityDao?,
    taskComplexityDao: TaskComplexityDao?,
    taskLocationDao: TaskLocationDao?,
    categoryDao: CategoryDao?,
    storeId: String
): TaskMetaExec {
    name = Translator.default.translate(taskKey, "Name", locale) ?: name
    if (taskObj != null) {
        category = Translator.default.translate(taskObj.categoryKey, "Name", locale) ?: category
        severity = Translator.default.translate(taskObj.severityKey, "Name", locale) ?: severity
        taskLocation = Translator.default.translate(taskObj.taskLocationKey ?: "", "Name", locale)
            ?: taskLocation
        complexity =
            Translator.default.translate(taskObj.complexityKey, "Name", locale) ?: complexity
    } else {
        // Example: if severity is "High" and getByValue finds a row with key K, severity becomes
        // the translation of K. If no row matches, it stays "High".
        severity?.let {
            taskSeverityDao?.getByValue(it, storeId)?.key?.let { key ->
                severity = Translator.default.translate(key, "Name", locale) ?: severity
            }
        }
        complexity?.let {
            taskComplexityDao?.getByValue(it, storeId)?.key?.let { key ->
                complexity = Translator.default.translate(key, "Name", locale) ?: complexity
            }
        }
        category?.let {
            categoryDao?.getByValue(it, storeId)?.key?.let { key ->
                category = Translator.default.translate(key, "Name", locale) ?: category
            }
        }
        taskLocation?.let {
            taskLocationDao?.getByValue(it, storeId)?.key?.let { key ->
                taskLocation = Translator.default.translate(key, "Name", locale) ?: taskLocation
            }
        }
    }
    return this
}

fun TaskStepMetaExec.translate(locale: String): TaskStepMetaExec {
    // A null taskStepKey is passed as an empty string. desc only changes when the translator
    // returns a non-null value.
    desc = Translator.default.translate(taskStepKey ?: "", "Description", locale) ?: desc
    return this
}

fun SessionMetaExec.translate(locale: String): SessionMetaExec {
    name = Translator.default.translate(sessionKey, "Name", locale) ?: name
    return this
}

fun TaskInputMetaExec.translate(locale: String): TaskInputMetaExec {
    label = Translator.default.translate(taskInputKey ?: "", "Label", locale) ?: label
    return this
}

fun TaskInputChoiceMetaExec.translate(locale: String): TaskInputChoiceMetaExec {
    choice = Translator.default.translate(taskInputChoiceKey ?: "", "Choice", locale) ?: choice
    return this
}

fun NomeTaskAdditionalContent.translate(locale: String): NomeTaskAdditionalContent {
    // All three lookups use the same key, each with a different field name: Title, SubTitle or
    // Content.
    title = Translator.default.translate(key ?: "", "Title", locale) ?: title
    subTitle = Translator.default.translate(key ?: "", "SubTitle", locale) ?: subTitle
    htmlDescription = Translator.default.translate(key ?: "", "Content", locale) ?: htmlDescription
    return this
}


//Nome casting functions

fun String.nomeEvidenceInputStyleToZYType(): Int? {
    // Matching is exact and case-sensitive, so "circle" or any other label returns null.
    return when (this) {
        "Circle" -> 1
        "No Style" -> 0
        else -> {
            return null
        }
    }
}

fun String.nomeEvidenceInputTypeToZYType(): Int? {
    return when (this) {
        "Manual" -> 0
        "Bluetooth" -> 1
        else -> {
            return null
        }
    }
}

/**
 * Codes 1 to 3 give IMAGE, 4 gives PDF, and 5 to 6 give VIDEO. Any other value, including 0 or a
 * negative number, gives NOT_SUPPORTED.
 */
fun Int.nomeMediaTypeToChecklistMediaType(): String {
    return when (this) {
        1, 2, 3 -> "IMAGE"
        4 -> "PDF"
        5, 6 -> "VIDEO"
        else -> "NOT_SUPPORTED"
    }
}

fun String.nomeTaskEvidenceInputTypeToZYInputType(): String {
    // Unknown labels are returned unchanged, so a value that is already mapped, such as "number",
    // passes through as is.
    return when (this) {
        "Number" -> "number"
        "Pictures/Videos" -> "pictures_videos"
        "Paragraph" -> "paragraph"
        "Multiple Choice" -> "multiple_choice"
        "Date" -> "date"
        "Time" -> "time"
        "Short Answer" -> "short_answer"
        "Single Choice" -> "single_choice"
        "Date Time" -> "date_time"
        "Temperature" -> "temperature"
        else -> {
            return this
        }
    }
}

fun String.nomeTaskInputUOMToTemperatureUnitType(): Int? {
    // Only a single letter C or F, in either case, is accepted. "°C" or "Celsius" returns null.
    return when (this) {
        "C" -> 0
        "F" -> 1
        "c" -> 0
        "f" -> 1
        else -> null
    }
}


/**
 * Despite the name, this returns the short date and short time of the epoch-millisecond value,
 * joined by a space, in the device's default locale.
 */
fun Long.convertToDate(): String {
    val timeFormat = DateFormat.getTimeInstance(
        DateFormat.SHORT, Locale.getDefault()
    )
    val currentTime = timeFormat.format(this)

    val dateFormat = DateFormat.getDateInstance(
        DateFormat.SHORT, Locale.getDefault()
    )
    val currentDate = dateFormat.format(this)
    return "$currentDate $currentTime"
}

fun LocalDate.formatToEEEEMMMMdd(locale: Locale): String =
    DateTimeFormatter.ofPattern(
        ChecklistUtilities.getYearlessDatePattern(
            locale = locale
        ), locale
    ).format(this)

fun LocalDate.formatToMMMMdd(day: String, locale: Locale): String {
    val formattedDate = DateTimeFormatter.ofPattern(
        ChecklistUtilities.getYearlessDatePattern(
            removeDay = true,
            locale = locale
        ), locale
    ).format(this)
    // The caller's day text is put first, followed by a comma and space, then the yearless date
    // without the day.
    return "$day, $formattedDate"
}

fun LocalDate.formatToMMMdd(locale: Locale): String =
    DateTimeFormatter.ofPattern(
        ChecklistUtilities.getYearlessDatePattern(
            removeDay = true,
            locale, 2
        ), locale
    ).format(this)

fun LocalDate.isToday(): Boolean {
    // Compares against today's date from the system clock in the default time zone.
    return this == LocalDate.now()
}

fun LocalTime.get12HTimeFormatted(): String {
    var appLocale = ChecklistModule.instance?.sessionProvider?.appLocale
        ?: Locale.getDefault()
    // Always uses 12-hour form with the AM/PM marker from the app locale. In English, 14:05
    // becomes "02:05 PM".
    return format(DateTimeFormatter.ofPattern("hh:mm a", appLocale))
}

fun Date.formatToTimeDefault(): String {
    // Uses the fixed US locale, whatever the app locale is.
    return DateFormat.getTimeInstance(DateFormat.SHORT, Locale.US).format(this)
}

fun Calendar.convertTimeToFormatString(): String {
    // Stays empty if formatting throws.
    var convertedString = ""
    try {
        convertedString = SimpleDateFormat(TIME_FORMAT_HH_MM, Locale.US).format(
            this.time
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return convertedString
}

fun Calendar.convertDateToFormatString(): String {
    var convertedString = ""
    try {
        convertedString = SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD, Locale.US).format(
            this.time
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return convertedString
}

fun String.convertFrom24HourTo12Hour(): String {
    var convertedString = this
    // Example: "14:30" becomes "02:30 PM". Input that fails to parse is returned unchanged.
    try {
        val date = SimpleDateFormat(TIME_FORMAT_HH_MM, Locale.US).parse(this)
        convertedString = SimpleDateFormat(TIME_FORMAT_HH_MM_A, Locale.US).format(date)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return convertedString
}

fun String.convertFrom24HourToCurrentLocalDateFormat(): String {
    var convertedString = this
    try {
        // Parses with the fixed 24-hour US pattern, then formats in the app locale's short time
        // style.
        val locale = ChecklistModule.instance?.sessionProvider?.appLocale
            ?: Locale.getDefault()
        val timeFormat = DateFormat.getTimeInstance(
            DateFormat.SHORT, locale
        )
        val date = SimpleDateFormat(TIME_FORMAT_HH_MM, Locale.US).parse(this)
        convertedString = timeFormat.format(date)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return convertedString
}

@Throws(ParseException::class)
fun String.convertFrom12HourString(locale: Locale? = null): Calendar {
    // By default the locale is US, so the AM/PM marker must be the English one unless a different
    // locale is passed.
    val _locale = locale ?: Locale.US
    val dateFormat = SimpleDateFormat(TIME_FORMAT_HH_MM_A, _locale)
    val c = Calendar.getInstance()
    // The pattern has no date part, so the Calendar holds that time of day on 1 January 1970 in
    // the default time zone.
    c.time = dateFormat.parse(this)
    return c
}

fun Calendar.convertDateTimeToFormatString(): String {
    var convertedString = ""
    try {
        convertedString = SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD_HH_MM, Locale.US).format(
            this.time
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return convertedString
}

fun String.convertFrom24HourString(): Calendar {
    val dateFormat = SimpleDateFormat(TIME_FORMAT_HH_MM, Locale.US)
    val c = Calendar.getInstance()
    // As with the 12-hour parser, the date part is 1 January 1970. A ParseException is not caught
    // here.
    c.time = dateFormat.parse(this)
    return c
}

fun String.convertDateToLocaleDateFormat(): String {
    // Expects yyyy-MM-dd and formats it in the app locale's long date style. Unparseable input is
    // returned unchanged.
    var convertedString = this
    try {
        val locale = ChecklistModule.instance?.sessionProvider?.appLocale
            ?: Locale.getDefault()
        val dateFormat = DateFormat.getDateInstance(
            DateFormat.LONG, locale
        )
        val date = SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD, Locale.US).parse(this)
        convertedString = dateFormat.format(date)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return convertedString
}

fun String.convertDateToCalendarObject(): Calendar {
    val dateFormat = SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD, Locale.US)
    val c = Calendar.getInstance()
    // The time fields are midnight. A ParseException reaches the caller.
    c.time = dateFormat.parse(this)
    return c
}

fun String.convertDateTimeToLocaleDateFormat(mainChecklist: Boolean): String {
    var convertedString = this
    try {
        val locale = ChecklistModule.instance?.sessionProvider?.appLocale
            ?: Locale.getDefault()
        val dateFormat = DateFormat.getDateInstance(
            DateFormat.LONG, locale
        )

        val timeFormat = DateFormat.getTimeInstance(
            DateFormat.SHORT, locale
        )

        val date = SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD_HH_MM, Locale.US).parse(this)
        // When mainChecklist is true, date and time are joined by a single space. When false, a
        // newline follows the space, so the time goes on its own line.
        convertedString = "${dateFormat.format(date)} ${if (mainChecklist) "" else "\n"}${
            timeFormat.format(
                date
            )
        }"
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return convertedString
}

fun String.getFileNameWithoutExtension(): String {
    // Takes the text before the first dot, then drops everything up to the first slash. The slash
    // index is taken from the whole string. Example: "dir/photo.jpg" gives "photo", and
    // "a/b/c.jpg" gives "b/c". With no dot, substring(0, -1) throws and the whole string is
    // returned.
    return try {
        var fileName = this.substring(0, this.indexOf("."))
        fileName.substring(this.indexOf("/") + 1)
    } catch (e: StringIndexOutOfBoundsException) {
        return this
    }
}

fun String.getExtensionFromUrl(): String {
    return try {
        // Takes everything from the first dot and removes all dots, so "clip.final.mp4" gives
        // "finalmp4". With no dot, the index is -1, substring throws, and the original string is
        // returned.
        this.substring(this.indexOf(".")).replace(".", "").lowercase(Locale.US)
    } catch (e: Exception) {
        this
    }
}

/**
 * Compared with the output of getExtensionFromUrl, so a name matches only when its only dot comes
 * before the extension.
 */
val imageFormats = listOf("jpeg", "jpg", "png", "bmp")

val videoFormats = listOf(
    "mp4", "mpeg", "m4a", "fmp4", "webm", "ogg", "wav", "mpeg",
    "flv", "flac", "mov"
)

fun String.identifyingMediaType(): String {
    // The image and video lists are checked first. Audio and PDF use a case-insensitive suffix
    // test. Any other input gives an empty string.
    return when {
        imageFormats.contains(this.lowercase(Locale.getDefault()).getExtensionFromUrl()) -> {
            "IMAGE"
        }
        videoFormats.contains(this.lowercase(Locale.getDefault()).getExtensionFromUrl()) -> {
            "VIDEO"
        }
        this.endsWith("mp3", true) -> {
            "AUDIO"
        }

        this.endsWith("pdf", true) -> {
            "PDF"
        }
        else -> {
            ""
        }
    }
}

fun String.isItUUID(): Boolean {
    // Only the dashed 8-4-4-4-12 hexadecimal form matches. Braces, missing dashes or extra spaces
    // fail.
    return Pattern.matches("[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}", this)
}

fun TaskOccurrence.getStartTimeDisplayText(): String {
    // If startTime is null, toString on the null gives the text "null".
    return "${this.taskMetaExec.startTime?.get12HTimeFormatted().toString()}"
}

fun String.removeDashes(): String {
    return this.replace("-", "")
}

fun String.md5ToGuid(): String {
    // A 32-character hex string becomes the dashed 8-4-4-4-12 form, the reverse of removeDashes.
    // Input shorter than 20 characters throws StringIndexOutOfBoundsException.
    return "${substring(0, 8)}-${substring(8, 12)}-${substring(12, 16)}-${
        substring(
            16,
            20
        )
    }-${substring(20)}"
}

fun TaskOccurrence.getStartTime(): LocalTime? {
    return this.timeLimit?.startTime
}

fun TaskOccurrence.getTimeDisplayText(): String {
    // Reads timeLimit rather than taskMetaExec. A missing value also renders as "null".
    return "${this.timeLimit?.startTime?.get12HTimeFormatted().toString()}"
}

fun String.capitalizeFirstLetter(): String {
    // Only the first character is changed. The rest is kept as is, so "aBC" becomes "ABC" and
    // "abc" becomes "Abc".
    return when (this.length) {
        0 -> {
            this
        }
        1 -> {
            this.uppercase(Locale.getDefault())
        }
        else -> {
            val first = this.substring(0, 1).uppercase(Locale.getDefault())
            val other = this.substring(1)
            "$first$other"
        }
    }
}

fun <T> LiveData<T>.observeOnce(observer: Observer<T>) {
    // observeForever is not tied to a lifecycle, so the wrapper stays registered until a value is
    // delivered. If the LiveData already holds a value, it is delivered right away.
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            observer.onChanged(value)
            // Removing this wrapper after the first callback is what limits the observer to a
            // single call.
            removeObserver(this)
        }
    })
}

// The day ends on the next day, one second after the session's grace period (midnight if none).
fun LocalDate.endOfDay(): LocalDateTime {
    // Example: with a grace period of 02:00, the end is the next day at 02:00:01. Without a
    // session, it is the next day at 00:00:01.
    return (this.plusDays(1)).atTime(
        ChecklistModule.instance?.sessionProvider?.gracePeriod?.plusSeconds(1)
            ?: LocalTime.MIDNIGHT.plusSeconds(1)
    )
}

fun LocalDate.startOfDay(): LocalDateTime {
    return this.atTime(LocalTime.MIDNIGHT)
}

fun Locale.usDefault(): Locale {
    // Ignores the receiver and always builds the en_US locale with the POSIX variant.
    return Locale("en", "US", "POSIX")
}
//const
const val DATE_FORMAT_YYYY_MM_DD = "yyyy-MM-dd"
/**
 * Used both by convertDateTimeToFormatString and by the two date-time parsers, so any change
 * affects stored strings and parsing alike.
 */
const val DATE_FORMAT_YYYY_MM_DD_HH_MM = "yyyy-MM-dd-HH:mm"
const val TIME_FORMAT_HH_MM = "HH:mm"
/**
 * hh runs from 01 to 12, and the AM/PM marker text depends on the locale given to the formatter.
 */
const val TIME_FORMAT_HH_MM_A = "hh:mm a"
// The sync dates' layout; the repository parses "1980-03-10T00:00:00" with it.
const val TIME_FORMAT_FOR_SYNC_FROM_SERVER = "yyyy-MM-dd'T'HH:mm:ss"

/**
 * The full date format (weekday, day, month and year) in the app's locale.
 */
val fullDateFormat: DateFormat?
    get() = DateFormat.getDateInstance(DateFormat.FULL, ChecklistModule.instance?.sessionProvider?.appLocale ?: Locale.getDefault())

/**
 * Input must match "yyyy-MM-dd-HH:mm", the form convertDateTimeToFormatString writes. Parse
 * errors are not caught here, so a ParseException reaches the caller.
 */
fun String.convertDateTimeToCalendarObject(): Calendar {
    val dateFormat = SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD_HH_MM, Locale.US)
    val c = Calendar.getInstance()
    c.time = dateFormat.parse(this)
    return c
}
