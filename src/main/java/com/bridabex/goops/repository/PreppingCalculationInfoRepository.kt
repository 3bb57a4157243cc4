/*
 * Supplies a store's weekly prepping calculation info as LiveData. It prefers the copy stored for
 * today's date and the latest settings revision. With no stored copy, it fetches from the API,
 * stores the response under that revision key and posts the converted week list. Values are
 * posted, so they reach observers only after this method returns.
 */
package com.bridabex.goops.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.bridabex.goops.database.entity.sync.PreppingCalculationInfoWeek
import com.bridabex.goops.database.interfaces.MainDao
import com.bridabex.goops.manager.PreppingCalculationInfoManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.formatToYYYYMMDD
import java.util.Date

class PreppingCalculationInfoRepository(
    private val mainDao: MainDao?
) {
    // Uses the stored calculation info for the latest settings revision, or fetches it from the API when missing
    fun getPreppingCalculationInfo(storeNumber: String) : LiveData<List<PreppingCalculationInfoWeek>> {
        // Each call gets its own holder; lazy only defers creating it until first use.
        val data by lazy { MutableLiveData<List<PreppingCalculationInfoWeek>>() }
        val todaysDateInYyyyMmDdFormat = Date().formatToYYYYMMDD()
        // The revision and the stored info are read synchronously, blocking the calling thread for
        // these DAO calls.
        val latestRevision = mainDao?.getLatestPreppingSettingsRevision(storeNumber)
        val latestRevisionKey = latestRevision?.key
        // With no revision key, whether because no revision is stored or because there is no DAO,
        // observers receive null and the method returns early.
        val calculationInfoFromDB = if(latestRevisionKey!=null) PreppingCalculationInfoManager.getPreppingCalculationInfoFromDB(mainDao, todaysDateInYyyyMmDdFormat, latestRevisionKey, storeNumber) else {
            data.postValue(null)
            return data
        }

        if (calculationInfoFromDB == null) {
            // In this branch the API path's own LiveData is returned, and the local holder goes
            // unused.
            return getPreppingCalculationInfoFromApi(latestRevisionKey,storeNumber)
        } else {
            val preppingWeekListInfo = PreppingCalculationInfoManager.getPreppingCalculationInfoWeekData(calculationInfoFromDB)
            data.postValue(preppingWeekListInfo)
        }
        return data
    }

    fun getPreppingCalculationInfoFromApi(revisionKey:String,
                                                  storeNumber: String
    ) : LiveData<List<PreppingCalculationInfoWeek>>{
        val data by lazy { MutableLiveData<List<PreppingCalculationInfoWeek>>() }
        PreppingCalculationInfoManager.getPreppingCalculationInfoFromApi(storeNumber
        ) {
            // The response is serialized back to JSON because the insert takes a string. The week
            // list is then built from the insert's result, not from the raw response.
            val getPreppingCalculationInfoResponseStr = Gson().toJson(it)
            val context = SubWayApplication.getAppContext()
            val preppingCalculationInfoFromDB = PreppingCalculationInfoManager.insertPreppingCalculationInfoIntoDB(
                context,
                getPreppingCalculationInfoResponseStr, revisionKey)
            val preppingWeekListInfo = PreppingCalculationInfoManager.getPreppingCalculationInfoWeekData(preppingCalculationInfoFromDB)
            data.postValue(preppingWeekListInfo)
        }
        return data
    }
}
