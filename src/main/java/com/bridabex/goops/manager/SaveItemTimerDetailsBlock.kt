/*
 * Holds item timer details and writes them all through the manager's DAO only when a coroutine
 * invokes this block.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.kiosk.NomeItemTimerDetails
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope

/**
 * The list is held by reference, so later edits before invoke are saved.
 */
class SaveItemTimerDetailsBlock(private val manager: KioskDataManager, private val itemTimerDetails:ArrayList<NomeItemTimerDetails>): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.itemTimerDetailsDao().insertAll(itemTimerDetails)
    }
}
