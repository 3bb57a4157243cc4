/*
 * Runs the translation table's statements for LocalizationManager through a SqlDriver. Reads are
 * SQLDelight Query objects that register in a listener list. The two writes, setListener and
 * refresh, each run a statement and then call notifyQueries with all three lists, so every
 * registered query is told to re-run. Each statement carries a fixed identifier, and the matching
 * notifyQueries call repeats it.
 */
package translation.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import com.bridabex.localization.LocalizationManager
import com.bridabex.localization.Translation

internal class TranslationQueries(
    private val database: TranslationDatabaseImpl,
    private val driver: SqlDriver,
) : TransacterImpl(driver), LocalizationManager {
    val translationListeners: MutableList<Query<*>> = copyOnWriteList()

    val translationWithLanguageListeners: MutableList<Query<*>> = copyOnWriteList()

    override fun setListener(translation: Translation) {
        // VALUES has no column list, so the five bindings must follow the table's column order:
        // key, tableKey, fieldName, language, value. A row with an existing key is replaced.
        driver.execute(295004285, """
        |INSERT OR REPLACE INTO translation
        |VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5) {
        bindString(1, translation.key)
        bindString(2, translation.tableKey)
        bindString(3, translation.fieldName)
        bindString(4, translation.language)
        bindString(5, translation.value_)
    }
    // Every query over the translation table is notified
    notifyQueries(295004285) { database.queries.translationWithLanguageListeners + database.queries.translationListeners + database.queries.selectAllListeners }
    }

    override fun refresh() {
        // Removes every row whose value is empty, then notifies the same listeners as an insert
        // does.
        driver.execute(-1794239101, """
        |DELETE FROM translation
        |WHERE value = ''
        """.trimMargin(), 0)
    notifyQueries(-1794239101) { database.queries.translationWithLanguageListeners + database.queries.translationListeners + database.queries.selectAllListeners }
    }

    /**
     * The primary key is key alone, so several rows can share this tableKey, fieldName and
     * language, and the query returns each of their values. The !! holds because value is NOT
     * NULL.
     */
    override fun createTranslation(
        tableKey: String,
        fieldName: String,
        language: String
    ): Query<String> = TranslationWithLanguageQuery(tableKey, fieldName, language) { cursor ->
        cursor.getString(0)!!
    }

    override fun findTranslation(tableKey: String, fieldName: String): Query<Translation> =
        createSelectAllLanguagesQuery(tableKey, fieldName) { key, tableKey_, fieldName_, language, value_ ->
            Translation(
                key = key,
                tableKey = tableKey_,
                fieldName = fieldName_,
                language = language,
                value_ = value_
            )
        }

    val selectAllListeners: MutableList<Query<*>> = copyOnWriteList()

    /**
     * SELECT * returns columns in table order, so the mapper's five arguments line up with cursor
     * indexes 0 through 4. Every column is NOT NULL, which the !! calls rely on.
     */
    fun <T : Any> createSelectAllLanguagesQuery(
        tableKey: String,
        fieldName: String,
        mapper: (
            key: String,
            tableKey: String,
            fieldName: String,
            language: String,
            value: String
        ) -> T
    ): Query<T> = SelectAllLanguagesQuery(tableKey, fieldName) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3)!!,
            cursor.getString(4)!!
        )
    }

    /**
     * Registers in translationListeners, which both writes notify, so results re-run after any
     * insert or deletion.
     */
    private inner class TranslationWithLanguageQuery<out T : Any>(
        val tableKey: String,
        val fieldName: String,
        val language: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(translationListeners, mapper) {
        override fun execute(): SqlCursor = driver.executeQuery(-1717791625, """
        |SELECT value
        |FROM translation
        |WHERE tableKey = ? AND fieldName = ?
        |AND language = ?
        """.trimMargin(), 3) {
            bindString(1, tableKey)
            bindString(2, fieldName)
            bindString(3, language)
        }

        override fun toString(): String = "Translation.sq:translationWithLanguage"
    }

    /**
     * Matches every language for one tableKey and fieldName, and registers in selectAllListeners.
     */
    private inner class SelectAllLanguagesQuery<out T : Any>(
        val tableKey: String,
        val fieldName: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(selectAllListeners, mapper) {
        override fun execute(): SqlCursor = driver.executeQuery(-849443713, """
        |SELECT * FROM translation
        |WHERE tableKey = ? AND fieldName = ?
        """.trimMargin(), 2) {
            bindString(1, tableKey)
            bindString(2, fieldName)
        }

        override fun toString(): String = "Translation.sq:selectAllLanguagesForField"
    }
}
