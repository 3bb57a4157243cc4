/*
 * Formats Date values as text in fixed and locale-based patterns, parses text back into dates by
 * trying patterns in turn, and does calendar arithmetic. Parsers return null, or for
 * dateFromSimpleDateString the current time, when no pattern matches. The nextDate family takes a
 * caller-supplied Calendar, splits the reference date with dateComponentsFromDate, decides whether
 * the target has already passed this week, month, year or day, moves forward if so, and rebuilds
 * the result with dateFromDateComponents. Every helper that takes a Calendar overwrites its state,
 * so callers should treat it as scratch space.
 */
package com.bridabex.goops.subventory.utilities;

import android.content.Context;

import com.bridabex.goops.subventory.extensions.DateComponents;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateHelper {
    /**
     * Results of compare and compareDate: -1 means the first value is later, 0 means equal, 1
     * means earlier (or unknown in compare).
     */
    private static final int orderedDescending = -1;
    private static final int orderedSame = 0;
    private static final int orderedAscending = 1;
    /**
     * A fixed locale for machine-readable patterns, so day and month names such as EEE and MMM
     * parse and format in English whatever the device language is.
     */
    private static Locale enUSPosixLocale = new Locale("en", "US", "POSIX");

    public static String dateToISO8601String(Date date_)
    {
        // Uses the default locale and time zone, and the offset has no colon, e.g.
        // "2014-05-21T14:30:00-0400".
        SimpleDateFormat format = (SimpleDateFormat) DateFormat.getDateTimeInstance();
        format.applyPattern("yyyy-MM-dd'T'HH:mm:ssZ");

        return format.format(date_);
    }

    public static String stringFromDate(Date date)
    {
        // Always month-first, even though the locale is the device default.
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
        return formatter.format(date);
    }

    public static String stringFromDateShort(Date date)
    {
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yy", Locale.getDefault());
        return formatter.format(date);
    }

    public static String dateToDevelopedString(Date date_)
    {
        // EEEE and MMMM names come from the default locale, so the sample text above is English
        // only on English devices.
        SimpleDateFormat format = (SimpleDateFormat) DateFormat.getDateTimeInstance();

        //Format: Wednesday, May 21, 2014
        format.applyPattern("EEEE, MMMM d, yyyy");

        return format.format(date_);
    }

    public static DateFormat dateLocaleFormat(Context context)
    {
        // Android's short date format, following the user's system settings for this context.
        return android.text.format.DateFormat.getDateFormat(context);
    }

    public static Date dateFromSimpleDateString(String simpleDateString)
    {
        // Null or empty text gives null.
        if(!Utilities.getInstance().isNotEmpty(simpleDateString)) return null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Kept when parsing fails, so unparseable text gives the current time instead of null.
        Date date = new Date();
        try {
            date = format.parse(simpleDateString);

        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Tries patterns in order on one shared formatter and returns the first successful parse, or
     * null when the text is null or empty or no pattern matches.
     */
    public static Date dateFromISO8601String(String dateString_)
    {
        Date date = null;
        SimpleDateFormat format = null;
        if(dateString_ != null && !dateString_.equals("")) {
            // Try ISO8601 with offset first, then fall back to other known formats

            format = (SimpleDateFormat) DateFormat.getDateTimeInstance(
                    DateFormat.LONG, DateFormat.LONG, enUSPosixLocale);
            final GregorianCalendar cal = new GregorianCalendar();
            format.setCalendar(cal);
            // GMT matters only for patterns without a parsed offset; with 'Z' as a literal, the
            // text is read as UTC.
            format.setTimeZone(TimeZone.getTimeZone("GMT"));

            // Matches text with a numeric offset, e.g. "2014-05-21T14:30:00-0400".
            format.applyPattern("yyyy-MM-dd'T'HH:mm:ssZ");
            try {
                date = format.parse(dateString_);
            } catch (final Exception e1){}

            if(date == null) {
                // A trailing Z is read as UTC because the zone is still GMT; such text never
                // reaches the local-time patterns below.
                if (dateString_.endsWith("Z")) {
                    format.applyPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");

                    try {
                        date = format.parse(dateString_);
                    } catch (final Exception e2) {}
                }
                else {
                    // Text without an offset is read as local time in the device zone.
                    format.applyPattern("yyyy-MM-dd'T'HH:mm:ss");
                    format.setTimeZone(TimeZone.getDefault());

                    try {
                        date = format.parse(dateString_);
                    } catch (final Exception e1){}

                    if(date == null) {
                        // A space instead of T, e.g. "2014-05-21 14:30:00".
                        format.applyPattern("yyyy-MM-dd HH:mm:ss");
                        format.setTimeZone(TimeZone.getDefault());

                        try {
                            date = format.parse(dateString_);
                        } catch (final Exception e1) {
                        }
                    }

                    if(date == null) {
                        // The layout of Date.toString, e.g. "Wed May 21 14:30:00 EDT 2014"; the
                        // POSIX locale lets the English names parse.
                        format.applyPattern("EEE MMM dd HH:mm:ss z yyyy");
                        format.setTimeZone(TimeZone.getDefault());

                        try {
                            date = format.parse(dateString_);
                        } catch (final Exception e2) {}
                    }
                }
            }
        }
        return date;
    }

    public static Date dateFromSQLiteString(String dateString) {
        if(!Utilities.getInstance().isNotEmpty(dateString)) return null;
        // SQLite-style text with milliseconds, e.g. "2014-05-21 14:30:00.123", read in the device
        // zone; on failure the error is logged and null is returned.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", enUSPosixLocale);
        try {
            return format.parse(dateString);
        } catch (ParseException e) {
            SubwayLog.e("Error calling DateHelper.dateFromSQLiteString Method params: " + Arrays.toString(new Object[]{dateString}), e);
        }
        return null;
    }

    public static String stringFromDateForSQLite(Date date)
    {
        if(date == null)return null;
        // Inverse of dateFromSQLiteString; a null date gives null.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", enUSPosixLocale);
        return format.format(date);
    }

    public static Date yyyyMMddHHmmssString(String yyyyMMddHHmmssString) {
        // Fourteen digits with no separators, e.g. "20140521143000" for 14:30:00 on 21 May 2014 in
        // the device zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", enUSPosixLocale);
        try {
            return format.parse(yyyyMMddHHmmssString);
        } catch (ParseException e) {
            SubwayLog.e("Error calling DateHelper.yyyyMMddHHmmssString Method params: " + Arrays.toString(new Object[]{yyyyMMddHHmmssString}), e);
        }
        return null;
    }

    public static String iso8601UTCStringFromDate(Date date)
    {
        // Converts to UTC, e.g. 14:30 EDT becomes "2014-05-21T18:30:00Z".
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", enUSPosixLocale);
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return utcFormat.format(date);
    }

    /**
     * d1 is the reference moment and d2 the moment being described; every result is formatted from
     * d2 in US English.
     */
    public static String getDifferenceDateDescription(Date d1, Date d2)
    {
        Calendar date1 = Calendar.getInstance();
        Calendar date2 = Calendar.getInstance();

        date1.setTime(d1);
        date2.setTime(d2);

        // Same day means the same year and day of year in the device zone.
        boolean sameDay = date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR) && date1.get(Calendar.DAY_OF_YEAR) == date2.get(Calendar.DAY_OF_YEAR);
        if (sameDay) {
            // today - show time
            SimpleDateFormat format = new SimpleDateFormat("h:mm a", Locale.US);
            return format.format(d2);
        } else if (date1.getTimeInMillis() - date2.getTimeInMillis() >= 0L && date1.getTimeInMillis() - date2.getTimeInMillis() < 604800000L) {
            // last week - show day name
            SimpleDateFormat format = new SimpleDateFormat("EEEE", Locale.US);
            // Reached when d2 is on a different day and lies at or before d1 by less than
            // 604800000 ms (7 days), e.g. d1 Wednesday 10:00 and d2 the previous Thursday 11:00
            // gives "Thursday".
            return format.format(d2);
        } else {
            // last week + - show MM/DD/YY date
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yy", Locale.US);
            // Future dates on other days and dates a week or more before d1, e.g. "05/21/14".
            return format.format(d2);
        }
    }

    public static String getLongDifferenceDateDescription(Date d1, Date d2)
    {
        Calendar date1 = Calendar.getInstance();
        Calendar date2 = Calendar.getInstance();

        date1.setTime(d1);
        date2.setTime(d2);

        boolean sameDay = date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR) && date1.get(Calendar.DAY_OF_YEAR) == date2.get(Calendar.DAY_OF_YEAR);
        if (sameDay) {
            // today - show time
            SimpleDateFormat format = new SimpleDateFormat("h:mm a", Locale.US);
            // A same-day d2 gives "Today at 2:05 PM" even if it is later than d1.
            return "Today at " + format.format(d2);
        } else {
            // other days - show full date and time
            SimpleDateFormat format = new SimpleDateFormat("MMMM dd, yyyy 'at' h:mm a", Locale.US);
            // e.g. "May 21, 2014 at 2:05 PM".
            return format.format(d2);
        }
    }

    /**
     * Midnight of the date's day in the device zone; clear() is followed by setTime, which sets
     * every field again.
     */
    public static Date startOfDayForDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        return c.getTime();
    }

    /**
     * Counts calendar days from midnight to midnight by stepping one day at a time, so 23- or
     * 25-hour DST days still count as one, e.g. Monday 23:00 to Wednesday 01:00 gives 2. An end on
     * or before the start's day gives 0, and the loop runs once per day of the span.
     */
    public static long daysFromDate(Date startDate, Date endDate)
    {
        Calendar start = new GregorianCalendar();
        Calendar end = new GregorianCalendar();

        start.setTime(startOfDayForDate(startDate));
        end.setTime(startOfDayForDate(endDate));

        long daysBetween = 0;
        while (start.before(end)) {
            start.add(Calendar.DAY_OF_MONTH, 1);
            daysBetween++;
        }
        return daysBetween;
    }

    /**
     * Calendar numbering, 1 for Sunday to 7 for Saturday.
     */
    public static Integer weekdayFromDate(Date date)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Same result as startOfDayForDate.
     */
    public static Date startOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Like startOfDate, but the caller's calendar is left set to the returned midnight.
     */
    public static Date startOfDay(Calendar calendar, Date date) {
        calendar.clear();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Negative days move backwards; DAY_OF_YEAR arithmetic carries across year ends.
     */
    public static Date dateByAddingDays(int days, Date inputDate)
    {
        Calendar calendar = Calendar.getInstance();
        // Setting the date to the given date
        calendar.setTime(inputDate);
        // Number of Days to add
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }

    /**
     * The caller's calendar is left holding the result.
     */
    public static Date dateByAddingDays(Calendar calendar, int days, Date inputDate)
    {
        // Setting the date to the given date
        calendar.setTime(inputDate);
        // Number of Days to add
        calendar.add(Calendar.DAY_OF_YEAR, days);

        return calendar.getTime();
    }

    public static Date dateByAddingMinutes(Calendar calendar, int minutes, Date inputDate)
    {
        // Setting the date to the given date
        calendar.setTime(inputDate);
        // Number of Minutes to add
        calendar.add(Calendar.MINUTE, minutes);

        return calendar.getTime();
    }

    /**
     * editMode is the number of years to add; Calendar.add clamps the day, so Feb 29 plus one year
     * gives Feb 28.
     */
    private static Date dateByAddingYears(Calendar calendar, int editMode, Date inputDate)
    {
        // Setting the date to the given date
        calendar.setTime(inputDate);
        calendar.add(Calendar.YEAR, editMode);

        return calendar.getTime();
    }

    /**
     * Calendar.add clamps the day, so Jan 31 plus one month gives the last day of February.
     */
    private static Date dateByAddingMonths(Calendar calendar, int editMode, Date inputDate)
    {
        // Setting the date to the given date
        calendar.setTime(inputDate);
        calendar.add(Calendar.MONTH, editMode);

        return calendar.getTime();
    }

    public static Date dateByAddingWeeks(Calendar calendar, int editMode, Date inputDate)
    {
        // Setting the date to the given date
        calendar.setTime(inputDate);
        calendar.add(Calendar.WEEK_OF_YEAR, editMode);

        return calendar.getTime();
    }

    /**
     * Signed day count, positive when date2's day is later; rounding absorbs DST days, e.g. a
     * 23-hour gap is 0.958 and rounds to 1.
     */
    public static int daysFromDateOrder(Date date1, Date date2)
    {
        Date date1Start = startOfDate(date1);
        Date date2Start = startOfDate(date2);

        return (int) Math.round((date2Start.getTime() - date1Start.getTime()) / (double) (1000 * 60 * 60 * 24));
    }

    /**
     * Same result as addSeconds.
     */
    public static Date dateByAddingTimeIntervalSeconds(int seconds, Date inputDate)
    {
        Calendar calendar = Calendar.getInstance();
        // Setting the date to the given date
        calendar.setTime(inputDate);
        // Number of Seconds to add
        calendar.add(Calendar.SECOND, seconds);

        return calendar.getTime();
    }

    public static int dayOfWeek(Date date)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 28 to 31 for the month containing date; the calendar is left on date.
     */
    private static Integer daysInMonth(Calendar calendar, Date date) {

        calendar.setTime(date);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * A weekday target is due at 23:59:59 of that day.
     */
    private static Date nextDateByWeekday(Calendar calendar, Date date, Integer weekday) {
        return nextDate(calendar, date, weekday, 23, 59, 59);
    }

    /**
     * weekday_ uses Calendar numbering, 1 for Sunday to 7 for Saturday. The days to add are 0 or 7
     * on the target weekday, 7 - w + weekday_ when it has passed this week (Friday 6 to Monday 2
     * gives 3) and weekday_ - w when it is still ahead (Monday 2 to Thursday 5 gives 3).
     */
    public static Date nextDate(Calendar calendar, Date date, int weekday_, int hh, int mm, int ss) {
        DateComponents matching = DateHelper.dateComponentsFromDate(calendar, date);

        Integer weekday = matching.getWeekday();
        Date candidate;
        int a;
        if (weekday != null) {
            int w = weekday;
            if (w == weekday_) {
                // compare returns 1 only when the current time is before hh:mm:ss, so an equal or
                // later time pushes the result a week ahead.
                long m = DateHelper.compare(matching, hh, mm, ss);
                a = (m == orderedAscending) ? 0 : 7;
            } else if (w > weekday_) {
                a = 7 - w + weekday_;
            } else {
                a = weekday_ - w;
            }
        } else {
            return null;
        }

        if (a != 0) {
            candidate = dateByAddingDays(calendar, a, date);
            if (candidate != null) {
                matching = DateHelper.dateComponentsFromDate(calendar, candidate);
            } else {
                return null;
            }
        }
        // Keeps the chosen day's year, month and day and sets the time to hh:mm:ss.
        matching = new DateComponents(matching.getYear(), matching.getMonth(), matching.getDay(), hh, mm, ss);
        return DateHelper.dateFromDateComponents(calendar, matching);
    }

    /**
     * Priority is day (yearly when month is also set, else monthly), then weekday, then hour with
     * minute; any lower-priority fields are ignored, and null is returned when none is set.
     */
    public static Date nextDate(Calendar calendar, Date date, DateComponents dateComponents) {
        Integer day = dateComponents.getDay();
        Integer weekday = dateComponents.getWeekday();

        Integer hour = dateComponents.getHourOfDay();
        Integer minute = dateComponents.getMinute();

        if (day != null) {
            Integer month = dateComponents.getMonth();
            if (month != null) {
                return nextDate(calendar, date, month, day);
            } else {
                return nextDate(calendar, date, day);
            }
        } else if (weekday != null) {
            return nextDateByWeekday(calendar, date, weekday);
        } else if (hour != null && minute != null) {
            return nextDate(calendar, date, hour, minute, dateComponents.getSecond());
        }

        return null;
    }

    private static Date nextDate(Calendar calendar, Date date, Integer day_) {
        DateComponents candidate = dateComponentsFromDate(calendar, date);
        Integer day = candidate.getDay();

        if (day != null) {
            // On the target day, the search moves to the next month only when the time is exactly
            // 23:59:59; any earlier time returns today at 23:59:59.
            boolean shouldSearchNextMonth = (day.intValue() == day_.intValue()) ? isEndOfDay(candidate) : day > day_;
            if (shouldSearchNextMonth) {
                date = dateByAddingMonths(calendar, 1, date);
                if (date != null) {
                    candidate = dateComponentsFromDate(calendar, date);
                } else {
                    return null;
                }
            }
            int d = day_;
            // Targets past 28 are clamped to the month's length, e.g. 31 in a 30-day month gives
            // the 30th, in the month that was reached after any advance.
            if (d > 28) {
                Integer maxDays = daysInMonth(calendar, date);
                d = (maxDays < day_) ? maxDays : d;
            }
            candidate = new DateComponents(candidate.getYear(), candidate.getMonth(), d, 23, 59, 59);
            return dateFromDateComponents(calendar, candidate);
        }

        return null;
    }

    /**
     * month_ must use zero-based Calendar.MONTH numbering because it is compared with values from
     * dateComponentsFromDate.
     */
    private static Date nextDate(Calendar calendar, Date date, Integer month_, Integer day_) {
        DateComponents candidate = dateComponentsFromDate(calendar, date);
        Integer month = candidate.getMonth();
        Integer day = candidate.getDay();

        if (month == null || day == null) {
            return null;
        }

        // Advances a year when the month has passed, when the day has passed in the same month, or
        // at exactly 23:59:59 on the target day.
        boolean shouldSearchNextYear = month.intValue() == month_.intValue()
                ? (day.intValue() == day_.intValue() ? isEndOfDay(candidate) : day > day_)
                : month > month_;

        if (shouldSearchNextYear) {
            date = dateByAddingYears(calendar, 1, date);
            if (date != null) {
                candidate = dateComponentsFromDate(calendar, date);
            } else{
                return null;
            }
        }
        // The result is always at 23:59:59 of the target day.
        candidate = new DateComponents(candidate.getYear(), month_, day_, 23, 59, 59);
        return dateFromDateComponents(calendar, candidate);
    }

    private static Date nextDate(Calendar calendar, Date date, Integer hour, Integer minute,
                          Integer second) {
        DateComponents candidate = dateComponentsFromDate(calendar, date);
        Integer hour2 = candidate.getHourOfDay();
        Integer minute2 = candidate.getMinute();

        if (hour2 == null || minute2 == null) {
            return null;
        }

        boolean shouldSearchNextDay;
        // Seconds are not compared: at 09:30:10 a 09:30 target moves to tomorrow, and an equal
        // hour and minute also counts as passed.
        shouldSearchNextDay = (hour2.intValue() == hour.intValue())
                ? minute.intValue() == minute2.intValue() || minute2 > minute
                : hour2 > hour;

        if (shouldSearchNextDay) {
            date = dateByAddingDays(calendar, 1, date);
            if (date != null) {
                candidate = dateComponentsFromDate(calendar, date);
            } else
                return null;
        }

        candidate = new DateComponents(
                candidate.getYear(),
                candidate.getMonth(),
                candidate.getDay(),
                hour,
                minute,
                second != null ? second : 0);

        return dateFromDateComponents(calendar, candidate);
    }

    /**
     * True only at exactly 23:59:59.
     */
    private static boolean isEndOfDay(DateComponents dateComponents){
        return compare(dateComponents, 23, 59, 59) == orderedSame;
    }

    /**
     * Returns -1 when the components' time is later than hour:minute:second, 1 when earlier or
     * when any component is null, and 0 when equal. It reads getHourOfDay, so hour is 0 to 23.
     */
    public static int compare(DateComponents dateComponents, int hour, int minute, int second){
        Integer hour2 = dateComponents.getHourOfDay();
        Integer minute2 = dateComponents.getMinute();
        Integer second2 = dateComponents.getSecond();

        // Stays 1 when any component is null.
        int compare = 1;
        if (hour2 != null && minute2 != null && second2 != null) {
            // hour2 is an Integer and hour an int, so == unboxes and compares values rather than
            // references.
            if (hour2 == hour) {
                if (minute2 == minute) {
                    if (second2 == second) {
                        compare = orderedSame;
                    } else {
                        compare = second2 >= second ? orderedDescending : orderedAscending;
                    }
                } else {
                    compare = minute2 >= minute ? orderedDescending : orderedAscending;
                }
            } else {
                // e.g. components at 14:05:00 compared with 9:00:00 give -1.
                compare = hour2 >= hour ? orderedDescending : orderedAscending;
            }
        }

        return compare;
    }

    /**
     * The calendar is left set to date. Month is zero-based, HOUR runs 0 to 11 with AM_PM stored
     * as the time unit, and HOUR_OF_DAY runs 0 to 23.
     */
    public static DateComponents dateComponentsFromDate(Calendar calendar, Date date)
    {
        calendar.setTime(date);
        DateComponents dc = new DateComponents();
        dc.setYear(calendar.get(Calendar.YEAR));
        dc.setDay(calendar.get(Calendar.DATE));
        dc.setMonth(calendar.get(Calendar.MONTH));
        dc.setWeekday(calendar.get(Calendar.DAY_OF_WEEK));
        dc.setHour(calendar.get(Calendar.HOUR));
        dc.setHourOfDay(calendar.get(Calendar.HOUR_OF_DAY));
        dc.setMinute(calendar.get(Calendar.MINUTE));
        dc.setSecond(calendar.get(Calendar.SECOND));
        dc.setTimeUnit(calendar.get(Calendar.AM_PM));

        return dc;
    }

    /**
     * Writes only non-null fields onto the calendar, so unset fields keep whatever the calendar
     * held before.
     */
    public static Date dateFromDateComponents(Calendar calendar, DateComponents dateComponents)
    {
        if(dateComponents.getYear() != null)
            calendar.set(Calendar.YEAR, dateComponents.getYear());

        if(dateComponents.getMonth() != null)
            calendar.set(Calendar.MONTH, dateComponents.getMonth());

        if(dateComponents.getDay() != null)
            calendar.set(Calendar.DATE, dateComponents.getDay());

        if(dateComponents.getWeekday() != null)
            calendar.set(Calendar.DAY_OF_WEEK, dateComponents.getWeekday());

        // getHour() is unboxed on both branches, so it must be non-null; with a time unit it is a
        // 12-hour value paired with AM_PM, otherwise it is used as HOUR_OF_DAY.
        if(dateComponents.getTimeUnit() != null)
        {
            calendar.set(Calendar.HOUR, dateComponents.getHour());
            calendar.set(Calendar.AM_PM, dateComponents.getTimeUnit());
        }
        else calendar.set(Calendar.HOUR_OF_DAY, dateComponents.getHour());

        if(dateComponents.getMinute() != null)
            calendar.set(Calendar.MINUTE, dateComponents.getMinute());

        if(dateComponents.getSecond() != null)
            calendar.set(Calendar.SECOND, dateComponents.getSecond());

        // Zeroing milliseconds makes results land exactly on a second.
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTime();
    }

    /**
     * Uses 12-hour HOUR and AM_PM only when isLunchItem is true, and does not reset milliseconds,
     * so the calendar's previous value is kept.
     */
    public static Date dateFromDateComponents(Calendar calendar, DateComponents dateComponents,
                                       boolean isLunchItem)
    {
        if(dateComponents.getYear() != null)
            calendar.set(Calendar.YEAR, dateComponents.getYear());

        if(dateComponents.getMonth() != null)
            calendar.set(Calendar.MONTH, dateComponents.getMonth());

        if(dateComponents.getDay() != null)
            calendar.set(Calendar.DATE, dateComponents.getDay());

        if(dateComponents.getWeekday() != null)
            calendar.set(Calendar.DAY_OF_WEEK, dateComponents.getWeekday());

        if(dateComponents.getTimeUnit() != null && isLunchItem == true)
        {
            //12hr
            calendar.set(Calendar.HOUR, dateComponents.getHour());
            calendar.set(Calendar.AM_PM, dateComponents.getTimeUnit());
        }
        else
            calendar.set(Calendar.HOUR_OF_DAY, dateComponents.getHour());

        if(dateComponents.getMinute() != null)
            calendar.set(Calendar.MINUTE, dateComponents.getMinute());

        if(dateComponents.getSecond() != null)
            calendar.set(Calendar.SECOND, dateComponents.getSecond());

        return calendar.getTime();
    }

    public static Date oneWeekAgo(Calendar calendar, Date currentDate){

        // Seven calendar days back.
        return dateByAddingDays(calendar, -7, currentDate);
    }

    public static Date oneMonthAgo(Calendar calendar, Date currentDate){

        return dateByAddingMonths(calendar, -1, currentDate);
    }

    public static Date oneYearAgo(Calendar calendar, Date currentDate){

        return dateByAddingYears(calendar, -1, currentDate);
    }

    public static long timeIntervalSinceReferenceDate(Date date)
    {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Month 0 is January; this form of set leaves milliseconds unchanged, so the next line
        // clears them.
        calendar.set(2001, 0, 1, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Milliseconds since 2001-01-01 00:00:00 UTC.
        long timeReferenceDate = date.getTime() - calendar.getTimeInMillis();

        // Dates at or before the reference moment give -1.
        return (timeReferenceDate <= 0L) ? -1L : timeReferenceDate;
    }

    public static long timeIntervalSinceDate(Date date)
    {
        // Whole seconds from date to now, truncated toward zero; negative for future dates.
        return (((new Date()).getTime()) - date.getTime()) / (1000);
    }

    public static int compareDate(Date date1, Date date2)
    {
        // -1 when date1 is later, 0 when equal, 1 when earlier.
        if(date1.getTime() > date2.getTime()) return orderedDescending;
        else if(date1.getTime() == date2.getTime()) return orderedSame;
        return orderedAscending;
    }

    public static Date dateFromNumberOfWeeks(int numberOfWeeks)
    {
        // 604800000 fits in an int before being widened; the product with numberOfWeeks below is
        // computed as a long.
        long oneWeekInMillis = 7 * 24 * 60 * 60 * 1000;
        // Plain millisecond arithmetic, so DST changes shift the wall-clock time of the result.
        long timeInMills = (new Date()).getTime() - (oneWeekInMillis * numberOfWeeks);

        return new Date(timeInMills);
    }

    public static Date endOfDate(Calendar calendar, Date date) {

        DateComponents dateComponents = dateComponentsFromDate(calendar, date);
        // The components are changed in place before rebuilding.
        dateComponents.atEndOfDay();

        // Uses the 24-hour path; since the calendar was last set to date, the input's milliseconds
        // carry into the result.
        return dateFromDateComponents(calendar, dateComponents, false);
    }

    /**
     * Adds seconds to a dateTime.
     * @param seconds int The number of seconds you want to add to the dateTime.
     * @param dateTime DateTime The date to which the seconds need to be added.
     * @return DateTime A dateTime that has had the appropriate number of seconds added.
     */
    public static Date addSeconds(int seconds, Date dateTime) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateTime);
        cal.add(Calendar.SECOND, seconds);
        return cal.getTime();
    }

    /**
     * Parses a date formatted according to ISO 8601, falling back to a few other formats,
     * and returns a java date.
     * @param dateString the text to parse
     * @return the parsed date, or null if none of the formats matched or the text was null or empty
     */
    public static Date parseIso8601(String dateString) {
        Date ret = null;
        String formatString;
        if (dateString == null || dateString.equals("")) return null;
        // Unlike dateFromISO8601String, this takes the literal-Z branch when Z appears anywhere in
        // the text, and logs each failed fallback.
        SimpleDateFormat f = (SimpleDateFormat) DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, enUSPosixLocale);
        f.setCalendar(new GregorianCalendar());
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        formatString = "yyyy-MM-dd'T'HH:mm:ssZ";
        f.applyPattern(formatString);
        try {
            ret = f.parse(dateString);
        } catch (Exception e) {
        }
        if (ret == null) {
            if (dateString.contains("Z")) {
                ret = parseWithPattern(f, "yyyy-MM-dd'T'HH:mm:ss'Z'", dateString);
            } else {
                // The device zone stays set for all of the fallback patterns below.
                f.setTimeZone(TimeZone.getDefault());
                ret = parseWithPattern(f, "yyyy-MM-dd'T'HH:mm:ss", dateString);
                if (ret == null) {
                    // try yet another format
                    ret = parseWithPattern(f, "yyyy-MM-dd HH:mm:ss", dateString);
                }
                if (ret == null) {
                    // try yet another format
                    ret = parseWithPattern(f, "EEE MMM dd HH:mm:ss z yyyy", dateString);
                }
            }
        }
        return ret;
    }

    /**
     * Changes the pattern of the shared formatter, so later calls see it; any parse failure is
     * logged and gives null.
     */
    private static Date parseWithPattern(SimpleDateFormat f, String formatString, String dateString) {
        f.applyPattern(formatString);
        try {
            return f.parse(dateString);
        } catch (Exception e) {
            AppLogger.logMessage("Error calling DateHelper.parseISO8601DateTime Method params: " + Arrays.toString(new Object[]{dateString}) + e);
            return null;
        }
    }

    /**
     * Same output as dateToISO8601String: default zone with a colon-free offset.
     */
    public static String formatIso8601(Date date) {
        SimpleDateFormat f = (SimpleDateFormat) DateFormat.getDateTimeInstance();
        String formatString = "yyyy-MM-dd'T'HH:mm:ssZ";
        f.applyPattern(formatString);
        return f.format(date);
    }
}
