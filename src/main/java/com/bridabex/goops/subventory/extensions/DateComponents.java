package com.bridabex.goops.subventory.extensions;

/**
 * The parts of a date, each one optional (null when unset), as DateHelper reads them from and
 * applies them to a Calendar. month is 0-based, weekday is Calendar.DAY_OF_WEEK, hour is
 * Calendar.HOUR with AM_PM in timeUnit, or the hour of the day when timeUnit is null.
 */
public class DateComponents {

    private Integer year;
    private Integer month;
    private Integer day;
    private Integer weekday;
    private Integer hour;
    private Integer hourOfDay;
    private Integer minute;
    private Integer second;
    private Integer timeUnit;

    public DateComponents() {
    }

    public DateComponents(Integer year, Integer month, Integer day, Integer hour, Integer minute, Integer second) {
        this(year, month, day, hour, minute, second, null);
    }

    public DateComponents(Integer year, Integer month, Integer day, Integer hour, Integer minute, Integer second, Integer timeUnit) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.timeUnit = timeUnit;
        this.hourOfDay = (hour != null && timeUnit != null) ? hour + 12 * timeUnit : hour;
    }

    /** Sets the time to the day's last second, 23:59:59. */
    public void atEndOfDay() {
        hour = 23;
        hourOfDay = 23;
        minute = 59;
        second = 59;
        timeUnit = null;
    }

    public Integer getYear() { return year; }
    public void setYear(Integer year) { this.year = year; }
    public Integer getMonth() { return month; }
    public void setMonth(Integer month) { this.month = month; }
    public Integer getDay() { return day; }
    public void setDay(Integer day) { this.day = day; }
    public Integer getWeekday() { return weekday; }
    public void setWeekday(Integer weekday) { this.weekday = weekday; }
    public Integer getHour() { return hour; }
    public void setHour(Integer hour) { this.hour = hour; }
    public Integer getHourOfDay() { return hourOfDay; }
    public void setHourOfDay(Integer hourOfDay) { this.hourOfDay = hourOfDay; }
    public Integer getMinute() { return minute; }
    public void setMinute(Integer minute) { this.minute = minute; }
    public Integer getSecond() { return second; }
    public void setSecond(Integer second) { this.second = second; }
    public Integer getTimeUnit() { return timeUnit; }
    public void setTimeUnit(Integer timeUnit) { this.timeUnit = timeUnit; }
}
