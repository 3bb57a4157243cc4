package app.trackinfo

/**
 * Posted on the main bus when an operator session starts or its timer restarts.
 */
class SessionStartedEvent
