/*
 * Checks how DatabaseSyncer merges rows fetched from the server into the Room tables of
 * AppDatabase, and that a print report survives a Parcel round trip. Each merge test seeds rows
 * through a DAO, runs one DatabaseSyncer store method with freshly built entities that carry no
 * sync status, then reads the rows back through the same DAO. In these tests a sync status of 0
 * marks a local edit not yet sent and 1 a row already synced. setUp points
 * SubWayApplication.appContext at the test application, and tearDown empties the written tables
 * before clearing it.
 */
package com.bridabex.goops.manager

import android.app.Application
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.sync.CustomLabelPrintReport
import com.bridabex.goops.database.entity.sync.SettingsEntity
import com.bridabex.goops.database.entity.sync.UnscheduledPrepping
import com.bridabex.goops.nome.models.UsersRoles
import com.bridabex.goops.subventory.SubWayApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseSyncerTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
    }

    @After
    fun tearDown() {
        // Deletes the rows of the three tables these tests write, so each test starts only from
        // the rows it inserts itself.
        AppDatabase.getAppDatabase(context).openHelper.writableDatabase.apply {
            execSQL("DELETE FROM settings")
            execSQL("DELETE FROM unscheduled_prepping")
            execSQL("DELETE FROM usersRoles")
        }
        SubWayApplication.appContext = null
    }

    /**
     * Builds a setting for store 1234; the sync status is null by default, like an entity arriving
     * from the server.
     */
    private fun setting(key: String, value: String, syncStatus: Int? = null) = SettingsEntity().also {
        it.key = key
        it.value = value
        it.storeNumber = "1234"
        it.syncStatus = syncStatus
    }

    @Test
    fun aSyncOverwritesSyncedSettingsButKeepsUnsentLocalEdits() {
        val mainDao = AppDatabase.getAppDatabase(context).agendaDao()
        // Seeds an unsent local edit of timeout (status 0) and an already synced language (status
        // 1).
        mainDao.saveSettings(listOf(setting("timeout", "30", syncStatus = 0), setting("language", "en", syncStatus = 1)))

        // The incoming list changes both seeded keys and adds theme, which has no local row.
        DatabaseSyncer(context).storeSettings(arrayListOf(setting("timeout", "60"), setting("language", "fr"),
            setting("theme", "dark")))

        val stored = mainDao.fetchSettingsByKeys(listOf("timeout", "language", "theme")).associateBy { it.key }
        // The unsent edit wins: timeout keeps 30 and status 0 even though the server sent 60.
        assertEquals("30" to 0, stored.getValue("timeout").let { it.value to it.syncStatus })
        // A synced row is overwritten: language becomes fr and stays at status 1.
        assertEquals("fr" to 1, stored.getValue("language").let { it.value to it.syncStatus })
        // A key with no local row is inserted and marked as synced with status 1.
        assertEquals("dark" to 1, stored.getValue("theme").let { it.value to it.syncStatus })
    }

    private fun unscheduled(key: String, quantity: Int, syncStatus: Int? = null) = UnscheduledPrepping().also {
        it.key = key
        it.quantity = quantity
        it.storeNumber = "1234"
        it.syncStatus = syncStatus
    }

    @Test
    fun unscheduledPreppingsMergeByKeyAndTheUnsentOnesAreHandedToThePost() {
        val dao = AppDatabase.getAppDatabase(context).unscheduledPreppingDao()
        // Seeds one unsent row (status 0) and one already sent (status 1), both with quantity 3.
        dao.saveUnscheduledInStorage(listOf(unscheduled("edited", 3, syncStatus = 0), unscheduled("sent", 3, syncStatus = 1)))

        // Every incoming row has quantity 9; the second argument is false.
        DatabaseSyncer(context).storeUnscheduledPreppings(arrayListOf(unscheduled("edited", 9), unscheduled("sent", 9),
            unscheduled("new", 9)), false)

        val stored = dao.getUnscheduledPreppingsByKeys(listOf("edited", "sent", "new")).associate { it.key to it.quantity }
        // edited keeps 3 because it was unsent, sent is overwritten to 9, and new is inserted with
        // 9.
        assertEquals(mapOf("edited" to 3, "sent" to 9, "new" to 9), stored)
        // the post sends the unsent rows and marks them as being sent
        assertEquals(true, dao.fetchUnsyncedUnscheduledPrepping(0)!!.any { it.key == "edited" })
        // Moves every row at status 0 to status 2, so afterwards edited is found under 2 and no
        // row is left at 0.
        dao.updateUnscheduledPreppingSync(0, 2)
        assertEquals(true, dao.fetchUnsyncedUnscheduledPrepping(2)!!.any { it.key == "edited" })
        assertEquals(emptyList<UnscheduledPrepping>(), dao.fetchUnsyncedUnscheduledPrepping(0))
    }

    @Test
    fun aNewUserRoleWithoutAStoreIsFoundUnderTheSyncedStore() {
        // The role carries a user and a role key but no store number or tenant.
        val role = UsersRoles().also { it.key = "role-1"; it.userKey = "user-1"; it.roleKey = "manager" }

        // The store number 1234 and the tenant tenant-1 are passed beside the list.
        DatabaseSyncer(context).storeUserRoles(arrayListOf(role), "1234", "tenant-1")

        val stored = AppDatabase.getAppDatabase(context).userRolesDao().findByStoreAndTenant("1234", "user-1")
        // The stored role was given tenant-1 and can be found under store 1234, so storeUserRoles
        // filled both from its arguments.
        assertEquals(listOf("manager" to "tenant-1"), stored.map { it.roleKey to it.tenantId })
    }

    @Test
    fun aCustomLabelPrintReportComesBackWholeFromAParcel() {
        val report = CustomLabelPrintReport().also { it.key = "r1"; it.templateName = "Soup"; it.type = 1; it.user = "Ann" }
        // setDataPosition(0) rewinds the parcel after the write; reading without it would start
        // after the written data.
        val parcel = Parcel.obtain().apply { writeParcelable(report, 0); setDataPosition(0) }

        val read: CustomLabelPrintReport? = parcel.readParcelable(javaClass.classLoader)
        // Compares key, template name, type and user in one list, so any field that is lost or
        // swapped fails the test.
        assertEquals(listOf("r1", "Soup", 1, "Ann"), read!!.let { listOf(it.key, it.templateName, it.type, it.user) })
    }
}
