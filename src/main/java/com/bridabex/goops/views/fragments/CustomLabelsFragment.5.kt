package com.bridabex.goops.views.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.goops.DimenResources
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.Loading.LoadingFragment
import com.bridabex.goops.ResourceIds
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
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.utilities.DividerView
import com.bridabex.goops.utilities.ObservableValue
import com.bridabex.goops.utilities.usDefault
import com.bridabex.goops.viewmodel.CustomLabelViewModel
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import widgets.TextEntryView

class CustomLabelsFragment : LoadingFragment(), CustomLabelStylingAdapter.StylingListener, CustomLabelTemplateAdapter.OnTemplateSelectListener, CustomLabelWidgetAdapter.CustomLabelWidgetListener, CustomLabelEditAdapter.RowListener, CustomLabelEditAdapter.AddRowListener, CustomLabelEditAdapter.EditRowNameListener, CustomLabelPickAdapter.PickListener, CustomLabelCategoryAdapter.DeleteListener, CustomLabelAdapter.WidgetGroupListener {

    private var selectedItem: LabelItemModel? = null

    private var dialog: Dialog? = null

    private var dividerView: DividerView? = null

    private var hasChanges = false

    private var selectedView: View? = null
    private var labelCache = HashMap<Int, LabelItemModel>()

    interface LabelTemplateListener {
        fun onTemplateSelected(template: LabelTemplateModel)
    }

    // Function to apply styles and update model properties based on font size and bold
    private fun applyTextStyle(labelItemModel: LabelItemModel?) {
        if (labelItemModel == null) return

        // A null fontSize leaves textStyle unchanged.
        val fontSize = labelItemModel.fontSize?.toFloat() ?: return
        val isBold = labelItemModel.isBold == true

        // At 86 or above the style is "Title" regardless of bold. Between 44 and 86 it is
        // "Header", otherwise "Normal", with "Bold" appended when isBold is true. For example, 50
        // bold gives "HeaderBold" and 20 gives "Normal".
        labelItemModel.textStyle =
            when {
                fontSize >= 86f -> "Title"
                fontSize >= 44f -> "Header${if (isBold) "Bold" else ""}"
                else -> "Normal${if (isBold) "Bold" else ""}"
            }
    }

    private var defaultName: String? = "label"
    private var initialText: String? = ""
    private var bottomPosition: ObservableValue<*>? = null
    private var bottomSection: ObservableValue<*>? = null

    private var widgetGroups: ArrayList<CustomLabelWidgetGroupModel?>? = null
    private lateinit var viewModel: CustomLabelViewModel

    private fun loadTemplates() {

            val storeNumber = DemoModeManager.getStoreNumber(context)
            // Without a store number, no templates are observed.
            storeNumber?.let {
                viewModel.getSizes(it)?.observe(viewLifecycleOwner) { templates: List<CustomLabelTemplate>? ->
                    if (templates != null) {
                        // An empty result leaves the cache and categories unchanged, but the
                        // adapter below is still refreshed.
                        if (templates.any()) {
                            // Update the cache as before
                            setLabelItems(ArrayList(templates))

                            // Create a list of template names for the UI
                            val name = getString(StringResources2.custom_labels)
                            val labelItems = templates.map { it.name }
                            val templateList = ArrayList<CustomLabelTemplateModel>()
                            for (templateItem in labelItems) {
                                // Templates with a null name are skipped.
                                if (templateItem != null) {
                                    templateList.add(
                                        CustomLabelTemplateModel(
                                            "",
                                            templateItem
                                        )
                                    )
                                }
                            }
                            // The custom template entry is always placed first, ahead of the
                            // fetched template names.
                            templateList.add(0, this.customLabelTemplate)

                            val customLabelTemplateCategoryModel = CustomLabelTemplateCategoryModel(
                                -1,
                                name,
                                templateList
                            )
                            // The first category is replaced in place, so the custom-labels
                            // category stays at position 0.
                            recentLabels?.removeAt(0)
                            recentLabels?.add(0, customLabelTemplateCategoryModel)
                        }
                        listAdapter?.notifyDataSetChanged()
                    }
                }
            }


    }

    var currentTemplate: LabelTemplateModel? = null

    // Variable to track the selected widget index
    private var selectedWidgetIndex = 0

    // ListAdapter to handle custom labels
    private var listAdapter: CustomLabelCategoryAdapter? = null
    private var widgetAdapter: CustomLabelAdapter? = null

    private var colorAdapter: CustomLabelEditAdapter? = null

    private var fontAdapter: CustomLabelPickAdapter? = null

    private var activePointer = 0

