package com.bridabex.localization

interface Translator {

    fun lookup(tableKey: String, fieldName: String): Map<String, String>

    fun translate(tableKey: String, fieldName: String, language: String): String?

    fun load(data: List<EntityFieldTranslationsJson>)

    fun reset()

    companion object {
        /**
         * Holds the shared default, which is built once when Companion loads; the repository
         * with its own database driver.
         */
        val default: Translator = SqlTranslationRepository()
    }
}
