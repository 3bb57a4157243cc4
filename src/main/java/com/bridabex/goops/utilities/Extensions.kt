package com.bridabex.goops.utilities

import android.content.Context
import android.text.format.DateUtils
import android.content.res.Resources
import app.label4.LabelInfo
import android.graphics.Typeface
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.util.Patterns
import android.view.View
import android.widget.TextView
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlin.math.round as koiRound
import com.neovisionaries.i18n.LanguageAlpha3Code
import com.bridabex.goops.R
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.entity.customlabel.LabelItemModel
import app.account.DeviceIdentity
import com.bridabex.goops.locale.LocaleManager
import com.bridabex.goops.nome.NomeUtils
import com.bridabex.goops.parameters.Parameters
import com.bridabex.goops.subventory.SubWayApplication
import io.github.mthli.knife.KnifeText
import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import com.bridabex.goops.database.kiosk.result.NomeExtraResult
import com.bridabex.goops.database.kiosk.result.RecipeItem
import com.bridabex.goops.database.kiosk.result.RecipeNode

/**
 * Mutates and returns the receiver itself instead of a copy. The step goes through Calendar so
 * that month lengths and daylight-saving shifts are applied.
 */
fun Date.add(field: Int, amount: Int): Date {
    val calendar: Calendar = Calendar.getInstance(Locale.getDefault().usDefault())
    this.time = calendar.also {
        it.time = this
        it.add(field, amount)
    }.time.time
    calendar.clear()
    return this
}

infix fun Date.addMinutes(minutes: Int): Date {
    return this.add(Calendar.MINUTE, minutes)
}

infix fun Date.addHours(hours: Int): Date {
    return this.add(Calendar.HOUR_OF_DAY, hours)
}

infix fun Date.addDays(days: Int): Date {
    return this.add(Calendar.DAY_OF_YEAR, days)
}

/**
 * Copies first, because addDays changes the date it is called on.
 */
fun Date.copyAndAddDays(days: Int): Date {
    val newDate = Date(this.time)
    return newDate addDays days
}

fun Date.formatToLabelDefaults(): String = SimpleDateFormat("MM/dd hh:mm a", Locale.getDefault().usDefault()).format(this)

fun Date.formatSevenElevenDefaults(): String = SimpleDateFormat("MM/dd/yy hh:mm a", Locale.getDefault().usDefault()).format(this)

fun Date.formatOrdersDefaults(): String = SimpleDateFormat("MM/dd/yy hh:mm a", Locale.getDefault().usDefault()).format(this)

fun Date.formatToSmallLabelDefaults(): String = SimpleDateFormat("hh:mm a MM/dd/yy", Locale.getDefault().usDefault()).format(this)

fun Date.formatShortDayOfWeekDefaults(): String = SimpleDateFormat("EEE", Locale.getDefault().usDefault()).format(this)

fun Date.formatShortDayOfWeekChinese(): String = SimpleDateFormat("EEE", Locale.CHINESE).format(this)

fun Date.formatDayOfWeekDefaults(locale: Locale? = Locale.getDefault().usDefault()): String = SimpleDateFormat("EEEE", locale).format(this)

fun Date.formatDayOfWeekShort(forDisplay: Boolean = false, locale: Locale? = Locale.getDefault().usDefault()): String = SimpleDateFormat("EEE",  if (forDisplay) Locale.getDefault() else locale).format(this)

/**
 * The display version uses the app's chosen locale and short time style. Otherwise it uses a fixed
 * 12-hour en_US_POSIX pattern.
 */
fun Date.formatToTimeDefault(forDisplay: Boolean = false): String = if (forDisplay) {
    val context = SubWayApplication.getAppContext()
    SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT, LocaleManager.getCurrentLocale(context)).format(this@formatToTimeDefault)
} else {
    SimpleDateFormat("hh:mm a", Locale.getDefault().usDefault()).format(this)
}

fun Date.formatForJsonRepresentation(): String = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault().usDefault()).format(this)

/**
 * The receiver is a language code. Codes containing "zh" (any case) get the localized
 * traditional-Chinese label appended, which get2LetterLanguageCode later strips again.
 */
fun String.getFullLanguageName(): String {
    val locale = Locale(this)
    val appContext = SubWayApplication.getAppContext()
    val chineseText = appContext.getString(R.string.chinese_traditional)
    return "${locale.getDisplayName(Locale.getDefault().usDefault()).capitalizeFirstLetter()}${if (this.contains("ZH", true)) " $chineseText" else ""}"
}

/**
 * Removes the localized traditional-Chinese suffix that getFullLanguageName appends, so the name
 * can be looked up. Returns the upper-case alpha-2 code, or the input unchanged when no language
 * matches.
 */
fun String.`get2LetterLanguageCode`() : String {
    val appContext = SubWayApplication.getAppContext()
    val chineseText = appContext.getString(R.string.chinese_traditional)
    val countryCode = if (this.contains("Chinese", true)) this.replace(chineseText, "").trim() else this
    val language = LanguageAlpha3Code.findByName(countryCode)
    if (language.size != 0) {
        language[0].let {
            return it.alpha2.toString().uppercase(Locale.getDefault())
        }
    }
    return this
}

fun Date.formatToTimeHHMM(): String = SimpleDateFormat("HH:mm", Locale.getDefault().usDefault()).format(this)

fun Date.formatToMMDD(): String = SimpleDateFormat("MM/dd", Locale.getDefault().usDefault()).format(this)

fun formatDateYmd(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault().usDefault()).format(date)

/**
 * The weekday and commas are removed from the yearless pattern, and the given day text is put in
 * front of the result.
 */
fun Date.formatToMMMMdd(day: String): String {
    var format = Utilities.yearlessSimpleDateFormat.toPattern()
    format = format.replace("EEEE", "").replace(",", "")
    return day.plus(", ").plus(SimpleDateFormat(format, Locale.getDefault()).format(this))
}

fun Date.formatToEEEEMMMMdd(): String = Utilities.yearlessSimpleDateFormat.format(this)

fun Date.formatToMMDDYY(forDisplay: Boolean = false): String = SimpleDateFormat(Parameters.TIME_FORMAT_MM_DD_YY, if (forDisplay) Locale.getDefault() else Locale.getDefault().usDefault()).format(this)

