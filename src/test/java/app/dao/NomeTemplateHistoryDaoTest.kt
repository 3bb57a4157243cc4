/*
 * Checks NomeTemplateHistoryDaoImpl against a fresh in-memory AppTablesDatabase in each test. It
 * covers single and list inserts, lookups by print report and by report and entity, and delete.
 */
package app.dao

import android.app.Application
import android.database.sqlite.SQLiteConstraintException
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.database.AppTablesDatabase
import com.bridabex.goops.nome.models.NomeTemplateHistory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NomeTemplateHistoryDaoTest {
    /**
     * In memory and with main-thread queries allowed, so each test starts empty and calls the DAO
     * directly; close after each test discards it.
     */
    private val database = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext<Application>(), AppTablesDatabase::class.java
    ).allowMainThreadQueries().build()
    private val dao = NomeTemplateHistoryDaoImpl(database)

    @After
    fun close() = database.close()

    /**
     * id 0 leaves the key to the database, which gives each inserted row its own positive id.
     */
    private fun history(report: String, entity: String?, template: String, count: Int? = null, id: Int = 0) =
        NomeTemplateHistory(report, entity, template, "name $template", "{\"id\":\"$template\"}", count).apply { this.id = id }

    @Test
    fun historiesInsertedTogetherAreReadBackForTheirPrintReportWithTheirStoredKeys() {
        dao.insertAll(listOf(history("12", "e1", "t1", count = 3), history("12", null, "t2"), history("13", "e1", "t3")))

        val printed = dao.getByPrintReportId("12").sortedBy { it.templateId }
        // Histories built with id 0 equal the stored rows that now have ids, so this comparison
        // passes only if history equality leaves id out.
        assertEquals(listOf(history("12", "e1", "t1", count = 3), history("12", null, "t2")), printed)
        assertNull(printed[1].nbPrintedLabels)
        assertTrue(printed.all { it.id > 0 })
        assertEquals(2, printed.map { it.id }.distinct().size)
        assertTrue(dao.getByPrintReportId("14").isEmpty())
    }

    @Test
    fun insertHistoryReturnsTheKeyAndReplacesThatRowWhileAListWithATakenKeyIsRolledBack() {
        val id = dao.insertHistory(history("12", "e1", "t1"))
        // Inserting again with that same id replaces the row and returns the same key, so t1 is
        // gone and t9 is left.
        assertEquals(id, dao.insertHistory(history("12", "e1", "t9", count = 5, id = id.toInt())))
        assertEquals(listOf("t9"), dao.getByPrintReportId("12").map { it.templateId })

        assertThrows(SQLiteConstraintException::class.java) {
            // The list fails on its second row's taken key.
            dao.insertAll(listOf(history("12", "e2", "t2", id = 500), history("12", "e3", "t3", id = id.toInt())))
        }
        // Row 500 from the failed list is absent too, so the whole list was rolled back.
        assertEquals(listOf("t9"), dao.getByPrintReportId("12").map { it.templateId })
    }

    @Test
    fun reportAndEntityLookupMatchesBothAndNeverANullEntityWhileDeleteGoesByKeyAlone() {
        dao.insertAll(listOf(history("12", "e1", "t1"), history("12", "e2", "t2"), history("12", null, "t3")))

        assertEquals(listOf("t2"), dao.getByPrintReportAndEntity("12", "e2").map { it.templateId })
        // Asking for a null entity finds nothing, even though t3 was stored with a null entity.
        assertTrue(dao.getByPrintReportAndEntity("12", null).isEmpty())
        assertTrue(dao.getByPrintReportAndEntity("13", "e1").isEmpty())

        val stored = dao.getByPrintReportAndEntity("12", "e1").single()
        // Every field but id differs from the stored row, yet that row is deleted, so delete
        // matches on the primary key alone.
        dao.delete(history("99", "other", "other", id = stored.id))
        assertEquals(setOf("t2", "t3"), dao.getByPrintReportId("12").map { it.templateId }.toSet())
    }
}
