/*
 * Builds an Android SQLite driver for the given schema using the context on AppContext, which must
 * be set before the first call.
 */
package app.db

import androidx.sqlite.db.SupportSQLiteDatabase
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver

/**
 *  factory for creating database driver.
 */
fun createDriver(
    databaseName: String,
    schema: SqlDriver.Schema,
    foreignKeys: Boolean = true,
    inMemory: Boolean = false
): SqlDriver {
    // When inMemory is true the name becomes null, which opens an in-memory database.
    return AndroidSqliteDriver(
        schema = schema,
        context = AppContext.context,
        name = databaseName.takeIf { !inMemory },
        callback = object : AndroidSqliteDriver.Callback(schema) {
            override fun onOpen(db: SupportSQLiteDatabase) {
                db.setForeignKeyConstraintsEnabled(foreignKeys)
            }
        })
}
