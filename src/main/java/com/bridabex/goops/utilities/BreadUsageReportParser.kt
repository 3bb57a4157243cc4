/*
 * Turns an HTML bread usage report into a BreadUsageReport by using jsoup CSS selectors. It reads
 * date header cells, time labels and numeric cells from the usage table, files each number under
 * its time and date, and takes the report's start and end dates from bold cells in the header
 * table. If the dates, times, values or header cells are not found, it returns null.
 */
package com.bridabex.goops.utilities

import com.bridabex.goops.entity.BreadReportDate
import com.bridabex.goops.entity.BreadReportTimeValue
import com.bridabex.goops.entity.BreadUsageReport
import org.jsoup.Jsoup
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern

abstract class BreadUsageReportParser {
    companion object {
        fun parseReport(htmlData: String): BreadUsageReport? {
            val doc = Jsoup.parse(htmlData)
            val report = BreadUsageReport()
            val dates = arrayListOf<BreadReportDate>()
            val dateElements = doc.select(".bread-usage.medium-text thead tr th[colspan=3]") ?: return null
           if (dateElements.size == 0) {
               return null
           }
            // The dates are in the second half of the header cells
            dateElements.map { it.text() }.let { dateStrings ->
                for (i in 0 until dateStrings.size / 2) {
                    // For example, eight matched header cells give four dates, taken from indices
                    // 4 to 7.
                    val _date = dateStrings[i + dateStrings.size / 2]
                    dates.add(BreadReportDate(_date))
                }
            }
            val timeElements = doc.select("table.bread-usage.medium-text tbody tr.borderRight td.no-bottom-border.no-top-border[colspan=2]") ?: return null
            if (timeElements.isNullOrEmpty()) {
                return null
            }
            val timeValueElements = doc.select("table.bread-usage.medium-text tbody tr td.no-bottom-border.no-top-border.text-left.no-border, table.bread-usage.medium-text tbody tr td.no-bottom-border.no-top-border.text-left.no-left-border") ?: return null
            if (timeValueElements.isNullOrEmpty()) {
                return null
            }

            val times = timeElements.map { element -> element.text() }
            val timeValues = timeValueElements.map { element ->
                if (element.text().isEmpty()) {
                    0
                } else {
                    element.text().toInt()
                }
            }
            // Values run row by row: seven per time, one for each date
            for (i in timeValues.indices) {
                // For example, i = 9 gives time index 1 (the second row) and date index 2 (the
                // third date).
                val timeIndex = i / 7
                val reportTime = times[timeIndex]
                val timeValue = BreadReportTimeValue(reportTime, timeValues[i].toDouble())
                val date = dates[i % 7]
                date.timeValues.add(timeValue)
            }

            val reportIndexElements = doc.select("table#breadUsageHeader tbody tr td.outerTable b")
            if (reportIndexElements.isNullOrEmpty()) {
                return null
            }
            val reportIndexStrings = reportIndexElements.map { it.text() }
            val currentLocale = Locale.getDefault()
            val posixLocale = currentLocale.usDefault()
            val format = SimpleDateFormat("MM/dd/yyyy", posixLocale)
            var index = 0
            val pattern = Pattern.compile("\\d{1,2}/\\d{1,2}/\\d\\d\\d\\d")
            // The first matching date is the start of the period, the second its end
            for (dateString in reportIndexStrings) {
                // Strings with no date do not advance index. After the second match the loop
                // stops, so later dates are never read.
                if (pattern.matcher(dateString.trim()).find()) {
                    if (index == 0) {
                        report.from = format.parse(dateString)
                    } else if (index == 1) {
                        report.to = format.parse(dateString)
                        break
                    }
                    index++
                }
            }
            report.reportDates = dates
            report.reportTimes.addAll(times)
            return report
        }
    }

}
