/*
 * A dialog fragment for creating, editing or viewing a timer template, with its form widgets bound
 * to a TimerTemplateEditViewModel; it fills the whole screen on phones. onCreateView picks the
 * title and the view model factory from the fragment arguments and looks up every widget, and
 * onViewCreated then attaches the listeners and observers. Each user edit is pushed straight into
 * the view model. When the template LiveData emits, showPreviewValues and applyTemplateToViews
 * write the template back into the widgets and lock fields for brand or pinned templates. Label
 * printing controls and their warnings appear only when both label flags hold, and the warning
 * text passes through the view model's pendingName.
 */
package com.bridabex.goops.views.fragments.timers

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.print.PrintCallback
import app.print.PrintResult
import app.print.model.PrintAction
import app.print.model.PrintAction2
import app.print.model.PrintRequest
import app.resources.ColorIds
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StringResources2
import com.bridabex.goops.StyleIds
import com.bridabex.goops.database.entity.PrintingBehavior
import com.bridabex.goops.database.entity.Timer
import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.database.entity.isABrandTemplate
import com.bridabex.goops.database.entity.toVariationMode
import com.bridabex.goops.database.kiosk.NomeLabelTemplate
import com.bridabex.goops.database.kiosk.hasMenuItemField
import com.bridabex.goops.entity.TimerInfo
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.printflow.activity.PrintActivity
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.DurationPicker
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.ViewModelFactories
import com.bridabex.goops.viewmodel.TimerTemplateEditViewModel
import com.bridabex.goops.views.fragments.LabelPreviewDialogFragment2
import java.util.Calendar
import java.util.Date
import java.util.UUID
import tooltip.Tooltip
import tooltip.TooltipController
import math.ViewHelper

class TimerTemplateDialog : DialogFragment() {
    /**
     * Argument keys read in onCreateView. A missing or empty template id means a new template. A
     * non-empty brand template id, with AppSettings.isSettingEnabled on, switches the title to
     * view_template and shows viewOnlyLayout.
     */
    companion object {
        const val TEMPLATE_ID_ARG_KEY = "templateId"
        const val BRAND_TEMPLATE_ID_ARG_KEY = "brandTemplateId"
        const val TEMPLATE_IS_PINNED_ARG_KEY = "isPinned"
    }

    // ---------------------------------------------------------------------------------------------
    // region ====== Properties ======
    // ---------------------------------------------------------------------------------------------

    private var nameEditText: EditText? = null
    private var endMessageEditText: EditText? = null
    private var allowDecreaseSwitch: SwitchCompat? = null
    private var allowIncreaseSwitch: SwitchCompat? = null
    private var notifyAllDevicesSwitch: SwitchCompat? = null
    private var printLabelSwitch: SwitchCompat? = null
    private var warningIcon: ImageView? = null
    private var previewButtonLayout: LinearLayout? = null
    private var durationPicker: DurationPicker? = null
    private var printRadioGroup: RadioGroup? = null
    private var printAtStartRadio: RadioButton? = null
    private var printAtEndRadio: RadioButton? = null
    private var labelSpinner: Spinner? = null
    private var dropdownIcon: ImageView? = null
    private var selectLabelLayout: ConstraintLayout? = null
    private var summaryExpiryTextView: TextView? = null
    private var tooltipController: TooltipController? = null
    private var warningTooltipAnchor: View? = null
    private var warningPrintLabelAnchor: View? = null
    private var titleTextView: TextView? = null
    private var cancelButton: Button? = null
    private var commitButton: Button? = null
    private var dialogLayout: ConstraintLayout? = null
    private var viewOnlyLayout: LinearLayout? = null
    private var warningPrintLabelIcon: ImageView? = null
    /**
     * End time of a timer that would start now with the current template duration. It is
     * recomputed on every template emission and becomes the end date of the tablet preview timer.
     */
    private var endDate = Date()
    private var scrollView: ScrollView? = null

    private var titleResId: Int? = null
    private lateinit var timerTemplateViewModel: TimerTemplateEditViewModel
    /**
     * Captured once when the fragment is constructed. It decides between tooltips and alert
     * dialogs, the window setup, and whether the preview button is shown.
     */
    private val isTablet = SubWayApplication.isTablet

