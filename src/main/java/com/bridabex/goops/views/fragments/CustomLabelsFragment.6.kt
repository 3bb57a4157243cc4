package com.bridabex.goops.views.fragments

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.Loading.LoadingFragment
import com.bridabex.goops.StringResources2
import com.bridabex.goops.adapters.CustomLabelAdapter
import com.bridabex.goops.adapters.CustomLabelCategoryAdapter
import com.bridabex.goops.adapters.CustomLabelEditAdapter
import com.bridabex.goops.adapters.CustomLabelPickAdapter
import com.bridabex.goops.adapters.CustomLabelStylingAdapter
import com.bridabex.goops.adapters.CustomLabelTemplateAdapter
import com.bridabex.goops.adapters.CustomLabelWidgetAdapter
import com.bridabex.goops.database.entity.sync.CustomLabelList
import com.bridabex.goops.database.entity.sync.CustomLabelTemplate
import com.bridabex.goops.entity.customlabel.CustomLabelTemplateCategoryModel
import com.bridabex.goops.entity.customlabel.CustomLabelTemplateModel
import com.bridabex.goops.entity.customlabel.CustomLabelWidgetGroupModel
import com.bridabex.goops.entity.customlabel.CustomLabelWidgetModel
import com.bridabex.goops.manager.AppSettings2
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.printflow.viewmodel.PrinterSettingsViewModel
import com.bridabex.goops.switchingUsers.SwitchUsersCallbacks
import com.bridabex.goops.switchingUsers.SwitchUsersDialog
import com.bridabex.goops.utilities.DividerView
import com.bridabex.goops.utilities.JsonFileManager
import com.bridabex.goops.utilities.ObservableValue
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.parseListString
import com.bridabex.goops.viewmodel.CustomLabelViewModel
import com.bridabex.zylabeling.portal.model.LabelSizeModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import java.util.UUID
import kotlin.jvm.internal.Ref

