/*
 * Links one extra id to one group tag id, extending BaseEntity.
 */
package com.bridabex.goops.database.kiosk

data class NomeExtraGroupTagAssoc(
    var extraId: String,
    var groupTagId: String,
): BaseEntity()
