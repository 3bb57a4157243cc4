/*
 * Extensions on TranslationDatabase::class that hand out the schema and build a
 * TranslationDatabaseImpl. The schema's create must already have run on the driver, since the
 * implementation issues no CREATE of its own.
 */
package translation.db

import com.squareup.sqldelight.db.SqlDriver
import com.bridabex.localization.TranslationDatabase
import kotlin.reflect.KClass

public fun KClass<TranslationDatabase>.translationSchema(): SqlDriver.Schema =
    TranslationDatabaseImpl.TranslationSchema

public fun KClass<TranslationDatabase>.createTranslationDatabase(driver: SqlDriver):
    TranslationDatabase = TranslationDatabaseImpl(driver)
