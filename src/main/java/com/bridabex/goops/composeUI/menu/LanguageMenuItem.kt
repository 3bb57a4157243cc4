/*
 * A menu entry that keeps a language code and shows, as its text, the name LanguageLookup returns
 * for that code.
 */
package com.bridabex.goops.composeUI.menu

import language.LanguageLookup

class LanguageMenuItem(
    private var id: String,
    private var languageCode: String
) : MenuItem2(id) {
    override fun getDisplayText(): String {
        return LanguageLookup.fromCode(languageCode).name
    }

    fun getLanguageCode(): String {
        return languageCode
    }
}
