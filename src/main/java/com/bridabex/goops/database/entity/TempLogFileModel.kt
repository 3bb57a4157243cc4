/*
 * Mutable record for a log file, holding its keys, PDF name, dates, file path, JSON version,
 * measurement statistics and a mergeable flag; Gson reads dayLogKey from the JSON field DayLogKey.
 */
package com.bridabex.goops.database.entity

import com.google.gson.annotations.SerializedName
import com.bridabex.goops.entity.MeasureStatsWrapper

class TempLogFileModel(
    @SerializedName("DayLogKey")
    var dayLogKey: String? = "",

    var id: Int = 0,
    var pdfFileName: String? = "",

    var lastUploadedDate: String? = "",
    var measurementDate: String? = "",
    var displayDate: String? = "",
    var filePath: String? = "",
    var jsonVersion: Int? = 0,
    var measureStats: MeasureStatsWrapper? = null,

    var mergeable: Boolean? = false
)
