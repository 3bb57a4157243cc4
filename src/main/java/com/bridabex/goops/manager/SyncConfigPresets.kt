/*
 * Merges config presets into local storage. The new and deleted lists are both bulk-inserted
 * without checks. Each updated preset is written only when it is newer than the saved copy with
 * the same id.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.kiosk.NomeConfigPreset

suspend fun KioskDataManager.syncConfigPresets(
    newPresets: List<NomeConfigPreset>,
    deletedPresets: List<NomeConfigPreset>,
    updatedPresets: List<NomeConfigPreset>,
    savedPresets: List<NomeConfigPreset>
) {
    configPresetDao().insertAll(newPresets)
    configPresetDao().insertAll(deletedPresets)
    for (nomeConfigPreset in updatedPresets) {
        val preset = savedPresets.firstOrNull { it.id == nomeConfigPreset.id }

        // A null date counts as 0. An update dated 5 replaces a saved copy dated 3, or one that is
        // missing, but equal dates or a null update date skip the write.
        if ((nomeConfigPreset.updateDate ?: 0L) > (preset?.updateDate ?: 0L)) {
            configPresetDao().insert(nomeConfigPreset)
        }
    }
}
