/*
 * Adapts a licensing load to a result-and-message pair. The wrapper's licensing info goes out with
 * a null message, and it may itself be null. An error yields null with a fixed message.
 */
package com.bridabex.goops.views.fragments

import com.bridabex.goops.database.entity.sync.LicensingModuleWrapper
import com.bridabex.goops.manager.ConfigSyncManager

private class LicensingModuleCallback(
    private val callback: ((Pair<Any?, String?>) -> Unit)?,
) : ConfigSyncManager.LicensingListener {

    override fun onLicensingLoaded(licensingModuleWrapper: LicensingModuleWrapper?) {
        callback?.invoke(licensingModuleWrapper?.licensingInfo to null)
    }

    override fun onError(errorMessage: String) {
        callback?.invoke(null to "Failed to get licensing info")
    }
}
