/*
 * Shows a label template as a dialog, with an editable list of its required fields and a scaled
 * canvas that previews every element at its position, then prints the captured canvas.
 * onViewCreated reads the template and start id from the arguments, fills the list and, after a
 * short delay, sizes the canvas and waits for its first layout pass before creating one rotated
 * text view per element. When the template shows the logged-in user and a session is pending, a
 * user-switch dialog must be confirmed before the views are created. Edits in the list update the
 * matching canvas view through selectedViews, whose order matches the list's order. Printing hides
 * unfilled views, captures the canvas as a bitmap and hands it to PrintActivity.
 */
package com.bridabex.goops.views.fragments

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SessionDialogListener
import app.label.lookup.LabelTextBuilder
import app.print.PrintCallback
import app.print.PrintResult
import app.print.model.PrintAction
import app.print.model.PrintAction2
import app.print.model.PrintRequest
import app.error.AppError
import app.resources.ColorIds
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DimenResources
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.adapters.LabelPreviewAdapter
import com.bridabex.goops.entity.customlabel.CustomLabelsEntity
import com.bridabex.goops.entity.customlabel.LabelCustomData
import com.bridabex.goops.nome.models.NomeUser
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.printflow.activity.PrintActivity
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.switchingUsers.SwitchUsersAction
import com.bridabex.goops.switchingUsers.SwitchUsersDialog
import com.bridabex.goops.utilities.RotatedTextView
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.applyEditTextState
import com.bridabex.goops.utilities.toPx
import com.bridabex.goops.utilities.scaleByOnePointNine
import com.bridabex.goops.views.activities.SubOpsMainActivity
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelSizeModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import customlabel.DateTimeDialog
import java.util.ArrayList
import java.util.Date
import java.util.UUID
import widgets.TextEntryView

/**
 * The host activity must implement SessionDialogListener, and the dialog cannot be cancelled by
 * touching outside it.
 */
class PreviewCustomLabelFragment : DialogFragment() {

    private var recyclerView: RecyclerView? = null
    private var cancelButton: Button? = null
    private var incrementButton: ImageButton? = null
    private var printValueView: TextView? = null
    private var decrementButton: ImageButton? = null
    private var printButton: Button? = null
    private var adapter: LabelPreviewAdapter? = null
    private var canvas: ViewGroup? = null

    private var labelTemplate: LabelTemplateModel? = null
    /**
     * The template's elements. The recycler list is filtered from them, and the canvas views are
     * built from them.
     */
    private var labelItems: java.util.ArrayList<LabelItemModel>? = java.util.ArrayList()
    /**
     * Every canvas view that createLabelView adds. hideUnselectedViews and showAllViews walk this
     * list around each print capture.
     */
    private var labelViews: java.util.ArrayList<TextEntryView>? = java.util.ArrayList()
    /**
     * The next view id runs on from the TOTAL_NUMBER argument. For example, TOTAL_NUMBER 5 with
     * one required loggedInUser item drops it to 4 in layoutRecyclerView, and the first created
     * view then gets id 5.
     */
    private var nextViewId = 0
    /**
     * Holds only the required views that are not loggedInUser, in element order, so index i here
     * is row i of the adapter's list.
     */
    private var selectedViews: java.util.ArrayList<TextEntryView>? = java.util.ArrayList()

    private  var selectedText: String? = ""

    /**
     * Pixel inset from the unit_15 dimension, used to keep views inside the canvas edges.
     */
    private  var margin = 0f
    /**
     * One print box per fragment instance. printCopies changes its copy count and entity date, and
     * the text resolver and the date dialog both read it.
     */
    private val printableBox: PrintableBox

    private var userSessionListener: SessionDialogListener? = null

    init {
        printableBox = PrintableBox(
            UUID.randomUUID(),
            false,
            true,
            entity = CustomLabelsEntity(false, true),
            copies = 1,
            originalCopies = 1,
            labelCustomData = LabelCustomData(),
            printableModule = OpsPrinterDevice.PrintableModule.CustomLabels,
            printingTime = Date()
        )
    }

    companion object {
        /**
         * TOTAL_NUMBER is stored only when it is non-null, so onViewCreated then reads 0 for it.
         */
        fun newInstance(labelTemplate: LabelTemplateModel, totalNumber: Int?): PreviewCustomLabelFragment {
            val fragment = PreviewCustomLabelFragment()
            val args = Bundle()
            args.putSerializable("ARG_CUSTOM_LABEL_TEMPLATE", labelTemplate)
            if (totalNumber != null) args.putInt("TOTAL_NUMBER", totalNumber)
            fragment.arguments = args
            return fragment
        }
    }

