package com.bridabex.goops.database.kiosk

import java.util.UUID

/**
 * Represents nutritional fact details.
 */
data class NomeNutritionalFactDetail(
    var id: String = UUID.randomUUID().toString(),

    /** Daily value percentage */
    var dailyValue: Int? = null,

    /** Name of nutritional fact */
    var name: String? = null,

    /** Marks whether this fact has been removed */
    var isRemoved: Boolean = false
)
