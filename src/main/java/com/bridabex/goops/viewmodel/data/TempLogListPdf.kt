package com.bridabex.goops.viewmodel.data

import java.io.File

/**
 * Encapsulates the result of a list of TempLogs for the view;
 *  includes file
 *  or an error
 */
data class TempLogListPdf(

        var file: File?,

        val error: Throwable? = null

)
