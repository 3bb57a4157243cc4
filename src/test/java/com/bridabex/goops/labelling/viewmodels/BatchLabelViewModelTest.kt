/*
 * Tests BatchLabelViewModel against an in-memory Room database that each test seeds directly
 * through the DAOs before building the view model for the "lunch" menu. Assertions read what the
 * view model exposes through its LiveData fields, or the result of its failure-threshold check.
 * Queries finish on the calling thread, so DAO and view model calls take effect at once, but
 * observed LiveData values arrive only after the main looper is idled.
 */
package com.bridabex.goops.labelling.viewmodels

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.print.model.PrintAction
import app.print.model.PrintRequest
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeItemRecipeAssoc
import com.bridabex.goops.database.kiosk.NomeItemRecipeSizeAssoc
import com.bridabex.goops.database.kiosk.NomeMenuItemAssoc
import com.bridabex.goops.database.kiosk.NomeRecipe
import com.bridabex.goops.entity.DynamicBatchItem
import com.bridabex.goops.nome.models.NomeBatchDetailsEntity
import com.bridabex.goops.nome.models.NomeBatchEntity
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BatchLabelViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Running each query task inline keeps Room's async and LiveData work on the test thread
     * instead of a background pool; allowMainThreadQueries lets that thread query at all.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
        .allowMainThreadQueries().setQueryExecutor { it.run() }.build()

    @After
    fun tearDown() = database.close()

    @Test
    fun pickingAStoredBatchListsItsLiveLabelsInDisplayOrder() {
        database.batchEntityDao().insert(NomeBatchEntity("b1", "lunch", "Soups"))
        // Row d3 is marked removed and d4 belongs to batch b2, so only lentil and tomato should
        // show, ordered by displayOrder 1 then 2 rather than by insertion order.
        database.batchDetailsDao().insert(
            NomeBatchDetailsEntity("d1", "b1", "tomato", printQuantity = 2, isRemoved = false, displayOrder = 2),
            NomeBatchDetailsEntity("d2", "b1", "lentil", printQuantity = 1, isRemoved = false, displayOrder = 1),
            NomeBatchDetailsEntity("d3", "b1", "onion", printQuantity = 5, isRemoved = true, displayOrder = 0),
            NomeBatchDetailsEntity("d4", "b2", "bean", printQuantity = 3, isRemoved = false, displayOrder = 0)
        )
        val viewModel = BatchLabelViewModel(database, "lunch")
        val batches = mutableListOf<List<String>?>()
        // observeForever keeps the mediator active without a lifecycle owner, and every emission's
        // names are recorded so the last one can be checked.
        viewModel.mediatorLiveData.observeForever { list -> batches += list?.map { it.name } }
        // Idling the main looper delivers the pending LiveData value; without it the value below
        // would still be null and the !! would throw.
        shadowOf(Looper.getMainLooper()).idle()

        // single() also asserts that the lunch menu yields exactly one stored batch.
        viewModel.selectBatch(viewModel.mediatorLiveData.value!!.single())

        assertEquals(listOf("Soups"), batches.last())
        assertEquals("b1", viewModel.selectedBatchLiveData.value?.id)
        assertEquals(listOf("lentil" to 1, "tomato" to 2), viewModel.detailsLiveData.value?.map { it.itemId to it.printQuantity })
    }

    /**
     * A line of an imported batch file (BatchPrintingManagerDialog.uploadBatchFile: "Italian, 3") names a recipe: the
     * batch lists the menu's item whose variant parent has that recipe, with the line's quantity.
     */
    @Test
    fun anImportedLineNamingARecipeListsTheMenusItemThatHasIt() {
        database.nomeRecipeDao().insert(NomeRecipe("italian-bread", displayName = "Italian bread"))
        database.nomeItemRecipeAssocDao().insert(NomeItemRecipeAssoc("veggie-sub-bread", "italian-bread", itemId = "veggie-sub"))
        database.nomeItemRecipeSizeAssocDao().insert(
            NomeItemRecipeSizeAssoc("footlong", "italian-bread", "veggie-sub", "veggie-sub-bread", name = "Footlong", value = 12f))
        database.nomeMenuItemAssocDao().insert(NomeMenuItemAssoc("lunch-veggie-6", "veggie-6", "veggie-sub", "lunch", price = 5.5f))
        database.nomeMenuItemAssocDao().insert(NomeMenuItemAssoc("dinner-veggie-12", "veggie-12", "veggie-sub", "dinner", price = 9f))
        val viewModel = BatchLabelViewModel(database, "lunch")

        // Two menu associations point at veggie-sub, but only the one on this view model's "lunch"
        // menu, veggie-6, is expected, carrying the line's quantity 3.
        viewModel.createBatchDetails("order", mutableListOf(DynamicBatchItem("Italian", 3)))

        assertEquals(listOf(Triple("veggie-6", "veggie-sub", 3)),
            viewModel.detailsLiveData.value?.map { Triple(it.itemId, it.variantParentId, it.printQuantity) })
    }

    @Test
    fun aBatchIsStoppedOnlyOnceItsFailuresReachTheStoresLimit() {
        // The shared app context is swapped for this test's context so the check reads the
        // preference set here; finally clears the preferences and restores the old context for
        // other tests.
        val previous = SubWayApplication.appContext
        SubWayApplication.appContext = context
        try {
            AppSharedPreferences.get(context).setEpcFailedAttemptsPerBatch(2)
            val viewModel = BatchLabelViewModel(database, "lunch")
            val request = PrintRequest(PrintAction())

            // With a limit of 2, one failure is under it and two failures are over it, so the
            // limit trips at equality.
            request.batchCounts.perBatchFailCount = 1
            assertFalse(viewModel.isOverPrintThreshold(request))
            request.batchCounts.perBatchFailCount = 2
            assertTrue(viewModel.isOverPrintThreshold(request))

            // A limit of 0 with no failures is not over the threshold.
            AppSharedPreferences.get(context).setEpcFailedAttemptsPerBatch(0)
            request.batchCounts.perBatchFailCount = 0
            assertFalse(viewModel.isOverPrintThreshold(request))
        } finally {
            AppSharedPreferences.get(context).clear()
            SubWayApplication.appContext = previous
        }
    }
}
