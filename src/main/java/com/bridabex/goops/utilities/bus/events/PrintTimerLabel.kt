/*
 * PrintLabel subtype carrying timer info; data-class equality compares that info.
 */
package com.bridabex.goops.utilities.bus.events

import com.bridabex.goops.entity.TimerInfo

data class PrintTimerLabel(val timerInfo: TimerInfo): PrintLabel()
