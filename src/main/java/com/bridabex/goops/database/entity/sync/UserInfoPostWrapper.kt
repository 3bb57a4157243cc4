package com.bridabex.goops.database.entity.sync

import com.bridabex.goops.nome.models.UsersRoles

/**
 * Sending out user info class
 */
class UserInfoPostWrapper() {

    /**
     * Starts as an empty list, so roles can be added without a null check unless it is reassigned
     * to null.
     */
    var userRoles: ArrayList<UsersRoles>? = ArrayList()

}
