/*
 * Describes a step with a description and a numeric time value.
 */
package com.bridabex.checklist.businesslogic.interfaces

interface IStep {

    val description: String

    val time: Long
}
