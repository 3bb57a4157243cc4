package events

/**
 * Posted on the main bus when a screen starts loading data for a sync; its end is posted as
 * ConfigurationLoadedEvent.
 */
class LoadingStartedEvent
