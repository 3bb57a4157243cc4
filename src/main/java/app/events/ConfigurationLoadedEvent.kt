package app.events

/**
 * Posted on the main bus when the configuration has been loaded and the progress dialog may close.
 */
class ConfigurationLoadedEvent
