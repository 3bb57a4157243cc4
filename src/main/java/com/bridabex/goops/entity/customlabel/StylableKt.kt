/*
 * Maps a LabelItemModel's nullable style fields to a Stylable; null counts as false and as
 * rotation 0.
 */
@file:JvmName("StylableKt")

package com.bridabex.goops.entity.customlabel

import com.bridabex.goops.entity.customlabel.LabelItemModel

fun LabelItemModel.toStylable(): Stylable {
    return Stylable(
        this.bold == true,
        this.italic == true,
        this.underline == true,
        (this.rotation ?: 0) != 0
    )
}
