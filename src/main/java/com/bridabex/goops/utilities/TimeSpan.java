package com.bridabex.goops.utilities;

import android.content.Context;

import com.bridabex.goops.StringResources2;

/**
 * A shelf life given in hours, shown in the largest unit that holds it whole: years (8,760 h),
 * months (720 h), days (24 h) or hours; less than an hour is shown in minutes.
 */
public class TimeSpan {
    private static final int HOURS_PER_DAY = 24;
    private static final int HOURS_PER_MONTH = 720;
    private static final int HOURS_PER_YEAR = 8760;

    private final double totalHours;
    private final String unitName;
    private final int amount;

    public TimeSpan(double totalHours) {
        this.totalHours = totalHours;
        long wholeHours = Math.round(totalHours);
        if (totalHours < 1) {
            unitName = "MINUTE";
            amount = (int) Math.round(totalHours * 60);
        } else if (wholeHours % HOURS_PER_YEAR == 0) {
            unitName = "YEAR";
            amount = (int) (wholeHours / HOURS_PER_YEAR);
        } else if (wholeHours % HOURS_PER_MONTH == 0) {
            unitName = "MONTH";
            amount = (int) (wholeHours / HOURS_PER_MONTH);
        } else if (wholeHours % HOURS_PER_DAY == 0) {
            unitName = "DAY";
            amount = (int) (wholeHours / HOURS_PER_DAY);
        } else {
            unitName = "HOUR";
            amount = (int) wholeHours;
        }
    }

    public double getTotalHours() {
        return totalHours;
    }

    /** The amount in the unit that getUnitName tells. */
    public int getAmount() {
        return amount;
    }

    /** MINUTE, HOUR, DAY, MONTH or YEAR. */
    public String getUnitName() {
        return unitName;
    }

    public String getUnitLabel(Context context) {
        switch (unitName) {
            case "MINUTE":
                return context.getString(StringResources2.minutes);
            case "DAY":
                return context.getString(StringResources2.days);
            case "MONTH":
                return context.getString(StringResources2.months);
            case "YEAR":
                return context.getString(StringResources2.years);
            default:
                return context.getString(StringResources2.hours);
        }
    }

    /** The unit label, with hours shortened. */
    public String getSimplifiedLabel(Context context) {
        return "HOUR".equals(unitName) ? context.getString(StringResources2.hrs) : getUnitLabel(context);
    }

    /** The hours that [value] of this span's unit make, rounded down for minutes. */
    public int convertValue(int value) {
        switch (unitName) {
            case "MINUTE":
                return value / 60;
            case "DAY":
                return value * HOURS_PER_DAY;
            case "MONTH":
                return value * HOURS_PER_MONTH;
            case "YEAR":
                return value * HOURS_PER_YEAR;
            default:
                return value;
        }
    }
}
