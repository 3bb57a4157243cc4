/*
 * Provides a LiveData of prepping calculation weeks for a store and date, keyed by the latest
 * prepping settings revision. observeCalculationInfo prefers locally stored info, read through
 * PreppingCalculationInfoManager. It falls back to fetchCalculationInfo, which fetches remotely
 * and parses the result into weeks.
 */
package com.bridabex.goops.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.bridabex.goops.database.entity.sync.PreppingCalculationInfoWeek
import com.bridabex.goops.database.interfaces.prepping.PreppingCalculationInfoDao
import com.bridabex.goops.database.interfaces.prepping.PreppingRevisionDao
import com.bridabex.goops.manager.PreppingCalculationInfoManager
import com.bridabex.goops.utilities.observeOnceForever
import java.util.Date

class PreppingCalculationRepository(
    private val revisionDao: PreppingRevisionDao?,
    private val calculationInfoDao: PreppingCalculationInfoDao?
) {
    /**
     * The revision lookup runs on the caller's thread. With no DAO, no revision or no key it emits
     * null; when the manager returns no local LiveData it returns the fetch LiveData itself
     * instead of data.
     */
    fun observeCalculationInfo(date: Date, storeNumber: String): LiveData<List<PreppingCalculationInfoWeek>?> {
        val data by lazy { MediatorLiveData<List<PreppingCalculationInfoWeek>?>() }
        revisionDao?.getLatestPreppingSettingsRevision(storeNumber)?.key?.let { revisionKey ->
            //observe local or return fetching result if not found
            PreppingCalculationInfoManager.observeCalculationInfo(calculationInfoDao, date, revisionKey, storeNumber)?.let {
                // Local info that is present is parsed to weeks; a null value adds the remote
                // fetch as a source, so its weeks are forwarded into data as they arrive.
                it.observeOnceForever { info ->
                    if (info != null) {
                        data.value = PreppingCalculationInfoManager.parseWeeks(info)
                    } else {
                        //no local info, fetch it remotely
                        data.addSource(fetchCalculationInfo(revisionKey, storeNumber)) { weeks ->
                            data.value = weeks
                        }
                    }
                }
                //fetch remote if not found locally
            } ?: return fetchCalculationInfo(revisionKey, storeNumber)
        } ?: run {
            //no need to fetch remote if get a null key
            data.value = null
        }

        return data
    }

    /**
     * The returned LiveData stays empty until fetchWeeks calls back; the callback's result is then
     * parsed to weeks and set.
     */
    fun fetchCalculationInfo(revisionKey: String, storeNumber: String): LiveData<List<PreppingCalculationInfoWeek>?> {
        val data by lazy { MutableLiveData<List<PreppingCalculationInfoWeek>?>() }
        //fetch info and parse weeks
        PreppingCalculationInfoManager.fetchWeeks(revisionKey, storeNumber) {
            data.value = PreppingCalculationInfoManager.parseWeeks(it)
        }

        return data
    }
}
