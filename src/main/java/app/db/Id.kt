package app.db

/**
 * Identifier made of a [key] and the [storeNumber] it belongs to.
 */
data class Id(val key: String, val storeNumber: String) {
    init {
        // Empty parts are rejected, so decoding a value with an empty side throws.
        require(key.isNotEmpty()) { "key is required when constructing an Id" }
        require(storeNumber.isNotEmpty()) { "store number is required when constructing an Id" }
    }
}
