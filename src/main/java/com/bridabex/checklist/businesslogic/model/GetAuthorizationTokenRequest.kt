/*
 * Body of a password-grant token request. Gson writes each property under its @SerializedName key,
 * so tenantId and storeNumber go out as TenantId and StoreNumber. Any field left unassigned is
 * sent with its initial value.
 */
package com.bridabex.checklist.businesslogic.model

import com.google.gson.annotations.SerializedName

class GetAuthorizationTokenRequest {
    @SerializedName("client_id")
    var client_id = "YOUR_CLIENT_ID"

    @SerializedName("client_secret")
    var client_secret = "YOUR_CLIENT_SECRET"

    @SerializedName("grant_type")
    var grant_type = "password"

    @SerializedName("scope")
    var scope = "servicenet offline_access"

    @SerializedName("username")
    var username = "YOUR_USERNAME"

    @SerializedName("password")
    var password = "YOUR_PASSWORD"

    @SerializedName("TenantId")
    var tenantId = "YOUR_TENANT_ID"

    @SerializedName("account_type")
    var account_type = 2

    @SerializedName("StoreNumber")
    var storeNumber = ""
}
