package com.bridabex.goops.views.fragments

import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import com.bridabex.goops.Loading.LoadingFragment
import com.bridabex.goops.StringResources2
import com.bridabex.goops.adapters.CustomLabelAdapter.WidgetGroupListener
import com.bridabex.goops.adapters.CustomLabelCategoryAdapter.DeleteListener
import com.bridabex.goops.adapters.CustomLabelEditAdapter
import com.bridabex.goops.adapters.CustomLabelEditAdapter.AddRowListener
import com.bridabex.goops.adapters.CustomLabelEditAdapter.EditRowNameListener
import com.bridabex.goops.adapters.CustomLabelEditAdapter.RowListener
import com.bridabex.goops.adapters.CustomLabelPickAdapter.PickListener
import com.bridabex.goops.adapters.CustomLabelStylingAdapter.StylingListener
import com.bridabex.goops.adapters.CustomLabelTemplateAdapter.OnTemplateSelectListener
import com.bridabex.goops.adapters.CustomLabelWidgetAdapter.CustomLabelWidgetListener
import com.bridabex.goops.database.entity.sync.CustomLabelTemplate
import com.bridabex.goops.entity.customlabel.CustomLabelTemplateCategoryModel
import com.bridabex.goops.entity.customlabel.CustomLabelWidgetGroupModel
import com.bridabex.goops.entity.customlabel.CustomLabelWidgetModel
import com.bridabex.goops.manager.EditTextStyler
import com.bridabex.goops.manager.UserRolesManager.LockState
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.utilities.RotatedTextView
import com.bridabex.goops.utilities.toPx
import com.bridabex.goops.viewmodel.CustomLabelViewModel
import com.bridabex.zylabeling.portal.model.LabelEntityModel
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.zylabeling.portal.model.LabelSizeModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import app.label.lookup.LabelTextBuilder
import widgets.TextEntryView

