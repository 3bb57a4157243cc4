/*
 * Open base type that the printing event classes extend; it has no members.
 */
package com.bridabex.goops.entity

open class TimersPrintingEvent
