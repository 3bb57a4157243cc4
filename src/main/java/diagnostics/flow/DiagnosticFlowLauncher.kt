/*
 * Starts the diagnostic tool flow on an activity through Contract.start, passing the flow's input,
 * a pipeline and a dialog registry. One registry instance backs both the pipeline's RegistryStage
 * and the Contract call, so both resolve dialog types from the same five entries.
 */
package diagnostics.flow

import androidx.fragment.app.FragmentActivity
import app.dialog.impl.DiagnosticToolDialogType
import app.dialog.impl.ProgressDialogType
import app.dialog.impl.SimpleDialogType
import app.dialog.impl.TextInputDialog
import app.flow.Contract
import com.bridabex.support.ui.diagnostics.DiagnosticToolFlow
import dialogs.BaseDialogType
import dialogs.DialogRegistry
import dialogs.RegistryStage
import io.reactivex.Observable
import pipeline.Pipeline

object DiagnosticFlowLauncher {

    private val DialogViewRegistry = DialogRegistry(
        BaseDialogType(),
        SimpleDialogType(),
        ProgressDialogType(),
        TextInputDialog(),
        DiagnosticToolDialogType(),
    )

    /**
     * A new pipeline is built on every launch, so the connected flag shapes only that launch's
     * options.
     */
    private fun createPipeline(connected: Boolean): Pipeline =
        Pipeline(RegistryStage.Factory(DialogViewRegistry)).withOptions(connectedPrinterOptions(connected))

    fun launchDiagnostic(
        activity: FragmentActivity,
        storeNumber: String = "",
        connected: Boolean = false,
        isBohaOps: Boolean = false,
    ): Observable<*> = Contract.start(
        activity,
        DiagnosticToolFlow.Input(storeNumber, isBohaOps),
        DiagnosticToolFlow.flow,
        createPipeline(connected),
        DialogViewRegistry,
    )
}
