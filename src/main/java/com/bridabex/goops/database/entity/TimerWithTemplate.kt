/*
 * Reads a Timer and its TimerTemplate from one Room row, with the template columns prefixed
 * "tmpl_", and adds two display fields that are not stored. The getters prefer values from the
 * timer and fall back to the template. Equality compares both entities and the display state.
 */
package com.bridabex.goops.database.entity

import androidx.room.Embedded
import androidx.room.Ignore

/**
 * Class to read both a Timer and it's corresponding template
 */
class TimerWithTemplate {
    @Embedded
    lateinit var timer: Timer

    /**
     * The prefix keeps template columns apart from timer columns with the same names, so queries
     * must alias the template columns with "tmpl_".
     */
    @Embedded(prefix = "tmpl_")
    lateinit var timerTemplate: TimerTemplate

    @Ignore
    var showingRemaining = true

    @Ignore
    var millisLeft : Long = 0

    /**
     * The timer's own message wins, and the template's message is used only when the timer's is
     * null.
     */
    val endActionMessage: String?
        get() = timer.endActionMessage ?: timerTemplate.endActionMessage

    fun isLocked() : Boolean {
        return  timerTemplate.locked ?: false
    }

    val isPrintLabel : Boolean
        get() = timer.printLabelByDefault == true

    override fun equals(other: Any?): Boolean {
        if (other !is TimerWithTemplate) {
            return false
        } else {
            if (timer != other.timer)
                return false
            if (timerTemplate != other.timerTemplate)
                return false
            if (millisLeft != other.millisLeft || showingRemaining != other.showingRemaining)
                return false
            if (timer.displayName != other.timer.displayName) {
                return false
            }
            if (timer.printLabelByDefault != other.timer.printLabelByDefault) {
                return false
            }
            return true
        }
    }

    override fun toString(): String {
        return timerTemplate.id.toString() + "/" + timerTemplate.templateName + ", " + timer.toString()
    }

}
