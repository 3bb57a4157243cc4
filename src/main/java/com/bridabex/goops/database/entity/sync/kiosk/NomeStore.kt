/*
 * Store record shown as a menu entry: it passes its id to MenuItem2 and displays its name, or
 * empty text when name is null.
 */
package com.bridabex.goops.database.entity.sync.kiosk

import com.bridabex.goops.composeUI.menu.MenuItem2

data class NomeStore(
    var id: String,
    var name: String? = null,
    var description: String? = null,
    var storeNumber: String? = null,
    var phoneNumber: String? = null,
    var addressLine1: String? = null,
    var addressLine2: String? = null,
    var city: String? = null,
    var state: String? = null,
    var zipCode: String? = null,
    var country: String? = null,
    var phoneNumberCountryCode: String? = null,
    var countryISOCode: String? = null,
    var email: String? = null,
    var storeTypeId: Int? = null,
    var storeType: String? = null,
    var isRemoved: Boolean? = false,
    var opsStoreNumber: String? = null
) : MenuItem2(id) {
    /**
     * Known storeTypeId values for a store and for a sub-location.
     */
    companion object {
        const val STORE_TYPE_STORE_ID = 1
        const val STORE_TYPE_SUB_LOCATION_ID = 2
    }

    /**
     * Gives the same text as getDisplayText, so string conversion shows the name or empty text.
     */
    override fun toString(): String {
        return name ?: ""
    }

    override fun getDisplayText(): String = name ?: ""
}
