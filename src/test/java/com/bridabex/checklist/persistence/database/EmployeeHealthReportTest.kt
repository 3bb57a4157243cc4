/*
 * Tests the employee health report from both ends. On one side, EmployeeHealthViewModel turns a
 * report into an HTML page, sent as UTF-16 in Base64, and into a PDF file. On the other, the app's
 * reports screen lists, shows, prints and shares the day's report. The view-model tests feed it
 * report(), a report for Ann and Bob built in memory. The screen tests first run
 * answerTheHealthCheck, which stores a per-employee checklist and submits answers through
 * ChecklistViewModel, then open SubOpsMainActivity signed in at store1. Results that arrive
 * asynchronously are awaited by pumping the main looper, and PDFs are read back through their text
 * tokens.
 */
package com.bridabex.checklist.persistence.database

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.Toolbar
import android.view.MenuItem
import android.widget.ListView
import com.bridabex.checklist.persistence.database.entity.Category
import com.bridabex.checklist.persistence.database.entity.Checklist
import com.bridabex.checklist.persistence.database.entity.ChecklistSchedule
import com.bridabex.goops.printer.PrintDocumentActivity
import com.bridabex.goops.reports.ReportFragment
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.subventory.manager.StoreManager2
import com.bridabex.goops.start.PrintSpooler
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.start.Waits
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.views.activities.SubOpsMainActivity
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.tom_roush.pdfbox.cos.COSString
import com.tom_roush.pdfbox.pdfparser.PDFStreamParser
import com.tom_roush.pdfbox.pdmodel.PDDocument
import android.os.Looper
import android.util.Base64
import androidx.lifecycle.LiveData
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.manager.ModuleRegistry
import com.bridabex.goops.start.Touch
import com.bridabex.goops.views.fragments.HomeFragment
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu
import org.json.JSONArray
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.checklist.persistence.database.entity.ChecklistScheduleMetaExec
import com.bridabex.checklist.persistence.database.entity.ChecklistUserEntity
import com.bridabex.checklist.persistence.database.entity.SyncEntity
import com.bridabex.checklist.persistence.database.viewmodels.ChecklistViewModel
import com.bridabex.checklist.utilities.EvidenceType
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.reports.EmployeeHealthReportFragment
import com.bridabex.goops.subventory.SubWayApplication
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import androidx.test.core.app.ApplicationProvider
import app.integration.ChecklistSessionProvider
import com.bridabex.checklist.ChecklistModule
import com.bridabex.checklist.businesslogic.model.EmployeeHealthReport
import com.bridabex.checklist.persistence.database.entity.ChecklistMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskExecution
import com.bridabex.checklist.persistence.database.entity.TaskInputChoiceMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskInputExecution
import com.bridabex.checklist.persistence.database.entity.TaskInputMetaExec
import com.bridabex.checklist.persistence.database.entity.TaskMetaExec
import com.bridabex.checklist.persistence.database.repository.EmployeeHealthRepository
import com.bridabex.checklist.persistence.database.viewmodels.EmployeeHealthViewModel
import com.bridabex.checklist.persistence.database.viewmodels.PerEmployeeExecutions
import com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence
import com.bridabex.checklist.persistence.database.viewmodels.TaskReport
import com.bridabex.checklist.persistence.database.viewmodels.UserEntity
import com.bridabex.checklist.service.ChecklistEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.threeten.bp.LocalDate
import java.io.File
import java.util.concurrent.TimeUnit

