package events

/** Posted on the event bus when a logout would lose data that is not yet synced. */
class DataLossWarningEvent
