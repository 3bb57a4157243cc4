/*
 * Checks LabellingViewModel on the recipe screen. It tests the printable label it builds (item,
 * price, copies, reprint flag), the ingredient and allergen texts loaded from a nutritional panel,
 * and the set identity of two recipe result types. recipeScreen seeds one item and its panel,
 * installs the database-backed settings repository into SubWayApplication's static field by
 * reflection, and builds the view model on repositories that all share one database. tearDown
 * deletes the two seeded tables and restores appContext.
 */
package com.bridabex.goops.labelling.viewmodels

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.data.KioskRepository
import app.data.MediaCategoryRepository
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.NomeIngredient
import com.bridabex.goops.database.kiosk.PriceValue
import com.bridabex.goops.database.kiosk.result.RecipeIngredientResult
import com.bridabex.goops.database.kiosk.result.RecipeNode
import com.bridabex.goops.repository.NomeItemTimerDetailsRepository
import com.bridabex.goops.repository.SettingsRepository
import com.bridabex.goops.subventory.SubWayApplication
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LabellingViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val database = AppDatabase.getAppDatabase(context)

    private val previousContext = SubWayApplication.appContext

    @After
    fun tearDown() {
        // Only the two tables recipeScreen writes are cleared.
        database.openHelper.writableDatabase.execSQL("DELETE FROM NomeItem")
        database.openHelper.writableDatabase.execSQL("DELETE FROM NomeNutritionalPanel")
        SubWayApplication.appContext = previousContext
    }

    /** The view model as the recipe screen opens it on the item 'tomato', whose nutritional panel lists its ingredients. */
    private fun recipeScreen(): LabellingViewModel {
        // The shared app context is set before any repository or view model is built.
        SubWayApplication.appContext = context
        Realm.init(context)
        // The settings repository the app's start builds from the database (SubWayApplication.onCreate).
        SubWayApplication::class.java.getDeclaredField("settingsRepository").apply { isAccessible = true }
            .set(null, SettingsRepository(database.agendaDao()))
        // The item's nutritionalPanelId 'panel' is the id of the panel row inserted next, which is
        // how the item reaches its ingredients and allergens.
        database.openHelper.writableDatabase.execSQL(
            "INSERT INTO NomeItem (id, variantParentId, isRemoved, `order`, displayName, nutritionalPanelId) VALUES ('tomato', 'soups', 0, 0, 'Tomato Soup', 'panel')")
        database.openHelper.writableDatabase.execSQL(
            "INSERT INTO NomeNutritionalPanel (id, ingredients, allergens, isRemoved) VALUES ('panel', 'Tomatoes, basil, salt', 'Celery', 0)")
        val viewModel = LabellingViewModel(context, KioskRepository(database), MediaCategoryRepository(database),
            NomeItemTimerDetailsRepository(database))
        // The second argument matches the item's variantParentId column, 'soups'.
        viewModel.setCurrentItem("tomato", "soups")
        return viewModel
    }

    @Test
    fun theRecipeScreensLabelCarriesTheItemItsPriceAndCopiesAndAReprintIsMarked() {
        val viewModel = recipeScreen()
        // The price is set before createPrintableBox, and the test expects it to come back in
        // labelCustomData.itemCustomPrice.
        viewModel.setPriceValue(PriceValue(4.5f, "USD"))

        // The first flag is the one the reprint assertions below read, and the last argument
        // becomes copies (3 here).
        val label = viewModel.createPrintableBox(false, false, 3)
        val reprint = viewModel.createPrintableBox(true, false, 1)

        assertEquals("Tomato Soup", (label.entity as NomeItem).displayName)
        assertEquals(3, label.copies)
        assertEquals(4.5f, label.labelCustomData.itemCustomPrice?.value)
        assertEquals("USD", label.labelCustomData.itemCustomPrice?.symbol)
        assertFalse(label.isReprint)
        assertTrue(reprint.isReprint)
    }

    /**
     * The ingredients and allergen texts the recipe screen loads and shows (RecipeFragment -> loadIngredientsAndAllergens;
     * its allergens button shows getSecondaryIngredients) are the label's.
     */
    @Test
    fun theIngredientsAndAllergensTheRecipeScreenShowsGoOnTheLabel() {
        val viewModel = recipeScreen()
        viewModel.loadIngredientsAndAllergens("panel")
        // Runs any work loadIngredientsAndAllergens posted to the main looper before the texts are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val label = viewModel.createPrintableBox(false, false, 1).labelCustomData

        assertEquals("Tomatoes, basil, salt", viewModel.getIngredientsText())
        assertEquals("Tomatoes, basil, salt", label.customIngredients)
        assertEquals("Celery", viewModel.getSecondaryIngredients())
        assertEquals("Celery", label.customAllergens)
    }

    /** A recipe node is one node by its id, however it is shown: a set holding it finds it. */
    @Test
    fun aRecipeNodeIsFoundInASetByItsIdWhateverItsState() {
        val id = UUID.randomUUID()
        // The two nodes share an id but differ in isHidden, so the membership check passes only if
        // equals and hashCode depend on the id and not on that state.
        assertTrue(RecipeNode().apply { this.id = id; isHidden = false } in hashSetOf(RecipeNode().apply { this.id = id }))
    }

    /** An ingredient result is one result by its ingredient, whatever its net weight: a set holding it finds it. */
    @Test
    fun anIngredientResultIsFoundInASetByItsIngredientWhateverItsWeight() {
        // The local function makes a new, equal instance on each call; calculateNetWeight then
        // changes one of them, and the set must still find it.
        fun salt() = RecipeIngredientResult(NomeIngredient(id = "salt", quantity = 2f), ingredientBasicFactor = 0.5f)
        assertTrue(salt().apply { calculateNetWeight() } in hashSetOf(salt()))
    }
}
