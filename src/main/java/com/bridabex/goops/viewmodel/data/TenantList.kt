package com.bridabex.goops.viewmodel.data

import com.bridabex.goops.database.entity.Tenant

/**
 * Encapsulates the result of a list of Tenants for the view;
 *  includes tenantList
 *  or an error
 */
data class TenantList(

        var tenantList: List<Tenant>?,

        val error: Throwable? = null

)
