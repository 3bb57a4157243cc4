package com.bridabex.goops.entity

import app.model.Store2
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
     * Copies every field from Store2. A field added to both classes must be copied here too, or it
     * keeps its default.
     */
    constructor(store: Store2) : this() {
        id = store.id
        number = store.number
        numberStripped = store.numberStripped
        timeZone = store.timeZone
        firstName = store.firstName
        lastName = store.lastName
        email = store.email
        phone = store.phone
        address1 = store.address1
        city = store.city
        country = store.country
        state = store.state
        latitude = store.latitude
        longitude = store.longitude
        chatService = store.chatService
    }
}
