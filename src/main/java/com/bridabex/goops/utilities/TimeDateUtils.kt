/*
 * Converts between weekday numbers, English day names, three-letter abbreviations and localized
 * string resources, and works out calendar boundaries as milliseconds or Dates: today's midnight,
 * the start of a week that begins on Wednesday, and the nearest earlier or later occurrence of a
 * weekday. Weekday numbers follow Calendar.DAY_OF_WEEK (Sunday = 1), except in
 * getDayNumberFromDayName, which counts Sunday as 0. Each method builds its own Calendar or
 * SimpleDateFormat, and no state is kept between calls, so they can be called in any order.
 */
package com.bridabex.goops.utilities

import android.content.Context
import com.bridabex.goops.R
import com.bridabex.goops.parameters.Parameters
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeDateUtils {

    /**
     * Position 0 is Sunday in all four arrays, so one index selects the same day in each; the
     * lookups below subtract 1 from a DAY_OF_WEEK value to get it.
     */
    val weekDays = arrayOf("Sunday","Monday","Tuesday","Wednesday","Thursday","Friday","Saturday")
    val weekDaysTranslated = arrayOf(R.string.sunday, R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday)
    val weekDaysMin = arrayOf("Sun","Mon","Tue","Wed","Thu","Fri","Sat")
    val weekDaysMinTranslated = arrayOf(R.string.sun, R.string.mon, R.string.tue, R.string.wed, R.string.thu, R.string.fri, R.string.sat)

    //Value between 1 and 7
    fun getDayName(index: Int?, minified: Boolean) : String {
        if(index != null) {
            // Both null and values outside 1..7 fall through to the empty string. For example, 2
            // with minified set gives weekDaysMin[1], "Mon".
            if (minified && index>=1 && index<=7) {
                return weekDaysMin[index-1]
            }
            else if(index>=1 && index<=7) {
                return weekDays[index-1]
            }
        }

        return ""
    }

    fun getDayNameTranslated(context: Context,index: Int?, minified: Boolean) : String {
        if(index != null) {
            if (minified && index>=1 && index<=7) {
                return context.getString(weekDaysMinTranslated[index-1])
            }
            else if(index>=1 && index<=7) {
                return context.getString(weekDaysTranslated[index-1])
            }
        }

        return ""
    }

    /**
     * This numbering starts at 0, so "Monday" gives 1 while getDayName(1) gives "Sunday". An
     * unknown or differently cased name gives -1, never null.
     */
    fun getDayNumberFromDayName(dayName: String) : Int? {
        return when(dayName) {
            "Sunday"-> 0
            "Monday" -> 1
            "Tuesday" -> 2
            "Wednesday" -> 3
            "Thursday" -> 4
            "Friday" -> 5
            "Saturday" -> 6
            else -> -1
        }
    }

    fun getDayNameFromDayNameMinified(dayName: String) : String {
        // Only the first three characters are matched, so full names such as "Saturday" work too,
        // and English and French abbreviations are both accepted. A string shorter than three
        // characters throws StringIndexOutOfBoundsException, and any other prefix falls back to
        // "Monday".
        val day = dayName.substring(0,3)
        return when(day) {
            "Sun"-> "Sunday"
            "Mon" -> "Monday"
            "Dim" -> "Sunday"
            "Lun" -> "Monday"
            "Tue" -> "Tuesday"
            "Mar" -> "Tuesday"
            "Wed" -> "Wednesday"
            "Mer" -> "Wednesday"
            "Thu" -> "Thursday"
            "Jeu" -> "Thursday"
            "Fri" -> "Friday"
            "Ven" -> "Friday"
            "Sat" -> "Saturday"
            "Thr" -> "Thursday"
            "Sam" -> "Saturday"
            else -> "Monday"
        }
    }

    fun morningPrepping(time : String?) : Boolean {
        // All three strings are parsed with the same format, so the comparison below covers time
        // of day only. A string that does not match the format throws ParseException.
        val dateFormat = SimpleDateFormat(Parameters.TIME_FORMAT_H_MM_A, Locale.getDefault().usDefault())
        val dateNow = dateFormat.parse(time)
        val dateFourAM = dateFormat.parse(Parameters.FOUR_AM)
        val dateFivePM = dateFormat.parse(Parameters.FIVE_PM)

        // Both bounds are inclusive.
        return dateNow.compareTo(dateFourAM) >= 0 && dateNow.compareTo(dateFivePM) <= 0
    }

    @Throws(ParseException::class)
    fun parsePreppingThawingScheduleDate(date : String, time: String) : String {
        val timeTemp = SimpleDateFormat(Parameters.TIME_FORMAT_MM_DD_YY_HH_MM_AA,Locale.getDefault().usDefault()).parse("$date $time")
        // Turns the combined "date time" string into text such as a weekday name, abbreviated
        // month and day, then "at" and a 12-hour time with AM or PM.
        return SimpleDateFormat("EEEE, MMM d 'at' hh:mm aa", Locale.getDefault().usDefault()).format(timeTemp)
    }

    fun getStartOfDayInMillis() : Long {
        val calendar = Calendar.getInstance(Locale.getDefault().usDefault())
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    fun getEndOfDayInMillis() : Long {
        // 86,400,000 ms is 24 × 60 × 60 × 1000, added to today's midnight.
        return getStartOfDayInMillis()+86400000 //24 hours
    }

    /**
     * Computes the same value as getStartOfDayInMillis.
     */
    fun getTodayMidnight() : Long {
        val calendar = Calendar.getInstance(Locale.getDefault().usDefault())
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    fun weekStartingDate(date: Date) : Date {
        val dayInWeek = dayIndexInWeek(date)
        val calendarWeekDay = Calendar.getInstance(Locale.getDefault().usDefault())
        calendarWeekDay.time = date
        calendarWeekDay.set(Calendar.HOUR_OF_DAY, 0)
        calendarWeekDay.set(Calendar.MINUTE, 0)
        calendarWeekDay.set(Calendar.SECOND, 0)
        calendarWeekDay.set(Calendar.MILLISECOND, 0)
        // Moving back by the offset from dayIndexInWeek lands on the Wednesday at or before the
        // date. For example, a Thursday has offset 1 and goes back one day.
        calendarWeekDay.add(Calendar.DAY_OF_MONTH, -dayInWeek)

        return calendarWeekDay.time
    }

    private fun dayIndexInWeek(date: Date) : Int {
        val calendarWeek = Calendar.getInstance(Locale.getDefault().usDefault())
        calendarWeek.time = date
        calendarWeek.set(Calendar.HOUR_OF_DAY, 0)
        calendarWeek.set(Calendar.MINUTE, 0)
        calendarWeek.set(Calendar.SECOND, 0)
        calendarWeek.set(Calendar.MILLISECOND, 0)
        val day = calendarWeek.get(Calendar.DAY_OF_WEEK)

        // Maps DAY_OF_WEEK so that Wednesday is 0. Sunday (1) gives (0 + 4) % 7 = 4, and Saturday
        // (7) gives 3.
        return (day - 1 + 4) % 7
    }

    fun nextDayOfWeek(dow: Int) : Date {
        // Uses the plain default Calendar, unlike the methods above.
        val cal = Calendar.getInstance()
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        val currentDow = cal[Calendar.DAY_OF_WEEK]
        val calculatedDays = dow - currentDow
        // The result is always strictly in the future. If today is the requested day, the value is
        // 0 and becomes 7. If today is Wednesday (4) and dow is Monday (2), -2 becomes 5 days
        // ahead.
        cal.add(Calendar.DAY_OF_MONTH, if (calculatedDays <= 0) 7 + calculatedDays else calculatedDays)
        return cal.time
    }

    fun previousDayOfWeek(dow: Int) : Date {
        val cal = Calendar.getInstance()
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        val currentDow = cal[Calendar.DAY_OF_WEEK]
        val calculatedDays = dow - currentDow
        // The result is always strictly in the past, and the same weekday gives a week ago. If
        // today is Monday (2) and dow is Friday (6), 4 becomes -3.
        cal.add(Calendar.DAY_OF_MONTH, if (calculatedDays >= 0) calculatedDays - 7 else calculatedDays)
        return cal.time
    }

    fun previousDayOfWeekExclusive(dow: Int) : Date{
        val cal = Calendar.getInstance()
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        val currentDow = cal[Calendar.DAY_OF_WEEK]
        val calculatedDays = dow - currentDow
        // Unlike previousDayOfWeek, a difference of 0 is kept, so asking for today's weekday
        // returns today's midnight.
        cal.add(Calendar.DAY_OF_MONTH, if (calculatedDays > 0) calculatedDays - 7 else calculatedDays)
        return cal.time
    }

    fun dateInBetweenExclusive(date: Date, dateFirst: Date, dateSecond: Date): Boolean {
        // The product is positive only when both comparisons share a sign, that is, when date lies
        // strictly between the bounds in either order.
        return dateFirst.compareTo(date) * date.compareTo(dateSecond) > 0
    }

    fun dateInBetweenInclusive(date: Date, dateFirst: Date, dateSecond: Date): Boolean {
        // A zero product also passes, so a date equal to either bound counts as inside.
        return dateFirst.compareTo(date) * date.compareTo(dateSecond) >= 0
    }

    fun isDateInWeek(date: Date, dateOfWeek: Date? = null): Boolean {
        // Week numbers come from this Calendar, so where a week starts follows its locale's first
        // day of the week.
        val cal: Calendar = Calendar.getInstance(Locale.getDefault().usDefault()).apply {
                set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY)
            }

            // Doesn't matter how we set these as we're just comparing weeks
        cal.time = date
        val dateWeek = cal[Calendar.WEEK_OF_YEAR]
        val dateMillis = cal.timeInMillis

        // A null reference week means the week of the current moment.
        cal.time = dateOfWeek ?: Date()
        // Weeks with the same number in different years are far more than seven days apart.
        return cal[Calendar.WEEK_OF_YEAR] == dateWeek && Math.abs(cal.timeInMillis - dateMillis) < 7L * 86400000L
    }

    /**
     * Gives the same value as dayIndexInWeek for DAY_OF_WEEK 1..7, so a day of that week minus
     * this many days is the Wednesday the week starts on. Out-of-range input gives 0.
     */
    fun getDaysToAdd(day: Int): Int {
        return when(day){
            1 -> 4
            2 -> 5
            3 -> 6
            4 -> 0
            5 -> 1
            6 -> 2
            7 -> 3
            else -> 0
        }
    }

    fun sinceBeginingOfTime() : String {
        // The Unix epoch as an ISO 8601 timestamp with a zero UTC offset.
        return "1970-01-01T00:00:00+00:00"
    }

}
