/*
 * Checks that the requests table's migrations from version 1 to 7 run as one chain and keep an
 * existing row, giving it the new columns' defaults. The database file is opened twice through the
 * framework SQLiteOpenHelper. The first open, at version 1, creates and fills the table. The
 * second, at version 7, routes onUpgrade to Room's MigrationContainer.
 */
package app.ui.display

import android.app.Application
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestsMigrationTest {

    /**
     * Opens requests.db at the given version. SQLite calls onCreate only for a new file, and
     * onUpgrade when the stored version is lower, passing both versions to the given block.
     */
    private fun open(version: Int, onUpgrade: (SupportSQLiteDatabase, Int, Int) -> Unit) =
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(ApplicationProvider.getApplicationContext<Application>())
                .name("requests.db").callback(object : SupportSQLiteOpenHelper.Callback(version) {
                    // The code holds no version-1 SQL for `requests`; a minimal table stands in for it.
                    override fun onCreate(db: SupportSQLiteDatabase) =
                        db.execSQL("CREATE TABLE requests (_id INTEGER PRIMARY KEY NOT NULL, _url TEXT NOT NULL)")
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = onUpgrade(db, oldVersion, newVersion)
                }).build()
        ).writableDatabase

    @Test
    fun version1RequestsUpgradeTo7InOrderKeepingRowsWithTheNewColumnsDefaults() {
        open(1) { _, _, _ -> }.apply { execSQL("INSERT INTO requests VALUES (7, 'http://localhost/menu.json')") }.close()
        val migrations = RoomDatabase.MigrationContainer().apply {
            // The migrations are added out of order, so only findMigrationPath, choosing by start
            // and end version, can put them in the sequence 1 to 7.
            addMigrations(RequestsMigration6To7(), RequestsMigration3To4(), RequestsMigration1To2(),
                RequestsMigration5To6(), RequestsMigration2To3(), RequestsMigration4To5())
        }

        val db = open(7) { db, from, to -> migrations.findMigrationPath(from, to)!!.forEach { it.migrate(db) } }

        val columns = db.query("PRAGMA table_info(requests)").use { c -> generateSequence { if (c.moveToNext()) c.getString(1) else null }.toList() }
        assertEquals(listOf("_id", "_url", "_tag", "_enqueue_action", "_identifier", "_download_on_enqueue", "_extras",
            "_auto_retry_max_attempts", "_auto_retry_attempts"), columns)
        db.query("SELECT * FROM requests").use { c ->
            assertEquals(1, c.count)
            c.moveToFirst()
            // Values line up with the column list above: id and URL are kept, _tag stays null and
            // each other new column holds its default.
            assertEquals(listOf("7", "http://localhost/menu.json", null, "0", "0", "1", "{}", "0", "0"),
                (0 until c.columnCount).map { if (c.isNull(it)) null else c.getString(it) })
        }
        db.close()
    }
}
