/*
 * Adds two required integer columns to requests, _auto_retry_max_attempts and
 * _auto_retry_attempts, with existing rows set to 0. SQLite adds one column per ALTER statement,
 * so there are two calls.
 */
package app.ui.display

import androidx.sqlite.db.SupportSQLiteDatabase

class RequestsMigration6To7 : DisplayItemBase(6, 7) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE 'requests' ADD COLUMN '_auto_retry_max_attempts' INTEGER NOT NULL DEFAULT '0'")
        db.execSQL("ALTER TABLE 'requests' ADD COLUMN '_auto_retry_attempts' INTEGER NOT NULL DEFAULT '0'")
    }
}
