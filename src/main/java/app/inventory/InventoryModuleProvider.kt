/*
 * Gives callers the shared InventoryModule, or null when both the BriroBex flag and the inventory
 * setting are off. On the first enabled call it builds the device-info, location, printed-items
 * and crash-logging providers. It passes them, the app context and the current server environment
 * to InventoryModule.initialize, then returns the instance.
 */
package app.inventory

import com.bridabex.goops.inventory.integration.CrashlyticsLogger2
import com.bridabex.goops.inventory.integration.DeviceInfoProvider2
import com.bridabex.goops.inventory.integration.InventoryLocationProvider
import com.bridabex.goops.inventory.integration.InventoryPrintedItemsProvider
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.ServerEnvironments
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.inventory.InventoryModule

object InventoryModuleProvider {
    fun getInventoryModule(): InventoryModule? {
        val context = SubWayApplication.getAppContext()
        val settingsRepository = SettingsRepository
        (settingsRepository.isBriroBexEnabled || AppSettings.isInventoryEnabled()) || return null

        // Once initialized, this returns early, so the providers below are built only on the first
        // enabled call.
        if (InventoryModule.isInitialized()) return InventoryModule.getInstance()
        val deviceInfoProvider = DeviceInfoProvider2()
        val inventoryLocationProvider = InventoryLocationProvider()
        val inventoryPrintedItemsProvider =
            InventoryPrintedItemsProvider()
        val crashlyticsLogger = CrashlyticsLogger2()
        // The environment is read only here, so later environment changes do not reach an
        // initialized module through this method; a null context throws at this first call.
        InventoryModule.initialize(
            context!!, ServerEnvironments.currentEnvironment
                .toInventoryEnvironment(), deviceInfoProvider,
            inventoryLocationProvider, inventoryPrintedItemsProvider, crashlyticsLogger
        )
        return InventoryModule.getInstance()
    }
}
