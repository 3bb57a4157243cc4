/*
 * Wraps a mutable ArrayList of Tenant entities in one holder object.
 */
package com.bridabex.goops.entity

import com.bridabex.goops.database.entity.Tenant
import java.util.ArrayList

class TenantWrapper constructor(
    var tenants: ArrayList<Tenant>
)