fun Date.formatToMMDDYYYY(): String = SimpleDateFormat(Parameters.TIME_FORMAT_MM_DD_YYYY, Locale.getDefault().usDefault()).format(this)

fun Date.formatToMMDDYYHHMM(): String = SimpleDateFormat(Parameters.TIME_FORMAT_MM_DD_YY_HH_MM, Locale.getDefault().usDefault()).format(this)

/**
 * In SimpleDateFormat "YY" is the week year. When the pattern also uses day-of-year ("DDD"), it is
 * switched to the calendar year "yy" so that dates near New Year get the right year.
 */
fun Date.format(format: String? = Parameters.TIME_FORMAT_MM_DD_YY_HH_MM, locale: Locale? = Locale.getDefault().usDefault()): String = SimpleDateFormat(if(format?.contains("DDD") == true) format.replace("YY", "yy") else format, locale).format(this)

fun Long.formatDateForPrepping(): String {
    return SimpleDateFormat("EEEE, MMM d", Locale.getDefault()).format(this)
}

fun Long.formatTimeForPrepping(): String {
    return SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(this)
}

fun String.formatToMMDDYY():Date = SimpleDateFormat(Parameters.TIME_FORMAT_MM_DD_YY, Locale.getDefault().usDefault()).parse(this)

fun String.formatStringToDate(format: String): Date? = SimpleDateFormat(format, Locale.getDefault().usDefault()).parse(this)

fun Date.formatToMMDDYYString(): String = SimpleDateFormat(Parameters.TIME_FORMAT_MM_DD_YY, Locale.getDefault().usDefault()).format(this)

fun Date.formatToYYYYMMDD(): String = SimpleDateFormat(Parameters.DATE_FORMAT_YYYY_MM_DD, Locale.getDefault().usDefault()).format(this)

fun String.parseFromYYYYMMDD(): Date? = SimpleDateFormat(Parameters.DATE_FORMAT_YYYY_MM_DD, Locale.getDefault().usDefault()).parse(this)

fun Date.fullDate(): String = SimpleDateFormat(Parameters.TIME_FORMAT_MM_DD_YY_HH_MM_AA, Locale.getDefault().usDefault()).format(this)

fun Date.tempLogsFormat(): String = SimpleDateFormat(Parameters.TIME_FORMAT_TEMP_LOGS, Locale.getDefault().usDefault()).format(this)

fun Date.formatMMDDYYWithDots(): String = SimpleDateFormat(Parameters.TIME_FORMAT_MM_DD_YYYY_DOT, Locale.getDefault().usDefault()).format(this)

fun Date.formatDDMMYY(): String = SimpleDateFormat(Parameters.TIME_FORMAT_DD_MM_YYYY, Locale.getDefault().usDefault()).format(this)

/**
 * The receiver is epoch milliseconds. Adding -1 to DAY_OF_WEEK steps back one calendar day, and
 * both dates are compared at day precision through the same formatter.
 */
fun Long.isYesterday(): Boolean {
    val currentDate = Calendar.getInstance()
    val yesterday = Calendar.getInstance()
    yesterday.add(Calendar.DAY_OF_WEEK, -1)
    currentDate.timeInMillis = this
    return currentDate.time.formatDDMMYY() == yesterday.time.formatDDMMYY()
}

fun Date.formatForDailyView(): String = Utilities.yearlessSimpleDateFormat.format(this)

fun Date.formatForCustomLabels(): String = SimpleDateFormat(Parameters.TIME_FORMAT_MM_DD_YY_HH_MM_AA, Locale.getDefault().usDefault()).format(this)

fun Date.formatForMGMLabels(): String = SimpleDateFormat(Parameters.TIME_FORMAT_MM_DD_YYYY_HH_MM_A, Locale.getDefault().usDefault()).format(this)

/** A download date for error texts, in the device's locale: "12/14/26 at 06:49 PM". */
fun Date.formatDateWithAtLocale(): String = SimpleDateFormat("MM/dd/yy 'at' hh:mm aa", Locale.getDefault()).format(this)

/** Date and time in the device's locale, as logged and shown on the kiosk clock. */
fun formatDateTimeWithLog(date: Date): String = SimpleDateFormat(Parameters.TIME_FORMAT_MM_DD_YY_HH_MM_AA, Locale.getDefault()).format(date)

/** The stored form of a PIN or serial: its SHA-256 digest, as the PIN check hashes the typed PIN. */
fun String.normalizeText(): String = DeviceIdentity.sha256(this)

/** A name part as compared and hashed: trimmed and in lower case. */
fun String.lowercaseWords(): String = trim().lowercase()

/** At most [decimals] fraction digits, trailing zeros dropped: 1.0 gives "1", 2.456 with 2 gives "2.46". */
fun Double.formatDecimals(decimals: Int): String =
    DecimalFormat().apply { maximumFractionDigits = decimals; isGroupingUsed = false; decimalFormatSymbols = java.text.DecimalFormatSymbols(Locale.US) }.format(this)

fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun Date.formatForCustomLabelsDate(): String = SimpleDateFormat(Parameters.TIME_FORMAT_MM_DD_YY, Locale.getDefault().usDefault()).format(this)

fun Date.formatForCustomLabelsTime(): String = SimpleDateFormat(Parameters.TIME_FORMAT_HH_MM, Locale.getDefault().usDefault()).format(this)

fun Date.formatForKioskView(): String {
    val context = SubWayApplication.getAppContext()
    val time = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT, LocaleManager.getCurrentLocale(context)).format(this)
    val date = Utilities.yearlessSimpleDateFormat.format(this) + " " + time
    return StringBuilder(date).toString()
}

fun Date.formatForSync(): String = SimpleDateFormat(Parameters.TIME_FORMAT_FOR_SYNC, Locale.getDefault().usDefault()).format(this)

fun Double.roundPrecise(): Int = koiRound(this).toInt()

fun Double.preppingCalculationFormat(): String = this.format2DigitsOrInteger()

/**
 * Prints at most two decimals and drops trailing zeros: 3.0 gives "3", 2.456 gives "2.46", 1234.5
 * gives "1,234.5".
 */
