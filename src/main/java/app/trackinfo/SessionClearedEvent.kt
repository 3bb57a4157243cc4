package app.trackinfo

/**
 * Posted on the main bus when the operator session is cleared.
 */
class SessionClearedEvent
