package com.bridabex.goops.viewmodel.data

import com.bridabex.goops.database.entity.TempLogFileModel

/**
 * Encapsulates the result of a list of TempLogs for the view;
 *  includes tempLogList
 *  or an error
 */
data class TempLogList(

        var tempLogList: List<TempLogFileModel>?,

        val error: Throwable? = null

)
