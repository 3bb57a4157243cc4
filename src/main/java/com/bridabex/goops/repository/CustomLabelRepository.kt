/*
 * Passes custom label templates, lists and sizes for a store between callers and the optional
 * MainDao. Every call uses a safe call, so with no DAO the writes do nothing and the reads return
 * null.
 */
package com.bridabex.goops.repository

import androidx.lifecycle.LiveData
import com.bridabex.goops.database.entity.sync.CustomLabelList
import com.bridabex.goops.database.entity.sync.CustomLabelSize
import com.bridabex.goops.database.entity.sync.CustomLabelTemplate
import com.bridabex.goops.database.interfaces.MainDao

class CustomLabelRepository(private val mainDao : MainDao?) {

    fun saveCustomLabel(customLabel: CustomLabelTemplate) {
        mainDao?.insertAndUpdateCustomLabel(customLabel)
    }

    /**
     * Passes the store number together with a fixed 3 to the DAO query.
     */
    fun getCustomLabels(storeNumber: String) : LiveData<List<CustomLabelTemplate>>? =
        mainDao?.getAllCustomLabels(storeNumber,3)

    fun deleteCustomLabel(name: String?, storeNumber: String){
        mainDao?.deleteCustomLabel(name,storeNumber)
    }
    fun saveCustomList(customLabelList: CustomLabelList){
        mainDao?.insertCustomList(customLabelList)
    }
    fun getCustomLists(storeNumber: String) =
        mainDao?.getAllCustomLists(storeNumber)

    fun deleteCustomList(name: String?, storeNumber: String){
        mainDao?.deleteCustomList(name,storeNumber)
    }

    fun saveCustomLabelSize(customLabelSize: CustomLabelSize) {
        mainDao?.insertAndUpdateCustomLabelSize(customLabelSize)
    }

    fun getCustomLabelSizes(storeNumber: String) : LiveData<List<CustomLabelSize>>? =
        mainDao?.getAllCustomLabelSizes(storeNumber)

    /**
     * Returns true only when the DAO count is exactly zero. A null DAO makes the comparison null
     * == 0, which is false, so the name is reported as taken.
     */
    fun isCustomLabelNameAvailable(name: String, storeNumber: String) = mainDao?.checkCustomLabelNameAlreadyUsed(name, storeNumber) == 0
}