class CustomLabelsFragment : LoadingFragment(),
    CustomLabelStylingAdapter.StylingListener, CustomLabelTemplateAdapter.OnTemplateSelectListener, CustomLabelWidgetAdapter.CustomLabelWidgetListener, CustomLabelEditAdapter.RowListener, CustomLabelEditAdapter.AddRowListener, CustomLabelEditAdapter.EditRowNameListener, CustomLabelPickAdapter.PickListener, CustomLabelCategoryAdapter.DeleteListener, CustomLabelAdapter.WidgetGroupListener {
    
    interface LabelTemplateListener {
        fun onTemplateSelected(labelTemplate: LabelTemplateModel?)
    }
    
    
    private var templateAdapter: CustomLabelCategoryAdapter? = null
    private var currentTemplate2: LabelTemplateModel? = null
    
    private var currentCustomTemplate: CustomLabelTemplate? = null
    
    private var firstLoad = true
    
    private var hasTemplates = false
    
    private var widgetGroups: ArrayList<CustomLabelWidgetGroupModel>? = null
    
    private var widgetAdapter: CustomLabelAdapter? = null
    
    private var labelContainer: RelativeLayout? = null
    
    private var selectedView: View? = null
    
    private var viewsById = HashMap<Any?, View>()
    
    private var labelCache = HashMap<Any?, Any?>()
    
    private lateinit var customTemplates: ArrayList<CustomLabelTemplate>
    
    private fun observeCustomLists() {
        val storeNumber = DemoModeManager.getStoreNumber(context)
        storeNumber?.let {
            viewModel.getLists(it)?.observe(viewLifecycleOwner) { customLists ->
                customLists?.let {
                    if (it.isNotEmpty())
                    {
                        // Entries are added only while the "customList" group exists and is still
                        // empty, so later emissions don't add them twice.
                        val widgets = getWidgetGroups(this)?.firstOrNull { gm -> gm.type == "customList" }
                        if (widgets != null && widgets.widgetModels?.isEmpty() == true)
                        {
                            setLayerItems(this, ArrayList<CustomLabelList>(it))
                            for (widget in getCustomLabels(this))
                            {
                                val widgetModel = CustomLabelWidgetModel().apply {
                                    id = widget.key
                                    name = widget.name
                                    type = "list"
                                    // A null value leaves source unset, but the model is still
                                    // added to the group.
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
    
    private var categories: ArrayList<CustomLabelTemplateCategoryModel>? = null
    
    private fun observeLabelSizes() {
        val storeNumber = DemoModeManager.getStoreNumber(context)
        storeNumber?.let {
            viewModel.getSizes(it)?.observe(viewLifecycleOwner) { customSizes ->
                val labelSizes = mutableListOf<LabelSizeModel>()
                customSizes?.let { customLabelSizes ->
                    customLabelSizes.forEach {
                        labelSizes.add(LabelSizeModel(it.width, it.height, it.unit))
                    }
                }
                setLabelSizes(this, labelSizes)
                // Defaults are appended after the store sizes, and those already present by
                // equality are skipped.
                for (labelSize in AppSettings2.defaultLabelSizes)
                {
                    if (!getLabelList(this).contains(labelSize))
                    {
                        getLabelList(this).add(labelSize)
                    }
                }
            }
        }
    }
    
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
    
    private var defaultName: String = "label"
    
    private lateinit var cellIndices: IntArray
    
    private var onTemplateSelectListener: LabelTemplateListener? = null
    
    private var leftDivider: DividerView? = null
    
    private var alignedHorizontalLine: DividerView? = null
    
    private var headerDivider: DividerView? = null
    
    private var bottomDivider: DividerView? = null
    
    private var bottomDivider2: DividerView? = null
    
    private var bottomRightDivider: DividerView? = null
    
    private var categoriesRecycler: RecyclerView? = null
    
    private var maxTopLine: DividerView? = null
    
    private var centerDivider: DividerView? = null
    
    private var bottomDivider3: DividerView? = null
    
    private var bottomEdgeRight: DividerView? = null
    
    private lateinit var viewModel: CustomLabelViewModel
    
    private lateinit var printerSettingsViewModel: Lazy<PrinterSettingsViewModel>
    
    private fun getPrinterSettingsViewModel(): PrinterSettingsViewModel {
        // The view model is created on first access, not when the fragment starts.
        return printerSettingsViewModel.value
    }
    
    private var dialog: Dialog? = null
    
    
    /**
     * Returns (found, view). With only one view present there is nothing else to snap to, so the
     * scan is skipped.
     */
    private fun findSnapTarget(margin: Int, edge: Int)
    : Pair<Boolean, View?> {
        // A single entry is taken to be the view being dragged, so it returns (false, null)
        // without comparing margins.
        if (viewsById.size == 1)
        {
            return Pair(false, null)
        }
        // Views are scanned in HashMap order, so when several are within range, which one wins is
        // not fixed.
        val views = viewsById.values.toList()
        var snapTarget: View? = null
        // Edges 0 and 2 are matched against left margins, edges 1 and 3 against top margins
        when (edge) {
            0, 2 -> {
                for (view in views) {
                    // Every view in viewsById must use RelativeLayout.LayoutParams, or this cast
                    // throws.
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
    
    private var selectedWidgetIndex = 0
    
    private fun confirmDeleteLabel(pos: Int?) {
        // No dialog is shown without a context and a store number.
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
    
    private lateinit var leftPosition: ObservableValue<Any?>
    private lateinit var rightPosition: ObservableValue<Any?>
    private lateinit var tertiaryState: ObservableValue<Any?>
    private lateinit var bottomPosition: ObservableValue<Any?>
    
    private lateinit var extraState: ObservableValue<Any?>
    
    /**
     * Resets four of the position values to 0 and hides six dividers. centerDivider, maxTopLine,
     * bottomDivider3, bottomEdgeRight and extraState are not touched.
     */
    private fun hideDividers() {
        leftPosition.value = 0
        rightPosition.value = 0
        tertiaryState.value = 0
        bottomPosition.value = 0
        leftDivider?.visibility = View.GONE
        alignedHorizontalLine?.visibility = View.GONE
        bottomDivider2?.visibility = View.GONE
        headerDivider?.visibility = View.GONE
        bottomRightDivider?.visibility = View.GONE
        bottomDivider?.visibility = View.GONE
    }
    
    private var currentTemplate: LabelTemplateModel? = null
    
    private fun loadTemplate(labelTemplateDAO: CustomLabelTemplateModel) {
        var version = 1
        setSecondaryEnabled(false)
        val key = labelTemplateDAO.key
        if (key.isNullOrEmpty())
        {
            // An empty key means a user template matched by name. With duplicate names, the first
            // match wins.
            currentCustomTemplate = customTemplates.firstOrNull { t -> t.name == labelTemplateDAO.name }
            firstLoad = false
            currentTemplate = Utilities.parseLabelTemplate(currentCustomTemplate?.json)
            // Used only as a fallback when the parsed template carries no version of its own.
            version = currentCustomTemplate?.version ?: 1
        }
        else
        {
            // With no context, currentTemplate keeps its previous value here.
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
                // Items are renumbered 0..n-1 in list order, replacing any stored index.
                currentTemplate?.labelItems?.forEachIndexed { i, item ->
                    item.index = i.toLong()
                }
            }
        }
        // The listener is called before the version fallback and prepareItems are applied.
        onTemplateSelectListener?.onTemplateSelected(currentTemplate)
        currentTemplate?.version = currentTemplate?.version ?: version
        currentTemplate?.prepareItems()
        currentTemplate2 = currentTemplate
        // Cleared before the new template is applied so cached entries from the old template are
        // not reused.
        labelCache.clear()
        currentTemplate?.let {
            applyDefaultSize(it)
        }
        currentTemplate?.labelSize?.let {
            saveLabelSize(it)
        }
        refreshWidgetGroups(currentTemplate)
        applyTemplate(currentTemplate)
        // A null template still gets a blank one applied, and the exception is then raised to the
        // caller anyway.
        if (currentTemplate == null)
        {
            createNewTemplate()
            throw IllegalStateException("Should not have gotten to this point")
        }
    }
    
    /**
     * Builds a fresh label with a random UUID key, version 3, the default size as its only size,
     * and no items.
     */
    private fun createNewTemplate() {
        setSecondaryEnabled(false)
        val label = LabelTemplateModel().apply {
            val size = LabelSizeModel.defaultSize()
            key = UUID.randomUUID().toString()
            version = 3
            labelSize = size
            labelSizes = mutableListOf<LabelSizeModel>(size)
            labelItems = mutableListOf()
        }
        // Only currentTemplate2 points at the new label; currentTemplate is left unchanged.
        currentTemplate2 = label
        labelCache.clear()
        label.labelSize?.let {
            saveLabelSize(it)
        }
        refreshWidgetGroups(label)
        applyTemplate(label)
    }
    
    companion object {
        private fun togglePickEditMode(hidePickMode: Ref.BooleanRef, pickLayout: LinearLayout, editLayout: LinearLayout, pickEdit: TextView, fragment: CustomLabelsFragment, view: View?) {
            // The flag is flipped after each call, so calls alternate between the two layouts.
            if (hidePickMode.element)
            {
                pickLayout.visibility = View.GONE
                editLayout.visibility = View.VISIBLE
                // The text names the mode the next tap switches to, not the mode now shown.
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
        
        private fun deleteTemplateAt(
            fragment: CustomLabelsFragment, integer: Int?,
            mStoreNumber: String, dialogInterface: DialogInterface, i: Int,
        ) {
            fragment.viewModel.deleteLabel(
                template2 = integer?.let {
                    // The list position is one ahead of customTemplates, so pos must be at least
                    // 1; 0 gives index -1 and throws.
                    fragment.customTemplates[it - 1].key
                },
                storeNumber = mStoreNumber,
            )
            // A null position still sends deleteLabel with a null key, but nothing is removed
            // locally.
            integer?.let {
                // Removes at the same position from the first category, so that list keeps one
                // more leading entry than customTemplates.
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
        ): ObservableValue<Any?> = fragment.extraState
        
        private fun getLeftStateValue(
            fragment: CustomLabelsFragment,
        ): ObservableValue<Any?> = fragment.leftPosition
        
        private fun getRightStateValue(
            fragment: CustomLabelsFragment,
        ): ObservableValue<Any?> = fragment.rightPosition
        
        private fun openSwitchUsersDialog(fragment: CustomLabelsFragment, di: DialogInterface, i: Int) {
            SwitchUsersDialog.show(
                mode = SwitchUsersDialog.DialogMode.NORMAL,
                callbacks = SwitchUsersCallbacks(fragment),
            )?.show(fragment.childFragmentManager, SwitchUsersDialog::class.simpleName)
        }
        
        private fun getTertiaryStateValue(
            fragment: CustomLabelsFragment,
        ): ObservableValue<Any?> = fragment.tertiaryState
        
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
        
        private fun onDeleteCancelled(fragment: CustomLabelsFragment, di: DialogInterface, i: Int) {
            // Rebinds every row even though no data changed.
            fragment.templateAdapter?.notifyDataSetChanged()
        }
        
        private fun saveWidgetValueAndDismiss(
            context: Context,
            fragment: CustomLabelsFragment,
            refreshAgain: Boolean,
            v: View
        ) {
            val storeNumber = DemoModeManager.getStoreNumber(context)
            storeNumber?.let {
                // The update targets the last widget group, at selectedWidgetIndex. If
                // widgetGroups is null, "null".toInt() throws NumberFormatException.
                fragment.viewModel.updateLabel(template = fragment.widgetGroups?.get(fragment.widgetGroups?.size?.minus(1).toString().toInt())?.widgetModels?.get(fragment.selectedWidgetIndex)?.id, storeNumber = it)
                // The update call comes first because it reads the model's id, which is lost once
                // the entry is removed.
                fragment.widgetGroups?.get(fragment.widgetGroups?.size?.minus(1).toString().toInt())?.widgetModels?.removeAt(fragment.selectedWidgetIndex)
                fragment.widgetAdapter?.notifyDataSetChanged()
                fragment.dialog?.dismiss()
                // When refreshAgain is set, the adapter is notified a second time after the dialog
                // is dismissed.
                if (refreshAgain)
                {
                    fragment.widgetAdapter?.notifyDataSetChanged()
                }
            }
        }
    }
}
