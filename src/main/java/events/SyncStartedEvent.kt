package events

/**
 * Posted on the main bus when the sync alarm starts a background sync.
 */
class SyncStartedEvent
