/*
 * Holds a query time, five string lists grouping items by outcome, and a ResponseError list.
 */
package com.bridabex.goops.nome.models

class EPCResponse {
    var queryTime: String? = null
    /**
     * Each list starts empty, not null, when built through the constructor.
     */
    var insertedItems = ArrayList<String>()
    var alreadyExistingItems = ArrayList<String>()
    var failedItems = ArrayList<String>()
    var invalidItems = ArrayList<String>()
    var missingMasterDataItems = ArrayList<String>()
    var errors = ArrayList<ResponseError>()
}
