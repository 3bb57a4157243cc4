package events

/**
 * Posted on the main bus when the prepping schedule is to be opened.
 */
class OpenPreppingScheduleEvent