    /**
     * Evaluated once at construction. It gates the spinner setup and the label section toggling in
     * onPrintLabelToggled, while showPreviewValues re-reads the same two flags each time it runs.
     */
    private val labelPrintingEnabled = AppFlavor.hasStoredSubwayValue() && AppSettings.isSettingEnabled

    // endregion

    // ---------------------------------------------------------------------------------------------
    // region ====== Focus and Click Handling ======
    // ---------------------------------------------------------------------------------------------

    private fun onScrollTouch(view: View, v: View, event: MotionEvent): Boolean {
        // Any touch on the scroll area closes an open tooltip and the keyboard; returning false
        // leaves the event to normal scrolling and clicks.
        tooltipController?.dismiss()
        Utilities.hideSoftInput(requireContext(), view)
        return false
    }

    private fun onDecorTouch(view: View, v: View, event: MotionEvent): Boolean {
        // Same as the scroll handler but for the window decor, which also receives outside touches
        // because of the window flags set in onViewCreated; false keeps the touch unconsumed.
        tooltipController?.dismiss()
        Utilities.hideSoftInput(requireContext(), view)
        return false
    }

    private fun onCancelClicked(view: View) {
        AppLogger.logScreenEvent(
            "Click on Cancel button [cancelButton]",
            TimerTemplateDialog::class.java.simpleName,
            ""
        )
        // No save happens on cancel; edits already pushed into the view model are simply dropped
        // with the dialog.
        dismiss()
    }

    private fun onCommitClicked(view: View) {
        AppLogger.logScreenEvent("Click on Commit button [commitButton] - Creating new timer template",
            TimerTemplateDialog::class.java.simpleName,
            ""
        )
        // The dialog is not closed here: the outcome arrives through the errors observer in
        // observeTemplate, which dismisses on an empty error list and shows an alert otherwise.
        timerTemplateViewModel.save()
    }

    // endregion


    // ---------------------------------------------------------------------------------------------
    // region ====== Subway Print Label logic ======
    // ---------------------------------------------------------------------------------------------

    private class LabelSpinnerListener(
        private val context: Context,
        private val list: List<NomeLabelTemplate>,
        private val dialog: TimerTemplateDialog
    ): AdapterView.OnItemSelectedListener {

        /**
         * Recolors the shown item to black, then stores the chosen label in the view model and
         * refreshes the menu item warning using the view model's updated labelData.
         */
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            (view as? TextView)?.setTextColor(ContextCompat.getColor(context, ColorIds.black))

            // The guard skips positions outside the captured list, so the listener never indexes
            // past the labels it was built with.
            if (position < list.size) {
                dialog.timerTemplateViewModel.setLabelTemplate(list[position])
                val template: TimerTemplate? = dialog.timerTemplateViewModel.templateData.value
                dialog.updateLabelPreview(template, dialog.timerTemplateViewModel.labelData.value)
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            // Nothing to do
        }

    }

    private fun onPrintAtChanged(radioGroup: RadioGroup, checkedId: Int) {
        // Ids other than the two radios are ignored. printRadioGroup.check in applyTemplateToViews
        // also lands here, so restoring a template writes its printing behavior back into the view
        // model.
        when (checkedId) {
            printAtStartRadio?.id -> timerTemplateViewModel.setPrintingBehavior(PrintingBehavior.AtStart)
            printAtEndRadio?.id -> timerTemplateViewModel.setPrintingBehavior(PrintingBehavior.AtEnd)
        }
    }

    private fun setupLabelSpinner() {
        // Without label printing the spinner keeps no adapter or listener at all.
        if (!labelPrintingEnabled) return

        val context = context ?: return

        val labels = timerTemplateViewModel.getLabelTemplates()

        // The adapter shows label names only; positions match the labels list, which is why the
        // listener maps a position straight back to a NomeLabelTemplate.
        val adapter = ArrayAdapter(
            SubWayApplication.appContext,
            android.R.layout.simple_spinner_dropdown_item,
            labels.map { it.name }
        )

        adapter.setDropDownViewResource(LayoutIds.timers_labes_printer_item_result)

        labelSpinner?.adapter = adapter

        // Finds the label the template already points to. If the template has no label id, or its
        // id is not in the list, the index is -1 and the spinner keeps its default position.
        val index = labels.indexOfFirst { it.id == timerTemplateViewModel.templateData.value?.labelTemplateId }

        if (index != -1)
            labelSpinner?.setSelection(index)

        // The listener is attached after the initial setSelection and holds the same list
        // instance, so its positions stay aligned with the adapter.
        labelSpinner?.onItemSelectedListener = LabelSpinnerListener(context, labels, this)
    }

