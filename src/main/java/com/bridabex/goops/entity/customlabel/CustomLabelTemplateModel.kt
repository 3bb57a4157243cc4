package com.bridabex.goops.entity.customlabel

class CustomLabelTemplateModel(
    key: String,
    var name: String?
) {

    /**
     * Constructor demands a non-null key, but the property can later be nulled.
     */
    var key: String? = key

    // The label size's text and id and the widget type the template was made from; unset until given.
    var labelSize: String? = null
    var type: String? = null
    var labelSizeId: Int? = null

    override fun toString(): String {
        return "CustomLabelTemplateModel(key=$key, name=$name, labelSize=$labelSize, type=$type, labelSizeId=$labelSizeId)"
    }
}
