/*
 * Hands a store's weekly prepping calculation info from the repository to the UI as LiveData,
 * returning null instead when no repository was supplied.
 */
package com.bridabex.goops.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.bridabex.goops.database.entity.sync.PreppingCalculationInfoWeek
import com.bridabex.goops.repository.PreppingCalculationInfoRepository

class PreppingCalculationInfoViewModel(private val repository: PreppingCalculationInfoRepository?) : ViewModel() {

    fun getPreppingCalculationInfo(storeNumber: String): LiveData<List<PreppingCalculationInfoWeek>>? {
        return repository?.getPreppingCalculationInfo(storeNumber)
    }
}
