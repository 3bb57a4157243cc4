/*
 * Formats the current time, and parses timestamps, in one fixed ISO-8601 UTC pattern with
 * milliseconds, using a single shared formatter.
 */
package io.quarara;

import java.util.TimeZone;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

abstract class IsoDates {
    private static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

    /**
     * Both methods are synchronized on the class because they share one SimpleDateFormat, which
     * keeps mutable state; each call sets the zone to UTC before using it.
     */
    static synchronized String nowUtc() {
        final Date now = new Date();
        SimpleDateFormat sf = dateFormat;
        sf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sf.format(now);
    }

    static synchronized Date parseUtc(String iso) throws ParseException {
        SimpleDateFormat sf = dateFormat;
        sf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date result = sf.parse(iso);
        if (result == null) {
            throw new ParseException("result was null", 0);
        }
        return result;
    }
}
