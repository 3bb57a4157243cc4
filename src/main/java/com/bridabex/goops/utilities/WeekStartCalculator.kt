/*
 * Picks the weekday that report weeks start on, as a Calendar day constant, from three sources in
 * order. The HACCPReportStartDay setting is used when AppFlavor enables the HACCP report.
 * Otherwise, for tenants that the TenantChecks check rejects, the stored configuration's
 * tempLogWeekStartDate is used. In all remaining cases the result is a fixed Wednesday.
 */
package com.bridabex.goops.utilities

import com.bridabex.goops.manager.ConfigurationManager
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.manager.TenantProvider
import com.bridabex.goops.subventory.SubWayApplication
import java.util.Calendar
import java.util.Locale

object WeekStartCalculator {

    /**
     * Calendar days run from SUNDAY = 1, so Sunday gives index 0 and Monday gives 1.
     */
    fun getWeekStartIndex(): Int {
        return getWeekStartDay() - 1
    }

    fun getWeekStartDay(): Int {
        return if (AppFlavor.isHaccpReportEnabled()) {
            // A missing or empty setting, or any value outside "1" to "7", gives Monday; "1" is
            // Monday and "7" is Sunday.
            if (SettingsRepository.getSetting("HACCPReportStartDay")?.isEmpty() != false) {
                Calendar.MONDAY
            } else {
                when (SettingsRepository.getSetting("HACCPReportStartDay")) {
                    "1" -> Calendar.MONDAY
                    "2" -> Calendar.TUESDAY
                    "3" -> Calendar.WEDNESDAY
                    "4" -> Calendar.THURSDAY
                    "5" -> Calendar.FRIDAY
                    "6" -> Calendar.SATURDAY
                    "7" -> Calendar.SUNDAY
                    else -> Calendar.MONDAY
                }
            }
        } else if (!TenantChecks.isSubwayTenant(TenantProvider.loadTenant(SubWayApplication.getAppContext()))) {
            if (ConfigurationManager.getStoredConfiguration(SubWayApplication.getAppContext()).appSettings?.tempLogWeekStartDate != null) {
                // The stored value is a day's English name, such as "Sunday"; any other value means Monday.
                if (ConfigurationManager.getStoredConfiguration(SubWayApplication.getAppContext()).appSettings?.tempLogWeekStartDate == "Monday") {
                    Calendar.MONDAY
                } else {
                    // getDisplayNames with Locale.US maps English day names to Calendar constants;
                    // the lookup is case-sensitive, so "sunday" falls back to Monday.
                    Calendar.getInstance().getDisplayNames(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US)[ConfigurationManager.getStoredConfiguration(SubWayApplication.getAppContext()).appSettings?.tempLogWeekStartDate] ?: Calendar.MONDAY
                }
            } else {
                // Reached when the configuration has no week start date.
                Calendar.TUESDAY
            }
        } else {
            Calendar.WEDNESDAY
        }
    }

    /**
     * The offsets depend only on the tenant check, and getAltStartOffset is one higher than
     * getHaccpStartOffset in both cases.
     */
    fun getHaccpStartOffset(): Int {
        return if (TenantChecks.isSubwayTenant(TenantProvider.loadTenant(SubWayApplication.getAppContext()))) {
            3
        } else 2
    }

    fun getAltStartOffset(): Int {
        return if (TenantChecks.isSubwayTenant(TenantProvider.loadTenant(SubWayApplication.getAppContext()))) {
            4
        } else 3
    }
}
