/*
 * Defers inserting a list of item label templates through the manager's DAO until a coroutine
 * invokes this block.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.kiosk.NomeItemLabelTemplate
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope

/**
 * The list is held by reference, so any edits made before invoke are what gets written.
 */
class SaveItemLabelTemplatesBlock(private val manager: KioskDataManager, private val itemLabelTemplate: ArrayList<NomeItemLabelTemplate>) : suspend (CoroutineScope) -> Unit  {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.itemLabelTemplateDao().insertAll(itemLabelTemplate)
    }
}
