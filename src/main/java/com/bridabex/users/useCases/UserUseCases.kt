/*
 * Saves users along with a record of who changed them, and defines the PIN format.
 */
package com.bridabex.users.useCases

import model.User
import util.text.SharedBase
import storage.database

object UserUseCases {

    private val Clock = kotlinx.datetime.Clock.System

    fun saveUser(
        user: User,
        operatingUserContext: SharedBase
    ) {
        // Runs in one transaction, so the user row and its modified-by row commit or fail
        // together.
        database
            .transaction {
                // insert or replace accordingly
                database
                    .userQueries
                    .insertOrReplace(Clock.now(), user.id)

                // tag the operating user to this
                database
                    .userModifiedByRecordQueries
                    .insert(Clock.now(), user.id, operatingUserContext.userId)
            }
    }

    const val DEFAULT_PIN = "A1234"
    /**
     * Matches one letter A to D followed by four digits, e.g. "A1234".
     */
    val regex: Regex = Regex("^[A-D][0-9]{4}$")

}
