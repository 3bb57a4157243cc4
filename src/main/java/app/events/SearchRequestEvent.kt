package app.events

/**
 * Posted on the main bus when the toolbar's search action is pressed; the screen that shows a
 * searchable list opens its search field.
 */
class SearchRequestEvent