fun Double.format2DigitsOrInteger(): String {
    val df = NumberFormat.getInstance(Locale.getDefault().usDefault())
    df.minimumFractionDigits = 0
    df.maximumFractionDigits = 2
    return df.format(this)
}

/**
 * The percent instance multiplies by 100: 0.125 gives "12.5%", 0.0 gives "0%".
 */
fun Double.percentageFormat(): String {
    val df = NumberFormat.getPercentInstance()
    df.minimumIntegerDigits = 1
    df.minimumFractionDigits = 0
    df.maximumFractionDigits = 2
    return df.format(this)
}

/**
 * Negative decimal counts are rejected. With decimals = 2 the pattern is "#.##", so 3.14159 gives
 * 3.14. With 0 the pattern is "#".
 */
fun Double.round(decimals: Int): Double {
    if(decimals < 0) throw IllegalArgumentException()
    var format = if(decimals > 0) "#." else "#"
    for(i in 1..decimals) {
        format += "#"
    }
    return DecimalFormat(format, DecimalFormatSymbols(Locale.US)).format(this).toDouble()
}

fun Date.formatForLocalPreppingSchedule(): String = SimpleDateFormat(Parameters.TIME_FORMAT_FOR_LOCAL_PREPPING_SCHEDULE, Locale.getDefault().usDefault()).format(this)

fun Date.formatForPreppingPredictions(): String = SimpleDateFormat(Parameters.TIME_FORMAT_FOR_PREPPING_PREDICTIONS, Locale.getDefault().usDefault()).format(this)

fun String.parseForPreppingPredictions(): Date = SimpleDateFormat(Parameters.TIME_FORMAT_FOR_PREPPING_PREDICTIONS, Locale.getDefault().usDefault()).parse(this)

fun String.formatForLocalPreppingSchedule(): Date = SimpleDateFormat(Parameters.TIME_FORMAT_FOR_SYNC, Locale.getDefault().usDefault()).parse(this)

fun String.formatDisplayDateForTempLogs(): Date = SimpleDateFormat(Parameters.DATE_FORMAT_YYYY_MM_DD, Locale.getDefault().usDefault()).parse(this)

fun String.formatStringToFullDate(): Date = SimpleDateFormat(Parameters.TIME_FORMAT_MM_DD_YY_HH_MM_AA, Locale.getDefault().usDefault()).parse(this)

/**
 * Moves to the Sunday of the same week. With en_US the week starts on Sunday. The time of day is
 * kept.
 */
fun Date.startOfWeek(): Date? {
    val cal: Calendar = Calendar.getInstance(Locale.getDefault().usDefault())
    cal.time = this
    cal[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
    return cal.time
}

/**
 * Moves to the Sunday after this date's week, with the same time of day. This is an exclusive
 * upper bound.
 */
fun Date.endOfWeek(): Date? {
    val cal: Calendar = Calendar.getInstance(Locale.getDefault().usDefault())
    cal.time = this
    cal[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
    cal.add(Calendar.WEEK_OF_YEAR, 1) // Add 1 to week number to get the end.
    return cal.time
}

fun String.convertFrom24HourString(): Date = SimpleDateFormat(Parameters.TIME_FORMAT_HH_MM, Locale.getDefault().usDefault()).parse(this)

fun String.convertFrom12HourString(): Date = SimpleDateFormat(Parameters.TIME_FORMAT_HH_MM_A, Locale.getDefault().usDefault()).parse(this)

fun Date.convertTo24HourString(): String = SimpleDateFormat(Parameters.TIME_FORMAT_HH_MM, Locale.getDefault()).format(this)

fun Date.formatEEEE(): String = SimpleDateFormat("EEEE", Locale.getDefault().usDefault()).format(this)

fun String.formatMM_DD_YYYY(): Date = SimpleDateFormat(Parameters.FORMAT_MM_DD_YYY_UNDERSCORE, Locale.getDefault().usDefault()).parse(this)

fun String.convertToDate(): Long = SimpleDateFormat(Parameters.TIME_FORMAT_FOR_PREPPING_PREDICTIONS, Locale.getDefault().usDefault()).parse(this).time

fun String.convertToDate(format: String) : Date =  SimpleDateFormat(format, Locale.getDefault().usDefault()).parse(this)

/**
 * An empty string gives null instead of a parse error.
 */
fun String.convertToLongForSync(): Long? {
    return if (TextUtils.isEmpty(this)) null
    else SimpleDateFormat(Parameters.TIME_FORMAT_FOR_SYNC_FROM_SERVER, Locale.getDefault().usDefault()).parse(this).time
}

fun String.convertToDateLongForOrders(): Long? {
    return if (TextUtils.isEmpty(this)) null
    else SimpleDateFormat(Parameters.TIME_FORMAT_FOR_SYNC_OFFSET, Locale.getDefault().usDefault()).parse(this).time
}

fun String.convertToDateForOrders(): String? {
    return if (TextUtils.isEmpty(this)) null
    else SimpleDateFormat(Parameters.TIME_FORMAT_FOR_SYNC_OFFSET, Locale.getDefault().usDefault()).parse(this).formatOrdersDefaults()
}

fun Date.convertToLongForSync(): String = SimpleDateFormat(Parameters.TIME_FORMAT_FOR_SYNC_FROM_SERVER, Locale.getDefault().usDefault()).format(this)

/**
 * The zone names "GMT" and "PST" are removed from the formatted text, leaving only the offset
 * part.
 */
fun Date.convertToStringForSync(): String = SimpleDateFormat(Parameters.TIME_FORMAT_FOR_SYNC_OFFSET, Locale.getDefault().usDefault()).format(this).replace("GMT", "").replace("PST", "")

fun Long.convertToStringForSync(): String =  SimpleDateFormat(Parameters.TIME_FORMAT_FOR_SYNC, Locale.getDefault().usDefault()).format(this)

fun Long.formatDefaultDateTime(): String =  SimpleDateFormat(Parameters.TIME_FORMAT_MM_DD_YYYY_HH_MM_A, Locale.getDefault().usDefault()).format(this)

fun String.convertPreppingDateFormatForSync(): String = SimpleDateFormat(Parameters.TIME_FORMAT_FOR_SYNC,
    Locale.getDefault().usDefault()).format(SimpleDateFormat(Parameters.TIME_FORMAT_FOR_PREPPING_PREDICTIONS,
    Locale.getDefault().usDefault()).parse(this))

fun Date.convertToHHMMA(forDisplay: Boolean = false): String = SimpleDateFormat(Parameters.TIME_FORMAT_HH_MM_A, if(forDisplay) Locale.getDefault() else Locale.getDefault().usDefault()).format(this)

fun Date.convertToHHMM(): String = SimpleDateFormat(Parameters.TIME_FORMAT_HH_MM, Locale.getDefault().usDefault()).format(this)

fun Long.convertToDateForReporting(): String = SimpleDateFormat(Parameters.TIME_FORMAT_FOR_REPORTING, Locale.getDefault().usDefault()).format(this)

fun Date.convertToHA(): String = SimpleDateFormat (Parameters.TIME_FORMAT_H_A, Locale.getDefault().usDefault()).format(this)

fun String.convertToHHMM(): String = SimpleDateFormat (Parameters.TIME_FORMAT_HH_MM, Locale.getDefault().usDefault()).format(this)

fun Long.convertToHHMMA(): String = SimpleDateFormat (Parameters.TIME_FORMAT_HH_MM_A, Locale.getDefault().usDefault()).format(this)

fun Long.convertToHHMMALocalized(): String = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT, Locale.getDefault()).format(this)

fun String.convertStringToDateHHMMA(): Date = SimpleDateFormat (Parameters.TIME_FORMAT_HH_MM_A, Locale.getDefault().usDefault()).parse(this)

fun Float.toString2Digits(): String = String.format("%.2f", this)

fun Float.toString1Digit(): String = String.format("%.1f", this)

// A whole number shows without its fraction ("2"), any other keeps its shortest form ("2.5").
fun Float.toDisplayString(): String = if (this % 1f == 0f) toLong().toString() else toString()

/**
 * The receiver is in seconds and the result is in milliseconds. For example, 90061 becomes
 * 90061000 ms, which is then truncated to local midnight in the default time zone.
 */
fun Long.toStartOfDayTimestamp(): Long {
    val cal = GregorianCalendar()
    cal.timeInMillis = this * 1000L
    cal.set(Calendar.HOUR_OF_DAY, 0)
    cal.set(Calendar.MINUTE, 0)
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)
    return cal.timeInMillis
}

