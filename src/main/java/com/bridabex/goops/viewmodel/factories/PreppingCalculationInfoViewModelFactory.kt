/*
 * Creates PreppingCalculationInfoViewModel for ViewModelProvider with the repository given at
 * construction, which may be null and is passed on unchanged.
 */
package com.bridabex.goops.viewmodel.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bridabex.goops.repository.PreppingCalculationInfoRepository
import com.bridabex.goops.viewmodel.PreppingCalculationInfoViewModel

class PreppingCalculationInfoViewModelFactory(private val repository: PreppingCalculationInfoRepository?) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only the view model's own class or a supertype passes, which keeps the cast at the
        // return valid.
        if (!modelClass.isAssignableFrom(PreppingCalculationInfoViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        return PreppingCalculationInfoViewModel(repository) as T
    }
}
