package language

import java.util.Locale

/** Names of languages by their ISO code, from the platform's locale data. */
object LanguageLookup {

    class Language(val code: String, val name: String)

    fun fromCode(code: String): Language {
        val locale = Locale.forLanguageTag(code)
        return Language(code, locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) })
    }
}
