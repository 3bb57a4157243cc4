/*
 * Token response decoded by Gson. expiresIn and editStoreSettings are non-null with defaults 0 and
 * false, so a missing key yields those values, while the string fields stay null.
 */
package com.bridabex.checklist.businesslogic.model

import com.google.gson.annotations.SerializedName

class GetAuthorizationTokenResponse {
    @SerializedName("access_token")
    var accessToken: String? = null

    @SerializedName("token_type")
    var tokenType: String? = null

    @SerializedName("expires_in")
    var expiresIn: Int = 0

    @SerializedName("refresh_token")
    var refreshToken: String? = null

    @SerializedName("accountType")
    var accountType: String? = null

    @SerializedName("editStoreSettings")
    var editStoreSettings: Boolean = false
}
