package app.trackinfo

/**
 * Posted on the main bus when a label of a menu item was printed or its shortcut changed; the kiosk
 * screen reloads its items on it.
 */
class ItemUpdatedEvent
