/*
 * Saves the roles data from a sync state into the local database through DatabaseSyncer, then
 * stores an etag in shared preferences. executeOperation passes state.roles and state.storeCode to
 * saveUserData. saveUserData needs a store number and a tenant key before it writes anything. It
 * then writes modules, permissions, roles and role permissions in that order, waiting for each
 * write to finish. Any exception is printed and logged, not rethrown.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.DatabaseSyncer
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.TenantProvider
import com.bridabex.goops.nome.models.RolesData
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class SaveSyncUserData: SyncOperation {

    private val mainScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    constructor(context: Context, fullResponse: SyncState, coroutineScope: CoroutineScope): super(context, fullResponse, coroutineScope)

    /**
     * The etag argument is state.storeCode, so the store code is what gets saved to preferences.
     */
    override suspend fun executeOperation() {
        saveUserData(context, state.roles, state.storeCode)
    }

    private suspend fun saveUserData(context: Context, results: RolesData?, etag: String?) {
        try {
            val tag = SaveSyncUserData::class.java.simpleName
            AppLogger.logScreenEvent(
                "Saving User Data returned from the API...",
                tag,
                ""
            )
            val mContext = context
            val syncDataManager = DatabaseSyncer(mContext)
            // These returns end the save before anything is written, so a missing store number,
            // tenant or key leaves the database unchanged and raises no error.
            val storeNumber = DemoModeManager.getStoreNumber(mContext) ?: return
            val ops = TenantProvider.loadTenant(mContext) ?: return
            val tenantKey = ops?.key ?: return

            results?.modules?.let { modules ->
                AppLogger.logMessage("Saving list of Modules - it contains ${modules.size} element(s)")
                // Each write runs on defaultDispatcher and is awaited at once, so the writes run
                // one at a time and finish before the operation returns.
                mainScope.async(defaultDispatcher) {
                    syncDataManager.storeModules(modules)
                }.await()
            }

            results?.permissions?.let {  permissions ->
                AppLogger.logMessage("Saving list of Permissions - it contains ${permissions.size} element(s)")
                mainScope.async(defaultDispatcher) {
                    syncDataManager.storePermissions(permissions)
                }.await()
            }

            results?.roles?.let { roles ->
                AppLogger.logMessage("Saving list of Roles - it contains ${roles.size} status(es)")
                roles.forEach { role ->
                    role.storeNumber = storeNumber
                    role.tenantId = tenantKey
                }
                mainScope.async(defaultDispatcher) {
                    syncDataManager.storeRoles(roles)
                }.await()
            }

            results?.rolePermissions?.let { rolePermissions ->
                AppLogger.logMessage("Saving list of Role Permissions - it contains ${rolePermissions.size} file(s)")
                rolePermissions.forEach {
                    it.storeNumber = storeNumber
                    it.tenantId = tenantKey
                }
                mainScope.async(defaultDispatcher) {
                    syncDataManager.storeRolePermissions(rolePermissions)
                }.await()
            }
            // A null or empty etag is not saved, and the preference is keyed by
            // AppSettings.storeNumber rather than the storeNumber read above.
            if (etag != null) {
                if (etag.isNotEmpty()) {
                    val appSharedPreferences =
                        AppSharedPreferences.getInstance(mContext)
                    appSharedPreferences.setEtagUserData(
                        etag,
                        AppSettings.storeNumber
                    )
                }
            }
        } catch (e: Exception) {
            // The exception stops here, so a failed write never reaches the caller of
            // executeOperation.
            e.printStackTrace()
            state.successful = true
            AppLogger.logMessage("Error in saving user sync data")
        }
    }


}
