/*
 * Adds a required _identifier integer column to requests, and existing rows default to 0.
 */
package app.ui.display

import androidx.sqlite.db.SupportSQLiteDatabase

class RequestsMigration3To4 : DisplayItemBase(3, 4) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE 'requests' ADD COLUMN '_identifier' INTEGER NOT NULL DEFAULT 0")
    }
}
