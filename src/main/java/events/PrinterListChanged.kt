package events

import app.label7.TagFilter

/** Posted on the main bus when the printers' tray statuses arrive; statuses is the list the printer service sent. */
class PrinterListChanged(val statuses: List<TagFilter?>?)
