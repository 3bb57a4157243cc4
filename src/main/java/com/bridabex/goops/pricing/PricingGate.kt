/*
 * Checks whether the licence enables pricing and gives access to the LanveTiaHub singleton,
 * creating it on first use with the application context and a PricingLogger. initialize and reset
 * act on the hub's print and scan job repositories without checking the licence.
 */
package com.bridabex.goops.pricing

import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.database.entity.sync.LicensingModuleConfiguration
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.TerminalPreferences
import app.logging3.PricingLogger
import app.lanvetia.LanveTiaHub

object PricingGate {

    /**
     * Returns null when pricing is unlicensed, so callers get no hub even if one was already
     * initialized.
     */
    fun getPricingSession(): LanveTiaHub? {
        val appCtx = SubWayApplication.getAppContext()
        return if (isPricingEnabled()) {
            if (!LanveTiaHub.isInitialized()) {
                LanveTiaHub.initialize(appCtx, PricingLogger())
            }
            LanveTiaHub.getInstance()
        } else null
    }

    fun isPricingEnabled(licensingCfg: LicensingModuleConfiguration? = null): Boolean {
        val modules = licensingCfg ?: LicensingInfo.getLicenses(SubWayApplication.getAppContext())
        // Only an exact true counts, so a missing licence or a null flag means disabled.
        return modules?.pricing == true
    }

    fun initialize() {
        if (!LanveTiaHub.isInitialized()) {
            val appCtx = SubWayApplication.getAppContext()
            LanveTiaHub.initialize(appCtx, PricingLogger())
        }
        // The scan and print repositories are prepared here once the hub exists, which
        // getPricingSession does not do.
        val client = LanveTiaHub.getInstance()
        client?.printJobRepository?.initialize()
        client?.scanJobRepository?.initialize()
    }

    /** Products asked per page of the pricing products sync (preference PRICING_PAGE_SIZE, 100 by default). */
    fun getPageSize(): Int =
        TerminalPreferences.getInstance(SubWayApplication.getAppContext()).getInt("PRICING_PAGE_SIZE", 100)

    // Clears the pricing data of the signed-out store; the hub itself stays.
    fun reset() {
        // With no hub instance, neither repository is cleared.
        val client = LanveTiaHub.getInstance()
        client?.scanJobRepository?.clearDatabase()
        client?.printJobRepository?.clearAll()
    }

    fun getPricingLimit(): Int {
        return 100000
    }
}
