/*
 * Looks up timer details for a kiosk item and, when they exist, schedules an external timer alarm
 * for it. triggerTimerIfNeeded does the lookup and the scheduling on a background coroutine, so it
 * returns before the alarm is set.
 */
package com.bridabex.goops.repository

import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.dao.NomeItemTimerDetailsDao
import com.bridabex.goops.database.kiosk.result.ItemRecipeResult
import com.bridabex.goops.helpers.TimerAlarmScheduler
import com.bridabex.goops.subventory.SubWayApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NomeItemTimerDetailsRepository(appDatabase: AppDatabase) {
    private val timerDetailsDao: NomeItemTimerDetailsDao =
        appDatabase.nomeItemTimerDetailsDao()

    /**
     * Queries by both the item id and its variant parent id.
     */
    suspend fun getItemTimerDetails(item: NomeItem) = timerDetailsDao.getItemTimerDetails(item.id, item.variantParentId)

    fun triggerTimerIfNeeded(item: NomeItem?, result: ItemRecipeResult?, employeeName: String?, employeeId: String?) {
        // A null item launches nothing.
        item?.let { itm ->
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.IO) {
                    val itemTimerDetails = getItemTimerDetails(itm)
                    // No timer details means no alarm. The label falls back from the recipe's
                    // assigned display name to the item's display name and then to an empty
                    // string. A missing duration becomes 0.
                    itemTimerDetails?.let { timerDetails ->
                        //Trigger the timer if details exist for this item
                        TimerAlarmScheduler.scheduleExternalTimer(
                            SubWayApplication.getAppContext(),
                            result?.itemAssignedDisplayName ?: itm.displayName ?: "",
                            timerDetails.duration ?: 0,
                            employeeName,
                            employeeId
                        )
                    }
                }
            }
        }
    }
}
