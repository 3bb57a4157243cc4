@file:JvmName("LayoutPadding")

package com.bridabex.goops.helpers

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

/** Compose's PaddingValues(start, top, end) for Java callers (LayoutVariant), which cannot reach its mangled name; bottom stays 0. */
fun paddingValues(start: Float, top: Float, end: Float): PaddingValues = PaddingValues(start = Dp(start), top = Dp(top), end = Dp(end))
