/*
 * Holds one custom field entry as a mutable data class, and only id lacks a default.
 */
package com.bridabex.goops.database.kiosk

import com.google.gson.annotations.SerializedName

data class NomeCustomFields(
    var id: String,
    var name: String? = null,
    var type: Int? = null,
    @SerializedName(value = "customFieldKey")
    var keyValue: String? = null,
    var value: String? = null,
    var imgPath: String? = null,
    var variantParentId: String? = null,
    var isRemoved: Boolean = false,
    var isSearchable: Boolean = false
)
