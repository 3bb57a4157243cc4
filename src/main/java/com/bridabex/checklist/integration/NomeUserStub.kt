package com.bridabex.checklist.integration

import com.bridabex.checklist.utilities.removeDashes

/**
 * id is declared in the body, so equals, hashCode, toString and copy ignore it.
 */
data class NomeUserStub(
    val mId: String,
    val firstName: String?,
    val lastName: String?,
    val isAppCreatedUser: Boolean?,
    val idDash: String? = null
) {
    // The getter always derives the id from mId; the stored value is only written by the setter
    var id: String = mId
        get() = if (isAppCreatedUser == true) {
            // Only app-created users lose dashes; a null flag keeps mId unchanged.
            mId.removeDashes()
        } else {
            mId
        }
}
