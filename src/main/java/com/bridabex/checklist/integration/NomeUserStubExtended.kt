/*
 * Holds a mutable user record; id reads mId with dashes stripped only when isAppCreatedUser is
 * true, while null or false returns mId as is.
 */
package com.bridabex.checklist.integration

import com.bridabex.checklist.utilities.removeDashes
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

/**
 * equals, copy and toString use only constructor fields, so they ignore id; both dates default to
 * the current UTC time.
 */
data class NomeUserStubExtended(
    var mId: String,
    var firstName: String? = null,
    var lastName: String? = null,
    var role: String? = null,
    var employeeId: String? = null,
    var pin: String? = null,
    val isAppCreatedUser: Boolean?,
    var serialNumber: String? = null,
    var isRemoved: Boolean = false,
    var storeNumber: String? = null,
    var createdDate: LocalDateTime? = LocalDateTime.now(ZoneOffset.UTC),
    var updatedDate: LocalDateTime? = LocalDateTime.now(ZoneOffset.UTC),
    var idDash: String? = null
) {
    // The getter always derives the id from mId; the stored value is only written by the setter
    var id: String = mId
        get() = if (isAppCreatedUser == true) {
            mId.removeDashes()
        } else {
            mId
        }
}
