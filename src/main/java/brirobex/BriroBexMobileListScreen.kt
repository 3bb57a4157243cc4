/*
 * Builds the phone screen for one daily production report from the view model's LiveData and five
 * local flags. The report, its items, the submitting flag and the loading flag are observed as
 * Compose state. The items go to drawExpandableLayout, and each edit is committed back through the
 * view model. A submit passes through the confirm dialog into viewModel.submitReport, whose three
 * callbacks set the success, failed and queued flags, and an effect turns a success into one
 * performSubmit call. The dialog flags live in remember state, so they survive recomposition but
 * are reset when the screen leaves the composition.
 */
package brirobex

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.email.ProgressLoading
import app.resources.ColorIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.utilities.formatToEEEEMMMMdd
import com.bridabex.inventory.viewmodel.BriroBexReportViewModel
import com.bridabex.ui.widgets.compose.PrimaryButton
import java.util.Date

/**
 * The phone screen of one daily production report: a header with the report's day and status
 * (a tap asks for the report picker), the items with their counts ([showSummaryOnly] leaves them
 * out), and while the report is being filled in a Submit button with the same dialogs as the tablet
 * screen: confirm, incomplete, failed (retry) and queued. A pull asks for a forced sync; a
 * successful submit runs [performSubmit]; [onDismissLoader] runs when loading ends.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BriroBexMobileListScreen(
    showSummaryOnly: Boolean,
    queryTableView: Boolean,
    viewModel: BriroBexReportViewModel,
    isRefresherOn: Boolean,
    onDismissLoader: () -> Unit,
    performSubmit: () -> Unit,
    onRequestReportsPicker: () -> Unit,
    onRequestForceSync: () -> Unit
) {
    // Used for the string resources, for the report's status text and for the SessionManager that
    // supplies the operator's name on each submit.
    val context = LocalContext.current
    // This is null until the LiveData emits, so both header rows fall back to empty text rather
    // than failing.
    val report by viewModel.getCurrentReport().observeAsState()
    // Read again whenever the report changes: the view model hands out a new LiveData per report.
    val items by viewModel.getBriroBexItems().observeAsState(emptyList())
    // No start value is given, so this is null at first; `submitting == true` is then false, which
    // keeps the Submit button hidden and the items read-only until the view model emits true.
    val submitting by viewModel.getIsSubmitting().observeAsState()
    // The start value is false, so the loading overlay stays hidden until the view model reports a
    // load.
    val loading by viewModel.getIsLoading().observeAsState(false)
    // The refreshing flag comes from the caller. A pull only asks for the sync, and the indicator
    // follows isRefresherOn as the caller updates it.
    val refreshState = rememberPullRefreshState(isRefresherOn, { onRequestForceSync() })

    // There is one flag per dialog below. Each dialog is composed only while its flag is true, and
    // most of them close by writing false through the setters in DialogStateSetters.
    val submitDialogVisible = remember { mutableStateOf(false) }
    val incompleteDialogVisible = remember { mutableStateOf(false) }
    val submitFailedVisible = remember { mutableStateOf(false) }
    val queuedFlag = remember { mutableStateOf(false) }
    // Set by submitReport's success callback. The effect keyed on it turns that into a single
    // performSubmit call.
    val submitSuccess = remember { mutableStateOf(false) }

    // The confirm dialog and the failed dialog's Retry button share this lambda. Every run reads
    // the operator name again and creates a fresh Date(), so a retry carries the time of the
    // retry.
    val submit = {
        viewModel.submitReport(
            SessionManager(context).getSessionOperatorName(),
            Date(),
            { submitSuccess.value = true },
            { setSubmitFailedVisible(submitFailedVisible, true) },
            { setQueuedFlag(queuedFlag, true) }
        )
    }
    // The effect reruns whenever the flag changes. Setting the flag back to false before
    // performSubmit lets a later success flip it to true again and fire once more; the run caused
    // by the reset does nothing.
    LaunchedEffect(submitSuccess.value) {
        if (submitSuccess.value) {
            submitSuccess.value = false
            performSubmit()
        }
    }
    // The effect reruns on every change of loading, and only a change to false calls
    // onDismissLoader.
    LaunchedEffect(loading) {
        if (!loading) onDismissLoader()
    }

    // pullRefresh sits on the outer Box, so a pull started in the scrolling content inside still
    // reaches it. The indicator and the loading overlay are drawn over the column.
    Box(modifier = Modifier.fillMaxSize().background(Color.White).pullRefresh(refreshState)) {
        Column(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(ColorIds.colorPrimary))
                    .clickable { onRequestReportsPicker() }
                    .padding(12.dp)
            ) {
                // Empty text while no report is loaded keeps the header at the same height.
                Text(report?.reportDate?.formatToEEEEMMMMdd() ?: "", color = Color.White)
                Text(report?.getStatusText(context) ?: "", color = Color.White)
            }
            if (!showSummaryOnly) {
                // weight(1f) gives the list whatever height the header and the button leave. The
                // list gets a mutable copy of the items, and edits come back one item at a time
                // through commitChangesToItem.
                Box(modifier = Modifier.weight(1f)) {
                    drawExpandableLayout(items.toMutableList(), submitting == true) { viewModel.commitChangesToItem(it) }
                }
            }
            // The same flag that makes the items editable also decides whether the Submit button
            // exists.
            if (submitting == true) {
                PrimaryButton(
                    text = context.getString(StringResources2.submit),
                    modifier = Modifier.align(Alignment.CenterHorizontally).padding(8.dp),
                    onClick = ToggleSubmitOrCancelAction(viewModel, submitDialogVisible, incompleteDialogVisible)
                )
            }
        }
        PullRefreshIndicator(isRefresherOn, refreshState, Modifier.align(Alignment.TopCenter))
        // Composed last in the Box, so while loading is true the overlay covers the list and the
        // button.
        if (loading) ProgressLoading()
    }

    // Confirming hides this dialog first and then starts the submit, so the dialog cannot be
    // confirmed twice for one request.
    if (submitDialogVisible.value) {
        AlertDialog(
            onDismissRequest = HideSubmitDialogAction(submitDialogVisible),
            title = { Text(context.getString(StringResources2.daily_production_report_submit_title)) },
            text = { Text(context.getString(StringResources2.daily_production_report_submit_message)) },
            confirmButton = {
                TextButton(onClick = { setSubmitDialogVisible(submitDialogVisible, false); submit() }) { SubmitButtonLabel(context).drawLabel(this) }
            },
            dismissButton = { TextButton(onClick = HideSubmitDialogAction(submitDialogVisible)) { CancelSubmitButtonLabel(context).drawLabel(this) } }
        )
    }
    // Opened through the flag handed to ToggleSubmitOrCancelAction. It only informs and has a
    // single OK button.
    if (incompleteDialogVisible.value) {
        AlertDialog(
            onDismissRequest = { setIncompleteDialogVisible(incompleteDialogVisible, false) },
            title = { Text(context.getString(StringResources2.daily_production_report_incomplete_title)) },
            text = { Text(context.getString(StringResources2.daily_production_report_incomplete_message)) },
            confirmButton = { TextButton(onClick = { setIncompleteDialogVisible(incompleteDialogVisible, false) }) { OkButtonLabel(context).drawLabel(this) } }
        )
    }
    // Opened by submitReport's failure callback. Retry closes the dialog and runs submit again
    // with a new date.
    if (submitFailedVisible.value) {
        AlertDialog(
            onDismissRequest = HideConfirmDialogAction(submitFailedVisible),
            title = { Text(context.getString(StringResources2.str_error)) },
            text = { Text(context.getString(StringResources2.daily_production_report_submit_failed_message)) },
            confirmButton = {
                TextButton(onClick = { setSubmitFailedVisible(submitFailedVisible, false); submit() }) { RetryButtonLabel(context).drawLabel(this) }
            },
            dismissButton = { TextButton(onClick = HideConfirmDialogAction(submitFailedVisible)) { CancelButtonLabel(context).drawLabel(this) } }
        )
    }
    // Opened by the queued callback, a third outcome beside success and failure. OK closes it
    // without calling performSubmit.
    if (queuedFlag.value) {
        AlertDialog(
            onDismissRequest = CloseDialogAction(queuedFlag),
            title = { Text(context.getString(StringResources2.daily_production_report_queued_title)) },
            text = { Text(context.getString(StringResources2.daily_production_report_queued_message)) },
            confirmButton = { TextButton(onClick = CloseDialogAction(queuedFlag)) { OkButtonLabel(context).drawLabel(this) } }
        )
    }
}
