/*
 * Loads tenant lists from the store API, falling back to the local database, and writes each
 * fetched list back to the database on an IO thread. It also fetches single tenant details from
 * the API. Each loader returns null when the API or DAO it needs is absent.
 */
package com.bridabex.goops.repository

import com.bridabex.goops.database.entity.Tenant
import com.bridabex.goops.database.entity.TenantInfo
import com.bridabex.goops.database.interfaces.MainDao
import com.bridabex.goops.server.StoreApi
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class TenantRepository(
    private val apiService: StoreApi?,
    private val mainDao: MainDao?,
) {
    // Network first, cached tenants as fallback; only the first emission is used
    fun loadTenants(appName: String): Observable<List<Tenant>>? {
        // A missing API or DAO makes the whole call return null, so the cache is not tried either.
        val remote = fetchTenants(appName) ?: return null
        val cached = readCachedTenants() ?: return null
        // A failed request turns into an empty stream, so the cache is read only when the network
        // yields nothing. Once the network emits, the cache is never subscribed.
        return Observable.concatArray(remote.onErrorResumeNext(Observable.empty<List<Tenant>>()), cached)
            .firstElement().toObservable()
    }

    fun loadTenantsFromCache(): Observable<List<Tenant>>? =
        readCachedTenants()?.firstElement()?.toObservable()

    private fun fetchTenants(appName: String): Observable<List<Tenant>>? =
        apiService
            ?.getTenants(appName.lowercase(Locale.getDefault()))
            ?.doOnNext {
                // The insert runs asynchronously, so this catch sees only failures raised before
                // the write is scheduled. Database errors go to the error callback in
                // persistTenants.
                try {
                    persistTenants(it.result.tenants)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            ?.map { it.result.tenants }

    // The stored tenants; no rows stored (a null list) completes without emitting.
    private fun readCachedTenants() = mainDao?.let { dao -> Maybe.fromCallable<List<Tenant>> { dao.getTenantsList() }.toObservable() }

    private fun persistTenants(tenants: List<Tenant>) {
        Completable.fromAction { mainDao?.insertTenants(tenants) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({ }, { it.printStackTrace() })
    }

    fun clearTenants() {
        // Runs on the calling thread, unlike the insert in persistTenants.
        mainDao?.deleteAllTenants()
    }

    fun getTenantInfo(tenantId: String): Observable<TenantInfo>? {
        return apiService?.getTenant(tenantId)?.map { it.result };
    }
}
