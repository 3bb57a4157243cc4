/*
 * An exception that carries a numeric code, a description and a detail text; toString prints code
 * and description, so logging it shows those instead of the usual message.
 */
package com.bridabex.goops.subventory.utilities

open class ServiceException : Exception {
    @JvmField
    var code = 0
    @JvmField
    var description: String? = null
    @JvmField
    var detail: String? = null

    /**
     * Nothing is passed to Exception here, so the inherited message stays null and the text lives
     * only in description.
     */
    constructor(code: Int, description: String?) {
        this.code = code
        this.description = description
    }

    constructor() : super() {}

    fun setCodeAndDescription(code: Int, description: String?) {
        this.code = code
        this.description = description
    }

    override fun toString(): String {
        // Code -1018 with description "x" prints "Code: -1018, Description: x"; a null description
        // prints "null".
        return String.format("Code: %d, Description: %s", code, description)
    }

    companion object {
        /**
         * Codes for the code field; nothing in this class checks that code is one of them.
         */
        const val InvalidServiceResponse = -2000
        const val SIErrorSubwayPOSConfigurationIssue = -1008
        const val SIErrorLicenseAgreementIssue = -1009
        const val SIErrorInvalidWelreVioItem = -1010
        const val SIErrorInvalidUpdateRule = -1011
        const val SIErrorSubwayPOSConfigurationNotAvailable = -1015

        // Non-SI Errors -----------
        const val ConfigurationLoadError = -1017
        const val AuthorizationError = -1018
        const val ListOfStoresError = -1019
        const val SettingsError = -1016
    }
}
