/*
 * Enumerates three authentication modes: session token, JWT and unauthenticated.
 */
package zendesk.android

public enum class ZendeskAuthenticationType {
    SessionToken,
    Jwt,
    Unauthenticated,
}
