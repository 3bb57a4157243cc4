/*
 * Adds a nullable _tag text column to the requests table; existing rows get NULL.
 */
package app.ui.display

import androidx.sqlite.db.SupportSQLiteDatabase

class RequestsMigration1To2 : DisplayItemBase(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE 'requests' ADD COLUMN '_tag' TEXT NULL DEFAULT NULL")
    }
}