class CustomLabelsFragment : LoadingFragment(),
    StylingListener, OnTemplateSelectListener, CustomLabelWidgetListener,
    RowListener, AddRowListener, EditRowNameListener, PickListener, DeleteListener, WidgetGroupListener {

    interface Listener {
        fun onLabelTemplateSelected(labelTemplate: LabelTemplateModel)
    }

    companion object

    private var selectedItem: LabelItemModel? = null
    private var selectedWidget: CustomLabelWidgetModel? = null
    private var selectedPosition = 0
    private var dragX = 0
    private var dragY = 0
    private lateinit var viewModel: CustomLabelViewModel
    private var styleListener: MvvmFragment.MvvmFragmentListener? = null
    private var templateListener: Listener? = null
    private var colorAdapter: CustomLabelEditAdapter? = null
    private var dirty = false
    private var hasChanges = false
    private var rootLayout: RelativeLayout? = null
    private var currentCustomTemplate: CustomLabelTemplate? = null
    private var currentTemplate2: LabelTemplateModel? = null
    private var selectedView: View? = null
    private var firstLoad = true
    private var currentName: String? = "label"
    private var defaultName: String? = "label"
    private var initialText: String? = ""
    private var categories: ArrayList<CustomLabelTemplateCategoryModel>? = null
    private var widgetGroups: ArrayList<CustomLabelWidgetGroupModel>? = null
    private var activePointer = 0
    private lateinit var printableBox: PrintableBox

    override fun onLabelClick(widgetModel: CustomLabelWidgetModel?, position: Int) {
        // Locked ignores the click with no feedback, while LockedNeedsManager asks for a manager
        // login first.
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

    override fun onGroupTypeClicked(widgetGroupType: String?) {
        val groupModel = widgetGroups?.firstOrNull { it.type == widgetGroupType }
        val existingItems = groupModel?.widgetGroupModels ?: ArrayList()
        val existingEntities = (currentTemplate2?.entities ?: ArrayList<LabelEntityModel>())

        // With no context attached, and for any type other than "product" or "menuItem", nothing
        // is added.
        val labelEntityModel = context?.let { _ ->
            val placedIndex = existingItems.size + 1
            // Placeholders are numbered within their group, but entity indices count every entity:
            // with 2 product widgets and 5 entities, the new product is "3" with index 6.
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
            // With no current template the new entity is still placed as a widget, but it is not
            // stored on any template.
            currentTemplate2?.setEntities(existingEntities)
            refreshWidgetGroups(currentTemplate2)
            addEntityWidgetDelayed(it)
        }
    }

    override fun onDelete(position: Int) {
        confirmDeleteLabel(position)
    }

    override fun onRowNameChanged(position: Int?, name: String?) {
        position?.let { p ->
            selectedItem?.listValues?.let { valueList ->
                hasChanges = true
                when {
                    // A non-empty list has position p replaced, and a null name is stored as "".
                    // An empty list gets the name appended whatever p is.
                    valueList.size > 0 -> selectedItem?.listValues?.set(p, name ?: "")
                    name != null -> valueList.add(name)
                    else -> {}
                }
            }
        }
    }

    override fun onAddRowRequested(position: Int?) {
        // A null position appends the blank row at the end.
        selectedItem?.listValues?.add(position ?: (selectedItem?.listValues?.size ?: 0), "")
        colorAdapter?.notifyDataSetChanged()
    }

    override fun onTemplateSelected(categoryId: Int?, templateIndex: Int, templateId: String?, selectionAborted: () -> Unit) {
        if (dirty) {
            showUnsavedChangesDialog({
                // This calls the method again, which checks dirty again, so the selection goes
                // through only once the dialog's confirm path has cleared dirty.
                onTemplateSelected(categoryId, templateIndex, templateId, selectionAborted)
            }, { selectionAborted() })
        } else if (categoryId == -1 && templateIndex == 0) {
            firstLoad = true
            createNewTemplate()
        } else {
            // first throws if no category has this id, and the index lookup throws if
            // templateIndex is past the end of that category's templates.
            categories?.first { categoryId == it.id }?.templates?.let { loadTemplate(it[templateIndex]) }
        }
    }

    override fun onWidgetClicked(position: Int, widgetModel: CustomLabelWidgetModel?) {
        currentName = widgetModel?.id
        initialText = widgetModel?.name
        defaultName = widgetModel?.type
        selectedPosition = position
        selectedWidget = widgetModel
        selectedItem?.setSource(widgetModel?.source)
        selectedItem?.setTimestamp(0L)
        addLabelDelayed(true, true, true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement both MvvmFragmentListener and Listener, otherwise
            // attaching fails with a ClassCastException.
            styleListener = activity as MvvmFragment.MvvmFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement MvvmFragmentListener")
        }
        try {
            templateListener = activity as Listener
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement Listener")
        }
    }

    override fun onItemSelected(position: Int?) {
        position?.let {
            activePointer = it
            // getOrNull means an index past the end sets the selected value to null instead of
            // throwing.
            selectedItem?.setSelectedValue(it.let { index -> selectedItem?.listValues?.getOrNull(index) })
            selectedItem?.setShowPlaceholder(false)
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
        // Under LockedNeedsManager every position except 9 asks for a manager login instead of
        // running.
        if (position == null || position != 9) {
            if (viewModel.storeState.value == LockState.LockedNeedsManager) {
                showLockManagerLoginPrompt()
                return
            }
        }
        when (position) {
            0 -> when (selectedItem?.widgetType) {
                null -> {}
                "storeNumber", "storeEmail", "storePhone", "storeName", "storeAddress" -> {}
                "date" -> showPreviewDialogDelayed()
                "list" -> when (selectedItem?.listType) {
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
            // Styling positions 1 to 5 only act on a TextEntryView, and position 6 only on a
            // RotatedTextView; any other selected view ignores them.
            1 -> if (this.selectedView is TextEntryView) {
                val selectedView = this.selectedView as TextEntryView
                selectedItem?.setTypefaceStyle(EditTextStyler.toggleBold(selectedView))
                applyTextStyle(selectedItem)
                setSecondaryEnabled(true)
            }
            2 -> if (this.selectedView is TextEntryView) {
                val selectedView = this.selectedView as TextEntryView
                selectedItem?.setTypefaceStyle(EditTextStyler.toggleItalic(selectedView))
                applyTextStyle(selectedItem)
                setSecondaryEnabled(true)
            }
            3 -> if (this.selectedView is TextEntryView) {
                val selectedView = this.selectedView as TextEntryView
                selectedItem?.setUnderline(EditTextStyler.toggleUnderline(selectedView))
                applyTextStyle(selectedItem)
                setSecondaryEnabled(true)
            }
            // Alignment and text size are stored on the item without calling applyTextStyle,
            // unlike bold, italic and underline.
            4 -> if (this.selectedView is TextEntryView) {
                val selectedView = this.selectedView as TextEntryView
                selectedItem?.setAlignment(EditTextStyler.cycleAlignment(selectedView))
                setSecondaryEnabled(true)
            }
            5 -> if (this.selectedView is TextEntryView) {
                val selectedView = this.selectedView as TextEntryView
                selectedItem?.setTextSize(EditTextStyler.cycleTextSize(selectedView))
                setSecondaryEnabled(true)
            }
            6 -> if (this.selectedView is RotatedTextView) {
                val selectedView = this.selectedView as RotatedTextView
                var rotation = selectedView.rotationValue
                // Each press turns the text a further 90 degrees the other way round: 0 becomes
                // 270, then 180, then 90, then back to 0.
                rotation = (rotation + 270) % 360
                selectedView.rotationValue = if (rotation >= 360) 0f else rotation
                selectedView.invalidate()
                selectedView.requestLayout()
                selectedItem?.setRotation(selectedView.rotationValue.toInt())
                setSecondaryEnabled(true)
            }
            7 -> {
                clearLabels()
                selectLabel(null)
                // The secondary action stays off only for a new template that still has no items.
                if (firstLoad && currentTemplate2?.items?.isEmpty() == true) {
                    setSecondaryEnabled(false)
                } else {
                    setSecondaryEnabled(true)
                }
            }
            // Saving needs unsaved changes. A new template asks for a name first, while an
            // existing one is saved under its own name and key and is skipped if it has no name.
            8 -> when {
                dirty && firstLoad -> chooseLabelName()
                dirty -> currentCustomTemplate?.let { template ->
                    val nameKey = template.name
                    if (nameKey != null) {
                        saveCustomLabel(nameKey, template.key)
                    }
                }
            }
            9 -> notifyParentTemplateChanged()
        }
    }

    fun loadLabelLayout(labelTemplate: LabelTemplateModel?) {
        clearCanvas()
        val size = labelTemplate?.labelSize ?: LabelSizeModel.defaultSize()

        updateSizeLabel(labelTemplate)
        // widthDots and heightDots go through toPx, so one dot is laid out as one dp.
        rootLayout?.layoutParams?.width = size.widthDots.toPx()
        rootLayout?.layoutParams?.height = size.heightDots.toPx()

        rootLayout?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            private fun applyLayoutPositions(owner: CustomLabelsFragment) {
                // cellIndices receives the container's screen x and y, so it needs at least two
                // entries.
                owner.container?.getLocationOnScreen(owner.cellIndices)
                owner.setCanvasLeft(owner.cellIndices[0])
                owner.setCanvasTop(owner.cellIndices[1])
                owner.container?.requestFocus()
                owner.updateViews()
                owner.reloadTemplates()
            }

            override fun onGlobalLayout() {
                // The listener removes itself on its first call, so the items are added once for
                // each loadLabelLayout call and not again on every later layout pass.
                rootLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                val handler = Handler()
                // Items are added right away, but the canvas offsets, focus and template reload
                // wait 200 ms, so anything that reads the canvas left or top before then gets the
                // old values.
                handler.postDelayed({ applyLayoutPositions(this@CustomLabelsFragment) },
                    200L)
                labelTemplate?.let { template ->
                    editTemplate(template)
                    // Items are added in ItemOrderComparator order, so later items are placed over
                    // earlier ones; sortedWith leaves template.items in its own order.
                    template.items?.sortedWith(ItemOrderComparator())?.forEach { matching ->
                        addLabelItem(matching)
                    }
                }
            }
        })

        rootLayout?.requestLayout()
    }

    fun getCanvasLeft(): Int = dragX

    fun getCanvasTop(): Int = dragY
}
