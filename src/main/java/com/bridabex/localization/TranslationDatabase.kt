/*
 * Database type that exposes the queries object and gets its schema and instances from generated
 * KClass extension functions.
 */
package com.bridabex.localization

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver
import translation.db.createTranslationDatabase
import translation.db.translationSchema

public interface TranslationDatabase : Transacter {
    public val queries: LocalizationManager

    public companion object {
        /**
         * This is a getter, so the schema is fetched anew on each access.
         */
        public val schema: SqlDriver.Schema
            get() = TranslationDatabase::class.translationSchema()

        public fun createDatabase(driver: SqlDriver): TranslationDatabase =
            TranslationDatabase::class.createTranslationDatabase(
                driver)
    }
}
