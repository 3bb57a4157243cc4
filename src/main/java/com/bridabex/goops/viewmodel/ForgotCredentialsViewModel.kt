/*
 * Runs two credential-recovery requests against a PortalRecovery repository and exposes their
 * progress to the UI through state flows, a Compose state and a LiveData channel of
 * NavigationParams. Both forgotLocationCode and sendRecoveryEmail follow the same path: clear the
 * channel, raise loading, call the repository on the IO dispatcher through ApiUtils.safeApiCall,
 * map the ApiResult to an AuthResult, wipe stored login data, then lower loading.
 * forgotLocationCode posts its outcome to messageChannel directly. sendRecoveryEmail instead
 * records the returned email and the sent flag, or stores a RecoveryError that dispatchResultState
 * later turns into channel params. Callers set locationCode and verificationCode before
 * requesting, since both requests read them.
 */
package com.bridabex.goops.viewmodel

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.portal.events.AuthResult
import app.portal.events.PortalRecovery
import com.bridabex.goops.R
import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.server.ApiUtils.ApiResult
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.LoginManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ForgotCredentialsViewModel(private val repository: PortalRecovery) : ViewModel() {
    /**
     * Holds the pending failure from sendRecoveryEmail until dispatchResultState consumes it and
     * resets it to null.
     */
    var resultStateView: MutableState<RecoveryError?> = mutableStateOf(null)
        private set
    private val _loadingStateFlow = MutableStateFlow(false)
    val loadingStateFlow: StateFlow<Boolean> = _loadingStateFlow
    private val _emailSentFlow = MutableStateFlow(false)
    val emailSentFlow: StateFlow<Boolean> = _emailSentFlow
    private val _emailState = MutableStateFlow("")
    val emailStateFlow: StateFlow<String> = _emailState
    /**
     * On success of sendRecoveryEmail this holds the email address the server returned; on failure
     * it is set to null.
     */
    private val errorMessage = mutableStateOf<String?>(null)

    var locationCode: String? = null
    var accountCode: String? = null
    var verificationCode: String? = null
    var userInputEmail: String? = null
        private set
    /**
     * A null value means there is nothing to show, and each request posts null before it starts.
     */
    val messageChannel = MutableLiveData<NavigationParams?>(null)

    /**
     * Runs after every request, whether it succeeded or failed, so any recovery attempt empties
     * the stored hash, account name and token.
     */
    private fun clearStoredCredentials() {
        LoginManager.setLastLoginHash("")
        LoginManager.setLastAccountName("")
        LoginManager.setToken("")
    }

    private fun setErrorMessage(message: String?) {
        errorMessage.value = message
    }

    fun getErrorMessage(): String? = errorMessage.value

    /**
     * InvalidLocationNumberError and UnexpectedRecoveryEmailError map to null, the same as having
     * no error, so observers only get params for the other two kinds.
     */
    fun dispatchResultState(context: Context) {
        val params = resultStateView.value?.let { result ->
            when (result) {
                RecoveryError.EmailConfigurationError -> {
                    NavigationParams("", "", null, null)
                }
                RecoveryError.InvalidLocationNumberError -> {
                    null
                }
                RecoveryError.UnexpectedRecoveryEmailError -> {
                    null
                }
                RecoveryError.UnexpectedForgotLocationCodeError -> {
                    NavigationParams("", "", null, context.getString(R.string.credentials_unexpected_error))
                }
            }
        }

        messageChannel.postValue(params)
        // Clearing the state afterwards keeps the same error from being dispatched a second time.
        resultStateView.value = null
    }

    fun setEmail(newValue: String) {
        _emailState.value = newValue
    }

    fun markEmailSent() {
        _emailSentFlow.value = true
    }

    fun resetEmailSent() {
        _emailSentFlow.value = false
    }

    /**
     * Both unexpected kinds share one string, and a null result gives an empty string.
     */
    fun getResultMessage(context: Context, result: RecoveryError?): String {
        return when (result) {
            RecoveryError.InvalidLocationNumberError -> context.getString(R.string.credentials_location_mismatch)
            RecoveryError.EmailConfigurationError -> context.getString(R.string.credentials_no_email_configured)
            RecoveryError.UnexpectedRecoveryEmailError -> context.getString(R.string.credentials_unexpected_error)
            RecoveryError.UnexpectedForgotLocationCodeError -> context.getString(R.string.credentials_unexpected_error)
            null -> ""
        }
    }

    fun forgotLocationCode(context: Context, userInputEmail: String) {
        messageChannel.postValue(null)
        // Kept so that the coroutine and later readers see the address this call used; it can only
        // be set here.
        this.userInputEmail = userInputEmail
        _loadingStateFlow.value = true
        // Resets the sent flag so a result left over from sendRecoveryEmail does not carry into
        // this request.
        resetEmailSent()

        viewModelScope.launch {
            val result = ApiUtils.safeApiCall(Dispatchers.IO) {
                // Passes both the address given to this call and the current text of the email
                // state flow.
                repository.requestForgotLocationCode(this@ForgotCredentialsViewModel.userInputEmail ?: "", locationCode, _emailState.value, verificationCode)
            }
            val finalResult = when (result) {
                is ApiResult.Success -> {
                    AppLogger.logScreenEvent("Forgot Location Code...onResponse",ForgotCredentialsViewModel::class.java.simpleName,"statusCode: ${result.value?.statusCode}")
                    // Only status 200 counts as success here. A null value, a null statusCode or
                    // any other status code counts as failure.
                    if (result.value?.statusCode != 200)
                        // The 400 is a fixed code and does not come from the server.
                        AuthResult.Error(RecoveryError.UnexpectedRecoveryEmailError, 400)
                    else {
                        AuthResult.Success(this@ForgotCredentialsViewModel.userInputEmail)
                    }
                }
                is ApiResult.NetworkError,
                is ApiResult.CancellationError,
                is ApiResult.GenericError -> {
                    // Every failure kind collapses into the same error, so the UI cannot tell a
                    // network failure from a server error.
                    AuthResult.Error(RecoveryError.UnexpectedRecoveryEmailError, 400)
                }
            }

            clearStoredCredentials()

            if (finalResult is AuthResult.Success) {
                _loadingStateFlow.value = false
                // The success text goes in the third parameter slot and the error text goes in the
                // fourth.
                messageChannel.postValue(NavigationParams("", "", context.getString(R.string.credentials_will_be_sent), null))
            } else {
                _loadingStateFlow.value = false
                messageChannel.postValue(NavigationParams("", "", null, context.getString(R.string.credentials_unexpected_error)))
            }
        }
    }

    fun sendRecoveryEmail() {
        viewModelScope.launch {
            messageChannel.postValue(null)
            _loadingStateFlow.value = true

            val result = ApiUtils.safeApiCall(Dispatchers.IO) {
                repository.requestRecoveryEmail(locationCode, _emailState.value, verificationCode)
            }

            // Ensures that the state writes below run on the main thread after the IO call.
            withContext(Dispatchers.Main) {
                val finalResult = when (result) {
                    is ApiResult.Success -> {
                        val response = result.value
                        AppLogger.logScreenEvent("Sending Recovery Email...response",ForgotCredentialsViewModel::class.java.simpleName,"${response?.errorCode}")
                        // Success needs status 200 and a non-empty email. For example, status 200
                        // with an empty email falls through to the errorCode mapping.
                        if (response?.statusCode == 200 && response?.results?.email?.isNotEmpty() == true)
                            AuthResult.Success(response?.results?.email)
                        else when (response?.errorCode) {
                            // Error code 472 maps to EmailConfigurationError and 0 maps to
                            // InvalidLocationNumberError. Any other code, null included, maps to
                            // UnexpectedRecoveryEmailError.
                            472 -> AuthResult.Error(RecoveryError.EmailConfigurationError, response?.errorCode)
                            0 -> AuthResult.Error(RecoveryError.InvalidLocationNumberError, response?.errorCode)
                            else -> AuthResult.Error(RecoveryError.UnexpectedRecoveryEmailError, response?.errorCode)
                        }
                    }
                    is ApiResult.NetworkError,
                    is ApiResult.CancellationError,
                    is ApiResult.GenericError -> {
                        AuthResult.Error(RecoveryError.UnexpectedRecoveryEmailError, 400)
                    }
                }

                clearStoredCredentials()

                if (finalResult is AuthResult.Success) {
                    _loadingStateFlow.value = false
                    // Despite the setter's name, the value stored on success is the returned email
                    // address.
                    setErrorMessage(finalResult.email)
                    markEmailSent()
                } else {
                    _loadingStateFlow.value = false
                    setErrorMessage(null)
                    // finalResult is always an Error in this branch, so the safe cast only
                    // satisfies the type check.
                    resultStateView.value = (finalResult as? AuthResult.Error)?.error
                }
            }
        }
    }
}
