/*
 * Runs the custom label designer: widgets picked from a list become RotatedTextView children of
 * one canvas, are moved with snapping guides, are styled from a toolbar, and are stored as JSON
 * templates through CustomLabelViewModel. onViewCreated wires the views and the view model, builds
 * the template categories, the widget list and the toolbar, and starts on a blank template; later,
 * loadTemplate or createNewTemplate set currentTemplate2 and loadLabelLayout rebuilds the canvas
 * from its elements. Placed items are tracked by view id in labelCache and viewsById, with
 * selectedItem and selectedView naming the current one, while dirty records unsaved edits and
 * drives the Save tool. DragTouchListener moves views and pushes their edges into six
 * ObservableValue fields, which observeHandlePositions turns into visible guide lines. The store's
 * lock state decides whether new views can be dragged, ask for a manager or ignore input, and the
 * toolbar checks it again on every tap.
 */
package com.bridabex.goops.views.fragments

import android.app.Dialog
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.Loading.LoadingFragment
import com.bridabex.goops.adapters.CustomLabelAdapter
import com.bridabex.goops.adapters.CustomLabelCategoryAdapter
import com.bridabex.goops.adapters.CustomLabelEditAdapter
import com.bridabex.goops.adapters.CustomLabelPickAdapter
import com.bridabex.goops.adapters.CustomLabelStylingAdapter
import com.bridabex.goops.adapters.CustomLabelTemplateAdapter
import com.bridabex.goops.adapters.CustomLabelWidgetAdapter
import com.bridabex.goops.database.entity.sync.CustomLabelTemplate
import com.bridabex.goops.entity.customlabel.CanvasStylingModel
import com.bridabex.goops.entity.customlabel.CustomLabelWidgetModel
import com.bridabex.goops.entity.customlabel.CustomLabelsEntity
import com.bridabex.goops.entity.customlabel.LabelCustomData
import com.bridabex.goops.entity.customlabel.LabelStylingModel
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.UserRolesManager
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.printflow.viewmodel.PrinterSettingsViewModel
import com.bridabex.goops.toolbar.AppToolbar
import com.bridabex.goops.utilities.DividerView
import com.bridabex.goops.utilities.ObservableValue
import com.bridabex.goops.viewmodel.CustomLabelViewModel
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import java.util.Date
import java.util.UUID
import android.content.DialogInterface
import android.text.InputType
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.bridabex.goops.DimenResources
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.entity.customlabel.CustomLabelTemplateCategoryModel
import com.bridabex.goops.entity.customlabel.CustomLabelTemplateModel
import com.bridabex.goops.entity.customlabel.LabelStylingSeparatorModel
import com.bridabex.goops.entity.customlabel.TextStylingModel
import com.bridabex.goops.utilities.JsonFileManager
import android.content.Context
import android.text.TextUtils
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.LabelTemplateHelper
import com.bridabex.goops.manager.CustomLabelsManager
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.printflow.activity.PrintActivity
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.RotatedTextView
import com.bridabex.zylabeling.portal.model.CustomLabelDateStyle
import com.bridabex.goops.entity.customlabel.LabelEntityModel
import app.label.lookup.LabelTextBuilder
import app.print.model.PrintAction
import app.print.model.PrintAction2
import app.print.model.PrintRequest
import app.print.PrintCallback
import customlabel.DateTimeDialog
import widgets.TextEntryView
import java.util.ArrayList
import java.util.HashMap
import android.os.Looper
import android.view.Gravity
import com.bridabex.goops.utilities.applyEditTextState
import com.bridabex.goops.utilities.scaleByOnePointNine
import com.bridabex.goops.entity.customlabel.dpToLabelFont
import customlabel.CustomLabelDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.database.entity.sync.CustomLabelList
import com.bridabex.goops.entity.customlabel.CustomLabelWidgetGroupModel
import com.bridabex.goops.utilities.usDefault
import java.util.Calendar
import java.util.Locale
import com.bridabex.goops.switchingUsers.SwitchUsersCallbacks
import com.bridabex.goops.switchingUsers.SwitchUsersDialog
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.nome.LocaleManager
import com.bridabex.goops.utilities.parseListString
import com.bridabex.zylabeling.portal.model.LabelSizeModel
import com.bridabex.goops.entity.customlabel.LabelSizeModel as TemplateLabelSize
import kotlin.jvm.internal.Ref
import android.widget.ListPopupWindow
import android.widget.Toast
import com.bridabex.goops.adapters.LabelSizePopupAdapter
import com.bridabex.goops.database.entity.sync.CustomLabelSize
import com.bridabex.goops.entity.customlabel.CustomLabelEntityWidgetModel
import com.bridabex.goops.manager.UserRolesManager.LockState
import com.bridabex.goops.utilities.toPx
import customlabel.LabelSizeDialog
import customlabel.ShelfLifeLabelDialog
import customlabel.TextLabelDialog
import java.math.BigDecimal
import callbacks.ActionCallback
import android.view.ViewTreeObserver
import com.bridabex.goops.adapters.CustomLabelAdapter.WidgetGroupListener
import com.bridabex.goops.adapters.CustomLabelCategoryAdapter.DeleteListener
import com.bridabex.goops.adapters.CustomLabelEditAdapter.AddRowListener
import com.bridabex.goops.adapters.CustomLabelEditAdapter.EditRowNameListener
import com.bridabex.goops.adapters.CustomLabelEditAdapter.RowListener
import com.bridabex.goops.adapters.CustomLabelPickAdapter.PickListener
import com.bridabex.goops.adapters.CustomLabelStylingAdapter.StylingListener
import com.bridabex.goops.adapters.CustomLabelTemplateAdapter.OnTemplateSelectListener
import com.bridabex.goops.adapters.CustomLabelWidgetAdapter.CustomLabelWidgetListener
import com.bridabex.goops.manager.EditTextStyler
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import com.bridabex.goops.R
import com.bridabex.goops.repository.PrinterConnectionStatusRepository
import app.viewmodel.factory.AppContextViewModelFactory