    private fun showLabelWarning(anchor: View?) {
        val context = context ?: return

        // pendingName carries the warning text; when it is null there is nothing to warn about and
        // no tooltip or alert is shown.
        val message = timerTemplateViewModel.pendingName ?: return

        // Tablets show an anchored tooltip inside dialogLayout, and phones show a modal alert with
        // the same message instead.
        if (isTablet) {
            val layout = dialogLayout ?: return

            if (anchor != null) {
                val tooltip = Tooltip.Builder(context, anchor, layout, message, 1)

                tooltip.setMaxWidth(100f)
                tooltip.setPosition(1)

                tooltip.setBackgroundColor(
                    ContextCompat.getColor(context, ColorResourceIds.dialog_background)
                )

                tooltip.setTextAppearance(
                    StyleIds.timerTemplateLabelWarningTooltipTextAppearance
                )

                // tooltipController is created in onCreateView, so before that point this call
                // does nothing.
                tooltipController?.let {
                    it.show(tooltip.build())
                }
            }
        } else {
            val dialog = AlertDialog.Builder(context, StyleIds.MaterialAlertDialogStyle)
                .setTitle(
                    context.getString(StringResources2.timers_label_issue_warning_title)
                )
                .setMessage(message)
                .setPositiveButton(
                    context.getString(StringResources2.ok)
                ) { dialog, which ->
                    onWarningDismissed(dialog, which)
                }.create()

            dialog.show()
        }
    }

    /**
     * Required by the positive button callback; the alert closes itself on the click.
     */
    private fun onWarningDismissed(dialog: DialogInterface, which: Int) {
        // Nothing to do
    }

    private fun showAnchoredTooltip(
        anchor: View?,
        waitForLayout: Boolean = false
    ) {
        // On tablets a deferred tooltip waits for the next layout pass, so the anchor has a
        // measured position. On phones waitForLayout is ignored and the alert shows at once.
        if (waitForLayout && isTablet) {
            anchor?.viewTreeObserver?.addOnGlobalLayoutListener(
                AnchorLayoutListener(anchor, this)
            )
        } else {
            showLabelWarning(anchor)
        }
    }

    private fun observeTemplate() {
        if (isTablet) {
            // The preview button exists only on tablets. It renders the template as a label
            // through the print flow and shows the resulting bitmap.
            previewButtonLayout?.let { btn ->
                ViewHelper.onClick(btn) preview@ { v ->
                    val timerTemplate = timerTemplateViewModel.templateData.value ?: return@preview
                    // A throwaway timer that is never saved: a random id, the typed name or null
                    // when blank (e.g. "  " gives null), start now, and the end computed from the
                    // template duration.
                    val tempTimer = Timer().apply {
                        id = UUID.randomUUID().toString()
                        val nameEditText = nameEditText?.text.toString()
                        displayName = nameEditText.ifBlank { null }
                        startDate = Date()
                        endDate = this@TimerTemplateDialog.endDate
                    }

                    val timerInfo = TimerInfo(tempTimer, timerTemplate)
                    val printBox = SubWayApplication.printManager.getPrintableBox(
                        timerInfo,
                        true
                    )

                    val request = PrintRequest(
                        PrintAction(),
                        printBox,
                        PrintRequest.RequestOrigin.Timers,
                        PrintAction2.Print
                    ).apply {
                        // The request is marked paused before launch; the callback below only acts
                        // when the result carries a bitmap.
                        paused = true
                    }

                    PrintActivity.launch(
                            SubWayApplication.appContext,
                            request,
                            object : PrintCallback {
                            override fun onResult(result: PrintResult) {
                                result.bitmap?.let { previewBitmap ->
                                    showPreviewDialog(timerInfo, previewBitmap)
                                }
                            }
                        }
                    )
                }
            }
        }

        // Observers registered with this fragment get values only once it is started. By then the
        // widget listeners set later in onViewCreated are attached, so values written into widgets
        // here flow back through those listeners.
        timerTemplateViewModel.errors.observe(this, FunctionObserver { errors ->
            val pendingErrors = errors?.take()
                    ?: return@FunctionObserver

            // An empty error list after save means success and closes the dialog.
            if (pendingErrors.isEmpty()) {
                dismiss()
            } else {
                // Messages are joined one per line, each followed by a newline; e.g. errors "Name
                // required" and "Duration too short" give "Name required\nDuration too short\n".
                val errorMessages = pendingErrors.fold("") { acc, e ->
                    acc + "${e.message}\n"
                }

                val dialog = AlertDialog
                    .Builder(requireContext(), StyleIds.MaterialAlertDialogStyle)
                    .setTitle(requireContext().getString(StringResources2.timer_template_validation_title))
                    .setMessage(errorMessages)
                    .setPositiveButton(requireContext().getString(StringResources2.ok)) { dialog, which ->
                        dismissWarning(dialog, which)
                    }.create()

                dialog.show()
            }
        })

        timerTemplateViewModel.templateData.observe(this, FunctionObserver { template ->
            template?.let { t ->
                // Update UI to display template data

                Calendar.getInstance().let {
                    // Duration is in seconds here; e.g. a duration of 90 at 10:00:00 gives an
                    // endDate of 10:01:30.
                    it.add(Calendar.SECOND, t.duration)

                    endDate = it.time
                }

                // Writing values into the widgets triggers their listeners, which push the same
                // values back into the view model.
                showPreviewValues(t)
            }
        })
    }

