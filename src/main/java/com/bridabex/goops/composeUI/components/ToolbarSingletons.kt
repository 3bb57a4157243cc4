package com.bridabex.goops.composeUI.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Holds the close-button content, so every toolbar gets the same lambda instance from getLambda1.
 */
internal object ToolbarSingletons {
    private var lambda1: @Composable RowScope.() -> Unit = ToolbarCloseIconLambda

    fun getLambda1(): @Composable RowScope.() -> Unit = lambda1
}
