package com.bridabex.goops.entity.customlabel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LabelTemplateModel(
        @field:Expose
        @field:SerializedName("name")
        var name: String? = null,

        @field:Expose
        @field:SerializedName("key")
        var key: String? = null,

        @field:Expose
        @field:SerializedName("version")
        var version: Int? = null,

        @field:Expose
        @field:SerializedName("sourceKey")
        var sourceKey: String? = null,

        @field:Expose
        @field:SerializedName("size")
        var size: LabelSizeModel? = null,

        @field:Expose
        @field:SerializedName("supportedSizes")
        var supportedSizes: List<LabelSizeModel>? = null,

        @field:Expose
        @field:SerializedName("elements")
        var elements: ArrayList<LabelItemModel>? = null,

        @field:Expose
        @field:SerializedName("widgets")
        var widgets: ArrayList<WidgetModel>? = null,

        @field:Expose
        @field:SerializedName("printAddonsOnSeparateLabel")
        var printAddonsOnASeparateLabel: Boolean? = null,

        @field:Expose
        @field:SerializedName("category")
        var category: String? = null,

        @field:Expose
        @field:SerializedName("entities")
        var entities: ArrayList<LabelEntityModel> = ArrayList(),

        @field:Expose
        @field:SerializedName("isContinuous")
        var isContinuous: Boolean? = null,

        @field:Expose
        @field:SerializedName("autoRemoveAdditionalWhiteSpace")
        var autoRemoveAdditionalWhiteSpace: Boolean? = null,

        @field:Expose
        @field:SerializedName("isAvailableForRemotePrinting")
        var isAvailableForRemotePrinting: Boolean? = null,

        // Unit-of-measure templates are matched to label sizes by width alone.
        @field:Expose
        @field:SerializedName("isUomBased")
        var isUomBased: Boolean? = null,

        // Labeling reads both: add-on groups printed flat, and the recipe's composition text.
        @field:Expose
        @field:SerializedName("groupingDisabled")
        var groupingDisabled: Boolean? = null,

        @field:Expose
        @field:SerializedName("compositionEnabled")
        var compositionEnabled: Boolean = false,
) : Serializable {
    // The label size in inches (a size in millimetres is converted); null without a size.
    val heightInInches: Double?
        get() = size?.let { if (it.unit == LabelSizeModel.LABEL_SIZE_MILLIMETER) it.height.toDouble() / LabelSizeModel.MILLIMETERS_PER_INCH else it.height.toDouble() }

    val widthInInches: Double?
        get() = size?.let { if (it.unit == LabelSizeModel.LABEL_SIZE_MILLIMETER) it.width.toDouble() / LabelSizeModel.MILLIMETERS_PER_INCH else it.width.toDouble() }

    /**
     * Deep-copies size, supported sizes, elements and entities, but the new object shares the same
     * widgets list. Null elements become an empty list.
     */
    fun copy(): LabelTemplateModel {
        return LabelTemplateModel(
                this.name,
                this.key,
                this.version,
                this.sourceKey,
                this.size?.copy(),
                this.supportedSizes?.map { it.copy() },
                this.elements?.map { it.copy() }?.let { ArrayList(it) } ?: ArrayList(),
                this.widgets,
                this.printAddonsOnASeparateLabel,
                this.category,
                ArrayList(this.entities.map { it.copy() }),
                this.isContinuous,
                this.autoRemoveAdditionalWhiteSpace,
                this.isAvailableForRemotePrinting,
                this.isUomBased,
                this.groupingDisabled,
                this.compositionEnabled
        )
    }

    /**
     * Migrates older stored templates to the current version.
     * The migrations are performed in order, so that any missing fields are added
     */
    fun migrateTemplateIfNeeded() {
        // The steps run in sequence, so one call lifts a null or version 1 template all the way to
        // version 3.
        if (version == null) {
            version = 1
        }

        if (version == 1) {
            // Add sizes field
            val defaultSize = LabelSizeModel.defaultSmallLabelSize()
            // size and supportedSizes hold the same instance here.
            size = defaultSize
            supportedSizes = ArrayList<LabelSizeModel>().apply {
                add(defaultSize)
            }
            version = 2
        }

        if (version == 2) {
            // Add entities field
            entities = ArrayList()
            version = 3
        }

        // Fill in a missing size or entities list
        if (size == null) {
            // Covers templates at version 3 or later stored without a size. supportedSizes is
            // overwritten even if it was already set.
            val defaultSize = LabelSizeModel.defaultSmallLabelSize()
            size = defaultSize
            supportedSizes = ArrayList<LabelSizeModel>().apply {
                add(defaultSize)
            }
        }
        // The property is declared non-null, but it can still be null when the object is filled
        // without running the constructor.
        if (entities == null) {
            entities = ArrayList()
        }
    }

    fun hasFillForAll(): Boolean {
        if (elements == null) {
            return true
        }

        // Only an explicit false blocks this. A null fillForAll counts as filled for all, and
        // empty elements give true.
        return elements?.none {
            it.requireUserInput == true && it.fillForAll == false
        } ?: true
    }

    fun hasFillAtPrintTime(): Boolean? {
        if (elements == null) {
            return null
        }

        // The result is only true or null, never false, because the element found always has
        // requireUserInput true.
        val firstRequireUserInput = elements?.firstOrNull { it.requireUserInput == true } ?: return null

        return firstRequireUserInput.requireUserInput
    }

    fun hasEmployeeField(): Boolean {
        if (elements == null) {
            return false
        }

        return elements?.any {
            it.type == "employeeName" ||
                    it.type == "employeeId"
        } ?: false
    }

    /**
     * Returns true if an element (at any level of composite nesting) or a widget
     * has a menu extra or menu item type.
     */
    fun hasMenuItemField(): Boolean {
        return checkIfElementsHasMenuItemField(elements) || checkIfWidgetsHasMenuItemField(widgets)
    }

    private fun checkIfElementsHasMenuItemField(list: ArrayList<LabelItemModel>?): Boolean {
        if (list == null || list.isEmpty()) {
            return false
        }

        for (itemModel in list) {
            // The prefix includes the dot, so a type of exactly "NomeExtra" does not match.
            if (itemModel.type?.startsWith("NomeExtra.") == true) return true
            if (itemModel.type?.startsWith("NomeItem.") == true) return true

            // Composite fields are searched recursively, depth first. Widgets below are checked
            // one level only.
            if (checkIfElementsHasMenuItemField(itemModel.compositeFields)) {
                return true
            }
        }

        return false
    }

    private fun checkIfWidgetsHasMenuItemField(list: ArrayList<WidgetModel>?): Boolean {
        if (list == null || list.isEmpty()) {
            return false
        }

        for (itemModel in list) {
            if (itemModel.type?.startsWith("NomeExtra.") == true) return true
            if (itemModel.type?.startsWith("NomeItem.") == true) return true
        }

        return false
    }

    // A template that asks for the tray's alternative label size prompts for the alternate printer.
    @field:Expose
    @field:SerializedName("useAlternativeSize")
    var useAlternativeSize: Boolean? = null

    // The id the template was printed under (the box's labelTemplateId).
    var templateId: String? = null

    // An editable template prints all its copies even with editable items.
    @field:Expose
    @field:SerializedName("isEditable")
    var isEditable: Boolean? = null

    // A template whose labels must not be cut to the printer's maximum height.
    @field:Expose
    @field:SerializedName("disallowTruncation")
    var disallowTruncation: Boolean? = null
}
