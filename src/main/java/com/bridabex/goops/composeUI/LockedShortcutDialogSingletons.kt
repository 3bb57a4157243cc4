/*
 * Holds the fixed pieces of the dialog shown for a locked shortcut: a dismiss label in the primary
 * colour, a heavy black title and a black message. All three texts come from string resources.
 * They are object properties, so each lambda is built once and shared by every use.
 */
package com.bridabex.goops.composeUI

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.bridabex.goops.R

/**
 * Each lambda reads LocalContext.current, so it can only run inside composition. lambda1 needs a
 * RowScope receiver, which matches a button's content slot.
 */
internal object LockedShortcutDialogSingletons {
    // Content of the dismiss button
    val lambda1: @Composable RowScope.() -> Unit = {
        val colorValue = colorResource(id = R.color.colorPrimary)
        val style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
        Text(
            LocalContext.current.getString(R.string.dismiss),
            color = colorValue,
            style = style
        )
    }

    // Dialog title
    val lambda2: @Composable () -> Unit = {
        val style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.W800)
        Text(
            LocalContext.current.getString(R.string.locked_shortcut_access_denied),
            color = Color.Black,
            style = style
        )
    }

    // Dialog message
    val lambda3: @Composable () -> Unit = {
        val style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
        Text(
            LocalContext.current.getString(R.string.locked_shortcut_message),
            color = Color.Black,
            style = style
        )
    }
}
