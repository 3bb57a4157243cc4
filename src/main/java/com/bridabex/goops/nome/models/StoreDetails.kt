/*
 * Store identifiers, contact fields and a nested StoreAddress, all nullable and null by default.
 */
package com.bridabex.goops.nome.models

data class StoreDetails(
        var locationId: Int? = null,
        var description: String? = null,
        var phoneNumber: String? = null,
        var storeNumber: String? = null,
        var name: String? = null,
        var email: String? = null,
        var address: StoreAddress? = null
)
