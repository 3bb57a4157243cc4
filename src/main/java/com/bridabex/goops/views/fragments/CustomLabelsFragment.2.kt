package com.bridabex.goops.views.fragments

import android.content.DialogInterface
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.bridabex.goops.DimenResources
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
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.entity.customlabel.CustomLabelTemplateCategoryModel
import com.bridabex.goops.entity.customlabel.CustomLabelTemplateModel
import com.bridabex.goops.entity.customlabel.LabelStylingModel
import com.bridabex.goops.entity.customlabel.LabelStylingSeparatorModel
import com.bridabex.goops.entity.customlabel.TextStylingModel
import com.bridabex.goops.manager.UserRolesManager
import com.bridabex.goops.utilities.DividerView
import com.bridabex.goops.utilities.JsonFileManager
import com.bridabex.goops.viewmodel.CustomLabelViewModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel

class CustomLabelsFragment : LoadingFragment(), CustomLabelStylingAdapter.StylingListener, CustomLabelTemplateAdapter.OnTemplateSelectListener, CustomLabelWidgetAdapter.CustomLabelWidgetListener, CustomLabelEditAdapter.RowListener, CustomLabelEditAdapter.AddRowListener,
    CustomLabelEditAdapter.EditRowNameListener,
    CustomLabelPickAdapter.PickListener,
    CustomLabelCategoryAdapter.DeleteListener,
    CustomLabelAdapter.WidgetGroupListener {

    companion object

    interface LabelTemplateListener {
        fun onTemplateSelected(template: LabelTemplateModel)
    }

    private var selectedView: View? = null
    private var colorItems: ArrayList<Int>? = null
    private var fontItems: ArrayList<Any>? = null
    private var categories: ArrayList<CustomLabelTemplateCategoryModel>? = null
    private var widgetGroups: ArrayList<Any>? = null
    private var sizeList: RecyclerView? = null
    private var categoriesRecycler: RecyclerView? = null
    private var recyclerView: RecyclerView? = null
    private var templateAdapter: CustomLabelCategoryAdapter? = null
    private var widgetAdapter: CustomLabelAdapter? = null
    private var labelItemAdapter: CustomLabelStylingAdapter? = null
    private var lastLeftMargin: Int? = null
    private var lastTopMargin: Int? = null
    private var divider: DividerView? = null
    private var editStyle: LabelStylingModel? = null
    private var labelStyling: LabelStylingModel? = null
    private var hasChanges = false
    private var managePreppingScreen: Boolean = false
    private lateinit var viewModel: CustomLabelViewModel
    private var categoriesLoaded = false

    /**
     * Builds the category list from the template file, or from stored categories when that file is
     * empty. It then puts the user's own labels first and attaches the adapter.
     */
    private fun loadCategories() {
        context?.let {
            val templates = JsonFileManager.getLabelTemplates(it)
            if (templates.isNotEmpty()) {
                // This flag is set only when the template file has entries. The stored-categories
                // fallback leaves it false.
                categoriesLoaded = true
                // Group templates by category
                val grouped = LinkedHashMap<String, ArrayList<LabelTemplateModel>>()
                
                templates.forEach { template ->
                    val category = template.category
                    if (category != null) {
                        grouped.getOrPut(category) { arrayListOf() }.add(template)
                    } else {
                        // Templates without a category are grouped under the localized
                        // "uncategorized" text. A template whose category equals that same text
                        // lands in the same group.
                        grouped.getOrPut(getString(StringResources2.uncategorized)) { arrayListOf() }.add(template)
                    }
                }
                
                // Convert grouped templates to CustomLabelTemplateCategoryModel
                val categoriesList = ArrayList<CustomLabelTemplateCategoryModel>()
                // Ids come from LinkedHashMap insertion order, so each category's id follows where
                // its first template appears in the file.
                grouped.entries.withIndex().forEach { (index, entry) ->
                    val categoryTemplates = ArrayList<CustomLabelTemplateModel>()

                    // A template with a null name is skipped by the continue below. A category
                    // whose templates all lack names is still added, with an empty label list.
                    for (label in entry.value) {
                        categoryTemplates.add(
                            label.name?.let { it1 ->
                                CustomLabelTemplateModel(
                                    it1, label.config)
                            } ?: continue
                        )
                    }

                    categoriesList.add(
                        CustomLabelTemplateCategoryModel(
                            id = index,
                            name = entry.key,
                            labels = ArrayList(categoryTemplates)
                        )
                    )
                }
                
                categories = categoriesList
            } else {
                // Fall back to the stored categories
                categories = JsonFileManager.getCustomLabelCategories(it)
            }
            
            // Add the custom labels category at the beginning
            val customLabelCategory = requireContext().getString(StringResources2.custom_labels)
            val templatesList = createTemplateList()
            val userLabelCategory = CustomLabelTemplateCategoryModel(-1,
                customLabelCategory
                , templatesList
            )
            
            // The custom category sits at index 0 with id -1, so it never clashes with the grouped
            // ids, which start at 0. If the fallback returned null, nothing is inserted and the
            // adapter receives null.
            categories?.add(0, userLabelCategory)
            
            loadTemplates()
            
            // Adds the integers 1 up to size minus one. The size counts the custom category
            // inserted above, so four categories add 1, 2 and 3. If categories is null the range
            // is 1 until 1, which adds nothing.
            colorItems?.addAll(1 until (categories?.size ?: 1))

            // A store state that is not a LockState, including null, falls back to Locked.
            templateAdapter = CustomLabelCategoryAdapter(
                context = it,
                value = categories,
                colors = colorItems,
                listener = this,
                selectTemplateListener = this, viewModel.getStoreState().value as? UserRolesManager.LockState ?: UserRolesManager.LockState.Locked
            )
            categoriesRecycler?.adapter = templateAdapter
            categoriesRecycler?.layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
        }
    }

    /**
     * Builds the fixed toolbar of styling actions. Delete, Save and Preview are flagged isEnd.
     */
    private fun setupStylingList() {
        context?.let {
            observeLabelSizes()

            val styling = ArrayList<LabelStylingModel>()
            styling.add(TextStylingModel(0, "Edit", DrawableResources.ic_edit))
            styling.add(TextStylingModel(1, "Medium Case", DrawableResources.ic_small_a))
            styling.add(TextStylingModel(2, "Big Case", DrawableResources.ic_big_a))
            styling.add(TextStylingModel(3, "Bold", DrawableResources.ic_bold))
            styling.add(TextStylingModel(4, "Italic", DrawableResources.ic_italic))
            styling.add(TextStylingModel(5, "Underline", DrawableResources.ic_underline))
            styling.add(TextStylingModel(6, "Rotate 90 Degrees", DrawableResources.ic_rotate_90_degrees))
            // The separator uses id 10, outside the 0 to 9 range of the actions, so it never
            // matches the lookups below.
            styling.add(LabelStylingSeparatorModel(id = 10))
            styling.add(TextStylingModel(id = 7, "Delete", DrawableResources.ic_delete, isEnd = true, isDestructive = true))
            styling.add(TextStylingModel(id = 8, "Save", DrawableResources.ic_save_floppy, isEnd = true))
            styling.add(TextStylingModel(id = 9, "Preview", DrawableResources.ic_print_custom_labels, isEnd = true, isSelected = false))

            // first() throws if no item has the id. Ids 0 and 8 are added just above, so these
            // lookups are on the Edit and Save items.
            editStyle = styling.first { it.id == 0 }
            labelStyling = styling.first { it.id == 8 }

            labelItemAdapter = CustomLabelStylingAdapter(
                context = it,
                values = styling, listener = this, value =  viewModel.getStoreState().value as? UserRolesManager.LockState ?: UserRolesManager.LockState.Locked
            )
            changeSelectVisibility(false)
            sizeList?.adapter = labelItemAdapter

            sizeList?.layoutManager =
                GridLayoutManager(it, 1, GridLayoutManager.HORIZONTAL, false)
        }
    }

    private fun setupTemplateList() {
        context?.let {
            val widget = JsonFileManager.getCustomLabelWidgets(it)

            if (widget != null) {
                // If widgetGroups is null, these additions and the removals below do nothing, and
                // the adapter receives null.
                widgetGroups?.addAll(widget)
            }

            val licModule = LicensingInfo.getLicenses(it)
            // The comparison with false means a null license, or a null prepping module, keeps
            // every widget. Only an explicitly disabled module removes these widget types.
            if (licModule?.prepping?.enabled == false) {
                widgetGroups?.removeAll { group ->
                    group in listOf(WidgetType.PRICE_W, WidgetType.F_NAME_W, WidgetType.SUPPLIER_W, WidgetType.P_CODE_W)
                }
            }
            if (licModule?.labeling?.enabled == false) {
                widgetGroups?.removeAll { group -> group == WidgetType.LABELS_W }
            }

            observeCustomLists()
            widgetAdapter = CustomLabelAdapter(
                context = it,
                values = widgetGroups,
                fontItems = fontItems,
                widgetListener = this,
                widgetGroupListener = this, 0, value =  viewModel.getStoreState().value as? UserRolesManager.LockState ?: UserRolesManager.LockState.Locked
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
     * Asks for a label name, prefilled with label when given. On OK it saves the current template
     * as the product label.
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

            // While managePreppingScreen is true, OK closes the dialog without saving anything.
            alert.setPositiveButton(StringResources2.ok) { _: DialogInterface?, _: Int ->
                if (!managePreppingScreen) {
                    // The name is trimmed first, so a name made only of spaces counts as empty and
                    // is rejected.
                    nameInput.text.toString().trim().let { nameInput ->
                        if (nameInput.trim().isEmpty()) {
                            context.longToast(StringResources2.title_cannot_be_empty)
                        } else {

                            launchTask(showLoading = false) {
                                val productLabel = viewModel.getProductLabelSync()

                                var labelSizeId: Long? = null

                                // Large maps to 0, medium to 1 and small to 2. If no size is
                                // checked, labelSizeId stays null and setLabelSizeId is not
                                // called.
                                if (binding.largeLabel.isChecked) {
                                    labelSizeId = 0
                                }
                                else if (binding.mediumLabel.isChecked) {
                                    labelSizeId = 1
                                }
                                else if (binding.smallLabel.isChecked) {
                                    labelSizeId = 2
                                }

                                // With no product label, nothing is saved and no message is shown.
                                productLabel?.let {
                                    val template = createNewTemplateModel()

                                    template.setName(nameInput)

                                    // The size text is the same fixed value whichever size option
                                    // is checked. Only labelSizeId varies.
                                    template.setLabelSize("3.5-inch Rolls")
                                    template.setType(it.getType())

                                    if (labelSizeId != null) {
                                        template.setLabelSizeId(labelSizeId.toInt())
                                    }

                                    // The class is passed explicitly so Gson serializes the fields
                                    // declared on CustomLabelTemplateModel.
                                    val json = Gson().toJson(template, CustomLabelTemplateModel::class.java)
                                    viewModel.updateProductLabel(type = it.getType(), widget = it.toString(), jsonS = json)
                                }

                            }
                        }
                    }
                }
            }

            alert.setNegativeButton(StringResources2.cancel) { _: DialogInterface, _: Int ->
            }
            alert.show()
        }
    }
}
