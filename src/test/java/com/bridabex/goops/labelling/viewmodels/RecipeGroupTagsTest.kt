/*
 * Checks which group tags a recipe label gathers from the selected extras, and which size nodes a
 * variant item's recipe gives. setUp clears every table and the settings cache, installs the
 * database-backed settings repository into SubWayApplication by reflection, and stores store 1234
 * as the current store; tearDown clears the database and cache again. Each test seeds tags,
 * item–tag links, item–recipe links and menu links through the DAOs, builds a LabellingViewModel
 * on the item 'tomato', which has no tags, and then either sets a selection and reads the label's
 * tag lists or adds a roll and reads its size nodes.
 */
package com.bridabex.goops.labelling.viewmodels

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.data.KioskRepository
import app.data.MediaCategoryRepository
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.NomeGroupTag
import com.bridabex.goops.database.kiosk.NomeIngredientGroupTagAssoc
import com.bridabex.goops.database.kiosk.NomeItemGroupTagAssoc
import com.bridabex.goops.database.kiosk.NomeItemRecipeAssoc
import com.bridabex.goops.database.kiosk.NomeItemRecipeSizeAssoc
import com.bridabex.goops.database.kiosk.NomeMenuItemAssoc
import com.bridabex.goops.database.kiosk.NomeRecipe
import com.bridabex.goops.database.kiosk.NomeSettings
import com.bridabex.goops.database.kiosk.result.RecipeSizeResult
import com.bridabex.goops.entity.StoreGoOps
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.repository.NomeItemTimerDetailsRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.Utilities
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import io.realm.Realm
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The group tags a recipe label carries (LabellingViewModel.collectGroupTags -> NomeGroupTagDao.getRecipeGroupTag). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecipeGroupTagsTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val database = AppDatabase.getAppDatabase(context)

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        Realm.init(context)
        // Clearing every table before and after each test keeps tags and links from one test out
        // of the next.
        database.clearAllTables()
        // This cache belongs to the manager package's SettingsRepository, which is not the
        // repository-package class put into the static field below; clearing it stops a cached
        // hasRecipeManagement value from leaking between tests.
        SettingsRepository.clearSettingsCache()
        SubWayApplication::class.java.getDeclaredField("settingsRepository").apply { isAccessible = true }
            .set(null, com.bridabex.goops.repository.SettingsRepository(database.agendaDao()))
        // The current store, as DemoModeManager.getStoreGoOps reads it and AppSettings.storeNumber hands it on.
        AppSharedPreferences.get(context).setCurrentStore(Utilities.serializeStore(StoreGoOps(number = "1234", numberStripped = "1234")))
    }

    @After
    fun tearDown() {
        database.clearAllTables()
        SettingsRepository.clearSettingsCache()
        SubWayApplication.setCurrentStoreNumbers(null, null)
        SubWayApplication.appContext = null
    }

    /**
     * A recipe picked for the label (an extra that is no ingredient) brings the tags of the item it is assigned to,
     * limited to the current store.
     */
    @Test
    fun aPickedRecipeBringsTheTagsOfTheItemItIsAssignedToInTheStore() {
        // Recipe management is switched on in both tag tests.
        database.nomeSettingsDao().insert(NomeSettings("hasRecipeManagement", "hasRecipeManagement", "true"))
        // vegan is printable in store 1234, spicy is printable but in store 9999, and hot is in
        // store 1234 with no printable flag given.
        database.nomeGroupTagDao().insertAll(listOf(NomeGroupTag("vegan", "Vegan", isPrintable = true, storeNumber = "1234"),
            NomeGroupTag("spicy", "Spicy", isPrintable = true, storeNumber = "9999"), NomeGroupTag("hot", "Hot", storeNumber = "1234")))
        // veggie-sub carries vegan and spicy, so store filtering alone decides whether spicy
        // appears.
        database.nomeItemGroupTagAssocDao().insertAll(listOf(NomeItemGroupTagAssoc("veggie-sub", "vegan"),
            NomeItemGroupTagAssoc("veggie-sub", "spicy")))
        // Assigns the recipe item italian-bread to veggie-sub; this is the link the bread extra
        // follows to reach that item's tags.
        database.nomeItemRecipeAssocDao().insert(NomeItemRecipeAssoc("veggie-sub-bread", "italian-bread", itemId = "veggie-sub"))
        // The ingredient jalapeno carries hot directly.
        database.nomeIngredientGroupTagAssocDao().insert(NomeIngredientGroupTagAssoc("jalapeno", "hot"))
        database.nomeMenuItemAssocDao().insert(NomeMenuItemAssoc("lunch-veggie-sub", "veggie-sub", "veggie-sub", "lunch"))
        // The label's own item carries no tags.
        database.openHelper.writableDatabase.execSQL(
            "INSERT INTO NomeItem (id, variantParentId, isRemoved, `order`, displayName) VALUES ('tomato', 'soups', 0, 0, 'Tomato Soup')")
        val viewModel = LabellingViewModel(context, KioskRepository(database), MediaCategoryRepository(database),
            NomeItemTimerDetailsRepository(database))
        viewModel.setCurrentItem("tomato", "soups")
        // The bread extra is not an ingredient and points at italian-bread, so it takes the recipe
        // path; the peppers extra is an ingredient and points at jalapeno, so it takes the
        // ingredient path.
        runBlocking {
            viewModel.setSelection(arrayListOf(NomeExtra("bread", printName = "Italian bread", nutritionalPanelId = null, itemId = "italian-bread"),
                NomeExtra("peppers", printName = "Jalapenos", nutritionalPanelId = null, itemId = "jalapeno", isIngredient = true)))
        }

        // An ingredient brings its own tags; the label lists all of them and prints the printable ones.
        val label = viewModel.createPrintableBox(false, false, 1).labelCustomData
        // Vegan comes through the recipe's item, spicy is dropped because its store is 9999 rather
        // than 1234, and Hot comes from the ingredient, giving this order.
        assertEquals(listOf("Vegan", "Hot"), label.allGroupTags)
        // Of Vegan and Hot only Vegan is printable, so the filtered list keeps just Vegan.
        assertEquals(listOf("Vegan"), label.filteredGroupTags)
    }

    /** A recipe assigned to several items brings the tags of each of them. */
    @Test
    fun aPickedRecipeOnTwoItemsBringsTheTagsOfBoth() {
        database.nomeSettingsDao().insert(NomeSettings("hasRecipeManagement", "hasRecipeManagement", "true"))
        // Both tags are in store 1234 here, so no tag is dropped by store.
        database.nomeGroupTagDao().insertAll(listOf(NomeGroupTag("vegan", "Vegan", isPrintable = true, storeNumber = "1234"),
            NomeGroupTag("spicy", "Spicy", isPrintable = true, storeNumber = "1234")))
        database.nomeItemGroupTagAssocDao().insertAll(listOf(NomeItemGroupTagAssoc("veggie-sub", "vegan"),
            NomeItemGroupTagAssoc("bmt", "spicy")))
        // The same recipe is assigned to two items, each with a different tag.
        database.nomeItemRecipeAssocDao().insertAll(listOf(NomeItemRecipeAssoc("veggie-sub-bread", "italian-bread", itemId = "veggie-sub"),
            NomeItemRecipeAssoc("bmt-bread", "italian-bread", itemId = "bmt")))
        database.nomeMenuItemAssocDao().insertAll(listOf(NomeMenuItemAssoc("lunch-veggie-sub", "veggie-sub", "veggie-sub", "lunch"),
            NomeMenuItemAssoc("lunch-bmt", "bmt", "bmt", "lunch")))
        database.openHelper.writableDatabase.execSQL(
            "INSERT INTO NomeItem (id, variantParentId, isRemoved, `order`, displayName) VALUES ('tomato', 'soups', 0, 0, 'Tomato Soup')")
        val viewModel = LabellingViewModel(context, KioskRepository(database), MediaCategoryRepository(database),
            NomeItemTimerDetailsRepository(database))
        viewModel.setCurrentItem("tomato", "soups")
        runBlocking {
            viewModel.setSelection(arrayListOf(NomeExtra("bread", printName = "Italian bread", nutritionalPanelId = null, itemId = "italian-bread")))
        }

        // The query gives no order.
        assertEquals(listOf("Spicy", "Vegan"), viewModel.createPrintableBox(false, false, 1).labelCustomData.allGroupTags?.sorted())
    }

    /**
     * An item with a variant parent opened without a saved preset (RecipeFragment: addRollForItem(item, null, false, null))
     * gets a size node with its recipe's sizes, named and valued as stored, in their order.
     */
    @Test
    fun aRecipeItemWithAVariantParentGetsItsRecipeSizes() {
        database.nomeRecipeDao().insert(NomeRecipe("italian-bread", displayName = "Italian bread"))
        database.nomeItemRecipeAssocDao().insert(NomeItemRecipeAssoc("veggie-sub-bread", "italian-bread", itemId = "veggie-sub"))
        // The sizes are inserted Footlong first, but the test expects 6 inch before Footlong, so
        // the order checked is not the insertion order.
        database.nomeItemRecipeSizeAssocDao().insertAll(listOf(
            NomeItemRecipeSizeAssoc("footlong", "italian-bread", "veggie-sub", "veggie-sub-bread", name = "Footlong", value = 12f),
            NomeItemRecipeSizeAssoc("six-inch", "italian-bread", "veggie-sub", "veggie-sub-bread", name = "6 inch", value = 6f)))
        database.openHelper.writableDatabase.execSQL(
            "INSERT INTO NomeItem (id, variantParentId, isRemoved, `order`, displayName) VALUES ('veggie-6', 'veggie-sub', 0, 0, 'Veggie')")
        val viewModel = LabellingViewModel(context, KioskRepository(database), MediaCategoryRepository(database),
            NomeItemTimerDetailsRepository(database))
        viewModel.setCurrentItem("veggie-6", "veggie-sub")
        val item = viewModel.getCurrentItem()

        // The item must count as having a variant parent before the roll is added.
        assertTrue(viewModel.hasVariantParent(item?.variantParentId))
        // The arguments match the way the recipe screen opens an item that has no saved preset.
        viewModel.addRollForItem(item, null, false, null)

        // single() requires exactly one roll, and the cast fails if a size node holds anything
        // other than a RecipeSizeResult.
        val sizes = viewModel.getRolls().single().allNodes.filter { it.isSizeNode }.flatMap { it.items }
            .map { (it.recipeItem as RecipeSizeResult).size }
        assertEquals(listOf("6 inch" to 6f, "Footlong" to 12f), sizes.map { it.name to it.value })
    }
}
