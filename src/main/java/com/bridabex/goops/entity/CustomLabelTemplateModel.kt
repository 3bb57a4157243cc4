/*
 * Holds one label template's key and optional name.
 */
package com.bridabex.goops.entity

class CustomLabelTemplateModel(key: String, var name: String?){
    /**
     * The constructor requires a non-null key, but the property can later be set to null.
     */
    var key: String? = key

    override fun toString(): String {
        return "CustomLabelTemplateModel(key=$key, name=$name)"
    }
}
