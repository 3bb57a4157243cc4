/*
 * Listener to show a shelves view at x/y with size, title, count and key, hide it, or delete by
 * key.
 */
package com.bridabex.goops.interfaces

interface OnNumberOfShelvesClicked {
    fun showShelvesView (
            x: Int,
            y: Int,
            title: String?,
            numberOfShelves: Int?,
            height: Int,
            width: Int,
            position: Int,
            key: String?)

    fun hideShelves ()

    fun deleteRetarder (key: String?)
}
