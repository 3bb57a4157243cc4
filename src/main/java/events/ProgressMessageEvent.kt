package events

/**
 * Posted on the main bus with the text that the progress dialog shows.
 */
class ProgressMessageEvent(val message: String)
