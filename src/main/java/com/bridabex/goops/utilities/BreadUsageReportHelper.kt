/*
 * Parses an HTML bread usage report with Jsoup into a BreadUsageReport. It reads date header
 * cells, time-row labels and numeric cells from the bread-usage table, spreads the cell values
 * over the dates seven to a row, then takes the report's from and to dates out of the
 * breadUsageHeader table. It returns null as soon as one of the required selections is empty. A
 * non-numeric cell or an unparseable date makes it throw instead.
 */
package com.bridabex.goops.utilities

import com.bridabex.goops.entity.BreadReportDate
import com.bridabex.goops.entity.BreadReportTimeValue
import com.bridabex.goops.entity.BreadUsageReport
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.select.Elements

/**
 * this class encapsulates all the methods needed
 * in order to parse the HTML reports for bread usage
 */

class BreadUsageReportHelper {
    companion object {
        /**
         * Besides the declared ParseException from sdf.parse, toInt throws NumberFormatException
         * on a non-empty cell that is not an integer.
         */
        @Throws(ParseException::class)
        fun parse(htmlData: String): BreadUsageReport? {
            val document: Document = Jsoup.parse(htmlData)
            val reportDatesList = ArrayList<BreadReportDate>()
            val report = BreadUsageReport()

            //get the header columns holding the dates
            var elements =
                document.select(".bread-usage.medium-text thead tr th[colspan=3]")

            if (elements == null || elements.isEmpty()) {
                //this means that we have nothing in the list
                return null
            } else {
                //we are going to try and extract the date values
                val eles: List<String> =
                    elements.map { headerCol: Element -> headerCol.text() }
                // Only the second half of the header texts become dates. With 14 headers, size / 2
                // is 7, so indices 7 to 13 are used; with 15 headers, index 14 is dropped.
                for (i: Int in 0 until eles.size / 2) {
                    val value = eles[eles.size / 2 + i]
                    reportDatesList.add(BreadReportDate(value))
                }

                // These cells give the time labels, one for each row of values.
                elements =
                    document.select("table.bread-usage.medium-text tbody tr.borderRight td.no-bottom-border.no-top-border[colspan=2]")
                if (elements == null) {
                    return null
                } else {
                    if (elements!!.isEmpty()) {
                        return null
                    }
                }

                // The comma joins two selectors, so value cells with either class set are
                // collected.
                var eles2: Elements? = document.select(
                    "table.bread-usage.medium-text tbody tr td.no-bottom-border.no-top-border.text-left.no-border, table.bread-usage.medium-text tbody tr td.no-bottom-border.no-top-border.text-left.no-left-border"
                )

                if (eles2 == null) {
                    return null
                } else {
                    if (eles2!!.isEmpty()) {
                        return null
                    }
                }

                //collect the time labels and the cell values, empty cells count as 0
                val times: List<String>? = elements!!.map { headerCol: Element -> headerCol.text() }
                val timeValues: List<Int>? =
                    eles2!!.map { td: Element ->
                        val text: String = td.text()
                        // Jsoup's text() trims whitespace, so blank or whitespace-only cells both
                        // count as 0.
                        if (text.isEmpty()) {
                            0
                        } else {
                            text.toInt()
                        }
                    }

                //values run row by row, seven days per time row
                val len: Int = timeValues!!.size
                // Cell i goes to time row i / 7 and date column i % 7. For example, i = 10 lands
                // under times[1] and reportDatesList[3]. This requires seven dates and enough time
                // labels for every row; otherwise indexing throws IndexOutOfBoundsException.
                for (i: Int in 0 until len) {
                    val time = times!![i / 7]
                    val t = BreadReportTimeValue(time, timeValues[i].toDouble())
                    val date: BreadReportDate = reportDatesList[i % 7]
                    date.timeValues.add(t)
                }

                //the report header holds the from and to dates
                elements =
                    document.select("table#breadUsageHeader tbody tr td.outerTable b")
                if (elements == null) {
                    return null
                } else {
                    if (elements!!.isEmpty()) {
                        return null
                    }
                }

                val reportTimes: List<String> = elements!!.map { element: Element -> element.text() }
                // Counts the dates found so far: the first match sets from, and the second sets to
                // and ends the loop.
                var counter: Int = 0

                //now we look for places where we can find the dates
                val sdf =
                    SimpleDateFormat(DATE_FORMAT, Locale.getDefault().usDefault())
                val dateRegex =
                    Pattern.compile("\\d{1,2}/\\d{1,2}/\\d\\d\\d\\d")
                for (time in reportTimes) {
                    // find() accepts a date anywhere in the text, but parse reads from the start
                    // of the untrimmed text, so words before the date make it throw
                    // ParseException.
                    val mDate: Matcher = dateRegex.matcher(time.trim())
                    if (mDate.find()) {
                        if (counter == 0) {
                            report.from = sdf.parse(time)
                            counter++
                        } else if (counter == 1) {
                            report.to = sdf.parse(time)
                            break
                        }
                    }
                }

                // reportTimes gets every label read from the page, even labels that no value cell
                // was assigned to.
                report.reportDates = reportDatesList
                report.reportTimes.addAll(times!!)
                return report
            }
        }
    }
}
