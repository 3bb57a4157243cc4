/*
 * Checks that KioskDataManager.saveKioskData writes a portal response into Room so menus,
 * categories, items, prices, config presets, nutrition panels, currencies and scale containers can
 * be read back through their DAOs. Each test gets a fresh in-memory AppDatabase handed to the
 * manager, so tables start empty and no rows pass between tests. saveKioskData is suspending, so
 * it runs inside runBlocking and returns whether every step succeeded. Besides the rows, the tests
 * check two preferences it writes: the kiosk etag, moved only on success, and the database error
 * flag, set to 1 when a step fails.
 */
package com.bridabex.goops.manager

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.data.KioskRepository
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.startAppPieces
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.sync.kiosk.KioskData
import com.bridabex.goops.database.kiosk.NomeCategory
import com.bridabex.goops.database.kiosk.NomeConfigPreset
import com.bridabex.goops.database.kiosk.NomeCurrency
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.NomeMenu
import com.bridabex.goops.database.kiosk.NomeMenuCategoryAssoc
import com.bridabex.goops.database.kiosk.NomeMenuItemAssoc
import com.bridabex.goops.database.kiosk.NomeNutritionalFact
import com.bridabex.goops.database.kiosk.NomeNutritionalPanel
import com.bridabex.goops.database.kiosk.ScaleContainer
import com.bridabex.goops.nome.models.PortalResponse
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * TerminalStorage is installed as a Robolectric shadow for the whole class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [TerminalStorage::class])
class KioskDataManagerTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var database: AppDatabase
    private lateinit var manager: KioskDataManager

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        // Starts the app pieces and Firebase before the manager is built; FirebaseApp is
        // initialized only once per process, so the check avoids a second initialization.
        startAppPieces(context)
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        // allowMainThreadQueries lets the tests call the DAOs directly on the test thread.
        database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        manager = KioskDataManager(context, database)
    }

    @After
    fun tearDown() {
        // Closing the in-memory database discards all its rows; the preferences are cleared
        // separately because they outlive it.
        database.close()
        AppSharedPreferences.get(context).clear()
        SubWayApplication.appContext = null
    }

    /**
     * One menu, lunch, holds the category subs at position 1; three items are in subs, and only
     * the item associations passed in put items on the menu.
     */
    private fun menuData(vararg itemAssocs: NomeMenuItemAssoc) = PortalResponse(KioskData(
        menus = arrayListOf(NomeMenu("lunch", "Lunch")),
        menuCategoryAssoc = arrayListOf(NomeMenuCategoryAssoc("lunch", "subs", 1)),
        menuItemAssoc = arrayListOf(*itemAssocs)
    ).also {
        it.categories = arrayListOf(NomeCategory("subs", "Subs"))
        it.items = arrayListOf(NomeItem("small", "sub", printName = "Small sub", categoryId = "subs"),
            NomeItem("large", "sub", printName = "Large sub", categoryId = "subs"),
            NomeItem("soup", "soup", printName = "Soup", categoryId = "subs"))
    })

    @Test
    fun aLabelingSyncShowsTheMenusItemsUnderTheirCategoryAndMovesTheEtag() {
        val saved = runBlocking {
            // small is placed at position 2 with a price of 5.5 USD, large at position 1 with no
            // price.
            manager.saveKioskData(menuData(NomeMenuItemAssoc("a1", "small", "sub", "lunch", price = 5.5f, unitPrice = "USD", position = 2),
                NomeMenuItemAssoc("a2", "large", "sub", "lunch", position = 1)), "etag-1")
        }

        assertTrue(saved)
        assertEquals(listOf("Lunch"), database.nomeMenuDao().findAll().map { it.name })
        // The category is found through the menu's category association.
        assertEquals(listOf("subs"), database.nomeCategoryDao().getCategories("lunch").map { it.category!!.id })
        // only the items the menu lists, not the soup of the same category
        assertEquals(mapOf("small" to 2, "large" to 1),
            database.nomeItemDao().getItems("subs", "lunch").associate { it.item!!.id to it.position })
        // the price a label of the item on this menu prints
        val onMenu = KioskRepository(database).getMenuItemAssoc("lunch", "small", "sub")!!
        // The price and unit price come back from the association row, not from the item.
        assertEquals(5.5f to "USD", onMenu.price to onMenu.unitPrice)
        // A successful save stores the etag passed in and leaves the error flag at 0.
        assertEquals("etag-1", AppSharedPreferences.get(context).getKioskEtag())
        assertEquals(0, AppSharedPreferences.get(context).getSyncDbErrorMessage())
    }

    @Test
    fun aFailedStepKeepsTheOldEtagAndFlagsTheDatabaseError() {
        // A previous etag is set first, so the test can show it survives a failed save.
        AppSharedPreferences.get(context).setKioskEtag("etag-0")
        // two associations under one id: the second insert aborts
        val saved = runBlocking {
            // Both associations use the id a1.
            manager.saveKioskData(menuData(NomeMenuItemAssoc("a1", "small", "sub", "lunch"),
                NomeMenuItemAssoc("a1", "large", "sub", "lunch")), "etag-1")
        }

        // The failed save returns false, keeps etag-0 instead of etag-1 and sets the error flag to
        // 1.
        assertFalse(saved)
        assertEquals("etag-0", AppSharedPreferences.get(context).getKioskEtag())
        assertEquals(1, AppSharedPreferences.get(context).getSyncDbErrorMessage())
    }

    @Test
    fun aSyncedConfigPresetReplacesTheSavedOneOnlyWhenNewer() {
        // Both saved presets carry update date 200.
        database.nomeConfigPresetDao().insertAll(listOf(NomeConfigPreset("p1", name = "Saved", updateDate = 200L),
            NomeConfigPreset("p2", name = "Saved", updateDate = 200L)))
        // p1 arrives older (100), p2 newer (300) and p3 has no saved row even though its date (50)
        // is the lowest.
        val presets = arrayListOf(NomeConfigPreset("p1", name = "Older", updateDate = 100L),
            NomeConfigPreset("p2", name = "Newer", updateDate = 300L), NomeConfigPreset("p3", name = "New", updateDate = 50L))

        // A response holding only presets and a null etag still saves successfully.
        assertTrue(runBlocking { manager.saveKioskData(PortalResponse(KioskData(configPresetArray = presets)), null) })

        // p1 keeps Saved because 100 is not newer than 200, p2 takes Newer because 300 is, and p3
        // is inserted since nothing is saved under its id.
        assertEquals(mapOf("p1" to "Saved", "p2" to "Newer", "p3" to "New"),
            database.nomeConfigPresetDao().getAll().associate { it.id to it.name })
    }

    @Test
    fun aSyncedNutritionPanelShowsItsFactsInOrderWithTheVitaminsApart() {
        // The panel has two type 1 facts (Salt order 1, Fat order 2), one type 2 fact (Iron), and
        // one fact belonging to another panel.
        val data = KioskData(nutritionalPanels = arrayListOf(NomeNutritionalPanel("panel", calories = "250")),
            nutritionalFacts = arrayListOf(NomeNutritionalFact("fat", name = "Fat", type = 1, order = 2, nutritionalPanelId = "panel"),
                NomeNutritionalFact("iron", name = "Iron", type = 2, order = 3, nutritionalPanelId = "panel"),
                NomeNutritionalFact("salt", name = "Salt", type = 1, order = 1, nutritionalPanelId = "panel"),
                NomeNutritionalFact("other", name = "Sugar", type = 1, order = 0, nutritionalPanelId = "another")))
        assertTrue(runBlocking { manager.saveKioskData(PortalResponse(data), null) })

        // buildNutritionalPanel returns a nullable panel; the !! fails the test if none is built
        // for the id.
        val panel = manager.buildNutritionalPanel("panel")!!
        assertEquals("250", panel.calories)
        // Type 1 facts are sorted by order, so Salt (1) comes before Fat (2), and the fact of the
        // other panel is left out.
        assertEquals(listOf("Salt", "Fat"), panel.nutritionFacts!!.map { it.name })
        // The type 2 fact is listed apart, under vitamins.
        assertEquals(listOf("Iron"), panel.vitamins!!.map { it.name })
    }

    @Test
    fun syncedCurrenciesAndScaleContainersAreReadBackForScaleLabels() {
        val data = KioskData(currencyArray = arrayListOf(NomeCurrency("usd", "Dollar", "USD")),
            scaleContainerArray = arrayListOf(ScaleContainer("tray", name = "Tray"), ScaleContainer("bowl", name = "Bowl")))
        assertTrue(runBlocking { manager.saveKioskData(PortalResponse(data), null) })

        assertEquals(listOf("USD"), database.nomeCurrencyDao().findAll().map { it.code })
        // getByID reads a single currency by its id and returns its name.
        assertEquals("Dollar", database.nomeCurrencyDao().getByID("usd").currency)
        // findByIds returns only the containers whose ids are listed.
        assertEquals(listOf("Tray"), database.scaleContainerDao().findByIds(listOf("tray")).map { it.name })
        // Compared as a set, because the test does not fix the order in which getAllContainers
        // returns rows.
        assertEquals(setOf("Tray", "Bowl"), database.scaleContainerDao().getAllContainers()!!.map { it.name }.toSet())
    }
}
