/*
 * Chooses whether a timer alarm targets the start or the end broadcast.
 */
package com.bridabex.goops.helpers

enum class AlarmTime {
    Start,
    End
}
