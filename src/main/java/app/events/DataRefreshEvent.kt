package app.events

/**
 * Posted on the main bus when a data refresh has finished; goHome tells whether the screens should
 * return to the home screen afterwards.
 */
class DataRefreshEvent(val goHome: Boolean)