/**
 * Same contract as toStartOfDayTimestamp: seconds in, milliseconds out, truncated to the start of
 * the local hour.
 */
fun Long.toStartOfHourTimestamp(): Long {
    val cal = GregorianCalendar()
    cal.timeInMillis = this * 1000L
    cal.set(Calendar.MINUTE, 0)
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)
    return cal.timeInMillis
}

/**
 * Tries the hour-with-marker pattern first. If that fails, it parses the plain hour pattern, and a
 * second ParseException propagates to the caller.
 */
fun String.convertStringToDateHA(): Date {
    val format = SimpleDateFormat(Parameters.TIME_FORMAT_H_A, Locale.getDefault().usDefault())
    return try{
        format.parse(this)
    } catch (e: ParseException) {
        SimpleDateFormat(Parameters.TIME_FORMAT_HH, Locale.getDefault().usDefault()).parse(this)
    }
}

/**
 * Rounds up, not to the closest hour: 10:15 gives 11:00, 10:59 gives 11:00, and 10:00 stays 10:00.
 * Seconds and milliseconds are kept as they were.
 */
fun Date.toNearestHour(): Date {
    val calendar = Calendar.getInstance(Locale.getDefault().usDefault())
    calendar.time = this
    val minutes: Int = calendar.get(Calendar.MINUTE)

    if (minutes > 0) {
        calendar.add(Calendar.MINUTE, 60 - minutes)
    } else {
        calendar.set(Calendar.MINUTE, 0)
    }

    return calendar.time
}

/**
 * Truncates down: 10:45 gives 10:00. Seconds and milliseconds are kept.
 */
fun Date.toLowerHour(): Date {
    val calendar = Calendar.getInstance(Locale.getDefault().usDefault())
    calendar.time = this
    val minutes: Int = calendar.get(Calendar.MINUTE)

    if (minutes > 0) {
        calendar.add(Calendar.MINUTE, -minutes)
    } else {
        calendar.set(Calendar.MINUTE, 0)
    }

    return calendar.time
}

/**
 * Compares year and day-of-year in the default time zone, so the time of day does not matter.
 */
/**
 * The time alone for a date within today, the date and time otherwise; forDisplay uses the
 * device locale, as the other display formats here do.
 */
fun formatTimeOrDate(date: Date, forDisplay: Boolean = false): String {
    val locale = if (forDisplay) Locale.getDefault() else Locale.getDefault().usDefault()
    val format = if (date.isInSameDay(Date())) SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT, locale)
    else SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.SHORT, SimpleDateFormat.SHORT, locale)
    return format.format(date)
}

/** Midnight that starts the day of [date], in epoch millis (default time zone). */
fun startOfDayOfDate(date: Date): Long = Calendar.getInstance().apply {
    time = date
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.timeInMillis

/** The last millisecond (23:59:59.999) of the day of [date], in epoch millis. */
fun endOfDayOfDate(date: Date): Long = Utilities.getEndOfDay(date).time

/** The start of the minute of [date]: its seconds and milliseconds cleared. */
fun startOfMinute(date: Date): Date = Calendar.getInstance().apply {
    time = date
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.time

/** Medium date and time in US form, as exports write it. */
fun formatDateTimeMedium(millis: Long): String =
    SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.MEDIUM, SimpleDateFormat.MEDIUM, Locale.US).format(Date(millis))

/** Medium date and time in the device locale. */
fun formatDateTimeMediumLocal(date: Date): String =
    SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.MEDIUM, SimpleDateFormat.MEDIUM, Locale.getDefault()).format(date)

/** Short date and time in the device locale. */
fun formatDateAndTime(millis: Long): String =
    SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.SHORT, SimpleDateFormat.SHORT, Locale.getDefault()).format(Date(millis))

