/*
 * Pairs a variant parent with a group tag, as a BaseEntity subclass.
 */
package com.bridabex.goops.database.kiosk

data class NomeItemGroupTagAssoc (
    var variantParentId: String,
    var groupTagId: String,
): BaseEntity()
