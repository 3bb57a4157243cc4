/*
 * Holds a reusable composable that shows the delete-roll string resource as plain text.
 */
package com.bridabex.goops.composeUI.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.bridabex.goops.R

/**
 * The string is looked up through the current context on each composition.
 */
internal val OverflowMenuDeleteTextLambda: @Composable () -> Unit = {
    Text(
        LocalContext.current.getString(
            R.string.delete_roll
        )
    )
}
