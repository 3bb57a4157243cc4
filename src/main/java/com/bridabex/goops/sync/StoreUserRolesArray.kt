/*
 * Stores user roles for the current store and tenant, and does nothing if the store number, tenant
 * or tenant key can't be loaded.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.manager.DatabaseSyncer
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.TenantProvider
import com.bridabex.goops.nome.models.UsersRoles

suspend fun storeUserRolesArray(context: Context, syncDataManager: DatabaseSyncer, mUserRolesArray: ArrayList<UsersRoles>) {
    val storeNumber =
        DemoModeManager.getStoreNumber(context) ?: return
    val tenant = TenantProvider.loadTenant(context) ?: return
    val key = tenant.key ?: return
    // The list is passed as it is, with the store number and tenant key as separate arguments.
    syncDataManager.storeUserRoles(mUserRolesArray, storeNumber, key)
}
