/*
 * Holds a store's identity, contact, address and location details as one value, built empty or
 * from either of two store models. Each secondary constructor first runs the all-default primary
 * constructor and then overwrites fields from its source, so anything the source does not supply
 * stays null or 0. The @Expose marks let a Gson configured to honour them serialize every
 * property.
 */
package com.bridabex.goops.entity

import app.model.Store2
import com.bridabex.goops.subventory.realm.pojos.Store
import com.google.gson.annotations.Expose
import java.io.Serializable

data class StoreGoOps(
    @Expose var id: Int = 0,
    @Expose var number: String? = null,
    @Expose var numberStripped: String? = null,
    @Expose var timeZone: String? = null,
    @Expose var firstName: String? = null,
    @Expose var lastName: String? = null,
    @Expose var email: String? = null,
    @Expose var phone: String? = null,
    @Expose var address1: String? = null,
    @Expose var city: String? = null,
    @Expose var country: String? = null,
    @Expose var state: String? = null,
    @Expose var latitude: Double? = null,
    @Expose var longitude: Double? = null,
    @Expose var chatService : String? = null
) : Serializable {
    /**
     * Fills all fifteen properties, including numberStripped, country and chatService, which the
     * Store constructor leaves null; values come from the Store2 getters exactly as called here.
     */
    constructor(store: Store2) : this() {
        id = store.id
        number = store.number
        numberStripped = store.numberStripped
        timeZone = store.Q1()
        firstName = store.fetchNickname()
        lastName = store.fetchUrl()
        email = store.fetchComment()
        phone = store.fetchPhone()
        address1 = store.fetchCategory()
        city = store.fetchSlug()
        country = store.fetchLocaleName()
        state = store.fetchZone()
        latitude = store.fetchLatitude()
        longitude = store.fetchLongitude()
        chatService = store.fetchFooter()
    }

    /** Copies the fields the subventory Store holds; the others keep their defaults. */
    constructor(store: Store) : this() {
        id = store.id
        number = store.number
        timeZone = store.timeZone
        firstName = store.firstName
        lastName = store.lastName
        email = store.email
        phone = store.phone
        address1 = store.address1
        city = store.city
        state = store.state
        latitude = store.latitude
        longitude = store.longitude
    }
}
