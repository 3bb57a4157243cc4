/*
 * Prepares and fills label templates, which are lists of LabelItemModel elements where each
 * element may hold one level of compositeFields children. The tagging functions walk elements and
 * their children to bind special fields to a printable entity, giving each a running usage index.
 * The query functions look for a format, a type, an employee field or editable items, and return
 * false for a null template or a null elements list. The setter functions change matching items in
 * place before printing: batch counts, RFID values and entered values. buildLabelItem turns an
 * editor's TextEntryView and an optional existing item into a new LabelItemModel, and
 * getNutritionalFacts loads nutrition data from the database.
 */
package com.bridabex.goops.manager

import android.content.Context
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.entity.nutritionInfo.NutritionalFacts
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.reformatDate
import com.bridabex.goops.entity.customlabel.dpToLabelFont
import com.bridabex.zylabeling.core.labelEngine.entities.PrintableEntity
import com.bridabex.goops.entity.customlabel.LabelEntityModel
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import app.config.AppConstants
import widgets.TextEntryView
import java.util.Date
import java.util.UUID

object LabelTemplateHelper {

    const val LABEL_TEMPLATES_VERSION = 3

    /**
     * Used only in the shelfLife placeholder, which therefore always reads [Shelf_24h] and ignores
     * widgetIndex.
     */
    const val LABEL_ITEM_SHELF_LIFE_DEFAULT = 24

    const val CUSTOM_LABEL_CURRENT_DAY_FULL = "full"
    const val CUSTOM_LABEL_CURRENT_DAY_ABBREVIATED = "abbreviated"

    /**
     * Passes one running counter through the top-level elements in order, so every special field
     * and each of its children gets its own consecutive index starting at 0. For example, elements
     * [plain text, NomeItem.name with 2 children, barcode] get no index, then 0 with children 1
     * and 2, then 3.
     */
    fun LabelTemplateModel.assignMenuItemEntities(entity: PrintableEntity?) {

        // Each call's return value becomes the start index for the next element.
        var index = 0
        elements?.forEach { labelItem ->
            index = labelItem.assignItemEntity(index, entity)
        }
    }

    /**
     * Returns the next free index, so the caller can chain calls. Every child entity stores the
     * parent's elementType rather than its own type, and all of them point at the same
     * selectedEntity object.
     */
    fun LabelItemModel.assignItemEntity(index: Int, entity: Any?): Int {

        var usageIndex = index
        // The uuid is assigned before the type check, so plain items also get one. applyItemValues
        // later matches items by this uuid as its groupId.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString()
        }

        val elementType = this.type
        // A null or non-special type leaves the item as it is, apart from the uuid, and returns
        // the index unchanged, so plain items use up no index.
        if (elementType != null && elementType.isSpecialFieldType()) {
            isEntityItem = true
            entityType = "menuItem"
            this.entity = LabelEntityModel(
                usageIndex,
                elementType,
                "menuItem"
            ).apply { selectedEntity = entity }
            // The parent takes its index before its children, so a parent at n has children at
            // n+1, n+2 and so on.
            usageIndex += 1

            // Children are tagged only when their parent is special. A special child under a plain
            // parent gets no entity here.
            compositeFields?.forEach { childLabelItem ->
                if (childLabelItem.uuid == null) {
                    childLabelItem.uuid = UUID.randomUUID().toString()
                }

                childLabelItem.isEntityItem = true
                childLabelItem.entityType = "menuItem"
                childLabelItem.entity = LabelEntityModel(
                    usageIndex,
                    elementType,
                    "menuItem"
                ).apply { selectedEntity = entity }

                // children inherit the parent's text layout
                childLabelItem.verticalAlign = this.verticalAlign
                childLabelItem.alignment = this.alignment
                childLabelItem.fontSize = this.fontSize
                childLabelItem.bold = this.bold

                // One index per child. Starting at 4 with a special parent and 3 children, the
                // function returns 8.
                usageIndex += 1
            }
        }

