package com.bridabex.goops.nome.models

/**
 * The response holds only an email. Its setter is private, so outside code can read the value but
 * not assign it.
 */
class ResetAccessCodeSelfServiceResponse {
    var email: String? = null
        private set
}
