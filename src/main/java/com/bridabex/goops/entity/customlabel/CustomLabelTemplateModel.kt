/*
 * Holds a template's name and key; the key must be non-null at construction but may be set to null
 * later.
 */
package com.bridabex.goops.entity.customlabel

class CustomLabelTemplateModel(
    key: String,
    var name: String?
) {

    var key: String? = key

    override fun toString(): String {
        return "CustomLabelTemplateModel(key=$key, name=$name)"
    }
}
