/*
 * Checks the prepping calculation info dialog against rows written the way the prepping sync
 * writes them: a revision for the current store, a week of per-product usage for that revision,
 * and a product opened in the dialog. Each test runs on a cleared app database with the store
 * numbers set and the settings repository placed into the application's static field. LiveData
 * work runs inline on the test thread, and the delegate is removed after each test. The second
 * test checks the dialog across an activity recreate, and after a restore that has only the saved
 * bundle to work from.
 */
package app.email

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.ProductItem
import com.bridabex.goops.database.entity.sync.PreppingCalculationInfoItem
import com.bridabex.goops.database.entity.sync.PreppingCalculationInfoWeek
import com.bridabex.goops.database.entity.sync.PreppingSettingsRevision
import com.bridabex.goops.manager.PreppingCalculationInfoManager
import com.bridabex.goops.repository.SettingsRepository
import com.bridabex.goops.startAppPieces
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.views.PreppingCalculationInfoDialogFragment
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Prepping suggestion history: a product's usage over the week the sync stored for the store's prepping revision, with its total. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreppingCalculationInfoDialogTest {

    /**
     * The application context shared by the database, the app start and the dialog.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each use asks AppDatabase for the database again instead of holding one
     * instance across tests.
     */
    private val database get() = AppDatabase.getAppDatabase(context)

    @Before
    fun setUp() {
        SubWayApplication.appContext = context
        // Must run after appContext is set, because the app pieces are started with this context.
        startAppPieces(context)
        // The dialog's LiveData queries run at once, on the test's thread.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            // Disk work runs inline, so the dialog's query results already exist when the view is
            // checked, with no background thread to wait for.
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            // Reporting the main thread keeps LiveData's main-thread checks from failing on the
            // test thread.
            override fun isMainThread() = true
        })
        // Rows from earlier tests would otherwise add to the usage counts and the row count
        // checked below.
        database.clearAllTables()
        // Matches the storeNumber of the revision created in the first test, so that revision
        // belongs to the current store.
        SubWayApplication.setCurrentStoreNumbers("7301", "7301")
        // The settings repository the app's start hands to the screens.
        SubWayApplication::class.java.getDeclaredField("settingsRepository").apply { isAccessible = true }
            .set(null, SettingsRepository(database.agendaDao()))
    }

    @After
    fun tearDown() {
        // Puts back the default executors so later tests get real threads again.
        ArchTaskExecutor.getInstance().setDelegate(null)
        database.clearAllTables()
        // Clears the store numbers so no store carries over into other tests.
        SubWayApplication.setCurrentStoreNumbers(null, null)
    }

    /**
     * Builds one usage row of the week: an inventory item key and how many of it were used.
     */
    private fun usage(key: String, count: Int) = PreppingCalculationInfoItem().apply { this.key = key; weeklyItemUsageCount = count }

    @Test
    fun theUsageStoredForTodaysRevisionIsShownWithTheProductsTotal() {
        // A single revision "rev-1" for store 7301, which the usage below is stored under.
        database.preppingRevisionDao().createPreppingRevision(PreppingSettingsRevision().apply { key = "rev-1"; storeNumber = "7301" })
        // Two products in the same week; only the row whose key matches the opened product should
        // appear.
        val week = PreppingCalculationInfoWeek().apply { items = listOf(usage("tuna", 12), usage("ham", 5)) }
        // As the prepping sync stores the day's calculation info.
        PreppingCalculationInfoManager.insertPreppingCalculationInfoIntoDB(context, Gson().toJson(week), "rev-1")

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // inventoryItemKey "tuna" links the product to the "tuna" usage row, and itemName is the
        // text the header should show.
        val tuna = PreppingItemData(ProductItem(null, null), "Prepping", host).apply { itemName = "Tuna"; inventoryItemKey = "tuna" }
        // As the prepping screen opens it for a product.
        PreppingCalculationInfoDialog.create(null, null, tuna, null).show(host.supportFragmentManager, "info")
        // Commits the show right away so the fragment and its view exist.
        host.supportFragmentManager.executePendingTransactions()
        // Runs work the dialog queued on the main looper before the view is read.
        shadowOf(Looper.getMainLooper()).idle()

        val view = host.supportFragmentManager.findFragmentByTag("info")!!.requireView()
        assertEquals("Tuna", view.findViewById<TextView>(ResourceIds.textViewHeader).text.toString())
        // One row, because the "ham" usage with 5 is not this product's.
        assertEquals(1, view.findViewById<RecyclerView>(ResourceIds.recyclerView).adapter!!.itemCount)
        // The footer total is 12, tuna's single weekly count; adding ham's 5 would give 17.
        assertEquals("12", view.findViewById<TextView>(ResourceIds.textViewRecyclerFooterValue).text.toString())
    }

    @Test
    fun aRotationKeepsTheProductAndARestoredProcessClosesTheDialog() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // No usage rows are stored in this test, so the header text must come from the product
        // alone.
        val tuna = PreppingItemData(ProductItem(null, null), "Prepping", controller.get()).apply { itemName = "Tuna"; inventoryItemKey = "tuna" }
        PreppingCalculationInfoDialog.create(null, null, tuna, null).show(controller.get().supportFragmentManager, "info")
        // The dialog a tap on the product's row opens shows the same history.
        PreppingCalculationInfoDialogFragment.newInstance(null, tuna).show(controller.get().supportFragmentManager, "tap")
        // Both dialogs must be added before the recreate, or there would be nothing to carry over.
        controller.get().supportFragmentManager.executePendingTransactions()

        // The device rotates: Android builds the activity and its fragments anew.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // Both dialogs are checked: each must rebuild its header from state kept across the
        // recreate.
        for (tag in listOf("info", "tap")) {
            val rotated = controller.get().supportFragmentManager.findFragmentByTag(tag)!!.requireView()
            assertEquals("Tuna", rotated.findViewById<TextView>(ResourceIds.textViewHeader).text.toString())
        }

        // The process is ended in the background and restored from the saved state alone.
        val saved = Bundle()
        // Saves the fragment state into the bundle before the activity is torn down, as the system
        // does before killing the process.
        controller.saveInstanceState(saved).pause().stop().destroy()
        // A new activity set up from the bundle stands in for the restored process; no in-memory
        // state from the first activity reaches it.
        val restored = Robolectric.buildActivity(FragmentActivity::class.java).setup(saved).get()
        shadowOf(Looper.getMainLooper()).idle()
        // After such a restore, neither dialog tag is found in the fragment manager.
        assertNull(restored.supportFragmentManager.findFragmentByTag("info"))
        assertNull(restored.supportFragmentManager.findFragmentByTag("tap"))
    }
}
