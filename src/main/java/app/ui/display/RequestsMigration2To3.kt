/*
 * Adds a required _enqueue_action integer column to requests; because it is NOT NULL, existing
 * rows take the value of EnqueueAction.REPLACE_EXISTING.
 */
package app.ui.display

import androidx.sqlite.db.SupportSQLiteDatabase
import com.tonyodev.fetch2.EnqueueAction

class RequestsMigration2To3 : DisplayItemBase(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE 'requests' ADD COLUMN '_enqueue_action' INTEGER NOT NULL DEFAULT "
                + EnqueueAction.REPLACE_EXISTING.value)
    }
}
