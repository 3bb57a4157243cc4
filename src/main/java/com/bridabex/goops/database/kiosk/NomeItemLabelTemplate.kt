/*
 * Links an item key and variant parent to a label template key, with an optional sort order and
 * dual and removed flags.
 */
package com.bridabex.goops.database.kiosk

data class NomeItemLabelTemplate(
    val id: String,


    val itemKey: String,
    val variantParentId: String,
    val labelTemplateKey: String,

    val sortOrder: Int? = null,
    val isDual: Boolean = false,
    val isRemoved: Boolean = false

)
