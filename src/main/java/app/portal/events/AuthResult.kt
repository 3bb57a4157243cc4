/*
 * Either Success with an optional email, or Error with optional error and code.
 */
package app.portal.events

import com.bridabex.goops.viewmodel.RecoveryError

sealed class AuthResult {
    data class Success(val email: String?) : AuthResult()
    data class Error(val error: RecoveryError?, val errorCode: Int?) : AuthResult()
}
