package com.bridabex.goops.utilities

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.NomeMenu
import com.bridabex.goops.database.kiosk.NomeMenuItemAssoc
import com.bridabex.goops.database.kiosk.NomeNutritionalFact
import com.bridabex.goops.database.kiosk.NomeNutritionalPanel
import com.bridabex.goops.startAppPieces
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
class ForeignKeyReportTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        startAppPieces(context)
    }

    @After
    fun tearDown() {
        AppDatabase.getAppDatabase(context).openHelper.writableDatabase.apply {
            listOf("NomeItem", "NomeMenu", "NomeMenuItemAssoc", "NomeNutritionalFact", "NomeNutritionalPanel").forEach { execSQL("DELETE FROM $it") }
        }
        SubWayApplication.appContext = null
    }

    @Test
    fun onlyMenuLinksAndFactsWhoseTargetIsMissingAreReported() {
        val db = AppDatabase.getAppDatabase(context)
        db.nomeMenuDao().insertAll(listOf(NomeMenu("lunch")))
        db.nomeItemDao().insertAll(listOf(NomeItem("small", "sub")))
        db.nomeMenuItemAssocDao().insertAll(listOf(NomeMenuItemAssoc("a1", "small", "sub", "lunch"),
            NomeMenuItemAssoc("a2", "gone", "sub", "dinner")))
        db.nomeNutritionalPanelDao().insertAll(listOf(NomeNutritionalPanel("panel")))
        db.nomeNutritionalFactDao().insertAll(listOf(NomeNutritionalFact("fat", nutritionalPanelId = "panel"),
            NomeNutritionalFact("salt", nutritionalPanelId = "lost")))

        val report = ForeignKeyReport.checkForeignKeys(context).lines()

        assertEquals(listOf("Invalid Keys: dinner"), report.after("Table: NomeMenuItemAssoc - Column: menuId "))
        assertEquals(listOf("Invalid Keys: lost"), report.after("Table: NomeNutritionalFact - Column: nutritionalPanelId "))
        assertEquals(1, report.count { it.startsWith("Table: NomeMenuItemAssoc - Column: itemId") })
        assertEquals(3, report.count { it.startsWith("Table:") })
    }

    private fun List<String>.after(entry: String) = listOfNotNull(getOrNull(indexOf(entry) + 1).takeIf { entry in this })
}
