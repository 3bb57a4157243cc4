/*
 * Records whether inventory templates loaded for the current store. Any non-null error counts as a
 * failed load and is logged, and null counts as success.
 */
package com.bridabex.goops.manager

import android.content.Context
import android.util.Log

internal class InventoryTemplatesCallback(
    private val context: Context,
) : (String?) -> Unit {
    override fun invoke(templatesError: String?) {
        // When no store number is available, nothing is recorded or logged, whatever the error.
        DemoModeManager.getStoreNumber(context)?.let {
            if (templatesError != null) {
                PreppingThawingManager.setStoreTemplatesLoaded(
                    context = context,
                    storeNumber = it,
                    didLoadAllTemplates = false
                )
                Log.d("", "Error creating Inventory Templates: $templatesError")
            } else {
                PreppingThawingManager.setStoreTemplatesLoaded(
                    context = context,
                    storeNumber = it,
                    didLoadAllTemplates = true
                )
            }
        }
    }
}
