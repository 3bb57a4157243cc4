/*
 * Package-private names of the JSON fields that describe distribution centers, their customers,
 * contacts, time zones and cut-off times, so code in this package spells each field the same way.
 */
package com.bridabex.goops.subventory.manager;

final class DistCenterJSON {
    static String DistCentersKey = "distCenters";
    static String NameKey = "name";
    static String CodeKey = "code";
    static String SupportOrderingKey = "supportOrdering";
    static String DayOfWeekKey = "dayOfWeek";
    static String CutOffTimeKey = "cutOffTime";
    static String PrimaryKey = "primary";
    static String CustomerIdKey = "customerId";

    static String CustomerNameKey = "customerName";

    static String DiscountsContract = "discountsContract";
    static String PhoneNumbersKey = "phoneNumbers";
    static String EmailsKey = "emails";
    static String TimeZoneKey = "timeZone";
    /**
     * This key names an array of cut-off times, unlike CutOffTimeKey, which names a single value.
     */
    static String CutOffTimesArrayKey = "cutOffTimes";
}
