/*
 * Runs a full-screen dialog in which an item's recipe rolls are chosen and its labels are printed
 * or reprinted. onCreateView reads the item, menu, category, tenant and optional preset from the
 * arguments. onViewCreated starts LabellingViewModel loading and attaches LiveData observers for
 * the template, rolls, current roll and load state, while the activity-scoped ScaleViewModel
 * supplies weight and tare. A print runs printCurrentItem, then prepareMultiLabelPrint, then
 * printToDevice, which hands a PrintRequest to PrintActivity; each result starts the next box of
 * extraPrintBatch until the batch is empty. The Compose UI and the child dialogs call back through
 * the listener interfaces this class implements.
 */
package com.bridabex.goops.labelling

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bridabex.goops.R
import com.bridabex.goops.adapters.ReprintAdapter
import app.bus.MainBus
import app.trackinfo.ItemUpdatedEvent
import com.bridabex.goops.composeUI.components.recipe.components.RecipeItemListener
import app.compose.components.RecipeRollListener
import com.bridabex.goops.composeUI.components.recipe.mobile.RecipeMobileUI
import com.bridabex.goops.composeUI.components.recipe.tablet.RecipeTabletUI
import com.bridabex.goops.data.OptionSetFromPortalStatus
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.PriceValue
import com.bridabex.goops.database.kiosk.result.ItemRecipeResult
import com.bridabex.goops.database.kiosk.result.ItemResult
import com.bridabex.goops.database.kiosk.result.NomeExtraResult
import com.bridabex.goops.database.kiosk.result.PriceResult
import com.bridabex.goops.database.kiosk.result.RecipeIngredientResult
import com.bridabex.goops.database.kiosk.result.RecipeItem
import com.bridabex.goops.database.kiosk.result.RecipeNode
import com.bridabex.goops.database.kiosk.result.RecipeRecipeResult
import com.bridabex.goops.database.kiosk.result.RecipeRoll
import com.bridabex.goops.database.kiosk.result.RecipeSizeResult
import com.bridabex.goops.database.kiosk.result.ScaleContainerResult
import com.bridabex.goops.database.media.NomeMedia
import app.account.DeviceIdentity
import app.callbacks.SessionDialogListener as UserSessionListener
import app.inventory.InventoryModuleProvider
import com.bridabex.goops.labelling.viewmodels.LabellingViewModel
import app.labelling.factory.LabellingViewModelFactory
import app.data.SearchViewModel
import com.bridabex.goops.adapters.ReprintAdapter.ReprintListener
import com.bridabex.goops.nome.models.PrintReportEntity
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.nome.models.NomeUser
import com.bridabex.goops.printer.LabelSizeDialogFragment
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.printflow.activity.PrintActivity
import app.print.PrintCallback
import app.print.PrintResult
import printerrors.PrintBlockedError
import app.error.AppError
import app.print.model.PrintAction
import app.print.model.PrintRequest
import app.print.model.PrintAction2
import app.connection.ConnectionState
import com.bridabex.goops.scale.events.ScaleDataEvent
import listeners.ScaleChangeListener
import scale.ScaleViewModel
import app.scale.ViewModelFactory
import app.scale.UnitConverter
import customlabel.ShortcutSaveDialog
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.ProgressDialogManager
import com.bridabex.goops.switchingUsers.SwitchUsersAction
import com.bridabex.goops.switchingUsers.SwitchUsersDialog
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.utilities.buildLabelSizeText
import app.inventory.model.BriroBexReport
import app.inventory.model.StoreConfig
import com.bridabex.inventory.viewmodel.BriroBexPrintBlockingViewModel
import com.bridabex.goops.labelling.InventoryViewModelFactory
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import java.util.Date
import com.bridabex.sharedcomponents.R as SharedR

/**
 * Implements its own UI callbacks, so the Compose screens, the switch-users dialog and the reprint
 * list call straight back into its methods. The host activity must implement PrintDialogListener,
 * the session listener and ScaleChangeListener, as onAttach enforces.
 */
