/*
 * The smallest view of a user: only a name is exposed.
 */
package com.bridabex.checklistapp.interfaces

interface IUser {
    val name: String
}
