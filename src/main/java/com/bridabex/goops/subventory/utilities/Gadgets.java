/*
 * Formats dates and time strings for display by handing each call to the matching static method of
 * SharedDateFormatter. One lazily created shared instance serves callers. Context is passed
 * through where the formatter takes it; the short-time and parse helpers ignore it.
 */
package com.bridabex.goops.subventory.utilities;

import android.content.Context;

import java.util.Date;

public class Gadgets {

    private static Gadgets sharedInstance;

    /**
     * Created on the first call and returned on every later call.
     */
    public static Gadgets sharedGadgets(){

        if (sharedInstance == null) {
            sharedInstance = new Gadgets();
        }
        return sharedInstance;
    }

    public String mediumDateTimeFormatter(Context context, Date forDate){

        return SharedDateFormatter.mediumDateTimeFormatter(context).format(forDate);
    }

    public String specialMediumDateTimeFormatter(Context context, Date forDate){

        return SharedDateFormatter.specialMediumDateTimeFormatter(context).format(forDate);
    }

    public String mediumDateFormatter(Context context, Date forDate){

        return SharedDateFormatter.mediumDateFormatter(context).format(forDate);
    }

    public String shortDateFormatter(Context context, Date forDate){

        return SharedDateFormatter.shortDateFormatter(context).format(forDate);
    }

    public String standardDateFormatter(Context context, Date forDate){

        return SharedDateFormatter.standardDateFormatter(context).format(forDate);
    }

    /**
     * The context argument is not used.
     */
    private String shortTimeFormatter(Context context, Date forDate)
    {
        return SharedDateFormatter.shortTimeFormatter().format(forDate);
    }

    /**
     * Returns null for null or empty input, or when parsing gives null; otherwise re-renders the
     * parsed time in the short time format.
     */
    public String shortTimeStringFromTimeString(Context context, String timeString)
    {
        if (timeString == null || timeString.length() <= 0)
            return null;

        Date date = parseTimeString(context, timeString);
        if (date != null)
            return  shortTimeFormatter(context, date);

        return null;
    }

    /**
     * The context argument is not used.
     */
    private Date parseTimeString(Context context, String timeString){

        return SharedDateFormatter.parseTimeString(timeString);
    }

    public String hhmmTimeFromTimeString(Context context, String timeString){

        return SharedDateFormatter.hhmmTimeFromTimeString(context, timeString);
    }

    public String shortDateTimeFormatter(Context context, Date forDate){

        return SharedDateFormatter.shortDateTimeFormatter(context).format(forDate);
    }

}
