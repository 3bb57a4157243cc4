package com.bridabex.checklist.persistence.database.entity

import com.bridabex.checklist.utilities.md5ToGuid
import com.bridabex.checklist.utilities.removeDashes

class ChecklistUserEntity(

    // MD5 format
    val mId: String,

    val firstName: String,

    val lastName: String,

    val isManager: Boolean = false,

    val isAppCreatedUser: Boolean?,
    val userIdDash : String? = null
) {
    // The stored value is only written by the setter; reads always derive the id from mId/userIdDash
    var id: String = mId
        get() = if (isAppCreatedUser == true) {
        // Checked first, so an app-created user's id goes through removeDashes even when mId has
        // dashes.
        mId.removeDashes()
    }else if(mId.contains('-')){
        mId
    }else if(userIdDash  != null && userIdDash.isNotEmpty()  && userIdDash.contains('-')){
        // Reached only when mId has no dash; a null, blank or dashless userIdDash falls to
        // md5ToGuid.
        userIdDash
    }else mId.md5ToGuid()
}
