package app.events

/**
 * Posted on the main bus when the toolbar search is opened on a screen that lists items.
 */
class SearchRequestEvent
