/*
 * Runs print-request handlers, singly and as WeldeTor chains, under Robolectric. One
 * PrintCallbackBase records how each request ends, and user prompts are captured as
 * MelreDorHandler callbacks for the test to answer. The tests check that a handler waits for its
 * answer, that cancel and errors end requests, that a blank required field stops the chain, that
 * sign-in is asked only without a session, and that fill-at-print-time binds the entity into label
 * fields. setUp and tearDown swap the app-wide context and clear the session and preferences.
 */
package weldetor

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.error.AppError
import app.melredor.MelreDorHandler
import app.print.PrintCallbackBase
import app.print.PrintResult
import app.print.model.PrintAction
import app.print.model.PrintRequest
import app.printflow.factory.PrintRequestViewModelFactory
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.printflow.cor.handler.CheckUserSessionHandler
import com.bridabex.goops.printflow.cor.handler.FillAtPrintTimeHandler
import com.bridabex.goops.printflow.cor.handler.LabelSizeSelectionHandler
import com.bridabex.goops.printflow.cor.handler.RequiredAttributesHandler
import com.bridabex.goops.printflow.viewmodel.FillUserInputViewModel
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import corerror.RequiredAttributesMissingError
import corerror.UserInteractionRequiredError
import corresult.CoRResult
import melredor.CheckUserSessionListener
import melredor.FillAtPrintTimeListener
import melredor.LabelSizeSelectionListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.SessionRequirement

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrintChainTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Keeps the app-wide context found before the test, so tearDown can put it back.
     */
    private var previousContext: Context? = null

    @Before
    fun setUp() {
        previousContext = SubWayApplication.appContext
        SubWayApplication.appContext = context
    }

    @After
    fun tearDown() {
        // Ends any session and clears preferences, so a session or sign-in requirement set by one
        // test is gone before the next.
        SessionManager(context).endSession()
        AppSharedPreferences.get(context).clear()
        SubWayApplication.appContext = previousContext
    }

    /**
     * Each callback method appends a tag here, so a test can assert both which end a request
     * reached and that it reached only one.
     */
    private val outcomes = mutableListOf<String>()
    private var error: AppError? = null
    private val callback = object : PrintCallbackBase() {
        override fun onCancel() { outcomes += "cancel" }
        override fun onResult(printerResult: CoRResult?) { outcomes += "result" }
        // The parameter named error shadows the test's field, so the qualified this is needed to
        // store it there.
        override fun onError(error: AppError?) { outcomes += "error"; this@PrintChainTest.error = error }
    }

    /** The user's side: each size request is kept so the test answers it as the user would. */
    private val sizeRequests = mutableListOf<MelreDorHandler>()
    private val sizeListener = object : LabelSizeSelectionListener {
        override fun requestLabelSizeSelection(callback: MelreDorHandler) { sizeRequests += callback }
    }

    @Test
    fun theLabelSizeChainWaitsForThePickedSizeThenEndsWithTheResult() {
        // execute returns with the size prompt pending, and nothing reaches the callback until the
        // captured handler is answered.
        WeldeTor.createLabelSizeChain(context, sizeListener).execute(PrintRequest(PrintAction()), callback)
        assertEquals(1, sizeRequests.size)
        assertTrue(outcomes.isEmpty())

        sizeRequests[0].onContinue()
        assertEquals(listOf("result"), outcomes)
    }

    @Test
    fun cancellingTheSizeEndsTheRequestAndAConnectedRequestCannotAsk() {
        val request = PrintRequest(PrintAction())
        WeldeTor.createLabelSizeChain(context, sizeListener).execute(request, callback)
        sizeRequests[0].onCancel()
        assertTrue(request.isCompleted)
        assertEquals(listOf("cancel"), outcomes)

        outcomes.clear()
        // A request flagged as connected gets no size prompt, since sizeRequests stays at one. The
        // chain ends with a UserInteractionRequiredError instead.
        val connected = PrintRequest(PrintAction()).apply { isConnected = true }
        WeldeTor.createLabelSizeChain(context, sizeListener).execute(connected, callback)
        assertEquals(1, sizeRequests.size)
        assertEquals(listOf("error"), outcomes)
        assertTrue(error is UserInteractionRequiredError)
    }

    @Test
    fun aRequiredFieldLeftBlankStopsThePrintBeforeTheNextStep() {
        // head must be the RequiredAttributesHandler that setNextHandler was called on, because
        // the blank case below reaches no size prompt.
        val head = RequiredAttributesHandler(context).setNextHandler(LabelSizeSelectionHandler(context, sizeListener))
        val blankInComposite = LabelItemModel(
            value = "Chicken",
            compositeFields = arrayListOf(LabelItemModel(required = true, value = " ")),
        )
        val request = PrintRequest(PrintAction())
        request.originalBox.labelTemplate = LabelTemplateModel(elements = arrayListOf(blankInComposite))

        head.handle(request, PrintResult(), callback)
        assertEquals(listOf("error"), outcomes)
        assertTrue(error is RequiredAttributesMissingError)
        assertTrue(sizeRequests.isEmpty())

        outcomes.clear()
        error = null
        // Filling the same nested field lets the same chain pass the check and reach the size
        // step, which then waits for the user.
        blankInComposite.compositeFields!![0].value = "Today"
        head.handle(request, PrintResult(), callback)
        assertEquals(1, sizeRequests.size)
        assertTrue(outcomes.isEmpty())
        assertNull(error)
    }

    @Test
    fun whereSignInIsRequiredPrintingWaitsForAnOperatorSession() {
        val signInRequests = mutableListOf<MelreDorHandler>()
        val sessionStep = CheckUserSessionHandler(context, object : CheckUserSessionListener {
            override fun onGetUserSession(callback: MelreDorHandler) { signInRequests += callback }
        })
        // Sign-in is set as required and any session is ended, so the step has to ask for one.
        AppSharedPreferences.get(context).setUserManagement(SessionRequirement.Required.value)
        SessionManager(context).endSession()

        sessionStep.handle(PrintRequest(PrintAction()), PrintResult(), callback)
        assertEquals(1, signInRequests.size)
        assertTrue(outcomes.isEmpty())
        signInRequests[0].onContinue()
        assertEquals(listOf("result"), outcomes)

        outcomes.clear()
        SessionManager(context).startSession("Ann", "Lee", "user-1", null, null)
        // With a session started, the step goes straight on: no new prompt is added, and a result
        // arrives.
        sessionStep.handle(PrintRequest(PrintAction()), PrintResult(), callback)
        assertEquals(1, signInRequests.size)
        assertEquals(listOf("result"), outcomes)
    }

    @Test
    fun fillingAtPrintTimeBindsThePrintedItemToItsLabelsItemFieldsAndTheirParts() {
        val tomato = NomeItem("tomato", "tomato")
        // The name element nests a price field, so binding has to reach composite parts as well as
        // top-level elements.
        val name = LabelItemModel(type = "NomeItem.displayName", compositeFields = arrayListOf(LabelItemModel(type = "NomeItem.price")))
        val request = PrintRequest(PrintAction())
        request.originalBox.entity = tomato
        request.originalBox.labelTemplate = LabelTemplateModel(elements = arrayListOf(name, LabelItemModel(type = "label", requireUserInput = true)))

        FillAtPrintTimeHandler(context, object : FillAtPrintTimeListener {
            // The listener never answers its callback. It only creates FillUserInputViewModel
            // through the factory for this request, and the test then checks the binding.
            override fun onFillAtPrintTime(callback: MelreDorHandler) { PrintRequestViewModelFactory(request).create(FillUserInputViewModel::class.java) }
        }).handle(request, PrintResult(), callback)
        // assertSame shows the bound entity is the same tomato instance placed on the request.
        assertSame(tomato, name.entity?.selectedEntity)
        assertSame(tomato, name.compositeFields!![0].entity?.selectedEntity)
    }
}
