/*
 * Listens for HtmlConverter results for one file. On success, it posts a one-element list holding
 * that file's absolute path to viewModel.pdfFilesLiveData.
 */
package com.bridabex.checklist.persistence.database.viewmodels

import elroza.HtmlConverter
import java.io.File

class SaveReportConversionListener (private val viewModel: EmployeeHealthViewModel, private val file: File) : HtmlConverter.ConversionListener {
    override fun onSuccess() {
        viewModel.pdfFilesLiveData.postValue(listOf(file.absolutePath))
    }

    override fun onFailed() {
    }
}