/** The employee health report of a per-employee checklist: its HTML page and the PDF saved from it. */
@RunWith(StartRunner::class)
@Config(application = Application::class, shadows = [TerminalStorage::class])
class EmployeeHealthReportTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Built fresh in setUp for each test, over that test's fresh database.
     */
    private lateinit var viewModel: EmployeeHealthViewModel

    @Before
    fun setUp() {
        // Both store numbers are store1, the location every stored row and report here uses.
        // tearDown sets them back to null.
        SubWayApplication.setCurrentStoreNumbers("store1", "store1")
        ChecklistTestModule.start(context, ChecklistEnvironment("http://127.0.0.1:9/", "http://127.0.0.1:9/", "http://127.0.0.1:9/", "http://127.0.0.1:9/", false),
            ChecklistSessionProvider(context))
        // Sets SubWayApplication's private static repository by reflection, so code that takes it
        // from there reads this test's database.
        SubWayApplication::class.java.getDeclaredField("employeeHealthRepository").apply { isAccessible = true }
            .set(null, EmployeeHealthRepository(ChecklistDatabase.getAppDatabase(context)))
        // The view model gets its own EmployeeHealthRepository over the same database, plus the
        // module's repository.
        viewModel = EmployeeHealthViewModel(EmployeeHealthRepository(ChecklistDatabase.getAppDatabase(context)), ChecklistModule.instance!!.repository, context)
    }

    @After
    fun tearDown() {
        // The module is stopped first. The store, the app database's tables (including the
        // nomeUsers rows the screen tests insert) and the app start are then cleared, so nothing
        // leaks into the next test.
        ChecklistTestModule.stop()
        SubWayApplication.setCurrentStoreNumbers(null, null)
        AppDatabase.getAppDatabase(context).clearAllTables()
        StartHost.endAppStart()
    }

    @Test
    fun theReportPageHoldsEachEmployeesAnswerToEachQuestion() {
        viewModel.getReportDetails(report(), HashMap())

        // the page goes to the report's web view as UTF-16 in Base64
        val html = String(Base64.decode(await(viewModel.getHtmlReportLiveData()), Base64.DEFAULT), Charsets.UTF_16)
        // Each name, question, temperature and choice label must appear. The choice answers are
        // stored by key (no, yes) but appear as their labels No and Yes.
        listOf("Ann", "Bob", "Temperature", "Any symptoms?", "37.5", "36.8", "No", "Yes").forEach {
            assertTrue(it, it in html)
        }
    }

    /** Ann's Yes brought its follow-up question, which she answered; Bob's No did not: her answer is not printed for him. */
    @Test
    fun aFollowUpAnswerIsPrintedOnlyForTheEmployeeWhoGaveIt() {
        // Mirrors report(), but with a follow-up question.
        val checklist = ChecklistMetaExec("cme1", "c1", "Health check", null, null, true, null, isPerEmployee = true)
        val task = TaskMetaExec("tme1", "Health", "cme1", timeLimitType = null, startTime = null, endTime = null,
            areStepsCheckable = false, taskKey = "t1")
        val symptoms = TaskInputMetaExec("in2", "tme1", 1, "Any symptoms?", "single_choice", "ti2")
        val which = TaskInputMetaExec("in3", "tme1", 2, "Which ones?", "short_answer", "ti3")
        val choices = listOf(TaskInputChoiceMetaExec("no", 0, "No", "in2", null, null, null, null),
            TaskInputChoiceMetaExec("yes", 1, "Yes", "in2", null, null, "ti3", null))
        val ann = TaskExecution("ex-e1", "tme1", "cme1", "Completed", employee = "Ann", employeeKey = "e1")
        val bob = TaskExecution("ex-e2", "tme1", "cme1", "Completed", employee = "Bob", employeeKey = "e2")
        // Ann has two answers, to symptoms and to its follow-up. Bob has only his symptoms answer.
        val perEmployee = listOf(
            PerEmployeeExecutions(ann, listOf(TaskReport(symptoms, "single_choice", TaskInputExecution("a2", ann.key, "in2", "yes"), null, null, choices),
                TaskReport(which, "short_answer", TaskInputExecution("a3", ann.key, "in3", "Cough"), null, null, null)), UserEntity("e1", "Ann")),
            PerEmployeeExecutions(bob, listOf(TaskReport(symptoms, "single_choice", TaskInputExecution("b2", bob.key, "in2", "no"), null, null, choices)),
                UserEntity("e2", "Bob")))
        val occurrence = TaskOccurrence(checklist, null, null, null, task, emptyList(), emptyList(), emptyList(), null, null, null,
            true, "store1", perEmployee)
        // Names the two employees, with a count of 2, and passes the single occurrence holding
        // both employees' executions.
        viewModel.getReportDetails(EmployeeHealthReport("r1", "c1", LocalDate.of(2026, 12, 15), null, 2, perEmployee.map { it.userName },
            listOf(occurrence)), HashMap())

        val html = String(Base64.decode(await(viewModel.getHtmlReportLiveData()), Base64.DEFAULT), Charsets.UTF_16)
        // Cough appears exactly once, under Ann. A second match would mean her follow-up answer
        // was also printed for Bob.
        assertEquals(1, Regex("Cough").findAll(html).count())
    }

    @Test
    fun theSavedReportGoesToAPdfFileInThePrintDirectoryNamedAfterTheReport() {
        val report = report()
        // The page must exist before saving, so the test waits for it first.
        viewModel.getReportDetails(report, HashMap())
        await(viewModel.getHtmlReportLiveData())

        viewModel.saveEmployeeHealthReport(report)

        val end = System.currentTimeMillis() + 20_000
        // Stops on either outcome, a list of PDFs or an error, so an error fails at the assert
        // below instead of at the timeout.
        while (viewModel.getPdfFilesLiveData().value == null && viewModel.getErrors().value == null) {
            check(System.currentTimeMillis() < end) { "no PDF" }
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.yield()
        }
        // The file is named after the report's id inside SubOpsDirectory under filesDir, so id r1
        // gives SubOpsDirectory/r1.pdf.
        val pdf = File(context.filesDir, "SubOpsDirectory/r1.pdf")
        assertEquals(listOf(pdf.path), viewModel.getPdfFilesLiveData().value)
        listOf("Ann", "Bob", "Temperature", "37.5", "36.8").forEach { assertTrue(it, it in text(pdf)) }
    }

    /**
     * The day's report of Ann's and Bob's answers on the reports screen of a store terminal, signed in with the store's
     * partner id: Select, the report picked, Print: its PDF, with both names, goes to the print screen and on to
     * Android's print service; Share hands the same PDF to the share intent.
     */
    @Test
    @Config(application = SubWayApplication::class, qualifiers = "w1280dp-h800dp-xlarge-land")
    fun theDaysReportPickedOnTheReportsScreenIsPrintedAndShared() {
        // The answers are stored before the store, session and partner-id sign-in are set up.
        answerTheHealthCheck()
        StoreManager2.setCurrentStore(context, StoreManager2.createStore(null, "store1", "store1"))
        SessionManager(context).startSession("Ann", "Lee", "user-1", null, null)
        AppPreferences.getInstance(context).setUserSignInType(context, AppPreferences.SignInType.SIUserSignInTypePartnerId)
        // shared through the device's own apps
        AppSharedPreferences.get(context).setSendEmailFromDeviceClient(true)
        // setup() drives the activity through create, start and resume.
        val main = Robolectric.buildActivity(SubOpsMainActivity::class.java).setup().get()
        // Drains every activity started at launch, so the later nextStartedActivity reads only see
        // what Print and Share start.
        while (shadowOf(main).nextStartedActivity != null) Unit
        main.handleMenuAction(4, true)
        // Looks the list up again on each call, through the main fragments' children to the single
        // ReportFragment's content. It gives null until that screen and its view exist.
        fun list() = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<ReportFragment>()
            .singleOrNull()?.getContentFragment()?.view?.findViewById<RecyclerView>(R.id.employee_health_report_list)
        // One row: the day's single report.
        Waits.until { list()?.adapter?.itemCount == 1 }
        val menu = main.findViewById<Toolbar>(R.id.toolbar).menu
        assertFalse("a tablet shows Share report, which does nothing there", menu.findItem(R.id.action_share_report).isVisible)
        // the report's pick circle, the list laid out so that its row is bound
        fun pick() = list()!!.let { StartHost.laidOutTexts(it); it.getChildAt(0).findViewById<View>(R.id.selectIcon) }
        // performIdentifierAction returns true only when the item was handled.
        assertTrue(menu.performIdentifierAction(R.id.action_select_report, 0))
        // The pick circle shows only once Select has taken effect and the row is bound.
        Waits.until { pick().visibility == View.VISIBLE }
        assertEquals("the report's pick circle", View.VISIBLE, pick().visibility)
        pick().performClick()
        // Runs what the click posted, so Print sees the picked report.
        shadowOf(Looper.getMainLooper()).idle()

        val spooler = PrintSpooler()
        assertTrue("Print is not enabled", menu.performIdentifierAction(R.id.action_printer_report, 0))
        Waits.until { shadowOf(main).peekNextStartedActivity() != null }
        val printing = shadowOf(main).nextStartedActivity
        assertEquals(PrintDocumentActivity::class.java.name, printing.component?.className)
        // The links are file names relative to SubOpsDirectory.
        val printed = printing.getStringArrayListExtra(PrintDocumentActivity.ARG_LINKS)!!.map { File(context.filesDir, "SubOpsDirectory/$it") }
        assertEquals(1, printed.size)
        // Full names show, because every stored user has the last name Lee.
        listOf("Ann Lee", "Bob Lee", "37.5", "36.8").forEach { assertTrue(it, it in text(printed[0])) }
        // The spooler takes the print screen's intent, and its first document must hold the report
        // too.
        spooler.startPrintScreen(printing)
        assertTrue("Ann Lee" in text(spooler.document(0)))

        assertTrue("Share is not enabled", menu.performIdentifierAction(R.id.action_email_report, 0))
        Waits.until { shadowOf(main).peekNextStartedActivity() != null }
        // Share starts a chooser, so the real send intent is the one wrapped in EXTRA_INTENT.
        val shared = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, shared.action)
        // The share carries the very file that was printed, as a file URI.
        assertEquals(listOf(Uri.parse("file://${printed[0]}")), shared.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM))
    }

    /** On a phone, the report picked after the toolbar's Select goes to the share intent from the toolbar's Share report. */
    @Test
    @Config(application = SubWayApplication::class, qualifiers = "w320dp-h470dp")
    fun onAPhoneTheToolbarsShareReportSharesThePickedReport() {
        // shared through the device's own apps
        AppSharedPreferences.get(context).setSendEmailFromDeviceClient(true)
        answerTheHealthCheck()
        StoreManager2.setCurrentStore(context, StoreManager2.createStore(null, "store1", "store1"))
        SessionManager(context).startSession("Ann", "Lee", "user-1", null, null)
        AppPreferences.getInstance(context).setUserSignInType(context, AppPreferences.SignInType.SIUserSignInTypePartnerId)
        val main = Robolectric.buildActivity(SubOpsMainActivity::class.java).setup().get()
        while (shadowOf(main).nextStartedActivity != null) Unit
        main.handleMenuAction(4, true)
        fun list() = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<ReportFragment>()
            .singleOrNull()?.getContentFragment()?.view?.findViewById<RecyclerView>(R.id.employee_health_report_list)
        // Only a row actually on screen counts, so the taps below hit a visible view.
        fun row() = list()?.getChildAt(0)?.takeIf { it.isShown }
        Waits.until { row() != null }
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        // On a phone the item may sit in the overflow menu, which item() opens when needed.
        Touch.tap(item(toolbar, R.id.action_select_report))
        Waits.until { row()?.findViewById<View>(R.id.selectIcon)?.isShown == true }
        Touch.tap(row()!!.findViewById(R.id.selectIcon))
        Touch.tap(item(toolbar, R.id.action_share_report))
        // The share is looked for among activities started through the application.
        val application = shadowOf(context)
        Waits.until { application.peekNextStartedActivity() != null }
        val shared = application.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, shared.action)
        // The URI's path is the PDF on disk, read back like the printed one.
        val pdf = File(shared.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.single().path!!)
        listOf("Ann Lee", "Bob Lee", "37.5", "36.8").forEach { assertTrue(it, it in text(pdf)) }
    }

    /** The toolbar's view for the item [id]: its button on the bar, or else its row in the overflow menu, opened by touch. */
    private fun item(toolbar: Toolbar, id: Int): View {
        // Flattens the tree depth-first, each view before its children.
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
        // When the item is a button on the bar, that button is the answer.
        views(toolbar).firstOrNull { (it as? ActionMenuItemView)?.itemData?.itemId == id }?.let { return it }
        // Otherwise the overflow button is found by class name and tapped, which opens the popup
        // list.
        Touch.tap(views(toolbar).single { it.javaClass.simpleName == "OverflowMenuButton" })
        val list = views(shadowOf(context).latestPopupWindow.contentView).filterIsInstance<ListView>().single()
        // The row whose MenuItem has the id. single() fails when no row matches, or more than one
        // does.
        return list.getChildAt((0 until list.adapter.count).single { (list.adapter.getItem(it) as MenuItem).itemId == id })
    }

    /** The text that a PDF's pages show, one space for each run of white space. */
    private fun text(pdf: File): String = PDDocument.load(pdf).use { document ->
        document.pages.flatMap { page -> PDFStreamParser(page).apply { parse() }.tokens.filterIsInstance<COSString>().map { it.string } }
    }.joinToString(" ").replace(Regex("\\s+"), " ")

    /**
     * The store's per-employee health check, answered by Ann and Bob: home's Reports tile lists the day's report, and a
     * touch on its details, then one on its arrow, shows the report with both employees' answers.
     */
    @Test
    @Config(application = SubWayApplication::class, qualifiers = "w1280dp-h800dp-xlarge-land")
    fun aRowsDetailsAndArrowShowTheReport() {
        // Gives back a lookup function, not a view, so each use finds the row as currently bound.
        val row = openTheDaysReport(listOf("Ann" to "37.5", "Bob" to "36.8"))
        // Returns the first WebView found depth-first, or null.
        fun find(view: View): WebView? = view as? WebView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        // Both controls must open the report on their own.
        for (control in listOf(R.id.reportDetails, R.id.right_arrow)) {
            // The previous dialog is kept so that only a new, showing dialog counts.
            val before = ShadowDialog.getLatestDialog()
            Touch.tap(row().findViewById(control))
            Waits.until { ShadowDialog.getLatestDialog().let { it !== before && it?.isShowing == true } }
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue("no report after a touch on ${context.resources.getResourceEntryName(control)}", dialog !== before && dialog.isShowing)
            // Robolectric records the data last loaded into the web view.
            val preview = shadowOf(find(dialog.window!!.decorView)!!).lastLoadData
            // the page as the web view reads data in Base64: its bytes, whose byte-order mark tells UTF-16
            val page = if (preview.encoding == "base64") String(Base64.decode(preview.data, Base64.DEFAULT), Charsets.UTF_16) else preview.data
            // The page shows full names and both temperatures.
            listOf("Ann Lee", "Bob Lee", "Temperature", "37.5", "36.8").forEach { assertTrue(it, it in page) }
            // Dismissed so the next control has to open a dialog of its own.
            dialog.dismiss()
        }
    }

    /** Sixteen employees answered: the row shows the names that fit and "+N"; a touch on the badge lists the other N. */
    @Test
    @Config(application = SubWayApplication::class, qualifiers = "w1280dp-h800dp-xlarge-land")
    // the row measures its names' text, which only the native graphics do
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aRowsBadgeShowsTheNamesThatTheRowLeavesOut() {
        // Sixteen names, most of them long, so the row cannot fit them all.
        val names = listOf("Ann", "Bob", "Bartholomew", "Christopher", "Maximiliana", "Evangeline", "Fitzgerald", "Guinevere", "Montgomery",
            "Alexandrina", "Bernadette", "Constantine", "Desdemona", "Ferdinand", "Gwendolyn", "Hildegarde")
        // Each temperature is 36. followed by the index, so Ann gets 36.0 and Hildegarde, at index
        // 15, gets 36.15.
        val row = openTheDaysReport(names.mapIndexed { index, name -> name to "36.$index" })
        val shown = row().findViewById<TextView>(R.id.employeeName).text.split(",")
        val badge = row().findViewById<TextView>(R.id.textViewOverflow).text.toString()
        // A touch on the badge opens a popup listing the names left out.
        Touch.tap(row().findViewById(R.id.overFlowView))
        val popup = shadowOf(context).latestPopupWindow
        assertTrue("no names shown", popup?.isShowing == true)
        // The popup lists one name per line.
        val listed = popup.contentView.findViewById<TextView>(R.id.employeeNames).text.lines()
        // The badge counts exactly the listed names, so five listed names would need +5.
        assertEquals("+${listed.size}", badge)
        // each name once: in the row or in the list
        assertEquals(names.map { "$it Lee" }.sorted(), (shown + listed).sorted())
    }

    /**
     * The health check answered by each of [answers] (a first name, Lee, and the temperature), the store's reports opened
     * from home's Reports tile on a store terminal: the day's report row, bound in the laid-out list.
     */
    private fun openTheDaysReport(answers: List<Pair<String, String>>): () -> View {
        // The answers are stored, then the store, session and sign-in are set, before the activity
        // starts.
        answerTheHealthCheck(answers)
        StoreManager2.setCurrentStore(context, StoreManager2.createStore(null, "store1", "store1"))
        SessionManager(context).startSession("Ann", "Lee", "user-1", null, null)
        AppPreferences.getInstance(context).setUserSignInType(context, AppPreferences.SignInType.SIUserSignInTypePartnerId)
        // Stores licensing info that marks checklist as enabled for store1, ahead of the
        // activity's start.
        LicensingInfo.storeLicensingInfo(JSONArray("""[{"key":"store1","licensingInfo":{"checklist":{"enabled":true,"comingSoon":false}}}]"""))
        val main = Robolectric.buildActivity(SubOpsMainActivity::class.java).setup().get()
        // Drains the activities started at launch.
        while (shadowOf(main).nextStartedActivity != null) Unit
        val menu = main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as SlidingMenu
        // An open sliding menu is closed by a tap on its first child, so the home grid is the part
        // on screen.
        if (menu.isMenuShowing) Touch.tap(menu.getChildAt(0))
        // Home is the child of the primary navigation fragment; single() fails if there is none or
        // more than one.
        val home = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.single { it is HomeFragment }
        val grid = home.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        // The tile is matched by the name ModuleRegistry gives for 4, looked up again on each call
        // because the grid may rebind.
        fun tile() = (0 until grid.childCount).map { grid.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.menuText)?.text?.toString() == ModuleRegistry.getModuleName(4) }
        Waits.until { tile() != null }
        Touch.tap(tile()!!)
        fun list() = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<ReportFragment>()
            .singleOrNull()?.getContentFragment()?.view?.findViewById<RecyclerView>(R.id.employee_health_report_list)
        // The row's count must equal the number of answers (2, or 16 in the badge test), so a row
        // bound before all the data arrived is not taken.
        fun row() = list()?.getChildAt(0)?.takeIf { it.isShown && it.findViewById<TextView>(R.id.employeeCount).text == "${answers.size}" }
        Waits.until { row() != null }
        // the screen may bind its list again while its data arrive: the row is taken once that has settled
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        // Waits again after the settling pause, since the row may have been rebound meanwhile.
        Waits.until { row() != null }
        return { row()!! }
    }

    /** A report is one report by its id, whatever its count: a set holding it finds it. */
    @Test
    fun aReportIsFoundInASetByItsIdWhateverItsCount() {
        // Changing the count to 3 does not stop the set holding an unchanged report from finding
        // it: equality and hashing follow the id.
        assertTrue(report().apply { count = 3 } in hashSetOf(report()))
    }

    /**
     * The store's per-employee health check (its temperature question, scheduled daily at noon), answered on the checklist
     * screen by each of [answers] (a first name, of the Lee family, and a temperature): Ann and Bob unless told.
     */
    private fun answerTheHealthCheck(answers: List<Pair<String, String>> = listOf("Ann" to "37.5", "Bob" to "36.8")) {
        val checklists = ChecklistDatabase.getAppDatabase(context)
        // Every row is dated one day back in UTC and at store1, through atStore below.
        val synced = LocalDateTime.now(ZoneOffset.UTC).minusDays(1)
        fun <T : SyncEntity> T.atStore() = apply { locationId = "store1"; createdDate = synced; updatedDate = synced }
        val checklist = ChecklistMetaExec("cme1", "c1", "Health check", null, null, true, null, isPerEmployee = true).atStore()
        val task = TaskMetaExec("tme1", "Health", "cme1", timeLimitType = null, startTime = null, endTime = null,
            areStepsCheckable = false, taskKey = "t1", isEnabled = true).atStore()
        val temperature = TaskInputMetaExec("in1", "tme1", 0, "Temperature", "number", "ti1").atStore()
        ChecklistTestModule.onWorker {
            checklists.checklistMetaExecDao().insert(checklist)
            // The schedule ties the meta checklist to schedule cs1, which the checklist schedule
            // row below also carries.
            checklists.checklistScheduleMetaExecDao().insert(ChecklistScheduleMetaExec("s1", synced, "cs1", null, "cme1", "0 0 12 * * ?").atStore())
            checklists.taskMetaExecDao().insert(task)
            checklists.taskInputMetaExecDao().insert(temperature)
            // the checklist as the reports screen lists it: per employee, on the store's schedule
            checklists.categoryDao().insert(Category("k1", "Health", "").atStore())
            // The checklist row, under category k1, matches the meta checklist's key c1 and is per
            // employee too.
            checklists.checklistDao().insert(Checklist("c1", "Health check", "all", categoryKey = "k1", isPerEmployee = true).atStore())
            checklists.checklistScheduleDao().insert(ChecklistSchedule("cs1", "c1", "0 0 12 * * ?", synced, null).atStore())
        }
        // Answers go through the checklist screen's view model, as on the device.
        val checklistScreen = ChecklistViewModel(ChecklistModule.instance!!.repository)
        // Each answer inserts its user, makes that user the survey's employee, and then fills in
        // the temperature.
        val answered = answers.mapIndexed { index, (name, answer) ->
            val id = "0123456789abcdef0123456789abcd%02d".format(index)
            // The user is inserted as a raw row in the app database's nomeUsers, with last name
            // Lee at store1.
            AppDatabase.getAppDatabase(context).openHelper.writableDatabase.execSQL("INSERT INTO nomeUsers (id, firstName, lastName, " +
                "type, isRemoved, storeNumber, syncState, nomeSyncState, isCreatedByApp) VALUES (?, ?, 'Lee', 0, 0, 'store1', 0, 0, 1)", arrayOf(id, name))
            // The survey's employee is set before the answer, so the answer is recorded for that
            // employee.
            checklistScreen.checklistUserEntitySurvey = ChecklistUserEntity(id, name, "Lee", false, true)
            // A fresh occurrence for each employee, holding the single temperature input with no
            // answer yet.
            TaskOccurrence(checklist, null, null, null, task, emptyList(), emptyList(), emptyList(),
                listOf(TaskReport(temperature, "number", null, null, null, null)), null, null, true, "store1").also {
                checklistScreen.onSurveyInputFilled(context, it, it.taskInputs!![0], answer, EvidenceType.NUMBER, null, "store1")
            }
        }
        // All the answers are submitted in one call.
        checklistScreen.submitSurveyData(answered)
        // Waits for the work the submission queued on the module's worker.
        ChecklistTestModule.onWorker {}
    }

    /**
     * The view model's report: Ann answers 37.5 and no, Bob answers 36.8 and yes.
     */
    private fun report(): EmployeeHealthReport {
        val checklist = ChecklistMetaExec("cme1", "c1", "Health check", null, null, true, null, isPerEmployee = true)
        val task = TaskMetaExec("tme1", "Health", "cme1", timeLimitType = null, startTime = null, endTime = null,
            areStepsCheckable = false, taskKey = "t1")
        val temperature = TaskInputMetaExec("in1", "tme1", 0, "Temperature", "number", "ti1")
        val symptoms = TaskInputMetaExec("in2", "tme1", 1, "Any symptoms?", "single_choice", "ti2")
        val choices = listOf(TaskInputChoiceMetaExec("no", 0, "No", "in2", null, null, null, null),
            TaskInputChoiceMetaExec("yes", 1, "Yes", "in2", null, null, null, null))
        // Each user paired with their answers, in input order: temperature, then symptoms.
        val employees = listOf(UserEntity("e1", "Ann") to listOf("37.5", "no"), UserEntity("e2", "Bob") to listOf("36.8", "yes"))
        val perEmployee = employees.map { (user, answers) ->
            val execution = TaskExecution("ex-${user.employeeKey}", "tme1", "cme1", "Completed", employee = user.userName, employeeKey = user.employeeKey)
            PerEmployeeExecutions(execution, listOf(
                TaskReport(temperature, "number", TaskInputExecution("a1", execution.key, "in1", answers[0]), null, null, null),
                TaskReport(symptoms, "single_choice", TaskInputExecution("a2", execution.key, "in2", answers[1]), null, null, choices)), user)
        }
        val occurrence = TaskOccurrence(checklist, null, null, null, task, emptyList(), emptyList(), emptyList(), null, null, null,
            true, "store1", perEmployee)
        // The id r1 names the saved PDF. The count of 2 matches the two employees.
        return EmployeeHealthReport("r1", "c1", LocalDate.of(2026, 12, 15), null, 2, employees.map { it.first }, listOf(occurrence))
    }

    /** The first value [data] is given, running what the view model's background work posts to the main thread. */
    private fun <T : Any> await(data: LiveData<T>): T {
        // Polls for 20 seconds, idling the main looper in 10 ms slices so that posted results are
        // delivered.
        val end = System.currentTimeMillis() + 20_000
        while (data.value == null) {
            // Any error the view model reports fails at once, with its text.
            check(viewModel.getErrors().value == null) { "report failed: ${viewModel.getErrors().value}" }
            check(System.currentTimeMillis() < end) { "no report" }
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.yield()
        }
        return data.value!!
    }
}
