package com.bridabex.goops.entity

import com.bridabex.zylabeling.core.labelEngine.entities.PrintableEntity
import com.bridabex.goops.entity.customlabel.LabelItemModel
import com.bridabex.goops.entity.customlabel.LabelTemplateModel

class PrintableItem(
    val entityId: String?,
    val entity: PrintableEntity?,
    val name: String? = "",
    val labelTemplate: LabelTemplateModel? = null
) {
    /**
     * Null when there is no template or item list. True only when no item and no direct sub-item
     * is asked for each label (requires user input with fillForAll false).
     */
    fun hasNoFillForEach(): Boolean? {
        return this.labelTemplate?.elements?.let {
            it.any { it.fillForAll == false && it.requireUserInput == true } || it.any {
                it.compositeFields?.any { it.fillForAll == false && it.requireUserInput == true } ?: false
            }
        }?.not()
    }

    /**
     * Null without a template or items. Checks items and one level of sub-items; a null flag
     * counts as false.
     */
    fun hasFillForAll(): Boolean? {
        return this.labelTemplate?.elements?.let {
            it.any { it.fillForAll == true } || it.any {
                it.compositeFields?.any { it.fillForAll == true } ?: false
            }
        }
    }
}
