/*
 * Validates a new PIN against the current one, and only when validation returns no errors redacts
 * the new PIN and stores it for the user.
 */
package com.bridabex.users.flows.changePin

import com.bridabex.users.useCases.UserUseCases

suspend fun attemptToChangePin(authenticatedUser: AboutViewModel.AboutItem): ChangePinErrorFields {
    val state = ChangePinState(operatingUser = authenticatedUser)

    val errorFields = validateNewPin(
        currentPin = state.operatingUser.pin,
        newPin = state.field.newPin,
        newPinConfirm = state.field.newPinConfirm
    )

    // A non-null result carries the validation errors, so nothing is saved.
    if (errorFields != null) {
        return errorFields
    }
    val redactedPin = redactUserPin(state.field.newPin.conditionalEmptyString())
    // save the new pin to the db
    UserUseCases.updatePin(
        redactedPin = redactedPin,
        user = state.operatingUser,
    )
    return ChangePinErrorFields(
        didSucceed = true
    )
}
