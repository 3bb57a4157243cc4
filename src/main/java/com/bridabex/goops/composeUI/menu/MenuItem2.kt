/*
 * Base menu entry with an id, text supplied by subclasses, and mutable selected and parent flags
 * that the menu rows read.
 */
package com.bridabex.goops.composeUI.menu

abstract class MenuItem2(var menuId: String) {
    abstract fun getDisplayText(): String
    var selected : Boolean = false
    var isParent = false
}
