/*
 * Null-tolerant conversions between stored values and date types. Text is converted to and from
 * LocalDateTime through a formatter built once, at class load, from the app's database time
 * pattern. Epoch milliseconds are converted to and from java.util.Date. Every method maps null to
 * null.
 */
package com.bridabex.goops.typeconverters;

import java.util.Date;

import app.config.AppConstants;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.LocalDateTime;

public final class DateTimeConverters {
    public static final DateTimeConverters INSTANCE = new DateTimeConverters();
    private static final DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern(AppConstants.INSTANCE.getTIME_FORMAT_FOR_DATABASE());
    private static final DateTimeFormatter dateTimeFormatterIso = DateTimeFormatter.ofPattern(AppConstants.INSTANCE.getDATE_FORMAT_YYYY_MM_DD());
    public static final int $stable = 8;

    private DateTimeConverters() {
    }

    public static final LocalDateTime parseDateTime(String str) {
        if (str != null) {
            // Throws the ThreeTen DateTimeParseException when str does not match the database
            // pattern. Only null is turned into a null result.
            return LocalDateTime.parse(str, dateTimeFormatter);
        }
        return null;
    }

    public static final String formatDateTime(LocalDateTime dateTime) {
        if (dateTime != null) {
            // Uses the same formatter as parseDateTime, so a formatted value parses back to an
            // equal LocalDateTime as long as the pattern keeps every field.
            return dateTime.format(dateTimeFormatter);
        }
        return null;
    }

    public static final Date longToDate(Long millis) {
        if (millis == null) {
            return null;
        }
        // A value of 0 gives the epoch instant, not null. The Long is unboxed, so only an actual
        // null takes the early return.
        return new Date(millis);
    }

    public static final Long dateToLong(Date date) {
        if (date != null) {
            return date.getTime();
        }
        return null;
    }
}
