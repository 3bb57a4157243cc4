/*
 * Bundles failure, cancel and restart flags with optional error details and a generated response.
 */
package com.bridabex.goops.nome.models

/**
 * Only epcResponse is mutable; a default instance reports no failure.
 */
data class EPCGeneratedResult (
    val failed : Boolean = false,
    val errorMessage : String? = null,
    val errorCode : Int? = null,
    val canceled : Boolean = false,
    val shouldRestart : Boolean = false,
    var epcResponse : GeneratedEPCResponse? = null);
