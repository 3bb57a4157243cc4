package events

/** Posted on the main bus once the store's licences are stored. */
class LicensingLoadedEvent
