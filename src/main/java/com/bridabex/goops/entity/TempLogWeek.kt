/*
 * Groups temp log files under a start date; endDate is null when omitted.
 */
package com.bridabex.goops.entity

import com.bridabex.goops.database.entity.TempLogFileModel
import java.util.ArrayList
import java.util.Date

class TempLogWeek(var files: ArrayList<TempLogFileModel>, var startDate: Date?, var endDate: Date? = null)
