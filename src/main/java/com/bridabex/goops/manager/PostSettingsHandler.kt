/*
 * Runs after settings are posted. It logs a screen event, then either starts a settings sync and a
 * full prepping sync, or reports Failure to the caller.
 */
package com.bridabex.goops.manager

import android.content.Context
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.views.activities.PreppingSettingsFragment

internal class PostSettingsHandler(
    private val context: Context,
    private val callback: ((Any) -> Unit)?,
) : (String?) -> Unit {
    override fun invoke(error: String?) {
        val className = PreppingSettingsFragment::class.java.simpleName
        AppLogger.logScreenEvent("Posting settings...", className, "")

        // Only the exact string Error counts as failure. Null or any other message continues, with
        // template loading handled by InventoryTemplatesCallback and the sync result routed to
        // SettingsFetchHandler.
        if (error != "Error") {

            PreppingThawingManager.syncPreppingSettings(
                context,
                InventoryTemplatesCallback(context)
            )

            PreppingThawingManager.requestPreppingSync(
                false,
                null,
                false,
                context,
                SettingsFetchHandler(callback, context)
            )
        } else {
            callback?.invoke(PreppingThawingManager.Failure())
        }
    }
}
