/*
 * Sync record pairing a lateinit key with its raw JSON text.
 */
package com.bridabex.goops.database.entity.sync

class PreppingProductsConfiguration : BaseSyncModel() {
    lateinit var key: String
    var rawJson: String? = null
}
