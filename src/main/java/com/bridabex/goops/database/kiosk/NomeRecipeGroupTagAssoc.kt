package com.bridabex.goops.database.kiosk

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * Insert the NomeRecipe and NomeGroupTag rows before this link. No onDelete is set, so
 * deleting a parent that still has links fails.
 */
@Entity(foreignKeys = [
    ForeignKey(entity = NomeRecipe::class, parentColumns = ["id"], childColumns = ["recipeKey"]),
    ForeignKey(entity = NomeGroupTag::class, parentColumns = ["id"], childColumns = ["groupTagId"])
], indices = [Index("groupTagId"), Index("recipeKey")])
data class NomeRecipeGroupTagAssoc(
    var recipeKey: String,
    var groupTagId: String,
): BaseEntity()
