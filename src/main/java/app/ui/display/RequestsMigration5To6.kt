/*
 * Adds a required _extras text column to requests, and existing rows hold the literal '{}'.
 */
package app.ui.display

import androidx.sqlite.db.SupportSQLiteDatabase

class RequestsMigration5To6 : DisplayItemBase(5, 6) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE 'requests' ADD COLUMN '_extras' TEXT NOT NULL DEFAULT '{}'")
    }
}
