/*
 * Tests PrintReportsFragment against the app's AppDatabase with the arch executor made
 * synchronous. setUp clears the tables and puts a ReportingRepository on that database into a
 * private static field of SubWayApplication by reflection. tearDown then undoes the executor, the
 * tables, the field and the context in turn. The test inserts two reports, shows the fragment,
 * lays the list out at a fixed size so its rows are bound, and reads the texts of each row.
 */
package app.salesreports.ui

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.nome.models.PrintReportEntity
import com.bridabex.goops.repository.ReportingRepository
import com.bridabex.goops.subventory.SubWayApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The print reports screen of the reports settings: the stored print reports, newest first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrintReportsFragmentTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * This is a getter, so each use calls getAppDatabase for the context instead of holding a
     * reference.
     */
    private val database get() = AppDatabase.getAppDatabase(context)
    /**
     * The field is private, so it is made accessible. set(null, …) works on it because the field
     * is static.
     */
    private val repositoryField = SubWayApplication::class.java.getDeclaredField("reportingRepository").apply { isAccessible = true }

    @Before
    fun setUp() {
        // The application context must be set before the fragment or the repository is used.
        SubWayApplication.appContext = context
        // The screen's LiveData query runs at once, on the test's thread.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            // Reporting the test thread as the main thread lets the LiveData main-thread checks
            // pass there.
            override fun isMainThread() = true
        })
        // Clearing first means only the two reports inserted by the test are listed.
        database.clearAllTables()
        // The repository the app's start makes on its database.
        repositoryField.set(null, ReportingRepository(database))
    }

    @After
    fun tearDown() {
        // A null delegate restores the default executor.
        ArchTaskExecutor.getInstance().setDelegate(null)
        database.clearAllTables()
        // Clears the static field so no later test sees this repository.
        repositoryField.set(null, null)
        SubWayApplication.appContext = null
    }

    /**
     * Collects the texts of all TextViews under the view, depth first in child order. Views that
     * are neither TextViews nor groups add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theStoredPrintReportsAreListedNewestFirstUnderTheVariantParentsName() {
        // The older report has date 1000 and no variant parent.
        database.printReportDao().insert(PrintReportEntity("report-older", itemName = "Cookie", date = 1_000L, nbPrintedLabels = 1))
        // The newer report has date 2000 and the variant parent name Sub.
        database.printReportDao().insert(PrintReportEntity("report-newer", itemName = "Small", variantParentName = "Sub", date = 2_000L, nbPrintedLabels = 3))

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PrintReportsFragment.newFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Runs queued main-thread work so the LiveData result reaches the adapter.
        shadowOf(Looper.getMainLooper()).idle()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.printReportsRecyclerView)
        // The RecyclerView creates and binds rows only when it is laid out, so it is measured and
        // laid out at 1000 by 2000 pixels.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        // The adapter holds both stored reports.
        assertEquals(2, fragment.adapter.itemCount)
        val rows = (0 until list.childCount).map { texts(list.getChildAt(it)) }
        // The first row, the newer report, shows Sub, its variant parent's name. The older
        // report's row does not show Sub.
        assertEquals(listOf(true, false), rows.map { "Sub" in it })
        // Cookie, the older report's item name, appears only in the second row.
        assertEquals(listOf(false, true), rows.map { "Cookie" in it })
    }
}
