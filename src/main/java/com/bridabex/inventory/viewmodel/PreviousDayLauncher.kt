/*
 * Runs the previous-day setup in the view model's coroutine scope, using the current report as it
 * is when invoked.
 */
package com.bridabex.inventory.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PreviousDayLauncher(private val viewModel: BriroBexReportViewModel) : () ->
Unit {
    override fun invoke() {
        val value = viewModel.getCurrentReport().value
        viewModel.viewModelScope.launch { PreviousDaySetup(viewModel, value).invoke() }
    }
}
