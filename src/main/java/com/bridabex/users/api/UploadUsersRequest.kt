/*
 * Request body for the user upload; the property name deviceUsersArray is used as the JSON key.
 */
package com.bridabex.users.api

import kotlinx.serialization.Serializable
import model.User

@Serializable
data class UploadUsersRequest(val deviceUsersArray: List<User>)
