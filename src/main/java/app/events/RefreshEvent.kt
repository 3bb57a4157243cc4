package app.events

/** Posted on the main bus when downloaded data changed, so the screens showing it refresh. */
class RefreshEvent