    companion object {
        // Function to show the dialog for editing labels
        private fun showEditDialog(
            fragment: CustomLabelsFragment,
            context: Context,
            hidePickMode: Boolean,
            isExisting: Boolean,
            canDelete: Boolean
        ) {
            fragment.widgetAdapter?.notifyDataSetChanged()

            // This is reset to -1 before the pick adapter is built, which receives it as its
            // starting pointer.
            fragment.activePointer = -1

            // Create the dialog
            fragment.dialog = Dialog(context)

            fragment.dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

            // Window features must be requested before setContentView, so this call has to stay
            // above it.
            fragment.dialog?.requestWindowFeature(1)
            fragment.dialog?.setContentView(LayoutIds.dialog_list_custom_label)
            fragment.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // This local copy is captured by the pickEdit listener and flips on each click. While
            // it is true, the edit layout is shown and the pick layout is hidden.
            var mHidePickMode = hidePickMode

            // These non-null casts throw if the dialog is null or the layout lacks the view.
            val recyclerView = fragment.dialog?.findViewById<View>(ResourceIds.recyclerView) as RecyclerView
            val recyclerViewPick = fragment.dialog?.findViewById<View>(ResourceIds.recyclerViewPick) as RecyclerView
            val saveButton = fragment.dialog?.findViewById<View>(ResourceIds.saveButton) as Button
            val cancelButton = fragment.dialog?.findViewById<View>(ResourceIds.cancelButton) as Button
            val delete = fragment.dialog?.findViewById<View>(ResourceIds.delete) as TextView
            val pickEdit = fragment.dialog?.findViewById<View>(ResourceIds.pickEdit) as TextView
            val editLayout = fragment.dialog?.findViewById<View>(ResourceIds.editLayout) as LinearLayout
            val pickLayout = fragment.dialog?.findViewById<View>(ResourceIds.pickLayout) as LinearLayout
            editLayout.visibility = View.GONE
            val labelValueTextView = fragment.dialog?.findViewById<View>(ResourceIds.labelValueTextView) as EditText
            val availableCheckBox = fragment.dialog?.findViewById<View>(ResourceIds.availableCheckBox) as CheckBox
            val lm = LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false)


            val lm2 = LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false)

            recyclerView.layoutManager = lm
            if (mHidePickMode) {
                pickEdit.visibility = View.INVISIBLE
                pickLayout.visibility = View.GONE
                editLayout.visibility = View.VISIBLE
            }

            fragment.colorAdapter = CustomLabelEditAdapter(context, fragment.selectedItem?.listValues, fragment, fragment, fragment)
            fragment.fontAdapter = CustomLabelPickAdapter(context, fragment.selectedItem?.listValues, fragment, fragment.activePointer)

            // Delete is only offered when the label already exists and deletion is allowed.
            if (!isExisting || !canDelete) {
                delete.isEnabled = false
                delete.visibility = View.INVISIBLE
            }
            recyclerView.adapter = fragment.colorAdapter
            recyclerViewPick.adapter = fragment.fontAdapter

