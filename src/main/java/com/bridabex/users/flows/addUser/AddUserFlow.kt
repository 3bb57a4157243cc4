/*
 * Saves the state's new user under the operating user's context and reports success; a failing
 * save throws instead of returning.
 */
package com.bridabex.users.flows.addUser

import com.bridabex.users.useCases.UserUseCases

suspend fun attemptToAddEditUser(state: AddUserState): AddErrorFields {
    // add user to the db
    UserUseCases.saveUser(
        user = state.newUser,
        operatingUserContext = state.operatingUserContext
    )

    return AddErrorFields(
        didSucceed = true
    )
}