class RecipeFragment : DialogFragment(),
        SwitchUsersAction, ReprintListener, RecipeItemListener, LabelEventHandler, RecipeRollListener {

    /**
     * Argument keys that the caller puts in the Bundle; onCreateView reads all of them except
     * SHOW_DIALOG_CONTENT, which onViewCreated reads.
     */
    companion object {
        const val CONFIG_PRESET_ID = "config_preset_id"
        const val MENU_ID = "nome_menu_id"
        const val NOME_CATEGORY_ID = "nome_category_id"
        const val NOME_ITEM = "nome_item"
        const val NOME_ITEM_LIST = "nome_item_list"
        const val SHOW_DIALOG_CONTENT = "show_dialog_content"
        const val TENANT_ID = "tenant_id"
    }

    /**
     * Scoped to the activity, so scale connection, weight and tare state outlive this dialog and
     * are the same instance other fragments of that activity get.
     */
    private val scaleViewModel: ScaleViewModel by activityViewModels {
        ViewModelFactory(requireActivity().application)
    }
    /**
     * Activity-scoped as well; after a finished print or a non-blocking error its query is reset
     * to an empty string.
     */
    private val searchViewModel: SearchViewModel by activityViewModels()

    /**
     * Holds the bus subscription made in registerToBus and is disposed in onDestroy; a disposed
     * CompositeDisposable disposes anything added to it afterwards.
     */
    private var disposables = CompositeDisposable()

    /**
     * Null means the item has no saved preset yet; saveMenuItemFor then creates one and keeps the
     * returned id here, so the next save updates that preset instead of creating another.
     */
    private var configPresetId: String? = null
    /**
     * Read from the arguments and handed on unchanged to ShortcutSaveDialog.
     */
    private var itemsList: ArrayList<NomeItem>? = null
    private var categoryId: String? = null

    private var appDatabase: AppDatabase? = null

    private var tenantId: String? = null

    private var userInfo: SessionManager? = null

    /**
     * Set in onViewCreated when the preset's serialNumber differs from this device's; while true,
     * no edit ever switches the bars into the preset-edited state.
     */
    private var presetMismatch = false
    /**
     * True only in auto-print mode (panel off and isSimpleItem). The request is then sent paused
     * and not finished, and a cancelled print or a closed preview dismisses the whole dialog
     * instead of restoring the buttons. enableLabelEdit clears it.
     */
    private var isManagerOnly = false
    /**
     * Tells onActionConfirmed (a manager switched in) whether to resume a reprint or a normal print.
     */
    private var isReprintActive = false

    /**
     * Taken from the view model whenever a template arrives; while it is null, each rolls update
     * asks the view model for the template and nutrition facts again.
     */
    private var labelSizeState: LabellingViewModel.LabelTemplateData? = null

    /**
     * The main box of the current job; printToDevice also sets it as the request's override box
     * and uses its report id as parent for every queued box.
     */
    private var printableBox: PrintableBox? = null

    private var labelTemplate: LabelTemplateModel? = null

    /**
     * One box per distinct label size, taken before the main box is rebuilt; printToDevice copies
     * printer and tray from the entry with the same size.
     */
    private var printableBoxes: List<PrintableBox>? = null

    /**
     * Null when no inventory module exists; then completion is not reported and a blocked print
     * shows no block screen.
     */
    private var briroBexViewModel: BriroBexPrintBlockingViewModel? = null

    /**
     * Boxes still to print after the main one (multiple labels and extras); each print result
     * removes the printed box and starts the first remaining one.
     */
    private var extraPrintBatch: PrintableJob? = null
    private var nomeItem: NomeItem? = null
    private var menuId: String? = null

    /**
     * Decides in onViewCreated between loading a recipe roll or preset and loading a simple item
     * with its variants.
     */
    private var isParentItem: Boolean = false

    /**
     * Reports fetched with the shelf-life cutoff on a long click; stays null when the item has no
     * shelf life, and startReprintFlow then returns without opening anything.
     */
    private var printHistory: List<PrintReportEntity>? = null

    /**
     * The open report list; picking or removing an extra closes it.
     */
    private var rollDialog: ReprintDialogFragment? = null

    /**
     * Created in onCreate; any access before that throws, so the argument reading and observers
     * that use it start from onCreateView on.
     */
    internal lateinit var labellingViewModel: LabellingViewModel
    private var printDialogListener: PrintDialogListener? = null
    private var userSessionListener: UserSessionListener? = null
    /**
     * Kept so onActionConfirmed can close the list once a user is confirmed.
     */
    private var switchUsersDialog: SwitchUsersDialog? = null
    /**
     * Decided in onViewCreated; when false, a rolls update either prints a simple item at once or
     * turns editing on.
     */
    private var isPrintPanelEnabled = false
    private var scaleChangeListener: ScaleChangeListener? = null

    /**
     * Parses the weight text to a Float (null when it is not a number) and requests the label
     * template with it and the item's racc with its min and max percentages, then loads nutrition
     * facts. The template comes back through getLabelTemplateLiveData, whose observer then fills
     * labelSizeState and stops further calls from the rolls observer.
     */
    private fun syncItemToViewModel() {
        labellingViewModel.getLabelTemplateAsync(nomeItem?.id, nomeItem?.variantParentId,
            labellingViewModel.getWeightText()?.toFloatOrNull(),
            nomeItem?.racc, nomeItem?.minRaccPercentage,
            nomeItem?.maxRaccPercentage)
        labellingViewModel.loadNutritionFacts(nomeItem?.id, nomeItem?.variantParentId)
    }

    /**
     * Disables only the button that started the job, print or preview, so a second tap cannot
     * queue another job while this one runs; onPrintCancelled enables both again.
     */
    private fun finishPrintSetup(isPreview: Boolean, box: PrintableBox?) {
        if (!isPreview) labellingViewModel.setPrintButtonEnabled(false)
        else labellingViewModel.setPreviewButtonEnabled(false)
        onPrintReady(box)
    }

    /**
     * Gives the main box, its multiple labels and its extras one shared PrintAction so they go out
     * as a single action, and queues every box except the main one. Multiple labels are marked
     * non-primary. For example, two multiple labels and three extras on a template whose
     * printAddonsOnASeparateLabel is true or null queue five boxes; with the flag false only the
     * two labels are queued.
     */
    private fun prepareMultiLabelPrint(box: PrintableBox?) {
        labellingViewModel.setPreviewMode(box?.isPreview ?: false)
        val sharedAction = PrintAction()
        box?.printAction = sharedAction
        val batch = ArrayList<PrintableBox>()
        box?.multipleLabels?.let {
            for (lbl in it) {
                lbl.printAction = sharedAction
                lbl.isPrimaryLabel = false
            }
            batch.addAll(it)
        }
        // Extras are skipped only when the template explicitly disables them
        val skipAuxiliary = box?.labelTemplate?.let { it.printAddonsOnASeparateLabel == false } ?: false
        if (!skipAuxiliary) {
            box?.extras?.let {
                for (aux in it) { aux.printAction = sharedAction }
                batch.addAll(it)
            }
        }
        if (batch.isNotEmpty()) extraPrintBatch = PrintableJob(batch)
        // Preview mode was just taken from the box's isPreview, so the same flag decides which
        // button finishPrintSetup disables.
        finishPrintSetup(labellingViewModel.isPreviewMode(), box)
    }

    /**
     * Starts the reprint path. RFID label sizes are ignored, print history is read back using the
     * item's shelf life, and the reprint setting decides whether a manager must confirm. With
     * "Manager" and a non-manager operator SwitchUsersDialog opens, and onActionConfirmed resumes
     * the reprint because isReprintActive is already true.
     */
    private fun handleLongClickPrint() {
        AppLogger.logScreenEvent("Long Click on print button [btnPrint]", RecipeFragment::class.java.simpleName, "")
        if (printableBox?.labelSizeResult?.isRfid == true) return
        isReprintActive = true
        val reportDao = context?.let { AppDatabase.getAppDatabase(it).printReportDao() }
        nomeItem?.let { item ->
            item.shelfLifeHours?.let { hours ->
                val cutoff = Date().time - (hours.toFloat() * 60f * 60f * 1000).toLong()
                printHistory = reportDao?.fetchBefore(cutoff, item.variantParentId)
            }
        }
        // A null history (no shelf life or no context) does not count as empty and goes on to the
        // setting checks.
        if (printHistory?.isEmpty() == true) {
            isReprintActive = false
            Toast.makeText(context, getString(R.string.this_item_has_not_been_printed), Toast.LENGTH_SHORT).show()
            AppLogger.logScreenEvent("No print history", RecipeFragment::class.java.simpleName, "")
        } else if (SettingsRepository.getSetting("reprint") == "Manager") {
            val noManagers = context?.let {
                // A null result from the DAO or a missing context counts as managers being
                // present.
                AppDatabase.getAppDatabase(it).nomeUsersDao().findManagersByStore(AppSettings.storeNumber, 2)?.isEmpty() == true
            } ?: false
            if (noManagers) {
                Toast.makeText(context, getString(R.string.no_manager_on_duty), Toast.LENGTH_LONG).show()
                isReprintActive = false
                AppLogger.logScreenEvent("No managers assigned to location to reprint", RecipeFragment::class.java.simpleName, "")
            } else if (!userInfo?.getOperatorRole().equals("Manager")) {
                switchUsersDialog = SwitchUsersDialog.create(SwitchUsersDialog.DialogMode.NORMAL, true, this)
                fragmentManager?.let { switchUsersDialog?.show(it, SwitchUsersDialog::class.simpleName) }
                AppLogger.logScreenEvent("Showing list of managers to reprint", RecipeFragment::class.java.simpleName, "")
            } else {
                // A manager already signed in: their session name is stored as the operator name
                // before the report list opens.
                context?.let { AppSharedPreferences.getInstance(it).setOperatorName(userInfo?.getSessionOperatorName() ?: "") }
                showReprintFlow()
            }
        } else {
            showReprintFlow()
        }
    }

    /**
     * Public because onActionConfirmed returns here after a manager is confirmed. "Manager" and
     * "Yes" both open the list; "No" and any other value reset isReprintActive and show a toast.
     */
    fun showReprintFlow() {
        isReprintActive = true
        val ctx = context ?: return
        when (SettingsRepository.getSetting("reprint")) {
            "Manager" -> startReprintFlow()
            "Yes"     -> startReprintFlow()
            "No"      -> { isReprintActive = false; Toast.makeText(ctx, getString(R.string.enable_reprint), Toast.LENGTH_SHORT).show(); AppLogger.logScreenEvent("Reprint is disabled on the account", RecipeFragment::class.java.simpleName, "") }
            else      -> { Toast.makeText(ctx, getString(R.string.this_item_has_not_been_printed), Toast.LENGTH_SHORT).show(); isReprintActive = false; AppLogger.logScreenEvent("No print history", RecipeFragment::class.java.simpleName, "") }
        }
    }

    /**
     * Without a session listener the method returns at once, printing nothing and leaving the
     * dialog open.
     */
    private fun completeProduction() {
        val listener = userSessionListener ?: return
        // When a session may open for "12" and one is pending, submitting and closing happen only
        // inside the session dialog's callback.
        if (listener.canOpenSession("12") && listener.hasPendingSession()) {
            // The user has to confirm in the session dialog before the action is stored
            listener.showSessionDialog {
                labellingViewModel.printTimerLabel(userInfo?.getSessionOperatorName() ?: "", userInfo?.getUserId() ?: "")
                printDialogListener?.onDialogClosed()
                dismiss()
            }
        } else {
            // A missing operator name or user id is sent as an empty string.
            labellingViewModel.printTimerLabel(userInfo?.getSessionOperatorName() ?: "", userInfo?.getUserId() ?: "")
            printDialogListener?.onDialogClosed()
            dismiss()
        }
    }

    /**
     * Called while the view model reports LOADING, so the panel cannot be edited until loading
     * ends.
     */
    private fun disableEditMode() {
        labellingViewModel.setVisible(false)
    }

    private fun dismissRollDialog() {
        rollDialog?.dismiss()
    }

    /**
     * Takes the unique-size boxes from the previous printableBox before replacing it, so
     * printToDevice can reuse the printer and tray already chosen for each size. Then a fresh main
     * box is built with extras and the current copy count, scale values are applied, and the
     * multi-label batch is prepared.
     */
    private fun printCurrentItem(isPreview: Boolean) {
        printableBoxes = printableBox?.getPrintableBoxesListWithUniqueLabelSize(true)
        printableBox = labellingViewModel.createPrintableBox(false, isPreview,
                labellingViewModel.getCopyCount(), includeExtras = true)
        val copies = labellingViewModel.getCopyCount()
        // Counts over 100 are only logged, not capped.
        if (copies > 100)
            AppLogger.logMessage("LabellingVM printCurrentItem: $copies isPreview: $isPreview")
        val price = scaleViewModel.getCalculatedPrice()
        val currency = scaleViewModel.getCurrency()
        val netWeight = scaleViewModel.getNetWeight()
        // Scale price, net weight and the reduced scale state go onto the label only for variable
        // weight products whose price, currency and net weight are all present; otherwise
        // itemCustomPrice is left as the view model created it.
        if (nomeItem?.variableWeightProduct == true && price != null && currency != null && netWeight != null) {
            val scaledWeight = scaleViewModel.getNetWeightUnit()?.let {
                // Net weight is converted to grams; without a weight unit the scaled weight
                // becomes null.
                UnitConverter.convert(netWeight, it, UnitConverter.Gram)
            }
            printableBox?.labelCustomData?.itemCustomPrice = PriceValue(price.toFloat(), currency)
            printableBox?.labelCustomData?.scaleData?.scaledNetWeight = scaledWeight
            printableBox?.labelCustomData?.scaleData?.scaleWeightValues = scaleViewModel.getScaleState().minimize()
        }
        // Tare is set on any box that has scale data, not only on variable weight products.
        printableBox?.labelCustomData?.scaleData?.let { scaleData ->
            val tareUnit = scaleViewModel.getTareWeightUnit()
            // Null when either the tare unit or the tare weight is missing; otherwise the tare is
            // converted to grams like the net weight.
            scaleData.scaleTareWeight = tareUnit?.let { unit ->
                scaleViewModel.tareWeight?.let {
                    UnitConverter.convert(it.toDouble(), unit, UnitConverter.Gram)
                }
            }
        }
        prepareMultiLabelPrint(printableBox)
    }

    /**
     * Without a template nothing is sent; the no-template dialog opens instead, and its button
     * closes this screen.
     */
    private fun onPrintReady(box: PrintableBox?) {
        if (box?.labelTemplate != null) printToDevice(box)
        else if (context != null) showNoTemplateDialog()
    }

    /**
     * Sends one box to PrintActivity and drives the rest of the queue from the callback, so boxes
     * go out one at a time. Reprints send the next queued box directly; normal prints pass it
     * through finishPrintSetup and onPrintReady, which check its template. When the queue is empty
     * the screen closes, or for a preview the preview dialog opens.
     */
    private fun printToDevice(printable: PrintableBox?) {
        if (printable == null) return
        // Reuse the printer and tray already chosen for a box with the same label size
        printableBoxes?.firstOrNull { printable.isEqualByLabelSize(it) }?.let {
            printable.printerDevice = it.printerDevice
            printable.tray = it.tray
        }
        // A box without an action gets a new PrintAction of its own.
        val request = PrintRequest(printable.printAction ?: PrintAction(), printable,
                PrintRequest.RequestOrigin.Labeling)
        request.subtitle = SubWayApplication.adPrinterManager.getEmployeeName()
        request.title = SubWayApplication.adPrinterManager.getEmployeeId()
        request.finished = !isManagerOnly
        // The bound reference is taken now, so completion still reaches the view model even if
        // onDestroy clears the field before the print returns.
        val printCompletedListener = briroBexViewModel?.let { vm -> vm::onPrintCompleted }
        // The override is always the current main box, even when the box being sent is a queued
        // one.
        request.printableBoxOverride = printableBox
        request.batch = printableBox?.multipleLabels?.isNotEmpty() == true
        // hasSucceeded carries the alternate-tray flag, which onResult sets on a queued box of the
        // same label size.
        request.hasSucceeded = printable.allowPrintOnAlternateTray
        request.paused = isManagerOnly
        labellingViewModel.setPrinting(true)
        PrintActivity.launch(SubWayApplication.getAppContext(), request, object : PrintCallback {
            // Any error ends printing and closes the dialog; a PrintBlockedError then asks the
            // activity to show the block, but only when the view model holds both a blocking key
            // and a report.
            override fun onError(error: AppError?) {
                labellingViewModel.setPrinting(false)
                printDialogListener?.onDialogClosed()
                this@RecipeFragment.dialog?.dismiss()
                if (error is PrintBlockedError) {
                    briroBexViewModel?.let { vm ->
                        val config = vm.blockingKey
                        val report = vm.blockingReport
                        if (config != null && report != null) printDialogListener?.showBriroBexBlock(config, report)
                    }
                } else if (context != null) searchViewModel.setQuery("")
            }

            override fun onResult(printResult: PrintResult) {
                labellingViewModel.setPrinting(false)
                // Completion is reported before the queue moves on.
                printCompletedListener?.invoke(printResult)
                extraPrintBatch?.remove(printable)
                printableBoxes = printableBox?.getPrintableBoxesListWithUniqueLabelSize()
                // A reprint sends the next queued box straight away, linked to the main box's
                // report id, and closes the screen when none are left.
                if (printable.isReprint) {
                    val batch = extraPrintBatch
                    if (batch != null && batch.hasBoxes()) {
                        extraPrintBatch?.first()?.also { it.parentReportId = printableBox?.printReport?.id; printToDevice(it) }
                    } else {
                        if (context != null) { searchViewModel.setQuery(""); MainBus.instance?.post(ItemUpdatedEvent()); showLabelSentToast() }
                        printDialogListener?.onDialogClosed(); dismiss()
                    }
                } else {
                    val batch = extraPrintBatch
                    if (batch != null && batch.hasBoxes()) {
                        extraPrintBatch?.first()?.also {
                            it.parentReportId = printableBox?.printReport?.id
                            // A queued box of the same label size as the one just printed is
                            // allowed to use another tray.
                            if (printable.isEqualByLabelSize(it)) it.allowPrintOnAlternateTray = true
                            finishPrintSetup(labellingViewModel.isPreviewMode(), it)
                        }
                    } else if (printable.isPreview) {
                        printDialogListener?.showLabelPreview(LabelPreviewDialogFragment.PrintMode.PRINT_DIALOG,
                                printableBox, labellingViewModel.getTitleText() ?: "", labelTemplate?.printAddonsOnASeparateLabel,
                                this@RecipeFragment::closeIfAutoPrint)
                    } else {
                        if (context != null) { searchViewModel.setQuery(""); MainBus.instance?.post(ItemUpdatedEvent()); showLabelSentToast() }
                        printDialogListener?.onDialogClosed(); this@RecipeFragment.dialog?.dismiss()
                    }
                }
            }

            // Cancelling clears the whole queue, so a later print starts from a fresh batch.
            override fun onCancel() {
                labellingViewModel.setPrinting(false)
                extraPrintBatch?.clear()
                onPrintCancelled()
            }
        })
    }

    /**
     * Rebuilds a past print: copies set to 0, the primary flag and printing time from the chosen
     * report, and the extras recreated from the child reports found with the shelf-life cutoff,
     * all sharing one PrintAction. When the box is null or its entity is not a NomeItem, the
     * method sends the next queued box instead, or closes the screen when the queue is empty.
     */
    private fun reprintBox(printableBox: PrintableBox?) {
        val reportDao = if (context != null) appDatabase?.printReportDao() else null
        val ctx = context ?: return
        val sharedAction = PrintAction()
        printableBox?.printAction = sharedAction
        val entity = printableBox?.entity
        if (printableBox != null && entity is NomeItem) {
            extraPrintBatch?.clear()
            // Without shelf life or a chosen report the method returns after clearing the queue,
            // sending nothing.
            val hours = entity.shelfLifeHours ?: return
            val reportForReprint = printableBox.printReportForReprint ?: return
            val childReports = reportDao?.fetchAfter(
                    Date().time - (hours.toFloat() * 60f * 60f * 1000).toLong(),
                    reportForReprint.id)?.toMutableList()
            printableBox.copies = 0
            // A report with no isPrimaryLabel value counts as primary.
            printableBox.isPrimaryLabel = reportForReprint.isPrimaryLabel ?: true
            // The stored date is read as epoch milliseconds; a report without one reprints with
            // the current time.
            val printingTime = reportForReprint.date?.let { Date(it.toLong()) } ?: Date()
            printableBox.printingTime = printingTime
            // Rebuild the extras that were printed together with the original label
            printableBox.extras.clear()
            // Child reports whose item id has no extra in the database are skipped.
            childReports?.forEach { report ->
                val extra = AppDatabase.getAppDatabase(ctx).nomeExtraDao().getExtra(report.itemID)
                if (extra != null) {
                    // A report without a label count rebuilds its extra with one copy, and the
                    // same count is kept as originalCopies.
                    val extraBox = labellingViewModel.createExtraPrintableBox(extra, true, false,
                            report.nbPrintedLabels ?: 1, printingTime, report.id, reportForReprint.id)
                    extraBox.printReportForReprint = report
                    extraBox.originalCopies = report.nbPrintedLabels ?: 1
                    extraBox.printAction = sharedAction
                    extra.calculatedFactValues = labellingViewModel.getExtraNutritionalFacts(extra)
                    printableBox.extras.add(extraBox)
                    printableBox.printAction = sharedAction
                }
            }
            // The batch holds the extras rebuilt from the child reports.
            extraPrintBatch = PrintableJob(printableBox.extras)
            printToDevice(printableBox)
        } else {
            val batch = extraPrintBatch
            if (batch != null && batch.hasBoxes()) {
                printToDevice(extraPrintBatch?.first())
            } else {
                searchViewModel.setQuery("")
                MainBus.instance?.post(ItemUpdatedEvent())
                showLabelSentToast()
                printDialogListener?.onDialogClosed()
                dismiss()
            }
        }
    }

    /**
     * Only ScaleDataEvent is handled; every other bus event is ignored here.
     */
    private fun onBusEvent(event: Any?) {
        if (event is ScaleDataEvent) scaleViewModel.setScaleData(event.data)
    }

    /**
     * With no preset yet, creates one from the item with its menu order positions and keeps the
     * new id; otherwise saves the existing preset under the given name. Either way the bars switch
     * to the saved-preset state and the bus announces the change.
     */
    private fun saveMenuItemFor(name: String) {
        if (configPresetId == null) {
            // When no menu association is found, both positions are saved as null.
            val assoc = appDatabase?.nomeMenuItemAssocDao()
                    ?.getNomeItemOrder(menuId, nomeItem?.id, nomeItem?.variantParentId)
            configPresetId = labellingViewModel.savePreset(name, nomeItem,
                    assoc?.position, assoc?.positionSecondary, tenantId,
                    nomeItem?.imageUrl, menuId, categoryId)
        } else {
            labellingViewModel.saveConfigPreset(name, configPresetId, "")
        }
        onPresetSaved()
        MainBus.instance?.post(ItemUpdatedEvent())
    }

    /**
     * Runs for each template update: takes the first label size for the config id, asks
     * OpsPrinterDevice for a printer for it, rebuilds the main box and shows the printer for that
     * box.
     */
    private fun loadPrinterForLabelSize() {
        val ctx = context ?: return
        val sizeResult = AppDatabase.getAppDatabase(ctx).nomeLabelSizesAssoc()
                .getLabelSizes(labelSizeState?.id).firstOrNull()
        val printer = OpsPrinterDevice.getPrinterToPrintOn(OpsPrinterDevice.PrintableModule.Labeling,
                labelTemplate, sizeResult, true)
        printableBox = labellingViewModel.createPrintableBox(false, labellingViewModel.isPreviewMode(),
                labellingViewModel.getCopyCount(), includeExtras = true)
        applyPrinterSelection(printer)
    }

    /**
     * Fills the printer name, error and label-size text in the view model. A box with multiple
     * labels, or no box at all, gets the per-size summary instead. manual is true only after the
     * change-printer flow, which also stores the printer and tray as the selected ones.
     */
    private fun applyPrinterSelection(printer: OpsPrinterDevice?, manual: Boolean = false) {
        // Only a single label without multiple label sizes gets a single printer
        if (printableBox?.multipleLabels?.isEmpty() != true) {
            updatePrinterStatusText()
            return
        }
        val vm = labellingViewModel
        vm.setChangePrinterLabel(getString(R.string.change_printer))
        var traySizeLabel = ""
        if (printer == null) {
            vm.setPrinterName(null)
            vm.setPrinterError(getString(R.string.no_printer_for_size))
            vm.setLabelSizeText("")
            return
        }
        vm.setChangePrinterLabel(getString(R.string.change_printer))
        vm.setPrinterName(printer.friendlyName ?: "")
        vm.setPrinterError(null)
        // The first tray is used; a printer without trays leaves the tray null and the size text
        // empty.
        val tray = printer.trays.firstOrNull()
        printableBox?.printerDevice = printer
        printableBox?.tray = tray
        val traySize = tray?.assignedLabelSize
        if (traySize != null)
            traySizeLabel = buildLabelSizeText(traySize, tray.labelType?.key, true, false) ?: ""
        vm.setLabelSizeText(traySizeLabel)
        if (manual) { vm.setSelectedPrinter(printer); vm.setSelectedTray(tray) }
    }

    /**
     * Counts the label sizes that have a printer, set on the box or found by lookup, and joins the
     * size texts with a grey bar. For example, three sizes with two printers give the two-sizes
     * text followed by " - 1 " and the missing word.
     */
    private fun updatePrinterStatusText() {
        val vm = labellingViewModel
        vm.setChangePrinterLabel(getString(R.string.change_printers))
        val boxes = printableBox?.getPrintableBoxesListWithUniqueLabelSize(true) ?: ArrayList()
        val configured = boxes.count {
            (it.printerDevice ?: OpsPrinterDevice.getPrinterToPrintOn(OpsPrinterDevice.PrintableModule.Labeling,
                    it.labelTemplate, it.labelSizeResult)) != null
        }
        when (configured) {
            0 -> {
                vm.setPrinterName(null)
                // With no printer at all, the error text is singular or plural according to the
                // number of sizes.
                vm.setPrinterError(if (boxes.size == 1) getString(R.string.no_printer_configured)
                else getString(R.string.no_printers_configured))
            }
            else -> {
                var status = if (configured == 1) getString(R.string.label_size_configured)
                else String.format(getString(R.string.num_label_sizes_configured), configured)
                if (configured != boxes.size)
                    status = "$status - ${boxes.size - configured} ${getString(R.string.missing)}"
                vm.setPrinterName(status)
                vm.setPrinterError(null)
            }
        }
        val sb = SpannableStringBuilder()
        // Continuous templates write their size in their own format.
        boxes.forEachIndexed { index, box ->
            if (box.labelTemplate?.isContinuous == true)
                sb.append(box.labelSizeResult?.toStringContinuous())
            else
                sb.append(box.labelSizeResult?.toString())
            // The separator goes between sizes only, not after the last one.
            if (index < boxes.size - 1) {
                val sep = SpannableString(" \u2502 ")
                sep.setSpan(ForegroundColorSpan(ContextCompat.getColor(
                        SubWayApplication.getAppContext(), SharedR.color.medium_gray)), 0, sep.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                sb.append(sep)
            }
        }
        vm.setLabelSizeText(sb.toString())
    }

    /**
     * Used both for plain items and for the item behind an item recipe; the timer details follow
     * the newly selected item.
     */
    private fun selectItem(item: NomeItem?) {
        labellingViewModel.refreshPrintOutput()
        labellingViewModel.setSelectedItem(item)
        labellingViewModel.updateTimerDetails()
    }

    /**
     * Leaving auto-print mode: clearing isManagerOnly means a cancel or a closed preview no longer
     * dismisses the dialog.
     */
    private fun enableLabelEdit() {
        isManagerOnly = false
        labellingViewModel.setVisible(true)
    }

    /**
     * One of four bar states set in this class: saved preset on this device (here),
     * setPresetEditedMode after a change, setNewItemMode before any save, and
     * setItemModeAfterSelect, read-only, for a preset from another device.
     */
    private fun onPresetSaved() {
        val vm = labellingViewModel
        vm.setSaveShortcutVisible(false); vm.setUpdateShortcutVisible(false); vm.setRenameVisible(true); vm.setDeleteVisible(true); vm.setReadOnlyVisible(false)
    }

    /**
     * Removes the roll only after confirmation; for a preset made on this device the removal
     * switches the bars to the edited state.
     */
    private fun confirmDeleteRoll(position: Int) {
        val ctx = context ?: return
        AlertDialog.Builder(ctx)
                .setMessage(R.string.confirmation_delete_roll)
                .setNegativeButton(getString(R.string.cancel)) { d, _ -> d.dismiss() }
                .setPositiveButton(getString(R.string.yes)) { d, _ ->
                    d.dismiss()
                    labellingViewModel.removeRollAt(position, null)
                    if (configPresetId != null && !presetMismatch) setPresetEditedMode()
                }
                .create().show()
    }

    /**
     * After confirmation the preset is deleted, the bus announces the change and the whole screen
     * closes.
     */
    private fun confirmDeletePreset() {
        val ctx = context ?: return
        AlertDialog.Builder(ctx)
                .setMessage(R.string.confirm_delete_preset)
                .setNegativeButton(getString(R.string.cancel)) { d, _ -> d.dismiss() }
                .setPositiveButton(getString(R.string.yes)) { d: DialogInterface?, _ ->
                    labellingViewModel.deletePreset(configPresetId)
                    MainBus.instance?.post(ItemUpdatedEvent())
                    d?.dismiss()
                    printDialogListener?.onDialogClosed()
                    dismiss()
                }
                .create().show()
    }

    private fun enableEditMode() {
        labellingViewModel.setVisible(true)
    }

    private fun setItemModeAfterSelect() {
        val vm = labellingViewModel
        vm.setSaveShortcutVisible(false); vm.setUpdateShortcutVisible(false); vm.setRenameVisible(false); vm.setDeleteVisible(false); vm.setReadOnlyVisible(true)
    }

    private fun showNoAllergensDialog() {
        val ctx = context ?: return
        AlertDialog.Builder(ctx)
                .setMessage(getString(R.string.no_ingredients_allergens))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok)) { d, _ -> d.dismiss() }
                .show()
    }

    private fun showNoTemplateDialog() {
        val ctx = context ?: return
        AlertDialog.Builder(ctx)
                .setMessage(getString(R.string.no_label_template))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.cancel)) { d, _ -> onNoTemplateCancel(d) }
                .show()
    }

    private fun onNoTemplateCancel(dialog: DialogInterface) {
        AppLogger.logMessage("No Label Template User Clicked on cancel")
        printDialogListener?.onDialogClosed()
        dismiss()
        dialog.dismiss()
    }

    private fun showNoPrinterDialog() {
        val ctx = context ?: return
        AlertDialog.Builder(ctx)
                .setMessage(getString(R.string.no_printer_connected))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok)) { d, _ -> d.dismiss() }
                .show()
    }

    /**
     * Builds a box from the view model and opens the report list with the history; the picked
     * report comes back through onReprintRequested. With no history loaded it returns without
     * opening anything.
     */
    private fun startReprintFlow() {
        val history = printHistory ?: return
        val box = labellingViewModel.createPrintableBox(true, false, labellingViewModel.getCopyCount(), null,
                includeExtras = true)
        printableBox = box
        // newInstance returns a nullable dialog, and nothing is shown when it is null.
        val dialog = ReprintDialogFragment.newInstance(box, ArrayList(history))
        rollDialog = dialog
        dialog?.show(childFragmentManager, ReprintDialogFragment::class.simpleName)
    }

    /**
     * Events are observed on an IO thread and delivered on the main thread, where onBusEvent
     * updates the scale view model.
     */
    private fun registerToBus() {
        MainBus.instance?.let {
            disposables.add(it.observeEvents().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { event -> onBusEvent(event) })
        }
    }

    private fun setNewItemMode() {
        val vm = labellingViewModel
        vm.setSaveShortcutVisible(true); vm.setUpdateShortcutVisible(false); vm.setRenameVisible(false); vm.setDeleteVisible(false); vm.setReadOnlyVisible(false)
    }

    /**
     * Passes the preset id, the given name, menu, category and item list to ShortcutSaveDialog; a
     * save writes the preset and tells the activity the dialog closed.
     */
    private fun showPresetNameDialog(name: String?) {
        val dialog = ShortcutSaveDialog()
        val args = Bundle().also {
            dialog.setOnSaveListener(object : ShortcutSaveDialog.OnSaveListener {
                override fun onSave(n: String) {
                    saveMenuItemFor(n)
                    dialog.dismiss()
                    printDialogListener?.onDialogClosed()
                }
            })
            it.putString("id", configPresetId)
            it.putString("name", name)
            it.putString("menuId", menuId)
            it.putString("categoryId", categoryId)
            it.putParcelableArrayList("itemsList", itemsList)
        }
        dialog.arguments = args
        dialog.show(childFragmentManager, ShortcutSaveDialog::class.java.simpleName)
    }

    /**
     * Same dialog as for saving, but a save only renames the preset and this screen stays open.
     */
    private fun showItemNameDialog() {
        val dialog = ShortcutSaveDialog()
        val args = Bundle().also {
            dialog.setOnSaveListener(object : ShortcutSaveDialog.OnSaveListener {
                override fun onSave(n: String) {
                    renameLabel(n)
                    dialog.dismiss()
                }
            })
            it.putString("id", configPresetId)
            it.putString("name", labellingViewModel.getTitleText())
            it.putString("menuId", menuId)
            it.putString("categoryId", categoryId)
            it.putParcelableArrayList("itemsList", itemsList)
        }
        dialog.arguments = args
        dialog.show(childFragmentManager, ShortcutSaveDialog::class.java.simpleName)
    }

    /**
     * Uses the application context, so the toast can still show after this fragment has been
     * dismissed.
     */
    private fun showLabelSentToast() {
        SubWayApplication.getAppContext()?.let {
            Toast.makeText(it, it.getString(R.string.label_sent_to_printer), Toast.LENGTH_SHORT).show()
        }
    }

    private fun setPresetEditedMode() {
        val vm = labellingViewModel
        vm.setSaveShortcutVisible(false); vm.setUpdateShortcutVisible(true); vm.setRenameVisible(true); vm.setDeleteVisible(true); vm.setReadOnlyVisible(false)
    }

    /**
     * The rename goes to the preset with configPresetId, then the bus announces the change.
     */
    private fun renameLabel(name: String) {
        labellingViewModel.renamePreset(name, configPresetId)
        MainBus.instance?.post(ItemUpdatedEvent())
    }

    /**
     * Applies a tap by result type. Plain items replace the node's selection once the limit is
     * reached; recipe, ingredient, size and container results go through applyRecipeSelection,
     * each with its own maximum; extras toggle a copy. Afterwards any change to a preset made on
     * this device switches the bars to the edited state.
     */
    override fun onRecipeItemSelected(recipeRoll: RecipeRoll?, recipeNode: RecipeNode, recipeItem: RecipeItem) {
        val vm = labellingViewModel
        vm.setCurrentRoll(recipeRoll)
        when (recipeItem) {
            is ItemResult -> {
                // Once the limit is reached the previous selection is replaced
                if (vm.getSelectionCount(recipeNode) >= vm.getMaxItemSelection())
                    // Every item in the node is reset to 0 before the tapped one is set to 1, so
                    // with a limit of 1 a new tap moves the selection.
                    recipeNode.items.forEach { it.recipeItem?.selection = 0f }
                recipeItem.selection = 1f
                recipeItem.item?.id?.let { recipeNode.selectedRecipeIds.add(it) }
                recipeItem.section = 1
                selectItem(recipeItem.item)
                labellingViewModel.refreshPrintOutput()
            }
            is ItemRecipeResult -> {
                // Item recipes use the view model's item limit and select the item behind the
                // recipe id.
                recipeRoll?.let { roll ->
                    vm.applyRecipeSelection(roll, recipeNode, recipeItem.itemAssignedRecipeId, recipeItem, vm.getMaxItemSelection())
                    selectItem(vm.getItemById(recipeItem.recipe?.id))
                    // The roll is updated only when the tap left the result selected.
                    if (recipeItem.selection != 0f)
                        vm.updateRecipeRoll(roll, recipeNode, recipeItem, null)
                }
                labellingViewModel.refreshPrintOutput()
            }
            is RecipeRecipeResult -> {
                // A node without a parent recipe gets a maximum of 0.
                val max = recipeNode.parentRecipe?.maxSelection?.toFloat() ?: 0f
                recipeRoll?.let { roll ->
                    vm.applyRecipeSelection(roll, recipeNode, recipeItem.recipe?.id, recipeItem, max)
                    // setSelection runs in a coroutine bound to the view's lifecycle, so it is
                    // cancelled if the view is destroyed first.
                    viewLifecycleOwner.lifecycleScope.launch {
                        labellingViewModel.setSelection(null)
                    }
                    if (recipeItem.selection != 0f) vm.updateRecipeRoll(roll, recipeNode, recipeItem, null)
                }
                labellingViewModel.refreshPrintOutput()
            }
            is RecipeIngredientResult -> {
                val max = recipeNode.parentRecipe?.maxSelection?.toFloat() ?: 0f
                recipeRoll?.let { roll ->
                    vm.applyRecipeSelection(roll, recipeNode, recipeItem.ingredient?.id, recipeItem, max)
                    vm.refreshPrintOutput()
                    viewLifecycleOwner.lifecycleScope.launch {
                        labellingViewModel.setSelection(null)
                    }
                }
                labellingViewModel.refreshPrintOutput()
            }
            is RecipeSizeResult -> {
                recipeRoll?.let { roll ->
                    vm.applyRecipeSelection(roll, recipeNode, recipeItem.size.id, recipeItem, vm.getMaxSizeSelection())
                    // The first positive size becomes the selected size when none is selected yet.
                    if (vm.getSelectedSizes().isEmpty() && recipeItem.selection > 0f)
                        vm.setSelectedSize(recipeItem.size.id)
                    vm.refreshNodeNutrition(roll, recipeNode, recipeItem)
                    viewLifecycleOwner.lifecycleScope.launch {
                        labellingViewModel.setSelection(null)
                    }
                }
                labellingViewModel.refreshPrintOutput()
            }
            is NomeExtraResult -> {
                // Extras need no roll; the report list is closed and the extras are reloaded
                // before the selection is cleared.
                vm.toggleExtraCopy(recipeItem, recipeItem.extra)
                dismissRollDialog()
                viewLifecycleOwner.lifecycleScope.launch {
                    labellingViewModel.updateExtras()
                    labellingViewModel.setSelection(null)
                }
            }
            is ScaleContainerResult -> {
                // Containers allow a single selection, so the maximum passed is 1.
                recipeRoll?.let { roll ->
                    vm.applyRecipeSelection(roll, recipeNode, recipeItem.scaleContainer.id, recipeItem, 1f)
                    if (recipeItem.selection != 0f)
                        vm.updateRecipeRoll(roll, recipeNode, recipeItem, null)
                }
            }
        }
        if (configPresetId != null && !presetMismatch) setPresetEditedMode()
    }

    override fun onCloseClicked() {
        printDialogListener?.onDialogClosed()
        dismiss()
    }

    /**
     * Choosing a price also counts as an edit of a preset made on this device.
     */
    fun onPriceSelected(priceResult: PriceResult) {
        labellingViewModel.setSelectedPrice(priceResult)
        if (configPresetId != null && !presetMismatch) setPresetEditedMode()
    }

    /**
     * Without an item no details screen opens.
     */
    fun onItemInfoClicked() {
        val item = nomeItem ?: return
        printDialogListener?.openItemDetails(item, tenantId, null)
    }

    fun onDeleteRollClicked(position: Int) {
        confirmDeleteRoll(position)
    }

    fun onRollSelected(position: Int) {
        labellingViewModel.setSelectedIndex(position)
    }

    override fun onPrintClicked() {
        printCurrentItem(false)
    }

    fun onClearClicked() {
        labellingViewModel.deselectAll()
    }

    /**
     * In auto-print mode the screen closes; otherwise both buttons disabled by finishPrintSetup
     * are enabled again.
     */
    fun onPrintCancelled() {
        if (isManagerOnly) {
            printDialogListener?.onDialogClosed()
            dismiss()
        } else {
            labellingViewModel.setPrintButtonEnabled(true)
            labellingViewModel.setPreviewButtonEnabled(true)
        }
    }

    /**
     * Logs the report id and printing time, then rebuilds the print through reprintBox.
     */
    fun onReprintItemClicked(printableBox: PrintableBox?) {
        val id = printableBox?.printReport?.id
        AppLogger.logScreenEvent("Reprint item clicked with date ${printableBox?.printingTime} | id = $id",
                ReprintAdapter::class.java.simpleName, "")
        reprintBox(printableBox)
    }

    /**
     * Offers the preset's current name, or null when no preset is found.
     */
    fun onSavePresetClicked() {
        showPresetNameDialog(labellingViewModel.findConfigPreset(configPresetId)?.name)
    }

    /**
     * Passed as the preview's close action; outside auto-print mode closing the preview leaves
     * this screen open.
     */
    fun closeIfAutoPrint() {
        if (isManagerOnly) {
            printDialogListener?.onDialogClosed()
            dismiss()
        }
    }

    // The nutrition panel of the item on screen (the activity's nutrition details show it).
    fun getNutritionalPanelId(): String? = nomeItem?.nutritionalPanelId

    // The activity asks for a manager: the switch-users list opens with managers only.
    fun showManagersOnly() {
        // Opens in the same mode as the long-click path, so a confirmed user resumes through
        // onActionConfirmed.
        switchUsersDialog = SwitchUsersDialog.create(SwitchUsersDialog.DialogMode.NORMAL, true, this)
        fragmentManager?.let { switchUsersDialog?.show(it, SwitchUsersDialog::class.simpleName) }
    }

    // After the session dialog closes, the label takes the session's operator name again.
    fun updateLabelInfoFromDialog() {
        context?.let { AppSharedPreferences.getInstance(it).setOperatorName(userInfo?.getSessionOperatorName() ?: "") }
        labellingViewModel.refreshPrintOutput()
    }

    /**
     * Stores the confirmed user's first and last name as the operator name, closes the list and
     * resumes the action that asked for a manager: the report list when isReprintActive is set,
     * otherwise a print in the current preview mode.
     */
    override fun onActionConfirmed(pin: String?, nomeUser: NomeUser?, serialNumber: String?, showManagersOnly: Boolean) {
        context?.let {
            AppSharedPreferences.getInstance(it).setOperatorName("${nomeUser?.firstName} ${nomeUser?.lastName}")
        }
        switchUsersDialog?.dismiss()
        if (isReprintActive) showReprintFlow() else printCurrentItem(labellingViewModel.isPreviewMode())
    }

    /**
     * A long press removes a selection: recipe and ingredient results go through removeSelection
     * with the parent recipe's maximum, and extras through removeExtra, after which the report
     * list closes and the extras reload.
     */
    override fun onRecipeItemLongClicked(recipeRoll: RecipeRoll?, recipeNode: RecipeNode, recipeItem: RecipeItem) {
        val vm = labellingViewModel
        vm.setCurrentRoll(recipeRoll)
        when (recipeItem) {
            is RecipeRecipeResult -> {
                val max = recipeNode.parentRecipe?.maxSelection?.toFloat() ?: 0f
                recipeRoll?.let { roll ->
                    vm.removeSelection(roll, recipeNode, recipeItem.recipe?.id, recipeItem, max)
                    viewLifecycleOwner.lifecycleScope.launch {
                        labellingViewModel.setSelection(null)
                    }
                    if (recipeItem.selection != 0f) vm.updateRecipeRoll(roll, recipeNode, recipeItem, null)
                }
                labellingViewModel.refreshPrintOutput()
            }
            is RecipeIngredientResult -> {
                val max = recipeNode.parentRecipe?.maxSelection?.toFloat() ?: 0f
                recipeRoll?.let { roll ->
                    vm.removeSelection(roll, recipeNode, recipeItem.ingredient?.id, recipeItem, max)
                    vm.refreshPrintOutput()
                    viewLifecycleOwner.lifecycleScope.launch {
                        labellingViewModel.setSelection(null)
                    }
                }
                labellingViewModel.refreshPrintOutput()
            }
            is NomeExtraResult -> {
                vm.removeExtra(recipeItem, recipeItem.extra, false)
                dismissRollDialog()
                viewLifecycleOwner.lifecycleScope.launch {
                    labellingViewModel.updateExtras()
                    labellingViewModel.setSelection(null)
                }
            }
            // Items, item recipes, sizes and containers have no minus action.
            else -> {}
        }
        if (configPresetId != null && !presetMismatch) setPresetEditedMode()
    }

    // Nothing to do when switching users is cancelled
    override fun onActionCancelled() {}

    fun onRenameClicked() {
        showItemNameDialog()
    }

    /**
     * Opens PrintActivity in printer-selection mode with the current box, or a new labeling box
     * when there is none. On a result the printer now set on printableBox is applied as a manual
     * choice. Without a template, or with no available printers, a dialog opens instead.
     */
    fun onChangePrinterClicked() {
        if (labelTemplate != null) {
            if (labellingViewModel.availablePrinters().isEmpty()) {
                showNoPrinterDialog()
            } else {
                val request = PrintRequest(PrintAction(),
                        printableBox ?: PrintRequest.createLabelingBox(),
                        printFlowRequestType = PrintAction2.SelectAPrinter)
                request.sizeMode = LabelSizeDialogFragment.MODE.CHANGE
                // Batch mode is requested when the box has multiple labels.
                request.batch = !request.originalBox.multipleLabels.isEmpty()
                PrintActivity.launch(SubWayApplication.getAppContext(), request, object : PrintCallback {
                    override fun onResult(printResult: PrintResult) {
                        applyPrinterSelection(printableBox?.printerDevice, true)
                    }
                })
            }
        } else showNoTemplateDialog()
    }

    /**
     * Keeps the preset's name, or saves with an empty name when the preset cannot be found.
     */
    fun onUpdatePresetClicked() {
        saveMenuItemFor(labellingViewModel.findConfigPreset(configPresetId)?.name ?: "")
    }

    /**
     * The no-allergens dialog opens only when both the ingredients and the secondary ingredients
     * are null or empty.
     */
    fun onAllergensClicked() {
        val vm = labellingViewModel
        if (vm.getIngredientsText().isNullOrEmpty() && vm.getSecondaryIngredients().isNullOrEmpty()) showNoAllergensDialog()
        else printDialogListener?.showIngredientsAndAllergens(vm.getIngredientsText(), vm.getSecondaryIngredients())
    }

    fun onDeletePresetClicked() {
        confirmDeletePreset()
    }

    fun onPreviewClicked() {
        printCurrentItem(true)
    }

    /**
     * Clearing a roll also counts as an edit of a preset made on this device.
     */
    fun onResetRollClicked(position: Int) {
        labellingViewModel.clearRoll(position, null)
        if (configPresetId != null && !presetMismatch) setPresetEditedMode()
    }

    /**
     * Timer details load only when the timers license is enabled and not marked comingSoon; a null
     * comingSoon counts as available.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val licenses = LicensingInfo.getLicenses(SubWayApplication.getAppContext())
        if (licenses?.timers?.enabled == true) {
            if (licenses.timers?.comingSoon != true)
                labellingViewModel.updateTimerDetails()
        }
    }

    /**
     * Throws ClassCastException while attaching if the activity lacks any of the three listener
     * interfaces, so the screen never opens without them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        printDialogListener = try {
            activity as PrintDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement KioskFragmentListener")
        }
        userSessionListener = try {
            activity as UserSessionListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement UserSessionListener")
        }
        scaleChangeListener = try {
            activity as ScaleChangeListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement ScaleChangeListener")
        }
    }

    /**
     * Picks a frameless mobile theme or a titleless tablet style, then creates the database, the
     * fragment-scoped LabellingViewModel and the session manager before any view code runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!SubWayApplication.isTablet)
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MobileAppTheme)
        else
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.UsersDialogFragment)
        appDatabase = AppDatabase.getAppDatabase(requireContext())
        labellingViewModel = ViewModelProvider(this, LabellingViewModelFactory(requireActivity().application))
                .get(LabellingViewModel::class.java)
        userInfo = context?.let { SessionManager(it) }
        // Without an inventory module briroBexViewModel stays null, and print blocks are
        // not shown.
        InventoryModuleProvider.getInventoryModule()?.let { module ->
            val viewModel: BriroBexPrintBlockingViewModel by viewModels(factoryProducer = InventoryViewModelFactory(module))
            // Reading the viewModels delegate here creates the instance now and keeps it in the
            // field.
            briroBexViewModel = viewModel
        }
    }

    /**
     * Tints the area around the dialog and pans the window instead of resizing it when the
     * keyboard opens.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val color = ContextCompat.getColor(requireContext(), R.color.dialog_outer_background)
        dialog.window?.setBackgroundDrawable(ColorDrawable(color))
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return dialog
    }

    /**
     * Reads the arguments and hands the menu id to the view model before building the UI. The
     * Compose tree gets this fragment as roll, event and click listener, in the tablet or the
     * mobile layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                               savedInstanceState: Bundle?): View? {
        nomeItem = arguments?.getParcelable(NOME_ITEM)
        menuId = arguments?.getString(MENU_ID)
        tenantId = arguments?.getString(TENANT_ID)
        categoryId = arguments?.getString(NOME_CATEGORY_ID)
        configPresetId = arguments?.getString(CONFIG_PRESET_ID)
        labellingViewModel.setMenuId(menuId)
        itemsList = arguments?.getParcelableArrayList(NOME_ITEM_LIST)
        return ComposeView(requireContext()).apply {
            setContent {
                if (SubWayApplication.isTablet)
                    RecipeTabletUI(
                        index = labellingViewModel.getSelectedIndex(),
                        labellingViewModel = labellingViewModel,
                        scaleViewModel = scaleViewModel,
                        scaleChangeListener = scaleChangeListener,
                        recipeRollListener = this@RecipeFragment,
                        rollEventListener = this@RecipeFragment,
                        recipeClickListener = this@RecipeFragment,
                    )
                else
                    RecipeMobileUI(
                        labellingViewModel = labellingViewModel,
                        index = labellingViewModel.getSelectedIndex(),
                        scaleViewModel = scaleViewModel,
                        recipeRollListener = this@RecipeFragment,
                        rollEventListener = this@RecipeFragment,
                        scaleChangeListener = scaleChangeListener,
                        recipeClickListener = this@RecipeFragment,
                    )
            }
        }
    }

    /**
     * Drops the activity listeners, database and view model references and disposes the bus
     * subscription; the LiveData observers use viewLifecycleOwner and need no removal here.
     */
    override fun onDestroy() {
        labelSizeState = null
        labelTemplate = null
        printDialogListener = null
        categoryId = null
        userSessionListener = null
        nomeItem = null
        briroBexViewModel = null
        disposables.dispose()
        appDatabase = null
        scaleChangeListener = null
        super.onDestroy()
    }

    /**
     * Runs each time the dialog starts and stretches its window to the full screen.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Sets things up in a fixed order: bus, print panel mode, bar state, LiveData observers, then
     * data loading, so the observers are attached before the loads they react to. Scale observers
     * and initialization follow, and a variable weight product with a known but disconnected scale
     * starts a connection behind a progress dialog.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerToBus()
        // A missing argument means the content is shown.
        val showDialogContent = arguments?.getBoolean(SHOW_DIALOG_CONTENT) ?: true

        val allowPanel = (AppSettings.getValueForKey("SETTINGS_ALLOW_PRINT_PANEL_TO_SHOW", context) as OptionSetFromPortalStatus).isEnabled

        // The panel stays off only when the setting forbids it and the caller also asked to hide
        // the content; for example, allowPanel false with showDialogContent true still turns it
        // on.
        if (!allowPanel && !showDialogContent) {
            isPrintPanelEnabled = false
        } else {
            isPrintPanelEnabled = true
            enableLabelEdit()
        }

        val ctx = context
        // No bar state is set for ingredients or without a presets configuration.
        if (ctx != null && AppSettings.hasPresetsConfiguration()) {
            if (nomeItem?.isIngredient != true) {
                if (configPresetId == null) {
                    setNewItemMode()
                } else {
                    val preset = labellingViewModel.findConfigPreset(configPresetId)
                    // A preset created on another device can't be edited here
                    if (DeviceIdentity.resolveSerialNumber(ctx) == preset?.serialNumber)
                        onPresetSaved()
                    else {
                        presetMismatch = true
                        setItemModeAfterSelect()
                    }
                }
            }
        }

        // A null template opens the no-template dialog, whose button closes the screen.
        labellingViewModel.getLabelTemplateLiveData().observe(viewLifecycleOwner) { template ->
            if (template != null) {
                labelTemplate = template
                labelSizeState = labellingViewModel.getLabelConfig()
                loadPrinterForLabelSize()
            } else {
                showNoTemplateDialog()
            }
        }

        // Until a template's config has arrived, each rolls update requests the template and
        // nutrition facts again.
        labellingViewModel.getRollsLiveData().observe(viewLifecycleOwner) { _ ->
            if (labelSizeState == null) syncItemToViewModel()
            if (!isPrintPanelEnabled) {
                // With the panel off, a roll update either prints at once in auto-print mode (an
                // item with nothing to choose: isSimpleItem) or falls back to the editable panel.
                if (labellingViewModel.isSimpleItem()) {
                    isManagerOnly = true
                    printCurrentItem(false)
                } else {
                    enableLabelEdit()
                }
            }
        }

        // With a scale enabled, the scale receives the roll's scale values and the roll itself.
        labellingViewModel.getCurrentRollLiveData().observe(viewLifecycleOwner) { roll ->
            if (scaleViewModel.isScaleEnabled() == true) {
                scaleViewModel.setScaleValues(labellingViewModel.getScaleValues())
                scaleViewModel.setRecipeRoll(roll!!)
            }
        }

        // Only LOADING hides the panel; ERROR shows it again with a toast, and every other state
        // just shows it.
        labellingViewModel.getLoadState().observe(viewLifecycleOwner) { state ->
            when (state) {
                LabellingViewModel.LoadState.LOADING -> disableEditMode()
                LabellingViewModel.LoadState.LOADED  -> enableEditMode()
                LabellingViewModel.LoadState.ERROR   -> {
                    enableEditMode()
                    Toast.makeText(context, getString(R.string.error_loading_shortcut), Toast.LENGTH_LONG).show()
                }
                else -> enableEditMode()
            }
        }

        // An item with a recipe loads either a fresh recipe or the saved preset. A simple item
        // loads its variants' roll (as NomeItem.getDataFromViewModel does: a recipe item gets its
        // recipe roll alone), its prices and the nutritional panel of the selected item, falling
        // back to the item's own panel.
        isParentItem = labellingViewModel.hasVariantParent(nomeItem?.variantParentId)
        // The item's own panel is used only while no item is selected after loadSimpleItem, so the
        // price and panel calls must come after it.
        if (isParentItem) {
            if (configPresetId == null) {
                labellingViewModel.addRollForItem(nomeItem, null, false, null)
            } else {
                labellingViewModel.setConfigPreset(nomeItem, configPresetId, null)
            }
        } else {
            labellingViewModel.loadVariants(nomeItem, null)
            labellingViewModel.loadSimpleItem(nomeItem, labellingViewModel.getRolls())
            labellingViewModel.getMenuItemPrice(menuId, labellingViewModel.getSelectedItem()?.id,
                    labellingViewModel.getSelectedItem()?.variantParentId)
            labellingViewModel.loadIngredientsAndAllergens(
                    if (labellingViewModel.getSelectedItem() != null) labellingViewModel.getSelectedItem()?.nutritionalPanelId
                    else nomeItem?.nutritionalPanelId)
        }

        // The preset id is given to the view model after the loads have started.
        labellingViewModel.setPresetId(configPresetId)

        // With no connected scale, the scale state resets and takes the new connection result; for
        // the connected scale's address its status string is updated. Success or failure ends the
        // connecting progress dialog, and the weight shows the noScaleConnected error key whenever
        // no scale is connected.
        scaleViewModel.getConnectionStatus()?.observe(viewLifecycleOwner) { state ->
            if (scaleViewModel.getScaleState().connectedScaleWithProperties == null) {
                scaleViewModel.resetScale()
                scaleViewModel.setConnected(state is ConnectionState.ConnectionSuccess)
            }
            val address = state.deviceAddress
            if (address == scaleViewModel.getScaleState().connectedScaleWithProperties?.scale?.deviceAddress) {
                scaleViewModel.getScaleState().connectedScaleWithProperties?.scale?.connectionStatus =
                        if (state is ConnectionState.ConnectionSuccess) "CONNECTED" else "DISCONNECTED"
                scaleViewModel.setConnected(state is ConnectionState.ConnectionSuccess)
            }
            if (state is ConnectionState.ConnectionSuccess || state is ConnectionState.ConnectionFail)
                ProgressDialogManager.getInstance().dismiss()
            scaleViewModel.updateWeight(errorKey = if (!scaleViewModel.isScaleConnected()) "noScaleConnected" else null)
        }

        scaleViewModel.initialize(nomeItem, labellingViewModel.getScaleValues(),
                labellingViewModel.getSelectedScaleContainer())

        // Readings count only from a connected scale; a null reading or a disconnected scale shows
        // the noScaleConnected error.
        scaleViewModel.getWeightReading()?.observe(viewLifecycleOwner) { reading ->
            if (reading != null) {
                val scale = scaleViewModel.getScaleState().connectedScaleWithProperties?.scale
                if (scale != null && scale.isConnected()) {
                    scaleViewModel.updateWeight(reading)
                    return@observe
                }
            }
            scaleViewModel.updateWeight(errorKey = "noScaleConnected")
        }

        // Clears old scale data first; the connected scale is preferred, otherwise the last used
        // one is tried.
        scaleViewModel.setScaleData(null)
        val scale = scaleViewModel.getScaleState().connectedScaleWithProperties?.scale
                ?: scaleViewModel.getLastUsedScale()
        if (scale != null) {
            // Variable weight products need a connected scale
            if (nomeItem?.variableWeightProduct == true && !scale.isConnected()) {
                ProgressDialogManager.getInstance().showDialog(childFragmentManager,
                        getString(R.string.str_connecting), false)
                scaleViewModel.connect(scale)
            }
        }
    }

    /**
     * A long click on print starts the reprint path, not a print.
     */
    override fun onPrintLongClicked() {
        handleLongClickPrint()
    }

    /**
     * Completing prints the timer label and closes the screen, subject to the session check in
     * completeProduction.
     */
    fun onCompleteClicked() {
        completeProduction()
    }

    fun onNutritionClicked() {
        val vm = labellingViewModel
        printDialogListener?.openNutritionDetails(vm.getSelectedSizes(), vm.getSelectedPrice()?.id,
                nomeItem?.variantParentName, vm.getPriceLabel())
    }

    // LabelEventHandler: the recipe bars' buttons handed to this screen's actions (the mobile More
    // menu's save, update and delete come as onCancelClicked, onEditClicked and onExportClicked).
    override fun onBackClicked() = onPreviewClicked()
    override fun onSaveClicked() = onSavePresetClicked()
    override fun onCancelClicked() = onSavePresetClicked()
    override fun onUpdateClicked() = onUpdatePresetClicked()
    override fun onEditClicked() = onUpdatePresetClicked()
    override fun onDeleteClicked() = onDeletePresetClicked()
    override fun onExportClicked() = onDeletePresetClicked()
    override fun onRefresh() = onRenameClicked()
    override fun onHowTosClicked() = onItemInfoClicked()
    override fun onShareClicked() = onAllergensClicked()
    // The timer icon (mobile: sort) prints the item's timer label, which starts its timer.
    override fun onStartTimerClicked() = labellingViewModel.printTimerLabel(userInfo?.getSessionOperatorName() ?: "", userInfo?.getUserId() ?: "")
    override fun onSortClicked() = onStartTimerClicked()
    // Neither has a button on this screen's bars.
    override fun onFilterClicked() {}
    override fun onSelectAll() {}

    // RecipeItemListener: the rolls by position - opened is selected, closed is reset, removed is deleted.
    override fun onItemOpened(position: Int) = onRollSelected(position)
    override fun onItemClosed(position: Int) = onResetRollClicked(position)
    override fun onItemRemoved(position: Int) = onDeleteRollClicked(position)

    // ReprintListener: the report picked for a reprint goes on the box, as ReprintDialogFragment does.
    override fun onReprintRequested(entity: PrintReportEntity, date: Date?) {
        // reprintBox reads this report as printReportForReprint and returns without sending when
        // it is missing.
        printableBox?.printReportForReprint = entity
        printableBox?.printingTime = date ?: Date()
        onReprintItemClicked(printableBox)
    }

    /**
     * Implemented by the host activity, as onAttach requires; the close paths of this class call
     * onDialogClosed, and the preview, details, nutrition, ingredients and block screens are
     * opened through it.
     */
    interface PrintDialogListener {
        fun showIngredientsAndAllergens(ingredients: String?, allergens: String?)
        fun openItemDetails(item: NomeItem?, tenantId: String?, media: NomeMedia?)
        fun showBriroBexBlock(storeConfig: StoreConfig?, briroBex: BriroBexReport?)
        fun openNutritionDetails(sizes: List<*>?, priceId: String?, variantParentName: String?, priceLabel: String?)
        fun printLabel(printableBox: PrintableBox?)
        fun showLabelPreview(mode: LabelPreviewDialogFragment.PrintMode, printableBox: PrintableBox?, labelName: String, printExtras: Boolean?, onClose: (() -> Unit)?)
        fun onDialogClosed()
    }
}
