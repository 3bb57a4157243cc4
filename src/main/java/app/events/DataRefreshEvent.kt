package app.events

/**
 * Posted on the main bus when a sync has refreshed the stored data; goHome asks the screen to
 * return home after the refresh.
 */
class DataRefreshEvent(val goHome: Boolean)
