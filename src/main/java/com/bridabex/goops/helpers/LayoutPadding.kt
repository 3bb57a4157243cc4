@file:JvmName("LayoutPadding")

package com.bridabex.goops.helpers

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/** Compose's PaddingValues(start, top, end) for Java callers (LayoutVariant), which cannot reach its mangled name; bottom stays 0. */
fun paddingValues(start: Float, top: Float, end: Float): PaddingValues = PaddingValues(start = Dp(start), top = Dp(top), end = Dp(end))

/** The sp size that a Java getter (LayoutVariant) returns as TextUnit's packed Long: the float value in the low 32 bits. */
fun textUnitOf(packed: Long): TextUnit = TextUnit(Float.fromBits(packed.toInt()), TextUnitType.Sp)
