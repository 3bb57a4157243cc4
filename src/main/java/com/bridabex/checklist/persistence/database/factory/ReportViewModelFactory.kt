/*
 * Builds a ReportViewModel from the Application, repository and store id passed to this factory,
 * so every view model it creates is bound to that one store.
 */
package com.bridabex.checklist.persistence.database.factory

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.bridabex.checklist.persistence.database.repository.ReportRepository
import com.bridabex.checklist.persistence.database.viewmodels.ReportViewModel

class ReportViewModelFactory(
    var app: Application,
    private val repository: ReportRepository,
    private val storeId: String
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts ReportViewModel or a supertype of it, which is what makes the cast to T valid.
        if (modelClass.isAssignableFrom(ReportViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ReportViewModel(app, repository, storeId) as T
        }
        // Any other requested class is rejected.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
