/*
 * Carries an error's code, message and external code, each nullable.
 */
package com.bridabex.goops.nome.models

data class EPCGeneratedError (
    var code: Int? = null,
    var message: String? = null,
    var externalCode: Int? = null
);
