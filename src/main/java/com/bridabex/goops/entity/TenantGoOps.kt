/*
 * Serializable tenant value with Gson-exposed fields; the Tenant2 constructor copies id, key and
 * name, leaving imageName an empty string.
 */
package com.bridabex.goops.entity

import app.model.Tenant2
import com.google.gson.annotations.Expose
import java.io.Serializable

data class TenantGoOps(@Expose var id: Int = 0, @Expose var key: String = "", @Expose var imageName: String = "", @Expose var name: String = "") : Serializable {
    constructor(tenant: Tenant2) : this() {
        id = tenant.tenantId
        key = tenant.key
        name = tenant.name
    }
}
