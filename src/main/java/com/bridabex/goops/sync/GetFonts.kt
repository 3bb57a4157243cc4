/*
 * Seeds the default local fonts, then has NomeFontDataManager fetch fonts, telling it whether this
 * sync was started manually. The operation is declared non-retryable, with a cancel dialog, and
 * with oneShot false.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.LocalFontProvider
import com.bridabex.goops.manager.NomeFontDataManager
import com.bridabex.goops.subventory.utilities.AppLogger
import kotlinx.coroutines.CoroutineScope

class GetFonts(
    context: Context,
    fullResponse: SyncState,
    coroutineScope: CoroutineScope,
    private val isManualSync: Boolean
) : SyncOperation(
    context,
    fullResponse = fullResponse,
    coroutineScope,
    retryable = false,
    showCancelDialog = true,
    oneShot = false
) {
    override suspend fun executeOperation() {
        AppLogger.logMessage("getFonts: in function executeOperation")
        // The defaults are seeded before the fetch, so they exist even if getFonts adds nothing.
        LocalFontProvider(context).seedDefaultFonts()
        val fontDataManager = NomeFontDataManager(
            context,
            AppDatabase.getAppDatabase(context),
            isManualSync
        )
        fontDataManager.getFonts()
    }
}
