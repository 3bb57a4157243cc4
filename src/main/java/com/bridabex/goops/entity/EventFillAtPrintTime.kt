/*
 * Data-only event that carries a PrintableBox and is typed as a TimersPrintingEvent.
 */
package com.bridabex.goops.entity

import com.bridabex.goops.printer.PrintableBox

class EventFillAtPrintTime(
    val printableBox: PrintableBox
): TimersPrintingEvent()
