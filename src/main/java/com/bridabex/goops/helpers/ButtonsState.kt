/*
 * Module-internal set of three visibility states for buttons.
 */
package com.bridabex.goops.helpers

internal enum class ButtonsState {
    GONE,
    LEFT_VISIBLE,
    RIGHT_VISIBLE
}
