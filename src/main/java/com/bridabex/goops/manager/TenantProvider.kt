/*
 * Reads the current tenant from shared preferences; when it cannot be deserialized, it rebuilds
 * the tenant from TenantManager and stores it back. isTenantAllowed compares the loaded tenant's
 * key with two string resources.
 */
package com.bridabex.goops.manager

import android.content.Context
import com.bridabex.goops.R
import com.bridabex.goops.entity.TenantGoOps
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.manager.TenantManager
import com.bridabex.goops.utilities.Utilities
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences

object TenantProvider {

    /**
     * A null context yields null without touching preferences.
     */
    fun loadTenant(context: Context?): TenantGoOps? {
        var tenantGoOps: TenantGoOps? = null
        context?.let{
            tenantGoOps = Utilities.deserializeTenant(
                AppSharedPreferences.get(
                    it
                ).getCurrentTenant()
            )

            // Fix for lost tenant
            if (tenantGoOps == null) {
                // The fallback queries TenantManager with the application context and writes the
                // rebuilt tenant back, so later loads find it directly.
                val appContext = SubWayApplication.getAppContext()
                val tenantBase = TenantManager.currentTenant(appContext)
                if (tenantBase != null) {
                    val lostTenantFixGoOps = TenantGoOps(tenantBase)

                    tenantGoOps = lostTenantFixGoOps
                    AppSharedPreferences.get(it)
                        .setCurrentTenant(Utilities.serializeTenant(lostTenantFixGoOps))
                }
            }
        }

        return tenantGoOps
    }

    fun isTenantAllowed() : Boolean{
        val context = SubWayApplication.getAppContext()
        val currentTenant = loadTenant(context)
        // Allowed when the key matches either resource; a null tenant matches neither and gives
        // false.
        if(currentTenant?.key != context.getString(R.string.am_pm_tenant_id) ){
            val currentTenant = loadTenant(context)
            if (currentTenant?.key != context.getString(R.string.am_pm_tenant_id_dev) ){
                return false
            }
            return true
        }
        return true
    }
}
