package com.bridabex.goops.labelling

import androidx.compose.runtime.Composable
import com.bridabex.goops.composeUI.components.recipe.components.PrintingProgressView

/**
 * Holds one lambda, so every caller gets the same composable instance.
 */
object LabelPreviewComposableSingletons {

    // Shared composable content used by the label preview dialog.
    private val labelPreviewLambda: @Composable () -> Unit = {
        PrintingProgressView(false, true, true)
    }

    val composeable: @Composable () -> Unit
        get() = labelPreviewLambda
}
