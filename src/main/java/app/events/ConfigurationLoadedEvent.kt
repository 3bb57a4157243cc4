package app.events

/**
 * Posted on the main bus once the store configuration has been loaded or refreshed.
 */
class ConfigurationLoadedEvent
