/*
 * Mutable holder for generated EPC strings plus status, errors, gtin, company prefix length and
 * filter value, all nullable and initially null.
 */
package com.bridabex.goops.nome.models

import java.util.ArrayList

class GeneratedEPCResponse {
    var status: String? = null
    var errors: ArrayList<EPCGeneratedError>? = null
    var epcs: ArrayList<String>? = null
    var gtin: String? = null
    var companyPrefixLength: Int? = null
    var filterValue: Int? = null

}
