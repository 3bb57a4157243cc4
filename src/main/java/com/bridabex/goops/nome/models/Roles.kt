/*
 * Describes a role tied to a store number and tenant id, with isDefault starting as false.
 */
package com.bridabex.goops.nome.models

import com.google.gson.annotations.SerializedName

class Roles : BaseDates() {

    var description: String? = null
    var name: String? = null
    /**
     * Gson fills roleId from the JSON field "key"; reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("key")
    lateinit var roleId: String
    var storeNumber: String? = null
    var tenantId: String? = null
    var isDefault: Boolean? = false
    /**
     * Kotlin names this property's own setter setDefault, so this adds a setIsDefault form.
     */
    fun setIsDefault(isDefault: Boolean?) {
        this.isDefault = isDefault
    }
}
