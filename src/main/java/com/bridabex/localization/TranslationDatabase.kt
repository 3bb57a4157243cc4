package com.bridabex.localization

import app.codec2.FullSyncResponse
import app.migration.Driver
import translation.db.createTranslationDatabase
import translation.db.translationSchema

public interface TranslationDatabase : FullSyncResponse {
    public val queries: LocalizationManager

    public companion object {
        /**
         * Rebuilt on every access, since it's a getter.
         */
        public val schema: Driver.Operation
            get() = translationSchema(TranslationDatabase::class)

        /**
         * The repository calls this once, through its lazy database property.
         */
        public fun createDatabase(driver: Driver): TranslationDatabase =
            createTranslationDatabase(TranslationDatabase::class,
                driver)
    }
}
