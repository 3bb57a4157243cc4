/*
 * Defines the SQLDelight database for translations: the implementation builds its
 * TranslationQueries on the same driver, and version 1 of the schema creates the single
 * translation table.
 */
package translation.db

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.bridabex.localization.TranslationDatabase

internal class TranslationDatabaseImpl(
  driver: SqlDriver
) : TransacterImpl(driver), TranslationDatabase {
  override val queries: TranslationQueries = TranslationQueries(this, driver)

  public object TranslationSchema : SqlDriver.Schema {
    override val version: Int
      get() = 1

    override fun create(driver: SqlDriver) {
        // key is the only primary key, so a later INSERT OR REPLACE with an existing key
        // overwrites that row, while the other columns need not be unique together.
        driver.execute(null, """
            |CREATE TABLE translation (
            |    key TEXT NOT NULL PRIMARY KEY, --key
            |    tableKey TEXT NOT NULL, --checklist key, task key...
            |    fieldName TEXT NOT NULL,
            |    language TEXT NOT NULL,
            |    value TEXT NOT NULL
            |)
            """.trimMargin(), 0)
    }

    // Runs no statements, so moving between versions leaves the table unchanged.
    override fun migrate(
      driver: SqlDriver,
    oldVersion: Int,
    newVersion: Int
    ) {
    }
  }
}
