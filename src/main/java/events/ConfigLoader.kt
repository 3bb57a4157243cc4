package events

/**
 * Posted on the main bus when the configuration starts loading; the main screen shows the
 * syncing dialog until ConfigurationLoadedEvent.
 */
class ConfigLoader
