/*
 * Keeps track of which tenant is current and stores tenant records in Realm. The current tenant is
 * stored as its integer id in UserDefaultsHelper and looked up in Realm by that id.
 * assignCurrentTenant finds a tenant by its string key, renaming it or creating it with a new id,
 * then records the id and saves a TenantGoOps copy to AppSharedPreferences. The previous tenant is
 * kept separately, as a string in AppSharedPreferences_Clone.
 */
package com.bridabex.goops.subventory.manager

import android.content.Context
import android.text.TextUtils
import com.bridabex.goops.entity.TenantGoOps
import com.bridabex.goops.subventory.realm.RealmService
import app.model.Tenant2 as Tenant
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper
import com.bridabex.goops.utilities.AppSharedPreferences
import com.bridabex.goops.utilities.AppSharedPreferences_Clone
import io.realm.Realm
import java.util.UUID

class TenantManager {
    companion object {
        // PUBLIC METHODS ----------------------------------------------------------------------------------
        fun resetCurrentTenant(ctx: Context) {
            // Clearing the stored id makes currentTenant return null until a tenant is assigned
            // again.
            UserDefaultsHelper.getInstance(ctx).setTenantId(ctx, null)
        }

        fun currentTenant(ctx: Context): Tenant? {
            val defaults = UserDefaultsHelper.getInstance(ctx)
            // Null when no id is stored or when Realm holds no tenant with that id.
            return defaults.tenantId?.let { findTenant(it) }
        }

        fun previousTenant(ctx: Context): String {
            return AppSharedPreferences_Clone.getInstance(ctx).getPreviousTenantId()
        }

        fun setPreviousTenant(ctx: Context, tenantKey: String?) {
            // Null is replaced before storing, so the stored value is never null.
            AppSharedPreferences_Clone.getInstance(ctx).setPreviousTenantId(tenantKey ?: "")
        }

        fun findTenant(id: Int): Tenant? {
            return RealmService.getInstance().find("id", id, Tenant::class.java)
        }

        fun getAllTenants(): ArrayList<Tenant> {
            return ArrayList(RealmService.getInstance().findAll(Tenant::class.java))
        }

        /** The tenant of the given list whose key is tenantKey; null when none is. */
        fun getTenantByKey(tenantKey: String, tenants: List<Tenant>): Tenant? {
            return tenants.firstOrNull { it.key == tenantKey }
        }

        fun assignCurrentTenant(ctx: Context, tenantId: String, name: String): Tenant? {
            var tenant: Tenant? = null
            // An empty tenantId skips lookup and storage entirely, so the method returns null and
            // leaves the stored current tenant as it was.
            if (!TextUtils.isEmpty(tenantId)) {
                tenant = findOrCreateTenant(tenantId, name)
                if (tenant != null) {
                    UserDefaultsHelper.getInstance(ctx).setTenantId(ctx, tenant.id)
                }
            }

            if (tenant != null) {
                AppSharedPreferences.getInstance(ctx).saveCurrentTenant(TenantGoOps(tenant))
            }

            return tenant
        }

        private fun findOrCreateTenant(tenantId: String, name: String): Tenant? {
            val tenant = findTenantWithKey(tenantId)
            if (tenant != null) {
                RealmService.getInstance().update(object : RealmService.OnTransaction {
                    override fun onTransactionBody(realm: Realm) {
                        // Realm allows changing a managed object only inside a write transaction,
                        // hence the update wrapper.
                        tenant.name = name
                    }
                })
                return tenant
            } else {
                return createTenant(tenantId, name)
            }
        }

        private fun findTenantWithKey(tenantId: String): Tenant? {
            return RealmService.getInstance().find("key", tenantId, Tenant::class.java)
        }

        private fun createTenant(tenantId: String, name: String): Tenant? {
            // The new primary key is the hash of a random UUID string, so it is an arbitrary Int
            // that can be negative, and distinct UUIDs can hash to the same value.
            val primaryKey = UUID.randomUUID().toString().hashCode()

            RealmService.getInstance().update(object : RealmService.OnTransaction {
                override fun onTransactionBody(realm: Realm) {
                    val created = RealmService.getInstance()
                        .createObject(Tenant::class.java, primaryKey)
                    if (created != null) {
                        created.key = tenantId
                    }
                    created.name = name
                }
            })
            // Re-reads the tenant by its primary key after the transaction rather than returning
            // the created object.
            return findTenant(primaryKey)
        }
    }
}
