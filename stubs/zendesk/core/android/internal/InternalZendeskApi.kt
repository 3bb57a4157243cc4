// Stand-in for the Zendesk core SDK's marker annotation (the SDK is not served by Maven Central):
// it marks constructors and members that only the SDK itself is meant to call, and does nothing else.
package zendesk.core.android.internal

@Retention(AnnotationRetention.BINARY)
annotation class InternalZendeskApi
