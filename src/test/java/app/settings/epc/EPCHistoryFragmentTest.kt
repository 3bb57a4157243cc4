package app.settings.epc

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.test.core.app.ApplicationProvider
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.EPC
import com.bridabex.goops.nome.models.PrintReportEntity
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.start.composeTexts
import com.bridabex.goops.views.activities.SettingsNestedActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Settings, EPC history: the EPCs the app stored today are listed under the printed item's name, each with its EPC. */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class EPCHistoryFragmentTest {

    private val database get() = AppDatabase.getAppDatabase(ApplicationProvider.getApplicationContext())

    @Before
    fun setUp() = database.clearAllTables()

    @After
    fun tearDown() {
        database.clearAllTables()
        StartHost.endAppStart()
    }

    @Test
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun theEpcsPrintedTodayAreShown() {
        val now = System.currentTimeMillis()
        database.printReportDao().insert(PrintReportEntity(id = "report1", itemName = "Sliced Tomato", date = now, expiryDate = now + 86_400_000))
        database.epcDao().insert(EPC(id = "EPC0001", reportId = "report1", date = now, gtin = "12345678901231", requestId = "request1"))

        // As the settings' SETTINGS_DETAILS_EPC_HISTORY item opens it (SettingsFragment.openNestedScreen).
        val settings = Robolectric.buildActivity(SettingsNestedActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), SettingsNestedActivity::class.java)
                .putExtra("EXTRA_NESTED_SETTING", "SETTINGS_DETAILS_EPC_HISTORY")).setup().get()
        val history = settings.supportFragmentManager.findFragmentByTag("NestedActivityFragment") as EPCHistoryFragment
        val view = history.requireView() as ComposeView
        var shown = emptyList<String>()
        // The page is read from the database on a background thread; Compose lays the loaded page out as the next frame
        // draws the screen, which the host does not draw.
        val deadline = System.currentTimeMillis() + 10_000
        while (shown.none { "EPC0001" in it } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = (view.getChildAt(0) as? RootForTest)?.let { it.measureAndLayoutForTest(); composeTexts(it.semanticsOwner.unmergedRootSemanticsNode) } ?: emptyList()
            Thread.yield()
        }
        assertTrue(shown.toString(), "Sliced Tomato" in shown && shown.any { "EPC0001" in it })
    }
}
