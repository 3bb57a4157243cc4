/*
 * Serializable report settings holding report dates and times, an enabled flag, and a range whose
 * ends default to creation time.
 */
package com.bridabex.goops.entity

import java.io.Serializable
import java.util.Date

class BreadUsageReport:Serializable {
    var reportDates:ArrayList<BreadReportDate> =ArrayList<BreadReportDate>()
    var reportTimes:ArrayList<String> = ArrayList<String>()

    var enabled = true
    var from:Date? = Date()
    var to:Date? = Date()

}
