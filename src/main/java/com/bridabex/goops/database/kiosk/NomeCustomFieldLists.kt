/*
 * Data holder for a custom field list: an id, an optional name and a removal flag.
 */
package com.bridabex.goops.database.kiosk

data class NomeCustomFieldLists (

    var id: String,

    var name:String? = null,

    var isRemoved: Boolean = false

)
