/*
 * Menu item whose displayed text is the fixed constructor string.
 */
package com.bridabex.goops.composeUI.menu

class MenuItem3(val id: String, private val text: String) : MenuItem2(id) {
    override fun getDisplayText(): String = text
}
