package com.bridabex.goops.views.fragments

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.Loading.LoadingFragment
import com.bridabex.goops.StringResources2
import com.bridabex.goops.adapters.CustomLabelAdapter
import com.bridabex.goops.adapters.CustomLabelCategoryAdapter
import com.bridabex.goops.adapters.CustomLabelEditAdapter
import com.bridabex.goops.adapters.CustomLabelPickAdapter
import com.bridabex.goops.adapters.CustomLabelStylingAdapter
import com.bridabex.goops.adapters.CustomLabelTemplateAdapter
import com.bridabex.goops.adapters.CustomLabelWidgetAdapter
import com.bridabex.goops.entity.customlabel.CustomLabelTemplateModel
import com.bridabex.goops.entity.customlabel.CustomLabelWidgetModel
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.LabelTemplateHelper
import com.bridabex.goops.manager.UserRolesManager
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.printflow.activity.PrintActivity
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.DividerView
import com.bridabex.goops.utilities.RotatedTextView
import com.bridabex.goops.viewmodel.CustomLabelViewModel
import com.bridabex.zylabeling.portal.model.CustomLabelDateStyle
import com.bridabex.zylabeling.portal.model.LabelEntityModel
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import app.label.lookup.LabelTextBuilder
import app.print.model.PrintAction
import app.print.model.PrintAction2
import app.print.model.PrintRequest
import customlabel.DateTimeDialog
import widgets.TextEntryView
import java.util.ArrayList
import java.util.HashMap

class CustomLabelsFragment : LoadingFragment(), CustomLabelStylingAdapter.StylingListener, CustomLabelTemplateAdapter.OnTemplateSelectListener, CustomLabelWidgetAdapter.CustomLabelWidgetListener, CustomLabelEditAdapter.RowListener, CustomLabelEditAdapter.AddRowListener, CustomLabelEditAdapter.EditRowNameListener, CustomLabelPickAdapter.PickListener, CustomLabelCategoryAdapter.DeleteListener, CustomLabelAdapter.WidgetGroupListener {

    private var defaultName: String = "label"

    private var nextViewId = 0

    private lateinit var printableBox: PrintableBox
    private lateinit var viewModel: CustomLabelViewModel
    private var firstLoad = true
    private var edgeThreshold = 0f
    private var hasChanges = false
    private var isSelectionEnabled = true
    private var isPrinterEnabled = false

    private var categories: ArrayList<Any>? = null
    private var labelList: MutableList<Any> = arrayListOf()
    private var selectedWidget: CustomLabelWidgetModel? = null
    private var selectedItem: LabelItemModel? = null
    private var selectedView: View? = null
    private var labelCache: HashMap<Int, LabelItemModel> = hashMapOf()
    private var viewsById: HashMap<Int, View> = hashMapOf()

    private var labelContainer: RelativeLayout? = null
    private var currentDialog: Dialog? = null

    private var headerDivider: DividerView? = null
    private var bottomDivider: DividerView? = null
    private var bottomDivider2: DividerView? = null
    private var leftDivider: DividerView? = null
    private var centerDivider: DividerView? = null

    private val handler = Handler()
    private var templateAdapter: CustomLabelCategoryAdapter? = null
    private var widgetAdapter: CustomLabelAdapter? = null
    private var labelItemAdapter: CustomLabelStylingAdapter? = null
    private var rootLayout: RelativeLayout? = null
    private var currentTemplate2: LabelTemplateModel? = null
    private var pendingCount: Int = 0
    private var lastLeftMargin: Int? = null

    interface TemplateSelectedListener {
        fun onTemplateSelected(template: LabelTemplateModel)
    }

