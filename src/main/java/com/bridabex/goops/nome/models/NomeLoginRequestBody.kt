/*
 * Builds the JSON body for a login request from the serial number, user id, PIN and authentication
 * key.
 */
package com.bridabex.goops.nome.models

import com.google.gson.JsonObject

class NomeLoginRequestBody(
    var serialNumber: String,
    var userPublicId: String? = null,
    var password: String? = null,
    var authenticationKey: String?
) {
    fun convertToJson(): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty(
            "serialNumber",
            serialNumber
        )
        // The JSON keys differ from the property names: userPublicId goes out as userPublicID and
        // password as pin; addProperty stores a null value as JSON null.
        jsonObject.addProperty("userPublicID", userPublicId)
        jsonObject.addProperty(
            "pin",
            password
        )
        jsonObject.addProperty("authenticationKey", authenticationKey)

        return jsonObject
    }
}
