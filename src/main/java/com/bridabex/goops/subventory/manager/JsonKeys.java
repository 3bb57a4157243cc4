/*
 * Holds JSON field names as package-level strings; AccountManager reads the distribution-center
 * and cut-off-time names from here when importing settings. The fields are not final, so code in
 * the package could reassign them.
 */
package com.bridabex.goops.subventory.manager;

abstract class JsonKeys {

    static String CustomerIdKey = "customerId";
    static String CustomerNameKey = "customerName";


    // DistCenters
    static String DistCentersKey = "distCenters";
    static String CodeKey = "code";
    static String CutOffTimesArrayKey = "cutOffTimes";
    static String DayOfWeekKey = "dayOfWeek";
    static String CutOffTimeKey = "cutOffTime";

    static String DiscountsContract = "discountsContract";
    static String PrimaryKey = "primary";
    static String SupportOrderingKey = "supportOrdering";
    static String TimeZoneKey = "timeZone";
    static String PhoneNumbersKey = "phoneNumbers";
    static String EmailsKey = "emails";
    static String NameKey = "name";
}
