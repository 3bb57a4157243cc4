/*
 * Reply to the user upload; no field has a default, so decoding fails unless all four are present.
 */
package com.bridabex.users.api

import kotlinx.serialization.Serializable

@Serializable
data class UploadUsersResponse(val message:String,
                               val status: String,
                               val statusCode: Int,
                               val errorCode: Int)
