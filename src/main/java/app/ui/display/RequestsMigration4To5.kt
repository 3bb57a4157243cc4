/*
 * Adds a required _download_on_enqueue integer column to requests, and existing rows default to 1.
 */
package app.ui.display

import androidx.sqlite.db.SupportSQLiteDatabase

class RequestsMigration4To5 : DisplayItemBase(4, 5) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE 'requests' ADD COLUMN '_download_on_enqueue' INTEGER NOT NULL DEFAULT 1")
    }
}