/** How long ago [millis] was, in words ("5 minutes ago"), counted in whole minutes. */
fun formatDateRelative(millis: Long, context: Context?): String =
    DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()

/** A label side in inches with the inch mark, at most two decimals: 2.0 gives 2", 1.25 gives 1.25". */
fun Float.formatFloatWithQuote(): String = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US)).format(this) + "\""

/** A label side in millimetres, at most one decimal: 51.0 gives 51mm. */
fun Float.formatFloatWithMm(): String = DecimalFormat("#.#", DecimalFormatSymbols(Locale.US)).format(this) + "mm"

/** Rounded to one decimal for display; null stays null. */
fun Float?.roundFloatToDisplay(): Float? = this?.let { koiRound(it * 10f) / 10f }

fun Date.isInSameDay(date: Date): Boolean {
    val cal1 = Calendar.getInstance(Locale.getDefault().usDefault())
    val cal2 = Calendar.getInstance(Locale.getDefault().usDefault())
    cal1.time = date
    cal2.time = this
    return cal1[Calendar.YEAR] == cal2[Calendar.YEAR] && cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR]
}

/**
 * Each digest byte becomes two lowercase hex digits, giving a 32-character string.
 */
fun String.md5() = MessageDigest
    .getInstance("MD5")
    .digest(toByteArray())
    .joinToString(separator = "") {
        "%02x".format(it)
    }

/**
 * True only when printingLabel is non-null and contains something other than spaces. A null label
 * maps to null, which counts as empty.
 */
fun PreppingItemData.canPrint() = printingLabel?.replace(" ", "").isNullOrEmpty().not()

fun String.convertToTimeHHmm(): Date? {
    var date: Date? = null
    try {
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault().usDefault())
        date = sdf.parse(this)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return date
}

fun String.convertToTimehhmmaa(): Date? {
    var date: Date? = null
    try {
        val sdf = SimpleDateFormat("hh:mm aa", Locale.getDefault().usDefault())
        date = sdf.parse(this)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return date
}

/**
 * "[a,b]" gives ["a", "b"]. Spaces after commas are kept in the items.
 */
fun String.fromSubCategoriesToArray(): ArrayList<String>? = ArrayList(this.replace("[", "").replace("]", "").split(","))

/**
 * Pads only strings of exactly one character: "7" gives "07". The empty string and longer strings
 * are returned as is.
 */
fun String.addZeros(): String {
    this.toCharArray().also {
        if (it.size == 1) {
            return "0$this"
        }
    }
    return this
}

fun String.convertToTimeHHmmaa(): Date? {
    var date: Date? = null
    try {
        val sdf = SimpleDateFormat(Parameters.TIME_FORMAT_HH_MM_A, Locale.getDefault().usDefault())
        date = sdf.parse(this)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return date
}

/**
 * The receiver is in seconds and the minutes are not zero-padded: 3725 gives "1:2".
 */
fun Long.convertToHoursMinutes(): String {
    val hours: Long = this / 3600
    val minutes: Long = this % 3600 / 60
    return StringBuilder((hours.toString() + ":" + minutes.toString())).toString()
}

fun Long.convertToTimeHHmm(): String? {
    val current = Date(this)
    val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault().usDefault())
    return simpleDateFormat.format(current)
}

fun Long.convertToDate(): String? {
    val context = SubWayApplication.getAppContext()
    val finalTime = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT, LocaleManager.getCurrentLocale(context)).format(this)
    val context1 = SubWayApplication.getAppContext()
    val finalDate = SimpleDateFormat.getDateInstance(SimpleDateFormat.SHORT, LocaleManager.getCurrentLocale(context1)).format(this)
    return "$finalDate $finalTime"
}

fun String?.formatDollarPrice(): String? {
    return if(this == null) null else "\$$this"
}

fun String.isLetter(): Boolean? {
    val regex = Regex("[a-zA-Z]{1}")
    return regex.matches(this)
}

fun String.capitalizeFirstLetter(): String {
    return if (this.isEmpty()) this
    else if (this.length == 1) this.uppercase(Locale.getDefault())
    else this.substring(0, 1).uppercase(Locale.getDefault()) + this.substring(1)
}

/**
 * True while the remaining time has not been raised above the original time (both in seconds);
 * past it, a timer may always be brought back down.
 */
fun isWithinMinutes(remainingSeconds: Int, originalSeconds: Int): Boolean = remainingSeconds <= originalSeconds

/** Each space-separated word with its first letter upper case and the rest lower case. */
fun String.toTitleCaseWords(): String =
    split(" ").joinToString(" ") { it.lowercase(Locale.getDefault()).capitalizeFirstLetter() }

/**
 * Unknown extensions map to an empty string, never null. The match ignores case.
 */
fun String.convertToMediaType(): String? {
    return when (this.lowercase(Locale.getDefault())) {
        "mp3" -> "AUDIO"

        "m4a", "mp4", "ogg", "wav", "flac", "fmp4", "mpeg", "webm" -> "VIDEO"

        "bmp", "jpg", "png", "jpeg" -> "IMAGE"

        "pdf" -> "PDF"

        else -> ""
    }
}

/**
 * With no dot, lastIndexOf returns -1 and substring throws. The catch then returns the whole
 * input. "clip.mp4" gives "mp4".
 */
fun String.getExtensionFromUrl(): String? {
    var result: String? = this
    try {
        val temp = this.substring(this.lastIndexOf("."))
        result = temp.replace(".", "")
    } catch (ignored: StringIndexOutOfBoundsException) {}
    return result
}

/**
 * "clip.mp4" gives "clip". Input without a dot is returned unchanged.
 */
fun String.getFileNameWithoutExtension(): String? {
    var result: String? = this
    try {
        val temp = this.substring(0, this.lastIndexOf("."))
        result = temp
    } catch (ignored: StringIndexOutOfBoundsException) {}
    return result
}

fun String.SHA256() = NomeUtils.getSHA256(this)

/**
 * Keeps the first 17 characters and appends "...", so the result is never longer than 20
 * characters.
 */
fun String.limitNameLength(): String {
    return if (this.length > 17) {
        this.substring(0, 17) + "..."
    }else {
        this
    }
}

