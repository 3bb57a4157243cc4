/*
 * Holds an item variant's timer duration, which may be null, plus a removal flag.
 */
package com.bridabex.goops.database.kiosk

data class NomeItemTimerDetails(


    val id: String,


    val itemKey: String,
    val variantParentId: String,


    val duration: Int? = null,
    val isRemoved: Boolean = false

)
