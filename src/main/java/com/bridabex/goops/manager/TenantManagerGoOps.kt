/*
 * Resolves the current tenant, preferring the copy cached in shared preferences and otherwise
 * deriving it from TenantManager and caching it. In debug mode it logs when the two sources report
 * different tenant keys.
 */
package com.bridabex.goops.manager

import android.content.Context
import android.util.Log

import com.bridabex.goops.entity.TenantGoOps
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.manager.TenantManager
import com.bridabex.goops.utilities.AppSharedPreferences

object TenantManagerGoOps {

    fun currentTenant(context: Context?): TenantGoOps? {

        if (context == null) return null

        // Current Tenant
        var currentTenant = AppSharedPreferences.getInstance(context).getCurrentTenant()
        // Falls back to TenantManager with the application context and saves the wrapped result,
        // so later calls read it from preferences; if neither source has a tenant, null is
        // returned.
        if (currentTenant == null) {
            TenantManager.currentTenant(SubWayApplication.getAppContext())?.let {
                currentTenant = TenantGoOps(it)
                AppSharedPreferences.getInstance(context).saveCurrentTenant(currentTenant!!)
            }
        }

        // Logging
        if (SubWayApplication.isDebugMode) {
            // Re-queries TenantManager even when preferences supplied the tenant, so a stale
            // cached tenant shows up as a key mismatch in the log.
            val tenant1Key = TenantManager.currentTenant(SubWayApplication.getAppContext())?.key ?: null
            val tenant2Key = currentTenant?.key ?: null
            if (tenant1Key != tenant2Key) {
                Log.e("TenantManagerGoOps", "Current Tenant key disagree: Realm $tenant1Key - Preferences $tenant2Key")
            }
        }

        // Returns the Current Tenant
        return currentTenant

    }

}