/**
 * The receiver is a number of hours, and the fraction is truncated to whole minutes: 1.5f gives 90
 * minutes, 0.01f gives 0. The date is cloned because addMinutes mutates it, so the caller's date
 * stays unchanged.
 */
fun Float.calculateExpiryDate(date: Date): Date = (date.clone() as Date).addMinutes((this * 60).toInt())

/**
 * The receiver is ignored: every call returns the fixed en_US_POSIX locale, so the machine-facing
 * formats below stay the same whatever language the device uses.
 */
fun Locale.usDefault(): Locale {
    return Locale("en", "US", "POSIX")
}

/**
 * The px-to-dp and dp-to-px helpers use the system display density. At density 2.0, 10 px is 5 dp.
 * The Int variants truncate toward zero.
 */
fun Float.toDp(): Float {
    return this / Resources.getSystem().displayMetrics.density }

fun Float.toIntDp(): Int {
    return this.toDp().toInt() }

fun Float.toPx(): Float {
    return this * Resources.getSystem().displayMetrics.density }

fun Float.toIntPx(): Int {
    return this.toPx().toInt() }

fun Int.toFloatDp(): Float {
    return this / Resources.getSystem().displayMetrics.density }

fun Int.toDp(): Int {
    return (this / Resources.getSystem().displayMetrics.density).toInt() }

fun Int.toPx(): Int {
    return (this * Resources.getSystem().displayMetrics.density).toInt() }

/**
 * Width and height are swapped only for exactly 90 or 270 degrees. Any other angle returns the
 * unrotated size.
 */
val View.rotatedWidth get() = if (this.rotation == 90f || this.rotation == 270f) this.height else this.width

val View.rotatedHeight get() = if (this.rotation == 90f || this.rotation == 270f) this.width else this.height

/**
 * The whole text is selected first so that each style call applies to all of the content. Null
 * style flags are left untouched.
 */
fun KnifeText.format(labelItemContent: LabelItemModel){
    setSelection(0, editableText.length)
    labelItemContent.strikethrough?.let { strikethrough(it) }
    labelItemContent.bold?.let { bold(it) }
    labelItemContent.italic?.let { italic(it) }
    labelItemContent.underline?.let { underline(it) }
}

/**
 * Spans cover the text as it is at this point. Text set afterwards will not carry them.
 */
fun TextView.format(labelItemContent: LabelItemModel){
    labelItemContent.strikethrough?.let {
        if (it) {
            val spannableString = SpannableString(this.text)
            spannableString.setSpan(StrikethroughSpan(), 0, spannableString.length, 0)
            this.text = spannableString
        }
    }

    labelItemContent.bold?.let {
        if (it) setTypeface(this.typeface, Typeface.BOLD)
    }

    labelItemContent.italic?.let {
        if (it) setTypeface(this.typeface, Typeface.ITALIC)
    }

    labelItemContent.underline?.let {
        if (it) {
            val spannableString = SpannableString(this.text)
            spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)
            this.text = spannableString
        }
    }
}

/**
 * Only the first invoked call to [onChanged][Observer.onChanged] of the observer
 * after registration will be notified. The observer will only receive a single
 * [onChanged][Observer.onChanged] call. If at the moment of the registration
 * there is no current data, other changes to the data will trigger updates.
 */
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    this.observe(lifecycleOwner, object :Observer<T>{
        override fun onChanged(t: T) {
            observer.onChanged(t)
            this@observeOnce.removeObserver(this)
        }
    })
}

/**
 * Only 1 is true. 0, 2 and negative values are all false.
 */
fun Int.toBoolean() = this == 1

/**
 * True for values like 2.0, false for 2.5.
 */
fun Double.wholeNumber() = this % 1 == 0.0

/**
 * "logo.png" gives "png". Unlike getExtensionFromUrl, a name with no dot gives "".
 */
fun String.getFileExtension(): String = substringAfterLast('.', "")

/**
 * Keeps the dot: "font.ttf" gives ".ttf". A name with no dot gives "".
 */
fun String.getSuffixFromDot(): String = if (contains('.')) substring(lastIndexOf('.')) else ""

fun String.removeSpaces(): String = replace(" ", "")

/**
 * Drops every whitespace character, inside the text too: "12 34" gives "1234".
 */
fun String.trimWhitespace(): String = replace(Regex("\\s"), "")

/**
 * Keeps only digits and the decimal point: "$3.50" gives "3.50". Null stays null.
 */
fun String?.stripNonNumeric(): String? = this?.replace(Regex("[^0-9.]"), "")

/**
 * true gives 1, false gives 0, as Room stores booleans.
 */
fun Boolean.booleanToInt(): Int = if (this) 1 else 0

/**
 * Same layout as convertToStringForSync, but the time is written in UTC.
 */
fun Long.formatDateUtcX(): String = SimpleDateFormat(Parameters.TIME_FORMAT_FOR_SYNC, Locale.getDefault().usDefault())
    .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(this)

/**
 * Like observeOnce, but with no lifecycle owner: the observer is removed after the first value.
 */
fun <T> LiveData<T>.observeOnceForever(observer: (T) -> Unit) {
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            observer(value)
        }
    })
}

/**
 * A report's time as the server takes it: the sync layout in UTC, as formatDateUtcX writes it.
 */
fun formatTimeLong(time: Long): String = time.formatDateUtcX()

/**
 * Reads a server time in the sync layout as UTC; null text, or text in another layout, gives null.
 */
fun String?.parseUtcDate(): Date? = this?.let {
    SimpleDateFormat(Parameters.TIME_FORMAT_FOR_SYNC, Locale.getDefault().usDefault())
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(it, ParsePosition(0))
}

/**
 * Runs [fetcher] on the ids in chunks of at most [chunkSize], so no query outgrows SQLite's
 * variable limit, and joins the chunks' rows in order.
 */
fun <T, R> fetchInBatches(ids: List<T>, chunkSize: Int, fetcher: (List<T>) -> List<R>): List<R> =
    ids.chunked(chunkSize).flatMap(fetcher)

/**
 * The number as a text field's value, with the cursor after its last digit.
 */
fun Int.toTextFieldValue(): TextFieldValue = toString().let { TextFieldValue(it, TextRange(it.length)) }

