/*
 * Describes anything that exposes a user name.
 */
package com.bridabex.checklist.businesslogic.interfaces

interface IUser {

    val name: String
}
