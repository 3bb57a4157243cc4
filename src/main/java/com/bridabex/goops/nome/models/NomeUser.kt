package com.bridabex.goops.nome.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.threeten.bp.ZoneOffset
import org.threeten.bp.LocalDateTime

/**
 * Serialized under "terminalRole" rather than "role". Type defaults to 2, and both dates are set
 * from LocalDateTime.now in UTC each time an instance is built. These defaults apply only when the constructor
 * runs, so a reader that skips it leaves them unset.
 */
data class NomeUser(
    @field:Expose var id: String,
    @field:Expose var firstName: String? = null,
    @field:Expose var lastName: String? = null,
    @field:Expose @SerializedName("terminalRole") var role: String? = null,
    @field:Expose var roleType: Int? = null,
    @field:Expose var employeeId: String? = null,
    @field:Expose var pin: String? = null,
    @field:Expose var serialNumber: String? = null,
    @field:Expose var type: Int? = 2,
    @field:Expose var isRemoved: Boolean = false,
    @field:Expose var storeNumber: String? = null,
    @field:Expose var syncState: Int = 0,
    @field:Expose var nomeSyncState: Int = 0,
    @field:Expose var isCreatedByApp: Boolean? = null,
    @field:Expose var createdDate: LocalDateTime? = LocalDateTime.now(ZoneOffset.UTC),
    @field:Expose var updatedDate: LocalDateTime? = LocalDateTime.now(ZoneOffset.UTC),
    @field:Expose var keyDash: String? = null
)
