package events

/**
 * Posted on the main bus once a background Nome sync has finished its media and settings work.
 */
class Offer
