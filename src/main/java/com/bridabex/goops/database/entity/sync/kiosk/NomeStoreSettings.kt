/*
 * Holds a store's required number and an optional name, which defaults to null.
 */
package com.bridabex.goops.database.entity.sync.kiosk

data class NomeStoreSettings(
    var storeNumber: String,
    var name: String? = null
)
