/*
 * Exposes tenant loading from an optional repository as Observables; when the repository is null
 * every method returns null or does nothing.
 */
package com.bridabex.goops.viewmodel

import androidx.lifecycle.ViewModel
import app.model2.TenantList
import com.bridabex.goops.repository.TenantRepository
import io.reactivex.Observable

class TenantViewModel(private val repository: TenantRepository?) : ViewModel() {

    fun loadApp(appName: String): Observable<TenantList>? {
        // Results and errors both become a TenantList, so the stream emits an error-carrying
        // TenantList and completes instead of failing.
        return repository?.loadTenants(appName)
            ?.map { value -> TenantList(value) }
            ?.onErrorReturn { error ->
                TenantList(null, error)
            }
    }

    fun loadAll(): Observable<TenantList>? {
        return repository?.loadTenantsFromCache()
            ?.map { value -> TenantList(value) }
            ?.onErrorReturn { error ->
                TenantList(null, error)
            }
    }

    /**
     * Unlike the load methods, this stream's errors pass through unwrapped.
     */
    fun loadTenant(tenantId: String): Observable<*>? {
        return repository?.getTenantInfo(tenantId)

    }

    fun clearCache() {
        repository?.clearTenants()

    }
}
