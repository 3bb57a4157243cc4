package events

import app.label7.TagFilter

/**
 * Posted on the main bus with the printer's latest tray statuses, for the connection result page.
 */
class StatusUpdateEvent(val statuses: List<TagFilter>?)
