/*
 * Checks that KioskViewModel lists the current store's menus, picks the category and shows the
 * live items, using rows written straight into the app's Room database. lunchMenuOfSoups seeds two
 * menus, one category and three items, then builds the view model. Each test then calls
 * refreshItems and uses awaitLoaded to run the main looper until isLoading clears. tearDown
 * empties the seeded tables and restores the shared app context and store numbers, since every
 * test instance works on the same database.
 */
package com.bridabex.goops.labelling.viewmodels

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.subventory.SubWayApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KioskViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Raw writable SQLite handle of the app database, so the tests can insert rows with plain SQL
     * and bypass the DAOs.
     */
    private val tables = AppDatabase.getAppDatabase(context).openHelper.writableDatabase

    /**
     * Taken before lunchMenuOfSoups replaces appContext, so tearDown can put the earlier value
     * back.
     */
    private val previousContext = SubWayApplication.appContext

    @After
    fun tearDown() {
        SubWayApplication.appContext = previousContext
        // Only these five tables are emptied, so a new table used by the seed must be added here
        // or its rows carry over into the next test.
        listOf("NomeMenu", "NomeCategory", "NomeMenuCategoryAssoc", "NomeItem", "NomeMenuItemAssoc").forEach { tables.execSQL("DELETE FROM $it") }
        SubWayApplication.setCurrentStoreNumbers(null, null)
    }

    /**
     * Inserts an item in category 'soups' and links it to the 'lunch' menu; removed sets the
     * item's isRemoved while the link row is always live, so removal is decided on the item row
     * alone. For example item("onion", …, 1) writes a removed onion row plus a live 'onion-assoc'
     * link to 'onion-parent'.
     */
    private fun item(id: String, name: String, imageUrl: String?, removed: Int) {
        tables.execSQL("INSERT INTO NomeItem (id, variantParentId, isRemoved, `order`, categoryId, displayName, variantParentName, imageUrl) VALUES (?, ?, ?, 0, 'soups', ?, ?, ?)",
            arrayOf(id, "$id-parent", removed, name, name, imageUrl))
        tables.execSQL("INSERT INTO NomeMenuItemAssoc (id, itemId, variantParentId, menuId, isRemoved) VALUES (?, ?, ?, 'lunch', 0)",
            arrayOf("$id-assoc", id, "$id-parent"))
    }

    private fun lunchMenuOfSoups(): KioskViewModel {
        SubWayApplication.appContext = context
        // 1001 matches the 'lunch' menu's storeNumber; the 'other' menu below belongs to store
        // 2002, and the tests expect it to be left out.
        SubWayApplication.setCurrentStoreNumbers("1001", "1001")
        tables.execSQL("INSERT INTO NomeMenu (id, name, storeNumber, isRemoved) VALUES ('lunch', 'Lunch', '1001', 0)")
        tables.execSQL("INSERT INTO NomeMenu (id, name, storeNumber, isRemoved) VALUES ('other', 'Other store', '2002', 0)")
        tables.execSQL("INSERT INTO NomeCategory (id, isRemoved) VALUES ('soups', 0)")
        tables.execSQL("INSERT INTO NomeMenuCategoryAssoc (menuId, categoryId, isRemoved) VALUES ('lunch', 'soups', 0)")
        item("tomato", "Tomato Soup", "https://images.example/tomato.png", 0)
        item("lentil", "Lentil Soup", null, 0)
        // Onion is marked removed, so no expected title list includes it.
        item("onion", "Onion Soup", null, 1)
        // The view model is built only after the rows are seeded.
        return KioskViewModel(context)
    }

    // The menu loads on an IO thread and comes back on the main looper.
    private fun KioskViewModel.awaitLoaded() {
        // Deadline is ten seconds in nanoseconds; if it passes the loop simply ends, and the
        // assertions fail instead of the test hanging.
        val deadline = System.nanoTime() + 10_000_000_000
        while (isLoading && System.nanoTime() < deadline) shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theGridShowsTheLiveItemsOfTheStoresMenuWithTheirImages() {
        val viewModel = lunchMenuOfSoups()

        viewModel.refreshItems(showLoading = true)
        viewModel.awaitLoaded()

        // Only the store-1001 menu is expected, not the one for store 2002.
        assertEquals(listOf("lunch"), viewModel.menus.map { it.id })
        assertEquals("soups", viewModel.selectedCategoryId)
        // Both items have order 0, so the titles are sorted before the comparison and their order
        // is not checked.
        assertEquals(listOf("Lentil Soup", "Tomato Soup"), viewModel.displayTitles.sorted())
        // Lentil is the only live item whose imageUrl is null; tomato has an image, and onion is
        // removed.
        assertEquals(listOf("Lentil Soup"), viewModel.unimagedTitles)
    }

    @Test
    fun aSearchKeepsTheLiveItemsWhoseNameHoldsTheTextInAnyCase() {
        val viewModel = lunchMenuOfSoups()

        // "TOM" matches "Tomato Soup" whatever the case; "Lentil Soup" does not contain it, so
        // only tomato remains.
        viewModel.refreshItems(showLoading = true, query = "TOM")
        viewModel.awaitLoaded()

        assertEquals(listOf("Tomato Soup"), viewModel.displayTitles)
    }

    /** On a device in the menu's secondary language (English here), a menu with no secondary name shows its name. */
    @Test
    fun aMenuWithoutASecondaryNameShowsItsNameInTheSecondaryLanguage() {
        val viewModel = lunchMenuOfSoups()
        // The row is updated after the view model is built but before refreshItems, so the load
        // reads the new languages.
        tables.execSQL("UPDATE NomeMenu SET primaryLang = 'fr', secondaryLang = 'en' WHERE id = 'lunch'")

        viewModel.refreshItems(showLoading = true)
        viewModel.awaitLoaded()

        assertEquals("Lunch", viewModel.menus.single().toString())
    }
}
