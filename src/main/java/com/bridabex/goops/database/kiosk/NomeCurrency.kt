/*
 * Room entity for a currency, keyed by a string id and extending BaseEntity.
 */
package com.bridabex.goops.database.kiosk

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class NomeCurrency(
    @PrimaryKey var id: String,
    var currency: String? = null,
    var code: String? = null
): BaseEntity()
