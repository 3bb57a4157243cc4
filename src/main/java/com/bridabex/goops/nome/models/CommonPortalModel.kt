/*
 * Wraps one nullable serial number, null by default.
 */
package com.bridabex.goops.nome.models

data class CommonPortalModel (
    var serialNumber: String? = null
);