    /**
     * Callback for the validation alert's OK button; the alert dismisses itself.
     */
    private fun dismissWarning(dialog: DialogInterface, which: Int) {
        // Nothing to do
    }

    private fun showPreviewValues(template: TimerTemplate) {
        nameEditText?.setText(template.templateNameLocalized)
        endMessageEditText?.setText(template.endActionMessageLocalized)
        // Setting the duration here does not go through onTimeChangedListener in the shown code,
        // so only the picker display is updated.
        durationPicker?.duration = template.duration

        notifyAllDevicesSwitch?.isChecked = template.notifyOnAllDevices
        // A missing lockingActionAllowed counts as not allowed, since only an explicit true checks
        // the switch.
        allowDecreaseSwitch?.isChecked = template.lockingActionAllowed?.allowTimeDecrease  == true
        allowIncreaseSwitch?.isChecked = template.lockingActionAllowed?.allowTimeIncrease  == true

        val isBrandTemplate = template.isABrandTemplate

        // Brand templates lock the duration variation switches unconditionally. The setting flag
        // additionally disables the end message and notify switch, dims the name and end message,
        // and hides the commit button.
        if (isBrandTemplate) {
            if (AppSettings.isSettingEnabled) {
                endMessageEditText?.isEnabled = false
                notifyAllDevicesSwitch?.isEnabled = false
                nameEditText?.alpha = 0.5f
                endMessageEditText?.alpha = 0.5f
                commitButton?.visibility = View.GONE
            }

            // Pinned brand templates also lock the name, but only while the setting is on;
            // isPinned null counts as not pinned.
            if (template.isPinned == true && AppSettings.isSettingEnabled) {
                nameEditText?.isEnabled = false
            }

            allowDecreaseSwitch?.isEnabled = false
            allowIncreaseSwitch?.isEnabled = false

            // With the setting off, the picker mode comes from the template's locking rules. If
            // there are no rules, or they map to null, the picker keeps its current mode.
            if (AppSettings.isSettingEnabled) {
                durationPicker?.variationMode = DurationPicker.VariationMode.NONE
            } else {
                template.lockingActionAllowed?.let { la ->
                    val variationMode = la.toVariationMode()

                    variationMode?.let {
                        durationPicker?.variationMode = variationMode
                    }
                }
            }
        } else {
            if (AppFlavor.hasStoredSubwayValue() && AppSettings.isSettingEnabled) {
                if (template.printLabelByDefault) {
                    // Mutates the template object in place: a template set to print by default but
                    // lacking a label gets the first available label, or has printing turned off
                    // when no labels exist.
                    if (template.labelTemplateId.isNullOrEmpty()) {
                        val labels = timerTemplateViewModel.getLabelTemplates()

                        if (labels.isNotEmpty()) {
                            template.labelTemplateId = labels.first().id
                        } else {
                            template.printLabelByDefault = false
                        }
                    }
                }
            }

            // A pinned copy of a brand template (non-brand, with brandTemplateId set) gets the
            // same duration locks as a brand one; every other template allows both increase and
            // decrease.
            if (template.isPinned == true && template.brandTemplateId != null) {
                allowDecreaseSwitch?.isEnabled = false
                allowIncreaseSwitch?.isEnabled = false
                durationPicker?.variationMode = DurationPicker.VariationMode.NONE
            } else {
                durationPicker?.variationMode = DurationPicker.VariationMode.INCREASE_AND_DECREASE
            }
        }

        applyTemplateToViews(
            template,
            timerTemplateViewModel.getLabelTemplates(),
            AppFlavor.hasStoredSubwayValue(),
            AppSettings.isSettingEnabled
        )
    }

