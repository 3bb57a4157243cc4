/*
 * Checks that a language menu item displays its code's language name in that language,
 * capitalised.
 */
package com.bridabex.goops.composeUI.menu

import org.junit.Assert.assertEquals
import org.junit.Test

class LanguageMenuItemTest {

    @Test
    fun aLanguageShowsItsOwnCapitalisedNameForItsCode() {
        assertEquals("Français", LanguageMenuItem("menu-language-1", "fr").getDisplayText())
    }
}
