/*
 * Room entity for the nome_settings table: string name/value pairs keyed by id, where the unique
 * index allows no two rows to share a name.
 */
package com.bridabex.goops.database.kiosk

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "nome_settings",
    indices = [Index(value = ["name"], unique = true)]
)
data class NomeSettings(
    @PrimaryKey var id: String,
    var name: String? = null,
    var value: String? = null
)
