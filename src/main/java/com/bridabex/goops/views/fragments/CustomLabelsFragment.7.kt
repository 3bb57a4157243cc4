package com.bridabex.goops.views.fragments

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.ListPopupWindow
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.bridabex.goops.DimenResources
import com.bridabex.goops.Loading.LoadingFragment
import com.bridabex.goops.StringResources2
import com.bridabex.goops.adapters.CustomLabelAdapter
import com.bridabex.goops.adapters.CustomLabelCategoryAdapter
import com.bridabex.goops.adapters.CustomLabelEditAdapter
import com.bridabex.goops.adapters.CustomLabelPickAdapter
import com.bridabex.goops.adapters.CustomLabelStylingAdapter
import com.bridabex.goops.adapters.CustomLabelTemplateAdapter
import com.bridabex.goops.adapters.CustomLabelWidgetAdapter
import com.bridabex.goops.adapters.LabelSizePopupAdapter
import com.bridabex.goops.database.entity.sync.CustomLabelSize
import com.bridabex.goops.database.entity.sync.CustomLabelTemplate
import com.bridabex.goops.entity.customlabel.CustomLabelEntityWidgetModel
import com.bridabex.goops.entity.customlabel.CustomLabelWidgetGroupModel
import com.bridabex.goops.entity.customlabel.LabelStylingModel
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.UserRolesManager.LockState
import com.bridabex.goops.utilities.DividerView
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.toPx
import com.bridabex.goops.utilities.usDefault
import com.bridabex.goops.viewmodel.CustomLabelViewModel
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.zylabeling.portal.model.LabelSizeModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import customlabel.LabelSizeDialog
import customlabel.ShelfLifeLabelDialog
import customlabel.TextLabelDialog
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import tb.ActionCallback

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

    companion object

    interface LabelTemplateListener {

        fun onTemplateSelected(labelTemplate: LabelTemplateModel)
    }

    private var headerDivider: DividerView? = null

    private var bottomDivider: DividerView? = null

    private var bottomDivider2: DividerView? = null

    private var bottomRightDivider: DividerView? = null

    private lateinit var viewModel: CustomLabelViewModel

    private var widgetAdapter: CustomLabelAdapter? = null

    private var labelItemAdapter: CustomLabelStylingAdapter? = null

    private var editStyle: LabelStylingModel? = null

    private var labelStyling: LabelStylingModel? = null

    private lateinit var parentListener: PageListener

    private var lastLeftMargin: Int? = null

    private var lastTopMargin: Int? = null

    private var edgeThreshold: Float = 0.0f

    private var dirty: Boolean = false

    private var currentDialog: Dialog? = null

    private var hasChanges: Boolean = false

    private var currentTemplate2: LabelTemplateModel? = null

    private var nextViewId: Int = 0

    private var selectedView: View? = null

    private var firstLoad: Boolean = true

    private var labelList: List<LabelSizeModel> = ArrayList()


    private var labelCache = HashMap<Any, Any>()

    private var isSelectionEnabled: Boolean = true

    private var defaultName: String = "label"

    private var widgetGroups: ArrayList<CustomLabelWidgetGroupModel>? = null

    private var selectedItem: LabelItemModel? = null

    private val handler = Handler(Looper.getMainLooper())




    private fun showUnsavedChangesDialog(onContinue: ActionCallback, onAbort: ActionCallback) {
        // When detached, neither callback is ever called.
        val ctx = this.context ?: return

        val message = getString(StringResources2.unsaved_changes_message)
        val title = getString(StringResources2.warning)

        AlertDialog.Builder(ctx)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(StringResources2.Continue) { _, _ ->
                setSecondaryEnabled(false)
                // The dirty flag is cleared before the continuation runs, so the continuation sees
                // no pending changes.
                onContinue()
            }
            .setNegativeButton(StringResources2.cancel) { _, _ ->
                onAbort()
            }
            .create()
            .show()
    }

    private fun applyDefaultSize(labelTemplate: LabelTemplateModel) {
        // BigDecimal.equals also compares scale, so a size stored as 1.0 by 1.0 does not match
        // here and is left unchanged. Only an exact 1 by 1 is replaced.
        if (
            labelTemplate.labelSize?.width == BigDecimal("1")
            && labelTemplate.labelSize?.height == BigDecimal("1")
        ) {
            labelTemplate.labelSize = Utilities.defaultLabelSize()
        }
    }


    /**
     * Losing anchor focus drops the selection, leaves edit mode and hides the guide dividers.
     */
    private fun onAnchorFocusChange(v: View?) {
        selectedView = null
        setEditMode(false)
        v?.clearFocus()
        hideDividers()
    }

    private fun onLabelSizeButtonClick(v: View?) {
        val state = viewModel.storeState.value
        when (state) {
            // Only Unlocked opens the popup. LockedNeedsManager prompts for a manager login
            // instead.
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

    private fun notifyParentTemplateChanged() {
        currentTemplate2?.let {
            // Nothing is sent while there is no current template.
            parentListener.onTemplateSelected(it, nextViewId)
        }
    }

    private fun setLeftMargin(rightMargin: Int) {
        // This requires the divider to exist with RelativeLayout params. A null divider makes the
        // non-null cast throw. The parameter is written into leftMargin.
        val v = bottomRightDivider?.layoutParams as RelativeLayout.LayoutParams
        v.leftMargin = rightMargin
        bottomRightDivider?.visibility = View.VISIBLE
    }

    private fun saveCustomLabel(customLabelName: String?, customLabelId: String? = null) {
        val gson = Gson()
        val id = customLabelId ?: UUID.randomUUID().toString()
        // An id that differs from the current template's id, including a fresh random one, is
        // saved as a child of the current template. Saving under the same id keeps the template's
        // existing parent.
        val parentId = if (currentTemplate2?.id != id) {
            currentTemplate2?.id
        } else {
            currentTemplate2?.parentId
        }
        val labelsQuantity = 3
        val labelSize = currentTemplate2?.labelSize
        val groups = currentTemplate2?.groups
        val items = currentTemplate2?.items ?: ArrayList()
        val entities = currentTemplate2?.entities ?: ArrayList()

        val labelTemplate = LabelTemplateModel(
            title = customLabelName,
            id = id,
            labelsQuantity = labelsQuantity,
            parentId = parentId,
            labelSize = labelSize,
            groups = groups,
            items = items,
            entities = entities,
        )

        val json = gson.toJson(labelTemplate)
        val entity = CustomLabelTemplate().apply {
            key = id
            createdDateLong = Calendar.getInstance(Locale.getDefault().usDefault()).timeInMillis
            name = customLabelName
            updatedDateLong = Calendar.getInstance(Locale.getDefault().usDefault()).timeInMillis
            // storeNumber is set only when one is available. Otherwise the entity keeps its
            // default.
            DemoModeManager.getStoreNumber(context)?.let {
                storeNumber = it
            }
            removed = false
            this.json = json
        }

        viewModel.saveTemplate(entity)
        // The size is also stored on its own as a CustomLabelSize whenever the template has one.
        labelTemplate.labelSize?.let {
            saveLabelSize(it)
        }

        setSecondaryEnabled(false)

        // The message depends only on whether an id was passed in, not on whether a record with
        // that id already existed.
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

    private fun scheduleSettingsDialog() {
        context?.let {
            // Same 100 ms delay as the text dialog. The item and view are read when the block
            // runs.
            handler.postDelayed({
                ShelfLifeLabelDialog(it, selectedItem, selectedView).apply {
                    currentDialog = this
                    show()
                }
            }, 100)
        }
    }

    private fun saveLabelSize(labelSize: LabelSizeModel) {
        val entity = CustomLabelSize().apply {
            width = labelSize.formatWidth()
            height = labelSize.formatHeight()
            this.unit = labelSize.unit
            DemoModeManager.getStoreNumber(context)?.let {
                this.storeNumber = it
            }
        }
        viewModel.saveSize(entity)
    }

    private fun showLabelSizePopup(context: Context, anchorView: View) {
        val listPopupWindow = ListPopupWindow(context).apply {
            this.anchorView = anchorView
            width = 250.toPx()
        }

        // Matching uses equals. If the current size is absent from labelList, or there is no
        // template, the default size is shown as selected.
        val selectedSize = labelList.firstOrNull { it == currentTemplate2?.labelSize }
            ?: LabelSizeModel.defaultSize()

        val adapter = LabelSizePopupAdapter(
            context = context,
            sizes = labelList,
            selectedSize = selectedSize,
            listener = object : LabelSizePopupAdapter.OnSizeSelectedListener {
                override fun onSizeSelected(labelSize: LabelSizeModel) {
                    currentTemplate2?.labelSize = labelSize
                    setSecondaryEnabled(true)
                    Z5(currentTemplate2)

                    listPopupWindow.dismiss()
                }
            }
        )

        listPopupWindow.adapter = adapter

        listPopupWindow.setOnItemClickListener { _, _, position, _ ->
            when (position) {
                // Only the last row is handled here and opens the custom size dialog. Picks on
                // other rows arrive through the adapter's onSizeSelected.
                adapter.count - 1 -> {
                    LabelSizeDialog.create(
                        context = anchorView.context,
                        listener = LabelSizeDialogListener(this)
                    ).show()
                    listPopupWindow.dismiss()
                }
            }
        }

        listPopupWindow.show()
    }

    /**
     * It holds a strong reference to the fragment for as long as the dialog keeps this listener.
     */
    class LabelSizeDialogListener(
        private val fragment: CustomLabelsFragment
    ) : LabelSizeDialog.LabelSizeDialogListener {
        override fun onSave(labelSize: LabelSizeModel) {
            // This marks the template dirty and redraws it, the same steps as picking a size from
            // the popup.
            fragment.currentTemplate2?.labelSize = labelSize
            fragment.setSecondaryEnabled(true)
            fragment.Z5(fragment.currentTemplate2)
        }
    }

    private fun setSecondaryEnabled(value: Boolean) {
        // Both the flag and the styling model's enabled state change together. The adapter is then
        // redrawn to show the new state.
        dirty = value
        labelStyling?.enabled = value
        labelItemAdapter?.notifyDataSetChanged()
    }

    private fun updateSelectedItem(value: LabelItemModel?) {
        // The adapter is updated before the field, so the redraw uses the value passed in.
        labelItemAdapter?.setSelectedItem(value)
        labelItemAdapter?.notifyDataSetChanged()
        selectedItem = value
    }

    private fun scheduleSettingsPopup() {
        context?.let {
            // selectedItem and selectedView are read when the delayed block runs 100 ms later, not
            // when it is scheduled. The context is captured now.
            handler.postDelayed({
                val textLabelDialog = TextLabelDialog(it, selectedItem, selectedView)
                currentDialog = textLabelDialog
                val window = textLabelDialog.window
                val params = window?.attributes
                params?.gravity = Gravity.TOP or Gravity.START

                val location = IntArray(2)
                selectedView?.getLocationOnScreen(location)

                // Centres a popup of width unit_300 + unit_16 over the selected view. For example,
                // with the view at x=500 and 100 px wide, and dimensions of 300 and 16 px, x = 500
                // - 158 + 50 = 392. Each dimension is truncated to an int before adding.
                params?.x = location[0] - ((resources.getDimension(DimenResources.unit_300).toInt()
                    + resources.getDimension(DimenResources.unit_16).toInt()) / 2) + (selectedView?.width?.div(2)
                    ?: 0)
                // Places the popup's top edge unit_120 + unit_16 above the view. With 120 and 16
                // px and the view at y=800, y = 664.
                params?.y = location[1] - (resources.getDimension(DimenResources.unit_120)
                    .toInt() + resources.getDimension(DimenResources.unit_16).toInt())

                currentDialog?.show()
            }, 100)
        }
    }

    private fun setTopMargin(topMargin: Int) {
        // Same precondition as setLeftMargin: a null headerDivider makes the cast throw.
        val v = headerDivider?.layoutParams as RelativeLayout.LayoutParams
        v.topMargin = topMargin
        headerDivider?.visibility = View.VISIBLE
    }

    private fun setEditMode(value: Boolean) {
        isSelectionEnabled = value
        editStyle?.enabled = value
        labelItemAdapter?.notifyDataSetChanged()
    }

    private fun refreshWidgetGroups(labelTemplate: LabelTemplateModel?) {
        // Only the first group of each type is refilled. Entities of any other type are dropped. A
        // null template or a missing context leaves both groups empty.
        val widgetGroup = widgetGroups?.find { it.type == "product" }
        val menuItemWidgetGroup = widgetGroups?.find { it.type == "menuItem" }
        val newGroup = ArrayList<CustomLabelWidgetGroupModel>()
        val newMenuItemGroup = ArrayList<CustomLabelWidgetGroupModel>()
        if (labelTemplate != null) {
            context?.let { ctx ->
                labelTemplate.entities.forEach { entity ->
                    val productIds = labelTemplate.items?.filter { it.isChecked == true && it.entityId == entity.id }
                    when (entity.type) {
                        "product" -> newGroup.add(
                            CustomLabelEntityWidgetModel(
                                entity.id,
                                entity.displayName,
                                "product",
                                ctx
                            )
                        )
                        "menuItem" -> newMenuItemGroup.add(
                            CustomLabelEntityWidgetModel(
                                entity.id,
                                entity.displayName,
                                "menuItem",
                                ctx
                            )
                        )
                    }
                }
            }
        }
        // If no group of that type exists, the rebuilt list is discarded.
        widgetGroup?.widgetGroupModels = newGroup
        menuItemWidgetGroup?.widgetGroupModels = newMenuItemGroup
        widgetAdapter?.notifyDataSetChanged()
    }


    override fun onCanvasStyleClicked(view: View, position: Int?) {
        when (position) {
            // Only position 0 opens the size popup. Other positions are ignored.
            0 -> context?.let { showLabelSizePopup(it, view) }
        }
    }

}
