/*
 * Posts the device's users to the sync report endpoint and returns a ZYResult for every outcome
 * instead of throwing.
 */
package com.bridabex.users.api

import com.bridabex.networking.ZYHttpClients
import com.bridabex.utils.ZYResult
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import model.User

class UsersApi(private val zyHttpClients: ZYHttpClients) {
    suspend fun  uploadUsers(deviceUsers:List<User>): ZYResult<Unit> {
        return try {
            val client = zyHttpClients.getDefaultClient()
            // The reply is decoded into UploadUsersResponse, so a reply missing any of its fields
            // throws and ends as an Error.
            val response: UploadUsersResponse  = client.post {
                url("api/v1.0/sync/report")
                contentType(ContentType.Application.Json)
                setBody(UploadUsersRequest(deviceUsers))
            }.body()
            return ZYResult.Success(Unit)
        } catch (e: Throwable) {
            e.printStackTrace()
            // Uses a fixed message when the exception carries none.
            ZYResult.Error(e.message ?: "Failed to upload users")
        }
    }

}
