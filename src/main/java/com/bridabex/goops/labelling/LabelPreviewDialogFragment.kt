package com.bridabex.goops.labelling

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.bridabex.goops.R
import com.bridabex.goops.entity.printer.PrinterResult.LabelBitmap
import com.bridabex.goops.labelling.layout.LabelPreviewMobile
import com.bridabex.goops.manager.PrinterManager
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.utilities.Utilities

/**
 * Full-screen preview of the labels of one printable box: the box is rendered through
 * PrinterManager.buildLabelBitmap, which also lists each label of the box (the item and, when the
 * add-ons print on a separate label, each add-on); a thumbnail shows that label, and the shown one
 * can be saved to the gallery. onPreviewDismiss runs when the preview closes.
 */
class LabelPreviewDialogFragment : DialogFragment() {

    /** Where the preview was opened from: the recipe's print dialog or a batch printing run. */
    enum class PrintMode { PRINT_DIALOG, BATCH_PRINTING }

    private var mode: PrintMode = PrintMode.PRINT_DIALOG
    private var printableBox: PrintableBox? = null
    private var itemName: String = ""
    private var printAddonsOnASeparateLabel: Boolean? = null
    private var primaryPrice: String? = null
    private var onPreviewDismiss: (() -> Unit)? = null

    companion object {
        fun create(
            mode: PrintMode,
            printableBox: PrintableBox?,
            itemName: String,
            printAddonsOnASeparateLabel: Boolean?,
            onPreviewDismiss: (() -> Unit)? = null,
            primaryPrice: String? = null
        ): LabelPreviewDialogFragment = LabelPreviewDialogFragment().apply {
            this.mode = mode
            this.printableBox = printableBox
            this.itemName = itemName
            this.printAddonsOnASeparateLabel = printAddonsOnASeparateLabel
            this.onPreviewDismiss = onPreviewDismiss
            this.primaryPrice = primaryPrice
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val box = printableBox
        if (box == null) {
            dismissAllowingStateLoss()
            return View(requireContext())
        }
        box.previewResult.bitmaps.clear()
        val rendered = PrinterManager(requireContext()).buildLabelBitmap(box)
        val labels: List<LabelBitmap> = if (printAddonsOnASeparateLabel == true) {
            box.previewResult.bitmaps
        } else {
            box.previewResult.bitmaps.take(1)
        }
        return ComposeView(requireContext()).apply {
            setContent {
                var shown by remember { mutableStateOf(labels.firstOrNull()) }
                val bitmap = shown?.bitmap ?: rendered
                if (bitmap != null) {
                    LabelPreviewMobile(
                        onCancelClicked = { dismiss() },
                        onSaveClicked = {
                            if (Utilities.saveBitmapToGallery(context, bitmap)) {
                                Toast.makeText(context, getString(R.string.saved_to_gallery), Toast.LENGTH_SHORT).show()
                            }
                        },
                        previewBitmap = bitmap,
                        currentSelectionString = "${labels.indexOf(shown) + 1}/${labels.size.coerceAtLeast(1)}",
                        labelsCountString = getString(R.string.label_preview_number_of_labels) + ": " + box.copies,
                        currentLabelFormat = listOfNotNull(box.labelSizeResult?.toStringOnlyName(), primaryPrice).joinToString(" "),
                        itemName = itemName,
                        onPrintClicked = {},
                        // Nothing prints from here: false would lay the printing spinner over the label.
                        printEnabled = true,
                        showPrint = false,
                        previewBitmaps = labels,
                        onPreviewBitmapListClicked = { shown = it }
                    )
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onPreviewDismiss?.invoke()
    }
}

/**
 * The print flow's fill-at-print-time step: one field per label field the user fills for the
 * current item; OK writes the values into its template and continues the print, Cancel stops it.
 * Reads the FillUserInputViewModel that PrintActivity created before showing it.
 */
class FillAtPrintTimeDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
        val viewModel = androidx.lifecycle.ViewModelProvider(requireActivity())[com.bridabex.goops.printflow.viewmodel.FillUserInputViewModel::class.java]
        val items = viewModel.collectUniqueInputItems(viewModel.currentPrintableItemsList[viewModel.currentItemIndex])
        val layout = layoutInflater.inflate(com.bridabex.goops.LayoutIds.fragment_fill_at_print_time, null) as android.widget.LinearLayout
        val fields = items.map { item ->
            android.widget.EditText(requireContext()).apply {
                hint = item.placeHolder ?: item.key
                setText(item.value)
                layout.addView(this)
            }
        }
        return androidx.appcompat.app.AlertDialog.Builder(requireContext())
            .setView(layout)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                items.zip(fields).forEach { (item, field) -> item.value = field.text.toString() }
                viewModel.continuePrint()
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> viewModel.cancel() }
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        androidx.lifecycle.ViewModelProvider(requireActivity())[com.bridabex.goops.printflow.viewmodel.FillUserInputViewModel::class.java].cancel()
    }

    companion object {
        fun newInstance() = FillAtPrintTimeDialog()
    }
}
