/*
 * Holds the two optional strings that Gson reads from a push payload's JSON. Each getter returns
 * null when its key is absent from the JSON.
 */
package com.bridabex.goops.pushnotification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PushNotificationDataModel(
        @SerializedName("notificationType")
        @Expose
        private val notificationType: String?,
        @SerializedName("entitiesToUpdate")
        @Expose
        private val entitiesToUpdate: String?  ) {

        fun getNotificationType() : String? {
                return notificationType
        }

        fun getEntitiesToUpdate() : String? {
                return entitiesToUpdate
        }
}
