package alerts

/**
 * The main screen's alerts slot; the activity declares it and calls nothing on it.
 */
class AlertsManager
