/*
 * Redacts the entered PIN and looks up the user it belongs to, mapping no match to a retry and a
 * match to the default-printer step for that user.
 */
package com.bridabex.users.flows.pickUser

import com.bridabex.users.useCases.UserUseCases

suspend fun authenticateUserFeedback(
    state: PickUserState.EnteredPin
): AuthenticationFeedback {
    // check if user successfully entered a valid pin
    val userFromPin = UserUseCases.getUserWithPin(
        redactedPin = redactUserPin(state.enteredPin)
    )

    return when (userFromPin) {
        null -> {
            AuthenticationFeedback.InvalidPinRetry
        }
        else -> {
            AuthenticationFeedback.FindDefaultPrinterForUser(
                loggedInUser = userFromPin
            )
        }
    }
}
