/*
 * Models a reporting response as Gson maps it. It has one optional result per reporting area, each
 * carrying an errorCode. It also has an optional list of disregarded users, each with a key, a
 * reason and its own error code. Any section is null when the JSON omits it.
 */
package com.bridabex.goops.nome.models

import com.google.gson.annotations.SerializedName

class ReportingResults(

    @SerializedName("itemReporting")
    val itemReporting: GenericInternalResults?,

    @SerializedName("mediaReporting")
    val mediaReporting: GenericInternalResults?,

    @SerializedName("configPresetReporting")
    val configPresetReporting: GenericInternalResults?,

    @SerializedName("briroBexReporting")
    val briroBexReporting: GenericInternalResults?,

    @SerializedName("reportingEPC")
    val reportingEPC: GenericInternalResults?,

    @SerializedName("disregardedUsers")
    val disregardedUsers: UsersInternalResults?
) {
    /**
     * These constants are only declared here; nothing shown compares them with a parsed errorCode.
     */
    companion object {
        const val ITEM_REPORTING_ERROR = 8700
        const val MEDIA_REPORTING_ERROR = 8701
        const val PRESETS_REPORTING_ERROR = 8702
        const val DISREGARDED_USERS_ERROR = 8704
        const val ITEM_REPORTING_EPC_ERROR = 8705

        /**
         * Declared open so that UsersInternalResults can extend it and inherit errorCode.
         */
        open class GenericInternalResults(
            @SerializedName("errorCode")
            val errorCode: Int
        )

        /**
         * errorCode is a plain constructor parameter handed to the base class. Its JSON name
         * therefore comes from the annotated field in GenericInternalResults.
         */
        class UsersInternalResults(
            errorCode: Int,

            @SerializedName("users")
            val users: Array<User>
        ) : GenericInternalResults(errorCode)

        class User(
            @SerializedName("key")
            val key: String,

            @SerializedName("reason")
            val reason: String,

            @SerializedName("errorCode")
            val errorCode: Int
        )
    }
}
