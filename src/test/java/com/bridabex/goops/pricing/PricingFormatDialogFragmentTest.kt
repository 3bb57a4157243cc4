/*
 * Starts the main activity under StartRunner with the TerminalStorage shadow and puts a template
 * on the activity-scoped workflow view model. It then opens the format dialog through onComplete
 * and taps Done. The dialog is found by using its class's simple name as the tag, so both the
 * lookup and the check that it closed depend on that tag.
 */
package com.bridabex.goops.pricing

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.bridabex.goops.R
import com.bridabex.goops.start.StartHost
import com.bridabex.goops.start.StartRunner
import com.bridabex.goops.start.TerminalStorage
import com.bridabex.goops.views.activities.SubOpsMainActivity
import com.bridabex.pricing.database.entities.labeling.PricingLabelTemplate
import com.bridabex.pricing.lanveTiaWorkflowEngine.viewmodel.PricingWorkflowViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The pricing label-format dialog that the main screen opens: Done keeps the workflow's chosen format and closes it. */
@RunWith(StartRunner::class)
@Config(shadows = [TerminalStorage::class])
class PricingFormatDialogFragmentTest {

    @After
    fun tearDown() = StartHost.endAppStart()

    @Test
    fun theMainScreensFormatDialogConfirmsTheChosenFormat() {
        val main = Robolectric.buildActivity(SubOpsMainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val shelf = PricingLabelTemplate(key = "shelf-2x1", name = "Shelf 2x1")
        // The view model is scoped to the activity, so the later lookup in the assertion returns
        // this same instance.
        ViewModelProvider(main)[PricingWorkflowViewModel::class.java].setSelectedTemplate(shelf)

        main.onComplete()
        // Runs the pending transaction that shows the dialog, so the dialog can be found by its
        // tag straight after.
        main.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = main.supportFragmentManager.findFragmentByTag(PricingFormatDialogFragment::class.java.simpleName) as PricingFormatDialogFragment
        click(dialog.requireView(), main.getString(R.string.done))

        assertEquals(shelf, ViewModelProvider(main)[PricingWorkflowViewModel::class.java].selectedTemplateFlow.value)
        // A null lookup shows that tapping Done dismissed the dialog.
        assertNull(main.supportFragmentManager.findFragmentByTag(PricingFormatDialogFragment::class.java.simpleName))
    }
}
