/*
 * A step with a text description and a time value held as a Long.
 */
package com.bridabex.checklistapp.interfaces

interface IStep {
    val description: String
    val time: Long
}
