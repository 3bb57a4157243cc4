/*
 * Room entity linking an item to a nutritional panel, with a scaling factor, a kind and net weight
 * fields. Rows are keyed by the pair itemId and nutritionalPanelId, so an item appears at most
 * once per panel.
 */
package com.bridabex.goops.database.kiosk

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index

/**
 * The cascades mean that deleting a panel deletes its items, and changing a panel id rewrites
 * nutritionalPanelId here.
 */
@Entity(
    tableName = "nutritional_panel_item",
    foreignKeys = [
        ForeignKey(
            entity = NomeNutritionalPanel::class,
            parentColumns = ["id"],
            childColumns = ["nutritionalPanelId"],
            onUpdate = ForeignKey.CASCADE,
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("nutritionalPanelId")],
    primaryKeys = ["itemId", "nutritionalPanelId"]
)
data class NutritionalFactItem(
    var nutritionalPanelId: String?,
    var itemId: String?,
    var factor: Float? = null,
    var type: NutritionalFactItemType,
    var netWeight: Float?,
    var netWeightUom: String?,
    var netWeightValue: String?,
    @Ignore var itemName: String? = null
)
