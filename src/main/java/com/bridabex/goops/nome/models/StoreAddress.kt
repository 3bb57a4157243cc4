/*
 * Groups address fields of a store; each is nullable and defaults to null, so partial data fits.
 */
package com.bridabex.goops.nome.models

data class StoreAddress(
        var address1: String? = null,
        var address2: String? = null,
        var city: String? = null,
        var state: String? = null,
        var zipCode: String? = null,
        var country: String? = null,
        var countryISOCode: String? = null
)