    private fun applyTemplateToViews(
        template: TimerTemplate,
        labelTemplates: List<NomeLabelTemplate>,
        isSubwayApp: Boolean,
        printingEnabled: Boolean
    ) {
        // Both the flavor check and the setting flag must hold for any label UI to be driven from
        // here.
        val showLabelFeatures = isSubwayApp && printingEnabled

        if (showLabelFeatures) {
            // With label features on, print-by-default is shown only if at least one label exists;
            // without them the template flag is shown as is.
            printLabelSwitch?.isChecked = template.printLabelByDefault && labelTemplates.isNotEmpty()
        } else {
            printLabelSwitch?.isChecked = template.printLabelByDefault
        }

        // Checking a radio fires onPrintAtChanged, which stores the same behavior back in the view
        // model; a null or other behavior leaves the group unchanged.
        when (template.printingBehavior) {
            PrintingBehavior.AtStart -> printRadioGroup?.check(ResourceIds.radio_print_at_start)
            PrintingBehavior.AtEnd -> printRadioGroup?.check(ResourceIds.radio_print_at_end)
            else -> {}
        }

        // Brand templates make the whole print section read-only and dimmed, and the label warning
        // branch below is skipped for them.
        if (template.isABrandTemplate) {
            printLabelSwitch?.isEnabled = false
            printAtStartRadio?.isEnabled = false
            printAtEndRadio?.isEnabled = false
            printRadioGroup?.alpha = 0.5f
            labelSpinner?.isEnabled = false
            labelSpinner?.alpha = 0.5f
            dropdownIcon?.alpha = 0.5f
        } else if (showLabelFeatures) {
            // This overrides the earlier check: the switch is on only when the template's label id
            // matches a known label. E.g. id "L2" with labels L1 and L2 gives checked, while id
            // "L9" gives unchecked.
            printLabelSwitch?.isEnabled = labelTemplates.isNotEmpty()
            printLabelSwitch?.isChecked = !template.labelTemplateId.isNullOrEmpty()
                    && labelTemplates.any { it.id == template.labelTemplateId }

            if (labelTemplates.isNotEmpty()) {
                warningPrintLabelIcon?.visibility = View.GONE
                timerTemplateViewModel.pendingName = null
            } else {
                warningPrintLabelIcon?.visibility = View.VISIBLE
                timerTemplateViewModel.pendingName = resources.getString(
                    StringResources2.no_label_designs_available
                )
                showAnchoredTooltip(warningPrintLabelAnchor, true)
            }
        }

        // The label selector is revealed only for a checked switch with label features on and
        // labels available, and the menu item warning is then recomputed.
        if (printLabelSwitch?.isChecked == true && showLabelFeatures && labelTemplates.isNotEmpty()) {
            selectLabelLayout?.visibility = View.VISIBLE
            updateLabelPreview(template, timerTemplateViewModel.labelData.value)
        }

        warningPrintLabelIcon?.let {
            // Keeps the icon state decided above when label features are on; otherwise the icon is
            // always hidden.
            it.visibility = if (showLabelFeatures) { it.visibility } else { View.GONE }
        }
    }

    private fun updateLabelPreview(
        template: TimerTemplate?,
        label: NomeLabelTemplate?
    ) {
        // Warnings apply only to labels that contain a menu item field. A null label, or one
        // without that field, clears any warning.
        if (label != null && label.hasMenuItemField()) {
            if (template != null && template.isABrandTemplate) {
                // For brand templates the warning is cleared when the view model reports a brand
                // template, and otherwise asks for a menu item link. Non-brand templates always
                // get the create-from-portal message.
                if (timerTemplateViewModel.hasBrandTemplate()) {
                    hideWarning()
                } else {
                    warningIcon?.visibility = View.VISIBLE

                    timerTemplateViewModel.pendingName = resources.getString(
                        StringResources2.link_menu_item_from_portal
                    )

                    showAnchoredTooltip(warningTooltipAnchor, true)
                }
            } else {
                warningIcon?.visibility = View.VISIBLE

                timerTemplateViewModel.pendingName = resources.getString(
                    StringResources2.create_timer_template_from_portal
                )

                showAnchoredTooltip(warningTooltipAnchor, true)
            }
        } else {
            hideWarning()
        }
    }

