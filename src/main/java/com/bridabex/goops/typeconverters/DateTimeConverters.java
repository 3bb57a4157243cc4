package com.bridabex.goops.typeconverters;

import java.util.Date;

import app.config.AppConstants;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.h_2;

public final class DateTimeConverters {
    public static final DateTimeConverters INSTANCE = new DateTimeConverters();
    /**
     * Both formatters are built once at class load from AppConstants patterns. They are immutable,
     * so one shared instance serves every caller.
     */
    private static final DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern(AppConstants.INSTANCE.getTimeFormatForDatabase());
    private static final DateTimeFormatter dateTimeFormatterIso = DateTimeFormatter.ofPattern(AppConstants.INSTANCE.getDateFormatYyyyMmDd());
    public static final int $stable = 8;

    private DateTimeConverters() {
    }

    /**
     * Null in gives null out, so nullable columns round-trip without special handling.
     */
    public static final h_2 parseDateTime(String str) {
        if (str != null) {
            return h_2.b0(str, dateTimeFormatter);
        }
        return null;
    }

    public static final String formatDateTime(h_2 dateTime) {
        if (dateTime != null) {
            return dateTime.u(dateTimeFormatter);
        }
        return null;
    }

    /**
     * Converts between epoch milliseconds and Date, with null mapping to null in both directions.
     * For example, 0L gives the epoch start.
     */
    public static final Date longToDate(Long millis) {
        if (millis == null) {
            return null;
        }
        return new Date(millis.longValue());
    }

    public static final Long dateToLong(Date date) {
        if (date != null) {
            return Long.valueOf(date.getTime());
        }
        return null;
    }
}
