/*
 * Holds one role's permission on a module and inherits date fields from BaseDates.
 */
package com.bridabex.goops.nome.models

import com.google.gson.annotations.SerializedName

class RolesPermissions() :BaseDates() {
    @SerializedName("key")
    lateinit var id: String
    @SerializedName("roleKey")
    lateinit var roleId: String
    /**
     * Reading any lateinit field before it has been set throws.
     */
    lateinit var moduleId: String
    var permissionId: Int = 0
    var tenantId: String? = null
    var storeNumber: String? = null
}
