/*
 * Builds StoreConfig values for inventory from the local store database and app settings. When
 * AppFlavor.hasStoredSubwayValue() is true, getItems and getState read sub-location and main-store
 * rows for the current store number, and getState otherwise falls back to settings. Each config is
 * built fresh on every call, reloading the tenant and re-reading settings.
 */
package com.bridabex.goops.inventory.integration

import app.inventory.model.StoreConfig
import app.repository.ListState
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.manager.TenantProvider
import com.bridabex.goops.subventory.SubWayApplication
import model.WeekDay
import model2.NumberHolder
import java.util.TimeZone

class InventoryLocationProvider : ListState {

    /**
     * Returns the deadline setting's hour in minValue and its minute in maxValue, defaulting to
     * 11:00; for example "14:30:00.0000000" gives 14 and 30. Parsing and Calendar share the
     * default time zone, so the hour reads back unchanged, and a value not matching the pattern
     * makes parse throw ParseException.
     */
    private fun buildReportDeadline(): NumberHolder {
        val raw = SettingsRepository.getSetting("reportDeadlineTime") ?: "11:00:00.0000000"
        val parsed = java.text.SimpleDateFormat("HH:mm:ss.SSSSSSS", java.util.Locale.US).parse(raw)
        val cal = java.util.Calendar.getInstance().apply { time = parsed ?: java.util.Date() }
        return NumberHolder().apply {
            minValue = cal.get(java.util.Calendar.HOUR_OF_DAY)
            maxValue = cal.get(java.util.Calendar.MINUTE)
        }
    }

    private fun getSubLocationGracePeriod(): Int {
        // Grace period converted to minutes; unknown units yield 0.
        val rawValue = SettingsRepository.getSetting("subLocationGracePeriod")
        // A missing setting means no grace period; a non-integer string makes toInt throw
        // NumberFormatException.
        val gracePeriod = rawValue?.toInt() ?: 0

        // A missing unit counts as minutes, so value 2 with unit Hours yields 120 and with unit
        // Days yields 0.
        val uom = SettingsRepository.getSetting("subLocationGracePeriodUoM") ?: "Minutes"
        val minutes = when (uom) {
            "Hours" -> gracePeriod * 60
            "Minutes" -> gracePeriod
            else -> 0
        }

        return minutes
    }

    /**
     * The list stays empty unless the flavor check passes; then each sub-location row becomes one
     * StoreConfig, with null fields mapped to empty strings. A missing tenant or tenant key throws
     * at the !! operator.
     */
    override fun getItems(): List<StoreConfig> {
        val items = mutableListOf<StoreConfig>()
        if (com.bridabex.goops.utilities.AppFlavor.hasStoredSubwayValue()) {
            val currentStoreNumber = SubWayApplication.getCurrentStoreNumber()
            val db = AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
            db.nomeStoreDao().getSubLocations(currentStoreNumber).forEach { sub ->
                items.add(
                    StoreConfig(
                        tenantId = TenantProvider.loadTenant(SubWayApplication.getAppContext())?.key!!,
                        storeNumber = sub.opsStoreNumber ?: "",
                        locationNumber = sub.storeNumber ?: "",
                        locationName = sub.name ?: "",
                        timeZone = TimeZone.getDefault(),
                        openDaysOfWeek = WeekDay.allDays(),
                        inventoryDeadlineTime = buildReportDeadline(),
                        gracePeriodMinutes = getSubLocationGracePeriod()
                    )
                )
            }
        }
        return items
    }

    override fun isLoaded(): Boolean {
        return AppSettings.isDataLoaded()
    }

    /**
     * Prefers the database main-store row; if the flavor check fails or no row exists, it builds
     * the config from settings. Both branches use a grace period of 0, unlike getItems.
     */
    override fun getState(): StoreConfig {
        val mainStoreDetails = if (com.bridabex.goops.utilities.AppFlavor.hasStoredSubwayValue()) {
            val currentStoreNumber = SubWayApplication.getCurrentStoreNumber()
            val db = AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
            db.nomeStoreDao().getMainStore(currentStoreNumber)
        } else null

        return if (mainStoreDetails != null) {
            StoreConfig(
                tenantId = TenantProvider.loadTenant(SubWayApplication.getAppContext())?.key!!,
                storeNumber = mainStoreDetails.opsStoreNumber ?: "",
                locationNumber = mainStoreDetails.storeNumber ?: "",
                locationName = mainStoreDetails.name ?: "",
                timeZone = TimeZone.getDefault(),
                openDaysOfWeek = WeekDay.allDays(),
                inventoryDeadlineTime = buildReportDeadline(),
                gracePeriodMinutes = 0
            )
        } else {
            // In this settings fallback the time zone comes from the demo-mode store, with UTC
            // when absent, and the deadline is fixed at 11:00 instead of the deadline setting.
            StoreConfig(
                tenantId = TenantProvider.loadTenant(SubWayApplication.getAppContext())?.key!!,
                storeNumber = SubWayApplication.getCurrentStoreNumber(),
                locationNumber = SettingsRepository.getSetting("storeNumber") ?: "",
                locationName = SettingsRepository.getSetting("storeName") ?: "",
                timeZone = TimeZone.getTimeZone(
                    DemoModeManager.getStoreGoOps(SubWayApplication.getAppContext())?.timeZone ?: "UTC"
                ),
                openDaysOfWeek = WeekDay.allDays(),
                inventoryDeadlineTime = NumberHolder().apply {
                    minValue = 11
                    maxValue = 0
                },
                gracePeriodMinutes = 0
            )
        }
    }
}
