package events

/**
 * Posted on the main bus when the home screen's data should be reloaded.
 */
class HomeRefreshEvent
