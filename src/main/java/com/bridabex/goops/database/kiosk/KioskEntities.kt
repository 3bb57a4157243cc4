package com.bridabex.goops.database.kiosk

import com.bridabex.goops.utilities.Utilities

// Missing factor or net weight counts as 1
val NutritionalFactItem.grossNetWeight: Float
    get() = (factor ?: 1F) * (netWeight ?: 1F)

/**
 * False when json is null or getLabelTemplateModel returns null; hasMenuItemField follows the
 * same rule.
 */
fun NomeLabelTemplate.hasEmployeeField(): Boolean =
    this.json?.let { Utilities.getLabelTemplateModel(it)?.hasEmployeeField() } ?: false

fun NomeLabelTemplate.hasMenuItemField(): Boolean =
    this.json?.let { Utilities.getLabelTemplateModel(it)?.hasMenuItemField() } ?: false
