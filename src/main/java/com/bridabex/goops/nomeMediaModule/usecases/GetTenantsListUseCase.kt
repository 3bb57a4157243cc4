/*
 * Fetches the media brand ids for a store from the repository and returns the stored tenants whose
 * ids match them, ignoring case.
 */
package com.bridabex.goops.nomeMediaModule.usecases

import com.bridabex.goops.database.entity.Tenant
import com.bridabex.goops.database.interfaces.MainDao
import com.bridabex.goops.nomeMediaModule.NeoMediaRepository
import java.util.Locale

class GetTenantsListUseCase (
    private val neoMediaRepository: NeoMediaRepository,
    private val mainDao: MainDao
) {
     suspend fun findTenantsForStore(storeNumberInput: StoreNumberInput) : List<Tenant> {
         val ids = neoMediaRepository.getMediaBrands(storeNumberInput.storeNumber)
         val tenants = mainDao.getTenantsList()
         if(tenants != null) {
             //map tenants to their ids to see if our list of ids is a subset
             val tenantIds = tenants.map { t-> t.tenantId.lowercase(Locale.ROOT) }
             val idsLowerCase = ids.map { id-> id.lowercase(Locale.ROOT) }
             // Tenants are returned only when every brand id has a tenant; ids [A, B] with tenants
             // [a] give an empty list, while an empty id list passes this check but filters to
             // nothing.
             if(tenantIds.containsAll(idsLowerCase)){
                 return tenants.filter { tenant->
                     ids.any { id->
                         id.lowercase(Locale.US) == tenant.tenantId.lowercase(Locale.ROOT)
                     }
                 }
             }


         }
         // Also reached when the DAO returns null.
         return listOf()
    }
}