    private fun addWidgetView(widgetModel: CustomLabelWidgetModel) {
        val widgetType = widgetModel.type
        // Only "list" widgets carry their id forward. For every other type widgetId is null, so
        // the count below matches on type alone.
        val widgetId = if (widgetModel.type == "list") widgetModel.id else null
        val widgetName = widgetModel.name
        val context = context
        if (context != null) {
            val textView = RotatedTextView(context)
            // A store that needs a manager gets a login prompt on click. An unlocked store gets
            // dragging. Any other state leaves the view inert.
            when (viewModel.storeState.value) {
                UserRolesManager.LockState.LockedNeedsManager ->
                    textView.setOnClickListener { onLockedWidgetClick(this, it) }
                UserRolesManager.LockState.Unlocked ->
                    textView.setOnTouchListener(DragTouchListener())
                else -> {}
            }
            textView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Incremented before use, so view ids start at 1. clearLabels resets the counter to 0.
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
            textView.inputType = 0
            textView.requestFocus()
            textView.includeFontPadding = false
            textView.setLineSpacing(0f, 0f)
            textView.setPadding(0, 0, 0, 0)
            // Counting starts at 1 and adds one per cached item of the same type, so the new
            // item's count is its ordinal among its kind. For example, two "date" items already
            // cached give count 3. For "list" widgets only items with the same id are counted.
            var sameType = 1
            for (entry in labelCache.entries) {
                if (entry.value.type != null && entry.value.type == widgetType && (widgetId == null || entry.value.id == widgetId)) {
                    sameType++
                }
            }
            selectLabel(LabelTemplateHelper.createLabelItem(textView.id.toLong(), textView, widgetType, widgetId, widgetName, count = sameType, isEntityType = widgetModel.isEntityType, entityType = widgetModel.entityType, entityField = widgetModel.entityField, entityId = widgetModel.entityId))

            // Only unlocked stores get focus-driven selection, matching the boxed background set
            // above.
            if (viewModel.storeState.value == UserRolesManager.LockState.Unlocked) {
                textView.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> onWidgetFocusChanged(this, widgetModel, v, hasFocus) }
            }
            labelContainer?.addView(textView)
            // This cast holds because adding the view to a RelativeLayout converts the
            // LinearLayout params set above into RelativeLayout.LayoutParams.
            val params = textView.layoutParams as RelativeLayout.LayoutParams
            params.leftMargin = edgeThreshold.toInt()
            // Centres the view vertically in the container. For example, a 200 px container and a
            // 40 px view give a top margin of 80.
            labelContainer?.let { params.topMargin = it.height / 2 - textView.height / 2 }
            viewsById[textView.id] = textView
            selectedView = textView
            setEditMode(!widgetModel.isEntityType)
            selectedItem?.type = widgetType
            // The item is keyed by its view id, which is the key the focus handler uses to find
            // the item again for a view.
            selectedItem?.let {
                currentTemplate2?.items?.add(it)
                labelCache[textView.id] = it
            }
            if (!widgetModel.isEntityType) {
                when (widgetType) {
                    "list" -> {
                        // A plain "list" takes its options from the selected widget. The fixed ids
                        // below keep whatever options the item already has. Any other list also
                        // records the widget id as listId.
                        if (widgetId == "list") {
                            selectedItem?.options = selectedWidget?.source ?: arrayListOf()
                            applyEditState()
                        } else if (widgetId != null && widgetId in setOf("YES_NO", "Upsell_Msg_Offer", "Bread_Type", "Toppings", "Cookie_Flavor", "Sandwich_Size", "Upsell_Msg_On", "Meat_Type", "Veggies", "Cheese", "Extras")) {
                            applyEditState()
                        } else {
                            selectedItem?.listId = selectedWidget?.id
                            selectedItem?.options = selectedWidget?.source ?: arrayListOf()
                            applyEditState(first = true)
                        }
                    }
                    "shelfLife" -> {
                        // New shelf-life items default to 24 days.
                        selectedItem?.shelfLifeDays = 24
                        scheduleSettingsDialog()
                    }
                    "date" -> {
                        selectedItem?.valueType = "date"
                        selectedItem?.defaultValue = "now"
                        selectedItem?.dateStyle = CustomLabelDateStyle.resolveStyle(selectedItem?.dateStyle)
                        showPreviewDialogDelayed()
                    }
                    "label" -> scheduleSettingsPopup()
                    "checkbox" -> {
                        val drawable = ContextCompat.getDrawable(context, DrawableResources.checkbox_unticked)
                        // setCompoundDrawables draws nothing unless bounds are set, so the
                        // checkbox is fixed at 25 x 20 px here.
                        drawable?.setBounds(0, 0, 25, 20)
                        textView.setCompoundDrawables(drawable, null, null, null)
                        scheduleSettingsPopup()
                    }
                    else -> {}
                }
            }
            selectedItem?.let {
                val resolved = LabelTextBuilder.resolveText(printableBox.minimize(), it)
                // An empty resolved text falls back to the item's displayValue.
                textView.text = resolved?.ifEmpty { it.displayValue }
            }
        }
        // Runs even when there is no context and no view was added.
        setSecondaryEnabled(true)
    }

    /**
     * Sets the footer divider's top offset and makes it visible.
     */
    private fun positionFooterDivider(bottomMargin: Int) {
        val params = bottomDivider?.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = bottomMargin
        bottomDivider?.visibility = View.VISIBLE
    }

    /**
     * Fills in a size only when none is set. A null style leaves fontSize null, and any unlisted
     * style gets 36.
     */
    private fun applyDefaultTextSize(labelItemModel: LabelItemModel) {
        if (labelItemModel.fontSize == null) {
            when (labelItemModel.style) {
                "Header" -> labelItemModel.fontSize = 48f
                "HeaderBold" -> {
                    labelItemModel.fontSize = 48f
                    labelItemModel.bold = true
                }
                "NormalBold" -> labelItemModel.fontSize = 36f
                "Title" -> {
                    // "Title" is the only style above 48 and is always bold.
                    labelItemModel.fontSize = 86f
                    labelItemModel.bold = true
                }
                null -> {}
                else -> labelItemModel.fontSize = 36f
            }
        }
    }

    private fun showNameTakenDialog(name: String) {
        val context = context ?: return
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        builder.setTitle(getString(StringResources2.name_not_available))
        builder.setMessage(getString(StringResources2.custom_label_name_already_taken_message))
        builder.setPositiveButton(getString(StringResources2.ok)) { di, i1 -> onNameTakenOk(this, name, di, i1) }
        builder.show()
    }

    /**
     * Only normal devices connect. The flag is cleared after every check, so each enable triggers
     * at most one connect attempt.
     */
    private fun connectPrinterIfNeeded() {
        if (DeviceIdHelper.isNormalDevice()) {
            if (isPrinterEnabled) {
                val app = SubWayApplication.getAppContext()
                PrintActivity.launch(app, PrintRequest(PrintAction(), printFlowRequestType = PrintAction2.ConnectToPrinter), ConnectResultListener())
            }
            isPrinterEnabled = false
        }
    }

    /**
     * Without a store number nothing is saved and no dialog is shown.
     */
    private fun saveLabelName(value: String) {
        val store = DemoModeManager.getStoreNumber(context)
        if (store != null) {
            if (viewModel.isNameAvailable(value, store)) {
                updateLabelName(value)
            } else {
                showNameTakenDialog(value)
            }
        }
    }

    /**
     * The dialog opens 100 ms later with the context captured at posting time. It is kept in
     * currentDialog.
     */
    private fun showPreviewDialogDelayed() {
        context?.let { c -> handler.postDelayed({ showPreviewDialog(this, c) }, 100L) }
    }

    /**
     * The views are removed from the container before the map is cleared, because the map is the
     * only record of them. Ids restart at 1 afterwards.
     */
    private fun clearLabels() {
        labelCache.clear()
        selectLabel(null)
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
        // The "create new" entry always sits at index 0 with an empty id.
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
     * Both dividers are 1 px tall and start hidden. positionFooterDivider later places the footer
     * and shows it.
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

    private fun createNewTemplateModel(): CustomLabelTemplateModel {
        return CustomLabelTemplateModel("", getString(StringResources2.create_new_label))
    }

    /**
     * Same 100 ms deferral as the preview dialog.
     */
    private fun addEntityWidgetDelayed(labelEntityModel: LabelEntityModel) {
        context?.let { c -> handler.postDelayed({showLabelEditDialog(this, c, labelEntityModel) }, 100L) }
    }

    companion object {
        private fun getRootLayout(fragment: CustomLabelsFragment): RelativeLayout? {
            return fragment.rootLayout
        }

        /**
         * Returns bottomDivider2; getFooterDivider returns bottomDivider.
         */
        private fun getBottomDivider(fragment: CustomLabelsFragment): DividerView? {
            return fragment.bottomDivider2
        }

        private fun showPreviewDialog(fragment: CustomLabelsFragment, context: Context) {
            val dateTimeDialog = DateTimeDialog(context, fragment.selectedItem, fragment.selectedView, fragment.printableBox)
            fragment.currentDialog = dateTimeDialog
            dateTimeDialog.show()
        }

        /**
         * An empty title opens the title-missing dialog, whose OK reopens the name dialog.
         * firstLoad is cleared for any non-empty name, even one that turns out to be taken.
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

        private fun onLockedWidgetClick(fragment: CustomLabelsFragment, view: View) {
            fragment.showLockManagerLoginPrompt()
        }

        /**
         * Only a TextEntryView can become the selection on focus. Losing focus always unboxes the
         * view, but it clears the selection only if that view or its item is still the selected
         * one.
         */
        private fun onWidgetFocusChanged(fragment: CustomLabelsFragment, widgetModel: CustomLabelWidgetModel, view: View, hasFocus: Boolean) {
            if (hasFocus) {
                if (view is TextEntryView) {
                    fragment.selectedView = view
                    fragment.setEditMode(!widgetModel.isEntityType)
                    view.setBackgroundResource(DrawableResources.boxed_bg)
                    fragment.selectLabel(fragment.labelCache[view.id])
                }
            } else {
                view.setBackgroundResource(DrawableResources.unboxed_bg)
                if (fragment.selectedView == view) {
                    fragment.selectedView = null
                    fragment.setEditMode(false)
                }
                if (fragment.selectedItem == fragment.labelCache[view.id]) {
                    fragment.selectLabel(null)
                }
            }
        }

        /**
         * Reopens the name dialog with the rejected name passed back.
         */
        private fun onNameTakenOk(fragment: CustomLabelsFragment, name: String, di: DialogInterface, i1: Int) {
            fragment.showNameDialog(name)
        }

        private fun getLeftDivider(fragment: CustomLabelsFragment): DividerView? {
            return fragment.leftDivider
        }

        private fun onTitleMissingOk(fragment: CustomLabelsFragment, di: DialogInterface, i1: Int) {
            fragment.showNameDialog()
        }

        private fun getFooterDivider(fragment: CustomLabelsFragment): DividerView? {
            return fragment.bottomDivider
        }

        private fun ignoreDialogClick(di: DialogInterface, i1: Int) {}

        /**
         * Returns the styling adapter held in labelItemAdapter.
         */
        private fun getTemplateAdapter(fragment: CustomLabelsFragment): CustomLabelStylingAdapter? {
            return fragment.labelItemAdapter
        }

        private fun getWidgetAdapter(fragment: CustomLabelsFragment): CustomLabelAdapter? {
            return fragment.widgetAdapter
        }

        /**
         * Returns the category adapter held in templateAdapter.
         */
        private fun getListAdapter(fragment: CustomLabelsFragment): CustomLabelCategoryAdapter? {
            return fragment.templateAdapter
        }

        private fun getRecentLabels(fragment: CustomLabelsFragment): ArrayList<Any>? {
            return fragment.categories
        }

        private fun getLabelList(fragment: CustomLabelsFragment): MutableList<Any> {
            return fragment.labelList
        }
    }
}