// A label size in the unit of measure the labels are shown in: millimetres when that unit is
// "mm", inches otherwise. A size the label lacks reads as 0, so it sorts first.
private fun isLabelUnitMm(): Boolean =
    com.bridabex.sharedcomponents.utilities.AppSharedPreferences.get(SubWayApplication.getAppContext()).getUnitOfMeasureLabelSize() == "mm"

@JvmName("displayWidthForUnit")
fun getDisplayWidthForUnit(labelInfo: LabelInfo): Float =
    (if (isLabelUnitMm()) labelInfo._getDisplayWidthMm() else labelInfo._getDisplayWidth()) ?: 0f

fun getDisplayHeightForUnit(labelInfo: LabelInfo): Float =
    (if (isLabelUnitMm()) labelInfo._getDisplayHeightMm() else labelInfo._getDisplayHeight()) ?: 0f

fun getDisplayNameForUnit(labelInfo: LabelInfo): String? =
    if (isLabelUnitMm()) labelInfo._getDisplayNameMm() else labelInfo._getName()

/**
 * The date as a label element shows it: an element set to a custom date format shows that
 * format's text for the date (its own day-of-week names), any other the date in the pattern and
 * locale given, or in the default label pattern when none is given.
 */
fun Date.formatDateForLabel(labelItemModel: LabelItemModel, dateFormat: String?, locale: Locale): String {
    val custom = labelItemModel.customDateFormatOptions
    if (labelItemModel.isCustomDateFormat == true && custom != null) return custom.getDisplayValueForDate(this)
    return if (dateFormat != null) format(dateFormat, locale) else format(locale = locale)
}

/**
 * A date pattern as the portal writes it, with the year and the day of the month in capitals
 * ("MM/DD/YYYY", "YYMMDD"), in Java's letters ("MM/dd/yyyy", "yyMMdd"). Three D's are a day of
 * the year and stay.
 */
fun String.normalizeDatePattern(): String = replace("Y", "y").replace(Regex("(?<!D)DD(?!D)"), "dd")

/**
 * A copy of the date that many hours later; the date itself is left as it is, unlike addHours.
 */
fun Date.addHoursCopy(hours: Int): Date = Date(time) addHours hours

/** A copy of the date that many days later (earlier when negative); the date itself is left as it is. */
fun Date.plusDaysCopy(days: Int): Date = Date(time) addDays days
/** A fraction as a percent with its sign: 0.25 gives "+25%", -0.1 gives "-10%", 0.0 gives "0%". */
fun Double.formatSignedPercent(): String = (if (this > 0) "+" else "") + percentageFormat()

/** Runs [block] on the view after each of its layout passes, once its size is measured. */
inline fun <T : View> T.afterViewMeasured(crossinline block: T.() -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener { block() }
}

/** Observes the values that are not null. */
fun <T : Any> LiveData<T?>.observeSafely(owner: LifecycleOwner, block: (T) -> Unit) {
    observe(owner) { value -> value?.let(block) }
}

/** A report date in the current locale's long date pattern, as the sales reports keep from and to. */
fun Date.formatDateLongPattern(): String? = Utilities.getLongDateFormat()?.format(this)

/** Reads back a date that formatDateLongPattern wrote; null when the text isn't one. */
fun parseDateLongPattern(text: String): Date? = Utilities.getLongDateFormat()?.parse(text, ParsePosition(0))

/** A nutrition value with the given number of decimals; a null precision shows none. */
fun formatFloatPrecision(value: Float, precision: Int?): String =
    NumberFormatter.formatDefaultLocale(value, java.math.RoundingMode.HALF_UP, precision ?: 0) ?: ""

/** As formatFloatPrecision, but a whole number is shown without its decimals. */
fun formatFloatDecimals(value: Float, precision: Int?): String =
    if (value % 1f == 0f) value.toLong().toString() else formatFloatPrecision(value, precision)

/**
 * A nutrition value kept as text: with recipe management the app computed it, so it is shown
 * with the precision; otherwise it is shown as the portal wrote it.
 */
fun formatStringNumber(value: String, hasRecipeManagement: Boolean, precision: Int?): String =
    if (hasRecipeManagement) value.toFloatOrNull()?.let { formatFloatPrecision(it, precision) } ?: value else value

/** As formatStringNumber, hiding the decimals of a whole number. */
fun formatHashNumber(value: String, hasRecipeManagement: Boolean, precision: Int?): String =
    if (hasRecipeManagement) value.toFloatOrNull()?.let { formatFloatDecimals(it, precision) } ?: value else value

/**
 * A label size as the printer screens show it: its size and name (LabelSizeResult's texts), in the
 * continuous form (width and the word) with withLabelType on a continuous tray, and with its name
 * after it with withName.
 */
fun buildLabelSizeText(labelInfo: LabelInfo, labelType: String?, withLabelType: Boolean?, withName: Boolean?): String {
    val size = labelInfo.toLabelSizeResult("")
    val text = if (withLabelType == true && labelType == app.printer2.PrinterConfig.LabelType.CONTINUOUS.label) size.toStringContinuous() else size.toString()
    return if (withName == true) "$text ${size.toStringOnlyName()}" else text
}

/** A label size with its name, as a list without a tray shows it. */
fun buildLabelDescription(labelInfo: LabelInfo): String = labelInfo.toLabelSizeResult("").toStringWithName()

/** The number in this text with exactly [decimals] fraction digits, as the scale shows weights: "1.5" with 2 gives "1.50". */
fun String.formatWithDecimals(decimals: Int): String = String.format(Locale.US, "%.${decimals}f", toDouble())
/** The value times 1.9 (label text sizes as the custom label screens draw them). */
fun Float.scaleByOnePointNine(): Float = this * 1.9f

/** The date's day (MM/dd/yyyy, machine locale): two dates give the same text when they fall on the same day. */
fun Date.formatDateLocaleAware(): String = SimpleDateFormat(Parameters.DATE_FORMAT_MM_DD_YYYY, Locale.getDefault().usDefault()).format(this)
/**
 * Gives a button the primary look: the primary button shape behind it and the primary text colours.
 */