class CustomLabelsFragment : LoadingFragment(),
CustomLabelStylingAdapter.StylingListener,
CustomLabelTemplateAdapter.OnTemplateSelectListener,
CustomLabelWidgetAdapter.CustomLabelWidgetListener,
CustomLabelEditAdapter.RowListener,
CustomLabelEditAdapter.AddRowListener,
CustomLabelEditAdapter.EditRowNameListener,
CustomLabelPickAdapter.PickListener,
CustomLabelCategoryAdapter.DeleteListener,
CustomLabelAdapter.WidgetGroupListener {
    /**
     * onAttach casts the host activity to this interface and fails if the activity does not
     * implement it; loadTemplate calls it with every template it loads, before the version is
     * filled in and before migration.
     */
    interface LabelTemplateListener {
        fun onTemplateSelected(labelTemplateModel: LabelTemplateModel)
    }

    private var labelItem: LabelItemModel? = null
    private var dialog: Dialog? = null
    /**
     * Widget model from the last widget-list click (onLabelClick or onWidgetClicked);
     * addWidgetView copies its id and source onto new list items.
     */
    private var selectedWidget: CustomLabelWidgetModel? = null
    private var labelWidth: Int? = null
    private var labelHeight: Int? = null
    /**
     * Inset in pixels shared by the drag clamp in DragTouchListener and the edge-guide checks in
     * observeHandlePositions; it starts at 0f.
     */
    private var scale: Float = 0f
    /**
     * Set by the list editor's text watcher and by onRowNameChanged; saveLabel writes nothing
     * while it is false and clears it after a save.
     */
    private var hasChanges = false
    /**
     * True once the canvas differs from what was last saved or loaded. setSecondaryEnabled always
     * sets it together with the Save tool's enabled flag, and onTemplateSelected asks before
     * discarding while it is true.
     */
    private var dirty = false
    private var isSelectionEnabled = true
    private var customLabelTemplate: CustomLabelTemplate? = null
    private var currentTemplate: LabelTemplateModel? = null
    /**
     * Holds the store's sizes followed by any default size not already among them; the size popup
     * shows only its LabelSizeModel entries.
     */
    private var labelList: MutableList<Any> = ArrayList()
    private var selectedPosition: Int = 0
    /**
     * Maps a view id to the LabelItemModel shown in that view; the focus handlers, addWidgetView's
     * numbering and removeSelectedLabel look items up here.
     */
    private var labelCache: HashMap<Int, LabelItemModel> = HashMap()
    private var viewCache: HashMap<Any, Any> = HashMap()
    private var selectedView: View? = null
    private var isFirstLayout = true
    private var defaultName: String? = "label"
    private var currentName: String? = "label"
    private var labelText = ""

    /**
     * Left edge, in container pixels, of the view being dragged; snapHorizontal publishes it and
     * observeHandlePositions reacts. In this and the other five observables a value of 0 means no
     * guide for that edge.
     */
    private var leftPosition = ObservableValue(0)

    /**
     * rightPosition is the dragged view's right edge, tertiaryState its top edge, bottomPosition
     * its bottom edge, bottomSection its horizontal centre and extraState its vertical centre, all
     * in container pixels.
     */
    private var rightPosition = ObservableValue(0)
    private var tertiaryState = ObservableValue(0)
    private var bottomPosition = ObservableValue(0)
    private var bottomSection = ObservableValue(0)
    private var extraState = ObservableValue(0)
    private var canvasLayout: RelativeLayout? = null
    private var leftEdgeDivider: DividerView? = null
    private var topEdgeDivider: DividerView? = null
    private var rightEdgeDivider: DividerView? = null
    private var bottomEdgeDivider: DividerView? = null
    private var selectedIndex: Int = 0
    private val location = IntArray(2)
    private var selectedTemplate: LabelTemplateModel? = null
    private var canvasWidth: Int = 0
    private var canvasHeight: Int = 0
    /**
     * Assigned in onViewCreated before any of the setup calls; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: CustomLabelViewModel
    private var customLabels = ArrayList<CustomLabelList>()
    private var labelTemplates = ArrayList<Any>()
    private var labelSizes: MutableList<LabelSizeModel> = ArrayList()
    /**
     * After loadCategories, index 0 is the custom labels category (id −1) with the create-new row
     * first; deleteTemplateAt, loadTemplates and onTemplateSelected depend on that layout.
     */
    private var categories: ArrayList<CustomLabelTemplateCategoryModel>? = ArrayList()
    private var widgets = ArrayList<Any>()
    /**
     * Stored templates in the order the view model delivered them; row p of the custom labels
     * category, counting the create-new row as 0, corresponds to index p − 1 here when every
     * template has a name.
     */
    private var customTemplates = ArrayList<CustomLabelTemplate>()
    private var templateAdapter: CustomLabelCategoryAdapter? = null
    private var widgetAdapter: CustomLabelAdapter? = null
    private var labelItemAdapter: CustomLabelStylingAdapter? = null
    private var canvasStyling: CanvasStylingModel? = null
    private var labelStyling: LabelStylingModel? = null
    private var currentLabel: LabelStylingModel? = null
    private var optionsListener: LabelOptionsDialog.Listener? = null
    private var templateListener: LabelTemplateListener? = null
    private var colorAdapter: CustomLabelEditAdapter? = null
    private var fontAdapter: CustomLabelPickAdapter? = null

    /**
     * Handler() binds to the looper of the thread that creates the fragment; the editors are
     * posted on it with short delays, and onDestroy removes whatever is still pending.
     */
    private val handler = Handler()

    private var selectedItemIndex = -1
    private var progressDialog: Dialog? = null
    private var titleText: TextView? = null
    private var rootLayout: RelativeLayout? = null
    private var sizeLabel: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var categoryRecyclerView: RecyclerView? = null
    private var sizeList: RecyclerView? = null
    private var leftMarginDivider: DividerView? = null
    private var topMarginDivider: DividerView? = null
    private var rightMarginDivider: DividerView? = null
    private var bottomMarginDivider: DividerView? = null
    private var centerXDivider: DividerView? = null
    private var centerYDivider: DividerView? = null
    private var toolbar: AppToolbar? = null
    private var insetsController: androidx.core.view.WindowInsetsControllerCompat? = null

    /**
     * Sample print data: every placed item's text is resolved against printableBox.minimize(), and
     * DateTimeDialog receives the box itself.
     */
    private var printableBox = PrintableBox(
        UUID.randomUUID(),
        false,
        false,
        entity = CustomLabelsEntity(false, false),
        originalCopies = 1,
        copies = 1,
        labelCustomData = LabelCustomData(),
        printableModule = OpsPrinterDevice.PrintableModule.CustomLabels,
        printingTime = Date()
    )

    /**
     * Scoped to the activity through activityViewModels, so other fragments of the same activity
     * share this instance.
     */
    private val printerSettingsViewModel: PrinterSettingsViewModel by activityViewModels()

    private var isSettingEnabled = AppSettings.isCustomLabelsEditOpen()

    private var isFrameSizeAdded = false

    /**
     * Each lock-state emission goes to the category, widget and styling adapters, then sets the
     * locked banner: visible only for Locked, hidden for Unlocked and LockedNeedsManager. Views
     * already on the canvas keep the listeners they got when created; only addWidgetView and
     * addLabelView read the state for new views.
     */
    private fun observeLockState() {
        viewModel.storeState.observe(viewLifecycleOwner) { lockState ->
            getListAdapter(this)?.setLockedStatus(lockState!!)
            this.widgetAdapter?.setLockedStatus(lockState!!)
            getTemplateAdapter(this)?.setLockedStatus(lockState!!)
            when (lockState) {
                UserRolesManager.LockState.Unlocked -> {
                    this.headerText?.visibility = View.GONE
                }
                UserRolesManager.LockState.Locked -> {
                    this.headerText?.visibility = View.VISIBLE
                }
                UserRolesManager.LockState.LockedNeedsManager -> {
                    this.headerText?.visibility = View.GONE
                }
                null -> {}
            }
        }
    }

    /**
     * The size text goes both into the canvas styling model and onto the size button; a null
     * template or size sets both to null, which the TextView shows as empty.
     */
    private fun updateSizeLabel(labelTemplate: LabelTemplateModel?) {
        canvasStyling?.name = labelTemplate?.size?.toString()
        labelItemAdapter?.notifyDataSetChanged()
        sizeLabel?.text = labelTemplate?.size?.toString()
    }

    // Shows the edge, margin and centre guides while the selected view is moved.
    private fun observeHandlePositions() {
        // Left edge: a value at or below scale means the view touches the container's left side,
        // so centerDivider is shown. Otherwise, if another view's left or right margin is within 3
        // px, bottomRightDivider is moved there through setLeftMargin. Any other value, and 0,
        // hides both lines.
        leftPosition.subject.subscribe { value ->
            if (value != 0) {
                if (value!!.toFloat() <= this.scale) {
                    this.centerDivider?.visibility = View.VISIBLE
                } else if (findSnapTarget(value, LEFT_PARAM).first) {
                    setLeftMargin(value)
                } else {
                    this.centerDivider?.visibility = View.GONE
                    this.bottomRightDivider?.visibility = View.GONE
                }
            } else {
                this.centerDivider?.visibility = View.GONE
                this.bottomRightDivider?.visibility = View.GONE
            }
        }

        // Top edge, same scheme: at or below scale shows maxTopLine; a top margin within 3 px of
        // another view's top or bottom moves headerDivider there through setTopMargin; otherwise
        // both are hidden.
        tertiaryState.subject.subscribe { value ->
            if (value != 0) {
                if (value!!.toFloat() <= this.scale) {
                    getTopLineMax(this)?.visibility = View.VISIBLE
                } else if (findSnapTarget(value, TOP_PARAM).first) {
                    setTopMargin(value)
                } else {
                    getTopLineMax(this)?.visibility = View.GONE
                    this.headerDivider?.visibility = View.GONE
                }
            } else {
                getTopLineMax(this)?.visibility = View.GONE
                this.headerDivider?.visibility = View.GONE
            }
        }

        // Right edge: the value is compared with container width minus scale, so with a 400 px
        // container and scale 10 any right edge of 390 or more shows bottomEdgeRight. A match
        // against another view moves bottomDivider2 to that x through showDividerAt.
        rightPosition.subject.subscribe { value ->
            if (value != 0) {
                if (value!!.toFloat() >= (getContainer(this)?.width
                        ?: 0) - this.scale
                ) {
                    getBottomRight(this)?.visibility = View.VISIBLE
                } else if (findSnapTarget(value, RIGHT_PARAM).first) {
                    showDividerAt(value)
                } else {
                    getBottomRight(this)?.visibility = View.GONE
                    this.bottomDivider2?.visibility = View.GONE
                }
            } else {
                getBottomRight(this)?.visibility = View.GONE
                this.bottomDivider2?.visibility = View.GONE
            }
        }

        // Bottom edge, measured against the container height: at or past height minus scale it
        // shows bottomDivider2, the same line the right-edge branch moves; a match against another
        // view moves bottomDivider through positionFooterDivider.
        bottomPosition.subject.subscribe { value ->
            if (value != 0) {
                if (value!!.toFloat() >= (getContainer(this)?.height
                        ?: 0) - this.scale
                ) {
                    this.bottomDivider2?.visibility = View.VISIBLE
                } else if (findSnapTarget(value, BOTTOM_PARAM).first) {
                    positionFooterDivider(value)
                } else {
                    this.bottomDivider2?.visibility = View.GONE
                    getFooterDivider(this)?.visibility = View.GONE
                }
            } else {
                this.bottomDivider2?.visibility = View.GONE
                getFooterDivider(this)?.visibility = View.GONE
            }
        }

        // Horizontal centre: leftDivider is shown when the centre is exactly half the container
        // width, for example 200 in a 400 px container, or when the selected view's left or right
        // edge sits exactly on that half. A value of 0 changes nothing here; hideDividers hides
        // leftDivider itself.
        bottomSection.subject.subscribe { value ->
            if (value != 0) {
                if (value != (getContainer(this)?.width ?: 0) / 2) {
                    if (this.selectedView?.left == (getContainer(this)?.width ?: 0) / 2) {
                        this.leftDivider?.visibility = View.VISIBLE
                        return@subscribe
                    }

                    if (this.selectedView?.right == (getContainer(this)?.width ?: 0) / 2) {
                        this.leftDivider?.visibility = View.VISIBLE
                        return@subscribe
                    }

                    this.leftDivider?.visibility = View.GONE
                } else {
                    this.leftDivider?.visibility = View.VISIBLE
                }
            }
        }

        // Vertical centre, mirroring the block above with the container height and the selected
        // view's top and bottom; divider is the aligned-horizontally line assigned in
        // onViewCreated.
        extraState.subject.subscribe { value ->
            if (value != 0) {
                if (value != (getContainer(this)?.height ?: 0) / 2) {
                    if (this.selectedView?.top == (getContainer(this)?.height ?: 0) / 2) {
                        this.divider?.visibility = View.VISIBLE
                        return@subscribe
                    }

                    if (this.selectedView?.bottom == (getContainer(this)?.height ?: 0) / 2) {
                        this.divider?.visibility = View.VISIBLE
                        return@subscribe
                    }

                    this.divider?.visibility = View.GONE
                } else {
                    this.divider?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * These helpers take the fragment as a parameter and reach its private members. LEFT_PARAM to
     * BOTTOM_PARAM are the edge codes findSnapTarget accepts: 0 and 2 compare horizontal margins,
     * 1 and 3 vertical ones.
     */
    companion object {
        const val CHANGE_SIZE = 0
        const val LEFT_PARAM = 0
        const val TOP_PARAM = 1
        const val RIGHT_PARAM = 2
        const val BOTTOM_PARAM = 3

        private fun getRootLayout(fragment: CustomLabelsFragment): RelativeLayout? {
            return fragment.rootLayout
        }

        private fun getBottomDivider(fragment: CustomLabelsFragment): DividerView? {
            return fragment.bottomDivider2
        }

        /**
         * Opens DateTimeDialog for the selected item and view with printableBox, and keeps it in
         * currentDialog; reached 100 ms after a date item is placed or its Edit tool is tapped.
         */
        private fun showPreviewDialog(fragment: CustomLabelsFragment, context: Context) {
            val dateTimeDialog = DateTimeDialog(context, fragment.selectedItem, fragment.selectedView, fragment.printableBox)
            fragment.currentDialog = dateTimeDialog
            dateTimeDialog.show()
        }

        /**
         * Empty input leads to showTitleMissingDialog, whose OK reopens the name dialog, so the
         * user is asked again until a title is given or they cancel. A non-empty name goes to
         * saveLabelName, and firstLoad is cleared whether or not the name was free, so the next
         * Save takes the update branch in onTextStyleClicked.
         */
        private fun onNameInputConfirmed(input: EditText, fragment: CustomLabelsFragment, di: DialogInterface, i1: Int) {
            val s1 = input.text.toString()
            if (!TextUtils.isEmpty(s1)) {
                fragment.saveLabelName(s1)
                fragment.firstLoad = false
            } else {
                fragment.showTitleMissingDialog()
            }
        }

        /**
         * Click listener of widgets placed while the store state is LockedNeedsManager.
         */
        private fun onLockedWidgetClick(fragment: CustomLabelsFragment, view: View) {
            fragment.showLockManagerLoginPrompt()
        }

        /**
         * Focus gain counts only for a TextEntryView: it becomes selectedView, is boxed, gets its
         * cached item from labelCache by view id, and Edit is enabled unless the widget is an
         * entity. On focus loss the view is unboxed and the selection is cleared only if it still
         * points at this view or its item, so a selection another view already took is left alone.
         */
        private fun onWidgetFocusChanged(fragment: CustomLabelsFragment, widgetModel: CustomLabelWidgetModel, view: View, hasFocus: Boolean) {
            if (hasFocus) {
                if (view is TextEntryView) {
                    fragment.selectedView = view
                    fragment.setEditMode(!widgetModel.isEntityType)
                    view.setBackgroundResource(DrawableResources.boxed_bg)
                    fragment.updateSelectedItem(fragment.labelCache[view.id])
                }
            } else {
                view.setBackgroundResource(DrawableResources.unboxed_bg)
                if (fragment.selectedView == view) {
                    fragment.selectedView = null
                    fragment.setEditMode(false)
                }
                if (fragment.selectedItem == fragment.labelCache[view.id]) {
                    fragment.updateSelectedItem(null)
                }
            }
        }

        /**
         * Reopens the name dialog holding the rejected name, so it can be altered rather than
         * retyped.
         */
        private fun onNameTakenOk(fragment: CustomLabelsFragment, name: String, di: DialogInterface, i1: Int) {
            fragment.showNameDialog(name)
        }

        private fun getLeftDivider(fragment: CustomLabelsFragment): DividerView? {
            return fragment.leftDivider
        }

        /**
         * Reopens the empty name dialog after the missing-title warning.
         */
        private fun onTitleMissingOk(fragment: CustomLabelsFragment, di: DialogInterface, i1: Int) {
            fragment.showNameDialog()
        }

        private fun getFooterDivider(fragment: CustomLabelsFragment): DividerView? {
            return fragment.bottomDivider
        }

        private fun ignoreDialogClick(di: DialogInterface, i1: Int) {}

        private fun getTemplateAdapter(fragment: CustomLabelsFragment): CustomLabelStylingAdapter? {
            return fragment.labelItemAdapter
        }

        private fun getWidgetAdapter(fragment: CustomLabelsFragment): CustomLabelAdapter? {
            return fragment.widgetAdapter
        }

        private fun getListAdapter(fragment: CustomLabelsFragment): CustomLabelCategoryAdapter? {
            return fragment.templateAdapter
        }

        private fun getRecentLabels(fragment: CustomLabelsFragment): ArrayList<CustomLabelTemplateCategoryModel>? {
            return fragment.categories
        }

        private fun getLabelList(fragment: CustomLabelsFragment): MutableList<Any> {
            return fragment.labelList
        }

        fun getCurrentTemplate(
            fragment: CustomLabelsFragment
        ): LabelTemplateModel? {
            return fragment.currentTemplate
        }

        fun getHeaderText(
            fragment: CustomLabelsFragment
        ): TextView? {
            return fragment.headerText
        }

        fun getCustomLabels(
            fragment: CustomLabelsFragment
        ): ArrayList<CustomLabelList>? {
            return fragment.customLabels
        }

        fun getContainer(
            fragment: CustomLabelsFragment
        ): RelativeLayout? {
            return fragment.labelContainer
        }

        fun getSelectedItem(
            fragment: CustomLabelsFragment
        ): LabelItemModel? {
            return fragment.selectedItem
        }

        private fun onPickerClicked(fragment: CustomLabelsFragment, view: View) {
            fragment.showLockManagerLoginPrompt()
        }

        /**
         * Opens CustomLabelDialog for an entity and stores it in currentDialog before showing it.
         * Its listener rebuilds the product and menu-item widget groups from currentTemplate2, so
         * the widget list is refreshed when the dialog reports back.
         */
        private fun showLabelEditDialog(
            fragment: CustomLabelsFragment,
            context: Context,
            model: LabelEntityModel
        ) {


            CustomLabelDialog(
                context = context,
                labelModel = model, listener = { fragment.refreshWidgetGroups(fragment.currentTemplate2) }
            ).also { fragment.currentDialog = it }.window?.attributes?.gravity = Gravity.CENTER
            fragment.currentDialog?.show()
        }

        // Function to show the dialog for editing labels
        private fun showEditDialog(
            fragment: CustomLabelsFragment,
            context: Context,
            hidePickMode: Boolean,
            isExisting: Boolean,
            canDelete: Boolean
        ) {
            // The list editor works on selectedItem.source: the edit pane renames and adds rows,
            // the pick pane chooses the shown value through onItemSelected. addLabelDelayed
            // reorders its arguments so hidePickMode is pickMode, isExisting is isCustomList and
            // canDelete is editMode; onWidgetClicked passes all three true and opens the edit pane
            // with Delete, while a newly placed stored list passes only isExisting and opens the
            // pick pane without Delete.
            fragment.widgetAdapter?.notifyDataSetChanged()

            // Reset before the pick adapter is built from it, so a pick from an earlier dialog is
            // not carried over; −1 is no valid row index.
            fragment.activePointer = -1

            // Create the dialog
            fragment.dialog = Dialog(context)

            // Lets the keyboard resize the dialog instead of covering the value field.
            fragment.dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

            fragment.dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            fragment.dialog?.setContentView(LayoutIds.dialog_list_custom_label)
            fragment.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            var mHidePickMode = hidePickMode

            // Each lookup is cast to a non-null type, so dialog_list_custom_label must contain
            // every one of these ids or the cast throws.
            val recyclerView = fragment.dialog?.findViewById<View>(ResourceIds.recyclerView) as RecyclerView
            val recyclerViewPick = fragment.dialog?.findViewById<View>(ResourceIds.recyclerViewPick) as RecyclerView
            val saveButton = fragment.dialog?.findViewById<View>(ResourceIds.saveButton) as Button
            val cancelButton = fragment.dialog?.findViewById<View>(ResourceIds.cancelButton) as Button
            val delete = fragment.dialog?.findViewById<View>(ResourceIds.delete) as TextView
            val pickEdit = fragment.dialog?.findViewById<View>(ResourceIds.pickEdit) as TextView
            val editLayout = fragment.dialog?.findViewById<View>(ResourceIds.editLayout) as LinearLayout
            val pickLayout = fragment.dialog?.findViewById<View>(ResourceIds.pickLayout) as LinearLayout
            // The edit pane starts hidden; the checks below decide which pane is shown first.
            editLayout.visibility = View.GONE
            val labelValueTextView = fragment.dialog?.findViewById<View>(ResourceIds.labelValueTextView) as EditText
            val availableCheckBox = fragment.dialog?.findViewById<View>(ResourceIds.availableCheckBox) as CheckBox
            val lm = LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false)


            val lm2 = LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false)

            recyclerView.layoutManager = lm
            // mHidePickMode is a local var captured by the pickEdit listener and flipped on every
            // tap, so it tracks which pane is visible for the life of this dialog.
            if (mHidePickMode) {
                pickEdit.visibility = View.INVISIBLE
                pickLayout.visibility = View.GONE
                editLayout.visibility = View.VISIBLE
            }

            // Both adapters are built from selectedItem.source, and the fragment is every listener
            // they take, so row edits arrive in onRowNameChanged and onAddRowRequested and picks
            // in onItemSelected.
            fragment.colorAdapter = CustomLabelEditAdapter(context, fragment.selectedItem?.source, fragment, fragment, fragment)
            fragment.fontAdapter = CustomLabelPickAdapter(context, fragment.selectedItem?.source, fragment, fragment.activePointer)

            // Delete needs both flags; it is hidden for a newly placed list and for any call
            // without canDelete.
            if (!isExisting || !canDelete) {
                delete.isEnabled = false
                delete.visibility = View.INVISIBLE
            }
            recyclerView.adapter = fragment.colorAdapter
            recyclerViewPick.adapter = fragment.fontAdapter

            recyclerViewPick.layoutManager = lm2
            // With no values there is nothing to pick, so the edit pane is forced open whatever
            // hidePickMode says.
            if (fragment.selectedItem?.source
                    ?.isEmpty() == true
            ) {
                pickLayout.visibility = View.GONE
                editLayout.visibility = View.VISIBLE
                pickEdit.text = fragment.getString(StringResources2.pick_value)
            }


            // Save goes through saveLabel, which closes the dialog and writes only when hasChanges
            // is set and the value field is not empty.
            saveButton.setOnClickListener { view ->
                saveLabel(
                    fragment,
                    labelValueTextView,
                    isExisting,
                    context,
                    view
                )
            }

            cancelButton.setOnClickListener { view ->
                dismissDialog(
                    fragment,
                    isExisting,
                    view
                )
            }

            // Set delete button behavior
            delete.setOnClickListener { view ->
                saveWidgetValueAndDismiss(
                    context,
                    fragment,
                    isExisting,
                    view
                )
            }

            // Set the initial text for the label value TextView
            labelValueTextView.setText(fragment.initialText)
            // Mark changes when the label value is edited
            labelValueTextView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // The watcher is attached after the prefill with initialText, so only the user's
                // own typing sets hasChanges.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    fragment.hasChanges = true
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

            // Set onCheckedChanged listener for the checkbox
            availableCheckBox.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            }
            // Set onClick listener for pickEdit button
            pickEdit.setOnClickListener { view: View? ->
                if (mHidePickMode) {
                    // In edit mode (mHidePickMode true) a tap switches to the pick pane and
                    // relabels the button with the edit action; otherwise it switches back to edit
                    // and shows the pick label. The flag is flipped after the switch.
                    pickLayout.visibility = View.VISIBLE
                    editLayout.visibility = View.GONE
                    pickEdit.text = fragment.getString(StringResources2.edit_action)
                } else {
                    pickLayout.visibility = View.GONE
                    editLayout.visibility = View.VISIBLE
                    pickEdit.text = fragment.getString(StringResources2.pick_value)
                }
                fragment.colorAdapter?.notifyDataSetChanged()
                mHidePickMode = !mHidePickMode
            }

            // Position the dialog
            val window = fragment.dialog?.window

            // Top-start gravity makes params.x and params.y offsets from the screen's top-left
            // corner, which the values taken from getLocationOnScreen below assume.
            window?.attributes?.gravity = Gravity.START or Gravity.TOP



            // Get the location of the widget on the screen
            val location = intArrayOf(0, 0)
            fragment.selectedView?.getLocationOnScreen(location)
            val x = location[0]
            val y = location[1]

            // Calculate the position where the dialog should be placed
            val params: WindowManager.LayoutParams? = window?.attributes
            // x puts the dialog to the left of the selected view: its screen x minus the unit_415
            // dimension minus half its width. With the view at x 900, 100 px wide, and that
            // dimension at D pixels, x is 850 − D.
            params?.x = x - fragment.resources.getDimension(DimenResources.unit_415).toInt() - (fragment.selectedView?.width?.div(2) ?: 0)
            // y centres the dialog vertically on the view: screen y minus half the unit_450
            // dimension plus half the view height. For y 300, height 40 and that dimension at E
            // pixels, y is 320 − E/2.
            params?.y = y - (fragment.resources.getDimension(DimenResources.unit_450).toInt() / 2) + (fragment.selectedView?.height?.div(2) ?: 0 )

            fragment.dialog?.show()
        }

        /**
         * Focus handler for views rebuilt from a template. It matches onWidgetFocusChanged except
         * that Edit is enabled unless isReadOnly is true, so a null isReadOnly counts as editable.
         */
        private fun onLabelFocusChanged(fragment: CustomLabelsFragment, labelItemContent: LabelItemModel, view: View, hasFocus: Boolean ) {
            if (hasFocus) {
                if (view is TextEntryView) {
                    fragment.selectedView = view
                    fragment.setEditMode(labelItemContent.isReadOnly != true)
                    view.setBackgroundResource(DrawableResources.boxed_bg)

                    val selectedLabel = fragment.labelCache[view.id]
                    fragment.updateSelectedItem(selectedLabel)
                }
            } else {
                view.setBackgroundResource(DrawableResources.unboxed_bg)
                val unselectedLabel = fragment.labelCache[view.id]
                if (fragment.selectedItem == unselectedLabel) {
                    fragment.updateSelectedItem(null)
                }

                if (fragment.selectedView == view) {
                    fragment.selectedView = null
                    fragment.setEditMode(false)
                }
            }
        }

        /**
         * Closes the list editor without saving. Row renames and added rows were already written
         * into selectedItem.source by onRowNameChanged and onAddRowRequested, so they remain, and
         * hasChanges is left as it is. For an existing list the widget list is re-bound.
         */
        private fun dismissDialog(fragment: CustomLabelsFragment, isExisting: Boolean, view: View) {

                fragment.dialog?.dismiss()
                if (isExisting) {
                    fragment.widgetAdapter?.notifyDataSetChanged()
                }
        }

        // Function to save the custom label list
        private fun saveLabel(fragment: CustomLabelsFragment, labelValueTextView: EditText, isExisting: Boolean, context: Context, view: View) {
            // Closing first means every path out of this method, early returns included, leaves
            // the dialog dismissed.
            fragment.dialog?.dismiss()

            // Only save label if changes have been made
            if (!fragment.hasChanges || labelValueTextView.text.isEmpty()) return

            // ✅ Get and validate list of values
            val values = fragment.selectedItem?.source ?: return
            // The values are copied into a new ArrayList before being serialised, so the saved
            // list reflects the rows at this moment.
            val itemsList: ArrayList<String> = values.toCollection(ArrayList<String>())

            // ✅ Generate key
            var labelId = UUID.randomUUID().toString()
            // An existing list keeps its key: the id of the widget at selectedWidgetIndex in the
            // last widget group, or a fresh UUID when that chain yields null. A new list always
            // gets a fresh UUID.
            if (isExisting) {
                labelId = fragment.widgetGroups
                    ?.let { it[it.size - 1] }
                    ?.widgetModels
                    ?.get(fragment.selectedWidgetIndex)
                    ?.id ?: UUID.randomUUID().toString()
            }

            // ✅ Build the list
            val newList = CustomLabelList().apply {
                key = labelId
                // Both dates are set to the current time, on updates as well as on a first save.
                createdDateLong = Calendar.getInstance(Locale.getDefault().usDefault()).timeInMillis
                name = labelValueTextView.text.toString()
                storeNumber = DemoModeManager.getDisplayStoreName(context) ?: ""
                removed = false
                updatedDateLong = Calendar.getInstance(Locale.getDefault().usDefault()).timeInMillis
                // ArrayList.toString gives the bracketed, comma-separated form, for example [Ham,
                // Egg] for the rows Ham and Egg; the widget built below and observeCustomLists
                // both pass this string to parseListString.
                value = itemsList.toString()
            }

            // ✅ Create and assign the widget model
            val widgetModel = CustomLabelWidgetModel().apply {
                name = newList.name
                type = "list"
                // The widget source holds the values parsed from the serialized list string.
                newList.value?.let { source = parseListString(it) }
            }

            // ✅ Update the last widget group
            if (!isExisting) {
                // A new list is appended to the last widget group; an existing one replaces the
                // model at selectedWidgetIndex. The last group is chosen by position, not by type.
                fragment.widgetGroups?.let { it[it.size - 1] }?.widgetModels?.add(widgetModel)
            } else {
                fragment.widgetGroups?.let { it[it.size - 1] }?.widgetModels?.set(fragment.selectedWidgetIndex, widgetModel)
            }

            // ✅ Save the list
            fragment.viewModel.saveList(newList)
            fragment.widgetAdapter?.notifyDataSetChanged()
            fragment.hasChanges = false
        }

        /**
         * Same pane switch as the pickEdit listener in showEditDialog, with the flag held in a
         * Ref.BooleanRef so the flip is visible to whoever owns the holder.
         */
        private fun togglePickEditMode(hidePickMode: Ref.BooleanRef, pickLayout: LinearLayout, editLayout: LinearLayout, pickEdit: TextView, fragment: CustomLabelsFragment, view: View?) {
            if (hidePickMode.element)
            {
                pickLayout.visibility = View.GONE
                editLayout.visibility = View.VISIBLE
                pickEdit.text = fragment.getString(StringResources2.pick_value)
            }
            else
            {
                editLayout.visibility = View.GONE
                pickLayout.visibility = View.VISIBLE
                pickEdit.text = fragment.getString(StringResources2.edit_action)
            }
            hidePickMode.element = !hidePickMode.element
        }

        private fun ignoreDialogClick2(di: DialogInterface, i: Int) {
        }

        /**
         * Rows in the custom labels category (index 0) begin with the create-new row, so row p
         * maps to customTemplates[p − 1] while the category's own list drops row p. For p 2 the
         * stored template customTemplates[1] is deleted and row 2 removed. A null position calls
         * deleteLabel with a null id and removes no row.
         */
        private fun deleteTemplateAt(
            fragment: CustomLabelsFragment, integer: Int?,
            mStoreNumber: String, dialogInterface: DialogInterface, i: Int,
        ) {
            fragment.viewModel.deleteLabel(
                id = integer?.let {
                    fragment.customTemplates[it - 1].key
                },
                storeNumber = mStoreNumber,
            )
            integer?.let {
                fragment.categories?.get(0)?.templates?.removeAt(it)
            }
            fragment.templateAdapter?.notifyDataSetChanged()
        }

        private fun onCheckedChangeNoOp(
            compoundButton: CompoundButton,
            bool: Boolean,
        ) {
        }

        private fun getExtraStateValue(
            fragment: CustomLabelsFragment,
        ): ObservableValue<Int> = fragment.extraState

        private fun getLeftStateValue(
            fragment: CustomLabelsFragment,
        ): ObservableValue<Int> = fragment.leftPosition

        private fun getRightStateValue(
            fragment: CustomLabelsFragment,
        ): ObservableValue<Int> = fragment.rightPosition

        /**
         * Shown on the child fragment manager, so the dialog belongs to this fragment.
         */
        private fun openSwitchUsersDialog(fragment: CustomLabelsFragment, di: DialogInterface, i: Int) {
            SwitchUsersDialog.create(
                SwitchUsersDialog.DialogMode.NORMAL,
            ).show(fragment.childFragmentManager, SwitchUsersDialog::class.simpleName)
        }

        private fun getTertiaryStateValue(
            fragment: CustomLabelsFragment,
        ): ObservableValue<Int> = fragment.tertiaryState

        private fun getTopLineMax(
            fragment: CustomLabelsFragment,
        ): DividerView? = fragment.maxTopLine

        private fun getBottomRight(
            fragment: CustomLabelsFragment,
        ): DividerView? = fragment.bottomEdgeRight

        private fun getCenterDivider(
            fragment: CustomLabelsFragment,
        ): DividerView? = fragment.centerDivider

        private fun getBottomLineRight(
            fragment: CustomLabelsFragment,
        ): DividerView? = fragment.bottomDivider3

        private fun getIndexes(
            fragment: CustomLabelsFragment,
        ): IntArray = fragment.cellIndices

        /**
         * Cancelling changes nothing but re-binds the category list.
         */
        private fun onDeleteCancelled(fragment: CustomLabelsFragment, di: DialogInterface, i: Int) {
            fragment.templateAdapter?.notifyDataSetChanged()
        }

        /**
         * Handler of the list editor's Delete button. Without a store number nothing happens and
         * the dialog stays open. Otherwise updateLabel is called with the id of the widget at
         * selectedWidgetIndex in the last widget group, that widget is removed from the group, and
         * the dialog closes.
         */
        private fun saveWidgetValueAndDismiss(
            context: Context,
            fragment: CustomLabelsFragment,
            refreshAgain: Boolean,
            v: View
        ) {
            val storeNumber = DemoModeManager.getStoreNumber(context)
            storeNumber?.let {
                // Size minus one, passed through toString and toInt, is the index of the last
                // group; with four groups that is 3.
                fragment.viewModel.updateLabel(id = fragment.widgetGroups?.get(fragment.widgetGroups?.size?.minus(1).toString().toInt())?.widgetModels?.get(fragment.selectedWidgetIndex)?.id, storeNumber = it)
                fragment.widgetGroups?.get(fragment.widgetGroups?.size?.minus(1).toString().toInt())?.widgetModels?.removeAt(fragment.selectedWidgetIndex)
                fragment.widgetAdapter?.notifyDataSetChanged()
                fragment.dialog?.dismiss()
                if (refreshAgain)
                {
                    fragment.widgetAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Passed to the category adapter as expandedIds; loadCategories fills it with 1 up to the
     * category count minus one.
     */
    private var colorItems: ArrayList<Int>? = ArrayList()
    /**
     * Passed to the widget adapter as expandedPositions; it starts empty.
     */
    private var fontItems: ArrayList<Int>? = ArrayList()
    /**
     * Widget groups read from local JSON and trimmed by licence in setupTemplateList. The list
     * editor saves into and deletes from the last group here, observeCustomLists fills the
     * customList group, and refreshWidgetGroups rebuilds the child models of the product and
     * menuItem groups.
     */
    private var widgetGroups: ArrayList<CustomLabelWidgetGroupModel>? = ArrayList()
    private var categoriesRecycler: RecyclerView? = null
    private var lastLeftMargin: Int? = null
    private var lastTopMargin: Int? = null
    private var divider: DividerView? = null
    private var editStyle: LabelStylingModel? = null
    /**
     * While true, OK in the name dialog does nothing.
     */
    private var managePreppingScreen: Boolean = false
    private var categoriesLoaded = false

    /**
     * Bundled templates are grouped by category in first-seen order, with a null category under
     * the uncategorized string, and each group becomes a category whose id is its position in that
     * order, starting at 0. When the bundle is empty the stored category list is used instead. The
     * custom labels category, id −1, is then put at index 0, which deleteTemplateAt and
     * loadTemplates rely on.
     */
    private fun loadCategories() {
        context?.let {
            val templates = JsonFileManager.getLabelTemplates(it)
            if (templates.isNotEmpty()) {
                categoriesLoaded = true
                // Group templates by category
                val grouped = LinkedHashMap<String, ArrayList<LabelTemplateModel>>()
                
                templates.forEach { template ->
                    val category = template.category
                    if (category != null) {
                        grouped.getOrPut(category) { arrayListOf() }.add(template)
                    } else {
                        grouped.getOrPut(getString(StringResources2.uncategorized)) { arrayListOf() }.add(template)
                    }
                }
                
                // Convert grouped templates to CustomLabelTemplateCategoryModel
                val categoriesList = ArrayList<CustomLabelTemplateCategoryModel>()
                grouped.entries.withIndex().forEach { (index, entry) ->
                    val categoryTemplates = ArrayList<CustomLabelTemplateModel>()

                    for (label in entry.value) {
                        // The continue inside the argument skips the add, so a template without a
                        // name gets no row.
                        categoryTemplates.add(
                            label.name?.let { it1 ->
                                CustomLabelTemplateModel(
                                    label.key.orEmpty(), it1)
                            } ?: continue
                        )
                    }

                    categoriesList.add(
                        CustomLabelTemplateCategoryModel(
                            id = index,
                            name = entry.key,
                            templates = ArrayList(categoryTemplates)
                        )
                    )
                }
                
                categories = categoriesList
            } else {
                // Fall back to the stored categories
                categories = JsonFileManager.getCustomLabelCategoryListLocal(it)
            }
            
            // Add the custom labels category at the beginning
            val customLabelCategory = requireContext().getString(StringResources2.custom_labels)
            // At first this category holds only the create-new row; loadTemplates replaces it once
            // stored templates arrive.
            val templatesList = createTemplateList()
            val userLabelCategory = CustomLabelTemplateCategoryModel(-1,
                customLabelCategory
                , templatesList
            )
            
            categories?.add(0, userLabelCategory)
            
            // The observer started here replaces index 0, so it is started only after that index
            // holds the custom labels category.
            loadTemplates()
            
            // With four categories, custom labels plus three, this adds 1, 2 and 3.
            colorItems?.addAll(1 until (categories?.size ?: 1))

            // Until storeState has a value the adapter starts as Locked; observeLockState pushes
            // the real state later.
            templateAdapter = CustomLabelCategoryAdapter(
                context = it,
                categories = categories,
                expandedIds = colorItems,
                deleteListener = this,
                templateListener = this, lockedStatus = viewModel.storeState.value as? UserRolesManager.LockState ?: UserRolesManager.LockState.Locked
            )
            categoriesRecycler?.adapter = templateAdapter
            categoriesRecycler?.layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
        }
    }

    /**
     * Builds the fixed toolbar of styling actions. Delete, Save and Preview show scaled icons; Delete is highlighted and Preview stays usable while locked.
     */
    private fun setupStylingList() {
        context?.let {
            // Size observation starts here so labelList is filled before the size popup can be
            // opened.
            observeLabelSizes()

            val styling = ArrayList<LabelStylingModel>()
            // The ids 0 to 9 are the numbers onTextStyleClicked switches on; the separator's id 10
            // is not handled there.
            styling.add(TextStylingModel(0, "Edit", DrawableResources.ic_edit))
            styling.add(TextStylingModel(1, "Medium Case", DrawableResources.ic_small_a))
            styling.add(TextStylingModel(2, "Big Case", DrawableResources.ic_big_a))
            styling.add(TextStylingModel(3, "Bold", DrawableResources.ic_bold))
            styling.add(TextStylingModel(4, "Italic", DrawableResources.ic_italic))
            styling.add(TextStylingModel(5, "Underline", DrawableResources.ic_underline))
            styling.add(TextStylingModel(6, "Rotate 90 Degrees", DrawableResources.ic_rotate_90_degrees))
            styling.add(LabelStylingSeparatorModel(id = 10))
            styling.add(TextStylingModel(id = 7, "Delete", DrawableResources.ic_delete, scaleImage = true, isHighlighted = true))
            styling.add(TextStylingModel(id = 8, "Save", DrawableResources.ic_save_floppy, scaleImage = true))
            styling.add(TextStylingModel(id = 9, "Preview", DrawableResources.ic_print_custom_labels, scaleImage = true, lockable = false))

            // Edit (id 0) and Save (id 8) are kept so setEditMode and setSecondaryEnabled can
            // switch their enabled flags; first throws if an id is missing, and both are in the
            // list above.
            editStyle = styling.first { it.id == 0 }
            labelStyling = styling.first { it.id == 8 }

            labelItemAdapter = CustomLabelStylingAdapter(
                context = it,
                labelStyles = styling, listener = this, lockedStatus =  viewModel.storeState.value as? UserRolesManager.LockState ?: UserRolesManager.LockState.Locked
            )
            // Nothing is selected yet, so Edit starts disabled.
            setEditMode(false)
            sizeList?.adapter = labelItemAdapter

            // A one-row horizontal grid, so the tools sit side by side.
            sizeList?.layoutManager =
                GridLayoutManager(it, 1, GridLayoutManager.HORIZONTAL, false)
        }
    }

    /**
     * Loads the widget groups and binds the widget list. A licence with prepping disabled removes
     * product groups and one with labeling disabled removes menu-item groups; a missing licence or
     * flag removes nothing, since only an explicit false matches. observeCustomLists then fills
     * the customList group when stored lists arrive.
     */
    private fun setupTemplateList() {
        context?.let {
            val widget = JsonFileManager.getCustomLabelWidgetListLocal(it)

            if (widget != null) {
                widgetGroups?.addAll(widget)
            }

            val licModule = LicensingInfo.getLicenses(it)
            if (licModule?.prepping?.enabled == false) {
                widgetGroups?.removeAll { group ->
                    group.type == CustomLabelsManager.CUSTOM_LABEL_WIDGET_CATEGORY_PRODUCT
                }
            }
            if (licModule?.labeling?.enabled == false) {
                widgetGroups?.removeAll { group -> group.type == CustomLabelsManager.CUSTOM_LABEL_WIDGET_CATEGORY_MENU_ITEM }
            }

            observeCustomLists()
            widgetAdapter = CustomLabelAdapter(
                context = it,
                groups = widgetGroups,
                expandedPositions = fontItems,
                itemClickListener = this,
                widgetGroupListener = this, depth = 0, lockedStatus =  viewModel.storeState.value as? UserRolesManager.LockState ?: UserRolesManager.LockState.Locked
            )
            recyclerView?.adapter = widgetAdapter

            recyclerView?.layoutManager =
                LinearLayoutManager(
                    it,
                    LinearLayoutManager.VERTICAL, false
                )
        }
    }

    /**
     * Asks for a label name, prefilled with label when given. On OK the current template is saved
     * under that name (onNameInputConfirmed).
     */
    private fun showNameDialog(label: String? = null) {
        context?.let {
            val alert = AlertDialog.Builder(it)
            alert.setTitle(getString(StringResources2.new_custom_label))
            alert.setMessage(getString(StringResources2.modifying_saving_a_built_in_label))

            val nameInput = EditText(it).apply {
                hint = "Title"
                isSingleLine = true
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            }

            // Wrap the EditText in a FrameLayout for margins
            val container = FrameLayout(it)
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ).apply {
                leftMargin = resources.getDimensionPixelSize(DimenResources.unit_16)
                rightMargin = resources.getDimensionPixelSize(DimenResources.unit_16)
            }
            nameInput.layoutParams = layoutParams
            container.addView(nameInput)

            alert.setView(container)

            label?.let {
                nameInput.setText(it)
            }

            // OK is ignored while managePreppingScreen is true; otherwise the input goes to
            // onNameInputConfirmed. The builder's buttons close the dialog either way.
            alert.setPositiveButton(StringResources2.ok) { di: DialogInterface, i1: Int ->
                if (!managePreppingScreen) {
                    onNameInputConfirmed(nameInput, this, di, i1)
                }
            }

            alert.setNegativeButton(StringResources2.cancel) { _: DialogInterface, _: Int ->
            }
            alert.show()
        }
    }

    /**
     * Last view id handed out. addWidgetView increments it, addLabelView increments it and then
     * takes the item's own id when there is one, clearLabels resets it to 0, and the preview
     * receives it.
     */
    private var nextViewId = 0
    /**
     * True while the canvas holds a bundled template or a fresh blank one, so Save asks for a
     * name; false once it is tied to a stored custom template, so Save updates that template.
     */
    private var firstLoad = true
    /**
     * The unit_15 dimension in pixels, read in onViewCreated; new items start this far from the
     * left, and loaded items are kept this far inside each edge.
     */
    private var edgeThreshold: Float = 0.0f
    /**
     * connectPrinterIfNeeded launches a printer connection only while this is true, and clears it
     * afterwards.
     */
    private var isPrinterEnabled = false
    private var selectedItem: LabelItemModel? = null
    /**
     * Placed label views by id; findSnapTarget compares against these and clearLabels removes
     * them. The guide lines are never put in this map.
     */
    private var viewsById: HashMap<Int, View> = hashMapOf()
    private var labelContainer: RelativeLayout? = null
    private var currentDialog: Dialog? = null
    private var headerDivider: DividerView? = null
    private var bottomDivider: DividerView? = null
    private var bottomDivider2: DividerView? = null
    private var leftDivider: DividerView? = null
    private var centerDivider: DividerView? = null
    /**
     * The template being edited and saved. currentTemplate is only what loadTemplate last loaded,
     * while createNewTemplate and loadLabelLayout set this field alone.
     */
    private var currentTemplate2: LabelTemplateModel? = null
    private var pendingCount: Int = 0

    interface TemplateSelectedListener {
        fun onTemplateSelected(template: LabelTemplateModel)
    }

    /**
     * Places a new view for a clicked widget. Its item model comes from
     * CustomLabelsManager.createLabelItemEntity; the view is put at the left inset, vertically
     * centred, registered in viewsById, labelCache and currentTemplate2.elements, and the editor
     * for its type opens 100 ms later. Unlocked views get drag and focus listeners,
     * LockedNeedsManager views a click that asks for a manager, other states neither.
     */
    private fun addWidgetView(widgetModel: CustomLabelWidgetModel) {
        val widgetType = widgetModel.type
        // Only list widgets pass their id on, so the count below separates lists by id but lumps
        // together all items of any other type.
        val widgetId = if (widgetModel.type == "list") widgetModel.id else null
        val widgetName = widgetModel.name
        val context = context
        if (context != null) {
            val textView = RotatedTextView(context)
            when (viewModel.storeState.value) {
                UserRolesManager.LockState.LockedNeedsManager ->
                    textView.setOnClickListener { onLockedWidgetClick(this, it) }
                UserRolesManager.LockState.Unlocked ->
                    textView.setOnTouchListener(DragTouchListener())
                else -> {}
            }
            textView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            nextViewId++
            textView.minEms = 2
            textView.id = nextViewId
            if (viewModel.storeState.value == UserRolesManager.LockState.Unlocked) {
                textView.setBackgroundResource(DrawableResources.boxed_bg)
            }
            textView.highlightColor = ContextCompat.getColor(context, android.R.color.transparent)
            textView.isFocusableInTouchMode = true
            textView.isCursorVisible = false
            textView.showSoftInputOnFocus = false
            textView.inputType = InputType.TYPE_NULL
            textView.requestFocus()
            textView.includeFontPadding = false
            textView.setLineSpacing(0f, 0f)
            textView.setPadding(0, 0, 0, 0)
            // Numbering for the new item: one more than the items already of this type and, for
            // lists, of this list id. With two date items on the canvas a new date item gets count
            // 3.
            var sameType = 1
            for (entry in labelCache.entries) {
                if (entry.value.type != null && entry.value.type == widgetType && (widgetId == null || entry.value.customLabelListId == widgetId)) {
                    sameType++
                }
            }
            // selectedItem now holds the new model; the lines below fill it in through
            // selectedItem before it is cached.
            updateSelectedItem(CustomLabelsManager.createLabelItemEntity(textView.id.toLong(), textView, widgetType, widgetId, widgetName, count = sameType, isEntityItem = widgetModel.isEntityType, entityType = widgetModel.entityType, entityField = widgetModel.entityField, entityId = widgetModel.entityId))

            if (viewModel.storeState.value == UserRolesManager.LockState.Unlocked) {
                textView.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> onWidgetFocusChanged(this, widgetModel, v, hasFocus) }
            }
            labelContainer?.addView(textView)
            // The cast works only after addView, because RelativeLayout turns the LinearLayout
            // params into its own LayoutParams type when the view is added.
            val params = textView.layoutParams as RelativeLayout.LayoutParams
            params.leftMargin = edgeThreshold.toInt()
            // The view has not been measured yet, so its height is 0 here and the top margin is
            // half the container height: 200 for a 400 px container.
            labelContainer?.let { params.topMargin = it.height / 2 - textView.height / 2 }
            viewsById[textView.id] = textView
            selectedView = textView
            setEditMode(!widgetModel.isEntityType)
            selectedItem?.type = widgetType
            selectedItem?.let {
                currentTemplate2?.elements?.add(it)
                labelCache[textView.id] = it
            }
            // Entity widgets open no editor here; non-entity widgets open the one for their type.
            if (!widgetModel.isEntityType) {
                when (widgetType) {
                    "list" -> {
                        // A widget whose id is list takes selectedWidget's source and opens the
                        // editor as a new list; the ids in the set below open the same editor
                        // without taking a source; any other id is a stored list, so the item is
                        // linked to it and the editor opens as existing. All three open on the
                        // pick pane without Delete.
                        if (widgetId == "list") {
                            selectedItem?.source = selectedWidget?.source ?: arrayListOf()
                            addLabelDelayed()
                        } else if (widgetId != null && widgetId in setOf("YES_NO", "Upsell_Msg_Offer", "Bread_Type", "Toppings", "Cookie_Flavor", "Sandwich_Size", "Upsell_Msg_On", "Meat_Type", "Veggies", "Cheese", "Extras")) {
                            addLabelDelayed()
                        } else {
                            selectedItem?.customLabelListId = selectedWidget?.id
                            selectedItem?.source = selectedWidget?.source ?: arrayListOf()
                            addLabelDelayed(true)
                        }
                    }
                    "shelfLife" -> {
                        // A new shelf-life item starts at 24 before ShelfLifeLabelDialog opens.
                        selectedItem?.shelfLife = 24
                        scheduleSettingsDialog()
                    }
                    "date" -> {
                        // New date items default to the date style, the now option and the pattern
                        // CustomLabelDateStyle gives for that style.
                        selectedItem?.style = "date"
                        selectedItem?.option = "now"
                        selectedItem?.format = CustomLabelDateStyle.Companion.patternFor(selectedItem?.style)
                        showPreviewDialogDelayed()
                    }
                    "label" -> scheduleSettingsPopup()
                    "checkbox" -> {
                        // The unticked box is drawn at 25 by 20 pixels to the left of the text.
                        val drawable = ContextCompat.getDrawable(context, DrawableResources.checkbox_unticked)
                        drawable?.setBounds(0, 0, 25, 20)
                        textView.setCompoundDrawables(drawable, null, null, null)
                        scheduleSettingsPopup()
                    }
                    else -> {}
                }
            }
            selectedItem?.let {
                // Text is resolved against printableBox; an empty result shows the item's
                // placeholder instead.
                val resolved = LabelTextBuilder.resolveText(printableBox.minimize(), it)
                textView.setText(resolved?.ifEmpty { it.placeHolder })
            }
        }
        // Placing a widget marks the canvas dirty and enables Save.
        setSecondaryEnabled(true)
    }

    /**
     * Moves bottomDivider down to the given y and shows it; the bottom-edge match in
     * observeHandlePositions calls it.
     */
    private fun positionFooterDivider(bottomMargin: Int) {
        val params = bottomDivider?.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = bottomMargin
        bottomDivider?.visibility = View.VISIBLE
    }

    /**
     * Fills only a missing fontSize, from the style: Title 86 bold, Header 48, HeaderBold 48 bold,
     * NormalBold 36 bold, any other style 36, and no style leaves it unset. applyTextStyle maps
     * sizes back to styles with its 86 and 44 thresholds.
     */
    private fun applyDefaultTextSize(labelItemModel: LabelItemModel) {
        if (labelItemModel.fontSize == null) {
            when (labelItemModel.style) {
                "Header" -> labelItemModel.fontSize = 48f
                "HeaderBold" -> {
                    labelItemModel.fontSize = 48f
                    labelItemModel.bold = true
                }
                "NormalBold" -> {
                    labelItemModel.fontSize = 36f
                    labelItemModel.bold = true
                }
                "Title" -> {
                    labelItemModel.fontSize = 86f
                    labelItemModel.bold = true
                }
                null -> {}
                else -> labelItemModel.fontSize = 36f
            }
        }
    }

    /**
     * Shown when saveLabelName finds the name in use; OK reopens the name dialog holding the same
     * name.
     */
    private fun showNameTakenDialog(name: String) {
        val context = context ?: return
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        builder.setTitle(getString(StringResources2.name_not_available))
        builder.setMessage(getString(StringResources2.custom_label_name_already_taken_message))
        builder.setPositiveButton(getString(StringResources2.ok)) { di, i1 -> onNameTakenOk(this, name, di, i1) }
        builder.show()
    }

    /**
     * Only on a normal device, and only when a connection was requested, PrintActivity is launched
     * to connect the printer; on such devices the request flag is cleared either way.
     */
    private fun connectPrinterIfNeeded() {
        if (DeviceIdHelper.isNormalDevice()) {
            if (isPrinterEnabled) {
                val app = SubWayApplication.getAppContext()
                PrintActivity.launch(app, PrintRequest(PrintAction(), printFlowRequestType = PrintAction2.ConnectToPrinter), object : PrintCallback {})
            }
            isPrinterEnabled = false
        }
    }

    /**
     * Without a store number nothing is saved and no dialog is shown. A name the view model
     * reports as available is saved as a new custom template; a taken one brings up
     * showNameTakenDialog.
     */
    private fun saveLabelName(value: String) {
        val store = DemoModeManager.getStoreNumber(context)
        if (store != null) {
            if (viewModel.isNameAvailable(value, store)) {
                saveCustomLabel(value)
            } else {
                showNameTakenDialog(value)
            }
        }
    }

    /**
     * Posted on handler with a 100 ms delay; onDestroy drops it if it is still pending.
     */
    private fun showPreviewDialogDelayed() {
        context?.let { c -> handler.postDelayed({ showPreviewDialog(this, c) }, 100L) }
    }

    /**
     * Removes every placed view and its cache entry, drops the selection, resets view ids to 0 and
     * hides the guides. currentTemplate2.elements is left as it is.
     */
    private fun clearLabels() {
        labelCache.clear()
        updateSelectedItem(null)
        selectedView = null
        setEditMode(false)
        nextViewId = 0
        for (v in viewsById.values) {
            labelContainer?.removeView(v)
        }
        viewsById.clear()
        hideDividers()
    }

    private fun createTemplateList(): ArrayList<CustomLabelTemplateModel> {
        val arrayList: ArrayList<CustomLabelTemplateModel> = arrayListOf()
        arrayList.add(0, createNewTemplateModel())
        return arrayList
    }

    private fun showTitleMissingDialog() {
        val context = context ?: return
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        builder.setTitle(getString(StringResources2.title_missing))
        builder.setMessage(getString(StringResources2.custom_label_title_missing_msg))
        builder.setPositiveButton(getString(StringResources2.ok)) { di, i1 -> onTitleMissingOk(this, di, i1) }
        builder.show()
    }

    /**
     * Adds two 1 px horizontal guide lines to the container, both hidden: headerDivider for
     * top-edge matches and bottomDivider for bottom-edge matches.
     */
    private fun addDividers() {
        val context = context ?: return
        headerDivider = DividerView(context, DividerView.ORIENTATION_HORIZONTAL)
        headerDivider?.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1)
        headerDivider?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        labelContainer?.addView(headerDivider)
        headerDivider?.visibility = View.GONE
        bottomDivider = DividerView(context, DividerView.ORIENTATION_HORIZONTAL)
        bottomDivider?.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1)
        bottomDivider?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        labelContainer?.addView(bottomDivider)
        bottomDivider?.visibility = View.GONE
    }

    /**
     * Its key is empty, like the stored-template rows; onTemplateSelected tells it apart by
     * category −1 and row 0 before loadTemplate is reached.
     */
    private fun createNewTemplateModel(): CustomLabelTemplateModel {
        return CustomLabelTemplateModel("", getString(StringResources2.create_new_label))
    }

    private fun addEntityWidgetDelayed(labelEntityModel: LabelEntityModel) {
        context?.let { c -> handler.postDelayed({showLabelEditDialog(this, c, labelEntityModel) }, 100L) }
    }

    private var headerText: TextView? = null
    private var bottomRightDivider: DividerView? = null
    private var currentIndex = 0

    /**
     * Adds two 1 px vertical guide lines, both hidden: bottomDivider2 for right-edge matches and
     * the right-edge limit, bottomRightDivider for left-edge matches.
     */
    private fun addDividers2() {
        val ctx = context ?: return
        bottomDivider2 = DividerView(ctx, DividerView.ORIENTATION_VERTICAL).apply {
            layoutParams = RelativeLayout.LayoutParams(1, RelativeLayout.LayoutParams.MATCH_PARENT)
        }

        bottomDivider2?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        labelContainer?.addView(bottomDivider2)
        bottomDivider2?.visibility = View.GONE

        bottomRightDivider = DividerView(ctx, DividerView.ORIENTATION_VERTICAL).apply {
            layoutParams = RelativeLayout.LayoutParams(1, RelativeLayout.LayoutParams.MATCH_PARENT)
        }
        bottomRightDivider?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        labelContainer?.addView(bottomRightDivider)
        (bottomRightDivider)?.visibility=View.GONE
    }

    /**
     * Drops the selected item from labelCache and from currentTemplate2.elements, and its view
     * from viewsById and the container. The cache is keyed here by the item's id, which equals the
     * view id for items rebuilt by addLabelView.
     */
    private fun removeSelectedLabel() {
        selectedItem?.let { labelToRemove ->
            labelToRemove.id?.toInt()?.let { labelCache.remove(it) }

            currentTemplate2?.elements?.remove(labelToRemove)
        }

        selectedView?.let { v ->
            viewsById.remove(v.id)
            labelContainer?.removeView(v)

        }
    }

    /**
     * Moves bottomDivider2 to the given x and shows it; the right-edge match in
     * observeHandlePositions calls it.
     */
    private fun showDividerAt(leftMargin: Int) {
        val params = bottomDivider2?.layoutParams as RelativeLayout.LayoutParams
        params.leftMargin =  leftMargin
        bottomDivider2?.visibility = View.VISIBLE
    }

    /**
     * Opens the list editor 100 ms later. The arguments reach showEditDialog reordered: pickMode
     * becomes hidePickMode, isCustomList becomes isExisting and editMode becomes canDelete.
     */
    private fun addLabelDelayed( isCustomList: Boolean= false,
                         pickMode: Boolean = false,
                         editMode: Boolean = false) {
        val context: Context? = context
        if(context==null) return
        handler.postDelayed(
            {showEditDialog(this, context, pickMode, isCustomList, editMode) }, 100
        )
    }

    /**
     * Rebuilds a view for an item from a saved or bundled template, with the same lock-state
     * wiring as addWidgetView but starting unboxed. Its position comes from the stored
     * percentages, its text from LabelTextBuilder and its rotation from the item, and it is
     * registered in viewsById, labelCache and currentTemplate2.elements.
     */
    private fun addLabelView(labelItemContent: LabelItemModel) {
        val ctx = context ?: return

        val labelView = RotatedTextView(ctx)

        // How the label reacts to input depends on the store's lock state
        when (viewModel.storeState.value) {
            UserRolesManager.LockState.LockedNeedsManager -> {
                labelView.setOnClickListener { v -> onPickerClicked(this, v) }
            }
            UserRolesManager.LockState.Unlocked -> {
                labelView.setOnTouchListener(DragTouchListener())
            }
            else -> {
            }
        }
        labelView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )

        ++nextViewId
        labelView.minEms = 2
        // A saved id replaces the counter, so the view id equals the item id and later widgets
        // count on from it: an item with id 7 gets view id 7, and the next new widget gets 8.
        labelItemContent.id?.let { itemID -> nextViewId = itemID.toInt() }
        labelView.id = nextViewId
        labelView.setBackgroundResource(DrawableResources.unboxed_bg)

        labelView.setHighlightColor(
            ContextCompat.getColor(ctx, android.R.color.transparent)
        )
        labelView.isFocusableInTouchMode = true
        labelView.isCursorVisible = false
        labelView.showSoftInputOnFocus = false
        labelView.inputType = InputType.TYPE_NULL
        if (viewModel.storeState.value == UserRolesManager.LockState.Unlocked) {
            labelView.setOnFocusChangeListener { view, hasFocus ->
                onLabelFocusChanged(this, labelItemContent, view, hasFocus)
            }
        }
        // Added before the params are cast, for the same reason as in addWidgetView.
        labelContainer?.addView(labelView)

        applyDefaultTextSize(labelItemContent)
        labelItemContent.fontSize?.let {  labelView.textSize = it.toFloat().scaleByOnePointNine() }

        val params = labelView.layoutParams as RelativeLayout.LayoutParams

        // Percentages become margins clamped to [edgeThreshold, size − viewSize − edgeThreshold].
        // The view is not measured yet, so its width counts as 0: in a 400 px container with
        // edgeThreshold 20, xPos 25 gives 100, and xPos 99 gives 396, clamped to 380.
        labelContainer?.let { rl ->
            val minX = (edgeThreshold).toFloat()
            val maxX = rl.width - labelView.width - edgeThreshold
            val minY = (edgeThreshold).toFloat()
            val maxY = rl.height - labelView.height - edgeThreshold

            // Stored positions are percentages of the container, kept inside its edges
            labelItemContent.xPos?.let { posPercentage ->
                val newX = ((posPercentage * rl.width)/100)
                params.leftMargin = when {
                    newX <= minX -> minX.toInt()
                    newX >= maxX -> maxX.toInt()
                    else -> newX
                }
            } ?: run{
                // A missing percentage puts the view at the inset on that axis.
                params.leftMargin = (edgeThreshold).toInt()
            }

            labelItemContent.yPos?.let { posPercentage ->
                val newY = ((posPercentage * rl.height)/100)
                params.topMargin = when {
                    newY <= minY -> minY.toInt()
                    newY >= maxY -> maxY.toInt()
                    else -> newY
                }
            } ?: run{
                params.topMargin = (edgeThreshold).toInt()
            }



            }
        selectedItem?.xPosDouble = labelView.x.toDouble()
        selectedItem?.yPosDouble = labelView.y.toDouble()

        viewsById[labelView.id] = labelView
        for (entry in labelCache.entries) {
            val itemInList = entry.value
            val column = itemInList.type?.equals(labelItemContent.type) ?: false
        }

        // Any type containing list marks the item as a list and clears its picked value; a value
        // is set again through onItemSelected.
        labelItemContent.type?.let { if(it.contains("list")) { labelItemContent.isList = true
            labelItemContent.value = null
        } }
        labelItemContent.type?.let { type ->
            when (type) {
                "date" -> {
                    // Only a missing option or style is defaulted, but format is always recomputed
                    // from the style.
                    labelItemContent.option = labelItemContent.option ?: "now"
                    labelItemContent.style = labelItemContent.style ?: "date"
                    labelItemContent.format = CustomLabelDateStyle.Companion.patternFor(labelItemContent.style)
                }
                "checkbox" -> {
                    val icon = ContextCompat.getDrawable(ctx, DrawableResources.checkbox_unticked)?.apply { setBounds(0, 0, 25,20) }
                    labelView.setCompoundDrawables(icon, null, null, null)
                }
            }

            labelView.setText(LabelTextBuilder.resolveText(printableBox.minimize(), labelItemContent))

            // Removing first keeps the item from being listed twice and moves it to the end of
            // elements.
            currentTemplate2?.elements?.remove(labelItemContent)
            currentTemplate2?.elements?.add(labelItemContent)
            labelCache[labelView.id] =  labelItemContent
            // invalidate and requestLayout redraw and re-measure the view with the stored
            // rotation.
            labelItemContent.rotation?.let { angle ->
                labelView.rotationValue = angle.toFloat()
                labelView.invalidate()
                labelView.requestLayout()
            }
        }

        labelView.applyEditTextState(labelItemContent)
    }

    private var dividerView: DividerView? = null

    // Function to apply styles and update model properties based on font size and bold
    private fun applyTextStyle(labelItemModel: LabelItemModel?) {
        if (labelItemModel == null) return

        val fontSize = labelItemModel.fontSize?.toFloat() ?: return
        val isBold = labelItemModel.bold == true

        // The style follows size and bold: 90 gives Title whatever bold says, 50 bold gives
        // HeaderBold, 30 plain gives Normal. Italic and underline play no part, and a missing
        // fontSize leaves the style alone.
        labelItemModel.style =
            when {
                fontSize >= 86f -> "Title"
                fontSize >= 44f -> "Header${if (isBold) "Bold" else ""}"
                else -> "Normal${if (isBold) "Bold" else ""}"
            }
    }

    private var initialText: String? = ""

    /**
     * Observes the store's saved templates. On every non-empty emission customTemplates is
     * replaced and category 0 rebuilt as the create-new row followed by one row per named
     * template, in emission order; the rows carry empty keys, which loadTemplate treats as stored
     * templates and resolves by name. An empty emission leaves category 0 as it was, and without a
     * store number nothing is observed.
     */
    private fun loadTemplates() {

            val storeNumber = DemoModeManager.getStoreNumber(context)
            storeNumber?.let {
                viewModel.getSizes(it)?.observe(viewLifecycleOwner) { templates: List<CustomLabelTemplate>? ->
                    if (templates != null) {
                        if (templates.any()) {
                            // Update the cache as before
                            customTemplates = ArrayList(templates)

                            // Create a list of template names for the UI
                            val name = getString(StringResources2.custom_labels)
                            val labelItems = templates.map { it.name }
                            val templateList = ArrayList<CustomLabelTemplateModel>()
                            for (templateItem in labelItems) {
                                if (templateItem != null) {
                                    templateList.add(
                                        CustomLabelTemplateModel(
                                            "",
                                            templateItem
                                        )
                                    )
                                }
                            }
                            templateList.add(0, createNewTemplateModel())

                            val customLabelTemplateCategoryModel = CustomLabelTemplateCategoryModel(
                                -1,
                                name,
                                templateList
                            )
                            getRecentLabels(this)?.removeAt(0)
                            getRecentLabels(this)?.add(0, customLabelTemplateCategoryModel)
                        }
                        // Re-bound on every non-null emission, empty or not.
                        getListAdapter(this)?.notifyDataSetChanged()
                    }
                }
            }


    }

    // Variable to track the selected widget index
    private var selectedWidgetIndex = 0

    // ListAdapter to handle custom labels
    private var listAdapter: CustomLabelCategoryAdapter? = null

    /**
     * Index of the row last picked in the list editor; showEditDialog resets it to −1 and hands it
     * to the pick adapter.
     */
    private var activePointer = 0
    /**
     * The stored template last loaded or saved; Save on a canvas that already has a name updates
     * it under its own name and key.
     */
    private var currentCustomTemplate: CustomLabelTemplate? = null
    /**
     * Chooses findLabelTemplateByKey over getLabelTemplate in loadTemplate.
     */
    private var hasTemplates = false

    /**
     * Fills the customList widget group with one list widget per stored list for the store. It
     * acts only while that group exists and is still empty, so later emissions add nothing.
     */
    private fun observeCustomLists() {
        val storeNumber = DemoModeManager.getStoreNumber(context)
        storeNumber?.let {
            viewModel.getLists(it)?.observe(viewLifecycleOwner) { customLists ->
                customLists?.let {
                    if (it.isNotEmpty())
                    {
                        val widgets = this.widgetGroups?.firstOrNull { gm -> gm.type == "customList" }
                        if (widgets != null && widgets.widgetModels?.isEmpty() == true)
                        {
                            this.customLabels = ArrayList<CustomLabelList>(it)
                            for (widget in this.customLabels)
                            {
                                val widgetModel = CustomLabelWidgetModel().apply {
                                    id = widget.key
                                    name = widget.name
                                    type = "list"
                                    // A list without a value leaves its source unset, since
                                    // return@apply ends only the apply block, yet the widget is
                                    // still added.
                                    source = parseListString(widget.value ?: return@apply)
                                }
                                widgets.widgetModels?.add(widgetModel)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * On each emission labelSizes is rebuilt from the store's sizes, and labelList becomes those
     * sizes followed by every default size not equal to one of them, so a store size matching a
     * default appears once, in the store's position.
     */
    private fun observeLabelSizes() {
        val storeNumber = DemoModeManager.getStoreNumber(context)
        storeNumber?.let {
            viewModel.getLabels(it)?.observe(viewLifecycleOwner) { customSizes ->
                val labelSizes = mutableListOf<LabelSizeModel>()
                customSizes?.let { customLabelSizes ->
                    customLabelSizes.forEach {
                        labelSizes.add(LabelSizeModel(it.width, it.height, it.unit))
                    }
                }
                this.labelSizes = labelSizes
                this.labelList = ArrayList<Any>(labelSizes)
                for (labelSize in AppSettings.defaultLabelSizes)
                {
                    if (!this.labelList.contains(labelSize))
                    {
                        this.labelList.add(labelSize)
                    }
                }
            }
        }
    }

    /**
     * Offered when a manager is needed: Switch user opens SwitchUsersDialog, Cancel does nothing.
     */
    private fun showLockManagerLoginPrompt() {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(getString(StringResources2.warning))
                .setMessage(getString(StringResources2.custom_labels_lock_manager_login_prompt))
                .setPositiveButton(
                    StringResources2.switch_user
                ) { di, i -> openSwitchUsersDialog(this, di, i) }
                .setNegativeButton(
                    StringResources2.cancel
                ) { di, i -> ignoreDialogClick2(di, i) }
                .create().show()
        }
    }

    /**
     * Screen position of the container, written after each layout and copied into dragX and dragY.
     */
    private var cellIndices = IntArray(2)
    private var onTemplateSelectListener: LabelTemplateListener? = null
    private var alignedHorizontalLine: DividerView? = null
    private var maxTopLine: DividerView? = null
    private var bottomDivider3: DividerView? = null
    private var bottomEdgeRight: DividerView? = null

    @JvmName("obtainPrinterSettingsViewModel")
    private fun getPrinterSettingsViewModel(): PrinterSettingsViewModel {
        return printerSettingsViewModel
    }

    /**
     * Finds the first other placed view whose near or far edge, taken from its layout margin plus
     * its width or height, lies within 3 px inclusive of margin. For a view at left margin 100 and
     * 50 px wide, margins 97 to 103 and 147 to 153 match. The selected view is skipped, and the
     * search follows the order of viewsById's values.
     */
    private fun findSnapTarget(margin: Int, edge: Int)
    : Pair<Boolean, View?> {
        // With one placed view there is nothing to snap to; an empty map yields no target through
        // the loops.
        if (viewsById.size == 1)
        {
            return Pair(false, null)
        }
        val views = viewsById.values.toList()
        var snapTarget: View? = null
        // Edges 0 and 2 are matched against left margins, edges 1 and 3 against top margins
        when (edge) {
            0, 2 -> {
                for (view in views) {
                    val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
                    // Ensure that the current view is not the selectedView
                    if (selectedView?.id == view.id)
                    {
                        continue
                    }
                    
                    // Snapping logic for left and right edges
                    if ((margin in (layoutParams.leftMargin - 3)..(layoutParams.leftMargin + 3)) || (margin in (layoutParams.leftMargin + view.width - 3)..(layoutParams.leftMargin + view.width + 3)))
                    {
                        // If the margin is within 3 of the view's left or right, snap to this view
                        snapTarget = view
                        break
                    }
                }
            }
            
            1, 3 -> {
                for (view in views) {
                    val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
                    // Ensure that the current view is not the selectedView
                    if (selectedView?.id == view.id)
                    {
                        continue
                    }
                    
                    // Snapping logic for top and bottom edges
                    if ((margin in (layoutParams.topMargin - 3)..(layoutParams.topMargin + 3)) || (margin in (layoutParams.topMargin + view.height - 3)..(layoutParams.topMargin + view.height + 3)))
                    {
                        // If the margin is within 3 of the view's top or bottom, snap to this view
                        snapTarget = view
                        break
                    }
                }
            }
            
            else -> {
                // Any other edge value has no snap target
                return Pair(false, null)
            }
        }
        
        return Pair(snapTarget != null, snapTarget)
    }

    /**
     * Needs a store number, without which no dialog appears. Continue deletes through
     * deleteTemplateAt; Cancel only re-binds the category list.
     */
    private fun confirmDeleteLabel(pos: Int?) {
        context?.let { ctx ->
            DemoModeManager.getStoreNumber(ctx)?.let { mStoreNumber ->
                AlertDialog.Builder(ctx).setTitle(getString(StringResources2.warning))
                    .setMessage(
                        getString(StringResources2.are_you_sure_you_want_to_delete_label)
                    ).setPositiveButton(
                        StringResources2.Continue
                    ) { di, i ->
                        deleteTemplateAt(this, pos, mStoreNumber, di, i)
                    }.setNegativeButton(StringResources2.cancel) { di, i ->
                        onDeleteCancelled(this, di, i)
                    }.create().show()
            }
        }
    }

    private fun setDividerVisible(visible: Boolean) {
        // A locked item shows no guides while it is touched.
        if (!visible) hideDividers()
    }

    /**
     * Zeroes the four edge observables, the value observeHandlePositions treats as hidden, and
     * hides guide lines directly. The centre observables are not reset, so their lines,
     * leftDivider and alignedHorizontalLine, are hidden here instead.
     */
    private fun hideDividers() {
        leftPosition.setValue(0)
        rightPosition.setValue(0)
        tertiaryState.setValue(0)
        bottomPosition.setValue(0)
        leftDivider?.visibility = View.GONE
        alignedHorizontalLine?.visibility = View.GONE
        bottomDivider2?.visibility = View.GONE
        headerDivider?.visibility = View.GONE
        bottomRightDivider?.visibility = View.GONE
        bottomDivider?.visibility = View.GONE
    }

    /**
     * Loads a row picked in a category. An empty key means a stored custom template: it is found
     * by name in customTemplates, the first match winning, parsed from its JSON with Gson, and
     * firstLoad is cleared so Save updates it. Any other key is a bundled template read through
     * JsonFileManager; firstLoad is set so Save asks for a name, and each element's order becomes
     * its index.
     */
    private fun loadTemplate(labelTemplateDAO: CustomLabelTemplateModel) {
        var version = 1
        setSecondaryEnabled(false)
        val key = labelTemplateDAO.key
        if (key.isNullOrEmpty())
        {
            currentCustomTemplate = customTemplates.firstOrNull { t -> t.name == labelTemplateDAO.name }
            firstLoad = false
            currentTemplate = currentCustomTemplate?.json?.let { Gson().fromJson(it, LabelTemplateModel::class.java) }
            version = currentCustomTemplate?.version ?: 1
        }
        else
        {
            context?.let {
                firstLoad = true
                currentTemplate = if (hasTemplates)
                {
                    JsonFileManager.findLabelTemplateByKey(key, it)
                }
                else
                {
                    JsonFileManager.getLabelTemplate(key, it)
                }
                currentTemplate?.elements?.forEachIndexed { i, item ->
                    item.order = i
                }
            }
        }
        // The host hears about the template before its version is filled in and before migration.
        currentTemplate?.let { templateListener?.onTemplateSelected(it) }
        // A template without its own version takes the stored row's version, or 1 for bundled
        // templates and for stored rows without one.
        currentTemplate?.version = currentTemplate?.version ?: version
        currentTemplate?.migrateTemplateIfNeeded()
        currentTemplate2 = currentTemplate
        // The common path: the cache is emptied, a 1 by 1 size replaced, the size recorded for the
        // store, the widget groups rebuilt and the canvas laid out.
        labelCache.clear()
        currentTemplate?.let {
            applyDefaultSize(it)
        }
        currentTemplate?.size?.let {
            saveLabelSize(it.toPortalSize())
        }
        refreshWidgetGroups(currentTemplate)
        loadLabelLayout(currentTemplate)
        // A null template gets a blank one applied instead.
        if (currentTemplate == null)
        {
            // loadLabelLayout has already run with the default size; the blank template lays the
            // canvas out again.
            createNewTemplate()
            return
        }
    }

    /**
     * Starts a blank canvas: random key, version 3, the default small size as size and as sole
     * supported size, and no elements. Save is disabled and dirty cleared first; currentTemplate
     * is left unchanged.
     */
    private fun createNewTemplate() {
        setSecondaryEnabled(false)
        val label = LabelTemplateModel().apply {
            val size = TemplateLabelSize.defaultSmallLabelSize()
            key = UUID.randomUUID().toString()
            version = 3
            this.size = size
            supportedSizes = mutableListOf<TemplateLabelSize>(size)
            elements = arrayListOf()
        }
        currentTemplate2 = label
        labelCache.clear()
        label.size?.let {
            saveLabelSize(it.toPortalSize())
        }
        refreshWidgetGroups(label)
        loadLabelLayout(label)
    }

    private lateinit var parentListener: MvvmFragment.MvvmFragmentListener

    /**
     * Continue clears dirty before running onContinue, so when onTemplateSelected calls itself
     * again it passes the dirty check and loads the new row. Cancel runs onAbort.
     */
    private fun showUnsavedChangesDialog(onContinue: ActionCallback, onAbort: ActionCallback) {
        val ctx = this.context ?: return

        val message = getString(StringResources2.unsaved_changes_message)
        val title = getString(StringResources2.warning)

        AlertDialog.Builder(ctx)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(StringResources2.Continue) { _, _ ->
                setSecondaryEnabled(false)
                onContinue()
            }
            .setNegativeButton(StringResources2.cancel) { _, _ ->
                onAbort()
            }
            .create()
            .show()
    }

    /**
     * Only an exact 1 by 1 is replaced. BigDecimal equality also compares scale, so a size stored
     * as 1.0 by 1.0 does not match and is kept.
     */
    private fun applyDefaultSize(labelTemplate: LabelTemplateModel) {
        if (
            labelTemplate.size?.width == BigDecimal("1")
            && labelTemplate.size?.height == BigDecimal("1")
        ) {
            labelTemplate.size = TemplateLabelSize.defaultSmallLabelSize()
        }
    }

    /**
     * Tapping empty canvas clears selectedView and Edit, takes focus off the container and hides
     * the guides.
     */
    private fun onAnchorFocusChange(v: View?) {
        selectedView = null
        setEditMode(false)
        v?.clearFocus()
        hideDividers()
    }

    /**
     * The size button follows the lock rules of the other tools: LockedNeedsManager asks for a
     * manager, Unlocked opens the size popup, Locked or no state does nothing.
     */
    private fun onLabelSizeButtonClick(v: View?) {
        val state = viewModel.storeState.value
        when (state) {
            LockState.LockedNeedsManager -> {
                showLockManagerLoginPrompt()
            }
            LockState.Unlocked -> {
                context?.let { ctx ->
                    showLabelSizePopup(ctx, v!!)
                }
            }
            else -> {
                // Locked or no state yet: nothing to do
            }
        }
    }

    /**
     * Preview: the host activity bound in onAttach gets currentTemplate2 and the current view id
     * counter.
     */
    private fun notifyParentTemplateChanged() {
        currentTemplate2?.let {
            styleListener?.goToPreviewCustomLabelFragment(it, nextViewId)
        }
    }

    /**
     * Moves bottomRightDivider to the given x and shows it; the left-edge branch of
     * observeHandlePositions calls it with a left margin.
     */
    private fun setLeftMargin(rightMargin: Int) {
        val v = bottomRightDivider?.layoutParams as RelativeLayout.LayoutParams
        v.leftMargin = rightMargin
        bottomRightDivider?.visibility = View.VISIBLE
    }

    /**
     * Writes currentTemplate2 as a stored custom template. A first save gets a new random key, an
     * update passes the existing key. sourceKey names the template it came from: when the key
     * differs from currentTemplate2's key, that key is used, so saving bundled template A under
     * new key X records A; when they match, currentTemplate2's own sourceKey is kept.
     */
    private fun saveCustomLabel(customLabelName: String?, customLabelId: String? = null) {
        val gson = Gson()
        val id = customLabelId ?: UUID.randomUUID().toString()
        val parentId = if (currentTemplate2?.key != id) {
            currentTemplate2?.key
        } else {
            currentTemplate2?.sourceKey
        }
        // Every template saved here is written with version 3.
        val labelsQuantity = 3
        val labelSize = currentTemplate2?.size
        val groups = currentTemplate2?.widgets
        val items = currentTemplate2?.elements ?: ArrayList()
        val entities = currentTemplate2?.entities ?: ArrayList()

        val labelTemplate = LabelTemplateModel(
            name = customLabelName,
            key = id,
            version = labelsQuantity,
            sourceKey = parentId,
            size = labelSize,
            widgets = groups,
            elements = items,
            entities = entities,
        )

        // The whole model is stored as Gson JSON in the entity; loadTemplate parses it back into a
        // LabelTemplateModel.
        val json = gson.toJson(labelTemplate)
        val entity = CustomLabelTemplate().apply {
            key = id
            // Both dates are set to now on every save, update included.
            createdDateLong = Calendar.getInstance(Locale.getDefault().usDefault()).timeInMillis
            name = customLabelName
            updatedDateLong = Calendar.getInstance(Locale.getDefault().usDefault()).timeInMillis
            DemoModeManager.getStoreNumber(context)?.let {
                storeNumber = it
            }
            removed = false
            this.json = json
        }

        // After persisting, this entity becomes currentCustomTemplate so the next Save updates it;
        // then the size is recorded and Save disabled.
        viewModel.saveLabel(entity)
        currentCustomTemplate = entity
        labelTemplate.size?.let {
            saveLabelSize(it.toPortalSize())
        }

        setSecondaryEnabled(false)

        if (customLabelId == null) {
            Toast.makeText(
                this@CustomLabelsFragment.context,
                getString(StringResources2.saved_custom_label),
                Toast.LENGTH_LONG,
            ).show()
        } else {
            Toast.makeText(
                this@CustomLabelsFragment.context,
                getString(StringResources2.updated_custom_label),
                Toast.LENGTH_LONG,
            ).show()
        }
    }

    /**
     * Opens ShelfLifeLabelDialog for the selected item and view 100 ms later and keeps it in
     * currentDialog.
     */
    private fun scheduleSettingsDialog() {
        context?.let {
            handler.postDelayed({
                ShelfLifeLabelDialog(it, selectedItem, selectedView).apply {
                    currentDialog = this
                    show()
                }
            }, 100)
        }
    }

    /**
     * Converts between the portal size model and the template's own size type. toTemplateSize
     * passes no lineThickness, while toPortalSize carries it over.
     */
    private fun LabelSizeModel.toTemplateSize() = TemplateLabelSize(getWidth(), getHeight(), unit = getUnit())

    private fun TemplateLabelSize.toPortalSize() = LabelSizeModel(width, height, lineThickness, unit)

    /**
     * Records a size for the store so it is among the sizes observeLabelSizes delivers. It runs
     * when a template with a size is loaded, on every new blank template and on every save.
     * Without a store number the entity keeps its default storeNumber.
     */
    private fun saveLabelSize(labelSize: LabelSizeModel) {
        val entity = CustomLabelSize().apply {
            width = labelSize.formatWidth()
            height = labelSize.formatHeight()
            this.unit = labelSize.getUnit()
            DemoModeManager.getStoreNumber(context)?.let {
                this.storeNumber = it
            }
        }
        viewModel.saveSize(entity)
    }

    /**
     * Lists the LabelSizeModel entries of labelList, marking the one equal to the current template
     * size, or two by two when none matches. Choosing a size sets it on currentTemplate2, marks
     * the canvas dirty and lays it out again; the popup's last position instead opens
     * LabelSizeDialog to create a size.
     */
    private fun showLabelSizePopup(context: Context, anchorView: View) {
        val listPopupWindow = ListPopupWindow(context).apply {
            this.anchorView = anchorView
            width = 250.toPx()
        }

        val selectedSize = labelList.filterIsInstance<LabelSizeModel>().firstOrNull { it == currentTemplate2?.size?.toPortalSize() }
            ?: LabelSizeModel.createTwoByTwo()

        val adapter = LabelSizePopupAdapter(
            context = context,
            labelSizes = labelList.filterIsInstance<LabelSizeModel>(),
            selectedSize = selectedSize,
            listener = object : LabelSizePopupAdapter.OnSizeSelectedListener {
                override fun onSizeSelected(labelSize: LabelSizeModel?) {
                    currentTemplate2?.size = labelSize?.toTemplateSize()
                    setSecondaryEnabled(true)
                    loadLabelLayout(currentTemplate2)

                    listPopupWindow.dismiss()
                }
            }
        )

        listPopupWindow.setAdapter(adapter)

        listPopupWindow.setOnItemClickListener { _, _, position, _ ->
            when (position) {
                adapter.count - 1 -> {
                    LabelSizeDialog.create(
                        context = anchorView.context,
                        onSizeCreatedListener = LabelSizeDialogListener(this)
                    ).show()
                    listPopupWindow.dismiss()
                }
            }
        }

        listPopupWindow.show()
    }

    /**
     * A nested rather than inner class, so it holds the fragment explicitly; with(fragment) brings
     * the fragment's private toTemplateSize extension into scope. A created size is applied just
     * like one picked from the popup.
     */
    class LabelSizeDialogListener(
        private val fragment: CustomLabelsFragment
    ) : LabelSizeDialog.SizeCreatedListener {
        override fun onSizeCreated(labelSize: LabelSizeModel) {
            fragment.currentTemplate2?.size = with(fragment) { labelSize.toTemplateSize() }
            fragment.setSecondaryEnabled(true)
            fragment.loadLabelLayout(fragment.currentTemplate2)
        }
    }

    /**
     * dirty and the Save tool's enabled flag always change together here, and the toolbar is
     * re-bound to show it.
     */
    private fun setSecondaryEnabled(value: Boolean) {
        dirty = value
        labelStyling?.enabled = value
        labelItemAdapter?.notifyDataSetChanged()
    }

    /**
     * The styling adapter is told about the new selection before the field changes.
     */
    private fun updateSelectedItem(value: LabelItemModel?) {
        labelItemAdapter?.setSelectedLabel(value)
        labelItemAdapter?.notifyDataSetChanged()
        selectedItem = value
    }

    /**
     * Opens TextLabelDialog 100 ms later, above the selected view. x centres a dialog of unit_300
     * plus unit_16 width on the view's centre; y lifts it unit_120 plus unit_16 above the view's
     * top. With the view at 500, 300 on screen and 80 px wide, and those sums at W and H pixels, x
     * is 540 − W/2 and y is 300 − H.
     */
    private fun scheduleSettingsPopup() {
        context?.let {
            handler.postDelayed({
                val textLabelDialog = TextLabelDialog(it, selectedItem, selectedView)
                currentDialog = textLabelDialog
                val window = textLabelDialog.window
                val params = window?.attributes
                params?.gravity = Gravity.TOP or Gravity.START

                val location = IntArray(2)
                selectedView?.getLocationOnScreen(location)

                params?.x = location[0] - ((resources.getDimension(DimenResources.unit_300).toInt()
                    + resources.getDimension(DimenResources.unit_16).toInt()) / 2) + (selectedView?.width?.div(2)
                    ?: 0)
                params?.y = location[1] - (resources.getDimension(DimenResources.unit_120)
                    .toInt() + resources.getDimension(DimenResources.unit_16).toInt())

                currentDialog?.show()
            }, 100)
        }
    }

    /**
     * Moves headerDivider to the given y and shows it; the top-edge match in
     * observeHandlePositions calls it.
     */
    private fun setTopMargin(topMargin: Int) {
        val v = headerDivider?.layoutParams as RelativeLayout.LayoutParams
        v.topMargin = topMargin
        headerDivider?.visibility = View.VISIBLE
    }

    /**
     * isSelectionEnabled and the Edit tool's enabled flag change together, and the toolbar is
     * re-bound.
     */
    private fun setEditMode(value: Boolean) {
        isSelectionEnabled = value
        editStyle?.enabled = value
        labelItemAdapter?.notifyDataSetChanged()
    }

    /**
     * Rebuilds the child models of the product and menuItem widget groups from the template's
     * entities, one entity widget per entity of that type in entity order; other types are
     * skipped. A null template, or no context, leaves both groups empty.
     */
    private fun refreshWidgetGroups(labelTemplate: LabelTemplateModel?) {
        val widgetGroup = widgetGroups?.find { it.type == "product" }
        val menuItemWidgetGroup = widgetGroups?.find { it.type == "menuItem" }
        val newGroup = ArrayList<CustomLabelWidgetGroupModel>()
        val newMenuItemGroup = ArrayList<CustomLabelWidgetGroupModel>()
        if (labelTemplate != null) {
            context?.let { ctx ->
                labelTemplate.entities.forEach { entity ->
                    val productIds = labelTemplate.elements?.filter { it.checkbox == true && it.entityId == entity.id }
                    when (entity.type) {
                        "product" -> newGroup.add(
                            CustomLabelEntityWidgetModel(
                                entity.id,
                                entity.getDisplayName().orEmpty(),
                                "product",
                                ctx
                            )
                        )
                        "menuItem" -> newMenuItemGroup.add(
                            CustomLabelEntityWidgetModel(
                                entity.id,
                                entity.getDisplayName().orEmpty(),
                                "menuItem",
                                ctx
                            )
                        )
                    }
                }
            }
        }
        widgetGroup?.widgetGroupModels = newGroup
        menuItemWidgetGroup?.widgetGroupModels = newMenuItemGroup
        widgetAdapter?.notifyDataSetChanged()
    }

    /**
     * Only position 0 of the canvas styling list reacts: it opens the size popup anchored to the
     * tapped view.
     */
    override fun onCanvasStyleClicked(view: View?, position: Int?) {
        when (position) {
            0 -> context?.let { c -> view?.let { showLabelSizePopup(c, it) } }
        }
    }

    interface Listener {
        fun onLabelTemplateSelected(labelTemplate: LabelTemplateModel)
    }

    private var dragX = 0
    private var dragY = 0
    private var styleListener: MvvmFragment.MvvmFragmentListener? = null

    /**
     * Locked ignores the tap and LockedNeedsManager asks for a manager; Unlocked or no state yet
     * places the widget after noting its id, type, name and position.
     */
    override fun onLabelClick(widgetModel: CustomLabelWidgetModel, position: Int) {
        when (viewModel.storeState.value) {
            LockState.Locked -> return
            LockState.LockedNeedsManager -> {
                showLockManagerLoginPrompt()
                return
            }
            else -> {}
        }
        widgetModel?.let {
            currentName = it.id
            defaultName = it.type
            initialText = it.name
            selectedPosition = position
            selectedWidget = it
            addWidgetView(it)
        }
    }

    /**
     * Adds a new product or menu-item entity to currentTemplate2. Its id is the entity count plus
     * one and its placeholder number the group's row count plus one: with two entities and one
     * product row, a new product gets id 3 and placeholder number 2. Other group types do nothing.
     * The entity editor then opens 100 ms later.
     */
    override fun onGroupTypeClicked(widgetGroupType: String) {
        val groupModel = widgetGroups?.firstOrNull { it.type == widgetGroupType }
        val existingItems = groupModel?.widgetGroupModels ?: ArrayList()
        val existingEntities = (currentTemplate2?.entities ?: ArrayList<LabelEntityModel>())

        val labelEntityModel = context?.let { _ ->
            val placedIndex = existingItems.size + 1
            val entityIndex = existingEntities.size + 1
            when {
                widgetGroupType == "product" ->
                    LabelEntityModel(entityIndex, String.format(getString(StringResources2.printing_product_entity_placeholder), placedIndex), "product")

                widgetGroupType == "menuItem" ->
                    LabelEntityModel(entityIndex, String.format(getString(StringResources2.printing_menu_item_entity_placeholder), placedIndex), "menuItem")

                else -> null
            }
        }

        labelEntityModel?.let {
            existingEntities.add(it)
            currentTemplate2?.entities = existingEntities
            refreshWidgetGroups(currentTemplate2)
            addEntityWidgetDelayed(it)
        }
    }

    override fun onDelete(position: Int) {
        confirmDeleteLabel(position)
    }

    /**
     * When the list has values the name is written at position p, null as empty; when it is empty
     * the name is appended. hasChanges is set even when nothing is written.
     */
    override fun onRowNameChanged(position: Int?, name: String?) {
        position?.let { p ->
            selectedItem?.source?.let { valueList ->
                hasChanges = true
                when {
                    valueList.size > 0 -> selectedItem?.source?.set(p, name ?: "")
                    name != null -> valueList.add(name)
                    else -> {}
                }
            }
        }
    }

    /**
     * Inserts an empty row at the given position, or at the end when position is null: a three-row
     * list gets its new row at index 3.
     */
    override fun onAddRowRequested(position: Int?) {
        selectedItem?.source?.add(position ?: (selectedItem?.source?.size ?: 0), "")
        colorAdapter?.notifyDataSetChanged()
    }

    /**
     * Unsaved changes ask first, and Continue clears dirty and repeats this call. Category −1 row
     * 0 is the create-new row and starts a blank template with firstLoad set. Any other row goes
     * to loadTemplate; first throws NoSuchElementException if no category has this id.
     */
    override fun onTemplateSelected(categoryId: Int?, templateIndex: Int, templateId: String?, selectionAborted: () -> Unit) {
        if (dirty) {
            showUnsavedChangesDialog({
                onTemplateSelected(categoryId, templateIndex, templateId, selectionAborted)
            }, { selectionAborted() })
        } else if (categoryId == -1 && templateIndex == 0) {
            firstLoad = true
            createNewTemplate()
        } else {
            categories?.first { categoryId == it.id }?.templates?.let { loadTemplate(it[templateIndex]) }
        }
    }

    /**
     * Opens the editor for a list already in the widget list: its source goes onto selectedItem,
     * timestamp is zeroed, and the editor opens on the edit pane, as an existing list, with
     * Delete.
     */
    override fun onWidgetClicked(position: Int, widgetModel: CustomLabelWidgetModel?) {
        currentName = widgetModel?.id
        initialText = widgetModel?.name
        defaultName = widgetModel?.type
        selectedPosition = position
        selectedWidget = widgetModel
        selectedItem?.source = widgetModel?.source
        selectedItem?.timestamp = 0L
        addLabelDelayed(true, true, true)
    }

    /**
     * The host activity must implement both MvvmFragmentListener and LabelTemplateListener; a
     * missing one fails at attach with a ClassCastException naming the interface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            styleListener = activity as MvvmFragment.MvvmFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement MvvmFragmentListener")
        }
        try {
            templateListener = activity as LabelTemplateListener
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement Listener")
        }
    }

    /**
     * A picked row becomes the item's value, or null if the index is past the end: for rows Ham
     * and Egg, position 1 gives Egg. The placeholder is turned off, the text resolved again and
     * the view refocused.
     */
    override fun onItemSelected(position: Int?) {
        position?.let {
            activePointer = it
            selectedItem?.value = it.let { index -> selectedItem?.source?.getOrNull(index) }
            selectedItem?.showPlaceholder = false
            val view = selectedView
            if (view is TextEntryView) {
                selectedItem?.let {
                    view.setText(LabelTextBuilder.resolveText(printableBox.minimize(), it))
                    view.requestFocus()
                }
            }
        }
    }

    override fun onTextStyleClicked(position: Int?) {
        // Position 9 stays available while the store is locked
        if (position == null || position != 9) {
            if (viewModel.storeState.value == LockState.Locked) {
                return
            }
        }
        // Under LockedNeedsManager every tool but 9 asks for a manager instead of acting.
        if (position == null || position != 9) {
            if (viewModel.storeState.value == LockState.LockedNeedsManager) {
                showLockManagerLoginPrompt()
                return
            }
        }
        when (position) {
            // Edit reopens the editor that fits the selected item's type; the store field types
            // have none. For lists, the ids in the set open the editor as a new list, any other id
            // as an existing one.
            0 -> when (selectedItem?.type) {
                null -> {}
                "storeNumber", "storeEmail", "storePhone", "storeName", "storeAddress" -> {}
                "date" -> showPreviewDialogDelayed()
                "list" -> when (selectedItem?.customLabelListId) {
                    "YES_NO", "Upsell_Msg_Offer", "Bread_Type", "Toppings", "list",
                    "Cookie_Flavor", "Sandwich_Size", "Upsell_Msg_On", "Meat_Type", "Veggies",
                    "Cheese", "Extras" ->
                        addLabelDelayed()
                    else ->
                        addLabelDelayed(true)
                }
                "shelfLife" -> scheduleSettingsDialog()
                "label", "checkbox" -> scheduleSettingsPopup()
                else -> scheduleSettingsPopup()
            }
            // Styling positions 1 to 5 (TextStylingModel.TextStyleOptions: smaller, bigger, bold,
            // italic, underline) only act on a TextEntryView, and position 6 only on a
            // RotatedTextView; any other selected view ignores them.
            3 -> if (this.selectedView is TextEntryView) {
                val selectedView = this.selectedView as TextEntryView
                selectedItem?.bold = EditTextStyler.toggleBold(selectedView)
                applyTextStyle(selectedItem)
                setSecondaryEnabled(true)
            }
            4 -> if (this.selectedView is TextEntryView) {
                val selectedView = this.selectedView as TextEntryView
                selectedItem?.italic = EditTextStyler.toggleItalic(selectedView)
                applyTextStyle(selectedItem)
                setSecondaryEnabled(true)
            }
            5 -> if (this.selectedView is TextEntryView) {
                val selectedView = this.selectedView as TextEntryView
                selectedItem?.underline = EditTextStyler.toggleUnderline(selectedView)
                applyTextStyle(selectedItem)
                setSecondaryEnabled(true)
            }
            // The text sizes are stored on the item without calling applyTextStyle, unlike bold,
            // italic and underline.
            1 -> if (this.selectedView is TextEntryView) {
                val selectedView = this.selectedView as TextEntryView
                selectedItem?.fontSize = EditTextStyler.decreaseTextSize(selectedView).toInt().dpToLabelFont()
                setSecondaryEnabled(true)
            }
            2 -> if (this.selectedView is TextEntryView) {
                val selectedView = this.selectedView as TextEntryView
                selectedItem?.fontSize = EditTextStyler.increaseTextSize(selectedView).toInt().dpToLabelFont()
                setSecondaryEnabled(true)
            }
            6 -> if (this.selectedView is RotatedTextView) {
                val selectedView = this.selectedView as RotatedTextView
                var rotation = selectedView.rotationValue
                // Each tap adds 270 modulo 360, so rotation steps 0, 270, 180, 90, 0; the result
                // is stored on the item as an integer.
                rotation = (rotation + 270) % 360
                selectedView.rotationValue = if (rotation >= 360) 0f else rotation
                selectedView.invalidate()
                selectedView.requestLayout()
                selectedItem?.rotation = selectedView.rotationValue.toInt()
                setSecondaryEnabled(true)
            }
            // Delete clears every placed view and the selection. Save stays disabled only when the
            // canvas holds a bundled or blank template whose element list is empty; otherwise the
            // deletion counts as a change.
            7 -> {
                clearLabels()
                updateSelectedItem(null)
                if (firstLoad && currentTemplate2?.elements?.isEmpty() == true) {
                    setSecondaryEnabled(false)
                } else {
                    setSecondaryEnabled(true)
                }
            }
            // Save does nothing when nothing changed. A dirty canvas from a bundled or blank
            // template asks for a name and saves as new, while one tied to a stored template is
            // updated under that template's name and key.
            8 -> when {
                dirty && firstLoad -> showNameDialog()
                dirty -> currentCustomTemplate?.let { template ->
                    val nameKey = template.name
                    if (nameKey != null) {
                        saveCustomLabel(nameKey, template.key)
                    }
                }
            }
            // Preview hands the template to the host and is the one tool still usable while
            // locked.
            9 -> notifyParentTemplateChanged()
        }
    }

    /**
     * Resets the canvas to the template's size, or the default small size when there is none, then
     * waits for one global layout. In that callback the items are added at once in zIndex order,
     * and 200 ms later the container's screen position is recorded, focus moved to the container,
     * the guide lines added and the store state reloaded.
     */
    fun loadLabelLayout(labelTemplate: LabelTemplateModel?) {
        clearLabels()
        val size = labelTemplate?.size ?: TemplateLabelSize.defaultSmallLabelSize()

        updateSizeLabel(labelTemplate)
        // widthDots and heightDots go through toPx, so one dot is laid out as one dp.
        rootLayout?.layoutParams?.width = size.transactDpWidth().toPx()
        rootLayout?.layoutParams?.height = size.transactDpHeight().toPx()

        rootLayout?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            private fun applyLayoutPositions(owner: CustomLabelsFragment) {
                owner.labelContainer?.getLocationOnScreen(owner.cellIndices)
                owner.dragX = owner.cellIndices[0]
                owner.dragY = owner.cellIndices[1]
                owner.labelContainer?.requestFocus()
                owner.addDividers()
                owner.addDividers2()
                owner.reloadLabels()
            }

            override fun onGlobalLayout() {
                // The listener removes itself first, so it runs once per call.
                rootLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                val handler = Handler()
                // The guide lines are added after the items, so they are later children of the
                // container and draw over them.
                handler.postDelayed({ applyLayoutPositions(this@CustomLabelsFragment) },
                    200L)
                labelTemplate?.let { template ->
                    currentTemplate2 = template
                    // Items are added in zIndex order, so later items are placed over
                    // earlier ones; sortedWith leaves template.items in its own order.
                    template.elements?.sortedWith(compareBy { it.zIndex })?.forEach { matching ->
                        addLabelView(matching)
                    }
                }
            }
        })

        rootLayout?.requestLayout()
    }

    /**
     * Container screen x from the last layout; DragTouchListener compares the raw pointer x with
     * it.
     */
    fun getCanvasLeft(): Int = dragX

    fun getCanvasTop(): Int = dragY

    private var menuHost: MenuHost? = null
    private var lastRightMargin = 0
    private var horizontalOffset = 0
    private var verticalOffset = 0

    /**
     * Applies the saved locale before the view is created and finds the activity's toolbar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let { LocaleManager(it).setLocale(it) }
        toolbar = activity?.findViewById<AppToolbar>(R.id.myToolbarView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Makes the keyboard resize the activity window rather than pan it.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return inflater.inflate(R.layout.fragment_custom_labels, container, false)
    }

    /**
     * Pending posted dialogs are dropped and the printer listener subscribed in onViewCreated is
     * released.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        printerSettingsViewModel.unsubscribePrinterListener()
    }

    /**
     * On tablets the toolbar shows this screen's title and icon each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        if (SubWayApplication.isTablet) {
            toolbar?.title = resources.getString(R.string.custom_labels)
            toolbar?.setImage(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_custom_labels_toolbar) })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host = requireActivity() as? MenuHost
        menuHost = host
        // The menu is tied to the view lifecycle at RESUMED, so it is added when the fragment
        // resumes and removed when it drops below that state.
        host?.addMenuProvider(object : MenuProvider {
            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                // The export action is only offered in debug builds.
                if (SubWayApplication.isDebugMode) {
                    menu.findItem(R.id.action_export)?.isVisible = true
                } else {
                    menu.findItem(R.id.action_export)?.isVisible = false
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return if (menuItem.itemId == R.id.action_export) {
                    // Export uses currentTemplate, the template loadTemplate last loaded, not
                    // currentTemplate2.
                    val exportDialog = ExportTemplateDialog.newInstance(
                        getCurrentTemplate(this@CustomLabelsFragment)?.name,
                        getCurrentTemplate(this@CustomLabelsFragment)?.key
                    )
                    exportDialog.show(childFragmentManager, ExportTemplateDialog::class.simpleName)
                    true
                } else {
                    false
                }
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_custom_labels, menu)
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        headerText = view.findViewById(R.id.text_locked_status_banner)
        rootLayout = view.findViewById(R.id.canvas)
        sizeLabel = view.findViewById(R.id.textViewSizes)
        recyclerView = view.findViewById(R.id.widgetsRecyclerView)
        categoriesRecycler = view.findViewById(R.id.categoryRecyclerView)
        sizeList = view.findViewById(R.id.textStylingRecyclerView)
        maxTopLine = view.findViewById(R.id.maxTopLine)
        leftDivider = view.findViewById(R.id.maxLeftLine)
        bottomDivider3 = view.findViewById(R.id.maxBottomLine)
        bottomEdgeRight = view.findViewById(R.id.maxRightLine)
        centerDivider = view.findViewById(R.id.alignedVerticallyLine)
        alignedHorizontalLine = view.findViewById(R.id.alignedHorizontallyLine)
        // divider and alignedHorizontalLine are the same view, so the vertical-centre subscriber
        // and hideDividers act on one line.
        divider = alignedHorizontalLine

        printerSettingsViewModel.subscribePrinterListener()
        // Any status other than the two not-connected values drops a pending connect request. Either
        // not-connected value connects the printer when one was requested (connectPrinterIfNeeded).
        printerSettingsViewModel.getConnectionStatus().observe(viewLifecycleOwner) { status ->
            if (status != PrinterConnectionStatusRepository.ConnectionState.NotConnected
                && status != PrinterConnectionStatusRepository.ConnectionState.NotConnectedNoError
            ) {
                isPrinterEnabled = false
            } else {
                connectPrinterIfNeeded()
            }
        }

        // The inset is read before any template is laid out, since addWidgetView and addLabelView
        // use it.
        edgeThreshold = resources.getDimension(R.dimen.unit_15)
        // The canvas and the label container are the same view under two names.
        labelContainer = rootLayout
        // Subscriptions are made before any drag can publish positions.
        observeHandlePositions()
        labelContainer?.setOnClickListener { onAnchorFocusChange(it) }

        val appContext = SubWayApplication.getAppContext()
        val repository = SubWayApplication.getCustomLabelRepository()
        // The view model has to exist before the setup calls below, which read storeState and
        // observe its data.
        viewModel = ViewModelProviders.of(this, AppContextViewModelFactory(appContext, repository))
            .get(CustomLabelViewModel::class.java)

        // Order matters: categories first, then the widget list, then the tools, and only then a
        // blank template, whose setSecondaryEnabled call needs the Save tool created in
        // setupStylingList.
        loadCategories()
        setupTemplateList()
        setupStylingList()
        createNewTemplate()
        context?.let { LocaleManager(it).setLocale(it) }
        sizeLabel?.setOnClickListener { onLabelSizeButtonClick(it) }
        // Lock state is observed last, after every adapter it updates exists.
        observeLockState()
    }

    /**
     * Asks the view model to reload the store state; the result arrives through observeLockState.
     */
    fun reloadLabels() {
        viewModel.loadStoreState()
    }

    fun setHorizontalOffset(value: Int) {
        horizontalOffset = value
    }

    fun setVerticalOffset(value: Int) {
        verticalOffset = value
    }

    /**
     * Drag handler attached to each view placed while unlocked. As an inner class it reads and
     * writes fragment fields directly, and it publishes edge and centre positions for the guides.
     */
    private inner class DragTouchListener : View.OnTouchListener {

        /**
         * Acts only while the raw pointer x lies inside the container, inset by scale on each
         * side; otherwise the margin keeps its old value. The new margin is the pointer x minus
         * lastX, clamped to [scale, containerWidth - viewWidth - scale]. With scale 10, width 400
         * and a 100 px view, that range is 10 to 290.
         */
        private fun snapHorizontal(
            xPosition: Int,
            lastX: Int,
            containerLeft: Int,
            containerWidth: Int,
            viewWidth: Int,
            layoutParams: RelativeLayout.LayoutParams
        ) {
            if (xPosition >= containerLeft + scale && xPosition < containerLeft + containerWidth - scale) {
                // Pointer x minus the grab offset from ACTION_DOWN is the view's new left margin.
                var leftMargin = xPosition - lastX
                if (leftMargin <= scale) {
                    leftMargin = scale.toInt()
                } else {
                    val maxMargin = containerWidth - viewWidth
                    if (leftMargin >= maxMargin - scale) {
                        leftMargin = maxMargin - scale.toInt()
                    }
                }
                layoutParams.leftMargin = leftMargin

                // Snap to the container's vertical centre line within 3 px.
                val halfView = viewWidth / 2
                val center = containerWidth / 2
                val lowerBound = center - 3
                // Three cases, checked in order: the view's centre, left edge or right edge within
                // 3 px of the centre line. In a 400 px container with a 60 px view, margins 167 to
                // 173 snap to 170 (centred), 197 to 203 to 200, and 137 to 143 to 140.
                if (leftMargin + halfView >= lowerBound && leftMargin + halfView <= center + 3) {
                    layoutParams.leftMargin = center - halfView
                } else if (leftMargin >= lowerBound && leftMargin <= center + 3) {
                    layoutParams.leftMargin = center
                } else if (leftMargin + viewWidth >= lowerBound && leftMargin + viewWidth <= center + 3) {
                    layoutParams.leftMargin = center - viewWidth
                }

                // Snap to the edges of a nearby item within 3 px.
                val alignLeftMargin = findSnapTarget(layoutParams.leftMargin, 0)
                val alignRightMargin = findSnapTarget(layoutParams.leftMargin + viewWidth, 2)
                // A left-edge match wins over a right-edge match. The fine snap uses the target's
                // laid-out left and right, and when neither is within 3 px the margin is kept.
                if (alignLeftMargin.first) {
                    val alignedView = alignLeftMargin.second
                    if (alignedView != null) {
                        if (layoutParams.leftMargin >= alignedView.left - 3 && layoutParams.leftMargin <= alignedView.left + 3
                        ) {
                            layoutParams.leftMargin = alignedView.left
                        } else if (layoutParams.leftMargin >= alignedView.right - 3 && layoutParams.leftMargin <= alignedView.right + 3
                        ) {
                            layoutParams.leftMargin = alignedView.right
                        }
                    }
                } else if (alignRightMargin.first) {
                    val alignedView = alignRightMargin.second
                    if (alignedView != null) {
                        if (layoutParams.leftMargin + viewWidth >= alignedView.left - 3 && layoutParams.leftMargin + viewWidth <= alignedView.left + 3
                        ) {
                            layoutParams.leftMargin = alignedView.left - viewWidth
                        } else if (layoutParams.leftMargin + viewWidth >= alignedView.right - 3 && layoutParams.leftMargin + viewWidth <= alignedView.right + 3
                        ) {
                            layoutParams.leftMargin = alignedView.right - viewWidth
                        }
                    }
                }
                // The final edges and centre go to the observables that drive the guides.
                leftPosition.setValue(layoutParams.leftMargin)
                rightPosition.setValue(layoutParams.leftMargin + viewWidth)
                bottomSection.setValue(layoutParams.leftMargin + halfView)
            }
        }

        /**
         * Vertical twin of snapHorizontal, using top margins, the container height and the view
         * height; it publishes the top edge, bottom edge and vertical centre.
         */
        private fun snapVertical(
            yPosition: Int,
            lastY: Int,
            containerTop: Int,
            containerHeight: Int,
            viewHeight: Int,
            layoutParams: RelativeLayout.LayoutParams
        ) {
            if (yPosition >= containerTop + scale
                && yPosition < containerTop + containerHeight - scale
            ) {
                var topMargin = yPosition - lastY
                if (topMargin <= scale) {
                    topMargin = scale.toInt()
                } else {
                    val maxMargin = containerHeight - viewHeight
                    if (topMargin >= maxMargin - scale) {
                        topMargin = maxMargin - scale.toInt()
                    }
                }
                layoutParams.topMargin = topMargin

                // Snap to the container's horizontal centre line within 3 px.
                val halfView = viewHeight / 2
                val center = containerHeight / 2
                val lowerBound = center - 3
                if (topMargin + halfView >= lowerBound && topMargin + halfView <= center + 3) {
                    layoutParams.topMargin = center - halfView
                } else if (topMargin >= lowerBound && topMargin <= center + 3) {
                    layoutParams.topMargin = center
                } else if (topMargin + viewHeight >= lowerBound && topMargin + viewHeight <= center + 3) {
                    layoutParams.topMargin = center - viewHeight
                }

                // Snap to the edges of a nearby item within 3 px.
                val alignTopMargin = findSnapTarget(layoutParams.topMargin, 1)
                val alignBottomMargin = findSnapTarget(layoutParams.topMargin + viewHeight, 3)
                if (alignTopMargin.first) {
                    val alignedView = alignTopMargin.second
                    if (alignedView != null) {
                        if (layoutParams.topMargin >= alignedView.top - 3 && layoutParams.topMargin <= alignedView.top + 3
                        ) {
                            layoutParams.topMargin = alignedView.top
                        } else if (layoutParams.topMargin >= alignedView.bottom - 3 && layoutParams.topMargin <= alignedView.bottom + 3
                        ) {
                            layoutParams.topMargin = alignedView.bottom
                        }
                    }
                } else if (alignBottomMargin.first) {
                    val alignedView = alignBottomMargin.second
                    if (alignedView != null) {
                        if (layoutParams.topMargin + viewHeight >= alignedView.top - 3 && layoutParams.topMargin + viewHeight <= alignedView.top + 3
                        ) {
                            layoutParams.topMargin = alignedView.top - viewHeight
                        } else if (layoutParams.topMargin + viewHeight >= alignedView.bottom - 3 && layoutParams.topMargin + viewHeight <= alignedView.bottom + 3
                        ) {
                            layoutParams.topMargin = alignedView.bottom - viewHeight
                        }
                    }
                }
                tertiaryState.setValue(layoutParams.topMargin)
                bottomPosition.setValue(layoutParams.topMargin + viewHeight)
                extraState.setValue(layoutParams.topMargin + halfView)
            }
        }

        /**
         * Returning true consumes every event, so the view's own touch handling, and with it any
         * click listener, never runs while this listener is set.
         */
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            // Touching a TextEntryView focuses it, which also selects it through its focus
            // listener.
            if (view is TextEntryView) {
                view.requestFocus()
                view.setBackgroundResource(R.drawable.boxed_bg)
                selectedView = view
            }
            // Keep the parent from intercepting the drag gesture.
            view.parent.requestDisallowInterceptTouchEvent(true)
            val container = getContainer(this@CustomLabelsFragment)
            if (container != null) {
                val xPosition = motionEvent.rawX.toInt()
                val yPosition = motionEvent.rawY.toInt()

                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // A drag starts only when an item is selected, and a locked item hides the
                        // guides. The grab offset is raw pointer position minus the view's x and
                        // y; since both move by the same amount, raw minus offset is the new
                        // position: raw x 500 over a view at x 120 gives offset 380, and moving to
                        // 530 gives margin 150.
                        getSelectedItem(this@CustomLabelsFragment)?.let { item ->
                            setDividerVisible(item.isLocked != true)
                            lastLeftMargin = xPosition - view.x.toInt()
                            lastTopMargin = yPosition - view.y.toInt()
                        }
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
                        lastLeftMargin?.let { lastX ->
                            snapHorizontal(xPosition, lastX, getCanvasLeft(), container.width, view.width, layoutParams)
                        }
                        lastTopMargin?.let { lastY ->
                            snapVertical(yPosition, lastY, getCanvasTop(), container.height, view.height, layoutParams)
                        }
                        // Right and bottom margins are zeroed so only the left and top margins
                        // place the view.
                        layoutParams.rightMargin = 0
                        layoutParams.bottomMargin = 0
                        view.layoutParams = layoutParams

                        // Positions are saved as whole percentages of the container, truncated:
                        // margin 150 in a 400 px container gives 37. Each move also marks the
                        // canvas dirty.
                        getSelectedItem(this@CustomLabelsFragment)?.xPos = layoutParams.leftMargin * 100 / container.width
                        getSelectedItem(this@CustomLabelsFragment)?.yPos = layoutParams.topMargin * 100 / container.height
                        setSecondaryEnabled(true)
                    }
                }

                // The container is invalidated on every event so the guide lines redraw.
                container.invalidate()
            }
            return true
        }
    }
}