    /**
     * One-shot layout listener: it removes itself on the first callback, so the tooltip is shown
     * once per request and not on every later layout.
     */
    private class AnchorLayoutListener(
        private val anchor: View,
        private val dialog: TimerTemplateDialog
    ): ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            anchor.viewTreeObserver?.removeOnGlobalLayoutListener(this)

            dialog.showLabelWarning(anchor)
        }
    }

    /**
     * Adapts a Kotlin lambda to a LiveData Observer so observeTemplate can pass plain blocks.
     */
    private class FunctionObserver<T>(
        val function: (T) -> Unit
    ) : Observer<T> {

        override fun onChanged(t: T) {
            function(t)
        }
    }

    /**
     * Clears all three pieces of warning state together, so showLabelWarning cannot later show a
     * stale message.
     */
    private fun hideWarning() {
        warningIcon?.visibility = View.GONE
        timerTemplateViewModel.pendingName = null
        tooltipController?.dismiss()
    }

    /**
     * Adjusts the window before the dialog content is set, which requestFeature needs since a
     * window feature cannot be requested after content is added.
     */
    private fun configureDialogWindow(view: Dialog): Dialog {
        val window = view.window
        val params = window?.attributes

        if (!isTablet) {
            // Phones get the fast dialog animation style, written back through the window
            // attributes.
            params?.windowAnimations = StyleIds.FastDialogAnimation

            params?.let {
                view.window?.attributes = it
            }
            // This makes the phone dialog full screen with no title and no dimming
            // behind it.
            view.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            view.window?.requestFeature(Window.FEATURE_NO_TITLE)

            view.window?.setDimAmount(0f)
        } else {
            // Tablets get a transparent window background so only the inflated layout is drawn.
            // Pan mode shifts the window to keep the focused field visible instead of resizing it.
            view.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            view.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }

        return view
    }

    private fun showPreviewDialog(timerInfo: TimerInfo, previewBitmap: Bitmap?) {
        // The label preview is titled with the timer's name or an empty string; without a fragment
        // manager nothing is shown.
        LabelPreviewDialogFragment2.createWithTitle(
            timerInfo.name ?: "",
            previewBitmap
        ).show(
            fragmentManager ?: return,
            null
        )
    }

    private fun onWarningIconClick(view: View) {
        // Tapping an icon re-shows its current warning immediately, without waiting for layout.
        showAnchoredTooltip(warningTooltipAnchor)
    }

    private fun onWarningPrintLabelClick(view: View) {
        showAnchoredTooltip(warningPrintLabelAnchor)
    }

    private fun onPrintLabelToggled(buttonView: CompoundButton, isChecked: Boolean) {
        // The view model is updated before anything else, so updateLabelPreview below reads the
        // new state.
        timerTemplateViewModel.setPrintLabelByDefault(isChecked)

        val checkContent = "Print Label is " +
                (if (isChecked) "enabled" else "disabled")

        AppLogger.logScreenEvent(
            checkContent,
            TimerTemplateDialog::class.java.simpleName,
            ""
        )

        // The label selector and the menu item warning follow the switch only when label printing
        // is enabled; turning the switch off also dismisses any open warning.
        if (labelPrintingEnabled) {
            selectLabelLayout?.visibility = if (isChecked) View.VISIBLE else View.GONE

            if (isChecked) {
                val template = timerTemplateViewModel.templateData.value

                updateLabelPreview(
                    template, timerTemplateViewModel.labelData.value
                )
            } else {
                hideWarning()
            }
        }


        // The start and end radios are usable only while printing is on, and their group is dimmed
        // to half alpha when off.
        if (!isChecked) {
            printAtStartRadio?.isEnabled = false
            printAtEndRadio?.isEnabled = false

            printRadioGroup?.alpha = 0.5f
        } else {
            printAtStartRadio?.isEnabled = true
            printAtEndRadio?.isEnabled = true

            printRadioGroup?.alpha = 1f
        }
    }


    private fun onAllowDecreaseToggled(buttonView: CompoundButton, isChecked: Boolean) {
        // Each toggle writes to the view model and logs the new state; the same path runs when
        // showPreviewValues sets the switch.
        timerTemplateViewModel.setDecreaseAllowed(isChecked)

        val checkContent = "Timer " +
                (if (isChecked) "Allow" else "Forbid") +
                " duration decrease"

        AppLogger.logScreenEvent(
            checkContent,
            TimerTemplateDialog::class.java.simpleName,
            ""
        )
    }

    private fun onAllowIncreaseToggled(buttonView: CompoundButton, isChecked: Boolean) {
        // Same as the decrease toggle, for increases.
        timerTemplateViewModel.setIncreaseAllowed(isChecked)

        val checkContent = (if (isChecked) "Allow" else "Forbid") + " duration increase"

        AppLogger.logScreenEvent(
            checkContent,
            TimerTemplateDialog::class.java.simpleName,
            ""
        )
    }

    // endregion

    private fun onNotifyToggled(buttonView: CompoundButton, isChecked: Boolean) {
        // Stores the flag in the view model and logs which way it was set.
        timerTemplateViewModel.setNotifyOnAllDevices(isChecked)

        AppLogger.logScreenEvent(if (isChecked) {
                "Notify On All Devices"
            } else {
                "Don't notify On All Devices"
            },
            TimerTemplateDialog::class.java.simpleName,
            ""
        )
    }



    // ---------------------------------------------------------------------------------------------
    // region ====== Lifecycle ======
    // ---------------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Phones use a title-less full-screen theme. setStyle must run here, before onCreateDialog
        // builds the dialog, to take effect.
        if (!SubWayApplication.isTablet) {
            setStyle(STYLE_NO_TITLE, StyleIds.MobileAppTheme)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)

        // The base dialog is built first, then its window is adjusted before the fragment's view
        // is attached.
        return configureDialogWindow(dialog)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val templateIdentifier: String? = arguments?.getString(TEMPLATE_ID_ARG_KEY)
        val brandTemplateId = arguments?.getString(BRAND_TEMPLATE_ID_ARG_KEY)

        // Title choice: no id gives new_template; an id plus a brand id with the setting on gives
        // view_template; any other id gives edit_template.
        titleResId = when {
            templateIdentifier.isNullOrEmpty() -> StringResources2.new_template

            !brandTemplateId.isNullOrEmpty()
                    && AppSettings.isSettingEnabled -> StringResources2.view_template

            else -> StringResources2.edit_template
        }

        val context = requireContext()

        // A template id loads that template through its own factory; otherwise a factory for a
        // blank template is used.
        val factory = when {
            templateIdentifier != null -> ViewModelFactories
                    .createTemplateFactoryForId(context, templateIdentifier)

            else -> ViewModelFactories.createTimerTemplateFactory(context)
        }

        // Scoped to this fragment, so the same view model instance survives configuration changes
        // while the dialog lives.
        timerTemplateViewModel = ViewModelProvider(this, factory)
            .get(TimerTemplateEditViewModel::class.java)

        val rootView: View = inflater.inflate(
            LayoutIds.timer_template_add_edit,
            container, false)

        labelSpinner = rootView.findViewById(ResourceIds.labelSpinner)
        dropdownIcon = rootView.findViewById(ResourceIds.dropdown_icon)
        selectLabelLayout = rootView.findViewById(ResourceIds.selectLabelLayout)
        printRadioGroup = rootView.findViewById(ResourceIds.printAtStartAtEndRadioGroup)
        printAtStartRadio = rootView.findViewById(ResourceIds.radio_print_at_start)
        printAtEndRadio = rootView.findViewById(ResourceIds.radio_print_at_end)
        warningTooltipAnchor = rootView.findViewById(ResourceIds.warningToolTipAnchorView)
        warningPrintLabelAnchor = rootView.findViewById(ResourceIds.warningPrintLabelToolTipAnchorView)
        commitButton = rootView.findViewById(ResourceIds.commitButton)
        viewOnlyLayout = rootView.findViewById(ResourceIds.viewOnlyLinearLayout)
        dialogLayout = rootView.findViewById(ResourceIds.customDialogConstraintLayout)

        summaryExpiryTextView = rootView.findViewById<TextView>(ResourceIds.summaryExpiryTextView)
        // The expiry summary is hidden in this dialog regardless of template.
        summaryExpiryTextView?.visibility = View.GONE

        scrollView = rootView.findViewById(ResourceIds.scrollView)
        titleTextView = rootView.findViewById(ResourceIds.titleTextView)
        cancelButton = rootView.findViewById(ResourceIds.cancelButton)
        warningPrintLabelIcon =
            rootView.findViewById(ResourceIds.warningIconPrintLabelImageView)

        durationPicker = rootView.findViewById(ResourceIds.pickerDuration)
        nameEditText = rootView.findViewById(ResourceIds.timerNameEditText)
        endMessageEditText = rootView.findViewById(ResourceIds.timerTemplateEndMessage)
        printLabelSwitch = rootView.findViewById(ResourceIds.printLabelCheckBox)
        allowDecreaseSwitch = rootView.findViewById(ResourceIds.allowDurationDecreaseCheckbox)
        allowIncreaseSwitch = rootView.findViewById(ResourceIds.allowDurationIncreaseCheckbox)
        notifyAllDevicesSwitch = rootView.findViewById(ResourceIds.notifyOnAllDevicesCheckBox)
        warningIcon = rootView.findViewById(ResourceIds.warningIconImageView)
        previewButtonLayout = rootView.findViewById(ResourceIds.btnPreview)

        if (isTablet) {
            previewButtonLayout?.visibility = View.VISIBLE
        } else {
            previewButtonLayout?.visibility = View.GONE
        }

        // Existing templates show an update action, and new ones show create.
        commitButton?.setText(if (!templateIdentifier.isNullOrEmpty())
        {
            com.bridabex.goops.StringResources2.update
        } else {
            com.bridabex.goops.StringResources2.create
        })

        viewOnlyLayout?.visibility = if (
            !brandTemplateId.isNullOrEmpty()
            && AppSettings.isSettingEnabled
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Created after all views are bound; until this point every tooltipController?.dismiss()
        // call is a no-op.
        tooltipController = TooltipController()

        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Runs after the window is shown and forces it to fill the screen, on tablets as well.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Not touch modal lets touches outside the window reach what lies behind it, and watch
        // outside touch makes the window hear about them, so the decor handler can close tooltips
        // and the keyboard.
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )

        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)
        dialog?.window?.decorView?.setOnTouchListener { v, event ->
            onDecorTouch(view, v, event)
        }

        scrollView?.setOnTouchListener { v: View, event: MotionEvent ->
            onScrollTouch(view, v, event)
        }

        // Observers are registered before the spinner is filled; their first emissions arrive only
        // after the fragment starts.
        observeTemplate()
        setupLabelSpinner()
        titleResId?.let { titleTextView?.setText(resources.getText(it)) }

        cancelButton?.setOnClickListener { onCancelClicked(it) }

        commitButton?.setOnClickListener { onCommitClicked(it) }

        warningIcon?.setOnClickListener { onWarningIconClick(it) }

        warningPrintLabelIcon?.setOnClickListener { onWarningPrintLabelClick(it) }

        // Each duration change is pushed to the view model, which the template observer later
        // turns into a new endDate.
        durationPicker?.onTimeChangedListener = (object :
            DurationPicker.TimeChangedListener {
            override fun onTimeChanged(duration: Int) {
                timerTemplateViewModel.setDuration(duration)
            }
        })

        nameEditText?.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(text: Editable?) {}

            // The full current text is sent on every change, including the setText calls made in
            // showPreviewValues.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                timerTemplateViewModel.setTemplateName(nameEditText?.text.toString())
            }
        })

        endMessageEditText?.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(text: Editable?) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                timerTemplateViewModel.setEndMessage(endMessageEditText?.text.toString())
            }
        })


        printLabelSwitch?.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            onPrintLabelToggled(buttonView, isChecked)
        }

        allowDecreaseSwitch?.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            onAllowDecreaseToggled(buttonView, isChecked)
        }

        allowIncreaseSwitch?.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            onAllowIncreaseToggled(buttonView, isChecked)
        }

        notifyAllDevicesSwitch?.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            onNotifyToggled(buttonView, isChecked)
        }

        // Attached last, after the switches; a later check() from applyTemplateToViews still
        // triggers it.
        printRadioGroup?.setOnCheckedChangeListener { group, checkedId -> onPrintAtChanged(group, checkedId) }
    }

    // endregion

}
