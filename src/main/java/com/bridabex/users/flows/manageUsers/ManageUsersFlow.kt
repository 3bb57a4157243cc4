/*
 * Passes the given user to saveUser under the current user's context, then reports completion
 * wrapping that same user.
 */
package com.bridabex.users.flows.manageUsers

import com.bridabex.users.useCases.UserUseCases
import model.User
import util.text.SharedBase

suspend fun attemptToDeleteUser(
    userToDelete: User,
    currentUser: SharedBase
): DeleteUserResult {
    UserUseCases.saveUser(
        user = userToDelete,
        operatingUserContext = currentUser
    )

    return DeleteUserResult.CompletedDeletingUser(
        deletedUser = userToDelete
    )
}
