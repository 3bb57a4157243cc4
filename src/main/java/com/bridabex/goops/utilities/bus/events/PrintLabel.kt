package com.bridabex.goops.utilities.bus.events

/**
 * Base of the bus events that ask for a label to be printed (a prepping item, a timer).
 */
abstract class PrintLabel