fun TextView.applyPrimaryButtonStyle() {
    setBackgroundResource(R.drawable.common_primary_button_shape)
    setTextColor(androidx.core.content.ContextCompat.getColorStateList(context, R.color.common_primary_button_text_selector))
}
/**
 * Gives a button the secondary look: the secondary button shape behind it and the secondary text colours.
 */
fun applySecondaryButtonStyle(button: TextView) {
    button.setBackgroundResource(R.drawable.common_secondary_button_shape)
    button.setTextColor(androidx.core.content.ContextCompat.getColorStateList(button.context, R.color.common_secondary_button_text_selector))
}

/** The date upper-cased in the day-of-week pattern (EEE, MMMM dd), e.g. "TUE, DECEMBER 15". */
fun Date.formatDateUpperSuffix(): String = SimpleDateFormat(Parameters.TIME_FORMAT_EEE_D_MMM, Locale.getDefault().usDefault()).format(this).uppercase(Locale.getDefault())

/** A temp log stamp (MM/dd/yy'T'HH:mm:ss, US locale), or null when the text is not one. */
fun String.parseDateUnlocalised(): Date? = SimpleDateFormat(Parameters.TIME_FORMAT_TEMP_LOGS, Locale.US).parse(this, ParsePosition(0))

/** A stored time of day (hh:mm a), or null when the text is not one. */
fun parseDateWithPattern(text: String): Date? = SimpleDateFormat(Parameters.TIME_FORMAT_HH_MM_A, Locale.getDefault().usDefault()).parse(text, ParsePosition(0))
/**
 * A price row's "yyyy-MM-dd" date shown in the short date style of its currency's locale; text that
 * doesn't parse is shown as it is.
 */
fun formatDateInLocale(date: String, currencyId: String?): String {
    val parsed = try { SimpleDateFormat(app.config.AppConstants.dateFormatYyyyMmDd, Locale.US).parse(date) } catch (e: ParseException) { null } ?: return date
    val locale = LocaleManager(SubWayApplication.getAppContext()).getLocaleForCurrency(currencyId)
    return java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT, locale).format(parsed)
}

/**
 * A date written in [originalFormat] rewritten as a plain "yyyy-MM-dd" day (the form the EPC
 * reporting sends); text that doesn't parse comes back as it is.
 */
fun reformatDate(originalDate: String, originalFormat: String): String {
    val parsed = try { SimpleDateFormat(originalFormat, Locale.US).parse(originalDate) } catch (e: ParseException) { null } ?: return originalDate
    return SimpleDateFormat(app.config.AppConstants.dateFormatYyyyMmDd, Locale.US).format(parsed)
}

/** A time in millis as a plain "yyyy-MM-dd" day (an EPC report's expiration date). */
fun formatDateD(millis: Long): String = SimpleDateFormat(app.config.AppConstants.dateFormatYyyyMmDd, Locale.US).format(Date(millis))

/** A date as a plain "yyyy-MM-dd" day (commission dates, log days). */
fun Date.formatDateAlt(): String = SimpleDateFormat(app.config.AppConstants.dateFormatYyyyMmDd, Locale.US).format(this)
/**
 * Shows a custom-label item's text style on its view: bold and italic through the typeface,
 * underline and strike-through through the paint flags.
 */
fun widgets.TextEntryView.applyEditTextState(item: LabelItemModel) {
    val style = when {
        item.bold == true && item.italic == true -> Typeface.BOLD_ITALIC
        item.bold == true -> Typeface.BOLD
        item.italic == true -> Typeface.ITALIC
        else -> Typeface.NORMAL
    }
    typeface = Typeface.create(typeface, style)
    paintFlags = if (item.underline == true) paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
    else paintFlags and android.graphics.Paint.UNDERLINE_TEXT_FLAG.inv()
    paintFlags = if (item.strikethrough == true) paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
    else paintFlags and android.graphics.Paint.STRIKE_THRU_TEXT_FLAG.inv()
}

/**
 * The entries of a list stored as its toString() text ("[Red, Blue]" gives Red and Blue), as the
 * custom-label designer saves a custom list's values; "[]" gives no entries.
 */
fun parseListString(value: String): ArrayList<String> =
    value.removePrefix("[").removeSuffix("]").split(", ").filter { it.isNotEmpty() }.toCollection(ArrayList())

/** A template's fields by their key (fields without a key are left out; a repeated key keeps the last). */
fun buildLabelMap(fields: List<LabelItemModel>): Map<String, LabelItemModel> =
    fields.filter { it.key != null }.associateBy { it.key!! }

/** The text a field takes from the field it is linked to: that field's value, or "" without one. */
fun formatFieldValue(field: LabelItemModel, linkedField: LabelItemModel?): String = linkedField?.value ?: ""
/** The calendar day of this date in the device's time zone; its text is yyyy-MM-dd. */
fun Date.toLocalDate2(): org.threeten.bp.LocalDate =
    org.threeten.bp.Instant.ofEpochMilli(time).atZone(org.threeten.bp.ZoneId.systemDefault()).toLocalDate()
/**
 * Whether the user may take this item off again: it is not a required extra, and its node asks
 * for no minimum selection.
 */
fun isOptionalRecipeItem(item: RecipeItem, node: RecipeNode?): Boolean =
    (item as? NomeExtraResult)?.isRequired != true && (node?.parentRecipe?.minSelection ?: 0) == 0

/**
 * The longest of the texts' words (split on whitespace), or of the whole texts when byWord is
 * false; "" for no texts. Ties keep the first, e.g. ["ab cd", "efg h"] gives "efg".
 */
fun getLongestWord(texts: List<String>, byWord: Boolean): String =
    texts.flatMap { if (byWord) it.split(Regex("\\s+")) else listOf(it) }.maxByOrNull { it.length } ?: ""

/** The date in the default locale's own short date and time pattern (SimpleDateFormat with no pattern given). */
fun Date.formatDateEmptyPattern(): String = SimpleDateFormat().format(this)
/** The date as the remote-printing log's date picker shows it (dd MMM yyyy, US month names). */
fun Date.formatDateCode(): String = SimpleDateFormat(app.config.AppConstants.DATE_FORMAT_DD_MMM_YYYY, Locale.US).format(this)
