package zendesk.android

import callback.ResultCallback

/**
 * Single abstract method, so the delegate can be passed as a lambda.
 */
public fun interface ZendeskAuthenticationDelegate {
    /**
     * Called when the token authentication is invalid.
     *
     * @param error The error that occurred in relation with authentication.
     * @param updateToken Call this with the new token once it has been retrieved.
     */
    public fun onInvalidAuth(error: Throwable, updateToken: ResultCallback<String>)
}
