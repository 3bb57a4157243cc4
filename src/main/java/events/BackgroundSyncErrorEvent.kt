package events

/**
 * Posted on the main bus when a sync in the background has failed.
 */
class BackgroundSyncErrorEvent
