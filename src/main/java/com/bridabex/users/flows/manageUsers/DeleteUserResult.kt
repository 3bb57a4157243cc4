/*
 * Result type for the delete-user flow; its single case carries the user involved.
 */
package com.bridabex.users.flows.manageUsers

import model.User

sealed class DeleteUserResult {

    data class CompletedDeletingUser(val deletedUser: User) :
        DeleteUserResult()
}
