package events

/**
 * Posted on the main bus when a screen has asked for a sync; it does not wait for the sync to finish.
 */
class SyncRequestedEvent
