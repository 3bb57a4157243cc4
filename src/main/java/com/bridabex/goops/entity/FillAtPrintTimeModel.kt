/*
 * Holds an item's identity and its optional label template, and answers two questions about the
 * fill flags of that template's elements.
 */
package com.bridabex.goops.entity

import com.bridabex.goops.entity.customlabel.LabelTemplateModel

class FillAtPrintTimeModel(
    var id: String?,
    var entity: Any? = null,
    var name: String? = "",
    var labelTemplate: LabelTemplateModel? = null
){

        /**
         * Returns true if any element has fillForAll == true; it never returns false, only null
         * when no element matches or the template or its elements are null.
         */
        fun hasFillForAll(): Boolean? {
            return labelTemplate?.elements?.firstOrNull { true == it.fillForAll }?.fillForAll
        }

        /**
         * Returns true when no element has fillForAll explicitly false, so null flags and an empty
         * element list give true; a missing template or element list gives null.
         */
        fun hasFillOnce(): Boolean? {
            return labelTemplate?.elements?.none { false == it.fillForAll }
        }
}
