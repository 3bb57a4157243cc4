/*
 * Holds process-wide mutable checklist state in a Kotlin object, and getInstance only ever returns
 * that same object. toShowRedDot reads false while edit mode is on but keeps its stored value, so
 * the dot shows again once edit mode ends.
 */
package com.bridabex.checklist

import org.threeten.bp.LocalTime

/*
  Holds the checklist state
 */

object ChecklistSingleton {

    private var instance: ChecklistSingleton? = null

    var isEditMode = false
    var scrollPositionEditMode = 0
    var lastTaskSelectedKey = ""
    var lastTaskSelectedStartTime: LocalTime? = null

    var toShowRedDot = false
        get() = if (isEditMode) false else field

    @Synchronized
    private fun createInstance() {
        if (instance == null) {
            instance = this
        }
    }

    fun getInstance(): ChecklistSingleton? {
        if (instance == null) {
            createInstance()
        }
        return instance
    }
}
