/*
 * Mutable record of one prepping setting; every field, even the id, may be null.
 */
package com.bridabex.goops.entity

class PreppingSetting(
    var id: Int?,
    var name : String?,
    var time: String?,
    var activity: String?,
    var days: String?,
    var quantity: String?,
)
