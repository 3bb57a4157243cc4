/*
 * Implements Translator over a SQLDelight database, by default the file Translation.db. load
 * passes each language entry to setListener and then calls refresh, while translate and lookup
 * read rows back by tableKey and field name.
 */
package com.bridabex.localization

import app.db.clearAllTables
import app.db.createDriver
import com.squareup.sqldelight.db.SqlDriver
import crypto.hash.HashFacade
import crypto.hash.HashUtils

class SqlTranslationRepository(
    private val driver: SqlDriver = createDriver(
        databaseName = "Translation.db",
        schema = TranslationDatabase.schema
    )
) : Translator {
    /**
     * Built on first access, so constructing the repository does not create the database wrapper.
     */
    private val database: TranslationDatabase by lazy {
        TranslationDatabase.createDatabase(driver)
    }

    /**
     * A language such as "pt-BR" is retried as "pt"; one with no "-", such as "de", simply repeats
     * the same query.
     */
    override fun translate(
        tableKey: String,
        fieldName: String,
        language: String
    ): String? {
        // Falls back to the base language (the part before "-") when no exact match exists
        return database.queries.createTranslation(tableKey, fieldName, language).executeAsOneOrNull()
            ?: database.queries.createTranslation(tableKey, fieldName, language.split("-").first()).executeAsOneOrNull()
    }

    override fun reset() {
        clearAllTables(driver, database)
    }

    override fun load(data: List<EntityFieldTranslationsJson>) {
        data.forEach { entityJson ->
            entityJson.values.forEach {
                // Entries with an empty language code are skipped.
                if(it.key.isNotEmpty()) {
                    // The key is the hex form of a hash over tableKey, field and language
                    // concatenated, so one triple always gets the same key.
                    val uniqueHash = HashUtils(HashFacade.hash(
                        (entityJson.tableKey + entityJson.field + it.key).encodeToByteArray()
                    )).toHex()
                    database.queries.setListener(
                        value_ = Translation(
                            key = uniqueHash,
                            tableKey = entityJson.tableKey,
                            fieldName = entityJson.field,
                            language = it.key,
                            value_ = it.value
                        )
                    )
                }
            }
        }
        database.queries.refresh()
    }

    override fun lookup(tableKey: String, fieldName: String): Map<String, String> {
        // If several rows share a language, associate keeps the last one.
        return database.queries.findTranslation(
            tableKey = tableKey,
            fieldName = fieldName
        ).executeAsList()
            .associate { it.language to it.value_ }
    }
}