        // Equals the passed index when the item was not special.
        return usageIndex
    }

    /**
     * The match is case-sensitive. Prefix checks cover whole families such as "killDate…" or
     * "allergens…", and exact checks cover single types. Any type not listed counts as plain and
     * is never bound to the menu item.
     */
    fun String.isSpecialFieldType(): Boolean {
        return this.startsWith("NomeItem.")
                || this.startsWith("NomeExtra.")
                || this == "nutritionFacts"
                || this == "barcode"
                || this == "newBarcode"
                || this == "dayOfWeek"
                || this.startsWith("killDate")
                || this.startsWith("discardDate")
                || this.startsWith("ingredients")
                || this.startsWith("allergens")
                || this == "nutritionFactsLinear"
                || this == "nutritionFactsTabular"
                || this == "nutritionFactsSimplified"
                || this == "NutritionFact"
                || this == "compositeField"
                || this == "addonCompositeField"
                || this == "groupTags"
                || this == "recipesField"
                || this == "calculatedField"
                || this == "newCalculatedField"
                || this == "conditionalLabel"
                || this == "pricePerWeight"
                || this == "NomeItem.description"
                || this == "NomeItem.secDescription"
                || this == "NomeItem.prepDescription"
                || this == "NomeItem.useByDescription"
                || this == "NomeItem.barcodeValue"
    }

    /**
     * Compares format by exact, case-sensitive equality, first on top-level elements and then on
     * their direct children. Deeper nesting is not searched, and a null elements list gives false.
     */
    fun LabelTemplateModel.hasFormat(format: String): Boolean {

        elements?.let { labelItems ->
            if (labelItems.any { it.format == format }) {
                return true
            }
        }

        // Gathers the children of every element into one list before searching, so an element with
        // null compositeFields adds nothing.
        val allComponents = mutableListOf<LabelItemModel>()
        elements?.forEach { labelItem ->
            labelItem.compositeFields?.let { components -> allComponents.addAll(components) }
        }
        if (allComponents.any { it.format == format }) {
            return true
        }

        return false
    }

    /**
     * The return inside forEach leaves the whole function, because forEach is inline. Unlike
     * hasFormat, children are searched only under compositeField and addonCompositeField parents.
     * A null template or a null elements list gives false.
     */
    fun hasEmployeeField(labelTemplate: LabelTemplateModel?): Boolean {

        labelTemplate?.elements?.forEach { labelItem ->
            if (isEmployeeField(labelItem)) {
                return true
            }

            if (labelItem.type == "compositeField" || labelItem.type == "addonCompositeField") {
                labelItem.compositeFields?.forEach { childLabelItem ->
                    if (isEmployeeField(childLabelItem)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Checks only top-level elements, so an editable child inside a composite field does not count
     * here. Whether an item counts as editable is decided by requiresUserInput.
     */
    fun hasEditableItems(labelTemplate: LabelTemplateModel?): Boolean {

        labelTemplate?.elements?.forEach { labelItem ->

            if (labelItem.requiresUserInput()) {
                return true
            }
        }
        return false
    }

    /**
     * Uses the same two-step search as hasFormat but compares type. A type that appears only two
     * levels down is not found.
     */
    fun LabelTemplateModel.hasElementType(elementType: String): Boolean {

        elements?.let { labelItems ->
            if (labelItems.any { it.type == elementType }) {
                return true
            }
        }

        val allComponents = mutableListOf<LabelItemModel>()
        elements?.forEach { labelItem ->
            labelItem.compositeFields?.let { components -> allComponents.addAll(components) }
        }
        if (allComponents.any { it.type == elementType }) {
            return true
        }
        return false
    }

    /**
     * Only these three exact type strings count as employee fields.
     */
    private fun isEmployeeField(labelItem: LabelItemModel): Boolean {
        return labelItem.type == "employeeName"
                || labelItem.type == "loggedInUser"
                || labelItem.type == "employeeId"
    }

    /**
     * Each styling and state field keeps the existing labelItem's value when it is given and
     * non-null. Otherwise it falls back to a fixed default, so passing null builds a new widget.
     * The result always has compositeFields set to null, so children of labelItem are not carried
     * over.
     */
    fun buildLabelItem(
        itemId: Long?,
        et: TextEntryView,
        elementType: String?,
        labelType: String? = null,
        labelCurrentSelection: String? = "Custom_List",
        minLength: Int = 0,
        maxLength: Int = 50,
        widgetMinValue: Double? = 0.0,
        widgetMaxValue: Double? = 50.0,
        widgetIndex: Int? = 0,
        checked: Boolean? = null,
        defaultText: String? = null,
        hint: String? = null,
        sortOrder: Int? = null,
        labelItem: LabelItemModel? = null
    ): LabelItemModel {

        // The value always comes from the text box, even when labelItem has its own value.
        val value = et.text.toString()
        val isVisible = labelItem?.isVisible ?: false
        val textScale = labelItem?.scale ?: 100.0
        val isLocked = labelItem?.isLocked ?: false
        // With no stored flag, the listed types default to editable and every other type,
        // including a null elementType, defaults to read-only. For example, "date" gives false and
        // "barcode" gives true.
        val isReadOnly = labelItem?.isReadOnly
            ?: (elementType !in listOf(
                "storeNumber", "loggedInUser", "storeAddress", "date",
                "label", "storeEmail", "storePhone", "checkbox", "storeName", "shelfLife"
            ))

        // A stored placeHolder wins. Otherwise the text comes from the type and list key. For
        // example, "list" with labelType "Cheese" and widgetIndex 2 gives "[Cheese_Type_2]". An
        // unknown key falls back to labelCurrentSelection, giving "[Custom_List_2]" with the
        // default. A null widgetIndex is written into the text as "null".
        val defaultValue = labelItem?.placeHolder ?: when (elementType) {
            "storeName", "storeEmail", "storePhone", "storeAddress",
            "storeNumber", "loggedInUser", "label" -> "[Text_${widgetIndex}]"

            "date" -> "[Date_${widgetIndex}]"

            "list" -> when (labelType) {
                "Meat_Type" -> "[Meat_Type_${widgetIndex}]"
                "Bread_Type" -> "[Bread_Type_${widgetIndex}]"
                "Veggies" -> "[Veggies_${widgetIndex}]"
                "Cheese" -> "[Cheese_Type_${widgetIndex}]"
                "Toppings" -> "[Toppings_${widgetIndex}]"
                "Extras" -> "[Extras_${widgetIndex}]"
                "Cookie_Flavor" -> "[Cookie_Flavor_${widgetIndex}]"
                "Sandwich_Size" -> "[Sandwich_Size_${widgetIndex}]"
                "YES_NO" -> "[Yes_No_${widgetIndex}]"
                "Upsell_Msg_On" -> "[Upsell_On_${widgetIndex}]"
                "Upsell_Msg_Offer" -> "[Upsell_Offer_${widgetIndex}]"
                else -> "[${labelCurrentSelection}_${widgetIndex}]"
            }

            "checkbox" -> "[Checkbox_${widgetIndex}]"

            "shelfLife" -> "[Shelf_${LABEL_ITEM_SHELF_LIFE_DEFAULT}h]"

            else -> "[Widget_${widgetIndex}]"
        }

        // Without an existing item the widget is unbordered, not italic, not bold, not multiline,
        // has maxLines 0, has charSpacing 50.0, and uses "normal" for both alignments. The font
        // size comes from dpToLabelFont applied to 18.
        val isBorder = labelItem?.isBordered ?: false
        val isExcludedFromPrintingEngine = labelItem?.isPrintable ?: false
        val fontSize = labelItem?.fontSize ?: 18.dpToLabelFont()
        val isItalic = labelItem?.italic ?: false
        val maxLines = labelItem?.maxLines ?: 0
        val letterSpacing = labelItem?.charSpacing ?: 50.0
        val isMultiline = labelItem?.isMultiline ?: false
        val textAlign = labelItem?.alignment ?: "normal"
        val isBold = labelItem?.bold ?: false
        val verticalAlign = labelItem?.verticalAlign ?: "normal"

        // Resolves through the application context from SubWayApplication, not through a Context
        // from the caller, so buildLabelItem needs no Context parameter.
        fun getLocalizedString(stringId: Int): String =
            SubWayApplication.getAppContext().getString(stringId)

        // The known list keys, the same ones the placeholder uses, get fixed option lists that are
        // rebuilt and localized on every call. Their order is the order shown to the user. Any
        // other labelType keeps the existing item's source, or gets an empty list.
        val options = when (labelType) {
            "YES_NO" -> arrayListOf(
                getLocalizedString(StringResources2.custom_label_yes),
                getLocalizedString(StringResources2.custom_label_no)
            )
            "Upsell_Msg_Offer" -> arrayListOf(
                getLocalizedString(StringResources2.custom_label_get_10_discount),
                getLocalizedString(StringResources2.custom_label_free_cookie_platter),
                getLocalizedString(StringResources2.custom_label_get_250_off),
                getLocalizedString(StringResources2.custom_label_get_5_off)
            )
            "Bread_Type" -> arrayListOf(
                getLocalizedString(StringResources2.custom_label_white),
                getLocalizedString(StringResources2.custom_label_wheat),
                getLocalizedString(StringResources2.custom_label_honey_oat),
                getLocalizedString(StringResources2.custom_label_jalapeno),
                getLocalizedString(StringResources2.custom_label_herbs_cheese),
                getLocalizedString(StringResources2.custom_label_gluten_free),
                getLocalizedString(StringResources2.custom_label_wrap)
            )
            "Toppings" -> arrayListOf(
                getLocalizedString(StringResources2.custom_label_mayo),
                getLocalizedString(StringResources2.custom_label_mustard),
                getLocalizedString(StringResources2.custom_label_ranch),
                getLocalizedString(StringResources2.custom_label_siracha),
                getLocalizedString(StringResources2.custom_label_bbq),
                getLocalizedString(StringResources2.custom_label_oil),
                getLocalizedString(StringResources2.custom_label_vinegar),
                getLocalizedString(StringResources2.custom_label_ranch),
                getLocalizedString(StringResources2.custom_label_honey_mustard),
                getLocalizedString(StringResources2.custom_label_vinaigrette),
                getLocalizedString(StringResources2.custom_label_sweet_onion),
                getLocalizedString(StringResources2.custom_label_chipotle),
                getLocalizedString(StringResources2.custom_label_1000_island)
            )
            "Cookie_Flavor" -> arrayListOf(
                getLocalizedString(StringResources2.custom_label_choco_chip),
                getLocalizedString(StringResources2.custom_label_dbl_chocolate),
                getLocalizedString(StringResources2.custom_label_wt_macadamia),
                getLocalizedString(StringResources2.custom_label_peanut_butter),
                getLocalizedString(StringResources2.custom_label_sugar),
                getLocalizedString(StringResources2.custom_label_rainbow),
                getLocalizedString(StringResources2.custom_label_raspberry),
                getLocalizedString(StringResources2.custom_label_raisin)
            )
            "Sandwich_Size" -> arrayListOf(
                getLocalizedString(StringResources2.custom_label_4in),
                getLocalizedString(StringResources2.custom_label_6in),
                getLocalizedString(StringResources2.custom_label_12in)
            )
            "Upsell_Msg_On" -> arrayListOf(
                getLocalizedString(StringResources2.custom_label_on_your_visit),
                getLocalizedString(StringResources2.custom_label_on_your_next_catering_order),
                getLocalizedString(StringResources2.custom_label_on_any_platter),
                getLocalizedString(StringResources2.custom_label_on_6ft_giant_sub)
            )
            "Meat_Type" -> arrayListOf(
                getLocalizedString(StringResources2.custom_label_ccc),
                getLocalizedString(StringResources2.custom_label_BMT),
                getLocalizedString(StringResources2.custom_label_turkey),
                getLocalizedString(StringResources2.custom_label_roast_beef),
                getLocalizedString(StringResources2.custom_label_ckn_breast),
                getLocalizedString(StringResources2.custom_label_ckn_strips),
                getLocalizedString(StringResources2.custom_label_ham),
                getLocalizedString(StringResources2.custom_label_veggie),
                getLocalizedString(StringResources2.custom_label_salami),
                getLocalizedString(StringResources2.custom_label_pepperoni),
                getLocalizedString(StringResources2.custom_label_spicy),
                getLocalizedString(StringResources2.custom_label_tuna),
                getLocalizedString(StringResources2.custom_label_pastrami),
                getLocalizedString(StringResources2.custom_label_meatballs),
                getLocalizedString(StringResources2.custom_label_shvd_steak)
            )
            "Veggies" -> arrayListOf(
                getLocalizedString(StringResources2.custom_label_lettuce),
                getLocalizedString(StringResources2.custom_label_spinach),
                getLocalizedString(StringResources2.custom_label_tomatoes),
                getLocalizedString(StringResources2.custom_label_cucumbers),
                getLocalizedString(StringResources2.custom_label_pickles),
                getLocalizedString(StringResources2.custom_label_peppers),
                getLocalizedString(StringResources2.custom_label_olives),
                getLocalizedString(StringResources2.custom_label_onions),
                getLocalizedString(StringResources2.custom_label_jalapenos),
                getLocalizedString(StringResources2.custom_label_banana_peppers)
            )
            "Cheese" -> arrayListOf(
                getLocalizedString(StringResources2.custom_label_american),
                getLocalizedString(StringResources2.custom_label_provolone),
                getLocalizedString(StringResources2.custom_label_swiss),
                getLocalizedString(StringResources2.custom_label_pepper_jack)
            )
            "Extras" -> arrayListOf(
                getLocalizedString(StringResources2.custom_label_dbl_meat),
                getLocalizedString(StringResources2.custom_label_dbl_cheese),
                getLocalizedString(StringResources2.custom_label_avocado),
                getLocalizedString(StringResources2.custom_label_bacon)
            )
            else -> labelItem?.source ?: arrayListOf()
        }

        // The constructor sets only the core fields. Everything else is applied in the also block
        // so the returned object is complete before the caller sees it.
        return LabelItemModel(
            id = itemId,
            value = value,
            type = elementType,
            fontSize = fontSize,
            italic = isItalic,
            alignment = textAlign,
            bold = isBold,
            source = options,
            format = labelItem?.format,
            customLabelListId = labelType,
            checkbox = checked ?: false,
            compositeFields = null
        ).also {
            // These four are cleared on purpose, so a rebuilt item never carries display text,
            // form or value names, or a caption from labelItem.
            it.displayText = null
            it.formName = null
            it.valueName = null
            it.caption = null
            it.isVisible = isVisible
            it.minLength = minLength
            it.maxLength = maxLength
            it.widgetMinValue = widgetMinValue
            it.widgetMaxValue = widgetMaxValue
            // minValue and maxValue mirror the widget bounds, so both pairs always hold the same
            // numbers.
            it.minValue = widgetMinValue
            it.maxValue = widgetMaxValue
            it.scale = textScale
            it.isLocked = isLocked
            it.isReadOnly = isReadOnly
            // placeHolder receives the bracketed default text built above. placeholder, set
            // further down, is a separate field copied straight from labelItem.
            it.placeHolder = defaultValue
            it.isBordered = isBorder
            it.isPrintable = isExcludedFromPrintingEngine
            it.maxLines = maxLines
            it.charSpacing = letterSpacing
            it.isMultiline = isMultiline
            it.verticalAlign = verticalAlign
            it.fieldName = labelItem?.fieldName
            it.placeholder = labelItem?.placeholder
            it.defaultText = defaultText
            it.hint = hint
            // Cleared on every rebuild, whatever labelItem held.
            it.shelfLifeToGenerate = null
            it.order = sortOrder
            it.dateValue = labelItem?.dateValue
        }
    }

    /**
     * Returns null when context is null, when tag is neither NomeItem nor NomeExtra, when that tag
     * has no panel id, or when the panel or its factValues are missing. The return inside let
     * leaves the function directly, since let is inline.
     */
    fun getNutritionalFacts(context: Context?, tag: Any?): NutritionalFacts? {
        context?.let {
            val nutritionPanelId = when (tag) {
                is NomeItem -> tag.nutritionalPanelId
                is NomeExtra -> tag.nutritionalPanelId
                else -> null
            }

            nutritionPanelId?.let {
                // The panel is looked up through the DAO as a direct call, and the function waits
                // for its answer before wrapping factValues.
                val panel = AppDatabase.getAppDatabase(context).nomeNutritionalPanelDao()
                    .getNutritionalPanel(nutritionPanelId)
                return panel?.factValues?.let {
                    NutritionalFacts(it)
                }
            }
        }
        return null
    }

    /**
     * Updates every batchCount item at the top level and one level down, passing the same quantity
     * and index to each.
     */
    fun LabelTemplateModel.updateBatchCounts(quantity: Int, index: Int) {
        elements?.forEach { labelItem ->
            if (labelItem.type == "batchCount") {
                applyBatchCount(labelItem, quantity, index)
            }
            labelItem.compositeFields?.forEach { componentLabelItem ->
                if (componentLabelItem.type == "batchCount") {
                    applyBatchCount(componentLabelItem, quantity, index)
                }
            }
        }
    }

    // quantity first, then the current value and index when incrementing is enabled
    private fun applyBatchCount(labelItem: LabelItemModel, quantity: Int, index: Int) {
        // Quantity 0 clears the value. Quantity 5 with incrementing off or null gives "5". With
        // incrementing on, a current value "A" and index 3, it gives "5A3". The result is written
        // back into value, so the next call starts from "5A3".
        labelItem.value = if (quantity == 0) "" else {
            quantity.toString() + if (labelItem.isIncrementEnabled == true) (labelItem.value ?: "") + index else ""
        }
    }

    fun LabelTemplateModel.setEpcValue(epcValue: String) {
        // An empty string changes nothing, so any existing value or placeholder stays.
        if (epcValue.isEmpty()) return
        // Only children are searched, so a top-level element of type RFID.EPC is left unchanged.
        elements?.forEach { labelItem ->
            labelItem.compositeFields?.forEach { componentLabelItem ->
                if (componentLabelItem.type == "RFID.EPC") {
                    componentLabelItem.value = epcValue
                }
            }
        }
    }

    fun LabelTemplateModel.setSerialNumberValue(serialNumberValue: String) {
        // Same rules as setEpcValue: an empty input is ignored and only children typed
        // RFID.EPC.Serial are written.
        if (serialNumberValue.isEmpty()) return
        elements?.forEach { labelItem ->
            labelItem.compositeFields?.forEach { componentLabelItem ->
                if (componentLabelItem.type == "RFID.EPC.Serial") {
                    componentLabelItem.value = serialNumberValue
                }
            }
        }
    }

    /**
     * Overwrites every child RFID.EPC value with a fixed token and has no empty-input guard. A
     * later non-empty setEpcValue replaces the token.
     */
    fun LabelTemplateModel.setEpcPlaceholder() {
        elements?.forEach { labelItem ->
            labelItem.compositeFields?.forEach { componentLabelItem ->
                if (componentLabelItem.type == "RFID.EPC") {
                    componentLabelItem.value = "[_EPC_ZPL_PLACE_HOLDER_]"
                }
            }
        }
    }

    /**
     * Works in two phases. First it writes value, dateValue and displayText to every element and
     * child whose uuid equals groupId. Then, only if groupId is the dynamic barcode or one of its
     * children, it refreshes the editable packaging-date or lot-number items.
     */
    fun LabelTemplateModel.applyItemValues(
        groupId: String?,
        value: String?,
        isDeltaEnabled: Boolean?,
        dateValue: Date?
    ) {
        elements?.filter { it.uuid == groupId }?.forEach { item ->
            item.dateValue = dateValue
            item.value = value
        }
        // mapNotNull with flatten puts the children of all elements into one list. Elements
        // without children add nothing.
        elements?.mapNotNull { it.compositeFields }?.flatten()?.filter { it.uuid == groupId }
            ?.forEach { child ->
                child.dateValue = dateValue
                child.value = value
            }
        // displayText is set in a second pass with the same uuid match, so it ends up equal to
        // value.
        elements?.filter { it.uuid == groupId }?.forEach { item ->
            item.displayText = value
        }
        elements?.mapNotNull { it.compositeFields }?.flatten()?.filter { it.uuid == groupId }
            ?.forEach { child ->
                child.displayText = value
            }

        // first dynamic CODE128 or GS1 DataMatrix barcode
        val shelfLifeItem =
            elements?.firstOrNull { labelItem ->
                labelItem.run {
                    ((format.equals(
                        "CODE128",
                        ignoreCase = true
                    ) && barcodeType == 1) ||
                            (format.equals(
                                "gs1DataMatrix",
                                ignoreCase = true
                            ) && barcodeType == 95)) &&
                            type == "newBarcode" &&
                            mode == "dynamic"
                }
            }

        // If no element matches the barcode test, shelfLifeItem is null, isTopLevel only compares
        // null with groupId, and containsNestedGroup is false. The null-or-blank check below
        // handles the case where both are null.
        val isTopLevel = shelfLifeItem?.uuid == groupId
        val containsNestedGroup =
            shelfLifeItem?.compositeFields?.any { it.uuid == groupId } == true

        // The writes above have already been applied by this point. This return skips only the
        // date and lot refresh, which runs only when the change belongs to the dynamic barcode
        // group.
        if (groupId.isNullOrBlank() || (!isTopLevel && !containsNestedGroup)) return
        // Walks top-level elements only, so packaging-date or lot items inside composite fields
        // are not refreshed.
        elements?.forEach {
            if (it.requiresUserInput()) {
                // The name is compared ignoring case, and isDeltaEnabled must be exactly true. The
                // date format is the item's own format, or the DD_MM_YYYY constant when it has
                // none.
                if (it.name?.equals("PackagingDateText", ignoreCase = true) == true && isDeltaEnabled == true) {

                    val displayDate = value?.let { value ->
                        val packagingFormat = it.format ?: AppConstants.TIME_FORMAT_DD_MM_YYYY
                        reformatDate(
                            originalDate = value,
                            originalFormat = packagingFormat
                        )
                    }
                    // A null value skips reformatDate and leaves both fields null.
                    it.displayText = displayDate
                    it.value = displayDate
                }
            }

            if (it.requiresUserInput()) {
                // isDeltaEnabled must be exactly false here, so a null flag refreshes neither the
                // packaging date nor the lot number.
                if (it.name?.equals("LotNumberText", ignoreCase = true) == true && isDeltaEnabled == false) {
                    it.displayText = value
                    it.value = value
                }
            }
        }
    }
}
