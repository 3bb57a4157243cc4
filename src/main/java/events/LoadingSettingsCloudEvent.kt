package events

/**
 * Posted on the main bus while settings load from the cloud, with the text to show.
 */
class LoadingSettingsCloudEvent(val message: String)
