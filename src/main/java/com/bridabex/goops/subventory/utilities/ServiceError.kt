/*
 * An exception that carries a numeric code and text, with named negative error-code constants.
 */
package com.bridabex.goops.subventory.utilities

class ServiceError : ServiceException {
    constructor() : super()

    constructor(code: Int, description: String?) : this() {
        this.code = code
        this.description = description
        // The description is stored as the detail as well, so both read the same.
        this.detail = description
    }

    companion object {
        const val CloudFileObjectNotFound = -1005
        const val GeneralError = -1000
        const val InvalidWelreVioItem = -1010
        const val InvalidServiceResponse = -2000
        const val ProductError = -1023
    }
}
