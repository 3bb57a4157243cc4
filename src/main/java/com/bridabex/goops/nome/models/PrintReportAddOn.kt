/*
 * An add-on entry on a print report in which only id is required. It is Serializable, so standard
 * Java object serialization can write it.
 */
package com.bridabex.goops.nome.models

import java.io.Serializable

data class PrintReportAddOn(
    var id: String,

    var name: String? = null,

    var code: String? = null,

    var price: Float? = null,

    var currency: String? = null,

    var count: Int? = null
) : Serializable
