/*
 * Merges selection modules like the preset and roll merges: bulk-inserts the new and deleted
 * lists, then writes only the updated entries whose date beats the saved one.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.kiosk.NomeSelectionModule

suspend fun KioskDataManager.syncSelectionModules(
    newSelections: List<NomeSelectionModule>,
    deletedSelections: List<NomeSelectionModule>,
    updatedSelections: List<NomeSelectionModule>,
    savedSelections: List<NomeSelectionModule>
) {
    selectionModuleDao().insertAll(newSelections)
    selectionModuleDao().insertAll(deletedSelections)
    for (nomeSelectionModule in updatedSelections) {
        val selection = savedSelections.firstOrNull { it.id == nomeSelectionModule.id }

        // The comparison is strictly greater, so an updated selection with the same date as its
        // saved copy is not reinserted.
        if ((nomeSelectionModule.updateDate ?: 0L) > (selection?.updateDate ?: 0L)) {
            selectionModuleDao().insert(nomeSelectionModule)
        }
    }

}
