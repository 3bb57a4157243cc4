package events

/**
 * Posted on the main bus when the connection to the portal should be checked again.
 */
class InternetCheckEvent
