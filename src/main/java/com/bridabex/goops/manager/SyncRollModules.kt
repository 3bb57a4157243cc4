/*
 * Applies the same merge to roll modules: the new and deleted lists are bulk-inserted, and each
 * updated module is checked against the saved list.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.kiosk.NomeRollModule

suspend fun KioskDataManager.syncRollModules(
    newRolls: List<NomeRollModule>,
    deletedRolls: List<NomeRollModule>,
    updatedRolls: List<NomeRollModule>,
    savedRolls: List<NomeRollModule>
) {
    rollModuleDao().insertAll(newRolls)
    rollModuleDao().insertAll(deletedRolls)
    for (nomeRollModule in updatedRolls) {
        // This is a linear search by id. With no match, roll is null and its date counts as 0.
        val roll = savedRolls.firstOrNull { it.id == nomeRollModule.id }

        if ((nomeRollModule.updateDate ?: 0L) > (roll?.updateDate ?: 0L)) {
            rollModuleDao().insert(nomeRollModule)
        }
    }
}