            recyclerViewPick.layoutManager = lm2
            // An empty value list forces the edit layout whatever hidePickMode was.
            if (fragment.selectedItem?.listValues
                    ?.isEmpty() == true
            ) {
                pickLayout.visibility = View.GONE
                editLayout.visibility = View.VISIBLE
                pickEdit.text = fragment.getString(StringResources2.pick_value)
            }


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
                    pickLayout.visibility = View.VISIBLE
                    editLayout.visibility = View.GONE
                    pickEdit.text = fragment.getString(StringResources2.edit)
                } else {
                    pickLayout.visibility = View.GONE
                    editLayout.visibility = View.VISIBLE
                    pickEdit.text = fragment.getString(StringResources2.pick_value)
                }
                fragment.colorAdapter?.resetSelected()
                mHidePickMode = !mHidePickMode
            }

            // Position the dialog
            val window = fragment.dialog?.window

            // START|TOP gravity makes params.x and params.y offsets from the top-left corner,
            // which the calculation below relies on.
            window?.attributes?.gravity = Gravity.START or Gravity.TOP



            // Get the location of the widget on the screen
            val location = intArrayOf(0, 0)
            fragment.selectedView?.getLocationOnScreen(location)
            val x = location[0]
            val y = location[1]

            // Calculate the position where the dialog should be placed
            val params: WindowManager.LayoutParams? = window?.attributes
            // The dialog is placed beside the selected widget. x is the widget's left edge minus
            // the unit_415 dimension minus half the widget width. y is the widget's top minus half
            // the unit_450 dimension plus half its height. With the widget at (1000, 600), size
            // 200x80 and dimensions of 415 and 450 px, this gives x = 485 and y = 415. With no
            // selected view, both offsets use (0, 0) and zero sizes.
            params?.x = x - fragment.resources.getDimension(DimenResources.unit_415).toInt() - (fragment.selectedView?.width?.div(2) ?: 0)
            params?.y = y - (fragment.resources.getDimension(DimenResources.unit_450).toInt() / 2) + (fragment.selectedView?.height?.div(2) ?: 0 )

            fragment.dialog?.show()
        }

        private fun onLabelFocusChanged(fragment: CustomLabelsFragment, labelItemContent: LabelItemModel, view: View, hasFocus: Boolean ) {
            if (hasFocus) {
                // Only TextEntryView views become the selected view. Read-only labels open in
                // non-edit mode.
                if (view is TextEntryView) {
                    fragment.selectedView = view
                    fragment.setEditMode(labelItemContent.isReadOnly != true)
                    view.setBackgroundResource(DrawableResources.boxed_bg)

                    // labelCache maps a view id to its label model.
                    val selectedLabel = fragment.labelCache[view.id]
                    fragment.selectLabel(selectedLabel)
                }
            } else {
                view.setBackgroundResource(DrawableResources.unboxed_bg)
                val unselectedLabel = fragment.labelCache[view.id]
                // Focus loss clears the selection only if this label or view is still the selected
                // one, so a label that has just gained focus keeps its selection.
                if (fragment.selectedItem == unselectedLabel) {
                    fragment.selectLabel(null)
                }

                if (fragment.selectedView == view) {
                    fragment.selectedView = null
                    fragment.setEditMode(false)
                }
            }
        }

        private fun dismissDialog(fragment: CustomLabelsFragment, isExisting: Boolean, view: View) {

                fragment.dialog?.dismiss()
                // Only an existing label needs its widget list refreshed after cancel.
                if (isExisting) {
                    fragment.widgetAdapter?.notifyDataSetChanged()
                }
        }

        // Function to save the custom label list
        private fun saveLabel(fragment: CustomLabelsFragment, labelValueTextView: EditText, isExisting: Boolean, context: Context, view: View) {
            // The dialog closes before the checks, so it goes away even when nothing is saved.
            fragment.dialog?.dismiss()

            // Only save label if changes have been made
            if (!fragment.hasChanges || labelValueTextView.text.isEmpty()) return

            // ✅ Get and validate list of values
            val values = fragment.selectedItem?.listValues ?: return
            val itemsList: ArrayList<String> = values.toCollection(ArrayList<String>())

            // ✅ Generate key
            var labelId = UUID.randomUUID().toString()
            if (isExisting) {
                // An existing label reuses the id of the widget at selectedWidgetIndex in the last
                // group, so the save replaces that entry. If any step is null, a fresh UUID is
                // used. widgetGroups must be non-empty, because its last element is indexed
                // directly.
                labelId = fragment.widgetGroups
                    ?.let { it[it.size - 1] }
                    ?.widgetModels
                    ?.get(fragment.selectedWidgetIndex)
                    ?.id ?: UUID.randomUUID().toString()
            }

            // ✅ Build the list
            val newList = CustomLabelList().apply {
                key = labelId
                // The created and updated times come from separate Calendar calls and can differ
                // by a few milliseconds.
                createdDateLong = Calendar.getInstance(Locale.getDefault().usDefault()).timeInMillis
                name = labelValueTextView.text.toString()
                storeNumber = DemoModeManager.getDisplayStoreName(context) ?: ""
                removed = false
                updatedDateLong = Calendar.getInstance(Locale.getDefault().usDefault()).timeInMillis
                // ArrayList.toString produces the bracketed, comma-separated form, so ["Red",
                // "Blue"] is stored as "[Red, Blue]".
                value = itemsList.toString()
            }

            // ✅ Create and assign the widget model
            val widgetModel = CustomLabelWidgetModel().apply {
                name = newList.name
                type = "list"
                // The widget source holds the single serialized list string.
                newList.value?.let { source = ArrayList(listOf(it)) }
            }

            // ✅ Update the last widget group
            if (!isExisting) {
                // New labels are appended to the last widget group, and edits overwrite the
                // selected index in that same group.
                fragment.widgetGroups?.let { it[it.size - 1] }?.widgetModels?.add(widgetModel)
            } else {
                fragment.widgetGroups?.let { it[it.size - 1] }?.widgetModels?.set(fragment.selectedWidgetIndex, widgetModel)
            }

            // ✅ Save the list
            fragment.viewModel.saveList(newList)
            fragment.widgetAdapter?.notifyDataSetChanged()
            // This is cleared only after a successful save, so the next dialog starts clean.
            fragment.hasChanges = false
        }
    }

}
