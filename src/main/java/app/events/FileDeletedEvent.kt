package app.events

/**
 * Posted on the main bus after stored files (media, logs) have been deleted.
 */
class FileDeletedEvent
