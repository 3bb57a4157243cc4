/*
 * Models the outcome of an EPC operation: Success holds a nullable list of encoded EPCs, and both
 * failure kinds extend the open Error class.
 */
package com.bridabex.goops.nome.models

import java.util.ArrayList

sealed class EPCResultWrapper {

    data class Success(val epcResponse: ArrayList<EncodedEPCResponse>?) : EPCResultWrapper()
    open class Error : EPCResultWrapper()
    class EPCError : Error()
    class EPCCancelledError : Error()
}
