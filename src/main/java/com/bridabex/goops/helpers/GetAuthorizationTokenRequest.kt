/*
 * Gson body for a password-grant token request, each field mapped to its wire name. Every field is
 * a public var with a default, so callers overwrite only what differs.
 */
package com.bridabex.goops.helpers

import com.google.gson.annotations.SerializedName

class GetAuthorizationTokenRequest {

    @SerializedName("client_id")
    var client_id:String =      "YOUR_CLIENT_ID"
    @SerializedName("client_secret")
    var client_secret:String =  "YOUR_CLIENT_SECRET"
    @SerializedName("grant_type")
    var grant_type:String =     "password"
    @SerializedName("scope")
    var scope:String =          "servicenet offline_access"
    @SerializedName("username")
    var username:String =       "store0001"
    @SerializedName("StoreNumber")
    var storeNumber:String =    ""
    @SerializedName("password")
    var password:String =       "YOUR_PASSWORD"
    @SerializedName("account_type")
    var account_type:Int = 2
}