    @Override
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast fails at attach time when the host does not implement SessionDialogListener.
        // The error is then rethrown with the activity named in the message.
        try {
            userSessionListener = activity as SessionDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("${activity} must implement UserSessionListener")
        }
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog with no title. setCancelable(false) stops the default back handling, which is
        // why onCreateDialog dismisses on back itself.
        setStyle(STYLE_NO_TITLE, 0)
        setCancelable(false)
    }

    @Override
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                // The dialog is not cancelable, so the super call does not close it. The explicit
                // dismiss below is what makes back close the fragment.
                super.onBackPressed()
                this@PreviewCustomLabelFragment.dismiss()
            }
        }
    }

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.fragment_preview_custom_label, container, false)
    }

    @Override
    override fun onDestroy() {
        super.onDestroy()
        // The listener is cleared here because it holds the attached activity.
        userSessionListener = null
    }

    @Override
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The dialog takes 80 percent of the screen width, for example 1024 px on a 1280 px
            // display, and its height wraps the content.
            val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
            val height = ViewGroup.LayoutParams.WRAP_CONTENT
            setLayout(width, height)

            // The window pans rather than resizes when the keyboard opens, so the fixed-size
            // canvas keeps its dimensions.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }


    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(ResourceIds.recyclerView)
        cancelButton = view.findViewById(ResourceIds.cancelButton)
        incrementButton = view.findViewById(ResourceIds.increment)
        printValueView = view.findViewById(ResourceIds.printValue)
        decrementButton = view.findViewById(ResourceIds.decrement)
        printButton = view.findViewById(ResourceIds.printButton)
        canvas = view.findViewById(ResourceIds.canvas)

        margin = resources.getDimension(DimenResources.unit_15)

        context?.let { ctx ->
            nextViewId = arguments?.getInt("TOTAL_NUMBER") ?: 0
            labelTemplate = arguments?.getSerializable("ARG_CUSTOM_LABEL_TEMPLATE") as LabelTemplateModel?
            labelItems = labelTemplate?.elements
            // The list is built before any canvas view exists, so selectedViews is empty at first
            // and the size guard in onItemNameChanged ignores early edits.
            layoutRecyclerView(ctx)
            cancelButton?.setOnClickListener(View.OnClickListener { onCancelClicked(it) })
            incrementButton?.setOnClickListener(View.OnClickListener { onIncrementClicked(it) })
            decrementButton?.setOnClickListener(View.OnClickListener { onDecrementClicked(it) })
            printButton?.setOnClickListener(View.OnClickListener { onPrintClicked(it) })
            val handler = Handler()
            // This handler posts to the main thread's looper. Canvas layout starts 100 ms after
            // the view is created.
            handler.postDelayed({ scheduleLayout() }, 100)
        }
    }

    //region RecyclerView Support
    private fun layoutRecyclerView(context: Context) {
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView?.layoutManager = linearLayoutManager

        var requiredItems = ArrayList<LabelItemModel>()
        // Keeps only items flagged required == true and orders them by their order field. The sort
        // is stable, so items with equal order keep their element order.
        labelItems?.let { requiredItems = ArrayList(it.filter { item -> item.required == true}.sortedWith(compareBy { item -> item.order })) }

        // Logged-in user items are left out of the editable list. nextViewId drops by the number
        // removed, for example 4 required items with 1 user item leaves 3 rows and lowers it by 1.
        val list = ArrayList(requiredItems.filter { item -> item.type != "loggedInUser" })
        nextViewId -= requiredItems.size - list.size

        adapter = LabelPreviewAdapter(context, list)
        recyclerView?.adapter = adapter
        // The cache is as large as the list, so every row keeps its own view and its typed state.
        recyclerView?.setItemViewCacheSize(list.size)
        adapter?.apply {
            setPreviewListItemSelectedInterface(object : LabelPreviewAdapter.PreviewListItemSelectedInterface {
                override fun onItemNameChanged(displayText: String?, tag: Int?) {
                    // The row's tag is its index in list and in selectedViews. A null tag ignores
                    // the change.
                    val index = tag ?: return
                    list[index].apply {
                        value = displayText
                        // Applies the edit only once the matching canvas view has been created.
                        if (index < (selectedViews?.size ?: 0)) {
                            if (!displayText.isNullOrEmpty()) {
                                selectedViews?.get(index)?.apply {
                                    // A true tag marks the view as filled, so hideUnselectedViews
                                    // leaves it visible when printing.
                                    this.tag = true
                                    setText(displayText)
                                    setTextColor(ContextCompat.getColor(context, ColorIds.black))
                                }
                            } else {
                                // Clearing the text stores an empty value, shows the placeholder
                                // in red and sets the tag to false, so the view is hidden in the
                                // printed bitmap.
                                value = ""
                                selectedText = placeHolder
                                selectedViews?.get(index)?.apply {
                                    this.tag = false
                                    setText(placeHolder)
                                    setTextColor(ContextCompat.getColor(context, ColorResourceIds.label_red))
                                }
                            }
                            // Re-applies the shared edit-text styling from the updated item.
                            selectedViews?.get(index)?.applyEditTextState(list[index])
                        }
                    }
                }
            })

            setCancelNameChangeListener(object : LabelPreviewAdapter.CancelNameChangeListener {
                override fun onCancel(tag: Int?) {
                    // Cancelling an edit resets the item's value to empty and shows its
                    // placeholder in red on the matching canvas view. The view's tag is not
                    // changed here.
                    tag?.let  {
                        list[it].also{
                            it.value = ""
                            selectedText = it.placeHolder
                            selectedViews?.get(tag)?.setText(it.placeHolder)
                            selectedViews?.get(tag)?.setTextColor(ContextCompat.getColor(context, ColorResourceIds.label_red))
                        }}
                }
            })

            setDatePreviewListener(object : LabelPreviewAdapter.DatePreviewListener {
                override fun onDateSelected(
                    position: Int?,
                    previewDateChangedListener: LabelPreviewAdapter
                    .IndexSelectedListener
                ) {
                    // Opens the date/time dialog for this row's canvas view and item. Once that
                    // dialog closes, the adapter is told which row changed.
                    position?.let { pos ->
                        showEditDialog(selectedViews?.get(pos), list[pos], DialogInterface
                            .OnDismissListener { dialog ->
                            previewDateChangedListener.onIndexSelected(pos)
                        })
                    }
                }
            })
        }
    }
    //endregion

    //region Layout Support
    private fun scheduleLayout() {
        layoutCanvas()
    }


    /**
     * Sizes the canvas from the template, or from the default small label size when there is none,
     * converting its dp width and height to pixels.
     */
    private fun layoutCanvas() {
        val size = labelTemplate?.size ?: LabelSizeModel.defaultSmallLabelSize()
        val canvasWidth = size.transactDpWidth()
        val canvasHeight = size.transactDpHeight()

        canvas?.apply {
            layoutParams?.width = canvasWidth.toPx()
            layoutParams?.height = canvasHeight.toPx()

            val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself, so elements are created only once, on the first
                    // layout pass after the resize. createLabelView needs the canvas's laid-out
                    // width and height.
                    canvas?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                    val handler = Handler()
                    handler.postDelayed({ }, 200)

                    labelTemplate?.let { template ->
                        template.elements?.let { items ->
                            val sortedItems = items.sortedWith(compareBy { it.order })

                            val containsLoggedInUser = sortedItems.any { it.type == "loggedInUser" }

                            // Ask for a user switch first when the template shows the logged-in user
                            userSessionListener?.apply {
                                // The switch dialog appears only when the session may open, an
                                // element is loggedInUser, and a session is pending. Otherwise the
                                // code falls through and creates the views at once.
                                if (canOpenSession("15") && containsLoggedInUser) {
                                    if (hasPendingSession()) {
                                        SwitchUsersDialog.create(
                                            SwitchUsersDialog.DialogMode.NORMAL,
                                            userSelectionListener = object : SwitchUsersAction {
                                                override fun onActionConfirmed(
                                                    sessionTag: String?,
                                                    nomeUser: NomeUser?,
                                                    failedKeycardValue: String?,
                                                    isManuallySelected: Boolean
                                                ) {
                                                    userSessionListener?.apply {
                                                        // After the confirmed switch, onClose2 runs only if
                                                        // no session is still pending. All elements are then
                                                        // created in order.
                                                        if (!hasPendingSession()) {
                                                            onClose2()
                                                        }
                                                    }
                                                    sortedItems.forEach {
                                                        createLabelView(it)
                                                    }
                                                }

                                                // Cancelling the switch pops the host's back stack
                                                // when the host is SubOpsMainActivity, and no label
                                                // views are created.
                                                override fun onActionCancelled() {
                                                    (activity as? SubOpsMainActivity)?.supportFragmentManager?.popBackStack()
                                                }
                                            }
                                        ).show(childFragmentManager, SwitchUsersDialog::class.simpleName)
                                        // Leaves onGlobalLayout so that the immediate creation
                                        // below does not run as well. The views come only from the
                                        // dialog's confirm callback.
                                        return
                                    }

                                }
                            }

                            // Otherwise, create label views immediately
                            sortedItems.forEach {
                                createLabelView(it)
                            }
                        }
                    }
                }
            }

            // The listener is registered before requestLayout, so it catches the pass that applies
            // the new canvas size.
            viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
            requestLayout()
        }
    }
    //endregion


    //region Buttons Actions
    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onIncrementClicked(view: View) {
        // The count is parsed from the shown text, for example "3" becomes "4". The minus button
        // then shows its enabled icon.
        printValueView?.text = "${ printValueView?.text.toString().toInt() + 1 }"
        decrementButton?.setImageResource(DrawableResources.round_minus)
    }

    private fun onDecrementClicked(view: View) {
        // The count never goes below 1. For example "2" becomes "1", after which the disabled
        // minus icon is shown.
        if (printValueView?.text != "1")
            printValueView?.text = "${ printValueView?.text.toString().toInt() - 1 }"

        if (printValueView?.text == "1")
            decrementButton?.setImageResource(DrawableResources.button_timers_minus_disabled)
        else
            decrementButton?.setImageResource(DrawableResources.round_minus)
    }

    private fun onPrintClicked(view: View) {
        userSessionListener?.apply {
            // Uses the same session check as the canvas setup. With a pending session, printing
            // waits until showSessionDialog runs its callback.
            if (canOpenSession("15") && hasPendingSession()) {
                showSessionDialog {
                    printCopies(printValueView?.text.toString().toInt())
                }
            } else {
                printCopies(printValueView?.text.toString().toInt());
            }
        }
    }
    //endregion

    //region Printer Support
    private fun printCopies(copies: Int, currentTime: Long = System.currentTimeMillis()) {
        // The print box's entity records the print time as the user date input.
        val now = printableBox.entity as CustomLabelsEntity
        now.userDateInput = Date(currentTime)

        printableBox.copies = copies

        // Nothing is printed when the template has no size. Otherwise its point width and height
        // set the size of the bitmap.
        labelTemplate?.size?.let {
            printLabel(it.ptWidth(), it.ptHeight())
        }
    }

    private fun printLabel(w: Int, h: Int) {
        // Hide unfilled items and use a plain white background for the capture
        hideUnselectedViews()
        clearCanvasBackground()

        // Capture the canvas and send it to the printer
        canvas?.let { Utilities.generateBitmapFromView(it, w, h) }?.let { bitmap ->
            printableBox?.apply {
                // The box stays out of preview mode while printing. Each of the three callbacks
                // sets it back to preview.
                isPreview = false
                val printRequest = PrintRequest(
                    PrintAction(), printableBox,
                    PrintRequest.RequestOrigin.CustomLabels, PrintAction2.Print
                )
                printRequest.isReady = true

                printRequest.bitmap = bitmap
                // The print screen is launched with the application context and this request,
                // which carries the captured bitmap.
                PrintActivity.launch(SubWayApplication.getAppContext(), printRequest, object : PrintCallback {
                    override fun onResult(printResult: PrintResult) {
                        isPreview = true
                    }
                    override fun onError(error: AppError?) {
                        isPreview = true
                    }
                    override fun onCancel() {
                        isPreview = true
                    }
                })
            }
        }

        // Restore the preview state of the label
        setCanvasBackground()
        showAllViews()
    }
    //endregion

    //region CheckBox Support
    private fun hideUnselectedViews() {
        // Only views whose tag is exactly false are hidden. Views tagged true or never tagged stay
        // visible in the bitmap.
        labelViews?.forEach { view ->
            if (view.tag == false)
                view.visibility = View.INVISIBLE
        }
    }

    private fun showAllViews() {
        labelViews?.forEach { view ->
            view.visibility = View.VISIBLE
        }
    }
    //endregion

    //region Background Support
    private fun clearCanvasBackground() {
        canvas?.setBackgroundColor(Color.WHITE)
    }

    private fun setCanvasBackground() {
        context?.apply {
            canvas?.background = ContextCompat.getDrawable(this, DrawableResources.rounded_white_canvas)
        }
    }
    //endregion

    //region Add Label Support
    private fun createLabelView(labelItemContent: LabelItemModel) {
        context?.apply {
            val drawable: Drawable?

            // Instantiate an RotatedTextView
            val view = RotatedTextView(this)
            labelItemContent.fontSize?.let {
                // The item's font size is scaled up before being applied in dip units.
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, it.toFloat().scaleByOnePointNine())
            }
            view.setLayoutParams(
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            // The id is incremented before it is assigned, so ids start one above the value left
            // by layoutRecyclerView.
            nextViewId++
            view.setMinEms(2);
            view.id = nextViewId
            view.setBackgroundResource(DrawableResources.unboxed_bg)
            view.highlightColor = ContextCompat.getColor(this, android.R.color.transparent)
            // The view can take focus, but it shows no cursor or soft keyboard and accepts no
            // typed input, because edits come from the list and dialogs.
            view.isFocusableInTouchMode = true
            view.isCursorVisible = false
            view.showSoftInputOnFocus = false
            view.inputType = InputType.TYPE_NULL
            view.setIncludeFontPadding(false)
            view.setLineSpacing(0f, 0f)
            view.setPadding(0, 0, 0, 0)

            // Mark empty label, checkbox and list items as unfilled
            if (labelItemContent.value.isNullOrEmpty() && (labelItemContent.type == "label" || labelItemContent.type == "checkbox" || labelItemContent.type == "list")) {
                view.tag = false
                view.setTextColor(ContextCompat.getColor(this, ColorResourceIds.label_red))
            }

            // Mark required items, except the logged-in user, as unfilled
            labelItemContent.required?.let {
                // Required items other than loggedInUser always start unfilled, whatever their
                // value. Only an edit from the list sets their tag to true.
                if (it && labelItemContent.type != "loggedInUser") {
                    view.tag = false
                    view.setTextColor(ContextCompat.getColor(this, ColorResourceIds.label_red))
                }
            }

            // Set the X and Y for the EditText
            canvas?.addView(view)
            // The view must be added to the canvas first so that it gets layout params from it.
            // The cast assumes the canvas hands out RelativeLayout params.
            val layoutParams = view.layoutParams as RelativeLayout.LayoutParams

            canvas?.let {
                // Left margin from the item's percentage, kept inside the canvas
                val maxX = it.width - view.width - margin
                // xPos is a percentage of the canvas width, clamped between margin and maxX. For
                // example, with width 400 and margin 15, xPos 50 gives 200, while xPos 2 gives 8,
                // which is raised to 15.
                labelItemContent.xPos?.let { left ->
                    val newLeft = (left * it.width) / 100
                    layoutParams.leftMargin = when {
                        newLeft <= margin -> margin.toInt()
                        newLeft >= maxX -> maxX.toInt()
                        else -> newLeft
                    }
                } ?: run {
                    layoutParams.leftMargin = margin.toInt()
                }

                // Top margin from the item's percentage, kept inside the canvas
                val maxY = it.height - view.height - margin
                // yPos works the same way with the canvas height. For example, with height 300,
                // yPos 10 gives 30, which stays as is when it lies between margin and maxY.
                labelItemContent.yPos?.let { top ->
                    val newTop = (top * it.height) / 100
                    layoutParams.topMargin = when {
                        newTop <= margin -> margin.toInt()
                        newTop >= maxY -> maxY.toInt()
                        else -> newTop
                    }
                } ?: run {
                    layoutParams.topMargin = margin.toInt()
                }
            }

            if (labelItemContent.type == "checkbox") {
                // Add custom checkbox into edit text canvas
                drawable = ContextCompat.getDrawable(this, DrawableResources.checkbox_unticked)
                // The unticked checkbox image is drawn at the start of the text, bounded to 25 by
                // 20 pixels.
                drawable?.setBounds(0, 0, 25, 20)
                view.setCompoundDrawables(drawable, null, null, null)
            }

            // Resolve the item's display text
            view.setText(LabelTextBuilder.resolveText(printableBox.minimize(), labelItemContent))

            // Apply the rotation
            labelItemContent.rotation?.let {
                // The rotation is applied through the view's own rotationValue. The view then
                // redraws and lays out again to match it.
                view.rotationValue = it.toFloat()
                view.invalidate()
                view.requestLayout()
            }

            labelViews?.add(view)
            // This uses the same condition as the recycler list, and elements arrive here sorted
            // by order, so selectedViews stays index-aligned with the list's rows.
            if ( labelItemContent.required == true && labelItemContent.type != "loggedInUser" )
                selectedViews?.add(view)


            view.applyEditTextState(labelItemContent);
        }
    }
    //endregion

    //region Edit Label Date/Time Support
    private fun showEditDialog(selectedView: TextEntryView?, selectedEntity: LabelItemModel, dismissListener: DialogInterface.OnDismissListener) {
        context?.apply {
            // The dialog gets the canvas view, the item and the print box to edit. The caller's
            // dismiss listener reports the change back to the adapter.
            DateTimeDialog(this, selectedEntity, selectedView, printableBox).apply {
                    setOnDismissListener(dismissListener)
                    show()
                }
        }
    }
    //endregion
}
