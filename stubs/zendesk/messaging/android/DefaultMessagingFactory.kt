// Stand-in for the Zendesk SDK, zendesk.messaging.android (not on Maven Central): see README
package zendesk.messaging.android

/** Handed to Zendesk.initialize; the stand-in has no messaging screens to make. */
class DefaultMessagingFactory
