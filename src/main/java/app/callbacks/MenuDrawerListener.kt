package app.callbacks

/**
 * Implemented by the activity that holds the side menu drawer; the screens it hosts check for it
 * when they attach.
 */
interface MenuDrawerListener
